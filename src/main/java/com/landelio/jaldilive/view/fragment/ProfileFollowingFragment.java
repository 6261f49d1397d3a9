/*
 * Shows one title line from a ProfileFollowFragViewModel, using the same fragment_followers layout
 * as the follower tab. onCreate gives the view model the section number taken from the arguments
 * that newInstance set, and the view observes its text.
 */
package com.landelio.jaldilive.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.viewmodel.ProfileFollowFragViewModel;

public class ProfileFollowingFragment extends Fragment {
    private static final String ARG_SECTION_NUMBER = "section_number";

    private ProfileFollowFragViewModel profileFollowFragViewModel;
    public static final int DEFAULT_INDEX = 0;

    /**
     * The section number goes into the arguments bundle so it is still there when the framework
     * recreates the fragment.
     */
    public static ProfileFollowingFragment newInstance(int sectionNumber) {
        ProfileFollowingFragment fragment = new ProfileFollowingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.profileFollowFragViewModel = new ViewModelProvider.NewInstanceFactory().create(ProfileFollowFragViewModel.class);

        // Without arguments the index is 1, not DEFAULT_INDEX.
        int index = 1;
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_SECTION_NUMBER);
        }

        profileFollowFragViewModel.setIndex(index);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_followers, container, false);
        final TextView textView = root.findViewById(R.id.tv_title);

        // Bound to the view lifecycle so the TextView is not updated after the view is destroyed.
        profileFollowFragViewModel.getText().observe(getViewLifecycleOwner(), text -> textView.setText(text));

        return root;
    }


}
