/*
 * Fetches one page of item orders for the current farmer, decrypts the response and publishes the
 * parsed list to observers. getItemOrderList launches a coroutine in viewModelScope that raises
 * the loading flag, calls the API with a bearer token and the page parameters, and on a 200 status
 * turns the decrypted "Data" array into ItemOrder objects. Each failure path clears the loading
 * flag and shows an alert through the activity. Callers page by reading loadMoreData after each
 * emission and calling again with the next pageIndex.
 */
package com.renvenix.ma.maapplicationfinalAmul.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener
import com.renvenix.ma.maapplicationfinalAmul.model.ItemOrder
import com.renvenix.ma.maapplicationfinalAmul.model.ItemOrderListReqBody
import com.renvenix.ma.maapplicationfinalAmul.model.ItemOrderResponse
import com.renvenix.ma.maapplicationfinalAmul.networking.RetrofitClient
import com.renvenix.ma.maapplicationfinalAmul.networking.RetrofitInterface
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

class ItemOrderViewModel : ViewModel() {
    /**
     * With no replay, a list emitted while nothing collects is dropped, so the screen must be
     * collecting before it requests a page.
     */
    private val _itemOrderStateFlow = MutableSharedFlow<List<ItemOrder>>()
    val itemOrderStateFlow = _itemOrderStateFlow

    private val _isLoading = MutableStateFlow(false)
    var isLoading: StateFlow<Boolean> = _isLoading

    private val _loadMoreData = MutableStateFlow(false)
    /**
     * True only when the last page came back full, which the screen can use to decide whether to
     * request the next page.
     */
    var loadMoreData: StateFlow<Boolean> = _loadMoreData

    fun getItemOrderList(mParent: Act_Main, pageSize: Int, pageIndex: Int) {
        val apiService = RetrofitClient.getInstance().create(
            RetrofitInterface::class.java
        )

        // Catches anything thrown inside the coroutine, such as a network failure, a farmer id
        // that toInt cannot parse, or malformed JSON, then resets loading and shows a generic
        // message.
        val handler = CoroutineExceptionHandler { _, _ ->
            _isLoading.value = false
            val errmsg = mParent.getLocalizationText("somethingwrong")
            PSDialogUtils.getInstance().showAlertDialog(
                mParent, "" + mParent.getLocalizationText("Message"),
                errmsg, "" + mParent.getLocalizationText("ok"), null,
                false, object : onAlertCallbackListener {
                    // The alert only informs, so both buttons do nothing beyond closing it.
                    override fun onPositive() {

                    }

                    override fun onNegative() {}
                }
            )
        }

        viewModelScope.launch(handler) {
            _isLoading.value = true

            val authKey = "Bearer " + GlobalUtils.getInstance().authorization

            // Page size and index go out as strings, while the farmer id is sent as an Int.
            val params = ItemOrderListReqBody(
                pageSize.toString(), mParent.param_FarmerId().toInt(),
                pageIndex.toString()
            )

            val response =
                apiService.getItemOrderList("1.0.1", authKey, "application/json", params)


            if (response.isSuccessful) {


                // Cleared before checking the body, so both the 200 and non-200 outcomes finish
                // with loading off.
                _isLoading.value = false
                //success
                if (response.body() != null && response.body()!!.statusCode != null
                    && response.body()!!.statusCode == 200
                ) {
                    val decryptedKey = response.body()?.data

                    //decrypt
                    val decryptedData = mParent.decryptData(decryptedKey)
                    // The decrypted text must be a JSON object holding a "Data" array, otherwise
                    // JSONObject throws and the handler takes over.
                    val data = JSONObject(decryptedData).getJSONArray("Data")

                    // UPPER_CAMEL_CASE maps a Kotlin field such as itemName to the JSON key
                    // ItemName.
                    val gson = GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                        .create()

                    val listType = object : TypeToken<List<ItemOrder?>?>() {}.type
                    val listFromKit: List<ItemOrder> = gson.fromJson(
                        data.toString(),
                        listType
                    )
                    val myList = listFromKit
                    // With pageSize 10, a page of 10 items sets loadMoreData to true, while a page
                    // of 7 sets it to false.
                    _itemOrderStateFlow.emit(listFromKit)
                    // a full page suggests more items remain
                    _loadMoreData.value = myList.size >= pageSize

                } else {
                    val emptyList: List<ItemOrder> = listOf()
                    // An empty list is still emitted, so observers waiting on this request get a
                    // result even when the status is not 200.
                    _itemOrderStateFlow.emit(emptyList)
                    //error
                    val errmsg = ""+response.body()?.message
                    PSDialogUtils.getInstance()
                        .showAlertDialog(mParent,""+mParent.getLocalizationText("Message"),
                            errmsg,""+mParent.getLocalizationText("ok"),null,false,
                            object:onAlertCallbackListener{
                                override fun onPositive() {

                                }

                                override fun onNegative() {

                                }

                            })
                }

            } else {
                _isLoading.value = false
                // If the error body is not valid JSON, JSONObject throws and the exception handler
                // shows its generic message instead.
                val obj = response.errorBody()?.string()?.let { JSONObject(it) }
                val errorMessage = obj?.optString("Error").toString()

                PSDialogUtils.getInstance()
                    .showAlertDialog(mParent,""+mParent.getLocalizationText("Message"),
                        ""+errorMessage,""+mParent.getLocalizationText("ok"),null,false,
                        object:onAlertCallbackListener{
                            override fun onPositive() {

                            }

                            override fun onNegative() {

                            }

                        })
            }

        }
    }
}
