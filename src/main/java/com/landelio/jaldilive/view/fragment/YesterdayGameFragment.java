/*
 * Hosts a leaderboard layout whose data request and display are handled by
 * YesterdaysLeaderboardViewModel, built from the host context and the inflated binding. Unlike the
 * gifter and streamer screens, it loads once per view creation and not on each resume.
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

import com.landelio.jaldilive.databinding.FragmentLeaderboardBinding;
import com.landelio.jaldilive.viewmodel.YesterdaysLeaderboardViewModel;

public class YesterdayGameFragment extends Fragment {

    public YesterdaysLeaderboardViewModel viewModel;
    private Context mContext;
    private FragmentLeaderboardBinding fragmentBinding;

    /**
     * Called from onViewCreated, once mContext from onAttach and the binding from onCreateView are
     * both set; the fetch starts right after construction, with no page or period state to reset.
     */
    private void init() {
        viewModel = new YesterdaysLeaderboardViewModel(mContext, fragmentBinding);
        viewModel.getGameLeaderboardApi();
    }

    public static YesterdayGameFragment newInstance() {
        Bundle args = new Bundle();
        YesterdayGameFragment fragment = new YesterdayGameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentBinding = FragmentLeaderboardBinding.inflate(inflater, container, false);
        return fragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }
}
