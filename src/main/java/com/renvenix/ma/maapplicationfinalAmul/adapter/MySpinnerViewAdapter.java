/*
 * Lists SpinnerItem choices in a RecyclerView through data-bound rows of item_dialog_spinner. Each
 * bind sets the item into the row and hands the adapter itself to the layout as its main variable.
 * onViewClick passes a picked item on to the onItemClick listener given at construction.
 */
package com.renvenix.ma.maapplicationfinalAmul.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.databinding.ItemDialogSpinnerBinding;
import com.renvenix.ma.maapplicationfinalAmul.listener.onItemClick;
import com.renvenix.ma.maapplicationfinalAmul.model.SpinnerItem;

import java.util.List;

public class MySpinnerViewAdapter extends RecyclerView.Adapter<MySpinnerViewAdapter.ViewHolder> {
    private Context context;
    private List<SpinnerItem> dataModelList;
    private onItemClick onItemClick;
    public class ViewHolder extends RecyclerView.ViewHolder{
        public ItemDialogSpinnerBinding itemRowBinding;

        public ViewHolder(@NonNull ItemDialogSpinnerBinding itemRowBinding) {
            super(itemRowBinding.getRoot());
            this.itemRowBinding = itemRowBinding;
        }

        public void bind(Object obj){
            // 10 is the generated data-binding id of the row's item variable
            itemRowBinding.setVariable(10, obj);
            // Runs the binding now rather than on the next frame, so a recycled row does not
            // briefly show the previous item.
            itemRowBinding.executePendingBindings();
        }
    }

    public MySpinnerViewAdapter(Context context, List<SpinnerItem> dataModelList, onItemClick onItemClick) {
        this.dataModelList = dataModelList;
        this.onItemClick = onItemClick;
        this.context=context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDialogSpinnerBinding rowViewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
        R.layout.item_dialog_spinner, parent, false);
        return new ViewHolder(rowViewBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final SpinnerItem model = dataModelList.get(position);
        holder.bind(model);

        // Exposes this adapter to the row layout, which gives its bindings access to onViewClick.
        holder.itemRowBinding.setMain(this);
    }

    @Override
    public int getItemCount() {
        return dataModelList.size();
    }

    /**
     * The position passed on is always 0, so the listener must tell the choice apart by obj. A
     * null listener makes clicks do nothing.
     */
    public void onViewClick(Object obj) {
        if (onItemClick != null) {
            onItemClick.onClick(0, obj);
        }
    }
}
