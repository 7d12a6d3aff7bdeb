/*
 * Holds the year, category and quantity text views and the clickable row layout of one
 * FAndVAllDataAdapter row. It applies the selected language typeface to the three text views once,
 * when the holder is created.
 */
package com.renvenix.ma.maapplicationfinalAmul.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;

class FandVAllDataViewHolder extends RecyclerView.ViewHolder {

    TextView tvYear,tvCategory,tvQuantity;
    /**
     * Row container that FAndVAllDataAdapter attaches the click handler to.
     */
    LinearLayout llFandVDataList;

    public FandVAllDataViewHolder(View rootView) {
        super(rootView);

        tvYear = rootView.findViewById(R.id.tvYear);
        tvCategory = rootView.findViewById(R.id.tvCategory);
        tvQuantity = rootView.findViewById(R.id.tvQuantity);
        llFandVDataList=rootView.findViewById(R.id.llFandVDataList);

        // Fonts are applied here rather than on bind, so each holder sets them once however often
        // it is rebound.
        try {
            setLocalizationFont(tvYear);
            setLocalizationFont(tvCategory);
            setLocalizationFont(tvQuantity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**Applies the typeface of the selected language, if one is set.*/

    public void setLocalizationFont(TextView tv) {

        // Any failure while getting or applying the typeface is logged through GlobalUtils, and
        // the view keeps its current font.
        try {
            if (GlobalUtils.getInstance().getSelectedLangTypeFace() != null) {
                tv.setTypeface(GlobalUtils.getInstance().getSelectedLangTypeFace());
            }
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }

    }

}
