/*
 * Feeds a RecyclerView with discovery cards, one per list entry, and a progress row for each null
 * entry. Each DataHolder binds an entry in one of two ways: as a scheduled event card (no stream
 * type), with a countdown and info and leaderboard buttons, or as a live stream card with owner,
 * counts, badges and a follow control. Tapping a scheduled card passes the item to the host's
 * UtilsCallbackActions, but only while its event window is open. Tapping a live card copies that
 * page's live entries into AppConstants.DiscoverFeeData and opens the watch screen with them
 * serialized into the intent. The adapter keeps a single pair of countdown timers, and the
 * isClickable flags those timers write onto the model are read later by the click handlers.
 */
package com.landelio.jaldilive.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.JaldiLiveApplication;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.interfaces.UtilsCallbackActions;
import com.landelio.jaldilive.model.DiscoverFeedModel;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.EventLeaderBoardActivity;
import com.landelio.jaldilive.view.activity.ProfileActivity;
import com.landelio.jaldilive.view.activity.WatchLiveStreamActivity;
import com.landelio.jaldilive.viewmodel.DiscoverViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * The list is stored by reference and read on every count, type and bind call, so the caller must
 * notify the adapter after changing it, including when it adds or removes the null loading
 * entries.
 */
public class DiscoverListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes from getItemViewType: a non-null entry is a card (item_discovery), a null
     * entry is a progress row (item_progress).
     */
    public final int TYPE_DATA = 0;
    public final int TYPE_LOAD = 1;

    public Context mcontext;
    /**
     * One pair of timers for the whole adapter, not one per holder. Each scheduled-card bind
     * cancels both before setCountDownTimer starts a new cd1, so at most one pair, the one from
     * the most recent scheduled bind, keeps running.
     */
    public CountDownTimer cd1, cd2;
    public ArrayList<DiscoverFeedModel.SuccessBean.DataBean> userArrayList;
    public DiscoverViewModel discoverViewModel;
    public UtilsCallbackActions callbackAction;
    public DiscoverViewModel.OnLoadMoreListener onLoadMoreListener;
    public boolean isGameLive = false;

    public DiscoverListAdapter(Context mcontext, DiscoverViewModel discoverViewModel, ArrayList<DiscoverFeedModel.SuccessBean.DataBean> userArrayList, UtilsCallbackActions callbackAction) {
        this.mcontext = mcontext;
        this.discoverViewModel = discoverViewModel;
        this.userArrayList = userArrayList;
        this.callbackAction = callbackAction;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so getItemViewType and onBindViewHolder are never reached
        // with a null list.
        return userArrayList == null ? 0 : userArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries become the loading row; this relies on the list allowing nulls as
        // placeholders.
        return userArrayList.get(position) != null ? TYPE_DATA : TYPE_LOAD;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only card rows are bound; the progress row has nothing to fill. The cast below holds
        // because onCreateViewHolder builds a DataHolder for exactly this view type.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_DATA) {
            ((DataHolder) holder).bindData(userArrayList, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mcontext);
        if (viewType == TYPE_DATA) {
            return new DataHolder(layoutInflater.inflate(R.layout.item_discovery, parent, false));
        } else {
            return new ProgressHolder(layoutInflater.inflate(R.layout.item_progress, parent, false));
        }
    }

    /**
     * Only stored here; nothing in this adapter calls the listener.
     */
    public void setOnLoadMoreListener(DiscoverViewModel.OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public static class ProgressHolder extends RecyclerView.ViewHolder {
        public ProgressHolder(View view) {
            super(view);
        }
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        public ImageView imgCoverImage, imgUserProfile, imgFeatured, imgTrophy, imgInfo, imgBadge, imgBadgeFlag, imgFollow;
        public RelativeLayout  rl_parent, relImg, lnrBottom2;
        public TextView tvUser, tvPremium, tvGiftersCount, tvDesc, tvScheduled;
        public LinearLayout lnrBottom1;
        public CardView cardView;
        public View includeItemdata;

        /**
         * Looks up every child view once per holder, so bindData can reuse the references each
         * time the holder is recycled.
         */
        public DataHolder(View itemView) {
            super(itemView);
            relImg = itemView.findViewById(R.id.rel_img);
            imgCoverImage = itemView.findViewById(R.id.img_coverImage);
            imgFollow = itemView.findViewById(R.id.img_follow);
            imgUserProfile = itemView.findViewById(R.id.img_live_user_profile_pic);
            imgBadge = itemView.findViewById(R.id.badge);
            imgBadgeFlag = itemView.findViewById(R.id.img_badge);
            tvUser = itemView.findViewById(R.id.tv_live_user_name);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            includeItemdata = itemView.findViewById(R.id.include_itemdata);
            cardView = itemView.findViewById(R.id.card);
            rl_parent = itemView.findViewById(R.id.rl_parent);
            tvPremium = itemView.findViewById(R.id.tvPremium);
            tvGiftersCount = itemView.findViewById(R.id.tvGiftersCount);
            imgFeatured = itemView.findViewById(R.id.img_isFeatured);
            imgInfo = itemView.findViewById(R.id.img_info);
            imgTrophy = itemView.findViewById(R.id.img_trophy);
            lnrBottom2 = itemView.findViewById(R.id.lnr_bottom2);
            lnrBottom1 = itemView.findViewById(R.id.lnr_bottom1);
            tvScheduled = itemView.findViewById(R.id.tvScheduled);
        }

        /**
         * Binds one entry by reading dataList at the given position for each field. The whole body
         * sits in a catch-all, so any exception, for example a missing counts object or a date
         * that fails to parse, stops binding at that step and leaves the card partly filled.
         */
        public void bindData(ArrayList<DiscoverFeedModel.SuccessBean.DataBean> dataList, int position) {
            try {
                // Holders are recycled, so these listeners are cleared first. Without this, a
                // reused holder whose new entry takes the scheduled branch, or binds nothing at
                // all, would still open the previous entry's profile or follow action.
                cardView.setOnClickListener(null);
                relImg.setOnClickListener(null);
                relImg.setClickable(false);
                tvUser.setOnClickListener(null);
                imgFollow.setOnClickListener(null);
                // Entries lacking stream info or owner info get nothing beyond the cleared
                // listeners, and no card click.
                if (dataList.get(position).liveStreamInfo != null && dataList.get(position).liveStreamInfo.userInfo != null) {
                    // A null stream type marks a scheduled event card; every other value takes the
                    // live branch.
                    if (dataList.get(position).liveStreamInfo.streamType == null) {
                        ImageUtils.loadUrlViaGlide(mcontext, dataList.get(position).liveStreamInfo.coverImage, imgCoverImage);
                        lnrBottom2.setVisibility(View.VISIBLE);
                        lnrBottom1.setVisibility(View.GONE);
                        imgFollow.setVisibility(View.GONE);
                        tvGiftersCount.setVisibility(View.GONE);
                        imgBadgeFlag.setVisibility(View.GONE);
                        // Stops the countdown left by an earlier scheduled bind, which may have
                        // been on another row, so its ticks no longer write into a text view that
                        // is being reused.
                        try {
                            if (cd1 != null) {
                                cd1.cancel();
                            }
                            if (cd2 != null) {
                                cd2.cancel();
                            }
                        } catch (Exception e) {
                        }
                        // Decides from the event window whether the card and the leaderboard are
                        // usable, and shows either a live countdown or the start date in
                        // tvScheduled.
                        setCountDownTimer(dataList.get(position), tvScheduled);
                        imgInfo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DialogUtils.scheduledEventDialog(mcontext, true).show();
                            }
                        });
                        // The leaderboard opens only if setCountDownTimer found the current time
                        // inside the event window at bind time. The event's start, end and id go
                        // along as extras.
                        imgTrophy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (dataList.get(position).liveStreamInfo.isLeaderboardClickable) {
                                    ((Activity) mcontext).startActivity(new Intent(mcontext, EventLeaderBoardActivity.class).putExtra("startDate", dataList.get(position).liveStreamInfo.startDateTime).putExtra("endDate", dataList.get(position).liveStreamInfo.endDateTime).putExtra("id", dataList.get(position).liveStreamInfo.id));
                                }
                            }
                        });
                    } else {
                        // The live layout swaps which bottom bar is shown, hides the scheduled
                        // text and turns off the flag badge, which the membership check below may
                        // turn back on.
                        imgBadgeFlag.setVisibility(View.INVISIBLE);
                        tvScheduled.setVisibility(View.GONE);
                        lnrBottom2.setVisibility(View.GONE);
                        lnrBottom1.setVisibility(View.VISIBLE);
                        imgFollow.setVisibility(View.VISIBLE);
                        tvUser.setText(dataList.get(position).liveStreamInfo.userInfo.username);
                        tvGiftersCount.setVisibility(View.VISIBLE);
                        tvGiftersCount.setText(Utils.numberwithSuffix(dataList.get(position).liveStreamInfo.counts.gifters));
                        ImageUtils.loadProfileImage(imgUserProfile, dataList.get(position).liveStreamInfo.userInfo.image);
                        tvDesc.setText(dataList.get(position).liveStreamInfo.description);

                        // Without a cover image, the owner's profile image fills the cover slot.
                        if (dataList.get(position).liveStreamInfo.coverImage != null) {
                            ImageUtils.loadHomeImage(imgCoverImage, dataList.get(position).liveStreamInfo.coverImage);
                        } else {
                            ImageUtils.loadHomeImage(imgCoverImage, dataList.get(position).liveStreamInfo.userInfo.image);
                        }
                        // Overrides the VISIBLE set above, so the follow button appears only for
                        // streams the user does not already follow.
                        if (dataList.get(position).liveStreamInfo.isFollow) {
                            imgFollow.setVisibility(View.GONE);
                        } else {
                            imgFollow.setVisibility(View.VISIBLE);
                        }

                        if (dataList.get(position).liveStreamInfo.isPremium) {
                            tvPremium.setVisibility(View.VISIBLE);
                            tvPremium.setText(Utils.numberwithSuffix(dataList.get(position).liveStreamInfo.premiumCoins));
                        } else {
                            tvPremium.setVisibility(View.GONE);
                        }
                        // Gold membership wins over VIP when both are set; with neither, both
                        // badge views are hidden.
                        if (dataList.get(position).liveStreamInfo.userInfo.isMemberGold) {
                            imgBadge.setVisibility(View.VISIBLE);
                            imgBadge.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.ic_gold_badge));
                            imgBadgeFlag.setVisibility(View.VISIBLE);
                            imgBadgeFlag.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.ic_gold_badge));
                        } else if (dataList.get(position).liveStreamInfo.userInfo.isMembersVip) {
                            imgBadge.setVisibility(View.VISIBLE);
                            imgBadge.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.ic_vip_badge));
                            imgBadgeFlag.setVisibility(View.VISIBLE);
                            imgBadgeFlag.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.ic_vip_badge));
                        } else {
                            imgBadge.setVisibility(View.GONE);
                            imgBadgeFlag.setVisibility(View.GONE);
                        }

                        // Compared without regard to case, so "Scheduled" or "SCHEDULED" also
                        // shows the featured marker.
                        if (dataList.get(position).liveStreamInfo.streamType.equalsIgnoreCase("scheduled")) {
                            imgFeatured.setVisibility(View.VISIBLE);
                        } else {
                            imgFeatured.setVisibility(View.GONE);
                        }
                        // The profile click reads userArrayList at click time using the position
                        // captured at bind time. It checks the network first, then login; a
                        // logged-out user gets the two-button dialog instead.
                        relImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (Utils.isNetworkAvailable(mcontext)) {
                                    if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
                                        ((Activity) mcontext).startActivity(new Intent(mcontext, ProfileActivity.class).putExtra("userId", userArrayList.get(position).liveStreamInfo.userInfo.id));
                                    } else {
                                        DialogUtils.AlertDialogTwoButton(mcontext, false);
                                    }
                                } else {
                                    Utils.showNoInternetDialog(mcontext, mcontext.getString(R.string.str_no_Internet));
                                }
                            }
                        });
                        tvUser.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (Utils.isNetworkAvailable(mcontext)) {
                                    if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
                                        ((Activity) mcontext).startActivity(new Intent(mcontext, ProfileActivity.class).putExtra("userId", userArrayList.get(position).liveStreamInfo.userInfo.id));
                                    } else {
                                        DialogUtils.AlertDialogTwoButton(mcontext, false);
                                    }
                                } else {
                                    Utils.showNoInternetDialog(mcontext, mcontext.getString(R.string.str_no_Internet));
                                }
                            }
                        });
                        imgFollow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (Utils.isNetworkAvailable(mcontext)) {
                                    // Sends the owner id, the stream id and the row position to
                                    // the view model, which handles the follow request.
                                    discoverViewModel.followUnFollowApiIcon(userArrayList.get(position).liveStreamInfo.userInfo.id, userArrayList.get(position).liveStreamInfo.id, position);
                                } else {
                                    Utils.showNoInternetDialog(mcontext, mcontext.getString(R.string.str_no_Internet));
                                }
                            }
                        });
                    }
                    // Set for both card kinds. Which action runs is chosen at click time from the
                    // stream type and from the isClickable flag that the countdown updates.
                    cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Utils.isNetworkAvailable(mcontext)) {
                                if (userArrayList.get(position).liveStreamInfo != null) {
                                    // Scheduled cards hand the item to the host callback only
                                    // while setCountDownTimer has marked them clickable, inside
                                    // the event window; outside it they open nothing. A live
                                    // card opens the live watch screen.
                                    if (dataList.get(position).liveStreamInfo.streamType == null && dataList.get(position).liveStreamInfo.isClickable)
                                    {
                                        // The double-click guard keeps a quick repeat tap from
                                        // sending the same item to the host twice.
                                        if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
                                            if (!Utils.isDoubleClick()) {
                                                callbackAction.onTaskCompleted(dataList.get(position));
                                            }
                                        } else {
                                            DialogUtils.AlertDialogTwoButton(mcontext, false);
                                        }
                                    } else if (dataList.get(position).liveStreamInfo.streamType != null) {
                                        if (userArrayList.get(position).liveStreamInfo.userInfo != null) {
                                            Intent intent = new Intent(mcontext, WatchLiveStreamActivity.class);
                                            Bundle bundle = new Bundle();
                                            // Reads the view model's list rather than this
                                            // adapter's field, and takes the page number of the
                                            // tapped entry.
                                            ArrayList<DiscoverFeedModel.SuccessBean.DataBean> dataBeanList = discoverViewModel.userArrayList;
                                            int currentPage = dataBeanList.get(position).currentPage;
                                            // Clears the shared static feed holder, then refills
                                            // it with every non-null entry from the same page that
                                            // has a stream type. Scheduled cards, loading rows and
                                            // other pages are left out. For example, tapping an
                                            // entry on page 2 copies only the live entries of page
                                            // 2.
                                            AppConstants.DiscoverFeeData.success.data.clear();
                                            for (int i = 0; i < dataBeanList.size(); i++) {
                                                if (dataBeanList.get(i) != null) {
                                                    if (dataBeanList.get(i).currentPage == currentPage) {
                                                        if (dataBeanList.get(i).liveStreamInfo != null && dataBeanList.get(i).liveStreamInfo.streamType != null) {
                                                            AppConstants.DiscoverFeeData.success.data.add(discoverViewModel.userArrayList.get(i));
                                                        }
                                                    }
                                                }
                                            }
                                            bundle.putString("watchLiveFrom", "Discovery");
                                            // The filtered feed travels to WatchLiveStreamActivity
                                            // as one Gson JSON string rather than as parcelable
                                            // objects.
                                            bundle.putString("watchLive", MiscUtils.getGsonInstance().toJson(AppConstants.DiscoverFeeData));
                                            // When the list starts with a scheduled card and the
                                            // tapped entry is on page 0, the index is dataPostion
                                            // minus one. That scheduled card was dropped from the
                                            // copied feed above, so the indices shift. Example:
                                            // first entry scheduled, tapped entry dataPostion 3 on
                                            // page 0, so SelectedIndex is 2. On any other page, or
                                            // when the first entry is live, dataPostion is used as
                                            // is.
                                            bundle.putInt("SelectedIndex", ((userArrayList.get(0).liveStreamInfo.streamType==null)&&(userArrayList.get(position).currentPage==0))?(userArrayList.get(position).dataPostion-1):userArrayList.get(position).dataPostion);
                                            intent.putExtras(bundle);
                                            mcontext.startActivity(intent);
                                            // Tracking runs after navigation has started, and its
                                            // failures are swallowed, so a missing user record
                                            // cannot block opening the stream.
                                            try {
                                                JaldiLiveApplication.getEventTracking().UiClicked(SingletonUserInfo.getInstance().getUserDetails().id, "Watch Live", SingletonUserInfo.getInstance().getUserDetails().country, SingletonUserInfo.getInstance().getUserDetails().mobile, SingletonUserInfo.getInstance().getUserDetails().gender);
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                }
                            } else {
                                Utils.showNoInternetDialog(mcontext, mcontext.getString(R.string.str_no_Internet));
                            }
                        }
                    });
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Converts the ISO UTC start and end times and the current UTC time into the same 12-hour
     * pattern, then parses all three with one formatter, so they are compared on a single clock.
     * Milliseconds are dropped along the way. The ParseException is declared but caught inside. If
     * a date still comes back null, the comparison throws, and bindData's catch absorbs it.
     */
    private void setCountDownTimer(DiscoverFeedModel.SuccessBean.DataBean obj, TextView setTimer) throws ParseException {
        Date c = null, date1 = null, date = null;
        SimpleDateFormat format = new SimpleDateFormat("dd/M/yyyy hh:mm:ss a");
        try {
            String startDate = Utils.formatDateFromDateString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/M/yyyy hh:mm:ss a", obj.liveStreamInfo.startDateTime);
            String endDateServer = Utils.formatDateFromDateString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/M/yyyy hh:mm:ss a", obj.liveStreamInfo.endDateTime);
            date1 = format.parse(startDate);
            date = format.parse(endDateServer);
            String currentDate = Utils.getCurrentTimeDateUTC("dd/M/yyyy hh:mm:ss a");
            c = format.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both ends are inclusive: a current time equal to the start or to the end counts as
        // inside the window.
        if (c.getTime() >= date1.getTime() && c.getTime() <= date.getTime()) {
            // Milliseconds left until the event ends. This becomes cd1's duration, ticking once
            // per second.
            long diff = date.getTime() - c.getTime();
            obj.liveStreamInfo.isClickable = true;
            obj.liveStreamInfo.isLeaderboardClickable = true;
            setTimer.setVisibility(View.VISIBLE);
            // Sets the text as the largest non-zero unit down to seconds. Example: 90,061,000 ms
            // gives 1 day, then 3,661,000 ms give 1 hour, then 61,000 give 1 minute and 1 second,
            // so the text is "1d 1h 1m 1s left". 3,725,000 ms gives days 0, so "1h 2m 5s left".
            cd1 = new CountDownTimer(diff, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                    long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished - TimeUnit.DAYS.toMillis(days));
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished - TimeUnit.HOURS.toMillis(hours) - TimeUnit.DAYS.toMillis(days));
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished - TimeUnit.MINUTES.toMillis(minutes) - TimeUnit.HOURS.toMillis(hours) - TimeUnit.DAYS.toMillis(days));
                    setTimer.setText(days + "d " + hours + "h " + minutes + "m "
                            + seconds + "s left");
                    // Each later check overwrites the text set before it, so only the shortest
                    // form that fits remains.
                    if (days == 0) {
                        setTimer.setText(hours + "h " + minutes + "m "
                                + seconds + "s left");
                    }
                    if (days == 0 && hours == 0) {
                        setTimer.setText(minutes + "m "
                                + seconds + "s left");
                    }
                    if (days == 0 && hours == 0 && minutes == 0) {
                        setTimer.setText(seconds + "s left");
                    }

                }

                @Override
                public void onFinish() {
                    // Only the card tap is turned off when the event ends. isLeaderboardClickable
                    // stays true until the next bind re-evaluates the window.
                    obj.liveStreamInfo.isClickable = false;
                    // After the event ends, count ten more minutes shown as negative time
                    cd2 = new CountDownTimer(600000, 1000) {
                        @SuppressLint("DefaultLocale")
                        @Override
                        public void onTick(long millisUntilFinished) {

                            // Ten minutes never reach an hour, so hours stays 0 and the minutes
                            // form is always set first. Example: 600,000 ms gives "-10m 0s left",
                            // and 45,000 ms gives minutes 0, so the seconds check replaces it with
                            // "-45s left".
                            long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                            long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished - TimeUnit.HOURS.toMillis(hours));
                            long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished - TimeUnit.MINUTES.toMillis(minutes) - TimeUnit.HOURS.toMillis(hours));
                            if (hours == 0) {
                                setTimer.setText("-" + minutes + "m "
                                        + seconds + "s left");
                            }
                            if (minutes == 0) {
                                setTimer.setText("-" + seconds + "s left");
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Clears the text once the extra ten minutes run out.
                            setTimer.setText("");
                            cd2.cancel();
                        }
                    }.start();
                    cd1.cancel();
                }
            }.start();

        } else {
            // Before the start or after the end, the card and the leaderboard are both disabled,
            // and the text shows the start time as for example "05 Mar 24 | 07:30 PM". If that
            // formatting fails, it falls back to an empty string.
            obj.liveStreamInfo.isClickable = false;
            obj.liveStreamInfo.isLeaderboardClickable = false;
            String dateString = "";
            try {
                dateString = Utils.formatDateFromDateString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM yy | hh:mm a", obj.liveStreamInfo.startDateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            setTimer.setText(dateString);
        }
    }


}
