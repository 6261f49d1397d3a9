/*
 * Holds typed references to the views of the fragment_daily layout, so callers reach them without
 * repeated lookups. Both inflate overloads build the view tree from that layout and pass its root
 * to bind. bind finds each required child by ID in a fixed order and throws a NullPointerException
 * naming the first one that is absent. If all are found, it hands every reference to the private
 * constructor. Every field is final, so a binding stays tied to the tree it was created from.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class FragmentDailyBinding implements ViewBinding {
    /**
     * Root of the bound tree. It is exposed through getRoot and is the same object as streamStats.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cardMain;

    @NonNull
    public final LinearLayout layDays;

    @NonNull
    public final LinearLayout layHeader;

    @NonNull
    public final LinearLayout layMonth;

    /**
     * Holds a nested binding built in bind from the view found under lay_no_data, not that bare
     * view.
     */
    @NonNull
    public final LayoutNoDataBinding layNoData;

    @NonNull
    public final RecyclerView rvList;

    /**
     * Refers to the root view itself rather than to a child found by ID.
     */
    @NonNull
    public final RelativeLayout streamStats;

    @NonNull
    public final TextView tvDays;

    @NonNull
    public final TextView tvEarned;

    @NonNull
    public final TextView tvFollowing;

    @NonNull
    public final TextView tvMonth;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final View vwDays;

    @NonNull
    public final View vwMonth;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument reaches it
     * null.
     */
    private FragmentDailyBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardMain,
            @NonNull LinearLayout layDays, @NonNull LinearLayout layHeader,
            @NonNull LinearLayout layMonth, @NonNull LayoutNoDataBinding layNoData,
            @NonNull RecyclerView rvList, @NonNull RelativeLayout streamStats,
            @NonNull TextView tvDays, @NonNull TextView tvEarned, @NonNull TextView tvFollowing,
            @NonNull TextView tvMonth, @NonNull TextView tvTime, @NonNull View vwDays,
            @NonNull View vwMonth) {
        this.rootView = rootView;
        this.cardMain = cardMain;
        this.layDays = layDays;
        this.layHeader = layHeader;
        this.layMonth = layMonth;
        this.layNoData = layNoData;
        this.rvList = rvList;
        this.streamStats = streamStats;
        this.tvDays = tvDays;
        this.tvEarned = tvEarned;
        this.tvFollowing = tvFollowing;
        this.tvMonth = tvMonth;
        this.tvTime = tvTime;
        this.vwDays = vwDays;
        this.vwMonth = vwMonth;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDailyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so the root's layout parameters are not resolved against any
        // parent and the root is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDailyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and does any attaching below. The parent is
        // still passed so the inflater can build layout parameters for the root.
        View root = inflater.inflate(R.layout.fragment_daily, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is attached before binding, so if bind throws, the view stays added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentDailyBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so after a break it still holds the ID of the view that
        // was not found; the code after the block turns that ID into the error message.
        int id;
        // Breaking out of this labelled block is the only way to reach the exception. The first
        // missing view ends it, so later views are never checked and only one ID is reported per
        // call.
        missingId: {
            id = R.id.card_main;
            CardView cardMain = rootView.findViewById(id);
            if (cardMain == null) {
                break missingId;
            }

            id = R.id.lay_days;
            LinearLayout layDays = rootView.findViewById(id);
            if (layDays == null) {
                break missingId;
            }

            id = R.id.lay_header;
            LinearLayout layHeader = rootView.findViewById(id);
            if (layHeader == null) {
                break missingId;
            }

            id = R.id.lay_month;
            LinearLayout layMonth = rootView.findViewById(id);
            if (layMonth == null) {
                break missingId;
            }

            id = R.id.lay_no_data;
            View layNoData = rootView.findViewById(id);
            if (layNoData == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind always receives a real view.
            LayoutNoDataBinding binding_layNoData = LayoutNoDataBinding.bind(layNoData);

            id = R.id.rv_list;
            RecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            // The root doubles as streamStats, so there is no lookup or null check. A root that is
            // not a RelativeLayout throws ClassCastException here, before tv_days and the later
            // IDs are checked.
            RelativeLayout streamStats = (RelativeLayout) rootView;

            id = R.id.tv_days;
            TextView tvDays = rootView.findViewById(id);
            if (tvDays == null) {
                break missingId;
            }

            id = R.id.tv_earned;
            TextView tvEarned = rootView.findViewById(id);
            if (tvEarned == null) {
                break missingId;
            }

            id = R.id.tv_following;
            TextView tvFollowing = rootView.findViewById(id);
            if (tvFollowing == null) {
                break missingId;
            }

            id = R.id.tv_month;
            TextView tvMonth = rootView.findViewById(id);
            if (tvMonth == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.vw_days;
            View vwDays = rootView.findViewById(id);
            if (vwDays == null) {
                break missingId;
            }

            id = R.id.vw_month;
            View vwMonth = rootView.findViewById(id);
            if (vwMonth == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root is cast again for the private
            // rootView field, which gives the same object as streamStats.
            return new FragmentDailyBinding((RelativeLayout) rootView, cardMain, layDays, layHeader,
                    layMonth, binding_layNoData, rvList, streamStats, tvDays, tvEarned, tvFollowing,
                    tvMonth, tvTime, vwDays, vwMonth);
        }
        // For a missing tv_days, the message reads "Missing required view with ID:
        // com.landelio.jaldilive:id/tv_days".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
