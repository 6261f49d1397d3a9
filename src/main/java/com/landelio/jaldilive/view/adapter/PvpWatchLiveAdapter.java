/*
 * Binds each live stream in list to one full-screen page. A page shows the host's name, badge and
 * follower count, lays out the broadcaster grid, and wires the comment, gift, follow, share, zoom
 * and top-gifter controls to PvpWatchLiveViewModel. A page sits behind a loader (showLoader, then
 * startLoader) until stopLoader swaps in the view pager; ten seconds later hideWelcomeMsg attaches
 * the comments list. The handlers, pending Runnables, customPBar, grid adapter and view fields are
 * single fields shared by all rows, so each new post or holder replaces the earlier reference.
 * streamEnded turns a page into an end-of-stream card, and getUserApi starts a profile lookup
 * answered by GetUserCallBack.
 */
package com.landelio.jaldilive.view.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityPvpWatchLiveBinding;
import com.landelio.jaldilive.model.DiscoverFeedModel;
import com.landelio.jaldilive.model.FollowUnFollowModel;
import com.landelio.jaldilive.model.GetLiveStreamInfoModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.RippleBackground;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.viewmodel.PvpWatchLiveViewModel;

import java.text.ParseException;
import java.util.ArrayList;

import retrofit2.Response;

public class PvpWatchLiveAdapter extends RecyclerView.Adapter<PvpWatchLiveAdapter.ViewHolder> {

    /**
     * Used for inflation, resources, API clients and toasts. It is also cast to Activity by
     * several listeners and by streamEnded, so it has to be an Activity.
     */
    public Context context;
    /**
     * Holds the screen-wide state this adapter reads and writes: currentPos, currentPg,
     * isFullScreen, the viewers and coins texts, and the comments list and its adapter.
     */
    public PvpWatchLiveViewModel viewModel;
    /**
     * The constructor replaces this with the caller's list, so later changes the caller makes to
     * that list are what the adapter reads. getItemCount treats null as empty.
     */
    public ArrayList<DiscoverFeedModel.SuccessBean.DataBean> list = new ArrayList<>();
    /**
     * Reassigned on every bind of a selected row, so it only refers to the grid of the most
     * recently bound selected stream.
     */
    public PvpWatchLiveGridAdapter watchStreamGridAdapter;
    /**
     * handler runs the five-second profile pop in startLoader, and handlerMsg runs the ten-second
     * welcome delay in hideWelcomeMsg.
     */
    public Handler handler, handlerMsg;
    /**
     * Hold the last Runnable posted to each handler, so stopLoader and streamEnded can cancel it.
     * An earlier post is no longer reachable once a newer one replaces it.
     */
    public Runnable runnable, runnableMsg;
    /**
     * Shared overlay: getUserApi shows it, GetUserCallBack hides it, and the share button hands it
     * to Utils.generateLink.
     */
    public CustomPBar customPBar;
    /**
     * Item view of the most recently constructed ViewHolder, set in its constructor and returned
     * by getView.
     */
    public View view;
    /**
     * Binding of the host activity, used for the in-app coin panel, which lives outside the rows.
     */
    public ActivityPvpWatchLiveBinding activityBinding;
    /**
     * Pager adapter of the most recently constructed ViewHolder. Each holder makes its own, and
     * this field keeps only the last.
     */
    public LiveStreamPagerAdapter adapter;

    /**
     * Handler() binds to the calling thread's Looper, so the adapter must be built on a thread
     * that has one, such as the main thread.
     */
    public PvpWatchLiveAdapter(Context context, PvpWatchLiveViewModel viewModel, ArrayList<DiscoverFeedModel.SuccessBean.DataBean> list, ActivityPvpWatchLiveBinding activityBinding) {
        this.context = context;
        this.list = list;
        this.viewModel = viewModel;
        this.activityBinding = activityBinding;
        handler = new Handler();
        handlerMsg = new Handler();
        customPBar = new CustomPBar(context, context.getString(R.string.str_please_wait));

    }

