/*
 * Hosts the instant-messaging screen. Three tab buttons switch between a conversation list, a call
 * log and a request fragment through the view model, and two counter views show the shared counts
 * held in AppConstants. On creation the activity exposes its counter views through static fields,
 * so the static updateChatCount can refresh them from elsewhere. It also joins the user's socket
 * channels; if no socket exists yet, it constructs ChatWebSocketService first and tries channel
 * creation again after a delay. It reports "Online" through a GraphQL request at start, and on
 * destroy it sends a last-seen time, unsubscribes the channels and releases the static views.
 */
package com.landelio.jaldilive.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityImChatBinding;
import com.landelio.jaldilive.model.CommonDataModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.services.ChatWebSocketService;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.fragment.ChatCallLogFragment;
import com.landelio.jaldilive.view.fragment.ChatConversionListFragment;
import com.landelio.jaldilive.view.fragment.ChatRequestFragment;
import com.landelio.jaldilive.viewmodel.ImChatViewModel;

import io.github.sac.Ack;
import io.github.sac.Socket;

import retrofit2.Response;

public class ImChatActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created in onCreate and used for every view access, so nothing may touch it before
     * setContentView has run.
     */
    private ActivityImChatBinding activityBinding;
    private Context mContext;
    /**
     * Static, so it is shared across instances and holds the channel of whichever instance called
     * createChannel last.
     */
    public static Socket.Channel userChannel;
    private ImChatViewModel imChatViewModel;
    private ChatConversionListFragment chatConversionListFragment;
    private ChatRequestFragment chatRequestFragment;
    private ChatCallLogFragment chatCallLogFragment;
    public static AppCompatTextView tvChatCounts;
    public static AppCompatTextView tvRequestCount;
    /**
     * The no-argument Handler runs tasks on the thread that created the activity; onDestroy clears
     * it so the delayed channel setup cannot run after the screen is gone.
     */
    private final Handler channelHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityBinding = ActivityImChatBinding.inflate(getLayoutInflater());
        setContentView(activityBinding.getRoot());
        // init reads views from the binding, so it must run after the layout is inflated and set.
        init();
    }

    public void init(){
        mContext = this;
        // The static counter views point at the views of the most recently initialised
        // instance until it is destroyed.
        tvChatCounts = activityBinding.tvChatCounts;
        tvRequestCount = activityBinding.tvRequestCount;
        imChatViewModel = new ImChatViewModel(this,activityBinding);
        activityBinding.btnChat.setOnClickListener(this);
        activityBinding.btnNotification.setOnClickListener(this);
        activityBinding.btnRequest.setOnClickListener(this);
        activityBinding.btnBack.setOnClickListener(this);
        chatConversionListFragment = new ChatConversionListFragment();
        chatRequestFragment = new ChatRequestFragment();
        chatCallLogFragment = new ChatCallLogFragment();
        // Each fragment is created once here and reused on every tab switch, so a fragment keeps
        // its instance while this activity lives.
        imChatViewModel.loadFragment(chatConversionListFragment, getSupportFragmentManager());
        // Concatenating with an empty string turns the count into text before it is shown.
        activityBinding.tvChatCounts.setText(""+ AppConstants.chatCounts);
        activityBinding.tvRequestCount.setText(""+ AppConstants.chatRequestCounts);

        // The constructed service object is not kept; the code relies on the static socket being
        // set by the time the 5000 ms check runs, and if it is still null, this instance never
        // joins its channels.
        if (ChatWebSocketService.socket == null) {
            new ChatWebSocketService(mContext);
            channelHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ChatWebSocketService.socket != null) {
                        createChannel();
                    }
                }
            }, 5000);
        } else {
            createChannel();
        }

        // Sent right away, whether or not the channels have been created yet.
        updateUserStatusOnline("Online");

    }

    /**
     * Needs a non-null socket and loaded user details. A user id of 42 gives channel "42" and
     * status channel "42_status".
     */
    private void createChannel(){
        final String channelName = ""+SingletonUserInfo.getInstance().getUserDetails().id;
        userChannel = ChatWebSocketService.socket.createChannel(channelName);
        // subscribe to the user's own channel with a no-op callback
        userChannel.subscribe(new Ack() {
            @Override
            public void call(String event, Object message, Object error) {

            }
        });
        // Replaces the shared static status channel, so the last instance to run this owns it.
        ChatWebSocketService.myChannel = ChatWebSocketService.socket.createChannel(channelName + "_status");
        // announce the online state on the status channel
        ChatWebSocketService.myChannel.publish("Online");
    }

    /**
     * This is static and reads the shared counts in AppConstants. It does nothing unless init has
     * assigned both views and that activity is not yet destroyed.
     */
    public static void updateChatCount(){
        if (tvChatCounts == null || tvRequestCount == null) {
            return;
        }
        // Both counts are read again from AppConstants on each call, so callers update
        // AppConstants first and then call this.
        tvChatCounts.setText(""+AppConstants.chatCounts);
        tvRequestCount.setText(""+AppConstants.chatRequestCounts);
    }

    @Override
    public void onClick(View view) {
        // These are separate ifs rather than else-ifs, but the ids differ, so at most one branch
        // runs for any click.
        if (view.getId() == R.id.btnBack) {
            finish();
        }
        if (view.getId() == R.id.btnChat) {
            // Exactly one button gets the selected background, and it matches the fragment that
            // gets loaded.
            activityBinding.btnChat.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_im_button_selected));
            activityBinding.btnNotification.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_im_button));
            activityBinding.btnRequest.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_im_button));
            imChatViewModel.loadFragment(chatConversionListFragment, getSupportFragmentManager());
        }
        if (view.getId() == R.id.btnNotification) {
            activityBinding.btnChat.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_im_button));
            activityBinding.btnNotification.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_im_button_selected));
            activityBinding.btnRequest.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_im_button));
            imChatViewModel.loadFragment(chatCallLogFragment, getSupportFragmentManager());
        }
        if (view.getId() == R.id.btnRequest) {
            activityBinding.btnChat.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_im_button));
            activityBinding.btnNotification.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_im_button));
            activityBinding.btnRequest.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_im_button_selected));
            imChatViewModel.loadFragment(chatRequestFragment, getSupportFragmentManager());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending 5000 ms channel task, so it cannot create channels or overwrite the
        // static fields after this instance is destroyed.
        channelHandler.removeCallbacksAndMessages(null);
        // Identity comparison, so views that a newer instance has already assigned are left alone.
        if (tvChatCounts == activityBinding.tvChatCounts) {
            tvChatCounts = null;
        }
        if (tvRequestCount == activityBinding.tvRequestCount) {
            tvRequestCount = null;
        }
        // Unsubscribes whatever the static fields point to, which may be channels a newer instance
        // created.
        if (userChannel != null) {
            userChannel.unsubscribe();
        }
        if (ChatWebSocketService.myChannel != null) {
            ChatWebSocketService.myChannel.unsubscribe();
        }
        // Reports a last-seen time in place of the "Online" value sent at start.
        SingletonUserInfo.getInstance().updateUserStatusOnline(Utils.getLastSeenCurrentTime(), getApplicationContext());
    }


    /**
     * The value goes into lastSeenTime; this class passes "Online", while the destroy path sends a
     * time through SingletonUserInfo.
     */
    public void updateUserStatusOnline(String value) {

        JsonObject paramObj = new JsonObject();
        paramObj.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);
        paramObj.addProperty("lastSeenTime", value);

        // The GraphQL document takes the whole parameter object as its $data argument.
        String getQuery = "query updateOnlineStatus($data: JSON) { updateOnlineStatus(data: $data) { status success  }}";
        MiscUtils.getWebService(mContext)
                .updateUserStatus(new RequestHelper(getQuery, paramObj, mContext).getApiRequestWithoutDeviceInfo())
                .enqueue(new RestCallBack<CommonDataModel>(mContext, false) {

            @Override
            public void onResponseSuccess(Response<CommonDataModel> response) {

                // Success requires status true and a non-null success field. With status false and
                // an error present, the server's message is shown; any other mix falls back to a
                // generic message.
                if (response.body().status && response.body().success != null) {
                    // status updated, nothing to show
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(mContext, response.body().error.message);
                } else {
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }

            }

            @Override
            public void onResponseFailure(int responseCode, String errorBody) {
                // A transport or HTTP failure shows the raw error body as the toast text.
                Utils.showSimpleToast(mContext, errorBody);
            }

        });

    }

}
