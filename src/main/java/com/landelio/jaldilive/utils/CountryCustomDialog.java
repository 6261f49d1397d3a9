/*
 * Shows countries in a RecyclerView and narrows them as the user types. Every text change calls
 * filter, which rebuilds shown from the full list passed to the constructor and refreshes the
 * adapter. The adapter reads only shown, so its positions always index that list. Tapping a row
 * hands that country object to the ClickItemPosition listener.
 */
package com.landelio.jaldilive.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.jaldilive.databinding.DialogCountryBinding;
import com.landelio.jaldilive.databinding.ItemsSpinnerViewsBinding;
import com.landelio.jaldilive.interfaces.ClickItemPosition;
import com.landelio.jaldilive.model.CountryDataModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Country picker (dialog_country): a search field over the country list. A tapped country goes to
 * the listener, which dismisses the dialog.
 */
public class CountryCustomDialog extends Dialog {

    /**
     * Never changed here; filter reads it on each call.
     */
    private final ArrayList<CountryDataModel.SuccessBean.DataBean> countries;
    /** The rows shown: countries whose name or dialling code contains the search text. */
    private final ArrayList<CountryDataModel.SuccessBean.DataBean> shown = new ArrayList<>();
    private final ClickItemPosition listener;
    private final CountryAdapter adapter = new CountryAdapter();

    public CountryCustomDialog(Context context, ArrayList<CountryDataModel.SuccessBean.DataBean> countries, ClickItemPosition listener) {
        super(context);
        this.countries = countries;
        this.listener = listener;
        // Must come before setContentView, since a window feature cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogCountryBinding binding = DialogCountryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.rcvCountryList.setLayoutManager(new LinearLayoutManager(context));
        binding.rcvCountryList.setAdapter(adapter);
        binding.editCountry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        // Fills shown with every country before any typing, because contains with an empty query
        // is true for each one.
        filter("");
    }

    private void filter(String text) {
        // Trimmed and lowercased with Locale.ROOT so that case-insensitive matching does not
        // depend on the device locale; the dialling code is compared without lowercasing.
        String query = text.trim().toLowerCase(Locale.ROOT);
        // Clearing first keeps a country from appearing twice across successive searches.
        shown.clear();
        for (CountryDataModel.SuccessBean.DataBean country : countries) {
            if (country.name.toLowerCase(Locale.ROOT).contains(query) || country.code.contains(query)) {
                shown.add(country);
            }
        }
        // A full refresh, as the whole list may change on each keystroke.
        adapter.notifyDataSetChanged();
    }

    private class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ItemsSpinnerViewsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            CountryDataModel.SuccessBean.DataBean country = shown.get(position);
            holder.binding.txtTitle.setText(country.name);
            holder.binding.txtTitleCode.setText(country.code);
            ImageUtils.loadNonProfileImage(holder.binding.imgFlags, country.flag);
            // The lambda captures this row's country, so a recycled holder gets a new listener at
            // each bind and a click always reports the country now shown.
            holder.binding.getRoot().setOnClickListener(v -> listener.clickOnItem(country));
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final ItemsSpinnerViewsBinding binding;

            private ViewHolder(ItemsSpinnerViewsBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
