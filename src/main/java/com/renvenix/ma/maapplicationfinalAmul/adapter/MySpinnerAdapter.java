/*
 * Spinner adapter over SpinnerItem values that shows each item's displayText instead of the
 * toString text the ArrayAdapter would set by default.
 */
package com.renvenix.ma.maapplicationfinalAmul.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvenix.ma.maapplicationfinalAmul.model.SpinnerItem;

import java.util.List;

public class MySpinnerAdapter extends ArrayAdapter<SpinnerItem> {

    List<SpinnerItem> data;
    Context context;

    public MySpinnerAdapter(Context _context, int _resource, List<SpinnerItem> _data) {
        super(_context, _resource, _data);
        data = _data;
        context=  _context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes the resource passed to the constructor is a plain TextView layout; the
        // text set by the base class is then overwritten.
        TextView v = (TextView) super.getView(position, convertView, parent);
        v.setText(data.get(position).displayText);
        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The open list is built the same way as the closed view, so both show displayText in the
        // same layout.
        TextView v = (TextView) super.getView(position, convertView, parent);
        v.setText(data.get(position).displayText);
        return v;
    }

}
