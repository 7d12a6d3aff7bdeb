/*
 * Shows a farmer's land records in a RecyclerView, with one LandDataViewHolder per item. Binding
 * fills in the area with a localized unit, the society, the owner flag and a joined address, and
 * the edit icon opens Act_AddLandDetails with the record. Item count and ids come straight from
 * the list, which is read by index on each bind.
 */
package com.renvenix.ma.maapplicationfinalAmul.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_AddLandDetails;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.ItemClickListener;
import com.renvenix.ma.maapplicationfinalAmul.model.landdetails.LstfarmerLandDetailsItem;

import java.util.ArrayList;
import java.util.List;

public class LandListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<LstfarmerLandDetailsItem> list;
    private ItemClickListener pListener;
    Context context;
    public LandListAdapter(Context mContext, List<LstfarmerLandDetailsItem> list) {
        this.list = list;
        this.context=mContext;
    }

    public LandListAdapter(ArrayList<LstfarmerLandDetailsItem> list, ItemClickListener pListener) {
        this.list = list;
        this.pListener = pListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_land_raw, parent, false);
        LandDataViewHolder holder = new LandDataViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        try {
                LandDataViewHolder landDataHolder = ((LandDataViewHolder) holder);
                LstfarmerLandDetailsItem fields = list.get(position);
                if (fields != null) {
                    try {
                        // Shows the area followed by the localized unit: an area of 2.5 gives "2.5
                        // " plus the "bigha" text. A failure here is swallowed so the rest of the
                        // row is still bound.
                        landDataHolder.tvLandTypeValue.setText(fields.getLandArea() + " " + GlobalUtils.getInstance().getLangText("bigha"));
                    } catch (Exception e) {
                    }
                    landDataHolder.tvSociety.setText(fields.getVDCS());
                    landDataHolder.cbOwn.setChecked(fields.isIsOwner());
                    // String concatenation turns any null part into the text "null", which the
                    // next line strips, so "A B C D null" becomes "A B C D " with the spaces kept.
                    String address=(fields.getStateName()+ " " + fields.getDistrictName() + " " + fields.getTalukaName() + " " + fields.getVillageName() + " " + fields.getPinCode());
                    landDataHolder.tvLandAddress.setText(address.replace("null",""));
                    landDataHolder.btnEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The record travels to the edit screen as the "landDetails" extra, so
                            // its type must be Parcelable or Serializable; position is the one
                            // captured when the row was bound.
                            context.startActivity(new Intent(context, Act_AddLandDetails.class).putExtra("landDetails",list.get(position)));
                        }
                    });
                }
            }
        catch(Exception e){
        e.printStackTrace();
    }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
