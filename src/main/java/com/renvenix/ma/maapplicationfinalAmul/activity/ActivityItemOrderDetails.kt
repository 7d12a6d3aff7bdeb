/*
 * Shows a paged list of item order details for one transaction number taken from the launching
 * intent. onCreate localizes the headers, builds the adapter over a shared list, requests page 1
 * from the view model and starts three collectors: item pages are appended to the list, the
 * loading flag shows or hides a progress dialog, and the loadMoreData flag toggles the load-more
 * button. The button requests the next page, and swipe-to-refresh clears the list and requests
 * page 1 again. getItemOrderDetailList must run before any emission, because it initializes the
 * lateinit adapter and progress dialog.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.renvenix.ma.maapplicationfinalAmul.R
import com.renvenix.ma.maapplicationfinalAmul.adapter.ItemOrderDetailAdapter
import com.renvenix.ma.maapplicationfinalAmul.databinding.ActivityItemOrderDetailsBinding
import com.renvenix.ma.maapplicationfinalAmul.dialog.CustomProgressDialog
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener
import com.renvenix.ma.maapplicationfinalAmul.model.ItemOrderDetail
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils
import com.renvenix.ma.maapplicationfinalAmul.viewmodels.ItemOrderDetailViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ActivityItemOrderDetails: BaseActivity() {
    lateinit var binding : ActivityItemOrderDetailsBinding
    private val viewModel: ItemOrderDetailViewModel by viewModels()
    var pageSize: Int = 20
    /**
     * Pages are numbered from 1. The load-more button increments this value and swipe refresh
     * resets it to 1.
     */
    var pageIndex: Int = 1
    var loadData: Boolean = false
    /**
     * The adapter holds this same list instance, so addAll and clear followed by
     * notifyDataSetChanged change what the RecyclerView shows.
     */
    var listOfItemOrderDetails: MutableList<ItemOrderDetail> = ArrayList()
    lateinit var adapter: ItemOrderDetailAdapter
    var transNum: String = ""

    lateinit var progressBar: CustomProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_item_order_details)
        setItemOrderDetail()
        setSwipeRefreshLayout()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    private fun getItemOrderDetailList(){
        // Both lateinit fields are set here, before the collectors below are launched, so the
        // collectors never see them uninitialized.
        progressBar = CustomProgressDialog(this, "")
        adapter = ItemOrderDetailAdapter(this,listOfItemOrderDetails)
        binding.recyclerViewItemOrderDetails.adapter = adapter
        // When offline, no request is made and only an alert is shown. The collectors are still
        // started, so a later refresh or load-more result is displayed.
        if (GlobalUtils.isInternetAvailable()) {
            viewModel.getItemOrderDetailList(this,transNum,pageSize,pageIndex)
        } else {
            PSDialogUtils.getInstance().showAlertDialog(
                this,
                ""+getLocalizationText("Message") ,
                ""+ getLocalizationText("checkinternetconnectionmessage"),
                ""+getLocalizationText("ok"),
                null,
                false,
                object : onAlertCallbackListener {
                    override fun onPositive() {}
                    override fun onNegative() {}
                })
        }

        lifecycleScope.launch {
            // Each emitted page is appended, not replacing the list. With pageSize 20, a page of
            // 20 items makes the button visible, and a page of 7 hides it.
            viewModel.itemOrderDetailStateFlow.collectLatest {covertedList->
                listOfItemOrderDetails.addAll(covertedList)
                adapter.notifyDataSetChanged()
                // Like the loadMoreData collector below, only a full page shows the button.
                if (covertedList.size >= pageSize)
                {
                    binding.buttonLoadMoreDetail.visibility= View.VISIBLE
                }
                else{
                    binding.buttonLoadMoreDetail.visibility= View.GONE
                }
            }
        }

        lifecycleScope.launch {
            viewModel.isLoading.collect {
                if(it)
                {
                    progressBar.show()
                }
                else{
                    progressBar.hide()
                }
            }
        }
        lifecycleScope.launch {
            // Both this collector and the page collector set the button's visibility, so whichever
            // emits last decides what is shown.
            viewModel.loadMoreData.collect {
                if (it)
                {
                    binding.buttonLoadMoreDetail.visibility= View.VISIBLE
                }
                else{
                    binding.buttonLoadMoreDetail.visibility= View.GONE
                }
                // The click handler checks this flag, so a tap does nothing once the view model
                // reports no more data.
                loadData=it
            }
        }
    }

    private fun buttonClickListeners() {
        binding.buttonLoadMoreDetail.setOnClickListener {
            if (loadData) {
                // pageIndex is incremented before the request, so after the first tap page 2 is
                // fetched, and its items are appended by the collector.
                pageIndex++
                viewModel.getItemOrderDetailList(this,transNum, pageSize, pageIndex)
            }
        }
    }

    private fun initText(){
        setActionBarForOrderDetail(true,transNum, intent.getStringExtra("transdate").toString())
        setLocalizationFontAndText(binding.tVItemNameHeader,"itemname")
        setLocalizationFontAndText(binding.tVUomHeader,"uom")
        setLocalizationFontAndText(binding.tVReqQtyHeader,"reqqty")
        setLocalizationFontAndText(binding.tVDispatchQtyHeader,"dispatchqty")
        setLocalizationFontAndText(binding.tVStatusHeader,"Status")
        setLocalizationFontAndText(binding.tVExpDelFromDateHeader,"expdelfromdate")
        setLocalizationFontAndText(binding.tVExpDelToDateHeader,"expdeltodate")
        setLocalizationFontAndText(binding.tVSapCode,"LK_sapCode")
        setLocalizationFontAndText(binding.buttonLoadMoreDetail,"loaddata")
    }
    private fun setItemOrderDetail() {
        transNum = intent.getStringExtra("transnum").toString()
        initText()
        // In a newly created activity pageIndex still holds its initial 1, so page 1 is loaded.
        // The click listener is attached either way.
        if (pageIndex == 1)
        {
            getItemOrderDetailList()
        }
        buttonClickListeners()
    }

    private fun setSwipeRefreshLayout() {
        binding.refreshLayoutItemOrderDetails.setColorSchemeColors(ContextCompat.getColor(this,R.color.colorAccent))
        binding.refreshLayoutItemOrderDetails.setOnRefreshListener {
            // The list is cleared before page 1 is requested, so the refreshed page replaces the
            // old rows instead of being appended after them. The adapter is not notified here, so
            // the old rows stay on screen until the new page arrives.
            listOfItemOrderDetails.clear()
            pageIndex=1
            viewModel.getItemOrderDetailList(this,transNum,pageSize,pageIndex)
            // The refresh spinner is stopped right away. Progress is then shown by the dialog
            // driven by isLoading.
            binding.refreshLayoutItemOrderDetails.isRefreshing = false

        }
    }
}
