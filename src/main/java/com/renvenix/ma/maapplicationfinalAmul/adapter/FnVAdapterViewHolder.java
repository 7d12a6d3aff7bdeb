/*
 * Holds the year, category and quantity text views, the clickable row layout and the bottom view
 * of a dashboard row for FnVAdapter. It applies the selected language typeface to the three text
 * views when the holder is created.
 */
package com.renvenix.ma.maapplicationfinalAmul.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;

class FnVAdapterViewHolder extends RecyclerView.ViewHolder {

    TextView tvYear,tvCategory,tvQuantity;
    /**
     * Row layout that FnVAdapter attaches the click handler to.
     */
    LinearLayout linmain;
    /**
     * Bottom view that FnVAdapter shows only under the last row.
     */
    View viewbottom;
    public FnVAdapterViewHolder(View itemView) {
        super(itemView);
        tvYear = itemView.findViewById(R.id.tvYear);
        tvCategory = itemView.findViewById(R.id.tvCategory);
        tvQuantity = itemView.findViewById(R.id.tvQuantity);
        linmain=itemView.findViewById(R.id.linmain);
        viewbottom=itemView.findViewById(R.id.viewbottom);

        // Runs once per holder, so rebinding does not reapply fonts; a failure is caught so
        // construction still finishes.
        try {
            setLocalizationFont(tvYear);
            setLocalizationFont(tvCategory);
            setLocalizationFont(tvQuantity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Sets the typeface only when GlobalUtils has one for the selected language; otherwise the
     * layout's font stays, and errors are logged through GlobalUtils.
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
