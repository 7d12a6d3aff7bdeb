/*
 * Builds language picker rows. The base class sets each radio's checked state, then this class
 * applies the culture's own typeface when one exists and shows the culture name, so each language
 * is drawn in the font tied to that culture.
 */
package com.renvenix.ma.maapplicationfinalAmul.adapter;

import android.content.Context;

import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.Culture;

import java.util.ArrayList;

public class LanguageAdapter extends RadioAdapter<Culture> {

    public LanguageAdapter(Context mContext, ArrayList<Culture> mItems) {
        super(mContext, mItems);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Culture c = mItems.get(position);
        if (GlobalUtils.getInstance().getLocalizedTypeFace(c) != null) {
            holder.mRadio.setTypeface(GlobalUtils.getInstance().getLocalizedTypeFace(c));
        }


        holder.mRadio.setText(mItems.get(position).getcName());
    }
}
