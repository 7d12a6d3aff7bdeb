/*
 * Shows the items picked for an order as a list, each row giving the item's name, quantity and
 * unit of measure plus a remove button. The adapter only displays `dataSet` and reports remove
 * taps. The host activity gets the tapped item and its position through
 * `OnRecyclerItemClickListener` and does the removal. New items are appended through `addData`,
 * which redraws the whole list.
 */
package com.renvenix.ma.maapplicationfinalAmul.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvenix.ma.maapplicationfinalAmul.R
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main
import com.renvenix.ma.maapplicationfinalAmul.databasenewuser.PSDatabaseHandlerNew
import com.renvenix.ma.maapplicationfinalAmul.model.OrderItemModel
import android.view.View

class AddItemsAdapter(
    var context: Act_Main,
    var dataSet: ArrayList<OrderItemModel>,
    val mlistener: OnRecyclerItemClickListener
) : RecyclerView.Adapter<AddItemsAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val lblItemName: TextView = itemView.findViewById(R.id.lblItemName)
        val lblQuantity: TextView = itemView.findViewById(R.id.lblQuantity)
        val btnRemoveItem: ImageButton = itemView.findViewById(R.id.btnRemoveItem)
        val lblUom: TextView = itemView.findViewById(R.id.lblUom)

    }

    lateinit var psDatabaseHandlerr: PSDatabaseHandlerNew

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.list_item_add_items_order, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * Each bind also applies the activity's localization font to the quantity label.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.lblItemName.text = dataSet[position].itemName
        holder.lblQuantity.text = dataSet[position].quantity
        psDatabaseHandlerr = PSDatabaseHandlerNew.getInstance(context)
        context.setLocalizationFont(holder.lblQuantity)
        // The lambda captures the `position` this row was bound with and passes that item and
        // index to the listener.
        holder.btnRemoveItem.setOnClickListener {
            mlistener.onClick(dataSet[position], position)
        }
        holder.lblUom.text = dataSet[position].uom
    }

    /**
     * Appends to the end of the shared list and asks for a full rebind rather than a single-item
     * insert notification.
     */
    fun addData(item: OrderItemModel) {
        dataSet.add(item)
        notifyDataSetChanged()
    }

    /**
     * Implemented by the host to handle a remove tap for the given item and index.
     */
    interface OnRecyclerItemClickListener {
        fun onClick(data: OrderItemModel, position: Int)
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }
}
