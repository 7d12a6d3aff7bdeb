/*
 * Shows FandVAllData entries on a dashboard list, one row per entry with financial year, category
 * and quantity, and a bottom view shown only under the last row. A tap on the row reports the
 * holder's current adapter position and the item to ItemClickListener. Rows are inflated from
 * item_fnv_dasgboard and held by FnVAdapterViewHolder.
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

public class FnVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Reference to the caller's list; this adapter only reads it.
     */
    private List<FandVAllData> list;
    private ItemClickListener pListener;
    public FnVAdapter(ArrayList<FandVAllData> list,ItemClickListener clickListener) {

        this.list = list;
        this.pListener = clickListener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fnv_dasgboard, parent, false);
        return new FnVAdapterViewHolder(rootView);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mholder, int position) {
        try {
            final FnVAdapterViewHolder viewHolder = (FnVAdapterViewHolder) mholder;
            // The item is read from the position argument.
            final FandVAllData fandVAllData = list.get(position);
            viewHolder.tvYear.setText(fandVAllData.getFinYear());
            viewHolder.tvCategory.setText(fandVAllData.getCategoryName());
            viewHolder.tvQuantity.setText(String.valueOf(fandVAllData.getQuantity()));

            viewHolder.linmain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the reported index follows
                    // later inserts or removals, unlike the bind-time position; it is
                    // RecyclerView.NO_POSITION while the holder's position is not known.
                    pListener.onItemClicked(viewHolder.getAdapterPosition(), fandVAllData);
                }
            });

            // Only the final row shows the bottom view: with 3 items, position 2 equals 3 - 1 and
            // shows it, while positions 0 and 1 hide it; both branches are needed because recycled
            // holders keep their last visibility.
            if(position==list.size()-1){
                viewHolder.viewbottom.setVisibility(View.VISIBLE);
            }else{
                viewHolder.viewbottom.setVisibility(View.GONE);
            }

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
        // Ids are positions, so an item's id shifts if it moves.
        return position;
    }

}
