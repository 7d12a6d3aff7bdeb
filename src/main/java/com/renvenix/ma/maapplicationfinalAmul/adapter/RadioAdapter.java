/*
 * Base for single-choice lists of Culture items drawn with item_language_select. The selection is
 * kept as a culture id, not a row index. It starts from the global selected language id, binding
 * checks the radio whose id matches, and a click stores the new id, makes it the global language
 * and redraws every row so the old choice clears. Subclasses add the row text.
 */
package com.renvenix.ma.maapplicationfinalAmul.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.Culture;
import com.renvenix.ma.maapplicationfinalAmul.view.AppRadioButton;

import java.util.ArrayList;

public abstract class RadioAdapter<T> extends RecyclerView.Adapter<RadioAdapter<T>.ViewHolder> {

    public ArrayList<Culture> mItems;
    /**
     * Holds a culture id despite its name; the -1 start value is replaced by the global id in the
     * constructor.
     */
    public int mSelectedItem = -1;
    private Context mContext;

    public RadioAdapter(Context mContext, ArrayList<Culture> mItems) {
        this.mContext = mContext;
        this.mItems = mItems;
        mSelectedItem = GlobalUtils.getInstance().getSelectedLanguageId();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (mSelectedItem == mItems.get(position).getcId()) {
            holder.mRadio.setChecked(true);
        } else {
            holder.mRadio.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public RadioAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_language_select, parent, false);
        return new ViewHolder(v, viewType);
    }

    /**
     * Applies the global language typeface when one is selected and logs any error instead of
     * throwing.
     */
    public void setLocalizationFont(TextView v) {
        try {
            if (GlobalUtils.getInstance().getSelectedLangTypeFace() != null) {
                v.setTypeface(GlobalUtils.getInstance().getSelectedLangTypeFace());
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public AppRadioButton mRadio;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            this.mRadio = itemView.findViewById(R.id.rbLanguage);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // getAdapterPosition is -1 when the row is no longer bound, so get throws
                        // and the catch only logs the message.
                        Culture item = mItems.get(getAdapterPosition());
                        mSelectedItem = item.getcId();
                        GlobalUtils.getInstance().setSelectedLanguage(item);
                        // Rebinds every row rather than just the two that changed, because the
                        // holder does not know which row was checked before.
                        notifyItemRangeChanged(0, mItems.size());
                    } catch (Exception e) {
                        GlobalUtils.getInstance().log("RadioAdapter", e.getMessage());
                    }
                }
            };
            mRadio.setOnClickListener(listener);

        }

    }
}
