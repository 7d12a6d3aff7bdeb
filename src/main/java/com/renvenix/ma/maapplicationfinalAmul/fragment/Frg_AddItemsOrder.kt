/*
 * Builds a screen for composing an item order: the user picks items from an autocomplete list,
 * adds each item with its unit and quantity to a list of order lines, sets a transaction date and
 * a delivery date range, and saves. The ViewModel loads the items from the local database, looks
 * up units of measurement, runs the date pickers, builds the transaction number and sends the
 * order. The fragment reacts to three of its streams: itemList fills the lookup lists, setDate
 * writes picked dates back into the right field, and itemOrderStateFlow shows the save result.
 * Order lines are kept in dataSet and shown through AddItemsAdapter, whose contents the save
 * button converts into request rows.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment

import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvenix.ma.maapplicationfinalAmul.R
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main
import com.renvenix.ma.maapplicationfinalAmul.adapter.AddItemsAdapter
import com.renvenix.ma.maapplicationfinalAmul.adapter.MySpinnerAdapter
import com.renvenix.ma.maapplicationfinalAmul.databinding.FragmentAddItemOrdersBinding
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener
import com.renvenix.ma.maapplicationfinalAmul.model.ListFarmerItemOrderDetail
import com.renvenix.ma.maapplicationfinalAmul.model.OrderItemModel
import com.renvenix.ma.maapplicationfinalAmul.model.SpinnerItem
import com.renvenix.ma.maapplicationfinalAmul.util.DecimalDigitsInputFilter
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils
import com.renvenix.ma.maapplicationfinalAmul.viewmodels.ItemOrderAddItemsViewModel
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class Frg_AddItemsOrder : Frg_Main(), AddItemsAdapter.OnRecyclerItemClickListener,
    View.OnClickListener {

    companion object {
        @JvmStatic
        fun newInstance(mBundle: Bundle): Frg_AddItemsOrder {
            return Frg_AddItemsOrder()
                .apply {
                    arguments = mBundle
                }
        }
    }

    /**
     * Replaced with a new empty Bundle in onCreateView, and that empty Bundle is what
     * onFragmentBack hands to the order list screen. Nothing in this class reads the arguments set
     * by newInstance.
     */
    lateinit var mBundle: Bundle
    /**
     * The item last chosen in the autocomplete, or null when none is chosen. It is reset to null
     * after each successful add, so every line needs a new pick.
     */
    var spnSelItem: SpinnerItem? = null
    val dataSet = arrayListOf<OrderItemModel>()
    lateinit var adapter: AddItemsAdapter
    val viewModel: ItemOrderAddItemsViewModel by viewModels()
    /**
     * Formatted as a three-digit, zero-padded number before it goes to generateTransactionNo, so 1
     * becomes "001".
     */
    var tranNo: Int = 1
    lateinit var binding: FragmentAddItemOrdersBinding
    val myFormat = "dd-MM-yyyy"
    /**
     * Locale.US keeps the digits ASCII, so the same formatter can parse the text back on save.
     */
    val sdf = SimpleDateFormat(myFormat, Locale.US)

    /**
     * Captured when the fragment is created; all three date fields start with this day.
     */
    var cal = Calendar.getInstance()
    var adapterYear: MySpinnerAdapter? = null
    /**
     * items, autocompleteitems and itemIdList are filled together in one loop, so the same index
     * refers to the same database item in all three lists.
     */
    var items: ArrayList<SpinnerItem> = ArrayList()
    var autocompleteitems: ArrayList<String> = ArrayList()
    var itemIdList: ArrayList<String> = ArrayList()
    var itemId: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_add_item_orders,
            container,
            false
        )
        initText()
        binding.editTransactionDate.setText(sdf.format(cal.time))
        binding.editFromDate.setText(sdf.format(cal.time))
        binding.editToDate.setText(sdf.format(cal.time))

        // Limits what can be typed into the quantity field. The add button still checks that the
        // value is above 0 and at most 999.99.
        binding.editQuantity.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(5, 2))

        // Overwrites any Bundle set earlier, so going back always passes an empty Bundle.
        mBundle = Bundle()
        viewModel.getDataFromDatabase(requireContext())

        initializeRecyclerViewAndSetAdapter()
        initOnClick()

        // Each new item list first clears all three lookup lists, so a reload replaces the entries
        // instead of appending to them. A null result leaves them empty.
        viewModel.itemList.observe(viewLifecycleOwner) { result ->
            items.clear()
            itemIdList.clear()
            autocompleteitems.clear()

            // Runs from 1 upward and becomes the SpinnerItem's first constructor value, so the
            // first item gets 1.
            var count = 0
            if (result != null) {
                for (item in result) {
                    count++
                    items.add(
                        SpinnerItem(
                            count,
                            item.ItemName,
                            item.UOMId
                        )
                    )
                    itemIdList.add(item.ItemId)
                    autocompleteitems.add(item.ItemName)
                }
            }

            try {
                val adapterContain: ArrayAdapter<*> =
                    ArrayAdapter(parent, R.layout.item_sift_sppiner, autocompleteitems)
                // Suggestions appear after one typed character.
                binding.autoCompleteTextView.threshold = 1
                binding.autoCompleteTextView.setAdapter(adapterContain)

                binding.autoCompleteTextView.setOnItemClickListener { parent, v, position, id ->
                    GlobalUtils.getInstance().hideKeyboard(requireActivity())
                    // The position is found by matching the chosen name, so when two items share a
                    // name the first one's id and unit are used.
                    val index = autocompleteitems.indexOf(binding.autoCompleteTextView.text.toString())
                    spnSelItem = items[index]
                    itemId = itemIdList[index]
                    // The unit is looked up from the chosen SpinnerItem's bindId. When no unit is
                    // found, the UOM field keeps its current text.
                    val unitOfMeasurement= viewModel.getUnitOfMeasurement(requireContext(), items[index].bindId.toString())
                    if (unitOfMeasurement != null) {
                        binding.editUOM.setText(unitOfMeasurement.uOMName.toString())
                    }
                    Log.e("Data== ", "itemId= $itemId UOM= ${unitOfMeasurement?.uOMName}")
                }

                // Opens the full dropdown on touch. When the field already has text, filter(null)
                // clears the current filtering first. Returning false lets the view still handle
                // the touch normally.
                binding.autoCompleteTextView.setOnTouchListener { v, event ->
                    if (autocompleteitems.size > 0) {
                        if (!binding.autoCompleteTextView.text.toString().equals("")) {
                            adapterContain.filter.filter(null)
                        }
                        binding.autoCompleteTextView.showDropDown()
                    }
                    return@setOnTouchListener false
                }


            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

        // The number is set once, when the view is created, using the fixed tranNo value.
        binding.editTransactionNo.setText(
            viewModel.generateTransactionNo(
                String.format(
                    "%03d",
                    tranNo
                )
            )
        )

        // Each date field opens the same picker with a different key. The key decides where
        // updateDateInView writes the picked date.
        binding.editTransactionDate.setOnClickListener {
            viewModel.showDatePickerDialog(
                "TransactionDate",
                binding.editFromDate.text,
                binding.editToDate.text,
                binding.editTransactionDate.text,
                requireActivity()
            )
        }

        binding.editFromDate.setOnClickListener {
            viewModel.showDatePickerDialog(
                "FromDate",
                binding.editFromDate.text,
                binding.editToDate.text,
                binding.editTransactionDate.text,
                requireActivity()
            )
        }

        binding.editToDate.setOnClickListener {
            // A to-date can only be picked after a from-date exists, so the picker gets a start
            // bound to compare against.
            if (binding.editFromDate.text.isNotEmpty()) {
                viewModel.showDatePickerDialog(
                    "ToDate",
                    binding.editFromDate.text,
                    binding.editToDate.text,
                    binding.editTransactionDate.text,
                    requireActivity()
                )
            } else {
                Toast.makeText(
                    requireContext(),
                    "Please select from date first.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        //Set Date
        updateDateInView()

        binding.btnSave.setOnClickListener {
            // Checks run in order (transaction date, from-date, to-date, at least one line), and
            // only the first failing check shows a message.
            if (binding.editTransactionDate.text.isNullOrEmpty()) {
                //Request for transaction date
                Toast.makeText(
                    requireContext(),
                    getString(R.string.val_msg_sel_trans_date),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (binding.editFromDate.text.isNullOrEmpty()) {
                //Request for from date
                Toast.makeText(
                    requireContext(),
                    getString(R.string.val_msg_sel_from_date),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (binding.editToDate.text.isNullOrEmpty()) {
                //Request for to date
                Toast.makeText(
                    requireContext(),
                    getString(R.string.val_msg_sel_to_date),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (adapter.dataSet.isEmpty()) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.val_msg_sel_item_toplaceorder),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // The loading dialog is turned on before the network check. The offline branch
                // below turns it off, and a non-empty result in itemOrderStateFlow turns it off
                // after a send.
                parent.onToggleRequestDialog(true)
                val itemList: ArrayList<ListFarmerItemOrderDetail> =
                    ArrayList<ListFarmerItemOrderDetail>()

                // Only each line's quantity and item id go into the request. The name and unit are
                // used only for display.
                for (item in adapter.dataSet) {
                    itemList.add(
                        ListFarmerItemOrderDetail(
                            item.quantity,
                            item.itemId
                        )
                    )
                }
                // Dates are shown as dd-MM-yyyy but sent as yyyy-MM-dd. For example, the text
                // 07-11-2023 is parsed by sdf and written out as 2023-11-07.
                val outputFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

                val strTransDate: String =
                    outputFormat.format(sdf.parse(binding.editTransactionDate.text.toString()))
                Log.d("TransDate:- ", strTransDate)
                val strDelFromDate: String =
                    outputFormat.format(sdf.parse(binding.editFromDate.text.toString()))
                Log.d("delFromDate:- ", strDelFromDate)
                val strDelToDate: String =
                    outputFormat.format(sdf.parse(binding.editToDate.text.toString()))
                Log.d("delToDate:- ", strDelToDate)

                if (GlobalUtils.isInternetAvailable()) {
                    viewModel.callApiInsertItemOrder(
                        parent,
                        binding.editTransactionNo.text.toString(),
                        itemList,
                        strTransDate,
                        strDelFromDate,
                        strDelToDate
                    )
                } else {
                    parent.onToggleRequestDialog(false)
                    // Offline saves stop here. The user stays on the screen, and the order lines
                    // are kept so the save can be retried.
                    PSDialogUtils.getInstance().showAlertDialog(
                        parent,
                        "" + parent.getLocalizationText("Message"),
                        "" + parent.getLocalizationText("checkinternetconnectionmessage"),
                        "" + parent.getLocalizationText("ok"),
                        null,
                        false,
                        object : onAlertCallbackListener {
                            override fun onNegative() {

                            }

                            override fun onPositive() {

                            }
                        })
                }
            }
        }
        lifecycleScope.launch {
            viewModel.itemOrderStateFlow.collect {
                // Empty strings are skipped, so only a real result message closes the loading
                // dialog and opens the alert.
                if (it.isNotEmpty()) {
                    parent.onToggleRequestDialog(false)
                    PSDialogUtils.getInstance().showAlertDialog(
                        requireContext(),
                        "" + getLocalizationText("Message"),
                        "" + it,
                        "" + getLocalizationText("ok"),
                        null,
                        false,
                        object : onAlertCallbackListener {
                            override fun onPositive() {
                                // Confirming the result message leaves this screen for the order
                                // list.
                                onFragmentBack()
                            }

                            override fun onNegative() {

                            }
                        })
                }
            }
        }
        return binding.root
    }

    /**
     * setDate carries only the date text; viewModel.date names the field it belongs to. Any key
     * other than "FromDate" or "ToDate" writes to the transaction date field.
     */
    private fun updateDateInView() {
        viewModel.setDate.observe(viewLifecycleOwner) {
            if (viewModel.date == "FromDate") {
                binding.editFromDate.setText(it)
            } else if (viewModel.date == "ToDate") {
                binding.editToDate.setText(it)
            } else {
                binding.editTransactionDate.setText(it)
            }
        }
    }

    private fun initializeRecyclerViewAndSetAdapter() {
        binding.rvItemOrder.layoutManager = LinearLayoutManager(requireActivity())
        // The fragment's own dataSet list is given to the adapter, and this fragment is the
        // listener for row clicks.
        adapter = AddItemsAdapter(parent, dataSet, this)
        binding.rvItemOrder.adapter = adapter

        binding.btnAddItem.setOnClickListener {
            GlobalUtils.getInstance().hideKeyboard(requireActivity())
            // Duplicates are found by comparing display names with the current pick, not by item
            // id.
            val result: List<OrderItemModel> = adapter.dataSet.filter {
                it.itemName == spnSelItem?.displayText
            }
            // If the text cannot be parsed, quantity stays 0.0, so invalid text fails the "valid
            // quantity" check below.
            var quantity = 0.0
            try {
                quantity = binding.editQuantity.text.toString().toDouble()
            } catch (e: Exception) {

            }

            // The checks run in this order: duplicate, no item chosen, no unit, empty quantity,
            // quantity of 0 or less, quantity above 999.99. For example, an empty field is caught
            // by the empty check before the 0.0 value is tested, and 1000 fails only the last
            // check.
            if (result.isNotEmpty()) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.item_already_added),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else if (spnSelItem == null || spnSelItem!!.displayText == "") {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.pls_sel_item_first),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (binding.editUOM.text.isEmpty()) {
                Toast.makeText(requireContext(), getString(R.string.pls_sel_uom), Toast.LENGTH_SHORT)
                    .show()
            } else if (binding.editQuantity.text.isEmpty()) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.pls_enter_quantity),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (quantity <= 0.0) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.pls_enter_validquantity),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (quantity > 999.99) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.max_qty_validation),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // The quantity is stored as the typed text, not as the parsed number, and this
                // text is what the save button sends.
                adapter.addData(
                    OrderItemModel(
                        itemId,
                        spnSelItem!!.displayText,
                        binding.editUOM.text.toString(),
                        binding.editQuantity.text.toString()
                    )
                )
                // Clears the inputs and the selection so the next line starts empty.
                binding.autoCompleteTextView.setText("")
                binding.editUOM.setText("")
                binding.editQuantity.setText("")
                spnSelItem = null
                Toast.makeText(requireContext(), getString(R.string.item_added), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Runs when a row is clicked in the adapter. It removes the line at that position from dataSet
     * and redraws the whole list.
     */
    override fun onClick(data: OrderItemModel, position: Int) {
        dataSet.removeAt(position)
        adapter.notifyDataSetChanged()
        Toast.makeText(requireContext(), getString(R.string.item_removed), Toast.LENGTH_SHORT).show()
    }

    /**
     * Always opens the order list with the empty mBundle and returns false.
     */
    override fun onFragmentBack(): Boolean {
        parent.openFragment(FragmentItemOrder.newInstance(mBundle), Act_Main.ITEMS_ORDER_LIST)
        return false
    }

    //--------initOnClick()--------//
    fun initOnClick() {
        binding.reportBack.setOnClickListener(this)
    }

    /**
     * Handles the header back control; other view ids are ignored.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.reportBack) {
            onFragmentBack()
        }
    }

    //--------initText()--------//
    fun initText() {
        // Order Details
        setLocalizationFontAndText(binding.tVItemOrderHeader, "itemorder")
        // The transaction number field also gets localized text here, but onCreateView later
        // replaces it with the generated number.
        setLocalizationFontAndText(binding.editTransactionNo, "Transaction No.")
        binding.editTransactionDate.hint = getLocalizationText("transactiondate")
        binding.editFromDate.hint = getLocalizationText("fromdate")
        binding.editToDate.hint = getLocalizationText("todate")
        setLocalizationFontAndText(binding.lblFromDt, "fromdate")
        setLocalizationFontAndText(binding.lblToDt, "todate")
        setLocalizationFontAndText(binding.lblExpDelDate, "expecteddeliverydates")

        binding.editUOM.hint = getLocalizationText("uom")
        binding.editQuantity.hint = getLocalizationText("LK_Quantity")

        setLocalizationFontAndText(binding.lblItemName, "itemname")
        setLocalizationFontAndText(binding.lblQuantity, "LK_Quantity")
        setLocalizationFontAndText(binding.btnSave, "save")
        setLocalizationFontAndText(binding.lblTransactionDate, "LK_transactiondateheader")
        setLocalizationFontAndText(binding.lblTransactionNo, "LK_transactionnumberheader")

        // The date fields get only the localized font; their text is the date set in onCreateView.
        setLocalizationFont(binding.editTransactionDate)
        setLocalizationFont(binding.editFromDate)
        setLocalizationFont(binding.editToDate)
        binding.autoCompleteTextView.hint = getLocalizationText("selectitem")
        setLocalizationFontAndText(binding.lblUom, "uom")
    }


}