    @Override
    public long getItemId(int position) {
        // Returns the base-class value. No per-item id is defined here.
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the base view type, so onCreateViewHolder ignores viewType and always
        // inflates the same layout.
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_watchlivestream, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Rows whose liveStreamInfo is null are skipped entirely, and a reused holder keeps what
        // it last showed. For other rows, host data and the loader state are always set. The grid,
        // PVP bar, follow button and counters are filled only for the row marked isSelected.
        if (list.get(position).liveStreamInfo != null) {
            holder.tvName.setText(list.get(position).liveStreamInfo.userInfo.username);
            ImageUtils.loadProfileImage(holder.imgLiveProfilePic, list.get(position).liveStreamInfo.userInfo.image);

            // Gold is checked first, so a user with both flags gets the gold badge. A user with
            // neither flag has the badge removed from the layout.
            if (list.get(position).liveStreamInfo.userInfo.isMemberGold) {
                holder.imgBadge.setVisibility(View.VISIBLE);
                holder.imgBadge.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_gold_badge));
            } else if (list.get(position).liveStreamInfo.userInfo.isMembersVip) {
                holder.imgBadge.setVisibility(View.VISIBLE);
                holder.imgBadge.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_vip_badge));
            } else {
                holder.imgBadge.setVisibility(View.GONE);
            }

            // Each bind puts the page back behind the loader, so stream content stays hidden until
            // stopLoader runs for it.
            showLoader(holder, position);

            if (list.get(position).liveStreamInfo.isSelected) {

                // getSpanSize picks the layout manager for the broadcaster count before the new
                // grid adapter is attached to rvContainer.
                getSpanSize(position, holder);
                watchStreamGridAdapter = new PvpWatchLiveGridAdapter(context, list.get(position).liveStreamInfo.liveUserDataModels, viewModel);
                holder.rvContainer.setAdapter(watchStreamGridAdapter);

                // The gift, host info and zoom controls show only with exactly one broadcaster.
                // With none, two or more, or a null list, they are hidden.
                if (list.get(position).liveStreamInfo.liveUserDataModels != null && list.get(position).liveStreamInfo.liveUserDataModels.size() == 1) {
                    holder.lnrGifts.setVisibility(View.VISIBLE);
                    holder.lnrTopLeft.setVisibility(View.VISIBLE);
                    holder.lnrZoom.setVisibility(View.VISIBLE);
                } else {
                    holder.lnrGifts.setVisibility(View.GONE);
                    holder.lnrTopLeft.setVisibility(View.GONE);
                    holder.lnrZoom.setVisibility(View.GONE);
                }
                // Follow is offered only when the viewer does not already follow this host.
                if (list.get(position).liveStreamInfo.isFollow) {
                    holder.lnrFollow.setVisibility(View.GONE);
                } else {
                    holder.lnrFollow.setVisibility(View.VISIBLE);
                }

                // A PVP stream shows the versus bar and logo, clears the seek bar's padding, hides
                // the coin counter, and has the view model start the player-join countdown on this
                // holder.
                if (list.get(position).liveStreamInfo.isPvp) {
                    holder.rlPVPBar.setVisibility(View.VISIBLE);
                    holder.imgPVPLogo.setVisibility(View.VISIBLE);
                    holder.pvpSeekBar.setPadding(0, 0, 0, 0);
                    holder.imgPVPLogo.setVisibility(View.VISIBLE);
                    holder.lnrCoins.setVisibility(View.GONE);
                    viewModel.playerJoinCountdownTimer(holder);
                }

                // The counters take the view model's values only while they still read "0". For
                // example, tvViewers showing "0" becomes viewModel.viewers, but one already
                // showing "12" is left as is.
                if (holder.tvViewers.getText().toString().equalsIgnoreCase("0"))
                    holder.tvViewers.setText(viewModel.viewers);

                if (holder.tvCoins.getText().toString().equalsIgnoreCase("0"))
                    holder.tvCoins.setText(viewModel.coins);

                // The follower count is formatted by Utils.numberwithSuffix before the localized
                // "followers" label is appended.
                holder.tvDesc.setText(Utils.numberwithSuffix(list.get(position).liveStreamInfo.userInfo.followers) + " " + context.getString(R.string.str_followers));

            } else {
                // Non-selected pages lose both their grid adapter and their background, so no
                // broadcaster views are left on them.
                holder.rvContainer.setBackground(null);
                holder.rvContainer.setAdapter(null);
            }

            // The classic gift set is bound on every bind of a row with stream info, whether or
            // not the row is selected.
            viewModel.bindGiftData(holder, "classic");

            // These tabs are only ever made visible here. An empty classic or VIP set leaves the
            // visibility the view already had.
            if (SingletonUserInfo.getInstance().getClassesGifts().size() > 0)
                holder.lnrClassic.setVisibility(View.VISIBLE);
            if (SingletonUserInfo.getInstance().getVipGifts().size() > 0) {
                holder.viewPipe.setVisibility(View.VISIBLE);
                holder.lnrVip.setVisibility(View.VISIBLE);
            }

            // Listeners are set again on each bind, so their lambdas capture this bind's position
            // and read list at click time.
            setListener(holder, position);

        }

    }

    private void setListener(ViewHolder holder, int position) {
        // Send starts disabled. The text watcher below enables it only once the comment holds
        // non-blank text.
        holder.imgSend.setEnabled(false);

        // The host area and the user info block (bound further down) both call getUserApi for this
        // row's host.
        holder.lnrTopLeft.setOnClickListener(v -> getUserApi(list.get(position).liveStreamInfo.userInfo.id, position));

        // Returning false from onCreateActionMode stops the text-selection action mode from
        // starting, so no cut, copy or paste menu appears in the comment box.
        holder.etComment.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });

        // The watcher is stored as a tag keyed by R.id.et_comment so that the next bind of a
        // reused holder can remove it. Without this, each bind would add one more watcher to the
        // same EditText.
        if (holder.etComment.getTag(R.id.et_comment) instanceof TextWatcher) {
            holder.etComment.removeTextChangedListener((TextWatcher) holder.etComment.getTag(R.id.et_comment));
        }
        TextWatcher commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Blank or whitespace-only text dims send to 0.4 alpha and disables it. For
                // example, "  " trims to empty and disables the button, while " hi" enables it at
                // full alpha.
                if (charSequence.toString().trim().equalsIgnoreCase("")) {
                    holder.imgSend.setAlpha((float) 0.4);
                    holder.imgSend.setEnabled(false);
                } else {
                    holder.imgSend.setAlpha((float) 1.0);
                    holder.imgSend.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        holder.etComment.setTag(R.id.et_comment, commentWatcher);
        holder.etComment.addTextChangedListener(commentWatcher);

        holder.imgSend.setOnClickListener(v -> {
            // Sends the trimmed text for this row's stream id. The setText("") that follows fires
            // the watcher, which disables the button again.
            viewModel.createCommentApi(list.get(position).liveStreamInfo.id, holder.etComment.getText().toString().trim());
            holder.etComment.setText("");
        });


        holder.imgClose.setOnClickListener(v -> viewModel.leaveLiveStreamApi());

        holder.lnrGifts.setOnClickListener(v -> {
            // The gift panel hides chat, the comment box and quick gifts with INVISIBLE rather
            // than GONE, so they keep their layout space while the panel is open.
            holder.rvListChat.setVisibility(View.INVISIBLE);
            holder.rlCommentBlock.setVisibility(View.INVISIBLE);
            holder.rvEasyGifts.setVisibility(View.INVISIBLE);
            holder.lnr_gifts_area.setVisibility(View.VISIBLE);
        });

        holder.tvTopLiveSendGifts.setOnClickListener(v -> {
            // Same as the gift button, but it first closes the top gifters list.
            holder.rlTopGiftersList.setVisibility(View.GONE);
            holder.rvListChat.setVisibility(View.INVISIBLE);
            holder.rlCommentBlock.setVisibility(View.INVISIBLE);
            holder.rvEasyGifts.setVisibility(View.INVISIBLE);
            holder.lnr_gifts_area.setVisibility(View.VISIBLE);
        });

        holder.img_gift_close.setOnClickListener(v -> {
            // Reverses the gift button: chat, the comment box and quick gifts come back, and the
            // gift panel is removed from the layout.
            holder.rvEasyGifts.setVisibility(View.VISIBLE);
            holder.rvListChat.setVisibility(View.VISIBLE);
            holder.rlCommentBlock.setVisibility(View.VISIBLE);
            holder.lnr_gifts_area.setVisibility(View.GONE);
        });


        // Passes the holder, the host's user id, this stream's id and a null argument to the view
        // model's follow call.
        holder.lnrFollow.setOnClickListener(v -> viewModel.followUnFollowApiIcon(holder, list.get(position).liveStreamInfo.userInfo.id, list.get(position).liveStreamInfo.id, null));

        holder.lnrUserInfo.setOnClickListener(v -> getUserApi(list.get(position).liveStreamInfo.userInfo.id, position));

        holder.lnrClassic.setOnClickListener(v -> {
            // A tab switches only when its gift set is non-empty. The chosen tab is drawn at full
            // alpha and the other two at 0.5. The VIP and special tabs below follow the same
            // pattern.
            if (SingletonUserInfo.getInstance().getClassesGifts().size() > 0) {
                viewModel.bindGiftData(holder, "classic");
                holder.lnrClassic.setAlpha(1f);
                holder.lnrSpecial.setAlpha((float) 0.5);
                holder.lnrVip.setAlpha((float) 0.5);
            }

        });

        holder.lnrVip.setOnClickListener(v -> {
            if (SingletonUserInfo.getInstance().getVipGifts().size() > 0) {
                viewModel.bindGiftData(holder, "vip");
                holder.lnrVip.setAlpha(1f);
                holder.lnrSpecial.setAlpha((float) 0.5);
                holder.lnrClassic.setAlpha((float) 0.5);
            }

        });

        holder.lnrSpecial.setOnClickListener(v -> {
            if (SingletonUserInfo.getInstance().getSpecialGifts().size() > 0) {
                viewModel.bindGiftData(holder, "special");
                holder.lnrSpecial.setAlpha(1f);
                holder.lnrClassic.setAlpha((float) 0.5);
                holder.lnrVip.setAlpha((float) 0.5);
            }

        });

        holder.lnrZoom.setOnClickListener(v -> {

            // Both zoom buttons flip the same viewModel.isFullScreen flag, so the mode is shared
            // across pages. hideShowLayout then applies it to this holder only.
            if (!viewModel.isFullScreen) {
                viewModel.isFullScreen = true;
            } else {
                viewModel.isFullScreen = false;
            }

            hideShowLayout(viewModel.isFullScreen, holder);
        });

        holder.lnrZoomOut.setOnClickListener(v -> {
            if (!viewModel.isFullScreen) {
                viewModel.isFullScreen = true;
            } else {
                viewModel.isFullScreen = false;
            }

            hideShowLayout(viewModel.isFullScreen, holder);
        });

        holder.imgWinnerClose.setOnClickListener(v -> holder.includeWinner.setVisibility(View.GONE));

        // Opening the list resets paging to page 1 and clears earlier results before fetching, so
        // a second opening starts fresh instead of appending.
        holder.rlTopGifters.setOnClickListener(v -> {
            holder.rlTopGiftersList.setVisibility(View.VISIBLE);
            viewModel.currentPg = 1;
            viewModel.topGiftersList.clear();
            viewModel.getGiftersViewersList();
        });

        // Builds a "livestream" share link for this stream's id, with a message that starts with
        // the host's username, and hands customPBar to the link builder.
        holder.lnrShare.setOnClickListener(v -> Utils.generateLink(context, "livestream", "", list.get(position).liveStreamInfo.id, "", null, list.get(position).liveStreamInfo.userInfo.username + " is now streaming LIVE! \ud83d\ude0e\nChat with them on JL Stream:", customPBar));

        holder.imgTopGiftersClose.setOnClickListener(v -> holder.rlTopGiftersList.setVisibility(View.GONE));

        // Finishes the whole activity, which relies on context being an Activity.
        holder.tv_close.setOnClickListener(v -> ((Activity) context).finish());

        holder.tvAddCoins.setOnClickListener(v -> {
            // Logged-in users get the activity's coin panel with the gift panel and chat hidden
            // behind it. Guests get the DialogUtils two-button alert instead.
            if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
                holder.lnr_gifts_area.setVisibility(View.GONE);
                holder.rvListChat.setVisibility(View.INVISIBLE);
                holder.rvEasyGifts.setVisibility(View.INVISIBLE);
                holder.rlCommentBlock.setVisibility(View.INVISIBLE);
                // Appending "" makes the argument a String, so setText shows the balance as text
                // and never treats a number as a resource id.
                activityBinding.includeInapp.tvCoinsBalance.setText(SingletonUserInfo.getInstance().getUserDetails().coins + "");
                activityBinding.lnrInapp.setVisibility(View.VISIBLE);
            } else {
                DialogUtils.AlertDialogTwoButton(context, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }


    private void hideShowLayout(boolean isFullScreen, ViewHolder holder) {
        // Full screen hides the overlay layer but keeps its space, and shows the zoom-out button.
        // Normal mode brings the overlay back and removes zoom-out. The grid stays visible in both
        // modes.
        if (isFullScreen) {
            holder.rlViewLayer.setVisibility(View.INVISIBLE);
            holder.rlGrid.setVisibility(View.VISIBLE);
            holder.lnrZoomOut.setVisibility(View.VISIBLE);
        } else {
            holder.rlViewLayer.setVisibility(View.VISIBLE);
            holder.rlGrid.setVisibility(View.VISIBLE);
            holder.lnrZoomOut.setVisibility(View.GONE);
        }
    }

    public void getUserApi(int userId, int position) {
        // Guests get the login alert and no request is made. Logged-in users see customPBar, then
        // a GraphQL getUser query with userId is queued. GetUserCallBack later hides the bar and
        // opens the dialog, and position travels with it so the dialog can find this row's stream.
        if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
            customPBar.showProgressBar();
            JsonObject jsonParams = new JsonObject();
            jsonParams.addProperty("userId", userId);
            MiscUtils.getWebService(context).getUser(new RequestHelper(
                    "query getUser($data: getUserParams){ getUser(data: $data) { status success{ code message data{ id kycStatus username  image  isMembersVip isMemberGold followers followed isFollow  gender  country  aboutMe emailConsent callConsent smsConsent agencyCode cashoutAllowed views streams} } }}",
                    jsonParams, context).getApiRequestData()).enqueue(new GetUserCallBack(this, context, false, position));
        } else {
            DialogUtils.AlertDialogTwoButton(context, false);
        }
    }

    public void showLoader(ViewHolder holder, int position) {
        // The pager is hidden and the loader is shown, using the host image as a blurred
        // background and as the circle profile.
        holder.viewPager.setVisibility(View.GONE);
        holder.rlLoader.setVisibility(View.VISIBLE);
        // The end and block cards are cleared only on pages other than viewModel.currentPos. The
        // current page keeps whichever of those cards it is already showing.
        if (viewModel.currentPos != position) {
            holder.includeStreamEnd.setVisibility(View.GONE);
            holder.includeStreamBlock.setVisibility(View.GONE);
        }

        ImageUtils.loadBlurImage(holder.imgBgBlur, list.get(position).liveStreamInfo.userInfo.image);
        ImageUtils.loadImageUrl(holder.imgCircleProfile, list.get(position).liveStreamInfo.userInfo.image);

    }

    /**
     * Unlike showLoader, this reads the host image from viewModel.currentPos, so currentPos must
     * already point to this holder's row. The ripple starts at once. After 5000 ms the circle
     * profile appears and scales 0 → 1.2 → 1 on both axes over 400 ms. The Runnable is stored in
     * runnable so stopLoader or streamEnded can cancel it before it fires.
     */
    public void startLoader(ViewHolder holder) {
        holder.viewPager.setVisibility(View.GONE);
        holder.rlLoader.setVisibility(View.VISIBLE);
        ImageUtils.loadBlurImage(holder.imgBgBlur, list.get(viewModel.currentPos).liveStreamInfo.userInfo.image);
        ImageUtils.loadImageUrl(holder.imgCircleProfile, list.get(viewModel.currentPos).liveStreamInfo.userInfo.image);
        holder.rippleContent.startRippleAnimation();
        handler.postDelayed(runnable = new Runnable() {
            public void run() {

                AnimatorSet animSet = new AnimatorSet();
                animSet.setDuration(400);
                animSet.setInterpolator(new AccelerateDecelerateInterpolator());
                ArrayList<Animator> animList = new ArrayList<>();
                animList.add(ObjectAnimator.ofFloat(holder.imgCircleProfile, "ScaleX", 0f, 1.2f, 1f));
                animList.add(ObjectAnimator.ofFloat(holder.imgCircleProfile, "ScaleY", 0f, 1.2f, 1f));
                animSet.playTogether(animList);
                // The view is made visible just before the animation starts, so it grows from
                // scale 0 instead of appearing at full size.
                holder.imgCircleProfile.setVisibility(View.VISIBLE);
                animSet.start();
            }
        }, 5000);
    }

    public void stopLoader(ViewHolder holder) {
        // Switches a page from the loader to the stream. It resets top-gifter paging to page 1 and
        // shows the gift area. It hides the chat, comment box, quick gifts and gift images, then
        // swaps the loader for the view pager.
        viewModel.currentPg = 1;
        holder.rlTopGiftersList.setVisibility(View.GONE);
        holder.lnr_gifts_area.setVisibility(View.VISIBLE);
        holder.rlCommentBlock.setVisibility(View.INVISIBLE);
        holder.rvListChat.setVisibility(View.INVISIBLE);
        holder.rvEasyGifts.setVisibility(View.INVISIBLE);
        holder.imgGifStickers.setVisibility(View.GONE);
        holder.rlImageGift.setVisibility(View.INVISIBLE);
        holder.rlLoader.setVisibility(View.GONE);
        holder.viewPager.setVisibility(View.VISIBLE);

        // Cancels the five-second profile pop from startLoader if it has not run yet.
        if (handler != null) {
            if (runnable != null)
                handler.removeCallbacks(runnable);
        }

        // Only this holder's layout goes back to normal mode. viewModel.isFullScreen itself is not
        // changed here.
        hideShowLayout(false, holder);

        // Cancels the last welcome timer so that the one hideWelcomeMsg posts below starts a new
        // ten-second count.
        if (handlerMsg != null) {
            if (runnableMsg != null)
                handlerMsg.removeCallbacks(runnableMsg);
        }

        // The chat list is detached while the welcome message shows. hideWelcomeMsg attaches a new
        // comments adapter later.
        if (viewModel.goLiveCommentsAdapter != null) {
            holder.rvListChat.setAdapter(null);
        }

        hideWelcomeMsg(holder);
    }

    public void hideWelcomeMsg(ViewHolder holder) {
        // After 10000 ms it hides the welcome text, sets isCommentVisible and builds a new
        // GoLiveCommentsAdapter over viewModel.commentsList. The touch listener is removed before
        // it is added, so repeated calls never register it twice. With more than two comments, it
        // scrolls the view model's current holder to the last item; for example, 5 comments scroll
        // to index 4.
        handlerMsg.postDelayed(runnableMsg = new Runnable() {
            public void run() {
                holder.tvWelcomeMsg.setVisibility(View.GONE);
                viewModel.isCommentVisible = true;
                viewModel.goLiveCommentsAdapter = new GoLiveCommentsAdapter(context, viewModel.commentsList, "watchlive",null);
                holder.rvListChat.setAdapter(viewModel.goLiveCommentsAdapter);
                holder.rvListChat.removeOnItemTouchListener(viewModel.mScrollTouchListener);
                holder.rvListChat.addOnItemTouchListener(viewModel.mScrollTouchListener);
                if (holder.rvListChat.getAdapter() != null) {
                    if (viewModel.goLiveCommentsAdapter.getItemCount()>2)
                        viewModel.getCurrentViewholder().rvListChat.smoothScrollToPosition(viewModel.getCurrentViewholder().rvListChat.getAdapter().getItemCount() - 1);
                }
            }
        }, 10000);
    }

    /**
     * Looks up every view of layout_watchlivestream once. The fields are public because
     * PvpWatchLiveViewModel receives holders and updates these views directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCoinsBalance, tvTopLiveSendGifts, tvNoGifter;
        public TextView tvWelcomeMsg, tvTimeLeft, tvP1Coins, tvP2Coins, tvPlankRight, tvPlankLeft, tvWinnerUsername, tvName, tvDesc, tvViewers, tvCoins, tv_close, tvAddCoins;
        public ImageView imgClose, imgSend, img_gift_close, imgWinnerClose, imgBgBlur, imgLiveProfilePic, imgBadge, imgGifStickers, imgProfilePic, imgTopGiftersClose;
        public RelativeLayout rlMain, rlBlank, rlGrid, rlLoader, rlPVPBar, rlViewLayer, rlTopGifters, rlImageGift, rlCommentBlock;
        public RecyclerView rvListChat, rvEasyGifts, rvContainer, rvStickersGift, rvTopGifters;
        public LinearLayout lnrGifts, lnr_gifts_area, lnrFollow, lnrUserInfo, lnrShare, lnrTopLeft, lnrClassic, lnrVip, lnrSpecial, lnrCoins, lnrZoom, lnrZoomOut, lnrPvpEndedRight, lnrPvpEndedLeft, lnr_group, rlTopGiftersList;
        public RippleBackground rippleContent;
        public ImageView imgCircleProfile, imgPVPLogo;
        public EditText etComment;
        public AppCompatSeekBar pvpSeekBar;
        public ImageView iv1stGifter, iv2ndGifter, iv3rdGifter;
        public View includeStreamEnd, includeWinner, includeStreamBlock, incGiftShop, includeTopGifters;
        public ProgressBar pbGiftersList;
        public ViewPager viewPager;
        public View viewPipe;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvWelcomeMsg = itemView.findViewById(R.id.tv_main_msg);
            rlCommentBlock = itemView.findViewById(R.id.relative_write_comments);
            tvTimeLeft = itemView.findViewById(R.id.tv_time_left);
            tvP1Coins = itemView.findViewById(R.id.tvP1Coins);
            tvP2Coins = itemView.findViewById(R.id.tvP2Coins);
            tvPlankRight = itemView.findViewById(R.id.tv_plank_right);
            tvPlankLeft = itemView.findViewById(R.id.tv_plank_left);
            tvWinnerUsername = itemView.findViewById(R.id.tv_winner_username);
            tvName = itemView.findViewById(R.id.tv_live_user_name);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvViewers = itemView.findViewById(R.id.tv_viewers);
            tvCoinsBalance = itemView.findViewById(R.id.tvCoinsBalance);
            tvCoins = itemView.findViewById(R.id.tv_coins);
            tvNoGifter = itemView.findViewById(R.id.tv_no_gifter);
            tv_close = itemView.findViewById(R.id.tv_close);
            tvAddCoins = itemView.findViewById(R.id.tv_addCoins);
            tvTopLiveSendGifts = itemView.findViewById(R.id.tv_send_gifts);
            lnrPvpEndedRight = itemView.findViewById(R.id.lnr_pvpEnded_right);
            lnrPvpEndedLeft = itemView.findViewById(R.id.lnr_pvpEnded_left);
            lnrGifts = itemView.findViewById(R.id.lnr_gifts);
            lnrFollow = itemView.findViewById(R.id.lnr_follow);
            lnrShare = itemView.findViewById(R.id.lnr_share);
            lnrTopLeft = itemView.findViewById(R.id.lnr_top_left);
            lnr_gifts_area = itemView.findViewById(R.id.lnr_gifts_area);
            lnrUserInfo = itemView.findViewById(R.id.lnr_userInfo);
            lnrClassic = itemView.findViewById(R.id.lnr_classic);
            lnrVip = itemView.findViewById(R.id.lnr_vip);
            lnrCoins = itemView.findViewById(R.id.lnr_coins);
            lnrSpecial = itemView.findViewById(R.id.lnr_special);
            lnrZoom = itemView.findViewById(R.id.lnr_zoom);
            lnrZoomOut = itemView.findViewById(R.id.lnr_zoom_out);
            rvContainer = itemView.findViewById(R.id.rv_container);
            rvStickersGift = itemView.findViewById(R.id.rv_stickers_gift);
            rvEasyGifts = itemView.findViewById(R.id.rv_easy_gifts);
            rvListChat = itemView.findViewById(R.id.rv_list_chat);
            rvTopGifters = itemView.findViewById(R.id.rv_top_gifters);
            rlBlank = itemView.findViewById(R.id.relative_page_one);
            rlMain = itemView.findViewById(R.id.relative_parent);
            rlGrid = itemView.findViewById(R.id.rl_grid);
            rlLoader = itemView.findViewById(R.id.rl_loader);
            rlImageGift = itemView.findViewById(R.id.rl_image_gift);
            rlPVPBar = itemView.findViewById(R.id.rl_PVPBar);
            rlViewLayer = itemView.findViewById(R.id.rlViewLayer);
            rlTopGifters = itemView.findViewById(R.id.rl_topgifters);
            rlTopGiftersList = itemView.findViewById(R.id.rl_topGiftersList);

            imgClose = itemView.findViewById(R.id.img_close);
            imgSend = itemView.findViewById(R.id.img_send);
            etComment = itemView.findViewById(R.id.et_comment);
            img_gift_close = itemView.findViewById(R.id.img_gift_close);
            imgWinnerClose = itemView.findViewById(R.id.img_winner_close);
            imgBgBlur = itemView.findViewById(R.id.img_bg_blur);
            imgLiveProfilePic = itemView.findViewById(R.id.img_live_user_pic);

            imgBadge = itemView.findViewById(R.id.img_user_info_badge);
            imgGifStickers = itemView.findViewById(R.id.img_gif_stickers);
            imgCircleProfile = itemView.findViewById(R.id.img_circle_profile);
            rippleContent = itemView.findViewById(R.id.ripple_content);
            imgPVPLogo = itemView.findViewById(R.id.img_pvp);
            imgProfilePic = itemView.findViewById(R.id.iv_profilepic);
            iv1stGifter = itemView.findViewById(R.id.iv_1st_gifter);
            iv2ndGifter = itemView.findViewById(R.id.iv_2nd_gifter);
            iv3rdGifter = itemView.findViewById(R.id.iv_3rd_gifter);
            imgTopGiftersClose = itemView.findViewById(R.id.img_topGifters_close);
            viewPager = itemView.findViewById(R.id.pager_go_live);

            includeStreamEnd = itemView.findViewById(R.id.include_stream_end);
            includeWinner = itemView.findViewById(R.id.include_winner);
            includeStreamBlock = itemView.findViewById(R.id.include_stream_block);
            incGiftShop = itemView.findViewById(R.id.inc_gifts_shop);
            includeTopGifters = itemView.findViewById(R.id.include_bottom_top_gifter);
            pbGiftersList = itemView.findViewById(R.id.pb_GiftersList);
            pvpSeekBar = itemView.findViewById(R.id.pvp_bar);
            viewPipe = itemView.findViewById(R.id.view_pipe);

            // Each holder gets its own LiveStreamPagerAdapter over its item view, starting on page
            // 0. The outer adapter and view fields now point at this newest holder.
            adapter = new LiveStreamPagerAdapter(itemView, false);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(0);
            view = itemView;
        }
    }

    /**
     * Returns the item view of the last ViewHolder constructed, which is not necessarily the page
     * on screen.
     */
    public View getView() {
        return view;
    }

    /**
     * Lays out broadcasters by count. One uses a vertical list with no top padding. Two or four
     * use two columns with 120 px top padding. Three use a six-span grid: items 0 and 1 take 3
     * spans each and sit side by side, and item 2 takes all 6 spans on its own row. Any other
     * count, or a null list, keeps the previous layout manager and padding.
     */
    public void getSpanSize(int position, ViewHolder holder) {
        if (list.get(position).liveStreamInfo.liveUserDataModels != null) {
            int i = list.get(position).liveStreamInfo.liveUserDataModels.size();
            switch (i) {
                case 1:
                    holder.rlGrid.setPadding(0, 0, 0, 0);
                    holder.rvContainer.setLayoutManager(new LinearLayoutManager(context));
                    break;
                case 2:
                case 4:
                    GridLayoutManager gridLayoutManager2 = new GridLayoutManager(context, 2);
                    holder.rvContainer.setLayoutManager(gridLayoutManager2);
                    holder.rlGrid.setPadding(0, 120, 0, 0);
                    break;
                case 3:
                    GridLayoutManager gridLayoutManager1 = new GridLayoutManager(context, 6);
                    gridLayoutManager1.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int i) {
                            switch (i) {
                                case 0:
                                    return 3;
                                case 1:
                                    return 3;
                                case 2:
                                    return 6;
                                case 3:
                                    return 3;
                            }
                            return -1;
                        }
                    });

                    holder.rlGrid.setPadding(0, 120, 0, 0);
                    holder.rvContainer.setLayoutManager(gridLayoutManager1);
                    break;
            }
        }
    }

    /**
     * Turns a page into the end-of-stream card. It resets gifts, leaves the channel, and hides the
     * pager, loader, gift area and coin panel. It also dismisses open dialogs and cancels the
     * pending profile pop. A null holder makes the whole call do nothing.
     */
    public void streamEnded(ViewHolder holder, GetLiveStreamInfoModel.SuccessBean.DataBean dataBeans) {

        if (holder != null) {
            viewModel.resetGiftOnSwipeUp();
            viewModel.leaveChannel();
            holder.viewPager.setVisibility(View.GONE);
            holder.rlLoader.setVisibility(View.GONE);
            holder.lnr_gifts_area.setVisibility(View.GONE);
            activityBinding.lnrInapp.setVisibility(View.GONE);
            DialogUtils.dismissDialogs();
            if (handler != null) {
                if (runnable != null)
                    handler.removeCallbacks(runnable);
            }

            holder.includeStreamEnd.setVisibility(View.VISIBLE);
            // These views are looked up inside the included end card, not taken from the holder's
            // own fields.
            TextView tvUserName = holder.includeStreamEnd.findViewById(R.id.tv_username);
            TextView tvDuration = holder.includeStreamEnd.findViewById(R.id.tvDuration);
            TextView tvViewers = holder.includeStreamEnd.findViewById(R.id.tvViewersCount);
            TextView tvSwipeMsg = holder.includeStreamEnd.findViewById(R.id.tv_swipe_msg);

            TextView tvFollow = holder.includeStreamEnd.findViewById(R.id.tv_follow);
            TextView tvUnfollow = holder.includeStreamEnd.findViewById(R.id.tv_unfollow);

            ImageView imgExit = holder.includeStreamEnd.findViewById(R.id.img_endlive_close);
            ImageView ivProfile = holder.includeStreamEnd.findViewById(R.id.iv_live_user_profile_pic);
            ImageView ivBadge = holder.includeStreamEnd.findViewById(R.id.badge);

            // Gold is checked before VIP here too, so a user with both flags shows the gold badge.
            if (dataBeans.userInfo.isMemberGold) {
                ivBadge.setVisibility(View.VISIBLE);
                ivBadge.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_gold_badge));
            } else if (dataBeans.userInfo.isMembersVip) {
                ivBadge.setVisibility(View.VISIBLE);
                ivBadge.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_vip_badge));
            } else {
                ivBadge.setVisibility(View.GONE);
            }

            // The swipe hint is hidden when the activity's intent carries isFromPush set to true,
            // and shown otherwise.
            if (((Activity) context).getIntent().getBooleanExtra("isFromPush", false)) {
                tvSwipeMsg.setVisibility(View.GONE);
            } else {
                tvSwipeMsg.setVisibility(View.VISIBLE);
            }

            // Exactly one of Follow and Unfollow is visible. dataBeans.isFollow sets the first
            // state, and each successful request below swaps them.
            if (dataBeans.isFollow) {
                tvFollow.setVisibility(View.GONE);
                tvUnfollow.setVisibility(View.VISIBLE);
            } else {
                tvFollow.setVisibility(View.VISIBLE);
                tvUnfollow.setVisibility(View.GONE);
            }

            ImageUtils.loadProfileImage(ivProfile, dataBeans.userInfo.image);
            tvUserName.setText(dataBeans.userInfo.username);
            // This label shows the gifters count, formatted with Utils.numberwithSuffix.
            tvViewers.setText(Utils.numberwithSuffix(dataBeans.counts.gifters));
            String date = "";
            // The duration is read and written with the same "HH:mm:ss" pattern. If parsing fails,
            // the label is left as empty text.
            try {
                date = Utils.formatTimeString("HH:mm:ss", "HH:mm:ss", dataBeans.duration);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tvDuration.setText(date);

            // Sends a GraphQL follow mutation for this host and stream. On success it shows
            // Unfollow, sets AppConstants.REFRESH_PROFILE and shows the server's message.
            // Otherwise it shows the error object's message, or the generic string when there is
            // none.
            tvFollow.setOnClickListener(view -> ((Activity) context).runOnUiThread(() -> {
                JsonObject jsonParams = new JsonObject();
                jsonParams.addProperty("followedId", dataBeans.userInfo.id);
                jsonParams.addProperty("liveStreamId", dataBeans.id);
                MiscUtils.getWebService(context).followUnFollowApi(new RequestHelper(
                        "mutation follow($data: followParams) {" +
                                "follow(data: $data) { status success { code message data { " +
                                "liveStreamId follower {username} followed{username} } } error { code message } } }",
                        jsonParams, context).getApiRequestData()).enqueue(new RestCallBack<FollowUnFollowModel>(context) {
                    @Override
                    public void onResponseFailure(int statusCode, String msg) {
                        Utils.showSimpleToast(context, msg);
                    }

                    @Override
                    public void onResponseSuccess(Response<FollowUnFollowModel> response) {
                        if (response.body().status && response.body().success != null) {
                            tvFollow.setVisibility(View.GONE);
                            tvUnfollow.setVisibility(View.VISIBLE);
                            AppConstants.REFRESH_PROFILE = true;
                            Utils.showSimpleToast(context, response.body().success.message);
                        } else if (!response.body().status && response.body().error != null) {
                            Utils.showSimpleToast(context, response.body().error.message);
                        } else {
                            Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                        }
                    }
                });
            }));
            // Mirrors the follow handler with the unfollow mutation. Success brings Follow back
            // and also sets REFRESH_PROFILE.
            tvUnfollow.setOnClickListener(view -> ((Activity) context).runOnUiThread(() -> {
                JsonObject jsonParams = new JsonObject();
                jsonParams.addProperty("followedId", dataBeans.userInfo.id);
                jsonParams.addProperty("liveStreamId", dataBeans.id);
                MiscUtils.getWebService(context).followUnFollowApi(new RequestHelper(
                        "mutation unfollow($data: followParams) {" +
                                "unfollow(data: $data) { status success { code message data { " +
                                "liveStreamId follower {username} followed{username} } } error { code message}}}",
                        jsonParams, context).getApiRequestData()).enqueue(new RestCallBack<FollowUnFollowModel>(context) {
                    @Override
                    public void onResponseFailure(int statusCode, String msg) {
                        Utils.showSimpleToast(context, msg);
                    }

                    @Override
                    public void onResponseSuccess(Response<FollowUnFollowModel> response) {
                        if (response.body().status && response.body().success != null) {
                            tvFollow.setVisibility(View.VISIBLE);
                            tvUnfollow.setVisibility(View.GONE);
                            AppConstants.REFRESH_PROFILE = true;
                            Utils.showSimpleToast(context, response.body().success.message);
                        } else if (!response.body().status && response.body().error != null) {
                            Utils.showSimpleToast(context, response.body().error.message);
                        } else {
                            Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                        }
                    }
                });
            }));

            imgExit.setOnClickListener(view -> ((Activity) context).finish());

            // Rebinds every row. showLoader then keeps the end card on the page at
            // viewModel.currentPos and clears it on the others.
            notifyDataSetChanged();

        }
    }

}
