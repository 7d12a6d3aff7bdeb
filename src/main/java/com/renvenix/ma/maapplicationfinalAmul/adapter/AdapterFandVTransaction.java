/*
 * Shows a checklist of fruit and vegetable transaction items, where each row pairs a checkbox with
 * a quantity field that is enabled only while the row is checked. The adapter keeps the caller's
 * list reference and changes its items in place. Each view holder owns one TextWatcher that is
 * pointed at the bound position on every bind, so typing writes the parsed quantity straight into
 * that list item. A checkbox click updates the item's isChecked flag, resets its quantity to 0,
 * clears the field and reports the row to ItemClickListener.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.FandVItemTransaction.LstFandVItemTransactionDetailAppItem;
import com.renvenix.ma.maapplicationfinalAmul.util.InputFilterMinMax;

import java.util.List;

public class AdapterFandVTransaction extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing data shared with the caller; the bind code, the click handler and the text watcher
     * all read and write items of this list by position.
     */
    private List<LstFandVItemTransactionDetailAppItem> list;
    private ItemClickListener itemClickListener;
    private Context context;

    /**
     * Checkbox clicks call itemClickListener, so this is the constructor to use when rows can be
     * toggled.
     */
    public AdapterFandVTransaction(Context context,List<LstFandVItemTransactionDetailAppItem> list,ItemClickListener clickListener) {
        this.list = list;
        this.itemClickListener = clickListener;
        this.context=context;
    }
    public AdapterFandVTransaction(Context context,List<LstFandVItemTransactionDetailAppItem> list) {
        this.list = list;
        this.context=context;
    }

    /**
     * Called after a checkbox click has already updated the item's isChecked flag and reset its
     * quantity to 0.
     */
    public interface ItemClickListener {
        public void onItemChecked(int position,LstFandVItemTransactionDetailAppItem item);
        public void onItemUnChecked(int position,LstFandVItemTransactionDetailAppItem item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_fnv_item_raw, parent, false);
        // Each holder gets its own watcher, added once in the holder constructor; binding only
        // retargets it, so repeated binds never add more watchers to the same field.
        return new FandVTransactionViewHolder(rootView, new MyCustomEditTextListener());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mholder, int position) {

        try {

            final FandVTransactionViewHolder viewHolder = (FandVTransactionViewHolder) mholder;
            final LstFandVItemTransactionDetailAppItem fandVItemTransaction = list.get(position);
            viewHolder.cbItemName.setText(fandVItemTransaction.getFandVItemName());
            // Must run before the setText calls below, because setText fires the watcher; without
            // retargeting first, the text would be stored on the item this recycled holder showed
            // before.
            viewHolder.myCustomEditTextListener.updatePosition(position);

            // Both branches set the checkbox, the enabled state and the text, because a recycled
            // holder keeps the state of its previous row; e.g. a holder from a checked row with
            // quantity 5, bound to an unchecked item, would otherwise still show 5.
            if (fandVItemTransaction.isChecked){
                viewHolder.cbItemName.setChecked(true);
                viewHolder.edtItemValue.setEnabled(true);

                // Concatenating with an empty string turns the quantity into text, e.g. 12 becomes
                // "12"; the watcher fired by setText parses it back into the same item.
                viewHolder.edtItemValue.setText(fandVItemTransaction.getQuantity() + "");
            }else {
                viewHolder.cbItemName.setChecked(false);
                viewHolder.edtItemValue.setEnabled(false);
                viewHolder.edtItemValue.setText("");
            }

            // A new click handler replaces the previous one on each bind and captures this bind's
            // position and item.
            viewHolder.cbItemName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The checkbox has already toggled itself when onClick runs, so isChecked here
                    // reads the new state.
                    if (viewHolder.cbItemName.isChecked()){
                        viewHolder.edtItemValue.setEnabled(true);
                        fandVItemTransaction.isChecked = true;
                        // Writes the same item object back at its position; the flag change
                        // already lives on that object.
                        list.set(position,fandVItemTransaction);
                    }else {
                        viewHolder.edtItemValue.setEnabled(false);
                        fandVItemTransaction.isChecked = false;
                        list.set(position,fandVItemTransaction);
                    }
                    if (list.get(position).isChecked){
                        if (!TextUtils.isEmpty(viewHolder.edtItemValue.getText().toString()))
                            fandVItemTransaction.setQuantity(Integer.parseInt(viewHolder.edtItemValue.getText().toString().trim()));
                        // After the row is checked, the stored quantity ends as 0 and the field is
                        // emptied, so the user starts from a blank quantity.
                        fandVItemTransaction.setQuantity(0);

                        viewHolder.edtItemValue.setText("");
                        // Reports the bind-time position and the updated item so the host can
                        // react to the new selection.
                        itemClickListener.onItemChecked(position,fandVItemTransaction);
                    }else {
                        // Unchecking discards any entered quantity before the host is told.
                        fandVItemTransaction.setQuantity(0);
                        viewHolder.edtItemValue.setText("");
                        itemClickListener.onItemUnChecked(position,fandVItemTransaction);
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
        // Ids are the row positions, so an item's id changes if the item moves within the list.
        return position;
    }

    /**
     * Holds the row's checkbox and quantity field, plus the watcher created for it in
     * onCreateViewHolder.
     */
    class FandVTransactionViewHolder extends RecyclerView.ViewHolder {

        CheckBox cbItemName;
        EditText edtItemValue;
        public MyCustomEditTextListener myCustomEditTextListener;

        public FandVTransactionViewHolder(View rootView, MyCustomEditTextListener myCustomEditTextListener) {
            super(rootView);

            cbItemName = rootView.findViewById(R.id.cbItemName);
            edtItemValue = rootView.findViewById(R.id.edtItemValue);

            // The initial enabled state follows the checkbox as inflated; onBindViewHolder
            // replaces it with the state from the item.
            if (cbItemName.isChecked()){
                edtItemValue.setEnabled(true);
            }else {
                edtItemValue.setEnabled(false);
            }
            this.myCustomEditTextListener=myCustomEditTextListener;

            // Passes the bounds 1 and 999999 to InputFilterMinMax for the quantity field; the
            // filter is set once per holder, not on each bind.
            edtItemValue.setFilters(new InputFilter[]{new InputFilterMinMax("1", "999999")});
            edtItemValue.addTextChangedListener(myCustomEditTextListener);

            try {
                // A failure while applying the font is caught, so holder creation still completes.
                setLocalizationFont(edtItemValue);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        /**Applies the typeface of the selected language, if one is set.*/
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

    /**
     * Writes every edit of the quantity field into the list item at the position last given by
     * updatePosition.
     */
    private class MyCustomEditTextListener implements TextWatcher {
        private int position;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Text that Constant.validateString accepts is parsed as an int, e.g. "250" stores
            // 250; any other text stores 0.
            if (Constant.validateString(s.toString())){
                list.get(position).setQuantity(Integer.parseInt(s.toString()));
            }else {
                list.get(position).setQuantity(0);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        public void updatePosition(int position) {
            this.position = position;
        }
    }

}
