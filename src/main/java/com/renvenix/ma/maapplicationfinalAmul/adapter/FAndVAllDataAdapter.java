/*
 * Binds each FandVAllData entry to a row that shows its financial year, category name and
 * quantity, and forwards a tap on the row to the shared ItemClickListener. Rows are inflated from
 * include_fnv_list and held by FandVAllDataViewHolder, which finds the views and applies the
 * language font.
 */
package com.renvenix.ma.maapplicationfinalAmul.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.listener.ItemClickListener;
import com.renvenix.ma.maapplicationfinalAmul.model.FandVAllData;

import java.util.ArrayList;
import java.util.List;

public class FAndVAllDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Reference to the caller's list; this adapter only reads it.
     */
    private List<FandVAllData> list;
    private ItemClickListener pListener;

    public FAndVAllDataAdapter(ArrayList<FandVAllData> list, ItemClickListener clickListener) {

        this.list = list;
        this.pListener = clickListener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_fnv_list, parent, false);
        return new FandVAllDataViewHolder(rootView);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mholder, int position) {

        try {

            FandVAllDataViewHolder viewHolder = (FandVAllDataViewHolder) mholder;
            final FandVAllData fandVAllData = list.get(position);

            viewHolder.tvYear.setText(fandVAllData.getFinYear());
            viewHolder.tvCategory.setText(fandVAllData.getCategoryName());
            // The quantity is concatenated with an empty string to turn it into text for the
            // TextView.
            viewHolder.tvQuantity.setText(fandVAllData.getQuantity() + "");

            // The handler captures the position given at bind time, so a click reports that
            // position even if the item has moved without being rebound.
            viewHolder.llFandVDataList.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    pListener.onItemClicked(position, fandVAllData);
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not tied to the items themselves.
        return position;
    }

}
