/*
 * Shows the selected farmer's item orders as a paged list and opens screens to add an order or
 * view one order's details. onCreateView sets the header, builds the list and its flow collectors,
 * and wires swipe-to-refresh. ItemOrderViewModel is asked for a page by pageSize and pageIndex,
 * and each page it emits is appended to listOfItemOrders, the same list the adapter shows. The
 * load-more button, swipe refresh and a farmer change all share pageIndex and that list: a reset
 * clears both before page 1 is fetched again.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.renvenix.ma.maapplicationfinalAmul.R
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main
import com.renvenix.ma.maapplicationfinalAmul.activity.ActivityItemOrderDetails
import com.renvenix.ma.maapplicationfinalAmul.adapter.ItemOrderAdapter
import com.renvenix.ma.maapplicationfinalAmul.databinding.FragmentItemOrderBinding
import com.renvenix.ma.maapplicationfinalAmul.dialog.CustomProgressDialog
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener
import com.renvenix.ma.maapplicationfinalAmul.model.ItemOrder
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils
import com.renvenix.ma.maapplicationfinalAmul.viewmodels.ItemOrderViewModel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FragmentItemOrder : Frg_Main(), ItemOrderAdapter.OnClickItemOrder {

    lateinit var binding: FragmentItemOrderBinding
    lateinit var adapter: ItemOrderAdapter
    lateinit var mBundle: Bundle
    private val viewModel: ItemOrderViewModel by viewModels()
    lateinit var progressBar: CustomProgressDialog
    /**
     * Page numbers start at 1; the load-more button advances this and a refresh or farmer change
     * resets it to 1.
     */
    var pageIndex : Int = 1
    var pageSize : Int = 20
    /**
     * Mirrors the latest loadMoreData value, so a load-more click requests a page only when the
     * view model said more exist.
     */
    var loadData : Boolean = false
    /**
     * The adapter holds this same list instance, so clearing or appending here changes what it
     * shows once it is notified.
     */
    var listOfItemOrders: MutableList<ItemOrder> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_item_order, container, false
        )
        // The order matters: the list and observers in setItemOrderList must exist before
        // setSwipeRefreshLayout can trigger a reload.
        showAvailableFarmersSpinner()
        setItemOrderList()
        setSwipeRefreshLayout()
        return binding.root
    }

    private fun setItemOrderRecyclerView() {
        // The progress dialog is created here, before the isLoading collector below can show or
        // hide it.
        progressBar = CustomProgressDialog(getParent(), "")
        adapter = ItemOrderAdapter(listOfItemOrders, this, getParent())
        binding.recyclerViewItemOrder.adapter = adapter
        if (GlobalUtils.isInternetAvailable()) {
            viewModel.getItemOrderList(getParent(), pageSize, pageIndex)
        } else {
            // Without internet no page is requested, and both alert callbacks do nothing, so the
            // list stays empty until a refresh.
            PSDialogUtils.getInstance().showAlertDialog(
                getParent(),
                "" + getParent().getLocalizationText("Message"),
                "" + getParent().getLocalizationText("checkinternetconnectionmessage"),
                "" + getParent().getLocalizationText("ok"), null, false,
                object : onAlertCallbackListener {
                    override fun onNegative() {
                    }

                    override fun onPositive() {
                    }

                })
        }
        lifecycleScope.launch {
            viewModel.itemOrderStateFlow.collectLatest {
                // Pages are appended rather than replacing the list, so page 2 follows page 1;
                // resets clear the list before fetching again.
                listOfItemOrders.addAll(it)
                adapter.notifyDataSetChanged()
                // Like the loadMoreData collector, only a full page shows the button.
                if (it.size >= pageSize) {
                    binding.btnLoadMoreData.visibility = View.VISIBLE
                } else {
                    binding.btnLoadMoreData.visibility = View.GONE
                }
            }
        }
        lifecycleScope.launch {
            viewModel.isLoading.collect { isLoading ->
                if (isLoading) {
                    progressBar.show()
                } else {
                    progressBar.hide()
                }
            }
        }
        lifecycleScope.launch {
            viewModel.loadMoreData.collect { isLoadMoreData ->
                if (isLoadMoreData) {
                    binding.btnLoadMoreData.visibility = View.VISIBLE
                } else {
                    binding.btnLoadMoreData.visibility = View.GONE
                }
                // Only this collector updates loadData, so the button's visibility and whether a
                // click loads can differ when the two collectors disagree.
                loadData = isLoadMoreData
            }
        }
    }

    private fun openAddItemOrderFragment(mBundle: Bundle) {
        getParent().openFragment(Frg_AddItemsOrder.newInstance(mBundle), Act_Main.ADD_ITEM_ORDER, false)
    }

    override fun onClickItemOrderListener(transNum: String, transDate: String) {
        val intent = Intent(getParent(), ActivityItemOrderDetails::class.java).apply {
            putExtra("transnum", transNum)
            putExtra("transdate", transDate)
        }
        startActivity(intent)
    }

    fun initText() {
        setLocalizationFontAndText(binding.tVItemOrderHeader, "itemorders")
        setLocalizationFontAndText(binding.tVOrderDateHeader, "Order Date")
        setLocalizationFontAndText(binding.tVTransNumHeader, "Transaction No.")
        setLocalizationFontAndText(binding.tVStatus, "Status")
        // The header shows the farmer's name only when one is selected.
        if(GlobalUtils.getInstance().getSelectedFarmer() != null){
            getParent().setHeaderTextMsg(GlobalUtils.getInstance().getSelectedFarmer().name)
        }
        setLocalizationFontAndText(binding.btnLoadMoreData, "loaddata")
    }

    private fun buttonClickListeners() {
        binding.imageViewAddItemOrder.setOnClickListener {
            openAddItemOrderFragment(mBundle)
        }
        binding.btnLoadMoreData.setOnClickListener {
            // For example, with loadData true, a click moves pageIndex from 1 to 2 and requests
            // that page, which the collector then appends.
            if (loadData) {
                pageIndex++
                viewModel.getItemOrderList(getParent(), pageSize, pageIndex)
            }
        }
    }

    override fun onFarmerChanged() {
        super.onFarmerChanged()
        // When offline, nothing is cleared or requested, so the previous farmer's orders stay
        // shown.
        if (GlobalUtils.isInternetAvailable()) {
            listOfItemOrders.clear()
            pageIndex = 1
            viewModel.getItemOrderList(getParent(), pageSize, pageIndex)
        }
    }

    private fun setItemOrderList() {
        initText()
        // After paging, pageIndex is above 1, so a recreated view skips building the adapter and
        // collectors.
        if (pageIndex == 1) { // set up the list and observers only for the first page
            setItemOrderRecyclerView()
        }
        // This empty bundle is what the add-order screen receives.
        mBundle = Bundle()
        buttonClickListeners()
    }

    private fun setSwipeRefreshLayout() {
        binding.refreshLayoutItemOrderList.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorAccent
            )
        )
        binding.refreshLayoutItemOrderList.setOnRefreshListener {
            listOfItemOrders.clear()
            pageIndex = 1
            viewModel.getItemOrderList(getParent(), pageSize, pageIndex)
            // The spinner is stopped at once; loading progress is shown by the progress dialog
            // through isLoading instead.
            binding.refreshLayoutItemOrderList.isRefreshing = false
        }
    }

    private fun showAvailableFarmersSpinner() {
        try {
            // With exactly one farmer there is nothing to choose, so the spinner is hidden and
            // that farmer's name is shown instead.
            if (GlobalUtils.getInstance().getFarmerDetailList().size == 1) {
                getParent().hideHeaderSpinner()
                getParent().setHeaderTextMsg(GlobalUtils.getInstance().getSelectedFarmer().name)
            }else{
                getParent().showHeaderSpinner()
            }
        } catch (e: Exception) {
            GlobalUtils.getInstance().logStacktrace(e)
            getParent().showHeaderSpinner()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(mBundle: Bundle): FragmentItemOrder{
            val fragment = FragmentItemOrder()
            // The given bundle becomes the fragment's arguments unchanged.
            fragment.arguments = mBundle
            return fragment
        }
    }
}
