/*
 * Binds the fragment_fan_feed layout, whose root is a RelativeLayout, to final typed fields.
 * inflate creates the tree and defers to bind. bind looks up seven required views in order and
 * stops at the first absent one with a NullPointerException carrying its resource name. The view
 * under lay_no_data is wrapped in its own nested binding rather than stored directly.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.widget.powerrefresh.PowerRefreshLayout;

public final class FragmentFanFeedBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView card;

    /**
     * Holds a nested LayoutNotLoggedinBinding built in bind from the view found under lay_no_data,
     * rather than that view itself.
     */
    @NonNull
    public final LayoutNotLoggedinBinding layNoData;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final ProgressBar progress;

    /**
     * Typed as the app's PowerRefreshLayout, so the view under refresh_layout must be of that
     * class for the assignment in bind to succeed.
     */
    @NonNull
    public final PowerRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvFanFeed;

    @NonNull
    public final LoopingViewPager viewpager;

    private FragmentFanFeedBinding(@NonNull RelativeLayout rootView, @NonNull CardView card,
            @NonNull LayoutNotLoggedinBinding layNoData, @NonNull NestedScrollView nestedScrollView,
            @NonNull ProgressBar progress, @NonNull PowerRefreshLayout refreshLayout,
            @NonNull RecyclerView rvFanFeed, @NonNull LoopingViewPager viewpager) {
        this.rootView = rootView;
        this.card = card;
        this.layNoData = layNoData;
        this.nestedScrollView = nestedScrollView;
        this.progress = progress;
        this.refreshLayout = refreshLayout;
        this.rvFanFeed = rvFanFeed;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFanFeedBinding inflate(@NonNull LayoutInflater inflater) {
        // No container and no attaching, so the root's layout parameters are not resolved against
        // any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFanFeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only helps build layout parameters for the root; attaching is left to the
        // check below.
        View root = inflater.inflate(R.layout.fragment_fan_feed, parent, false);
        // Attaching happens here rather than in the inflater, so a true attachToParent with a null
        // parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFanFeedBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id on the view just looked up, and only the first missing view is
        // reported; views after it are not checked.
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
            // Wrapped only after the null check, so the nested bind always receives a real view.
            LayoutNotLoggedinBinding binding_layNoData = LayoutNotLoggedinBinding.bind(layNoData);

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = rootView.findViewById(id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            PowerRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvFanFeed;
            RecyclerView rvFanFeed = rootView.findViewById(id);
            if (rvFanFeed == null) {
                break missingId;
            }

            id = R.id.viewpager;
            LoopingViewPager viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }

            // All seven lookups succeeded. A root that is not a RelativeLayout still fails at this
            // cast with ClassCastException.
            return new FragmentFanFeedBinding((RelativeLayout) rootView, card, binding_layNoData,
                    nestedScrollView, progress, refreshLayout, rvFanFeed, viewpager);
        }
        // For example, a missing rvFanFeed is reported as "Missing required view with ID:
        // com.landelio.jaldilive:id/rvFanFeed".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
