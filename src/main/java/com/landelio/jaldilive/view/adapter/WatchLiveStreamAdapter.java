/*
 * Renders each live stream in the list as a full-page watch screen and wires that screen's
 * controls. onBindViewHolder fills the host's name, picture and badge, and puts the page into its
 * loading state through showLoader. For the selected item it also lays out the participant grid,
 * the PvP bar and the gift tabs, then setListener attaches click and text handlers that call the
 * shared WatchLiveStreamViewModel or the activity binding. Once a stream is ready, stopLoader
 * resets the panels, and hideWelcomeMsg later swaps the welcome text for the chat list.
 * streamEnded replaces the page with an end screen that has follow and unfollow controls, and
 * getUserApi checks a user before opening their profile.
 */
package com.landelio.jaldilive.view.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityWatchLiveStreamBinding;
import com.landelio.jaldilive.model.DiscoverFeedModel;
import com.landelio.jaldilive.model.FollowUnFollowModel;
import com.landelio.jaldilive.model.GetLiveStreamInfoModel;
import com.landelio.jaldilive.model.UpdateUserModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.RippleBackground;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.ProfileActivity;
import com.landelio.jaldilive.viewmodel.WatchLiveStreamViewModel;

import java.text.ParseException;
import java.util.ArrayList;

import retrofit2.Response;

public class WatchLiveStreamAdapter extends RecyclerView.Adapter<WatchLiveStreamAdapter.ViewHolder> {

    /**
     * Items backing the pages; the constructor replaces this initial empty list with the caller's
     * list reference, so changes the caller makes to that list are seen here after a notify call.
     */
    public ArrayList<DiscoverFeedModel.SuccessBean.DataBean> list = new ArrayList<>();
    public Context context;
    /**
     * Set in the ViewHolder constructor, so it always holds the item view of the most recently
     * created holder, not necessarily the page on screen.
     */
    public View view;
    public CustomPBar customPBar;
    public WatchLiveStreamViewModel viewModel;
    public ActivityWatchLiveStreamBinding activityBinding;
    /**
     * Rebuilt on every bind of a selected item, so it refers to the grid adapter of the last such
     * bind.
     */
    public WatchStreamGridAdapter watchStreamGridAdapter;
    /**
     * Runs the delayed profile pop-in posted by startLoader; stopLoader and streamEnded cancel it
     * through the runnable field.
     */
    public Handler handler;
    /**
     * Runs the delayed welcome-message swap posted by hideWelcomeMsg; stopLoader cancels the
     * pending runnableMsg before posting a new one.
     */
    public Handler handlerMsg;
    /**
     * Only the latest posted pop-in runnable is kept here, so removeCallbacks can cancel only that
     * one.
     */
    public Runnable runnable;
    public Runnable runnableMsg;
    /**
     * Written by each ViewHolder constructor, so it holds the pager adapter of the newest holder.
     */
    public LiveStreamPagerAdapter adapter;

    /**
     * Both Handlers use the no-argument constructor, which binds them to the Looper of the calling
     * thread, so the adapter must be built on a thread with a Looper, normally the main thread,
     * for the posted runnables to touch views.
     */
    public WatchLiveStreamAdapter(Context _context, WatchLiveStreamViewModel viewModel,
                                  ArrayList<DiscoverFeedModel.SuccessBean.DataBean> _list,
                                  ActivityWatchLiveStreamBinding activityBinding) {
        this.context = _context;
        this.list = _list;
        this.viewModel = viewModel;
        this.activityBinding=activityBinding;
        this.handler = new Handler();
        this.handlerMsg = new Handler();
        // One progress indicator shared by the share action and getUserApi; it shows the
        // please-wait string.
        this.customPBar = new CustomPBar(context, context.getString(R.string.str_please_wait));
    }

    /**
     * In fullscreen the overlay layer becomes INVISIBLE, so it keeps its layout space, and the
     * zoom-out control appears. Otherwise the overlay shows and zoom-out is GONE. The grid is
     * visible in both modes.
     */
    private void hideShowLayout(boolean isFullscreen, ViewHolder holder) {
        if (isFullscreen) {
            holder.rlViewLayer.setVisibility(View.INVISIBLE);
            holder.rlGrid.setVisibility(View.VISIBLE);
            holder.lnrZoomOut.setVisibility(View.VISIBLE);
        } else {
            holder.rlViewLayer.setVisibility(View.VISIBLE);
            holder.rlGrid.setVisibility(View.VISIBLE);
            holder.lnrZoomOut.setVisibility(View.GONE);
        }
    }

