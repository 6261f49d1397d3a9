/*
 * Shows a previously uploaded video, or an image when the mediaTypeImage extra is set, so the user
 * can edit its caption and save it as public or private through GraphQL mutations. onCreate reads
 * the intent extras into fields and wires the buttons. Update then either calls updateVideo
 * directly, goes through coinAlertPopup and deductCoinForVideo before calling it, or shows the
 * limit alert. The fields isSaveInDraft, videoId, videoDes, count and type are shared by the click
 * handlers and the network callbacks. The progress bar is shown before a request and hidden in
 * that request's callbacks, and a successful update closes the screen.
 */
package com.landelio.jaldilive.view.activity.kiss_video;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityUpdateVideoBinding;
import com.landelio.jaldilive.interfaces.ServiceCallback;
import com.landelio.jaldilive.model.CommonDataModel;
import com.landelio.jaldilive.model.chat.GenerateChatOrder;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;

import retrofit2.Response;

public class UpdateVideoActivity extends AppCompatActivity {

    private ImageView mPlayView;
    private VideoView mVideoView;
    private EditText etDescription;
    private Button btnUpdate;
    private TextView btnSaveAsDraft;
    private TextView tvLength;
    private ImageView ivVipImage;

    private Context mContext;
    private ActivityUpdateVideoBinding binding;
    private CustomPBar customPBar;
    private ServiceCallback serviceCallback;
    private String str_caption = "";
    private String finalVideoPath = "";
    /**
     * Holds the "isSaveInDraft" extra. The value "private", matched case-insensitively, marks a
     * draft, which decides both the draft button's visibility and which mutation and payment path
     * Update takes.
     */
    private String isSaveInDraft = "";
    private String videoId = "";
    private String videoDes = "";
    /**
     * Number of public videos passed by the caller. Zero lets a private entry be published without
     * the limit alert.
     */
    private int count = 0;
    /**
     * Compared case-insensitively with "vip" on Update, where it bypasses the public-video count
     * limit.
     */
    public String type="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUpdateVideoBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        // The binding's root becomes the content view, so the findViewById lookups below resolve
        // views inside the same inflated hierarchy the binding holds.
        setContentView(view);
        mContext = UpdateVideoActivity.this;
        customPBar = new CustomPBar(mContext, mContext.getString(R.string.str_please_wait));
        mVideoView = findViewById(R.id.video_loader);
        mPlayView = findViewById(R.id.icon_video_play);
        etDescription = findViewById(R.id.etDescription);
        etDescription = findViewById(R.id.etDescription);
        btnUpdate = findViewById(R.id.btnUpdate);
        btnSaveAsDraft = findViewById(R.id.btnSaveAsDraft);
        tvLength = findViewById(R.id.tvLength);
        ivVipImage = findViewById(R.id.ivVipImage);
        tvLength.setText("0/50");
        Intent intent = getIntent();
        if (intent != null) {
            String mediaPath = intent.getStringExtra("video_path");
            String imagePath = intent.getStringExtra("image_path");
            isSaveInDraft = intent.getStringExtra("isSaveInDraft");
            videoId = intent.getStringExtra("videoId");
            videoDes = intent.getStringExtra("videoDes");
            // A missing extra yields 0, so the Update handler treats a caller that omits it the
            // same as one that passes zero.
            count = intent.getIntExtra("publicVideoCount", 0);
            boolean mediaTypeImage = intent.getBooleanExtra("mediaTypeImage", false);
            type = intent.getStringExtra("type");
            etDescription.setText(videoDes);
            // An image needs no preparation, so its loading progress bar is hidden at once. For a
            // video the bar stays up until onPrepared fires.
            if (mediaTypeImage) {
                ivVipImage.setVisibility(View.VISIBLE);
                mVideoView.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.GONE);
                ImageUtils.loadImageUrl(ivVipImage, imagePath);
            } else {
                ivVipImage.setVisibility(View.GONE);
                mVideoView.setVisibility(View.VISIBLE);
                // getMedia turns the extra into either a remote URI or a raw-resource URI.
                Uri mediaUri = getMedia(mediaPath);
                mVideoView.setVideoURI(mediaUri);
                mVideoView.requestFocus();
                // Playback starts automatically only once the player is prepared, which is also
                // when the loading indicator is hidden.
                mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        binding.progressBar.setVisibility(View.GONE);
                        mVideoView.start();
                    }
                });
            }
        }

        // Only a private entry can be kept as a draft, so the draft button is shown only in that
        // case.
        if (isSaveInDraft.equalsIgnoreCase("private")) {
            btnSaveAsDraft.setVisibility(View.VISIBLE);
        } else {
            btnSaveAsDraft.setVisibility(View.GONE);
        }


        etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts every character, including the leading and trailing spaces that are
                // trimmed before sending.
                tvLength.setText("" + editable.length() + "/50");
            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text is checked, so a caption made only of spaces is rejected as
                // empty.
                if (etDescription.getText().toString().trim().isEmpty()) {
                    Toast.makeText(mContext, "Please enter your title!", Toast.LENGTH_SHORT).show();
                    return;
                }
                videoDes = etDescription.getText().toString().trim();

                // Example paths: private with count 0 and the user a gold member leads to
                // updateVideo("public") with no charge. Private with count 0 and no agency code,
                // gold or VIP flag opens the 50-coin popup. Private with count 1 and type "" opens
                // the limit alert. Any non-private entry is updated directly.
                if (isSaveInDraft.equalsIgnoreCase("private")) {
                    if (count == 0 || type.equalsIgnoreCase("vip")) {
                        if (SingletonUserInfo.getInstance().getUserDetails().agencyCode > 0 || SingletonUserInfo.getInstance().getUserDetails().isMemberGold || SingletonUserInfo.getInstance().getUserDetails().isMembersVip) {
                            updateVideo("public", videoId, videoDes);
                        } else {
                            coinAlertPopup();
                        }
                    } else {
                        privateVideoAlert();
                    }
                } else {
                    // The bar is hidden again by updateVideo's failure or success callback.
                    customPBar.showProgressBar();
                    updateVideo("public", videoId, videoDes);
                }
            }
        });

        btnSaveAsDraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (etDescription.getText().toString().trim().isEmpty()) {
                    Toast.makeText(mContext, "Please enter your caption!", Toast.LENGTH_SHORT).show();
                } else {
                    customPBar.showProgressBar();

                    videoDes = etDescription.getText().toString().trim();

                    // Passing "private" makes updateVideo pick the plain updateVideo mutation,
                    // even when the entry is already private.
                    updateVideo("private", videoId, videoDes);
                }
            }
        });


        // onSingleTapConfirmed fires only after the double-tap timeout has passed without a second
        // tap, so a double tap does not toggle playback twice.
        GestureDetector gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickVideoPlayPause();
                return true;
            }
        });
        // Returning true consumes every touch, so the VideoView's own touch handling does not run
        // and the gesture detector alone decides what a tap does.
        mVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, @NonNull MotionEvent motionEvent) {
                gestureDetector.onTouchEvent(motionEvent);
                return true;
            }
        });

        // Back closes the screen without sending any update.
        binding.btnBack.setOnClickListener(view1 -> finish());
    }

    /**
     * Asks the user to confirm a 50-coin charge, matching the cost sent in deductCoinForVideo. On
     * Okay, the locally cached balance is checked first. For example, 50 coins passes and starts
     * the order request, while 49 only shows the recharge toast and makes no request.
     */
    private void coinAlertPopup(){
        new AlertDialog.Builder(mContext, R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog)
                .setMessage("50 coins to upload a video")
                .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (SingletonUserInfo.getInstance().getUserDetails().coins >= 50) {
                            customPBar.showProgressBar();
                            deductCoinForVideo();
                        } else {
                            customPBar.hideProgressBar();
                            Utils.showSimpleToast(mContext, "Insufficient coin balance, please recharge");
                        }
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                customPBar.hideProgressBar();
            }
        }).show();
    }
    private Uri getMedia(String mediaName) {
        if (URLUtil.isValidUrl(mediaName)) {
            // media name is an external URL.
            return Uri.parse(mediaName);
        } else { // media name is a raw resource embedded in the app.
            return Uri.parse("android.resource://" + getPackageName() + "/raw/" + mediaName);
        }
    }

    /**
     * The play icon is shown while paused and hidden while playing, so its visibility mirrors the
     * player state after each tap.
     */
    private void onClickVideoPlayPause() {
        if (mVideoView != null) {
            if (mVideoView.isPlaying()) {
                mPlayView.setVisibility(View.VISIBLE);
                mVideoView.pause();
            } else {
                mPlayView.setVisibility(View.GONE);
                mVideoView.start();
            }
        }
    }

    /**
     * Hides any running progress bar before showing the alert, since no request follows this path.
     */
    private void privateVideoAlert(){
        customPBar.hideProgressBar();
        new AlertDialog.Builder(mContext, R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog)
                .setMessage("Maximum limit of 1 Videos per user. Please delete a video to replace.")
                .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        customPBar.hideProgressBar();
                    }
                }).show();
    }

    @Override
    public void onStop() {
        super.onStop();
        // stopPlayback stops the player and releases its MediaPlayer when the activity leaves the
        // foreground.
        releasePlayer();
    }

    private void releasePlayer() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
    }


    /**
     * The parameters shadow the videoId and videoDes fields. The mutation is chosen as follows: a
     * private entry being published ("private" to "public") uses updatePrivateVideo, while saving
     * a draft ("private" to "private") or updating a public entry uses updateVideo. Both mutations
     * request the same result fields.
     */
    private void updateVideo(String videoType, String videoId, String videoDes) {
        String query;
        if (isSaveInDraft.equalsIgnoreCase("private") && videoType.equalsIgnoreCase("public")) {
            query = "mutation updatePrivateVideo($data: videoBody) {" +
                    "updatePrivateVideo(data: $data) {" +
                    "status " +
                    "success {" +
                    "data {" +
                    "active status userId videoUrl country countryCode description tags soundId " +
                    "id createdAt updatedAt userType videoType} " +
                    "code " +
                    "message } " +
                    "error {" +
                    "code " +
                    "message} " +
                    "}" +
                    "}";
        } else {
            query = "mutation updateVideo($data: videoBody) {" +
                    "updateVideo(data: $data) {" +
                    "status " +
                    "success {" +
                    "data {" +
                    "active status userId videoUrl country countryCode description tags soundId " +
                    "id createdAt updatedAt userType videoType} " +
                    "code " +
                    "message } " +
                    "error {" +
                    "code " +
                    "message} " +
                    "}" +
                    "}";
        }
        // This object is sent as the $data variable both mutations declare, carrying the id, the
        // trimmed caption and the target visibility.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", videoId);
        jsonObject.addProperty("description", videoDes);
        jsonObject.addProperty("videoType", videoType);
        // The call is asynchronous, so the handlers below run after the request finishes.
        MiscUtils.getWebService(mContext).updateVideos(new RequestHelper(query, jsonObject, mContext).getApiRequestData())
                .enqueue(new RestCallBack<CommonDataModel>(mContext) {

            @Override
            public void onResponseFailure(int errorCode, String failureMsg) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(mContext, failureMsg);
            }

            @Override
            public void onResponseSuccess(Response<CommonDataModel> response) {
                customPBar.hideProgressBar();
                // There are three outcomes. Status true with a success block sets the static
                // refresh flags for other screens, shows the server message and closes the screen.
                // Status false with an error block shows that message and keeps the screen open so
                // the user can retry. Anything else shows a generic error.
                if (response.body().status && response.body().success != null) {
                    AppConstants.REFRESH_PROFILE = true;
                    AppConstants.UPDATE_VIDEO = true;
                    Utils.showSimpleToast(mContext, response.body().success.message);
                    finish();
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(mContext, response.body().error.message);
                } else {
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }


    /**
     * Creates a 50-coin order paid from the coins wallet, through the generateOrder mutation. It
     * is only reached from coinAlertPopup after the cached balance check, with the progress bar
     * already showing.
     */
    public void deductCoinForVideo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", "kissVideo");
        jsonObject.addProperty("paymentGateway", "video");
        jsonObject.addProperty("paymentMode", "online");
        jsonObject.addProperty("cost", 50);
        jsonObject.addProperty("platform", "android");
        jsonObject.addProperty("status", "success");
        jsonObject.addProperty("wallet", "coins");
        String query = "mutation generateOrder($data: orderParams) {" +
                "generateOrder(data: $data) {" +
                "status " +
                "success {" +
                "data { _id userId type paymentGateway paymentMode cost platform status wallet } " +
                "code " +
                "message } " +
                "error {" +
                "code " +
                "message} " +
                "}" +
                "}";
        // The order response is parsed as GenerateChatOrder, whose success data list carries the
        // updated wallet balances.
        MiscUtils.getWebService(mContext).generateChatOrder(new RequestHelper(query, jsonObject, mContext).getApiRequestData())
                .enqueue(new RestCallBack<GenerateChatOrder>(mContext, false) {

            @Override
            public void onResponseFailure(int errorCode, String failureMsg) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(mContext, failureMsg);
            }

            @Override
            public void onResponseSuccess(Response<GenerateChatOrder> response) {
                if (response.body().status && response.body().success != null) {
                    // Stores the server's coin and cash balances from the first returned order in
                    // the singleton, so later local balance checks see the deducted amount. The
                    // update then follows with the current videoId and trimmed caption. The
                    // progress bar stays visible until updateVideo's own callbacks hide it.
                    SingletonUserInfo.getInstance().updateUserWallet(response.body().success.data.get(0).wallet.coins, response.body().success.data.get(0).wallet.cash);
                    updateVideo("public", videoId, videoDes);
                } else if (!response.body().status && response.body().error != null) {
                    // Both non-success branches hide the progress bar here, because no follow-up
                    // request will hide it.
                    customPBar.hideProgressBar();
                    Utils.showSimpleToast(mContext, response.body().error.message);
                } else {
                    customPBar.hideProgressBar();
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }
}
