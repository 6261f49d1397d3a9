/*
 * Supplies the rows of a RecyclerView used to pick countries: each row shows a country name, a
 * livestream count, a flag and a checkbox that mirrors the item's isChecked flag. Toggling a
 * checkbox passes the item, its new state and its position to CountryFilterItemClick. The adapter
 * never writes isChecked itself, so keeping the list in step is left to the callback. The list is
 * held by reference and may be null, which shows as an empty list.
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

public class UserCountryAdapter extends RecyclerView.Adapter<UserCountryAdapter.ViewHolder> {

    public Context context;
    public ArrayList<CountryFilterDataBean> countryList;
    public CountryFilterItemClick itemClick;

    public UserCountryAdapter(Context context, ArrayList<CountryFilterDataBean> countryList, CountryFilterItemClick itemClick) {
        this.context = context;
        this.countryList = countryList;
        this.itemClick = itemClick;
    }

    @NonNull
    @Override
    public UserCountryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_country_filter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserCountryAdapter.ViewHolder holder, int position) {

        holder.tvCountryName.setText(countryList.get(position).name);
        // Appending "" turns the numeric count into text for setText.
        holder.tvLiveCount.setText(countryList.get(position).livestreamCount + "");

        // A null or empty flag URL falls back to a bundled drawable, so recycled rows never keep
        // another country's flag.
        if (countryList.get(position).flag != null && !countryList.get(position).flag.equalsIgnoreCase("")) {
            ImageUtils.loadNonProfileImage(holder.imgCountryFlag, countryList.get(position).flag);
        } else {
            holder.imgCountryFlag.setImageDrawable(context.getDrawable(R.drawable.ic_ind_flag));
        }

        // The old listener is detached first and the new one is attached below, so neither reports this.
        holder.chkCountry.setOnCheckedChangeListener(null);
        // The box is set in both directions because a recycled holder keeps the checked state of
        // the row it showed before.
        if (countryList.get(position).isChecked) {
            holder.chkCountry.setChecked(true);
        } else {
            holder.chkCountry.setChecked(false);
        }

        holder.chkCountry.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches make the same call; any exception the callback throws is
                // swallowed, so the checkbox stays toggled even if the handler fails.
                try {
                    if (isChecked) {
                        itemClick.clickOnItem(countryList.get(position), isChecked, position);
                    } else {
                        itemClick.clickOnItem(countryList.get(position), isChecked, position);
                    }
                } catch (Exception error) {
                    // ignore listener failures
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached while the list is
        // null.
        if (countryList == null) {
            return 0;
        } else {
            return countryList.size();
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCountryName, tvLiveCount;
        public ImageView imgCountryFlag;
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
