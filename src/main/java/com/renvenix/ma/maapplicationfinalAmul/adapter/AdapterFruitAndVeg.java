/*
 * Lists fruit and vegetable items as checkbox rows, each with a quantity field that is enabled
 * only while its row is checked. The check state and quantity are kept on the FandVItemData
 * objects of the caller's list. One TextWatcher per view holder is pointed at the bound position
 * on each bind and writes every edit into that item's qty. A checkbox click flips isChecked,
 * resets qty to 0, empties the field and notifies ItemClickListener.
 */
package com.renvenix.ma.maapplicationfinalAmul.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.model.FandVItemData;
import com.renvenix.ma.maapplicationfinalAmul.util.InputFilterMinMax;

import java.util.List;

public class AdapterFruitAndVeg extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list, changed in place by binds, clicks and the watcher.
     */
    private List<FandVItemData> list;
    private ItemClickListener itemClickListener;
    private Context context;
    private boolean isEditTextClicked=false;

    /**
     * Sets only the list; checkbox clicks call itemClickListener, so rows that can be toggled need
     * the three-argument constructor.
     */
    public AdapterFruitAndVeg(List<FandVItemData> list) {
        this.list = list;
    }
    public AdapterFruitAndVeg(Context context,List<FandVItemData> list,ItemClickListener clickListener) {
        this.list = list;
        this.itemClickListener = clickListener;
        this.context=context;
    }

    public interface ItemClickListener {
        public void onItemChecked(int position,FandVItemData item);
        public void onItemUnChecked(int position,FandVItemData item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_fnv_item_raw, parent, false);
        // One watcher per holder, added once in the holder constructor and retargeted on bind, so
        // binds never attach further watchers to the field.
        return new FandVDataViewHolder(rootView, new MyCustomEditTextListener());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mholder, int position) {

        try {

            final FandVDataViewHolder viewHolder = (FandVDataViewHolder) mholder;
            final FandVItemData fandVItemData = list.get(position);
            viewHolder.cbItemName.setText(fandVItemData.getItemName());
            // Retargets the watcher before the setText calls below, which fire it; otherwise the
            // text set here would be stored on the row this holder showed before.
            viewHolder.myCustomEditTextListener.updatePosition(position);

            // Every view property is set in both branches because a recycled holder keeps the
            // state of the row it showed last.
            if (fandVItemData.isChecked){
                viewHolder.cbItemName.setChecked(true);
                viewHolder.edtItemValue.setEnabled(true);
                // The qty is turned into text, e.g. 3 gives "3", which the watcher parses back
                // into the same item.
                viewHolder.edtItemValue.setText(fandVItemData.getQty() + "");
            }else {
                viewHolder.cbItemName.setChecked(false);
                viewHolder.edtItemValue.setEnabled(false);
                viewHolder.edtItemValue.setText("");
            }

            viewHolder.cbItemName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The checkbox has already toggled when onClick runs, so this reads the new
                    // state.
                    if (viewHolder.cbItemName.isChecked()){
                        viewHolder.edtItemValue.setEnabled(true);
                        fandVItemData.isChecked = true;
                        list.set(position,fandVItemData);
                    }else {
                        viewHolder.edtItemValue.setEnabled(false);
                        fandVItemData.isChecked = false;
                        list.set(position,fandVItemData);
                    }
                    if (list.get(position).isChecked){
                        if (!TextUtils.isEmpty(viewHolder.edtItemValue.getText().toString()))
                            fandVItemData.setQty(Integer.parseInt(viewHolder.edtItemValue.getText().toString().trim()));
                        // A newly checked item leaves this block with qty 0 and an empty field.
                        fandVItemData.setQty(0);

                        viewHolder.edtItemValue.setText("");
                        itemClickListener.onItemChecked(position,fandVItemData);
                    }else {
                        // Unchecking drops the quantity, so an unchecked item is left with qty 0.
                        fandVItemData.setQty(0);
                        viewHolder.edtItemValue.setText("");
                        itemClickListener.onItemUnChecked(position,fandVItemData);
                    }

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
        // The position doubles as the id, so ids shift when items move.
        return position;
    }

    class FandVDataViewHolder extends RecyclerView.ViewHolder {

        CheckBox cbItemName;
        EditText edtItemValue;
        public MyCustomEditTextListener myCustomEditTextListener;

        /**
         * Wires up the views and the watcher; the enabled state taken from the inflated checkbox
         * is replaced on every bind.
         */
        public FandVDataViewHolder(View rootView, MyCustomEditTextListener myCustomEditTextListener) {
            super(rootView);

            cbItemName = rootView.findViewById(R.id.cbItemName);
            edtItemValue = rootView.findViewById(R.id.edtItemValue);
            // The bounds 1 and 999999 go to InputFilterMinMax, applied once per holder.
            edtItemValue.setFilters(new InputFilter[]{new InputFilterMinMax("1", "999999")});
            this.myCustomEditTextListener=myCustomEditTextListener;
            edtItemValue.addTextChangedListener(myCustomEditTextListener);
            if (cbItemName.isChecked()){
                edtItemValue.setEnabled(true);
            }else {
                edtItemValue.setEnabled(false);
            }

        }
    }

    private class MyCustomEditTextListener implements TextWatcher {
        private int position;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Text that Constant.validateString accepts is parsed as an int, e.g. "40" stores 40;
            // any other text stores 0.
            if (Constant.validateString(s.toString())){
                list.get(position).setQty(Integer.parseInt(s.toString()));
            }else {
                list.get(position).setQty(0);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        /**
         * Called from onBindViewHolder so the watcher writes into the row its holder now shows.
         */
        public void updatePosition(int position) {
            this.position = position;
        }
    }

}
