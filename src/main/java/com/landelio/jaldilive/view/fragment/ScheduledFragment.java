/*
 * Shows banners and a schedule list that ScheduleViewModel loads into the binding. Each onResume
 * fetches both when the network is available, and otherwise shows a no-internet dialog and stops
 * the spinner. A swipe-to-refresh repeats both fetches. The banner pager's auto-scroll is paused
 * in onPause and resumed at the end of onResume.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.JaldiLiveApplication;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.FragmentScheduledBinding;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.viewmodel.ScheduleViewModel;

public class ScheduledFragment extends Fragment {
    public ScheduleViewModel viewModel;
    private Context mContext;
    public FragmentScheduledBinding binding;



    /**
     * Analytics call, with any exception swallowed, followed by creating the view model directly
     * from the context and binding.
     */
    private void init() {
        try {
            JaldiLiveApplication.getEventTracking().UiClicked(SingletonUserInfo.getInstance().getUserDetails().id, "Schedule", SingletonUserInfo.getInstance().getUserDetails().country,
                    SingletonUserInfo.getInstance().getUserDetails().mobile, SingletonUserInfo.getInstance().getUserDetails().gender);

        } catch (Exception e) {

        }

        // The view model receives the binding, so this must run after onCreateView. onViewCreated
        // guarantees that order.
        this.viewModel = new ScheduleViewModel(mContext, binding);

    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentScheduledBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // The spinner shows before the first load in onResume. This class turns it off only when offline.
        binding.swipeRefresh.setRefreshing(true);
        binding.swipeRefresh.setEnabled(true);
        // A pull re-requests both the banners and the schedule without checking the network first.
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.getBanners();
                viewModel.getScheduleList();
            }
        });
    }


    @Override
    public void onPause() {
        // Paired with binding.viewpager.resumeAutoScroll() at the end of onResume.
        binding.viewpager.pauseAutoScroll();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without a connection neither fetch is made, so the spinner switched on in onViewCreated
        // has to be stopped here.
        if (Utils.isNetworkAvailable(getContext())) {
            viewModel.getBanners();
            viewModel.getScheduleList();
        } else {
            Utils.showNoInternetDialog(getContext(), getContext().getString(R.string.str_no_Internet));
            binding.swipeRefresh.setRefreshing(false);

        }
        // Runs on both branches, so auto-scroll resumes even when offline.
        binding.viewpager.resumeAutoScroll();
    }


}
