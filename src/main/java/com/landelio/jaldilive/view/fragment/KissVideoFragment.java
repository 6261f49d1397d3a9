package com.landelio.jaldilive.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.landelio.jaldilive.databinding.FragmentKissVideoBinding;
import com.landelio.jaldilive.viewmodel.KissVideoViewModel;

/**
 * The short-video (K.I.S.S) tab of Home: a vertical pager of videos. KissVideoViewModel loads
 * the feed, plays it through kohii and handles the page's buttons.
 */
public class KissVideoFragment extends Fragment {
    private Context mContext;
    private KissVideoViewModel viewModel;
    public FragmentKissVideoBinding binding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentKissVideoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh view model per view, as the other Home tabs do, so the feed starts again from
        // page 0 each time the tab is shown. Its set-up method registers this fragment with kohii
        // and loads the first page.
        viewModel = new ViewModelProvider.NewInstanceFactory().create(KissVideoViewModel.class);
        viewModel.KissVideoViewModel(this, mContext, binding);
    }
}
