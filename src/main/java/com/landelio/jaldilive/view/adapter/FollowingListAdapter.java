/*
 * Lists followed users' live streams as cards in a RecyclerView, filling each card from a
 * DiscoverFeedModel entry's liveStreamInfo. onCreateViewHolder inflates the card and builds a
 * holder, which also wires the card tap to WatchLiveStreamActivity. onBindViewHolder fills the
 * text, images, badges and labels, then calls setListener to wire the profile taps.
 * onBindViewHolder and setListener share the itemDiscoveryBinding field. That field must point at
 * the row being bound before setListener runs. Every tap checks Utils.isNetworkAvailable first and
 * shows the no-internet dialog when it fails.
 */
package com.landelio.jaldilive.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.databinding.ItemDiscoveryBinding;
import com.landelio.jaldilive.model.DiscoverFeedModel;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.ProfileActivity;
import com.landelio.jaldilive.view.activity.WatchLiveStreamActivity;
import com.landelio.jaldilive.viewmodel.FollowingViewModel;

import java.util.ArrayList;

public class FollowingListAdapter extends RecyclerView.Adapter<FollowingListAdapter.FollowingListViewHolder> {
    /**
     * Cast to Activity for the profile taps, so this must be an Activity context.
     */
    public Context mcontext;

    public FollowingViewModel scheduleViewModel;
    /**
     * Holds the binding most recently assigned, either by a holder's constructor or by
     * onBindViewHolder. setListener reads only this field, so it acts on whichever row was
     * assigned last.
     */
    public ItemDiscoveryBinding itemDiscoveryBinding;
    /**
     * Held by reference and indexed by adapter position. getItemCount treats null as an empty
     * list.
     */
    public ArrayList<DiscoverFeedModel.SuccessBean.DataBean> userArrayList;

    public FollowingListAdapter(Context context, FollowingViewModel scheduleViewModel, ArrayList<DiscoverFeedModel.SuccessBean.DataBean> userArrayList) {
        this.mcontext = context;
        this.scheduleViewModel = scheduleViewModel;
        this.userArrayList = userArrayList;
    }

