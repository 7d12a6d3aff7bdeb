/*
 * Backs an item-ordering screen with three jobs: loading items and units of measure from the local
 * database, driving a date picker for three date fields, and posting the finished order to the
 * server. The date picker works through shared state. showDatePickerDialog records which field is
 * being edited in date and seeds cal from that field's current text. dateSetListener then writes
 * the chosen day back into cal and publishes it through setDate. Order submission reports success
 * through itemOrderStateFlow, and reports failures with an alert dialog on the passed activity.
 */
package com.renvenix.ma.maapplicationfinalAmul.viewmodels

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main
import com.renvenix.ma.maapplicationfinalAmul.databasenewuser.PSDatabaseHandlerNew
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener
import com.renvenix.ma.maapplicationfinalAmul.model.InserItemReqBody
import com.renvenix.ma.maapplicationfinalAmul.model.ItemDetails
import com.renvenix.ma.maapplicationfinalAmul.model.ListFarmerItemOrderDetail
import com.renvenix.ma.maapplicationfinalAmul.model.RequestData
import com.renvenix.ma.maapplicationfinalAmul.model.UomDetails
import com.renvenix.ma.maapplicationfinalAmul.networking.RetrofitClient
import com.renvenix.ma.maapplicationfinalAmul.networking.RetrofitInterface
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ItemOrderAddItemsViewModel : ViewModel() {
    /**
     * Assigned by getDataFromDatabase and getUnitOfMeasurement, so one of them must run before
     * anything else reads it.
     */
    lateinit var psDatabaseHandlerr: PSDatabaseHandlerNew

    /**
     * Shared across picker openings, so a field with empty text opens on whatever day was last
     * seeded or picked.
     */
    var cal = Calendar.getInstance()
    /**
     * Holds the tag passed to showDatePickerDialog ("FromDate", "ToDate" or "TransactionDate"),
     * letting observers of setDate tell which field the picked value belongs to.
     */
    var date = ""

    val myFormat = "dd-MM-yyyy"
    /**
     * Used both to parse the incoming field text and to format the picked day, so field text must
     * be in dd-MM-yyyy form to be read back.
     */
    val sdf = SimpleDateFormat(myFormat, Locale.US)
    val setDate = MutableLiveData<String>()
    val itemList = MutableLiveData<ArrayList<ItemDetails>>()

    private val _itemOrderStateFlow = MutableStateFlow("")
    val itemOrderStateFlow: StateFlow<String> = _itemOrderStateFlow

    fun getDataFromDatabase(context: Context) {
        psDatabaseHandlerr = PSDatabaseHandlerNew.getInstance(context)
        // LiveData.value is set synchronously here, which requires calling this on the main
        // thread.
        itemList.value = psDatabaseHandlerr.itemsList
        itemList.value?.forEachIndexed { index, element -> Log.i("DATAAAAA", "$element at $index") };
    }

    fun getUnitOfMeasurement(context: Context,id:String): UomDetails{
        psDatabaseHandlerr = PSDatabaseHandlerNew.getInstance(context)
        return psDatabaseHandlerr.getUOMFromDb(id)

    }

    fun generateTransactionNo(prefix: String): String {
        // The result is "OR" plus eight digits of day, month, hour and minute, ten characters in
        // all, so two calls within the same minute produce the same number.
        val current = "OR"+ GlobalUtils.getCurrentDateTime("ddMMHHmm")
        Log.d("transaction_no", current)
        return current
    }

    fun showDatePickerDialog(
        dt: String,
        fromDate: CharSequence,
        toDate: CharSequence,
        transDate: CharSequence,
        activity: Activity
    ) {
        this.date = dt

        // One second before now keeps today itself selectable while blocking earlier days.
        var minDate = System.currentTimeMillis() - 1000
        if (this.date == "FromDate" && fromDate.isNotEmpty()) {
            try {
                minDate = System.currentTimeMillis() - 1000
                val mDate = sdf.parse("" + fromDate)
                cal.time = mDate
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        } else if (this.date == "ToDate") {
            try {
                if (toDate.isNotEmpty()) {
                    val mDate = sdf.parse("" + toDate)
                    cal.time = mDate
                }

                // A ToDate may not precede the from date, so the from date becomes the lower
                // bound; if it cannot be parsed, the default bound of now stays.
                val startTime = sdf.parse("" + fromDate)
                minDate = startTime.time

            } catch (e: ParseException) {
                e.printStackTrace()
            }

        } else if (this.date == "TransactionDate") {
            try {
                if (transDate.isNotEmpty()) {
                    val mDate = sdf.parse("" + transDate)
                    cal.time = mDate
                }
                minDate = System.currentTimeMillis() - 1000
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }

        dialog = DatePickerDialog(
            activity, dateSetListener, cal
                .get(Calendar.YEAR), cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH)
        )

        dialog.datePicker.minDate = minDate
        // When picking the from date while a to date already exists, days after the to date are
        // blocked, keeping the range ordered.
        if (this.date == "FromDate" && toDate.isNotEmpty()) {
            val mDate = sdf.parse("" + toDate)
            dialog.datePicker.maxDate = mDate.time
        }

        dialog.show()
    }

    /**
     * Recreated on every showDatePickerDialog call.
     */
    lateinit var dialog: DatePickerDialog

    /**
     * Runs when the user confirms a day; the result goes out as text like "dd-MM-yyyy" on setDate,
     * together with the tag in date.
     */
    val dateSetListener =
        DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            cal.set(Calendar.YEAR, year)
            cal.set(Calendar.MONTH, monthOfYear)
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            setDate.value = sdf.format(cal.time)
        }


    fun callApiInsertItemOrder(
        parent: Act_Main,
        transNo: String,
        listItemOrderDetail: MutableList<ListFarmerItemOrderDetail>?,
        transDate: String,
        delFromDate: String,
        delToDate: String,
    ) {

        val retrofitInterface: RetrofitInterface =
            RetrofitClient.getInstance().create(RetrofitInterface::class.java)

        val dataItem = RequestData(
            transNo, listItemOrderDetail,
            transDate, delFromDate, delToDate
        )
        // The farmer id text is converted before the coroutine starts, so a failure here is not
        // routed to the exception handler below.
        val farmerId = parent.param_FarmerId().toInt()
        val requestBody = InserItemReqBody(farmerId, dataItem)

        // Catches exceptions thrown inside the launched request, such as network failures, closes
        // the request dialog and shows a generic localized error.
        val handler = CoroutineExceptionHandler { _, exception ->
            Log.d("dddddNetwork", "getItemOrderList: ${exception.message}")
            parent.onToggleRequestDialog(false)

            PSDialogUtils.getInstance().showAlertDialog(parent,
                "" + parent.getLocalizationText("Message"),
                parent.getLocalizationText("somethingwrong"),
                "" + parent.getLocalizationText("ok"),
                null, false,
                object : onAlertCallbackListener {
                    override fun onPositive() {
                    }

                    override fun onNegative() {}
                })
        }

        viewModelScope.launch(handler) {
            val response = retrofitInterface.insertItemOrder(
                "1.0.1",
                "Bearer ${GlobalUtils.getInstance().authorization}",
                "application/json",
                requestBody
            )
            // Success needs both an HTTP success code and a statusCode of 200 in the body.
            if (response.isSuccessful && response.body()?.statusCode == 200) {
                // StateFlow drops a value equal to its current one, so an identical message from a
                // second order does not emit again.
                _itemOrderStateFlow.value = response.body()?.message.toString()

            } else {
                // Only failure branches close the request dialog here; the success branch leaves
                // it open.
                parent.onToggleRequestDialog(false)

                PSDialogUtils.getInstance().showAlertDialog(parent,
                    "" + parent.getLocalizationText("Message"),
                    "" + (response.body()?.message ?: parent.getLocalizationText("somethingwrong")),
                    "" + parent.getLocalizationText("ok"),
                    null, false,
                    object : onAlertCallbackListener {
                        override fun onPositive() {
                        }

                        override fun onNegative() {}
                    })
            }

        }


    }
}
