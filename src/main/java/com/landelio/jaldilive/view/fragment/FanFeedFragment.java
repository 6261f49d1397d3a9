/*
 * Shows the fan feed list through a FanFeedViewModel that init creates once the view exists,
 * giving it the context and binding before its own init runs. A pull-refresh layout with a circle
 * header and a footer drives loading. A pull down resets the page and list and then calls
 * getVipUsers. Reaching the end also calls getVipUsers, without a reset. In both cases the refresh
 * indicator is stopped after a fixed delay, not when the request finishes. The login button on the
 * empty layout flags a profile refresh and opens the mobile number screen.
 */
package com.landelio.jaldilive.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.landelio.jaldilive.databinding.FragmentFanFeedBinding;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.view.activity.MobileNumberActivity;
import com.landelio.jaldilive.viewmodel.FanFeedViewModel;
import com.landelio.jaldilive.widget.powerrefresh.CircleHeaderView;
import com.landelio.jaldilive.widget.powerrefresh.FootView;
import com.landelio.jaldilive.widget.powerrefresh.OnRefreshListener;

import java.util.ArrayList;

public class FanFeedFragment extends Fragment implements View.OnClickListener {
    private Context mContext;
    private FanFeedViewModel viewModel;
    public FragmentFanFeedBinding binding;
    public CustomPBar customPBar;

    public int visibleThreshold = 1;

    /**
     * For Setup Listener of views
     */
    private void init() {
        // NewInstanceFactory builds a new plain instance each time init runs.
        viewModel = new ViewModelProvider.NewInstanceFactory().create(FanFeedViewModel.class);
        // Context and binding must be handed over before viewModel.init, which runs next.
        viewModel.fanFeedViewModel(mContext,binding);
        viewModel.init();
        // Progress is shown before any data arrives.
        binding.progress.setVisibility(View.VISIBLE);

        binding.layNoData.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the global profile refresh flag before opening the mobile number screen, so
                // other code can reload the profile after login.
                AppConstants.REFRESH_PROFILE = true;
                startActivity(new Intent(mContext, MobileNumberActivity.class));
            }
        });

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onLoadMore() {
                /**
                 * @for get VIP Users List.
                 */
                viewModel.getVipUsers();
                // The load-more spinner stops after a fixed 1000 ms, whether or not getVipUsers
                // has returned.
                binding.refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.refreshLayout.stopRefresh(true, 300);
                    }
                }, 1000);
            }

            @Override
            public void onRefresh() {
                // The page goes back to 0, and fanFeed is replaced with an empty list only when it
                // is non-null; a null fanFeed stays null before the fetch.
                viewModel.currentPg = 0;
                if (viewModel.fanFeed != null) {
                    viewModel.fanFeed = new ArrayList<>();
                }
                    viewModel.getVipUsers();
                    // The refresh spinner stops after a fixed 1500 ms, whatever the request's
                    // state.
                    binding.refreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.refreshLayout.stopRefresh(true, 300);
                        }
                    }, 1500);
                 }

        });
        CircleHeaderView header = new CircleHeaderView(mContext);

        FootView footer = new FootView(mContext);

        binding.refreshLayout.addHeader(header);
        binding.refreshLayout.addFooter(footer);
        // Load-more fires automatically at the end of the list, while pull-to-refresh fires only
        // on a user gesture.
        binding.refreshLayout.setAutoLoadMore(true);
        binding.refreshLayout.setAutoRefresh(false);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored for init, the view model and the header and footer views.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFanFeedBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onClick(View v) {

    }
}
