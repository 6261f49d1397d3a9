/*
 * Runs the app's main screen: a bottom navigation whose tabs swap reused fragment instances into
 * one container, a top bar of shortcut buttons, and a floating go-live button. onCreate inflates
 * the binding, builds the view model and fragments in init, acts on launch extras (attribution
 * deep link, push payload, return from a game), wires the click listeners and starts the
 * onboarding tour if it has not been shown. Several shortcuts check the singleton login state and
 * show a login dialog instead when the user is signed out. Go-live permissions come back through
 * onRequestPermissionsResult, which either continues the action or offers the app settings page.
 * While the screen is resumed, a socket channel named after the user id refreshes the chat count
 * on each message; onPause unsubscribes it, and for a signed-in user onDestroy disconnects the
 * shared socket.
 */
package com.landelio.jaldilive.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityHomeBinding;
import com.landelio.jaldilive.model.CountryFilterDataBean;
import com.landelio.jaldilive.model.DiscoverFeedModel;
import com.landelio.jaldilive.services.ChatWebSocketService;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.kiss_video.RecordVideoActivityNew;
import com.landelio.jaldilive.view.activity.kiss_video.WatchOtherUserVideoActivity;
import com.landelio.jaldilive.view.customInterface.DialogButtonsListener;
import com.landelio.jaldilive.view.fragment.DiscoverFragment;
import com.landelio.jaldilive.view.fragment.FanFeedFragment;
import com.landelio.jaldilive.view.fragment.FollowingFragment;
import com.landelio.jaldilive.view.fragment.GameFragment;
import com.landelio.jaldilive.view.fragment.KissVideoFragment;
import com.landelio.jaldilive.view.fragment.MatchFragment;
import com.landelio.jaldilive.view.fragment.MyProfileFragment;
import com.landelio.jaldilive.view.fragment.ScheduledFragment;
import com.landelio.jaldilive.viewmodel.HomeViewModel;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import io.github.sac.Ack;
import io.github.sac.Socket;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Binding for the home layout, created in onCreate before init, which depends on it. It is
     * public so the onboarding steps can reach views such as llCoins through it.
     */
    public ActivityHomeBinding activityBinding;
    /**
     * Request codes matched in onRequestPermissionsResult. In this class only PERMISSION_CAMERA_ID
     * is requested, by the go-live button. The location and nearby cases read two grant results
     * and the other three cases read four.
     */
    private static final int PERMISSION_LOCATION_ID = 100;
    private static final int PERMISSION_CAMERA_ID = 101;
    private static final int PERMISSION_NEARBY_ID = 102;
    private static final int PERMISSION_RECORD_VIDEO = 1001;
    private static final int PERMISSION_VIP_UPLOAD = 1002;
    /**
     * The activity itself, assigned in init and used as the Context for intents, dialogs and view
     * model calls.
     */
    public Context context;
    public HomeViewModel homeViewModel;
    /**
     * Tab fragments built once in init and reused on every tab switch, so a tab always returns to
     * the same instance. matchFragment, myProfileFragment and discoverFragment are also called
     * from the click and permission handlers.
     */
    public FanFeedFragment fanFeedFragment;
    public MatchFragment matchFragment;
    public DiscoverFragment discoverFragment;
    public MyProfileFragment myProfileFragment;
    public FollowingFragment followingFragment;
    public KissVideoFragment kissVideoFragment;
    /**
     * Set on each go-live permission request. It is false only when a rationale is due for all
     * four permissions and true in every other case.
     */
    public boolean permissionNeverAskStorage = false;
    /**
     * Static, so it outlives a single HomeActivity instance within the process. While it is true,
     * onResume skips the app version check and its dialog.
     */
    public static boolean isUpdateCancle = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityBinding = ActivityHomeBinding.inflate(getLayoutInflater());
        View view = activityBinding.getRoot();
        setContentView(view);
        // init reads activityBinding, so inflation and setContentView must come first.
        // setListeners also looks up two views by id in the content view.
        init();
        setListeners();
        // The tour runs only while the singleton's flag is false. SignUpTapStep sets the flag to
        // true when the last step is dismissed, so a finished tour is not shown again.
        if (!SingletonUserInfo.getInstance().getTapTarget()) {
            tapTarget();
        }
    }

    private void setListeners() {
        // Every view here shares this activity's onClick, which dispatches on view id, so a new
        // shortcut needs both a listener here and a case there.
        activityBinding.fabGoLive.setOnClickListener(this);
        activityBinding.imgSearch.setOnClickListener(this);
        activityBinding.llCash.setOnClickListener(this);
        activityBinding.imgLeaderboard.setOnClickListener(this);
        activityBinding.llCoins.setOnClickListener(this);
        activityBinding.imgImChat.setOnClickListener(this);
        activityBinding.imgFilters.setOnClickListener(this);
        findViewById(R.id.tv_following).setOnClickListener(this);
        findViewById(R.id.tv_scheduled).setOnClickListener(this);
    }

    // first step of the onboarding tour over the bottom navigation
    private void tapTarget() {
        // Starts the listener chain DiscoverTapStep, CoinsTapStep, KissTapStep, SignUpTapStep, in
        // which each dismissal shows the next highlight. The DiscoverTapStep made here carries the
        // activity and navBottom for all the later steps. cancelable(false) stops a tap outside
        // from closing a step. Any exception is swallowed, so a failure only skips the tour.
        try {
            BottomNavigationView navBottom = findViewById(R.id.nav_bottom);
            View fanFeedItem = navBottom.findViewById(R.id.nav_fan_feed);
            TapTarget tapTarget = TapTarget.forView(fanFeedItem, "VIP Fan Feed", "Exclusive Content From\nOur VIP Artists");
            tapTarget.dimColor(R.color.colorBlack);
            tapTarget.outerCircleColor(R.color.color_tap5_circle);
            tapTarget.targetCircleColor(R.color.colorWhite);
            tapTarget.titleTextColor(R.color.colorBlack);
            tapTarget.titleTextSize(22);
            tapTarget.descriptionTextColor(R.color.colorBlack);
            tapTarget.descriptionTextSize(18);
            tapTarget.cancelable(false);
            tapTarget.drawShadow(true);
            TapTargetView.showFor(HomeActivity.this, tapTarget, new DiscoverTapStep(HomeActivity.this, navBottom));
        } catch (Exception e) {
        }
    }

    public void init() {
        context = HomeActivity.this;
        homeViewModel = new HomeViewModel(HomeActivity.this, activityBinding);
        fanFeedFragment = new FanFeedFragment();
        matchFragment = new MatchFragment();
        discoverFragment = new DiscoverFragment();
        myProfileFragment = new MyProfileFragment();
        followingFragment = new FollowingFragment();
        kissVideoFragment = new KissVideoFragment();
        // The fan feed is loaded explicitly because its tab is selected before this activity
        // becomes the selection listener, so that selection does not reach
        // onNavigationItemSelected.
        homeViewModel.loadFragment(fanFeedFragment, getSupportFragmentManager());
        activityBinding.navBottom.setSelectedItemId(R.id.nav_fan_feed);
        // Registered before the deep-link handlers run, so a deep link that calls
        // setSelectedItemId also runs onNavigationItemSelected for that tab.
        activityBinding.navBottom.setOnNavigationItemSelectedListener(this);
        // Attribution links are handled before push payloads, and both run after the default tab
        // is set, so a link that switches tab or opens a screen takes over from the fan feed.
        deeplinkAppsFlyer();
        notificationDeepLink();
        // A game or event page that ends comes back here with isFromGame: the game list shows.
        if (getIntent().getBooleanExtra("isFromGame", false)) {
            homeViewModel.loadFragment(new GameFragment(), getSupportFragmentManager());
        }
        // Only signed-in users fetch the chat count and get a ChatWebSocketService. The instance
        // is not kept; onDestroy and updateCount use its static socket and channel instead.
        if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
            homeViewModel.getChatCount();
            new ChatWebSocketService(context);
        }
    }

    /**
     * Acts only when the intent has extras and isFromPush is true. For a signed-in user, the
     * payload's notificationType picks the screen, and unknown types do nothing. A signed-out user
     * gets the login dialog whatever the type. Malformed JSON or a missing notificationType throws
     * JSONException, which is logged, and nothing opens.
     */
    public void notificationDeepLink() {
        if (getIntent().getExtras() != null && getIntent().getBooleanExtra("isFromPush", false)) {
            try {
                JSONObject object = new JSONObject(getIntent().getStringExtra("payload"));
                if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
                    switch (object.getString("notificationType")) {
                        case "watchLive":
                            // The same payload string is read again with Gson as one feed item. It
                            // is wrapped in a one-item DiscoverFeedModel, stored in
                            // AppConstants.DiscoverFeeData and also sent as JSON in the watchLive
                            // extra.
                            DiscoverFeedModel.SuccessBean.DataBean dataBean = MiscUtils.getGsonInstance()
                                    .fromJson(getIntent().getStringExtra("payload"), DiscoverFeedModel.SuccessBean.DataBean.class);
                            DiscoverFeedModel myData = new DiscoverFeedModel();
                            DiscoverFeedModel.SuccessBean successBean = new DiscoverFeedModel.SuccessBean();
                            ArrayList<DiscoverFeedModel.SuccessBean.DataBean> arrayList = new ArrayList<>();
                            arrayList.add(0, dataBean);
                            successBean.data = arrayList;
                            myData.success = successBean;
                            AppConstants.DiscoverFeeData = myData;
                            Intent intent = new Intent(context, WatchLiveStreamActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isFromPush", true);
                            // With one item, size minus one is index 0, which is the pushed
                            // stream.
                            bundle.putInt("SelectedIndex", AppConstants.DiscoverFeeData.success.data.size() - 1);
                            bundle.putString("watchLive", MiscUtils.getGsonInstance().toJson(AppConstants.DiscoverFeeData));
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            break;
                        // Both KYC and payout notifications open the transaction history.
                        case "kycCompleted":
                        case "payoutCompleted":
                            startActivity(new Intent(context, TransactionHistoryActivity.class));
                            break;
                        default:
                            break;
                    }
                } else {
                    DialogUtils.AlertDialogTwoButton(context, false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs only when the intent carries fromAttribution true, with deepLinkData holding the
     * attribution values as a string map. Only the key af_channel, matched ignoring case, acts,
     * and its value picks the case; an unknown channel does nothing. Each case has its own
     * try/catch, so a bad value, such as a non-numeric userId, is dropped without any message.
     */
    public void deeplinkAppsFlyer() {
        boolean is_first_launch = getIntent().getBooleanExtra("fromAttribution", false);
        if (is_first_launch) {
            Map<String, String> conversionData = (Map<String, String>) getIntent().getSerializableExtra("deepLinkData");
            for (String attributionKey : conversionData.keySet()) {
                //this condition is to check deep link for conversion
                if (attributionKey.equalsIgnoreCase("af_channel")) {
                    switch (conversionData.get("af_channel")) {
                        case "registration":
                            try {
                                // registration keeps agencyCode in AppConstants, clears
                                // isFromTheWatchVideo and moves to the profile tab with go-live
                                // hidden. Because the selection listener is already set, selecting
                                // the tab also runs onNavigationItemSelected, which loads
                                // myProfileFragment as well.
                                AppConstants.AgencyCodeStr = conversionData.get("agencyCode");
                                AppConstants.isFromTheWatchVideo = false;
                                activityBinding.navBottom.setSelectedItemId(R.id.nav_my_profile);
                                activityBinding.fabGoLive.setVisibility(View.GONE);
                                homeViewModel.loadFragment(myProfileFragment, getSupportFragmentManager());
                            } catch (Exception e) {
                            }
                            break;
                        case "livestream":
                            try {
                                // livestream has no login check, unlike profile, userVideo and
                                // coinPurchase.
                                homeViewModel.getLiveStream(conversionData.get("liveStreamId"));
                            } catch (Exception e) {
                            }
                            break;
                        case "profile":
                            // profile opens only for a signed-in user and, unlike userVideo and
                            // coinPurchase, shows no login dialog otherwise. userId is parsed as
                            // an int, so "57" becomes 57.
                            if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
                                try {
                                    startActivity(new Intent(context, ProfileActivity.class)
                                            .putExtra("userId", Integer.parseInt(conversionData.get("userId"))));
                                } catch (Exception e) {
                                }
                            }
                            break;
                        case "userVideo":
                            try {
                                if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
                                    // The shared video list is reset to empty before the watch
                                    // screen opens at position 0 with the linked userId and
                                    // videoId, flagged as coming from a deep link.
                                    AppConstants.videoDataList = new ArrayList<>();
                                    Intent intent = new Intent(context, WatchOtherUserVideoActivity.class);
                                    intent.putExtra("userId", Integer.parseInt(conversionData.get("userId")));
                                    intent.putExtra("position", 0);
                                    intent.putExtra("isFromDeepLink", true);
                                    intent.putExtra("videoId", conversionData.get("videoId"));
                                    intent.putExtra("isMembersVip", false);
                                    context.startActivity(intent);
                                } else {
                                    DialogUtils.AlertDialogTwoButton(context, false);
                                }
                            } catch (Exception e) {
                            }
                            break;
                        case "topStreamersAndGifters":
                            try {
                                // The leaderboard opens with no login check.
                                startActivity(new Intent(HomeActivity.this, LeaderboardActivity.class));
                            } catch (Exception e) {
                            }
                            break;
                        case "coinPurchase":
                            try {
                                if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
                                    startActivity(new Intent(HomeActivity.this, PurchaseCoinActivity.class));
                                } else {
                                    DialogUtils.AlertDialogTwoButton(context, false);
                                }
                            } catch (Exception e) {
                            }
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to whichever fragment is in R.id.container, so the fragment
        // currently on screen gets each request code, result code and data.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; an id with no case does nothing.
        switch (view.getId()) {
            case R.id.fab_go_live:
                // Taps for which Utils.isDoubleClick returns true are ignored.
                if (!Utils.isDoubleClick()) {
                    // On an i686 (32-bit x86) system, going live is refused with a one-button
                    // dialog whose callbacks both just dismiss it.
                    String myDeviceModel = System.getProperty("os.arch");
                    if (myDeviceModel.equalsIgnoreCase("i686")) {
                        DialogUtils.commonCustomDialog(context, getString(R.string.str_device_not_supported),
                                getString(R.string.str_cant_go_live_msg), 0, View.GONE, View.GONE, 0,
                                getString(R.string.str_ok), true, new DialogButtonsListener() {
                                    @Override
                                    public void onPositiveButtonPress(Dialog dialog) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onNegativeButtonPress(Dialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    } else if ((ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) &&
                            (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) &&
                            (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                            (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                        // Reached only when camera, record audio, write storage and read storage
                        // are all already granted.
                        homeViewModel.startGoLive(context);
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) &&
                            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO) &&
                            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // Both request branches ask for the same four permissions under
                        // PERMISSION_CAMERA_ID and differ only in permissionNeverAskStorage.
                        // onRequestPermissionsResult then either starts going live or offers the
                        // settings page.
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_CAMERA_ID);
                        permissionNeverAskStorage = false;
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE},
                                PERMISSION_CAMERA_ID);
                        permissionNeverAskStorage = true;
                    }
                }
                break;
            case R.id.img_imChat:
                if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
                    // Opening chat hides the unread dot at once.
                    activityBinding.imgCountDot.setVisibility(View.GONE);
                    startActivity(new Intent(HomeActivity.this, ImChatActivity.class));
                } else {
                    DialogUtils.AlertDialogTwoButton(context, false);
                }
                break;
            case R.id.ll_cash:
                if (SingletonUserInfo.getInstance().checkUserLoggedin())
                    startActivity(new Intent(HomeActivity.this, TransactionHistoryActivity.class));
                else DialogUtils.AlertDialogTwoButton(context, false);
                break;
            case R.id.img_leaderboard:
                startActivity(new Intent(HomeActivity.this, LeaderboardActivity.class));
                break;
            case R.id.img_search:
                if (SingletonUserInfo.getInstance().checkUserLoggedin())
                    startActivity(new Intent(HomeActivity.this, SearchActivity.class));
                else DialogUtils.AlertDialogTwoButton(context, false);
                break;
            case R.id.ll_coins:
                if (SingletonUserInfo.getInstance().checkUserLoggedin())
                    startActivity(new Intent(HomeActivity.this, PurchaseCoinActivity.class));
                else DialogUtils.AlertDialogTwoButton(context, false);
                break;
            case R.id.tv_following:
                // Following reuses the fragment built in init, while Scheduled gets a new fragment
                // on each tap.
                homeViewModel.loadFragment(followingFragment, getSupportFragmentManager());
                break;
            case R.id.tv_scheduled:
                homeViewModel.loadFragment(new ScheduledFragment(), getSupportFragmentManager());
                break;
            case R.id.img_filters:
                if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
                    // The match fragment's filter view is opened before the discovery settings
                    // screen starts.
                    matchFragment.openFilterView();
                    startActivity(new Intent(context, MatchDiscoverySettingActivity.class));
                } else {
                    DialogUtils.AlertDialogTwoButton(context, false);
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // homeViewModel is set in init. For a signed-in user, the static chat channel is
        // unsubscribed and the shared socket is closed, ending the connection started in init.
        if (homeViewModel != null) {
            if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
                if (ChatWebSocketService.myChannel != null) {
                    ChatWebSocketService.myChannel.unsubscribe();
                }
                Socket socket = ChatWebSocketService.socket;
                if (socket != null) {
                    // close the web socket connection (normal closure, code 1000) and stop
                    // reconnecting
                    socket.disconnect();
                }
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each selection first restores the app bar and hides the filters button. Only the match
        // tab shows filters again, and only the kiss tab hides the app bar.
        activityBinding.appBar.setVisibility(View.VISIBLE);
        activityBinding.imgFilters.setVisibility(View.GONE);
        switch (item.getItemId()) {
            case R.id.nav_fan_feed:
                activityBinding.fabGoLive.setVisibility(View.GONE);
                homeViewModel.loadFragment(fanFeedFragment, getSupportFragmentManager());
                return true;
            case R.id.nav_discover:
                try {
                    if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
                        // Go-live shows on Discover only for a signed-in user with an agency code
                        // above 0 or a gold or VIP membership. For a signed-out user the button
                        // keeps its previous visibility, and any exception, such as null user
                        // details, hides it.
                        if (SingletonUserInfo.getInstance().getUserDetails().agencyCode > 0 ||
                                SingletonUserInfo.getInstance().getUserDetails().isMemberGold ||
                                SingletonUserInfo.getInstance().getUserDetails().isMembersVip) {
                            activityBinding.fabGoLive.setVisibility(View.VISIBLE);
                        } else activityBinding.fabGoLive.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    activityBinding.fabGoLive.setVisibility(View.GONE);
                }
                homeViewModel.loadFragment(discoverFragment, getSupportFragmentManager());
                return true;
            case R.id.nav_match:
                activityBinding.imgFilters.setVisibility(View.VISIBLE);
                activityBinding.fabGoLive.setVisibility(View.GONE);
                homeViewModel.loadFragment(matchFragment, getSupportFragmentManager());
                return true;
            case R.id.nav_kiss:
                activityBinding.appBar.setVisibility(View.GONE);
                activityBinding.fabGoLive.setVisibility(View.GONE);
                homeViewModel.loadFragment(kissVideoFragment, getSupportFragmentManager());
                return true;
            case R.id.nav_my_profile:
                // Choosing the profile tab clears isFromTheWatchVideo, as the registration deep
                // link also does.
                AppConstants.isFromTheWatchVideo = false;
                activityBinding.fabGoLive.setVisibility(View.GONE);
                homeViewModel.loadFragment(myProfileFragment, getSupportFragmentManager());
                return true;
        }
        // Returning false for an id with no case leaves the tab selection unchanged.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with updateCount in onResume: the per-user channel is unsubscribed whenever the
        // screen leaves the foreground, and a new one is made on return.
        if (userChannel != null) {
            userChannel.unsubscribe();
        }
    }

    /**
     * Channel on the shared chat socket, named after the user's id, so id 42 gives "42". It stays
     * null until updateCount first creates one.
     */
    private Socket.Channel userChannel;

    private void updateCount() {
        // Needs init to have run, a signed-in user, an existing socket and user details with a
        // nonzero id. If any of these is missing, nothing is subscribed.
        if (homeViewModel != null) {
            if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
                if (ChatWebSocketService.socket != null) {
                    if ((SingletonUserInfo.getInstance().getUserDetails() != null) &&
                            (SingletonUserInfo.getInstance().getUserDetails().id != 0)) {
                        Socket socket = ChatWebSocketService.socket;
                        userChannel = socket.createChannel("" + SingletonUserInfo.getInstance().getUserDetails().id);
                        // The subscribe acknowledgement is not inspected; its channel name, error
                        // and data are ignored.
                        Ack subscribeCallback = new Ack() {
                            @Override
                            public void call(String channelName, Object error, Object data) {
                            }
                        };
                        // subscribe to the user's channel
                        userChannel.subscribe(subscribeCallback);
                        // Each message on the channel, whatever its content, re-fetches the chat
                        // count through the view model. The call is guarded in case homeViewModel
                        // has been cleared.
                        userChannel.onMessage((channelName, data) -> {
                            if (homeViewModel != null) {
                                homeViewModel.getChatCount();
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        // A stored token plus the REFRESH_USERDATA flag triggers one getUserApi call. Clearing the
        // flag means later resumes call loadUserData instead.
        if (!SingletonUserInfo.getInstance().getUserToken().equalsIgnoreCase("") && AppConstants.REFRESH_USERDATA) {
            homeViewModel.getUserApi();
            AppConstants.REFRESH_USERDATA = false;
        } else {
            homeViewModel.loadUserData();
        }
        try {
            // The version dialog shows unless the versionInfo name is exactly 2.2.1 and its code
            // parses to 24, so name 2.2.1 with code 25 still shows it. A missing key throws
            // JSONException, which is logged, and the check is skipped.
            if (!isUpdateCancle)
                if ((((AppConstants.featureFlag.getJSONObject(0).getJSONObject("versionInfo").getString("name") != null) &&
                        !(AppConstants.featureFlag.getJSONObject(0).getJSONObject("versionInfo").getString("name").equals("2.2.1"))) ||
                        Integer.parseInt(AppConstants.featureFlag.getJSONObject(0).getJSONObject("versionInfo").getString("code")) != 24)) {
                    DialogUtils.appVersionDialog(context);
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.onResume();
        updateCount();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any exception thrown in a branch is caught and ignored, so that branch then shows
        // nothing.
        try {
            switch (requestCode) {
                case PERMISSION_RECORD_VIDEO:
                    // All four grants open the video recorder. Any denial shows a non-cancelable
                    // dialog whose only button opens this app's system settings page.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED &&
                            grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(HomeActivity.this, RecordVideoActivityNew.class);
                        startActivity(intent);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setCancelable(false);
                        builder.setTitle(getString(R.string.str_permission_denied));
                        builder.setMessage(getString(R.string.str_allow_settings));
                        builder.setPositiveButton(getString(R.string.str_opensetting), (dialog, which) -> {
                            dialog.dismiss();
                            // ACTION_APPLICATION_DETAILS_SETTINGS with a package: URI opens this
                            // app's details screen, and FLAG_ACTIVITY_NEW_TASK starts it as a new
                            // task.
                            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                            i.addCategory(Intent.CATEGORY_DEFAULT);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        });
                        builder.show();
                    }
                    break;
                case PERMISSION_VIP_UPLOAD:
                    // Same four-grant rule as above; on success the profile fragment, if built, is
                    // asked to open its video popup.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED &&
                            grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                        if (myProfileFragment != null) {
                            myProfileFragment.openVideoPopupFromHome();
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setCancelable(false);
                        builder.setTitle(getString(R.string.str_permission_denied));
                        builder.setMessage(getString(R.string.str_allow_settings));
                        builder.setPositiveButton(getString(R.string.str_opensetting), (dialog, which) -> {
                            dialog.dismiss();
                            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                            i.addCategory(Intent.CATEGORY_DEFAULT);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        });
                        builder.show();
                    }
                    break;
                case PERMISSION_LOCATION_ID:
                    // Both location grants let the discover fragment set the user's location from
                    // the context.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        discoverFragment.setUserLocation(context);
                    } else {
                        // On denial the country falls back to India. Only if the singleton's
                        // country filter is empty is a single checked India entry (alias IND, code
                        // +91, empty flag) stored as the default.
                        AppConstants.USER_COUNTRY = "India";

                        if (SingletonUserInfo.getInstance().getCountryfilter().size() <= 0) {
                            ArrayList<CountryFilterDataBean> list = new ArrayList<>();
                            CountryFilterDataBean bean = new CountryFilterDataBean();
                            bean.alias = "IND";
                            bean.code = "+91";
                            bean.flag = "";
                            bean.name = "India";
                            bean.isChecked = true;
                            list.add(bean);
                            SingletonUserInfo.getInstance().setCountryFilterData(list);
                        }
                        break;
                    }
                    // a granted location result does not go on into the go-live check below
                    break;
                case PERMISSION_CAMERA_ID:
                    // Result of the go-live request from onClick: four grants start going live,
                    // and anything else shows the same settings dialog as above.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
                            && grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                        homeViewModel.startGoLive(context);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setCancelable(false);
                        builder.setTitle(getString(R.string.str_permission_denied));
                        builder.setMessage(getString(R.string.str_allow_settings));
                        builder.setPositiveButton(getString(R.string.str_opensetting), (dialog, which) -> {
                            dialog.dismiss();
                            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                            i.addCategory(Intent.CATEGORY_DEFAULT);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        });
                        builder.show();
                    }
                    break;
                case PERMISSION_NEARBY_ID:
                    // Both grants ask the discover view model for nearby locations. On denial the
                    // dialog, unlike the others, stays cancelable and adds a Cancel button besides
                    // the settings one.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        discoverFragment.discoverViewModel.getNearByLocation();

                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(getString(R.string.str_permission_denied));
                        builder.setMessage(getString(R.string.str_allow_location));
                        builder.setNegativeButton(getString(R.string.str_cancel), (dialog, which) -> {
                            dialog.dismiss();
                        });
                        builder.setPositiveButton(getString(R.string.str_opensetting), (dialog, which) -> {
                            dialog.dismiss();
                            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                            i.addCategory(Intent.CATEGORY_DEFAULT);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        });
                        builder.show();
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }
}
