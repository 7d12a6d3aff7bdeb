/*
 * Fetches one page of item order details for a transaction and publishes it to observers through
 * flows. getItemOrderDetailList builds a request from the activity's culture and farmer id and
 * calls the API on viewModelScope. A 200 response has its data decrypted and parsed with Gson, and
 * the items are emitted on the shared flow. isLoading is raised only for the first page, and
 * loadMoreData tells callers whether to ask for the next page. Failures end in an alert dialog on
 * the passed activity.
 */
package com.renvenix.ma.maapplicationfinalAmul.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.renvenix.ma.maapplicationfinalAmul.activity.BaseActivity
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener
import com.renvenix.ma.maapplicationfinalAmul.model.ItemOrderDetail
import com.renvenix.ma.maapplicationfinalAmul.model.ItemOrderListDetailsRequestBody
import com.renvenix.ma.maapplicationfinalAmul.model.RequestDataNew
import com.renvenix.ma.maapplicationfinalAmul.networking.RetrofitClient
import com.renvenix.ma.maapplicationfinalAmul.networking.RetrofitInterface
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

class ItemOrderDetailViewModel: ViewModel(){
    /**
     * No replay, so a list emitted before a collector subscribes is not delivered to it; each
     * emission is one page, not an accumulated list.
     */
    private val _itemOrderDetailStateFlow = MutableSharedFlow<List<ItemOrderDetail>>()
    val itemOrderDetailStateFlow = _itemOrderDetailStateFlow
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading
    private val _loadMoreData = MutableStateFlow(false)
    val loadMoreData: StateFlow<Boolean> = _loadMoreData

    /**
     * pageIndex starts at 1, as the first-page check shows; pageSize and pageIndex are sent as
     * strings, and mParent is used for dialogs and finish() after the call returns.
     */
    fun getItemOrderDetailList(mParent: BaseActivity, transNum: String, pageSize: Int, pageIndex: Int) {
        val apiService = RetrofitClient.getInstance().create(RetrofitInterface::class.java)
        // Handles exceptions thrown in the coroutine, such as I/O failures, JSON parse errors or a
        // non-numeric culture or farmer id. It clears the loading flag and shows a generic
        // localized error, and the list flow gets no emission in that case.
        val handler = CoroutineExceptionHandler { _, _ ->
            _isLoading.value = false
            PSDialogUtils.getInstance().showAlertDialog(mParent, "" + mParent.getLocalizationText("Message"), mParent.getLocalizationText("somethingwrong"), "" + mParent.getLocalizationText("ok"), null, false,
                object : onAlertCallbackListener {
                    override fun onPositive() {
                    }

                    override fun onNegative() {
                    }
                })
        }
        viewModelScope.launch(handler) {
            if (pageIndex == 1)
                _isLoading.value = true
            val authorization = "Bearer " + GlobalUtils.getInstance().authorization
            val itemOrderListDetailsRequestBody = ItemOrderListDetailsRequestBody(
                mParent.param_Culture().toInt(), RequestDataNew(
                    pageSize.toString(),
                    mParent.param_FarmerId().toInt(),
                    transNum,
                    pageIndex.toString(),
                )
            )
            val response = apiService.getItemOrderListDetail("1.0.1", authorization, "application/json", itemOrderListDetailsRequestBody)
            // Cleared before the result is inspected, so the indicator stops on both the success
            // and the error paths.
            _isLoading.value = false
            if (!response.isSuccessful) {
                // If the error body is missing, the template below yields the text "null"; a
                // missing Error key yields an empty message.
                val jsonObject = response.errorBody()?.string()?.let { JSONObject(it) }
                val errorMessage = "${jsonObject?.optString("Error")}"
                PSDialogUtils.getInstance().showAlertDialog(mParent, "" + mParent.getLocalizationText("Message"), "$errorMessage",
                    "" + mParent.getLocalizationText("ok"), null, false,
                    object : onAlertCallbackListener {
                        override fun onPositive() {
                            // Pressing OK after an HTTP error closes the screen.
                            mParent.finish()
                        }
                        override fun onNegative() {
                        }
                    })
            } else {
                val productResponse = response.body()
                val statusCode = productResponse?.statusCode
                // Only an HTTP success whose body carries statusCode 200 counts as data; anything
                // else emits an empty list.
                if (productResponse != null && statusCode != null && statusCode == 200) {
                    // After decryption the text must be a JSON object holding a Data array, or the
                    // JSONException reaches the handler above.
                    val jsonArray = JSONObject(mParent.decryptData(response.body()?.data)).getJSONArray("Data")
                    val itemListType = object : TypeToken<List<ItemOrderDetail>>() {}.type
                    val gson = GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                        .create()
                    val itemOrderDetail = gson.fromJson<List<ItemOrderDetail>>(jsonArray.toString(), itemListType)
                    _itemOrderDetailStateFlow.emit(itemOrderDetail)
                    // A full page suggests more data may be available
                    _loadMoreData.value = itemOrderDetail.size >= pageSize
                } else {
                    _itemOrderDetailStateFlow.emit(emptyList())
                    PSDialogUtils.getInstance().showAlertDialog(mParent, "" + mParent.getLocalizationText("Message"),
                        "" + mParent.getLocalizationText(productResponse?.message), "" + mParent.getLocalizationText("ok"),
                        null, false, object : onAlertCallbackListener {
                            override fun onPositive() {
                            }
                            override fun onNegative() {
                            }
                        })
                }
            }
        }
    }

}
