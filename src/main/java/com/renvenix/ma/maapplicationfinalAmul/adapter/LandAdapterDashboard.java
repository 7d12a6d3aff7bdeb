/*
 * Lists a farmer's land parcels on the dashboard, showing the village name, VDCS and land area
 * with a localized unit label for each. Tapping a row starts Act_AddLandDetails with that row's
 * LstfarmerLandDetailsItem under the extra key "landDetails". A bottom view is shown only under
 * the last row. Null entries in the list get no text or click binding.
 */
package com.renvenix.ma.maapplicationfinalAmul.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_AddLandDetails;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.ItemClickListener;
import com.renvenix.ma.maapplicationfinalAmul.model.landdetails.LstfarmerLandDetailsItem;

import java.util.List;

public class LandAdapterDashboard extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LstfarmerLandDetailsItem> list;
    private ItemClickListener pListener;
    /**
     * Used to start Act_AddLandDetails from row clicks.
     */
    Context context;
    public LandAdapterDashboard(Context context, List<LstfarmerLandDetailsItem> list) {

        this.list = list;
        this.context=context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_land_dashboard, parent, false);
        return new LandDashboardViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mholder, int position) {

        try {

            LandDashboardViewHolder viewHolder = (LandDashboardViewHolder) mholder;
            final LstfarmerLandDetailsItem lstfarmerLandDetailsItem = list.get(position);

            // A null item skips the text and click setup, but the bottom-view check below still
            // runs.
            if(lstfarmerLandDetailsItem!=null)
            {

                viewHolder.txtvillagename.setText(lstfarmerLandDetailsItem.getVillageName());
                viewHolder.txtvdcsname.setText(lstfarmerLandDetailsItem.getVDCS());

                // The area is followed by a space and the text GlobalUtils returns for the key
                // "bigha", e.g. an area of 4 becomes "4 " followed by that text.
                viewHolder.txtland.setText(lstfarmerLandDetailsItem.getLandArea() + " " + GlobalUtils.getInstance().getLangText("bigha"));

                viewHolder.linmain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The item is read from the list again at click time using the bind-time
                        // position, so the extra carries whatever object sits at that index when
                        // the tap happens.
                        context.startActivity(
                                new Intent(context, Act_AddLandDetails.class).putExtra("landDetails",list.get(position)));

                    }
                });

            }

            // With 5 items only position 4 (5 - 1) shows the bottom view; both branches are set
            // because recycled holders keep their previous visibility.
            if (position==list.size()-1){
                viewHolder.viewbottom.setVisibility(View.VISIBLE);
            } else {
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
