/*
 * Inflates its layout in onCreateView, then in onViewCreated builds a SummeryViewModel from the
 * context saved in onAttach and that binding, and asks it for the stream stats. It uses the same
 * FragmentDailyBinding layout as the daily page, and only the view model differs. The lifecycle
 * order sets both fields before the view model is built, and a recreated view builds a new one and
 * loads again.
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
import com.landelio.jaldilive.viewmodel.SummeryViewModel;

/**
 * Stream-stats page with the monthly summary. Data loads once, when the view is created.
 */
public class SummeryFragment extends Fragment {
    /**
     * Saved in onAttach because the view model is built later, in onViewCreated, and needs a
     * context.
     */
    private Context mContext;
    public SummeryViewModel viewModel;
    /**
     * The daily page's binding class, so both stats pages share one layout.
     */
    private FragmentDailyBinding fragmentBinding;

    public static SummeryFragment newInstance() {
        return new SummeryFragment();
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
        viewModel = new SummeryViewModel(mContext, fragmentBinding);
        viewModel.getStreamStatsApi();
    }
}
