/*
 * Binds a list of DataBean items into item_discovery cards, in two forms chosen by streamType. A
 * null streamType gives a scheduled event card, where tvScheduled shows either a running countdown
 * or the start date. Any other value gives a live-stream card with the user name, images, badges,
 * follow icon and start date. onBindViewHolder fills the card, calls setCountDownTimer for event
 * cards, and then calls setListener. Binding writes isClickable and isLeaderboardClickable on each
 * bean, and the click listeners read them later. Each holder owns one CountDownTimer, and binding
 * cancels it before a new one can start.
 */
package com.landelio.jaldilive.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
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
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.interfaces.UtilsCallbackActions;
import com.landelio.jaldilive.model.ScheduledModel.SuccessBean.DataBean;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.EventLeaderBoardActivity;
import com.landelio.jaldilive.view.activity.ProfileActivity;
import com.landelio.jaldilive.viewmodel.ScheduleViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ScheduledListAdapter extends RecyclerView.Adapter<ScheduledListAdapter.ScheduledListViewHolder> {

    public Context mcontext;
    /**
     * Items in this list are changed in place, because binding and the timers set their clickable
     * flags.
     */
    public ArrayList<DataBean> userArrayList;
    public UtilsCallbackActions callbackAction;
    /**
     * Follow taps call this with the holder, so the view model can update that card.
     */
    public ScheduleViewModel scheduleViewModel;

    public ScheduledListAdapter(Context context, ScheduleViewModel scheduleViewModel, ArrayList<DataBean> liveArrayList, UtilsCallbackActions callbackAction) {
        this.mcontext = context;
        this.scheduleViewModel = scheduleViewModel;
        this.userArrayList = liveArrayList;
        this.callbackAction = callbackAction;
    }


    /**
     * Chooses between a live countdown and a static start date for an event card. The start, end
     * and current times are each formatted to "dd/M/yyyy hh:mm:ss a" and then parsed back with the
     * same SimpleDateFormat. This puts all three Dates at whole-second precision on one scale
     * before they are compared.
     */
    private void setCountDownTimer(DataBean live, ScheduledListViewHolder holder) throws ParseException {
        Date timeBegin = null;
        Date timeEnd = null;
        Date timeCurrent = null;
        SimpleDateFormat simpleDateFormat = null;
        simpleDateFormat = new SimpleDateFormat("dd/M/yyyy hh:mm:ss a");
        try {
            timeBegin = simpleDateFormat.parse(Utils.formatDateFromDateString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/M/yyyy hh:mm:ss a", live.startDateTime));
            timeEnd = simpleDateFormat.parse(Utils.formatDateFromDateString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/M/yyyy hh:mm:ss a", live.endDateTime));
            timeCurrent = simpleDateFormat.parse(Utils.getCurrentTimeDateUTC("dd/M/yyyy hh:mm:ss a"));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }


        // Counting from current time to end time

        if (timeCurrent.getTime() >= timeBegin.getTime() && timeCurrent.getTime() <= timeEnd.getTime()) {
            long millis = timeEnd.getTime() - timeCurrent.getTime();
            // The flags are set true only inside the window. ScheduledCountdownTimer.onFinish
            // later clears isClickable but leaves isLeaderboardClickable set.
            live.isClickable = true;
            live.isLeaderboardClickable = true;
            holder.tvScheduled.setVisibility(View.VISIBLE);
            holder.countDownTimer = new ScheduledCountdownTimer(this, millis, 1000, holder, live).start();
        } else {
            live.isClickable = false;
            live.isLeaderboardClickable = false;
            // If formatting throws, this empty default is what the card shows.
            String data = "";
            try {
                data = Utils.formatDateFromDateString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM yy | hh:mm a", live.startDateTime);
            } catch (ParseException e) {
                e.printStackTrace();

            }
            holder.tvScheduled.setText(data);
        }
    }


    /**
     * Each listener captures the bind-time position and reads userArrayList.get(position) only
     * when tapped, so it acts on whatever item sits at that index then. Every rebind replaces
     * these listeners.
     */
    private void setListener(final int position, final ScheduledListViewHolder holder) {

        // Needs network. The view model receives the owner's user id, the event id and the holder.
        // This icon is hidden on event cards and on live cards already followed.
        holder.imgFollow.setOnClickListener(v -> {

                if (Utils.isNetworkAvailable(mcontext)) {
                    scheduleViewModel.followUnFollowApiIcon(userArrayList.get(position).userInfo.id, userArrayList.get(position).id, holder);
                } else {
                    Utils.showNoInternetDialog(mcontext, mcontext.getString(R.string.str_no_Internet));
                }
        });

        // This and the user-name listener start the same ProfileActivity intent, which requires
        // mcontext to be an Activity.
        holder.relImg.setOnClickListener(v -> {

                if (Utils.isNetworkAvailable(mcontext)) {
                    ((Activity) mcontext).startActivity(new Intent(mcontext, ProfileActivity.class).
                            putExtra("userId", userArrayList.get(position).userInfo.id));
                } else {
                    Utils.showNoInternetDialog(mcontext, mcontext.getString(R.string.str_no_Internet));
                }
        });


        holder.tvLiveUserName.setOnClickListener(v -> {

                if (Utils.isNetworkAvailable(mcontext)) {
                    ((Activity) mcontext).startActivity(new Intent(mcontext, ProfileActivity.class).
                            putExtra("userId", userArrayList.get(position).userInfo.id));
                } else {
                    Utils.showNoInternetDialog(mcontext, mcontext.getString(R.string.str_no_Internet));
                }
        });


        // The info dialog opens whatever the network or login state.
        holder.imgInfo.setOnClickListener(view -> {
            DialogUtils.scheduledEventDialog(mcontext,true).show();
        });

        holder.imgTrophy.setOnClickListener(v -> {
                // Opens only while the flag is set, which binding does solely for an event inside
                // its time window. It passes the raw start and end strings and the event id.
                if (userArrayList.get(position).isLeaderboardClickable) {
                    ((Activity) mcontext).startActivity(new Intent(mcontext, EventLeaderBoardActivity.class).
                            putExtra("startDate", userArrayList.get(position).startDateTime).
                            putExtra("endDate", userArrayList.get(position).endDateTime).
                            putExtra("id", userArrayList.get(position).id));
                }

        });


        holder.cardView.setOnClickListener(v -> {
            // Checks login first; for logged-in users, Utils.isDoubleClick filters repeated taps.
            if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
                if (!Utils.isDoubleClick()) {
                    if (userArrayList.get(position).streamType == null) {
                        boolean isClickable = userArrayList.get(position).isClickable;
                    }
                }
            } else {
                // Logged-out users get the two-button alert instead.
                DialogUtils.AlertDialogTwoButton(mcontext, false);

            }
        });



    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return userArrayList == null ? 0 : userArrayList.size();
    }


    @Override
    public void onBindViewHolder(@NonNull ScheduledListViewHolder holder, int position) {

        // A single catch covers the whole bind, so any exception is logged and the card stays as
        // far as it was filled.
        try {
            // A recycled holder may have shown the other kind of card, so these views are reset
            // first.
            holder.tvScheduled.setVisibility(View.VISIBLE);
            holder.tvGiftersCount.setVisibility(View.GONE);
            // The timer of the row this holder showed before stops writing into it.
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
            }
            // A null item gets only the resets above and the timer cancel; no listeners are set
            // for it.
            if (userArrayList.get(position) != null) {
                if (userArrayList.get(position).streamType == null) {
                    ImageUtils.loadUrlViaGlide(mcontext, userArrayList.get(position).coverImage, holder.imgCoverImage);
                    holder.lnrBottom2.setVisibility(View.VISIBLE);
                    holder.lnrBottom1.setVisibility(View.GONE);

                    // The follow icon is hidden on event cards.
                    holder.imgFollow.setVisibility(View.GONE);

                    setCountDownTimer(userArrayList.get(position), holder);
                } else {

                    holder.lnrBottom1.setVisibility(View.VISIBLE);
                    holder.lnrBottom2.setVisibility(View.GONE);
                    // Clearing both flags on live cards makes the trophy tap do nothing for them.
                    userArrayList.get(position).isClickable = false;
                    userArrayList.get(position).isLeaderboardClickable = false;
                    holder.tvLiveUserName.setText(userArrayList.get(position).userInfo.username);
                    holder.tvGiftersCount.setText(Utils.numberwithSuffix(userArrayList.get(position).counts.gifters));
                    // A missing cover image falls back to the user's own image.
                    if (userArrayList.get(position).coverImage != null) {
                        ImageUtils.loadHomeImage(holder.imgCoverImage, userArrayList.get(position).coverImage);
                    } else {
                        ImageUtils.loadHomeImage(holder.imgCoverImage, userArrayList.get(position).userInfo.image);
                    }

                    ImageUtils.loadProfileImage(holder.imgLiveUserProfilePic, userArrayList.get(position).userInfo.image);

                    holder.tvDesc.setText(userArrayList.get(position).description);


                    if (userArrayList.get(position).isFollow) {
                        holder.imgFollow.setVisibility(View.GONE);
                    } else {
                        holder.imgFollow.setVisibility(View.VISIBLE);
                    }

                    // The coin count shows only for premium items.
                    if (userArrayList.get(position).isPremium) {
                        holder.tvPremium.setVisibility(View.VISIBLE);
                        holder.tvPremium.setText(Utils.numberwithSuffix(userArrayList.get(position).premiumCoins));
                    } else {
                        holder.tvPremium.setVisibility(View.GONE);
                    }

                    // Gold is checked before VIP, so a user with both shows the gold badge.
                    if (userArrayList.get(position).userInfo.isMemberGold) {
                        holder.imgBadge.setVisibility(View.VISIBLE);
                        holder.badge.setVisibility(View.VISIBLE);
                        holder.imgBadge.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.ic_gold_badge));
                        holder.badge.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.ic_gold_badge));
                    } else if (userArrayList.get(position).userInfo.isMembersVip) {
                        holder.imgBadge.setVisibility(View.VISIBLE);
                        holder.badge.setVisibility(View.VISIBLE);
                        holder.imgBadge.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.ic_vip_badge));
                        holder.badge.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.ic_vip_badge));
                    } else {
                        holder.imgBadge.setVisibility(View.GONE);
                        holder.badge.setVisibility(View.GONE);
                    }


                    // Live cards show a four-digit year, while event cards outside their window
                    // show two digits.
                    String data = "";
                    try {
                        data = Utils.formatDateFromDateString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM yyyy | hh:mm a", userArrayList.get(position).startDateTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    holder.tvScheduled.setText(data);
                }
                // Listeners are attached for both kinds of card.
                setListener(position, holder);
            }
        } catch (Exception e) {
            // Logs the exception message under the tag "TAG".
            Log.e("TAG",e.getMessage());
        }


    }


    @NonNull
    @Override
    public ScheduledListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType is ignored, so every row is inflated from the same layout.
        LayoutInflater layoutInflater = LayoutInflater.from(mcontext);
        View view = layoutInflater.inflate(R.layout.item_discovery, parent, false);
        return new ScheduledListViewHolder(view);
    }

    public class ScheduledListViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout lnrBottom2;
        public LinearLayout lnrBottom1;
        public TextView tvScheduled, tvGiftersCount, tvPremium,
                tvLiveUserName, tvDesc;
        public ImageView badge, imgFollow, imgInfo, imgTrophy;
        public ImageView imgBadge, imgCoverImage, imgLiveUserProfilePic;
        public RelativeLayout relImg;
        public CardView cardView;
        /**
         * Holds whichever timer is writing into this card. ScheduledCountdownTimer.onFinish
         * replaces it with a PostEventCountdownTimer, so the cancel in onBindViewHolder reaches
         * whichever phase is running.
         */
        public CountDownTimer countDownTimer;

        public ScheduledListViewHolder(View itemView) {
            super(itemView);
            tvScheduled = itemView.findViewById(R.id.tvScheduled);
            tvGiftersCount = itemView.findViewById(R.id.tvGiftersCount);
            tvLiveUserName = itemView.findViewById(R.id.tv_live_user_name);
            tvPremium = itemView.findViewById(R.id.tvPremium);
            tvDesc = itemView.findViewById(R.id.tv_desc);

            lnrBottom2 = itemView.findViewById(R.id.lnr_bottom2);

            lnrBottom1 = itemView.findViewById(R.id.lnr_bottom1);

            imgFollow = itemView.findViewById(R.id.img_follow);
            badge = itemView.findViewById(R.id.badge);
            imgCoverImage = itemView.findViewById(R.id.img_coverImage);

            imgLiveUserProfilePic = itemView.findViewById(R.id.img_live_user_profile_pic);
            relImg = itemView.findViewById(R.id.rel_img);
            imgBadge = itemView.findViewById(R.id.img_badge);
            imgInfo = itemView.findViewById(R.id.img_info);
            imgTrophy = itemView.findViewById(R.id.img_trophy);
            cardView = itemView.findViewById(R.id.card);
        }
    }

}
