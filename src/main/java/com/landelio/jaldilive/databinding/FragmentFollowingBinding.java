/*
 * Binds the fragment_following layout, whose root is a SwipeRefreshLayout, to final typed fields.
 * The inflate overloads create the tree and pass its root to bind. bind checks the required
 * children in a fixed order and throws a NullPointerException for the first one missing. The root
 * is reachable both through getRoot and through swipeRefresh. The view under lay_no_data is kept
 * as a nested LayoutNotLoggedinBinding rather than as a plain view.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.landelio.jaldilive.R;

public final class FragmentFollowingBinding implements ViewBinding {
    /**
     * Same object as swipeRefresh; both are taken from the root passed to bind.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final CardView card;

    /**
     * Holds a nested binding built in bind from the view under lay_no_data, not that view itself.
     */
    @NonNull
    public final LayoutNotLoggedinBinding layNoData;

    @NonNull
    public final NestedScrollView nestedScroll;

    @NonNull
    public final ContentLoadingProgressBar progress;

    @NonNull
    public final RecyclerView rvList;

    /**
     * Not looked up by ID: it is the root itself, so it cannot be missing.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView tvNostreamer;

    @NonNull
    public final LoopingViewPager viewpager;

    /**
     * Only bind calls this, after every lookup has succeeded, so each argument is non-null.
     */
    private FragmentFollowingBinding(@NonNull SwipeRefreshLayout rootView, @NonNull CardView card,
            @NonNull LayoutNotLoggedinBinding layNoData, @NonNull NestedScrollView nestedScroll,
            @NonNull ContentLoadingProgressBar progress, @NonNull RecyclerView rvList,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvNostreamer,
            @NonNull LoopingViewPager viewpager) {
        this.rootView = rootView;
        this.card = card;
        this.layNoData = layNoData;
        this.nestedScroll = nestedScroll;
        this.progress = progress;
        this.rvList = rvList;
        this.swipeRefresh = swipeRefresh;
        this.tvNostreamer = tvNostreamer;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFollowingBinding inflate(@NonNull LayoutInflater inflater) {
        // No container and no attaching, so the root's layout parameters are not resolved against
        // any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFollowingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is fixed to false; the parent only lets the inflater build layout parameters for
        // the root.
        View root = inflater.inflate(R.layout.fragment_following, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is attached before binding, so if bind throws, the view stays inside parent.
        return bind(root);
    }

    @NonNull
    public static FragmentFollowingBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the missing view; only the first
        // missing one is reported.
        missingId: {
            id = R.id.card;
            CardView card = rootView.findViewById(id);
            if (card == null) {
                break missingId;
            }

            id = R.id.lay_no_data;
            View layNoData = rootView.findViewById(id);
            if (layNoData == null) {
                break missingId;
            }
            // Wrapped only after the null check, so the nested bind always gets a real view.
            LayoutNotLoggedinBinding binding_layNoData = LayoutNotLoggedinBinding.bind(layNoData);

            id = R.id.nested_scroll;
            NestedScrollView nestedScroll = rootView.findViewById(id);
            if (nestedScroll == null) {
                break missingId;
            }

            id = R.id.progress;
            ContentLoadingProgressBar progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            // The root cast sits between lookups, so a root of the wrong type throws
            // ClassCastException before tv_nostreamer and viewpager are checked.
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

            id = R.id.tv_nostreamer;
            TextView tvNostreamer = rootView.findViewById(id);
            if (tvNostreamer == null) {
                break missingId;
            }

            id = R.id.viewpager;
            LoopingViewPager viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }

            // All lookups succeeded. The root is cast again for rootView, which gives the same
            // object as swipeRefresh.
            return new FragmentFollowingBinding((SwipeRefreshLayout) rootView, card,
                    binding_layNoData, nestedScroll, progress, rvList, swipeRefresh, tvNostreamer,
                    viewpager);
        }
        // For example, a missing tv_nostreamer gives "Missing required view with ID:
        // com.landelio.jaldilive:id/tv_nostreamer".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
