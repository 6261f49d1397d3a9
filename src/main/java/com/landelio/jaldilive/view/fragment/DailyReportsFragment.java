/*
 * Inflates the daily layout in onCreateView, then in onViewCreated builds a DailyViewModel from
 * the context saved in onAttach and that binding, and asks it for the stream stats. The fragment
 * lifecycle runs onAttach, then onCreateView, then onViewCreated, so both fields are set before
 * the view model needs them. A view model is built each time the view is created, so a recreated
 * view loads the data again.
 */
package com.landelio.jaldilive.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.landelio.jaldilive.databinding.FragmentDailyBinding;
import com.landelio.jaldilive.viewmodel.DailyViewModel;

/**
 * Stream-stats page with the daily metrics. Data loads once, when the view is created.
 */
public class DailyReportsFragment extends Fragment {
    /**
     * Saved in onAttach because the view model is built later, in onViewCreated, and needs a
     * context.
     */
    private Context mContext;
    public DailyViewModel viewModel;
    private FragmentDailyBinding fragmentBinding;

    /**
     * Takes no arguments; the page needs none.
     */
    public static DailyReportsFragment newInstance() {
        return new DailyReportsFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        fragmentBinding = FragmentDailyBinding.inflate(inflater, container, false);
        return fragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so fragmentBinding already holds the inflated views.
        viewModel = new DailyViewModel(mContext, fragmentBinding);
        viewModel.getStreamStatsApi();
    }
}
