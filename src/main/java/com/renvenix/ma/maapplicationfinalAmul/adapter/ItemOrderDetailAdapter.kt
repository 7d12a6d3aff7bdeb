/*
 * Shows a read-only list of item order details using data binding. `onBindViewHolder` turns each
 * detail's delivery from-date and to-date from year-month-day into day-month-year. It then hands
 * the detail and both dates to the row's binding variables. Last, it applies the parent activity's
 * localization font to every text view in the row. The list is fixed at construction, and the
 * adapter never changes it.
 */
package com.renvenix.ma.maapplicationfinalAmul.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvenix.ma.maapplicationfinalAmul.activity.BaseActivity
import com.renvenix.ma.maapplicationfinalAmul.databinding.ItemItemOrderDetailsBinding
import com.renvenix.ma.maapplicationfinalAmul.model.ItemOrderDetail
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class ItemOrderDetailAdapter(val mParent: BaseActivity, val itemOrderDetailList: List<ItemOrderDetail>) : RecyclerView.Adapter<ItemOrderDetailAdapter.ItemOrderDetailViewHolder>(){
    class ItemOrderDetailViewHolder(val binding: ItemItemOrderDetailsBinding): RecyclerView.ViewHolder(binding.root){
        /**
         * The row layout's binding expressions read these three variables, so the dates must
         * already be formatted when passed in.
         */
        fun bind(itemOrderDetail: ItemOrderDetail, expDelFromDate: String, expDelToDate: String){
            binding.itemOrderDetail = itemOrderDetail
            binding.expDelFromDate = expDelFromDate
            binding.expDelToDate = expDelToDate
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemOrderDetailViewHolder {
        val binding: ItemItemOrderDetailsBinding = ItemItemOrderDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemOrderDetailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemOrderDetailViewHolder, position: Int) {
        val itemOrderDetail = itemOrderDetailList[position]
        // Both dates are converted here at bind time, so a badly formatted date string fails when
        // the row is shown.
        holder.bind(itemOrderDetail, dateConverter(itemOrderDetail.deliveryFromDate), dateConverter(itemOrderDetail.deliveryToDate))
        //Set Local Language Font
        mParent.setLocalizationFont(holder.binding.tVItemName)
        // Fonts are set after `bind` on each bind, so recycled rows get the font again every time.
        mParent.setLocalizationFont(holder.binding.tVUom)
        mParent.setLocalizationFont(holder.binding.tVReqQty)
        mParent.setLocalizationFont(holder.binding.tVDispatchQty)
        mParent.setLocalizationFont(holder.binding.tVStatus)
        mParent.setLocalizationFont(holder.binding.tVExpDelFromDate)
        mParent.setLocalizationFont(holder.binding.tVExpDelToDate)
    }

    override fun getItemCount(): Int {
        return itemOrderDetailList.size
    }

    /**
     * Parses the string with the `yyyy-MM-dd` pattern and prints it with `dd-MM-yyyy`, so the
     * year, month and day fields come out in reverse order. Both use the default locale and time
     * zone. `parse` throws `ParseException` if the start of the string does not match.
     * `SimpleDateFormat` is lenient by default, so an out-of-range month or day rolls over into
     * the next field. New formatters are built per call, so no instance is shared between calls.
     */
    private fun dateConverter(date: String): String{
        val parser: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        val formatter: DateFormat = SimpleDateFormat("dd-MM-yyyy")
        val newDate: Date = parser.parse(date)
        return formatter.format(newDate)
    }

}
