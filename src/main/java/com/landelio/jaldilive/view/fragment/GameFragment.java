/*
 * Shows the game screen. When the view is created, init logs a screen event and creates a
 * GameFragmentViewModel from the context and binding. init then starts the banner and game list
 * loads once. Pause and resume stop and restart the banner pager's auto-scroll.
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

import com.landelio.jaldilive.common.JaldiLiveApplication;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.FragmentGameBinding;
import com.landelio.jaldilive.viewmodel.GameFragmentViewModel;

public class GameFragment extends Fragment {
    private Context mContext;
    private FragmentGameBinding fragmentBinding;
    public GameFragmentViewModel viewModel ;

    /**
     * Initialize the viewModel and load the banners and the game list
     */
    private void init() {
        try {
            // Any exception while logging the screen event, such as null user details, is
            // swallowed so the loads below still start.
            JaldiLiveApplication.getEventTracking().UiClicked(SingletonUserInfo.getInstance().getUserDetails().id,"Game", SingletonUserInfo.getInstance().getUserDetails().country, SingletonUserInfo.getInstance().getUserDetails().mobile,SingletonUserInfo.getInstance().getUserDetails().gender);
        }catch (Exception e){ }
        // The view model needs both the context from onAttach and the binding from onCreateView,
        // so init runs only from onViewCreated.
        viewModel = new GameFragmentViewModel(mContext,fragmentBinding);
        // Banners and games are each fetched once per view creation; resuming does not reload
        // them.
        viewModel.getBanners();
        viewModel.getGameListApi();
    }

    /**
     * Context passing through the onAttach method
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Saved so init can hand it to the view model.
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentBinding = FragmentGameBinding.inflate(inflater, container, false);
        return fragmentBinding.getRoot();
    }

    /**
     * pause the banner scroll when the fragment pauses.
     */
    @Override
    public void onPause() {
        // Stops banner auto-scroll before the superclass pause; onResume starts it again.
        fragmentBinding.viewpager.pauseAutoScroll();
        super.onPause();
    }

    /**
     * resume the banner scroll when the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Restarts the auto-scroll that onPause stopped, after the superclass resume.
        fragmentBinding.viewpager.resumeAutoScroll();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }
}
