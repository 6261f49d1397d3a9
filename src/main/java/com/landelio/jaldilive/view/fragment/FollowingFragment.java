/*
 * Shows the list of followed users and a banner pager, and a login prompt for users who are not
 * logged in. init logs the screen event, creates a FollowingViewModel from the context and
 * binding, and wires the prompt's login button. On every resume, login state is checked again:
 * content and prompt visibility are switched, and banners and the list are fetched when online.
 * Pull-to-refresh fetches only the list. onViewCreated runs init before attaching the refresh
 * listener, and onResume depends on the view model that init made.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.JaldiLiveApplication;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.FragmentFollowingBinding;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.MobileNumberActivity;
import com.landelio.jaldilive.viewmodel.FollowingViewModel;

public class FollowingFragment extends Fragment {
    private Context context;
    public FragmentFollowingBinding binding;
    public FollowingViewModel viewModel;


    /**
     * Initialize the viewModel and the login button listener
     *
     */
    private void init() {
        try {
        // Any failure while logging the screen event, such as null user details, is swallowed so
        // init still finishes.
        JaldiLiveApplication.getEventTracking().UiClicked(SingletonUserInfo.getInstance().getUserDetails().id,"Following", SingletonUserInfo.getInstance().getUserDetails().country,SingletonUserInfo.getInstance().getUserDetails().mobile, SingletonUserInfo.getInstance().getUserDetails().gender);
        }catch (Exception e){ }
        // Built directly from the context and binding rather than through a ViewModelProvider.
        viewModel = new FollowingViewModel(context,binding);
        binding.layNoData.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the login screen; when it closes, onResume checks login state again and
                // switches to content.
                startActivity(new Intent(context, MobileNumberActivity.class));
            }
        });
    }

    /***
     * Override OnAttach method to set up the initial context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for init, which passes it to the view model and uses it to open the login screen.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        binding  = FragmentFollowingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onPause() {
        binding.viewpager.pauseAutoScroll();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
       // Checked on each resume, so a user who logs in elsewhere sees content on return without
       // rebuilding the fragment.
       if(SingletonUserInfo.getInstance().checkUserLoggedin()) {
            if(Utils.isNetworkAvailable(getContext())) {
                viewModel.getBanners();
                viewModel.getFollowersList();
            } else
            {
                Utils.showNoInternetDialog(getContext(),getContext().getString(R.string.str_no_Internet));
            }
            // Content is shown to a logged-in user even when offline; only the fetch is replaced
            // by the no-internet dialog.
            binding.nestedScroll.setVisibility(View.VISIBLE);
            binding.layNoData.getRoot().setVisibility(View.GONE);
        } else {
           binding.nestedScroll.setVisibility(View.GONE);
           binding.layNoData.getRoot().setVisibility(View.VISIBLE);
        }
       // Banner auto-scroll resumes whether or not the user is logged in, matching the pause in
       // onPause.
       binding.viewpager.resumeAutoScroll();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        binding.swipeRefresh.setRefreshing(false);
        binding.swipeRefresh.setEnabled(true);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Unlike onResume, a pull refetches only the list, with no connectivity check and
                // no banner reload.
                viewModel.getFollowersList();
            }
        });
    }
}