    /**
     * Delegates to the base class, so items report no stable ids.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Delegates to the base class, so every item uses the same view type and the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; passing parent
        // still applies its layout params.
        View _view = LayoutInflater.from(context).inflate(R.layout.layout_watchlivestream, parent, false);
        return new ViewHolder(_view);
    }

    /**
     * Shows the loading screen for the stream at viewModel.currentPos, not for the holder's own
     * position. The blurred background and the circle avatar come from that stream's host image,
     * and the ripple starts at once.
     */
    public void startLoader(@NonNull ViewHolder holder) {
        holder.viewPager.setVisibility(View.GONE);
        holder.rlLoader.setVisibility(View.VISIBLE);
        ImageUtils.loadBlurImage(holder.imgBgBlur, list.get(viewModel.currentPos).liveStreamInfo.userInfo.image);
        ImageUtils.loadImageUrl(holder.imgCircleProfile, list.get(viewModel.currentPos).liveStreamInfo.userInfo.image);
        holder.rippleContent.startRippleAnimation();
        // The runnable is assigned inside the call so that stopLoader and streamEnded can remove
        // this exact post if the stream becomes ready or ends within the 5000 ms delay.
        handler.postDelayed(runnable=new Runnable() {
            @Override
            public void run() {
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(400);
                animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                ArrayList<Animator> animatorList = new ArrayList<>();
                // Keyframes 0, 1.2 and 1 give a pop that overshoots by 20% before settling at full
                // size. Both axes play together over the set's 400 ms with ease-in-out timing.
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(holder.imgCircleProfile, "ScaleX", 0f, 1.2f, 1f);
                animatorList.add(scaleXAnimator);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(holder.imgCircleProfile, "ScaleY", 0f, 1.2f, 1f);
                animatorList.add(scaleYAnimator);
                animatorSet.playTogether(animatorList);
                // The view is made visible just before start, so its first drawn frame is already
                // at scale 0 rather than at full size.
                holder.imgCircleProfile.setVisibility(View.VISIBLE);
                animatorSet.start();
            }
        }, 5000);
    }

