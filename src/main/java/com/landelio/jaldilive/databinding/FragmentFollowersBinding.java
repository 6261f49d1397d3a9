/*
 * Holds the three views of the fragment_followers layout under a NestedScrollView root. inflate
 * builds the tree, and bind finds rv_followers, rv_suggestion and tv_title in that order. bind
 * throws a NullPointerException naming the first one that is absent.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class FragmentFollowersBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final RecyclerView rvFollowers;

    @NonNull
    public final RecyclerView rvSuggestion;

    @NonNull
    public final TextView tvTitle;

    private FragmentFollowersBinding(@NonNull NestedScrollView rootView,
            @NonNull RecyclerView rvFollowers, @NonNull RecyclerView rvSuggestion,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rvFollowers = rvFollowers;
        this.rvSuggestion = rvSuggestion;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFollowersBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so the root is left unattached and its layout parameters are
        // not resolved against a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFollowersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_followers, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFollowersBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so after a break it names the view that was not found;
        // later views are not checked.
        missingId: {
            id = R.id.rv_followers;
            RecyclerView rvFollowers = rootView.findViewById(id);
            if (rvFollowers == null) {
                break missingId;
            }

            id = R.id.rv_suggestion;
            RecyclerView rvSuggestion = rootView.findViewById(id);
            if (rvSuggestion == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all three views exist. The root must be a NestedScrollView, or
            // this cast throws ClassCastException.
            return new FragmentFollowersBinding((NestedScrollView) rootView, rvFollowers,
                    rvSuggestion, tvTitle);
        }
        // A missing rv_suggestion, for example, yields "Missing required view with ID:
        // com.landelio.jaldilive:id/rv_suggestion".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
