/*
 * Shows a single title line bound to a ProfileFollowFragViewModel. The section number stored by
 * newInstance is passed to the view model in onCreate, and onCreateView then observes the view
 * model's text and writes it into tv_title.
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

public class ProfileFollowerFragment extends Fragment {
    private static final String ARG_SECTION_NUMBER = "section_number";

    private ProfileFollowFragViewModel profileFollowFragViewModel;
    public static final int DEFAULT_INDEX = 0;

    /**
     * Storing the section number in the arguments bundle keeps it across framework recreation,
     * which onCreate then reads back.
     */
    public static ProfileFollowerFragment newInstance(int sectionNumber) {
        ProfileFollowerFragment fragment = new ProfileFollowerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.profileFollowFragViewModel = new ViewModelProvider.NewInstanceFactory().create(ProfileFollowFragViewModel.class);
        // When there are no arguments the index falls back to 1, not DEFAULT_INDEX.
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
        // Observing with the view lifecycle owner stops updates once the view is destroyed, even
        // if the fragment lives on.
        profileFollowFragViewModel.getText().observe(getViewLifecycleOwner(), text -> textView.setText(text));

        return root;
    }


}
