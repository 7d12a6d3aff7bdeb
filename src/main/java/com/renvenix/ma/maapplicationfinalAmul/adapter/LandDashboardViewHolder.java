/*
 * Holds the village, land area and VDCS text views, the bottom view and the clickable row layout
 * of a land dashboard row for LandAdapterDashboard. On creation it applies the selected language
 * typeface to the three text views and fills the village and land views with localized label text.
 */
package com.renvenix.ma.maapplicationfinalAmul.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;

class LandDashboardViewHolder extends RecyclerView.ViewHolder {

    TextView txtvillagename,txtland,txtvdcsname;
    /**
     * Bottom view that LandAdapterDashboard shows only under the last row.
     */
    View viewbottom;
    /**
     * Row layout whose click handler LandAdapterDashboard sets on bind to open the land details
     * screen.
     */
    LinearLayout linmain;

    public LandDashboardViewHolder(View itemView) {
        super(itemView);

        txtvillagename = itemView.findViewById(R.id.txtvillagename);
        txtland = itemView.findViewById(R.id.txtland);
        txtvdcsname = itemView.findViewById(R.id.txtvdcsname);
        viewbottom=itemView.findViewById(R.id.viewbottom);
        linmain = itemView.findViewById(R.id.linmain);

        try {
            setLocalizationFont(txtvillagename);
            setLocalizationFont(txtland);
            setLocalizationFont(txtvdcsname);

            // These labels come from the keys LK_Land and LK_Village; LandAdapterDashboard
            // replaces both texts when it binds a non-null item, so they show only until then.
            txtland.setText(GlobalUtils.getInstance().getLangText("LK_Land"));
            txtvillagename.setText(GlobalUtils.getInstance().getLangText("LK_Village"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

    }

    /**
     * Applies the selected language typeface if GlobalUtils has one; failures are logged and leave
     * the font unchanged.
     */
    public void setLocalizationFont(TextView tv) {
        try {
            if (GlobalUtils.getInstance().getSelectedLangTypeFace() != null) {
                tv.setTypeface(GlobalUtils.getInstance().getSelectedLangTypeFace());
            }
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }
}
