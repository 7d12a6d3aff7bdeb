/*
 * Holds the views of one land row and prepares them once per holder. It looks up three value
 * fields, the owner checkbox, the edit icon and three labels, sets the selected language's
 * typeface on the value fields, and fills the labels and checkbox with localized text. Row data is
 * filled in later by the adapter that creates the holder.
 */
package com.renvenix.ma.maapplicationfinalAmul.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;

class LandDataViewHolder extends RecyclerView.ViewHolder {
    TextView tvLandTypeValue;
    TextView tvLandAddress;
    TextView tvSociety;
    CheckBox cbOwn;
    ImageView btnEdit;
    TextView lblLand;
    TextView lblLandAddress;
    TextView lblSociety;

    public LandDataViewHolder(View itemView) {
        super(itemView);
        this.tvLandTypeValue = itemView.findViewById(R.id.tvLandTypeValue);
        this.tvLandAddress = itemView.findViewById(R.id.tvLandAddress);
        this.tvSociety = itemView.findViewById(R.id.tvSociety);
        this.cbOwn = itemView.findViewById(R.id.cbOwn);
        this.btnEdit = itemView.findViewById(R.id.btnEdit);
        this.lblLand = itemView.findViewById(R.id.lblLand);
        this.lblLandAddress = itemView.findViewById(R.id.lblLandAddress);
        this.lblSociety = itemView.findViewById(R.id.lblSociety);
        // Any failure while styling or labelling is printed and swallowed, so the holder is still
        // built, only with default fonts or text.
        try {
            setLocalizationFont(tvLandTypeValue);
            setLocalizationFont(tvLandAddress);
            setLocalizationFont(tvSociety);
            // Labels and the checkbox caption are set only here, so they take the language that is
            // active when the holder is created and are not changed when the holder is rebound.
            lblLand.setText(GlobalUtils.getInstance().getLangText("LK_Land"));
            cbOwn.setText(GlobalUtils.getInstance().getLangText("LK_Owner"));
            lblLandAddress.setText(GlobalUtils.getInstance().getLangText("LK_LandAddress"));
            lblSociety.setText(GlobalUtils.getInstance().getLangText("LK_Society"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
    /**
     * Leaves the view's current typeface when no language typeface is selected; exceptions are
     * logged instead of thrown.
     */
    public void setLocalizationFont(TextView v) {
        try {
            if (GlobalUtils.getInstance().getSelectedLangTypeFace() != null) {
                v.setTypeface(GlobalUtils.getInstance().getSelectedLangTypeFace());
            }
        }
        catch (Exception e)
        {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }
}
