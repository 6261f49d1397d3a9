/*
 * Drives the gift panel and the on-screen gift display during a video call. bindGiftData fills a
 * four-column gift grid from the gift cache in SingletonUserInfo. When that cache is empty it
 * calls getAllGiftsApi, which stores the fetched gifts and binds the grid again. Selecting a gift,
 * after a confirmation dialog when the gift requires one, calls sendGiftsApi. That method posts a
 * GraphQL mutation, updates the shown balance and the wallet, and publishes the gift on the socket
 * channel. showOtherGifts1 displays a received gift: a GIF plays once in its own view, and an
 * image slides in and later slides out.
 */
package com.landelio.jaldilive.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityVideoChatViewBinding;
import com.landelio.jaldilive.interfaces.OnGiftSelected;
import com.landelio.jaldilive.interfaces.UtilsCallback;
import com.landelio.jaldilive.model.GiftItemsModel;
import com.landelio.jaldilive.model.sendGiftModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.adapter.GiftsItemAdapter;

import io.github.sac.Socket;

import java.io.File;

import retrofit2.Response;

public class VideoCallViewModel extends ViewModel implements OnGiftSelected {

    public ActivityVideoChatViewBinding binding;
    public Context mContext;

    /**
     * On ACTION_MOVE this asks the grid's parent not to intercept, so drags scroll the gift grid
     * instead of being taken by an enclosing scroller. Returning false lets the RecyclerView keep
     * handling the events itself.
     */
    public RecyclerView.OnItemTouchListener mScrollTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            int action = e.getAction();
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
            }
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    };

    public DisplayMetrics metrics;
    private TextView tvBalance;
    // To know the width and height of whole device
    public int DeviceTotalWidth, DeviceTotalHeight;
    /**
     * May be null, in which case a sent gift is not published.
     */
    private Socket.Channel giftUpdateChannel;

    private int otherUserId;
    private String channelName;
    private boolean isCaller;

    public VideoCallViewModel(Context mContext, ActivityVideoChatViewBinding binding,
                              Socket.Channel giftUpdateChannel, int otherUserId, String channelName, boolean isCaller) {
        this.mContext = mContext;
        this.binding = binding;
        this.giftUpdateChannel = giftUpdateChannel;
        this.otherUserId = otherUserId;
        this.channelName = channelName;
        this.isCaller = isCaller;
        // The screen size is read once here. DeviceTotalWidth later serves as the off-screen start
        // position for slide-in animations.
        metrics = mContext.getResources().getDisplayMetrics();
        DeviceTotalWidth = metrics.widthPixels;
        DeviceTotalHeight = metrics.heightPixels;

    }

    /**
     * Slides the layout to x = -2 × width over 300 ms (width 400 ends at -800), fully past the
     * left edge. Only when the animation ends is the layout made INVISIBLE and the image view made
     * GONE. Exceptions are printed and swallowed.
     */
    public final void hideGifs(View layout, ImageView imageView) {
        try {
            layout.animate().x(-(2 * layout.getWidth())).setDuration(300).withEndAction(new Runnable() {
                @Override
                public void run() {
                    layout.setVisibility(View.INVISIBLE);
                    imageView.setVisibility(View.GONE);
                }
            }).start();

        } catch (Exception e) {
            e.printStackTrace();


        }
    }

    /**
     * giftType is matched by case-insensitive substring, checked as classic, then vip, then
     * special. A value containing none of them leaves the grid as it was. With an empty cache this
     * fetches instead, and a fetch that returns gifts calls back here with "classic".
     */
    public void bindGiftData(String giftType) {
        // Kept in a field so that the sendGiftsApi success callback can update the same balance
        // view later.
        tvBalance = binding.lnrGiftsArea.findViewById(R.id.tvCoinsBalance);
        RecyclerView rvGifts;
        rvGifts = binding.lnrGiftsArea.findViewById(R.id.rv_stickers_gift);
        // The coin balance is written only when user details are loaded; otherwise the view keeps
        // its previous text.
        if (SingletonUserInfo.getInstance().getUserDetails() != null) {
            tvBalance.setText(SingletonUserInfo.getInstance().getUserDetails().coins + "");
        }
        if (SingletonUserInfo.getInstance().getGiftData().size() > 0) {//check if data present then bind else call api

            // This stays null when giftType matches no category, and the null check below then
            // skips all grid changes.
            GiftsItemAdapter lstickersAdapter = null;
            if (giftType.toLowerCase().contains("classic")) {
                lstickersAdapter = new GiftsItemAdapter(VideoCallViewModel.this, mContext, SingletonUserInfo.getInstance().getClassesGifts());
            } else if (giftType.toLowerCase().contains("vip")) {
                lstickersAdapter = new GiftsItemAdapter(VideoCallViewModel.this, mContext, SingletonUserInfo.getInstance().getVipGifts());
            } else if (giftType.toLowerCase().contains("special")) {
                lstickersAdapter = new GiftsItemAdapter(VideoCallViewModel.this, mContext, SingletonUserInfo.getInstance().getSpecialGifts());
            }
            if (lstickersAdapter != null) {
                rvGifts.setLayoutManager(new GridLayoutManager(mContext, 4, LinearLayoutManager.VERTICAL, false));
                rvGifts.setAdapter(lstickersAdapter);
                rvGifts.addOnItemTouchListener(mScrollTouchListener);
            }
        } else {
            getAllGiftsApi();
        }

    }

    //calling local update api then gift is sent
    private void sendGiftsApi(GiftItemsModel.SuccessBean.DataBean data, int gifterId, int streamerId) {
        // The mutation requests the gifter's wallet in its response, so the balance can be
        // refreshed without another request.
        String mutation = "mutation sendGiftCalls($data:giftParams){ sendGiftCalls(data: $data) { status success { data { uniqueId mediaExt mediaIconUrl displayTime liveStreamId streamer{ name } gifter{ name profileImage wallet { coins diamonds cash } } } code message }  error { code message } } } ";

        JsonObject data_ = new JsonObject();

        data_.addProperty("gifterId", gifterId);
        data_.addProperty("uniqueId", data.uniqueId);
        data_.addProperty("streamerId", streamerId);
        // callsId carries the call's channel name.
        data_.addProperty("callsId", channelName);
        // The local user is tagged "streamer" when it placed the call and "gifter" otherwise, even
        // though gifterId is always the caller of this method.
        if (isCaller) {
            data_.addProperty("userType", "streamer");
        } else {
            data_.addProperty("userType", "gifter");
        }

        MiscUtils.getWebService(mContext).sendGiftData(
                new RequestHelper(mutation, data_, mContext).getApiRequestData()).enqueue(new RestCallBack<sendGiftModel>(mContext) {
            @Override
            public void onResponseSuccess(Response<sendGiftModel> response) {
                // Success requires both status true and a success block. The code then reads entry
                // 0 of success.data, so it expects at least one entry.
                if (response.body().status && response.body().success != null) {
                    // The gift panel is closed only after the server accepts the gift.
                    binding.lnrGiftsArea.setVisibility(View.GONE);

                    if (tvBalance != null) {
                        tvBalance.setText(response.body().success.data.get(0).gifter.wallet.coins + "");
                    }

                    Utils.showSimpleToast(mContext, response.body().success.message);
                    // Updating the singleton wallet keeps coins and cash in step with the server
                    // for other screens.
                    SingletonUserInfo.getInstance().updateUserWallet(response.body().success.data.get(0).gifter.wallet.coins,
                            response.body().success.data.get(0).gifter.wallet.cash);

                    // senderid carries the local user's id along with the media details published
                    // to the channel.
                    JsonObject sGiftData = new JsonObject();
                    sGiftData.addProperty("uniqueId", response.body().success.data.get(0).uniqueId);
                    sGiftData.addProperty("mediaExt", response.body().success.data.get(0).mediaExt);
                    sGiftData.addProperty("displayTime", response.body().success.data.get(0).displayTime);
                    sGiftData.addProperty("senderid", gifterId);
                    sGiftData.addProperty("mediaIconUrl", response.body().success.data.get(0).mediaIconUrl);
                    if (giftUpdateChannel != null) {
                        giftUpdateChannel.publish(sGiftData);
                    }

                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(mContext, response.body().error.message);
                } else {
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }
            }

            @Override
            public void onResponseFailure(int errorCode, String error_message) {
                // Transport or HTTP failures show the message passed to onResponseFailure.
                Utils.showSimpleToast(mContext, error_message);
            }
        });

    }

    public void getAllGiftsApi() {
        String query = "query getGits($data: getGiftParams) {" +
                "getGits(data: $data) {" +
                "status success { data { uniqueId name adapter bucket type cost currency mediaUrl mediaExt mediaIconUrl mediaType displayTime " +
                " needConfirm quickAccess  active size} message}" +
                "error { code message } " +
                " }" +
                "}";

        // An empty variables object sends the query with no filter parameters.
        JsonObject data_ = new JsonObject();

        MiscUtils.getWebService(mContext).getGiftsUrls(
                new RequestHelper(query, data_, mContext).getApiRequestData()).enqueue(new RestCallBack<GiftItemsModel>(mContext) {
            @Override
            public void onResponseSuccess(Response<GiftItemsModel> response) {
                if (response.body().status && response.body().success != null) {
                    // Each gift's mediaUrl is replaced with a path in the app's private giftImages
                    // directory. For example, uniqueId "abc" with mediaExt "gif" becomes
                    // /data/data/<package>/giftImages/abc.gif.
                    String url = "/data/data/" + mContext.getPackageName() + "/" +
                            "giftImages";

                    for (GiftItemsModel.SuccessBean.DataBean data : response.body().success.data) {
                        data.mediaUrl = url + "/" + data.uniqueId + "." + data.mediaExt;
                    }

                    // Caching the list makes the next bindGiftData call take its bind branch
                    // instead of fetching again.
                    SingletonUserInfo.getInstance().setGiftData(response.body().success.data);
                    // A category tab is shown only when it has gifts, and the VIP tab also shows
                    // its divider. The special tab is not toggled here.
                    if (SingletonUserInfo.getInstance().getClassesGifts().size() > 0) {
                        binding.lnrGiftsArea.findViewById(R.id.lnr_classic).setVisibility(View.VISIBLE);
                    }
                    if (SingletonUserInfo.getInstance().getVipGifts().size() > 0) {
                        binding.lnrGiftsArea.findViewById(R.id.view_pipe).setVisibility(View.VISIBLE);
                        binding.lnrGiftsArea.findViewById(R.id.lnr_vip).setVisibility(View.VISIBLE);
                    }

                    // This guard prevents a loop: with an empty list, bindGiftData would call
                    // getAllGiftsApi again.
                    if (SingletonUserInfo.getInstance().getGiftData().size() > 0) {
                        bindGiftData("classic");// by default open classic
                    }

                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(mContext, response.body().error.message);
                } else {
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }
            }

            @Override
            public void onResponseFailure(int errorCode, String error_message) {
                Utils.showSimpleToast(mContext, error_message);
            }
        });
    }

    @Override
    public void onEasyGiftSelected(GiftItemsModel.SuccessBean.DataBean data) {
        // Gifts flagged needConfirm are sent from the confirmation dialog's callback, others at
        // once. getUserDetails() must be non-null by then.
        if (data.needConfirm) {
            DialogUtils.sendGiftsConfirmation(mContext, mContext.getString(R.string.str_send), "", mContext.getString(R.string.str_msg_send_gift), new UtilsCallback() {
                @Override
                public void onTaskCompleted() {
                    // The user id is read when the dialog confirms, not when the gift was tapped.
                    sendGiftsApi(data, SingletonUserInfo.getInstance().getUserDetails().id, otherUserId);
                }
            });
        } else {
            sendGiftsApi(data, SingletonUserInfo.getInstance().getUserDetails().id, otherUserId);
        }
    }

    @Override
    public void onGiftSelected_gif(GiftItemsModel.SuccessBean.DataBean giftObject) {


    }


    /**
     * Follows the same confirm-or-send rule as onEasyGiftSelected, including its requirement that
     * getUserDetails() be non-null.
     */
    @Override
    public void onGiftSelected_sticker(GiftItemsModel.SuccessBean.DataBean data) {
        if (data.needConfirm) {
            DialogUtils.sendGiftsConfirmation(mContext, mContext.getString(R.string.str_send), "", mContext.getString(R.string.str_msg_send_gift), new UtilsCallback() {
                @Override
                public void onTaskCompleted() {
                    sendGiftsApi(data, SingletonUserInfo.getInstance().getUserDetails().id, otherUserId);
                }
            });
        } else {
            sendGiftsApi(data, SingletonUserInfo.getInstance().getUserDetails().id, otherUserId);

        }

    }

    /**
     * sticker_stay_for is in seconds. An empty filePath does nothing. getUserDetails() must be
     * non-null because both branches compare senderId with the local id.
     */
    public void showOtherGifts1(int sticker_stay_for, String filePath, String mediaExt, String giftersName, String giftsIcon, int senderId) {
        if (!filePath.equals("")) {
            // The extension check ignores case, so "GIF" also takes the GIF branch.
            if (mediaExt.equalsIgnoreCase("gif")) {
                if (senderId != SingletonUserInfo.getInstance().getUserDetails().id) {
                    //if gift am going to send by me dont show statggre animation on image
                    if (binding.rlImageGift.getVisibility() != View.VISIBLE) {
                        if (binding.imgGifStickers.getVisibility() != View.VISIBLE) {
                            binding.tvGiftersName.setText(giftersName);
                            ImageUtils.loadLowResImage(binding.imgGift, giftsIcon, R.drawable.transparent_white_circle, new UtilsCallback() {
                                @Override
                                public void onTaskCompleted() {
                                    try {
                                        binding.rlImageGift.setVisibility(View.VISIBLE);
                                        // The banner starts off-screen at DeviceTotalWidth + 2 ×
                                        // width (1080 + 2 × 300 = 1680). It moves to x = 0 after a
                                        // 200 ms delay, over 500 ms.
                                        binding.rlImageGift.setX(DeviceTotalWidth + 2 * binding.rlImageGift.getWidth());
                                        binding.rlImageGift.animate().x(0).setStartDelay(200).setDuration(500).start();
                                    } catch (Exception e) {

                                        e.printStackTrace();
                                    }

                                }
                            });
                        }

                    }

                }


                // The GIF plays for any sender, including the local user, but only when no GIF is
                // currently showing.
                if (binding.imgGifStickers.getVisibility() != View.VISIBLE) {
                    if (binding.imgGifStickers != null && !TextUtils.isEmpty(filePath)) {

                        Uri gifU = Uri.fromFile(new File(filePath));

                        try {

                            // asGif makes Glide decode to a GifDrawable, which the cast in
                            // onResourceReady relies on.
                            RequestBuilder<GifDrawable> requestBuilder = Glide.with(mContext).asGif();

                            requestBuilder.load(gifU);

                            requestBuilder.listener(new RequestListener() {

                                @Override

                                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {

                                    GifDrawable vidTemp = (GifDrawable) resource;

                                    // A loop count of 1 plays the animation once instead of
                                    // repeating it.
                                    vidTemp.setLoopCount(1);

                                    vidTemp.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {

                                        @Override

                                        public void onAnimationEnd(Drawable drawable) {

                                        }

                                    });


                                    // Returning false lets Glide place the drawable into the
                                    // target view itself.
                                    return false;

                                }

                                @Override

                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {

                                    // Returning false leaves the failure to Glide's normal
                                    // handling.
                                    return false;

                                }

                            });

                            requestBuilder.into(binding.imgGifStickers);

                        } catch (Exception e) {

                        }


                    }

                    // The view is marked visible once loading has been started. The visibility
                    // checks above read this state to decide whether a GIF is already showing.
                    binding.imgGifStickers.setVisibility(View.VISIBLE);
                }


            } else {
                // images handling here
                if (senderId != SingletonUserInfo.getInstance().getUserDetails().id) {

                    //if gift am going to send by me dont show statggre animation on image
                    if (binding.rlImageGift.getVisibility() != View.VISIBLE) {
                        binding.tvGiftersName.setText(giftersName);
                        // The image comes from local storage. Once it has loaded, the banner
                        // slides in, and a slide-out is posted sticker_stay_for × 1000 ms later (3
                        // seconds gives 3000 ms).
                        ImageUtils.loadStorageImage(binding.imgGift, filePath, R.drawable.transparent_white_circle, new UtilsCallback() {
                            @Override
                            public void onTaskCompleted() {
                                slideShowGift(binding.rlImageGift);

                                // A Handler created this way posts to the looper of the thread
                                // that runs this callback.
                                Handler handler = new Handler();

                                handler.postDelayed(new Runnable() {

                                    public void run() {

                                        slideHideGift(binding.rlImageGift);

                                    }

                                }, sticker_stay_for * 1000);
                            }
                        });

                    }


                }
            }
        }
    }

    //for slide show single gifts
    public void slideShowGift(View rlImageGift) {
        // Visibility is set before positioning so that the view is drawn during the slide. Its
        // start x is DeviceTotalWidth + 2 × width; with a width of 0 before layout, it starts at
        // the screen's right edge.
        try {
            rlImageGift.setVisibility(View.VISIBLE);
            rlImageGift.setX(DeviceTotalWidth + 2 * rlImageGift.getWidth());
            rlImageGift.animate().x(0).setStartDelay(200).setDuration(500).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //for slide hide single gifts
    private void slideHideGift(View rlImageGift) {
        try {
            // The view slides to x = -2 × width over 300 ms. INVISIBLE rather than GONE keeps its
            // laid-out width, which the next slideShowGift uses for its start position.
            rlImageGift.animate().x(-(2 * rlImageGift.getWidth())).setDuration(300).withEndAction(new Runnable() {
                @Override
                public void run() {
                    rlImageGift.setVisibility(View.INVISIBLE);
                }
            }).start();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }


}
