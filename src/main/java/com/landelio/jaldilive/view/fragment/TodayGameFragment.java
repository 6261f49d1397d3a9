/*
 * Shows today's game leaderboard. init builds a TodaysLeaderboardModel from the context and
 * binding, finds tv_timer in the host activity's layout rather than the fragment's own, and passes
 * it to the leaderboard request. onDestroyView cancels the view model's cdt so it stops once the
 * view is gone.
 */
package com.landelio.jaldilive.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.databinding.FragmentLeaderboardBinding;
import com.landelio.jaldilive.viewmodel.TodaysLeaderboardModel;

public class TodayGameFragment extends Fragment {
    private Context mContext;
    public TodaysLeaderboardModel viewModel;
    private FragmentLeaderboardBinding fragmentBinding;


    public TextView tvTimer;


    private void init() {
        this.viewModel = new TodaysLeaderboardModel(mContext, fragmentBinding);
        // Searched in the activity's view tree, so the host layout must contain tv_timer.
        // Otherwise null is passed on.
        tvTimer = getActivity().findViewById(R.id.tv_timer);
        viewModel.getGameLeaderboardApi(tvTimer);


    }


    /**
     * Creates the fragment with an empty arguments bundle, since it takes no parameters.
     */
    public static TodayGameFragment newInstance() {
        Bundle args = new Bundle();
        TodayGameFragment fragment = new TodayGameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.fragmentBinding = FragmentLeaderboardBinding.inflate(inflater, container, false);
        return fragmentBinding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both null checks cover a view destroyed before init ran or before cdt was set.
        if (viewModel != null && viewModel.cdt != null)
            viewModel.cdt.cancel();
    }
}
