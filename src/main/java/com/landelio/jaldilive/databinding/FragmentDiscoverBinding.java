/*
 * Gives typed access to the views of the fragment_discover layout, whose root is a
 * SwipeRefreshLayout. The inflate overloads build the tree from that layout and pass its root to
 * bind. bind looks up each required child by ID in a fixed order and throws a NullPointerException
 * naming the first ID it cannot find. Otherwise it hands every reference to the private
 * constructor. The root is exposed twice, through getRoot and through the swipeRefresh field, and
 * every reference is final and fixed to the tree bound at creation.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.CircleImageView;

public final class FragmentDiscoverBinding implements ViewBinding {
    /**
     * Same object as swipeRefresh; both come from the root passed to bind.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final CheckBox chkCountry;

    /**
     * Typed as the app's own CircleImageView, so the view declared under img_country_flags must be
     * that class or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CircleImageView imgCountryFlags;

    @NonNull
    public final LinearLayout lnrCategory;

    @NonNull
    public final LinearLayout lnrChange;

    @NonNull
    public final LinearLayout lnrChangeCountry;

    @NonNull
    public final ContentLoadingProgressBar progress;

    @NonNull
    public final RecyclerView rvDiscoverList;

    /**
     * Not a child view: it is the root cast to SwipeRefreshLayout, so it can never be reported as
     * missing.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView tvAll;

    @NonNull
    public final TextView tvChange;

    @NonNull
    public final TextView tvCountryName;

    @NonNull
    public final TextView tvGold;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvNearBy;

    @NonNull
    public final TextView tvNostreamer;

    @NonNull
    public final TextView tvPopular;

    @NonNull
    public final TextView tvVip;

    /**
     * The last view bind checks, so its absence is reported only when every earlier view was
     * found.
     */
    @NonNull
    public final LoopingViewPager viewpager;

    private FragmentDiscoverBinding(@NonNull SwipeRefreshLayout rootView, @NonNull CardView card,
            @NonNull CheckBox chkCountry, @NonNull CircleImageView imgCountryFlags,
            @NonNull LinearLayout lnrCategory, @NonNull LinearLayout lnrChange,
            @NonNull LinearLayout lnrChangeCountry, @NonNull ContentLoadingProgressBar progress,
            @NonNull RecyclerView rvDiscoverList, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull TextView tvAll, @NonNull TextView tvChange, @NonNull TextView tvCountryName,
            @NonNull TextView tvGold, @NonNull TextView tvMore, @NonNull TextView tvNearBy,
            @NonNull TextView tvNostreamer, @NonNull TextView tvPopular, @NonNull TextView tvVip,
            @NonNull LoopingViewPager viewpager) {
        this.rootView = rootView;
        this.card = card;
        this.chkCountry = chkCountry;
        this.imgCountryFlags = imgCountryFlags;
        this.lnrCategory = lnrCategory;
        this.lnrChange = lnrChange;
        this.lnrChangeCountry = lnrChangeCountry;
        this.progress = progress;
        this.rvDiscoverList = rvDiscoverList;
        this.swipeRefresh = swipeRefresh;
        this.tvAll = tvAll;
        this.tvChange = tvChange;
        this.tvCountryName = tvCountryName;
        this.tvGold = tvGold;
        this.tvMore = tvMore;
        this.tvNearBy = tvNearBy;
        this.tvNostreamer = tvNostreamer;
        this.tvPopular = tvPopular;
        this.tvVip = tvVip;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no container, so the root's layout parameters are not
        // resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here and any attaching happens below. The parent still lets the
        // inflater produce layout parameters for the root.
        View root = inflater.inflate(R.layout.fragment_discover, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it
        // unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is attached before binding, so if bind throws, the view stays added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentDiscoverBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that after a break it holds the ID of the view that was
        // not found; the code after the block turns that ID into the message.
        int id;
        // Breaking out of this labelled block is the only path to the exception. Finishing the
        // block returns a binding instead, and only the first missing view is ever reported.
        missingId: {
            id = R.id.card;
            // findViewById takes its return type from the variable, so a view of another type
            // under this ID throws ClassCastException here instead of the missing-view
            // NullPointerException.
            CardView card = rootView.findViewById(id);
            if (card == null) {
                break missingId;
            }

            id = R.id.chk_country;
            CheckBox chkCountry = rootView.findViewById(id);
            if (chkCountry == null) {
                break missingId;
            }

            id = R.id.img_country_flags;
            CircleImageView imgCountryFlags = rootView.findViewById(id);
            if (imgCountryFlags == null) {
                break missingId;
            }

            id = R.id.lnr_category;
            LinearLayout lnrCategory = rootView.findViewById(id);
            if (lnrCategory == null) {
                break missingId;
            }

            id = R.id.lnr_change;
            LinearLayout lnrChange = rootView.findViewById(id);
            if (lnrChange == null) {
                break missingId;
            }

            id = R.id.lnr_changeCountry;
            LinearLayout lnrChangeCountry = rootView.findViewById(id);
            if (lnrChangeCountry == null) {
                break missingId;
            }

            id = R.id.progress;
            ContentLoadingProgressBar progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.rv_DiscoverList;
            RecyclerView rvDiscoverList = rootView.findViewById(id);
            if (rvDiscoverList == null) {
                break missingId;
            }

            // The root cast sits between lookups, so a root of the wrong type throws
            // ClassCastException before tv_all and later IDs are checked.
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

            id = R.id.tv_all;
            TextView tvAll = rootView.findViewById(id);
            if (tvAll == null) {
                break missingId;
            }

            id = R.id.tv_change;
            TextView tvChange = rootView.findViewById(id);
            if (tvChange == null) {
                break missingId;
            }

            // Each constant must match an ID declared in fragment_discover. Renaming the ID in the
            // layout without changing this line stops the code compiling.
            id = R.id.tvCountryName;
            TextView tvCountryName = rootView.findViewById(id);
            if (tvCountryName == null) {
                break missingId;
            }

            id = R.id.tv_gold;
            TextView tvGold = rootView.findViewById(id);
            if (tvGold == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = rootView.findViewById(id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_near_by;
            TextView tvNearBy = rootView.findViewById(id);
            if (tvNearBy == null) {
                break missingId;
            }

            id = R.id.tv_nostreamer;
            TextView tvNostreamer = rootView.findViewById(id);
            if (tvNostreamer == null) {
                break missingId;
            }

            id = R.id.tv_popular;
            TextView tvPopular = rootView.findViewById(id);
            if (tvPopular == null) {
                break missingId;
            }

            id = R.id.tv_vip;
            TextView tvVip = rootView.findViewById(id);
            if (tvVip == null) {
                break missingId;
            }

            id = R.id.viewpager;
            LoopingViewPager viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }

            // Every lookup succeeded. The root is cast again for the private rootView field, which
            // gives the same object as swipeRefresh.
            return new FragmentDiscoverBinding((SwipeRefreshLayout) rootView, card, chkCountry,
                    imgCountryFlags, lnrCategory, lnrChange, lnrChangeCountry, progress,
                    rvDiscoverList, swipeRefresh, tvAll, tvChange, tvCountryName, tvGold, tvMore,
                    tvNearBy, tvNostreamer, tvPopular, tvVip, viewpager);
        }
        // The message carries the full resource name. A missing viewpager, for example, is
        // reported as "com.landelio.jaldilive:id/viewpager".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
