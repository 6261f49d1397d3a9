/*
 * Shows countries with a flag, a name, a live stream count and a checkbox, and filters them by
 * name. countryList is the source, and duplicateList holds the rows actually displayed. filterList
 * rebuilds duplicateList from countryList, and all binding reads duplicateList. Checking a box
 * removes that country from countryList and reports it to the CountryFilterItemClick listener, so
 * the country drops out of later filter results.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.interfaces.CountryFilterItemClick;
import com.landelio.jaldilive.model.CountryFilterDataBean;
import com.landelio.jaldilive.utils.ImageUtils;

import java.util.ArrayList;

public class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.ViewHolder> {

    public Context context;
    public ArrayList<CountryFilterDataBean> countryList;
    public ArrayList<CountryFilterDataBean> duplicateList;
    public CountryFilterItemClick itemClick;

    public CountryListAdapter(Context context, ArrayList<CountryFilterDataBean> countryList, CountryFilterItemClick categoryselectionInterface) {
        this.context = context;
        this.countryList = countryList;
        this.itemClick = categoryselectionInterface;
        duplicateList = new ArrayList<>();
        duplicateList.addAll(countryList);
    }

    /**
     * An empty query restores every country. Otherwise the match is a case-insensitive substring
     * test against the trimmed query, so " in " keeps names such as "India" and "Finland". A null
     * text throws.
     */
    public void filterList(String text) {
        if (text.equals("") || text.length() == 0) {
            duplicateList.clear();
            duplicateList.addAll(countryList);
            notifyDataSetChanged();
        } else {
            duplicateList.clear();
            //filtering the list data based on the query string character typed
            for (int i = 0; i < countryList.size(); i++) {
                if (countryList.get(i).name.toUpperCase().contains(text.toUpperCase().trim())) {
                    duplicateList.add(countryList.get(i));
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return duplicateList == null ? 0 : duplicateList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.tvCountryName.setText(duplicateList.get(position).name);
        // Concatenating with "" turns the count into text for setText.
        holder.tvLiveCount.setText(duplicateList.get(position).livestreamCount+"");
        ImageUtils.loadNonProfileImage(holder.imgCountryFlag, duplicateList.get(position).flag);

        // The old listener is removed before the box is reset, so setChecked(false) on a recycled
        // holder does not fire a callback for another country. Every bind shows the box unchecked.
        holder.chkCountry.setOnCheckedChangeListener(null);
        holder.chkCountry.setChecked(false);
        holder.chkCountry.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Removing from countryList leaves duplicateList unchanged, so the row stays
                // visible until the next filterList call. If the captured position is no longer a
                // valid index into duplicateList, the IndexOutOfBoundsException is swallowed and
                // the change is ignored.
                try {
                    if (b) {
                        countryList.remove((duplicateList.get(position)));
                        itemClick.clickOnRecommendedItem(duplicateList.get(position),b, position);
                    } else {
                        itemClick.clickOnRecommendedItem(duplicateList.get(position),b, position);
                    }
                } catch (IndexOutOfBoundsException e) {
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_country_filter, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgCountryFlag;
        public TextView tvCountryName,tvLiveCount;
        public CheckBox chkCountry;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgCountryFlag = itemView.findViewById(R.id.img_country_flag);
            chkCountry = itemView.findViewById(R.id.chk_country);
            tvCountryName = itemView.findViewById(R.id.tv_country_name);
            tvLiveCount = itemView.findViewById(R.id.tv_live_count);
        }
    }
}
