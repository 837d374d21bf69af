/*
 * A fixed SpinnerAdapter over an array of strings. Both the closed spinner view and each drop-down
 * row inflate a fresh layout and put the item text into android.R.id.text1. Item ids are
 * positions, and there is one view type.
 */
package com.elterix.transit.ui.feedback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.elterix.transit.ui.R;

public class FeedbackSpinnerAdapter implements SpinnerAdapter {
    private Context context;
    /**
     * Read by position in every method; getCount and getItem expect it to be non-null.
     */
    private String[] dataSource;

    public FeedbackSpinnerAdapter(Context context, String[] dataSource) {
        this.context = context;
        this.dataSource = dataSource;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored. There is no parent, so
        // the layout's root params are not applied.
        @SuppressLint("InflateParams") View ret = LayoutInflater.from(context).inflate(R.layout.transit_layout_spinner_item, null, false);
        TextView textView = ret.findViewById(android.R.id.text1);
        textView.setText(getItem(position));
        return ret;
    }

    @Override
    public int getCount() {
        return dataSource.length;
    }

    @Override
    public String getItem(int position) {
        return dataSource[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, e.g. item 3 has id 3.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed spinner uses transit_layout_spinner, not the drop-down row layout.
        @SuppressLint("InflateParams") View ret = LayoutInflater.from(context).inflate(R.layout.transit_layout_spinner, null);
        TextView textView = ret.findViewById(android.R.id.text1);
        // Position 0 keeps the layout's own text color, and any later selection is drawn in black.
        if(position > 0){
            textView.setTextColor(Color.BLACK);
        }
        textView.setText(getItem(position));
        return ret;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