    /**
     * Attaches tap handlers to the views of itemDiscoveryBinding. Each handler captures the
     * position it was bound with, not the holder's position at tap time.
     */
    private void setListener(int position) {
        itemDiscoveryBinding.imgFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isNetworkAvailable(mcontext)) {
                    Utils.showNoInternetDialog(mcontext, mcontext.getString(R.string.str_no_Internet));
                }
            }
        });

        itemDiscoveryBinding.relImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile opens only when the network is available. It receives the stream
                // owner's userInfo.id under the "userId" extra.
                if (Utils.isNetworkAvailable(mcontext)) {
                    ((Activity) mcontext).startActivity(new Intent(mcontext, ProfileActivity.class).putExtra("userId", userArrayList.get(position).liveStreamInfo.userInfo.id));

                } else {
                    Utils.showNoInternetDialog(mcontext, mcontext.getString(R.string.str_no_Internet));
                }
            }
        });

        // Tapping the user name opens the same profile as tapping the image.
        itemDiscoveryBinding.tvLiveUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkAvailable(mcontext)) {
                    ((Activity) mcontext).startActivity(new Intent(mcontext, ProfileActivity.class).putExtra("userId", userArrayList.get(position).liveStreamInfo.userInfo.id));

                } else {
                    Utils.showNoInternetDialog(mcontext, mcontext.getString(R.string.str_no_Internet));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return userArrayList == null ? 0 : userArrayList.size();
    }

    /**
     * Each holder keeps its own binding, so onBindViewHolder can re-point the shared field at the
     * correct row.
     */
    public class FollowingListViewHolder extends RecyclerView.ViewHolder {
        private final ItemDiscoveryBinding binding;

        public FollowingListViewHolder(@NonNull ItemDiscoveryBinding itemDiscoveryBinding) {
            super(itemDiscoveryBinding.getRoot());
            this.binding = itemDiscoveryBinding;
            // Points the shared field at the new row as soon as it is created, before any bind has
            // run.
            FollowingListAdapter.this.itemDiscoveryBinding = itemDiscoveryBinding;

            // Wired once per holder rather than per bind. It therefore reads getAdapterPosition
            // when the tap happens, not a position captured earlier.
            itemDiscoveryBinding.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isNetworkAvailable(mcontext)) {
                        Intent intent = new Intent(mcontext, WatchLiveStreamActivity.class);
                        Bundle bundle = new Bundle();
                        // The index is the card's current adapter position. The list sent with it
                        // is AppConstants.DiscoverFeeData serialized by the shared Gson instance,
                        // not userArrayList.
                        bundle.putInt("SelectedIndex", getAdapterPosition());
                        bundle.putString("watchLiveFrom", "Following");
                        bundle.putString("watchLive", MiscUtils.getGsonInstance().toJson(AppConstants.DiscoverFeeData));
                        intent.putExtras(bundle);
                        mcontext.startActivity(intent);
                    } else {
                        Utils.showNoInternetDialog(mcontext, mcontext.getString(R.string.str_no_Internet));
                    }

                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FollowingListViewHolder holder, int position) {
        // Re-points the shared binding at this holder, so the view updates below and setListener
        // apply to the row being bound.
        itemDiscoveryBinding = holder.binding;
        try {
            // Every following card hides the scheduled label and shows the gifter count, whatever
            // the stream data.
            itemDiscoveryBinding.includeItemdata.tvScheduled.setVisibility(View.GONE);
            itemDiscoveryBinding.includeItemdata.tvGiftersCount.setVisibility(View.VISIBLE);
            // When liveStreamInfo or userInfo is null, nothing below runs. The recycled card then
            // keeps the content and listeners from its previous row.
            if (userArrayList.get(position).liveStreamInfo != null) {
                if (userArrayList.get(position).liveStreamInfo.userInfo != null) {
                    itemDiscoveryBinding.tvLiveUserName.setText(userArrayList.get(position).liveStreamInfo.userInfo.username);
                    itemDiscoveryBinding.includeItemdata.tvGiftersCount.setText(Utils.numberwithSuffix(userArrayList.get(position).liveStreamInfo.counts.gifters));
                    // With no coverImage, the owner's profile image is used as the cover instead.
                    if (userArrayList.get(position).liveStreamInfo.coverImage != null) {
                        ImageUtils.loadHomeImage(itemDiscoveryBinding.imgCoverImage, userArrayList.get(position).liveStreamInfo.coverImage);
                    } else {
                        ImageUtils.loadHomeImage(itemDiscoveryBinding.imgCoverImage, userArrayList.get(position).liveStreamInfo.userInfo.image);
                    }
                    ImageUtils.loadProfileImage(itemDiscoveryBinding.imgLiveUserProfilePic, userArrayList.get(position).liveStreamInfo.userInfo.image);
                    itemDiscoveryBinding.tvDesc.setText(userArrayList.get(position).liveStreamInfo.description);
                    // The follow icon shows only for streams whose isFollow is false.
                    if (userArrayList.get(position).liveStreamInfo.isFollow) {
                        itemDiscoveryBinding.imgFollow.setVisibility(View.GONE);
                    } else {
                        itemDiscoveryBinding.imgFollow.setVisibility(View.VISIBLE);
                    }
                    //Premium Stream Check
                    if (userArrayList.get(position).liveStreamInfo.isPremium) {
                        itemDiscoveryBinding.includeItemdata.tvPremium.setVisibility(View.VISIBLE);
                        itemDiscoveryBinding.includeItemdata.tvPremium.setText(Utils.numberwithSuffix(userArrayList.get(position).liveStreamInfo.premiumCoins));
                    } else {
                        itemDiscoveryBinding.includeItemdata.tvPremium.setVisibility(View.GONE);
                    }

                    // Gold wins over VIP when both flags are set, and both badge views get the
                    // same drawable. With neither flag set, both badges are hidden.
                    if (userArrayList.get(position).liveStreamInfo.userInfo.isMemberGold) {
                        itemDiscoveryBinding.includeItemdata.imgBadge.setVisibility(View.VISIBLE);
                        itemDiscoveryBinding.badge.setVisibility(View.VISIBLE);
                        itemDiscoveryBinding.includeItemdata.imgBadge.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.ic_gold_badge));
                        itemDiscoveryBinding.badge.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.ic_gold_badge));
                    } else if (userArrayList.get(position).liveStreamInfo.userInfo.isMembersVip) {
                        itemDiscoveryBinding.includeItemdata.imgBadge.setVisibility(View.VISIBLE);
                        itemDiscoveryBinding.badge.setVisibility(View.VISIBLE);
                        itemDiscoveryBinding.includeItemdata.imgBadge.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.ic_vip_badge));
                        itemDiscoveryBinding.badge.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.ic_vip_badge));
                    } else {
                        itemDiscoveryBinding.includeItemdata.imgBadge.setVisibility(View.GONE);
                        itemDiscoveryBinding.badge.setVisibility(View.GONE);
                    }
                    // The featured marker appears for a streamType of "scheduled" in any letter
                    // case. A null streamType throws here; the catch below absorbs it, and
                    // setListener is then skipped for that row.
                    if (userArrayList.get(position).liveStreamInfo.streamType.equalsIgnoreCase("scheduled")) {
                        itemDiscoveryBinding.includeItemdata.imgIsFeatured.setVisibility(View.VISIBLE);
                    } else {
                        itemDiscoveryBinding.includeItemdata.imgIsFeatured.setVisibility(View.GONE);
                    }
                    // Runs last so the listeners attach to the binding assigned at the top of this
                    // method.
                    setListener(position);
                }
            }
        } catch (Exception e) {

        }

    }

    @NonNull
    @Override
    public FollowingListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the card to the parent itself.
        ItemDiscoveryBinding itemBinding = ItemDiscoveryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        FollowingListViewHolder followingListViewHolder = new FollowingListViewHolder(itemBinding);
        return followingListViewHolder;
    }
}
