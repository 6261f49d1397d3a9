/*
 * A spinner adapter over KYC required-document entries that shows each entry's name field in
 * black, in both the closed spinner and its dropdown. ArrayAdapter still creates the TextView from
 * textViewResourceId; only the text and colour are then replaced, so the item's toString is not
 * shown. The count and items come from the same list given to the superclass.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.landelio.jaldilive.model.RequiredDocsModel;

import java.util.List;

public class KycDocAdapter extends ArrayAdapter<RequiredDocsModel.SuccessBean.DataBean.KycRequiredFieldsBean> {

    // Your sent context
    private Context context;
    // Your custom values for the spinner
    private List<RequiredDocsModel.SuccessBean.DataBean.KycRequiredFieldsBean> values;

    public KycDocAdapter(Context context, int textViewResourceId,
                         List<RequiredDocsModel.SuccessBean.DataBean.KycRequiredFieldsBean> values) {
        // The layout behind textViewResourceId must produce a TextView, because both view methods
        // cast the superclass result to TextView.
        super(context, textViewResourceId, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public int getCount(){
        return values.size();
    }

    @Override
    public RequiredDocsModel.SuccessBean.DataBean.KycRequiredFieldsBean getItem(int position){
        return values.get(position);
    }

    @Override
    public long getItemId(int position){
        // The item id is simply the position.
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView label = (TextView) super.getDropDownView(position, convertView, parent);
        label.setTextColor(Color.BLACK);
        // Show the document name of the item at this position
        label.setText(values.get(position).name);

        return label;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView label = (TextView) super.getView(position, convertView, parent);
        label.setTextColor(Color.BLACK);

        // Show the document name of the item at this position
        label.setText(values.get(position).name);


        return label;
    }
}