    /**
     * Switches the page from loader to stream view. It resets gifter paging to page 1, hides the
     * gift, chat and comment panels, shows the pager and leaves zoom mode through hideShowLayout.
     * It then cancels the pending pop-in and welcome runnables before scheduling a fresh welcome
     * swap.
     */
    public void stopLoader(@NonNull ViewHolder holder) {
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
        if (handler != null) {//remove callback for stop animation
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
        }
        hideShowLayout(false, holder);

        if (handlerMsg != null) {//remove callback for welcome msg
            if (runnableMsg != null) {
                handlerMsg.removeCallbacks(runnableMsg);
            }
        }
        // The chat list is detached here and reattached only when the welcome runnable fires, so
        // comments stay hidden for those 10 seconds.
        if (viewModel.goLiveCommentsAdapter != null) {
            holder.rvListChat.setAdapter(null);
        }
        // Scheduled after runnableMsg has been cancelled above, so at most the new swap is pending
        // for this handler.
        hideWelcomeMsg(holder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no pages instead of throwing.
        return list == null ? 0 : list.size();
    }

    /**
     * Replaces runnableMsg with a new swap and posts it 10000 ms later. When it runs, it hides the
     * welcome text, flags comments as visible and builds a new GoLiveCommentsAdapter over the view
     * model's shared commentsList. It then attaches that adapter to this holder's chat list.
     */
    public void hideWelcomeMsg(@NonNull ViewHolder holder) {
        runnableMsg = new Runnable() {
            @Override
            public void run() {
                holder.tvWelcomeMsg.setVisibility(View.GONE);
                viewModel.isCommentVisible = true;
                viewModel.goLiveCommentsAdapter = new GoLiveCommentsAdapter(context, viewModel.commentsList, "watchlive", null);
                holder.rvListChat.setAdapter(viewModel.goLiveCommentsAdapter);
                // Removing the touch listener before adding it keeps exactly one registration,
                // even if this runnable runs several times on the same holder.
                holder.rvListChat.removeOnItemTouchListener(viewModel.mScrollTouchListener);
                holder.rvListChat.addOnItemTouchListener(viewModel.mScrollTouchListener);
                if (holder.rvListChat.getAdapter() != null) {
                    // Scrolls to the newest comment only when there are more than 2. With 5
                    // comments it scrolls the chat list of viewModel.getCurrentViewholder() to
                    // index 4.
                    if (viewModel.goLiveCommentsAdapter.getItemCount() > 2) {
                        viewModel.getCurrentViewholder().rvListChat.smoothScrollToPosition(viewModel.getCurrentViewholder().rvListChat.getAdapter().getItemCount() - 1);
                    }
                }
            }
        };
        handlerMsg.postDelayed(runnableMsg, 10000);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Items whose liveStreamInfo is null are not bound, so their recycled view keeps whatever
        // it last showed.
        if (list.get(position).liveStreamInfo != null) {
            holder.tvName.setText(list.get(position).liveStreamInfo.userInfo.username);
            ImageUtils.loadProfileImage(holder.imgLiveProfilePic, list.get(position).liveStreamInfo.userInfo.image);
            // Gold takes precedence over VIP; a host flagged as both shows only the gold badge.
            if (list.get(position).liveStreamInfo.userInfo.isMemberGold) {
                holder.imgBadge.setVisibility(View.VISIBLE);
                holder.imgBadge.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_gold_badge));
            } else if (list.get(position).liveStreamInfo.userInfo.isMembersVip) {
                holder.imgBadge.setVisibility(View.VISIBLE);
                holder.imgBadge.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_vip_badge));
            } else {
                holder.imgBadge.setVisibility(View.GONE);
            }

            // Every bind starts in the loading state; stopLoader is what later reveals the stream.
            showLoader(holder,position);

            // Only the selected item gets a participant grid. For the others, the container's
            // adapter and background are cleared so a recycled view does not show another stream's
            // tiles.
            if (list.get(position).liveStreamInfo.isSelected) {

                // The layout manager has to be set before the adapter so the grid lays out with
                // the right span count from the first pass.
                getSpanSize(position,holder);
                watchStreamGridAdapter = new WatchStreamGridAdapter(context, list.get(position).liveStreamInfo.liveUserDataModels, viewModel);
                holder.rvContainer.setAdapter(watchStreamGridAdapter);

                // Gifts, the top-left user info and zoom are shown only for a single-user stream.
                if (list.get(position).liveStreamInfo.liveUserDataModels != null && list.get(position).liveStreamInfo.liveUserDataModels.size() == 1) {
                    holder.lnrGifts.setVisibility(View.VISIBLE);
                    holder.lnrTopLeft.setVisibility(View.VISIBLE);
                    holder.lnrZoom.setVisibility(View.VISIBLE);
                } else {
                    holder.lnrGifts.setVisibility(View.GONE);
                    holder.lnrTopLeft.setVisibility(View.GONE);
                    holder.lnrZoom.setVisibility(View.GONE);
                }

                if (list.get(position).liveStreamInfo.isFollow) {
                    holder.lnrFollow.setVisibility(View.GONE);
                } else {
                    holder.lnrFollow.setVisibility(View.VISIBLE);
                }

                // A PvP stream swaps the coin counter for the PvP bar and logo, removes the seek
                // bar padding and starts the view model's join countdown against this holder.
                if (list.get(position).liveStreamInfo.isPvp) {
                    holder.rlPVPBar.setVisibility(View.VISIBLE);
                    holder.imgPVPLogo.setVisibility(View.VISIBLE);
                    holder.pvpSeekBar.setPadding(0,0,0,0);
                    holder.imgPVPLogo.setVisibility(View.VISIBLE);
                    holder.lnrCoins.setVisibility(View.GONE);
                    viewModel.playerJoinCountdownTimer(holder);
                } else {
                    holder.rlPVPBar.setVisibility(View.GONE);
                    holder.imgPVPLogo.setVisibility(View.GONE);
                    holder.lnrCoins.setVisibility(View.VISIBLE);
                }

                // Viewer and coin counts are copied from the view model only while the label still
                // reads "0", so a value already shown is not replaced on rebind.
                if (holder.tvViewers.getText().toString().equalsIgnoreCase("0")) {
                    holder.tvViewers.setText(viewModel.viewers);
                }

                if (holder.tvCoins.getText().toString().equalsIgnoreCase("0")) {
                    holder.tvCoins.setText(viewModel.coins);
                }
                // The follower count is shortened by Utils.numberwithSuffix and followed by the
                // localized followers label.
                holder.tvDesc.setText(Utils.numberwithSuffix(list.get(position).liveStreamInfo.userInfo.followers) + " " + context.getString(R.string.str_followers));
            } else {
                holder.rvContainer.setBackground(null);
                holder.rvContainer.setAdapter(null);
            }

            // The classic category is bound by default; the tab listeners below switch categories.
            viewModel.bindGiftData(holder, "classic");

            // The classic tab is revealed only when classic gifts exist. The VIP tab and its
            // separator pipe are revealed together, only when VIP gifts exist.
            if (SingletonUserInfo.getInstance().getClassesGifts().size() > 0) {
                holder.lnrClassic.setVisibility(View.VISIBLE);
            }

            if (SingletonUserInfo.getInstance().getVipGifts().size() > 0) {
                holder.viewPipe.setVisibility(View.VISIBLE);
                holder.lnrVip.setVisibility(View.VISIBLE);
            }

            // Listeners are reattached on every bind because the holder may have been recycled
            // from another position.
            setListener(holder, position);
        }
    }

    /**
     * Chooses the grid layout from the participant count. One participant fills the area with no
     * padding. Two use a 2-column grid and four a 2×2 grid, both with 120 px of top padding. Any
     * other count, including zero, keeps whatever layout manager the holder already had.
     */
    public void getSpanSize(int position,ViewHolder holder){
        if(list.get(position).liveStreamInfo.liveUserDataModels!=null) {
            switch (list.get(position).liveStreamInfo.liveUserDataModels.size()) {
                case 1:
                    holder.rlGrid.setPadding(0,0,0,0);
                    holder.rvContainer.setLayoutManager(new LinearLayoutManager(context));
                    break;
                case 2:
                    GridLayoutManager gridLayoutManager2 = new GridLayoutManager(context, 2);
                    holder.rvContainer.setLayoutManager(gridLayoutManager2);
                    holder.rlGrid.setPadding(0, 120, 0, 0);
                    break;
                case 3:
                    // Six spans let three tiles share one layout: two half-width tiles on top and
                    // one full-width tile below.
                    GridLayoutManager gridLayoutManager3 = new GridLayoutManager(context, 6);
                    gridLayoutManager3.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // With 3 participants, positions 0 and 1 each take 3 of 6 spans and
                            // sit side by side. Position 2 needs 6 spans, so it wraps to a full
                            // row of its own.
                            switch (position) {
                                case 0:
                                case 1:
                                    return 3;
                                case 2:
                                    return 6;
                                case 3:
                                    return 3;
                                default:
                                    return -1;
                            }
                        }
                    });
                    holder.rlGrid.setPadding(0, 120, 0, 0);
                    holder.rvContainer.setLayoutManager(gridLayoutManager3);
                    break;
                case 4:
                    GridLayoutManager gridLayoutManager4 = new GridLayoutManager(context, 2);
                    holder.rvContainer.setLayoutManager(gridLayoutManager4);
                    holder.rlGrid.setPadding(0, 120, 0, 0);
                    break;
            }
        }
    }

    /**
     * Every listener captures the bind-time position, so it acts on the item that was at that
     * index when the holder was bound. The send button starts disabled until the text watcher sees
     * non-blank text.
     */
    private void setListener(@NonNull final ViewHolder holder, final int position) {
        holder.imgSend.setEnabled(false);
        holder.lnrTopLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserApi(list.get(position).liveStreamInfo.userInfo.id,position);
            }
        });

        // Returning false from onCreateActionMode cancels the action mode, so the copy, cut and
        // paste menu never appears for the comment box.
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

        // The previous watcher is kept in the view's tag under R.id.et_comment and removed first.
        // Without this, each rebind of a recycled holder would stack another watcher on the same
        // field.
        if (holder.etComment.getTag(R.id.et_comment) instanceof TextWatcher) {
            holder.etComment.removeTextChangedListener((TextWatcher) holder.etComment.getTag(R.id.et_comment));
        }
        TextWatcher commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Whitespace-only input counts as empty. For example, "   " trims to "", so send
                // is dimmed to 0.4 alpha and disabled.
                if (charSequence.toString().trim().equalsIgnoreCase("")) {
                    holder.imgSend.setAlpha(0.4f);
                    holder.imgSend.setEnabled(false);
                } else {
                    holder.imgSend.setAlpha(1f);
                    holder.imgSend.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        holder.etComment.setTag(R.id.et_comment, commentWatcher);
        holder.etComment.addTextChangedListener(commentWatcher);
        holder.imgSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment is trimmed before sending. Clearing the field afterwards fires the
                // watcher, which disables send again.
                viewModel.createCommentApi(list.get(position).liveStreamInfo.id, holder.etComment.getText().toString().trim());
                holder.etComment.setText("");
            }
        });
        holder.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.leaveLiveStreamApi(false);
            }
        });
        // Opening the gift panel hides chat, the comment box and the quick gifts; img_gift_close
        // below restores those three and hides the panel.
        holder.lnrGifts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.rvListChat.setVisibility(View.INVISIBLE);
                holder.rlCommentBlock.setVisibility(View.INVISIBLE);
                holder.rvEasyGifts.setVisibility(View.INVISIBLE);
                holder.lnr_gifts_area.setVisibility(View.VISIBLE);

            }
        });
        // Same as the gifts button, but it also closes the top gifters list, which this button is
        // shown from.
        holder.tvTopLiveSendGifts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.rlTopGiftersList.setVisibility(View.GONE);
                holder.rvListChat.setVisibility(View.INVISIBLE);
                holder.rlCommentBlock.setVisibility(View.INVISIBLE);
                holder.rvEasyGifts.setVisibility(View.INVISIBLE);
                holder.lnr_gifts_area.setVisibility(View.VISIBLE);
            }
        });
        holder.img_gift_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.rvEasyGifts.setVisibility(View.VISIBLE);
                holder.rvListChat.setVisibility(View.VISIBLE);
                holder.rlCommentBlock.setVisibility(View.VISIBLE);
                holder.lnr_gifts_area.setVisibility(View.GONE);
            }
        });
        // The holder is passed so the view model can update this page's follow control after the
        // call.
        holder.lnrFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.followUnFollowApiIcon(holder, list.get(position).liveStreamInfo.userInfo.id, list.get(position).liveStreamInfo.id, null);
            }
        });
        // The user-info area and the top-left block both open the host's profile through
        // getUserApi.
        holder.lnrUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserApi(list.get(position).liveStreamInfo.userInfo.id,position);
            }
        });
        // Each gift tab rebinds the gift grid for its category and highlights itself at full alpha
        // while dimming the other two to 0.5. A tap on a category with no gifts does nothing.
        holder.lnrClassic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SingletonUserInfo.getInstance().getClassesGifts().size() > 0) {
                    viewModel.bindGiftData(holder, "classic");
                    holder.lnrClassic.setAlpha(1f);
                    holder.lnrSpecial.setAlpha(0.5f);
                    holder.lnrVip.setAlpha(0.5f);
                }
            }
        });

        holder.lnrVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SingletonUserInfo.getInstance().getVipGifts().size() > 0) {
                    viewModel.bindGiftData(holder, "vip");
                    holder.lnrVip.setAlpha(1f);
                    holder.lnrSpecial.setAlpha(0.5f);
                    holder.lnrClassic.setAlpha(0.5f);
                }
            }
        });
        holder.lnrSpecial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SingletonUserInfo.getInstance().getSpecialGifts().size() > 0) {
                    viewModel.bindGiftData(holder, "special");
                    holder.lnrSpecial.setAlpha(1f);
                    holder.lnrClassic.setAlpha(0.5f);
                    holder.lnrVip.setAlpha(0.5f);
                }
            }
        });
        // The fullscreen flag lives in the view model, so it carries across holders. Zoom and
        // zoom-out run identical toggles, so either one flips the shared state.
        holder.lnrZoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!viewModel.isFullScreen) {
                    viewModel.isFullScreen = true;
                } else {
                    viewModel.isFullScreen = false;
                }
                hideShowLayout(viewModel.isFullScreen, holder);
            }
        });
        holder.lnrZoomOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!viewModel.isFullScreen) {
                    viewModel.isFullScreen = true;
                } else {
                    viewModel.isFullScreen = false;
                }
                hideShowLayout(viewModel.isFullScreen, holder);
            }
        });
        holder.imgWinnerClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.includeWinner.setVisibility(View.GONE);
            }
        });

        // Paging is reset to page 1 and the shared list cleared before fetching, so new results do
        // not append to pages from an earlier opening.
        holder.rlTopGifters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.rlTopGiftersList.setVisibility(View.VISIBLE);
                viewModel.currentPg = 1;
                viewModel.topGiftersList.clear();
                viewModel.getGiftersViewersList();
            }
        });

        // Builds a share message from the host's username, then asks Utils.generateLink for a
        // "livestream" link keyed by this stream's id, with customPBar passed as its progress
        // indicator.
        holder.lnrShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String body = list.get(position).liveStreamInfo.userInfo.username + " is now streaming LIVE! \uD83D\uDE0E" + "\n" + "Chat with them on Vidora - Social Live Streaming App." + "\n";
                Utils.generateLink(context, "livestream", "", list.get(position).liveStreamInfo.id, "", null, body, customPBar);
            }
        });

        holder.imgTopGiftersClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.rlTopGiftersList.setVisibility(View.GONE);
            }
        });

        holder.tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).finish();
            }
        });

        // Logged-in viewers get the activity-level in-app purchase panel with their current coin
        // balance, and the gift, chat and comment panels are hidden behind it. Anyone else gets
        // the two-button dialog from DialogUtils.
        holder.tvAddCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SingletonUserInfo.getInstance().checkUserLoggedin()){
                    holder.lnr_gifts_area.setVisibility(View.GONE);
                    holder.rvListChat.setVisibility(View.INVISIBLE);
                    holder.rvEasyGifts.setVisibility(View.INVISIBLE);
                    holder.rlCommentBlock.setVisibility(View.INVISIBLE);
                    // Concatenating "" turns the numeric balance into a String. Passing a bare int
                    // to setText would be taken as a string resource id.
                    activityBinding.includeInapp.tvCoinsBalance.setText(SingletonUserInfo.getInstance().getUserDetails().coins+"" );
                    activityBinding.lnrInapp.setVisibility(View.VISIBLE);
                }else {
                    DialogUtils.AlertDialogTwoButton(context,false);
                }

            }
        });
    }

    /**
     * Looks up every view of the watch page once, so binds and listeners reach them through fields
     * instead of repeated findViewById calls. It is an inner class so its constructor can write
     * the outer adapter and view fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvWelcomeMsg;
        public RelativeLayout rlCommentBlock;
        public TextView tvTimeLeft;
        public TextView tvP1Coins;
        public TextView tvP2Coins;
        public TextView tvPlankRight;
        public TextView tvPlankLeft;
        public TextView tvWinnerUsername;
        public TextView tvName;
        public TextView tvDesc;
        public TextView tvViewers;
        public TextView tvCoinsBalance;
        public TextView tvCoins;
        public TextView tvNoGifter;
        public TextView tv_close;
        public TextView tvAddCoins;
        public TextView tvTopLiveSendGifts;
        public TextView tvLevels;
        public LinearLayout lnrPvpEndedRight;
        public LinearLayout lnrPvpEndedLeft;
        public LinearLayout lnrGifts;
        public LinearLayout lnrFollow;
        public LinearLayout lnrShare;
        public LinearLayout lnrTopLeft;
        public LinearLayout lnr_gifts_area;
        public LinearLayout lnrUserInfo;
        public LinearLayout lnrClassic;
        public LinearLayout lnrVip;
        public LinearLayout lnrCoins;
        public LinearLayout lnrSpecial;
        public LinearLayout lnrZoom, lnrZoomOut;
        public RecyclerView rvContainer;
        public RecyclerView rvStickersGift;
        public RecyclerView rvEasyGifts;
        public RecyclerView rvListChat;
        public RecyclerView rvTopGifters;
        public RelativeLayout rlBlank;
        public RelativeLayout rlMain;
        public RelativeLayout rlGrid;
        public RelativeLayout rlLoader;
        public RelativeLayout rlImageGift;
        public RelativeLayout rlPVPBar;
        public RelativeLayout rlViewLayer;
        public RelativeLayout rlTopGifters;
        public LinearLayout rlTopGiftersList;
        public ImageView imgClose;
        public ImageView imgSend;
        public EditText etComment;
        public ImageView img_gift_close;
        public ImageView imgWinnerClose;
        public ImageView imgBgBlur;
        public ImageView imgLiveProfilePic;
        public ImageView imgBadge;
        public ImageView imgGifStickers;
        public ImageView imgCircleProfile;
        public RippleBackground rippleContent;
        public ImageView imgPVPLogo;
        public ImageView imgProfilePic;
        public ImageView iv1stGifter;
        public ImageView iv2ndGifter;
        public ImageView iv3rdGifter;
        public ImageView imgTopGiftersClose;
        public ViewPager viewPager;
        public LinearLayout lnr_group;
        public View includeWinner, incGiftShop, includeTopGifters;
        public View includeStreamEnd;
        public View includeStreamBlock;
        public ProgressBar pbGiftersList;
        public AppCompatSeekBar pvpSeekBar;
        public View viewPipe;
        public CardView cardLevel;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            //binding views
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
            tvLevels = itemView.findViewById(R.id.tv_level);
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
            cardLevel = itemView.findViewById(R.id.card_level);

            // Each holder gets its own pager adapter on its own item view, starting at page 0. The
            // outer fields then point at this newest holder's adapter and view.
            adapter = new LiveStreamPagerAdapter(itemView,false);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(0);

            view = itemView;
        }


    }

    /**
     * Returns the item view of the most recently created holder, not necessarily the page
     * currently shown.
     */
    public View getView() {
        return view;
    }

    /**
     * Hides the pager and shows the loader for the item at position, with its blurred background
     * and avatar. The end and blocked overlays are cleared only when position is not
     * viewModel.currentPos. This way the current page's end screen survives the rebind that
     * streamEnded triggers, while recycled pages lose it.
     */
    public void showLoader(ViewHolder holder,int position) {
        holder.viewPager.setVisibility(View.GONE);
        holder.rlLoader.setVisibility(View.VISIBLE);
        if (viewModel.currentPos != position) {
            holder.includeStreamEnd.setVisibility(View.GONE);
            holder.includeStreamBlock.setVisibility(View.GONE);
        }
        ImageUtils.loadBlurImage(holder.imgBgBlur, list.get(position).liveStreamInfo.userInfo.image);
        ImageUtils.loadImageUrl(holder.imgCircleProfile, list.get(position).liveStreamInfo.userInfo.image);
    }

    /**
     * A null holder is ignored. Otherwise it resets gift state, hides the pager, loader, gift area
     * and in-app panel, dismisses any open dialogs and cancels the pending pop-in. It then fills
     * the end-screen include from streamInfo and wires its follow, unfollow and close controls.
     */
    public void streamEnded(ViewHolder holder, GetLiveStreamInfoModel.SuccessBean.DataBean streamInfo) {
        if (holder != null) {
            viewModel.resetGiftOnSwipeUp();
            holder.viewPager.setVisibility(View.GONE);
            holder.rlLoader.setVisibility(View.GONE);
            holder.lnr_gifts_area.setVisibility(View.GONE);
            activityBinding.lnrInapp.setVisibility(View.GONE);
            DialogUtils.dismissDialogs();
            if (handler != null) {//remove callback for stop animation
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
            }
            holder.includeStreamEnd.setVisibility(View.VISIBLE);
            // These views are looked up inside the end-screen include, not through the ViewHolder
            // fields, because they belong to that included layout.
            TextView username = holder.includeStreamEnd.findViewById(R.id.tv_username);
            TextView tvDuration = holder.includeStreamEnd.findViewById(R.id.tvDuration);
            TextView tvViewersCount = holder.includeStreamEnd.findViewById(R.id.tvViewersCount);
            TextView tvSwipeMsg = holder.includeStreamEnd.findViewById(R.id.tv_swipe_msg);
            TextView tvFollow = holder.includeStreamEnd.findViewById(R.id.tv_follow);
            TextView tvUnfollow = holder.includeStreamEnd.findViewById(R.id.tv_unfollow);
            ImageView imgEndliveClose = holder.includeStreamEnd.findViewById(R.id.img_endlive_close);
            ImageView imgProfilePic = holder.includeStreamEnd.findViewById(R.id.iv_live_user_profile_pic);
            ImageView imgBadge=holder.includeStreamEnd.findViewById(R.id.badge);

            // Same badge precedence as in onBindViewHolder: gold first, then VIP, else hidden.
            if (streamInfo.userInfo.isMemberGold){
                imgBadge.setVisibility(View.VISIBLE);
                imgBadge.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_gold_badge));
            }else if (streamInfo.userInfo.isMembersVip){
                imgBadge.setVisibility(View.VISIBLE);
                imgBadge.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_vip_badge));
            }else {
                imgBadge.setVisibility(View.GONE);
            }

            // The swipe hint is hidden when the activity was opened with the isFromPush extra set
            // to true; the default is false, so it shows otherwise.
            if (((Activity) context).getIntent().getBooleanExtra("isFromPush", false)) {
                tvSwipeMsg.setVisibility(View.GONE);
            } else {
                tvSwipeMsg.setVisibility(View.VISIBLE);
            }

            // Exactly one of follow and unfollow is visible, chosen from streamInfo.isFollow; the
            // click handlers below swap them after a successful call.
            if (streamInfo.isFollow) {
                tvFollow.setVisibility(View.GONE);
                tvUnfollow.setVisibility(View.VISIBLE);
            } else {
                tvFollow.setVisibility(View.VISIBLE);
                tvUnfollow.setVisibility(View.GONE);
            }
            ImageUtils.loadProfileImage(imgProfilePic, streamInfo.userInfo.image);
            username.setText(streamInfo.userInfo.username);
            tvViewersCount.setText(Utils.numberwithSuffix(streamInfo.counts.gifters));
            String duration = "";
            // The input and output patterns are the same, so the duration keeps its HH:mm:ss form.
            // If parsing fails, the label is set to the empty string.
            try {
                duration = Utils.formatTimeString("HH:mm:ss", "HH:mm:ss", streamInfo.duration);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tvDuration.setText(duration);

            tvFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JsonObject params = new JsonObject();
                            params.addProperty("followedId", streamInfo.userInfo.id);
                            params.addProperty("liveStreamId", streamInfo.id);
                            // GraphQL follow mutation. followedId and liveStreamId go in the
                            // variables object, and the selection asks for status plus the success
                            // or error code and message.
                            RequestHelper requestHelper = new RequestHelper("mutation follow($data: followParams) {follow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message } } }", params, context);
                            MiscUtils.getWebService(context).followUnFollowApi(requestHelper.getApiRequestData()).enqueue(new RestCallBack<FollowUnFollowModel>(context) {
                                @Override
                                public void onResponseFailure(int statuscode, String msg) {
                                    Utils.showSimpleToast(WatchLiveStreamAdapter.this.context, msg);
                                }

                                @Override
                                public void onResponseSuccess(Response<FollowUnFollowModel> response) {
                                    // Status true with a success block swaps the buttons, sets the
                                    // shared AppConstants.REFRESH_PROFILE flag and shows the
                                    // server message. Status false with an error block shows the
                                    // error message. Any other combination shows the generic
                                    // something-went-wrong string.
                                    if (response.body().status && response.body().success != null) {
                                        tvFollow.setVisibility(View.GONE);
                                        tvUnfollow.setVisibility(View.VISIBLE);
                                        AppConstants.REFRESH_PROFILE = true;
                                        Utils.showSimpleToast(WatchLiveStreamAdapter.this.context, response.body().success.message);
                                    } else if (!response.body().status && response.body().error != null) {
                                        Utils.showSimpleToast(WatchLiveStreamAdapter.this.context, response.body().error.message);
                                    } else {
                                        Utils.showSimpleToast(WatchLiveStreamAdapter.this.context, WatchLiveStreamAdapter.this.context.getString(R.string.str_some_thing_went_wrong));
                                    }
                                }
                            });
                        }
                    });
                }
            });

            tvUnfollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JsonObject params = new JsonObject();
                            params.addProperty("followedId", streamInfo.userInfo.id);
                            params.addProperty("liveStreamId", streamInfo.id);
                            // Mirror of the follow mutation, calling unfollow with the same
                            // variables and the same response handling.
                            RequestHelper requestHelper = new RequestHelper("mutation unfollow($data: followParams) {unfollow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message}}}", params, context);
                            MiscUtils.getWebService(context).followUnFollowApi(requestHelper.getApiRequestData()).enqueue(new RestCallBack<FollowUnFollowModel>(context) {
                                @Override
                                public void onResponseFailure(int statuscode, String msg) {
                                    Utils.showSimpleToast(WatchLiveStreamAdapter.this.context, msg);
                                }

                                @Override
                                public void onResponseSuccess(Response<FollowUnFollowModel> response) {
                                    // Success here shows follow again and hides unfollow, the
                                    // reverse of the follow handler.
                                    if (response.body().status && response.body().success != null) {
                                        tvFollow.setVisibility(View.VISIBLE);
                                        tvUnfollow.setVisibility(View.GONE);
                                        AppConstants.REFRESH_PROFILE = true;
                                        Utils.showSimpleToast(WatchLiveStreamAdapter.this.context, response.body().success.message);
                                    } else if (!response.body().status && response.body().error != null) {
                                        Utils.showSimpleToast(WatchLiveStreamAdapter.this.context, response.body().error.message);
                                    } else {
                                        Utils.showSimpleToast(WatchLiveStreamAdapter.this.context, WatchLiveStreamAdapter.this.context.getString(R.string.str_some_thing_went_wrong));
                                    }
                                }
                            });
                        }
                    });
                }
            });
            // Closing the end screen finishes the hosting activity, which requires context to be
            // an Activity.
            imgEndliveClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) context).finish();
                }
            });
            // Rebinds every item. showLoader keeps the end screen only for viewModel.currentPos
            // and clears it elsewhere.
            notifyDataSetChanged();
        }

    }

    /**
     * Logged-out viewers get the two-button dialog and no request is made. Otherwise it shows the
     * progress bar and queries the user by id, and the bar is hidden in both callbacks. On success
     * it opens ProfileActivity with the userId, reportBlockVisible set to true and a bundle
     * carrying this stream's id and type false. The queried fields are not read here; the response
     * only decides whether the profile opens.
     */
    public void getUserApi(int userId,final int position) {
        if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
            customPBar.showProgressBar();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("userId", userId);

            // The selection asks for the profile, consent, level and earnings fields, with userId
            // supplied in the variables object.
            RequestHelper requestHelper = new RequestHelper("query getUser($data: getUserParams){ getUser(data: $data) { status success{ code message data{ id kycStatus username  image  isMembersVip isMemberGold followers followed isFollow  gender  country  aboutMe emailConsent callConsent smsConsent agencyCode cashoutAllowed coinsEarned coinsSpent isProfileComplete liveStreamId userLevel{level backColor textColor}} } }}", jsonObject, context);
            retrofit2.Call<UpdateUserModel> call = MiscUtils.getWebService(context).getUser(requestHelper.getApiRequestData());
            call.enqueue(new RestCallBack<UpdateUserModel>(context, false) {
                @Override
                public void onResponseFailure(int statuscode, String msg) {
                    customPBar.hideProgressBar();
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponseSuccess(Response<UpdateUserModel> response) {
                    customPBar.hideProgressBar();
                    if (response.body().status && response.body().success != null) {
                        Bundle bundle=new Bundle();
                        // list.get(position) is evaluated when the response arrives, so it reads
                        // whatever item is at that index at that time.
                        bundle.putString("liveStreamId",list.get(position).liveStreamInfo.id);
                        bundle.putBoolean("type",false);
                        ((Activity) context).startActivity(new Intent(context,ProfileActivity.class).putExtra("userId",userId).putExtra("reportBlockVisible", true).putExtra("bundle",bundle));
                    } else if (!response.body().status && response.body().error != null) {
                        // Same status, success and error branching as the follow handlers, minus
                        // the state changes.
                        Utils.showSimpleToast(context, response.body().error.message);
                    } else {
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }
                }
            });
        } else {
            DialogUtils.AlertDialogTwoButton(context, false);
        }
    }
}
