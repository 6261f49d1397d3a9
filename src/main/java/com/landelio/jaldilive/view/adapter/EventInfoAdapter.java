package com.landelio.jaldilive.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.model.EventInfoModel;

import java.util.ArrayList;

/**
 * List rows that show an event entry's type and ratio value side by side.
 */
public class EventInfoAdapter extends ArrayAdapter<EventInfoModel> {

    public EventInfoAdapter(Context context, ArrayList<EventInfoModel> infoModels) {
        // Passes resource 0 because getView inflates item_event_info_tabular itself.
        super(context, 0, infoModels);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_event_info_tabular, parent, false);
        }
        // Lookup view for data population
        TextView tv_type = (TextView) convertView.findViewById(R.id.tv_type);

        TextView tv_ratio = (TextView) convertView.findViewById(R.id.tv_ratio);
        // Populate the data into the template view using the data object
        tv_type.setText(getItem(position).type);
        tv_ratio.setText(getItem(position).ratioValue);
        // Return the completed view to render on screen
        return convertView;
    }
}
