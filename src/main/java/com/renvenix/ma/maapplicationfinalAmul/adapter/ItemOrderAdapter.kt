package com.renvenix.ma.maapplicationfinalAmul.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main
import com.renvenix.ma.maapplicationfinalAmul.databinding.ItemItemOrderBinding
import com.renvenix.ma.maapplicationfinalAmul.model.ItemOrder
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The farmer's item orders, one row each with order date, transaction number and status. A tap
 * hands the transaction number and the shown date to the listener.
 */
class ItemOrderAdapter(
    val itemOrderList: MutableList<ItemOrder>,
    val mListener: OnClickItemOrder,
    val mParent: Act_Main
) : RecyclerView.Adapter<ItemOrderAdapter.ItemOrderViewHolder>() {

    class ItemOrderViewHolder(val binding: ItemItemOrderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(itemOrder: ItemOrder, orderDate: String) {
            binding.itemOrder = itemOrder
            binding.orderDate = orderDate
            // Rows are bound at once, so a recycled row never shows the old order's texts.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemOrderViewHolder {
        val binding: ItemItemOrderBinding =
            ItemItemOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemOrderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemOrderViewHolder, position: Int) {
        val itemOrder = itemOrderList[position]
        val orderDate = dateConverter(itemOrder.transactionDate)
        holder.bind(itemOrder, orderDate)
        mParent.setLocalizationFont(holder.binding.tVOrderDate)
        mParent.setLocalizationFont(holder.binding.tVTransNum)
        mParent.setLocalizationFont(holder.binding.tVStatus)
        // The order is read from the row's own binding, so the listener gets the order shown.
        holder.binding.root.setOnClickListener {
            val order = holder.binding.itemOrder
            if (order != null) {
                mListener.onClickItemOrderListener(order.transactionNo, holder.binding.orderDate ?: "")
            }
        }
    }

    override fun getItemCount(): Int {
        return itemOrderList.size
    }

    /**
     * "yyyy-MM-dd" (a time after it is ignored) to "dd-MM-yyyy"; text that is not such a date is
     * shown as it came.
     */
    private fun dateConverter(date: String?): String {
        if (date.isNullOrEmpty()) {
            return ""
        }
        val parser: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        val formatter: DateFormat = SimpleDateFormat("dd-MM-yyyy")
        return try {
            val newDate: Date = parser.parse(date) ?: return date
            formatter.format(newDate)
        } catch (e: ParseException) {
            date
        }
    }

    interface OnClickItemOrder {
        fun onClickItemOrderListener(transNum: String, transDate: String)
    }
}
