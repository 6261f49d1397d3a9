/*
 * Backs the scheduled-streams screen by fetching banner items and the list of scheduled streams
 * through GraphQL requests sent via the shared web service, then writing the results straight into
 * the views of the FragmentScheduledBinding it was given. It also carries out two actions raised
 * from the list: following a stream's owner, and opening a scheduled event in GameWebviewActivity.
 * Each request is enqueued, so its success and failure callbacks run later and write to the
 * binding, context and list fields held here. The instance passes itself to ScheduledListAdapter
 * both as the view model and as the callback target.
 */
package com.landelio.jaldilive.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.JaldiLiveApplication;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.FragmentScheduledBinding;
import com.landelio.jaldilive.interfaces.UtilsCallbackActions;
import com.landelio.jaldilive.model.BannerDataModel;
import com.landelio.jaldilive.model.DiscoverFeedModel;
import com.landelio.jaldilive.model.FollowUnFollowModel;
import com.landelio.jaldilive.model.ScheduledEventModel;
import com.landelio.jaldilive.model.ScheduledModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.GameWebviewActivity;
import com.landelio.jaldilive.view.adapter.BannerPagerAdapter;
import com.landelio.jaldilive.view.adapter.ScheduledListAdapter;

import java.util.ArrayList;

import retrofit2.Response;

public class ScheduleViewModel extends ViewModel implements UtilsCallbackActions {
    public Context context;
    public FragmentScheduledBinding binding;
    /**
     * Banner items from getBanners. Each successful call appends the returned items rather than
     * replacing them, and the size of this list sets the pager's offscreen page limit.
     */
    public ArrayList<BannerDataModel.SuccessBean.DataBean> list = new ArrayList<>();
    /**
     * Scheduled streams. Each successful getScheduleList replaces this list instead of appending
     * to it, and the same list is handed to the new ScheduledListAdapter.
     */
    public ArrayList<ScheduledModel.SuccessBean.DataBean> scheduleList = new ArrayList<>();
    /**
     * Set to this instance in the constructor and given to ScheduledListAdapter as its callback
     * target.
     */
    public UtilsCallbackActions callbackAction;
    /**
     * Loading dialog used only by getEventUrl. Each of that call's four response paths hides it
     * again.
     */
    public CustomPBar customPBar;

    public ScheduleViewModel(Context context, FragmentScheduledBinding binding) {
        this.context = context;
        this.binding = binding;
        callbackAction = this;
        customPBar = new CustomPBar(context, "Loading...");

    }

    @Override
    public void onTaskCompleted(boolean isCallRefresh) {

    }

    /**
     * Sends the follow mutation for the user myFollowingUserId, tied to the stream lyveStreamId. A
     * success body raises AppConstants.REFRESH_PROFILE, hides the follow icon of myHolder when one
     * is given (null is allowed and then no view changes), toasts the server message and reports a
     * follow success to the event tracker. An error body toasts its message and reports a follow
     * failure. Any other body shows the generic error text.
     */
    public void followUnFollowApiIcon(int myFollowingUserId, String lyveStreamId, ScheduledListAdapter.ScheduledListViewHolder myHolder) {
        JsonObject params = new JsonObject();
        params.addProperty("followedId", myFollowingUserId);
        params.addProperty("liveStreamId", lyveStreamId);
        final String query = "mutation follow($data: followParams) {" +
                "follow(data: $data) {" +
                " status" +
                " success {" +
                " code" +
                " message" +
                " data {" +
                " liveStreamId" +
                " follower {username}" +
                " followed{username}" +
                " }" +
                " }" +
                " error {" +
                " code" +
                " message" +
                " }" +
                " }" +
                " }";
        RequestHelper request = new RequestHelper(query, params, context);
        MiscUtils.getWebService(context).followUnFollowApi(request.getApiRequestData()).enqueue(new RestCallBack<FollowUnFollowModel>(context) {
            @Override
            public void onResponseSuccess(Response<FollowUnFollowModel> response) {
                if (response.body().status && response.body().success != null) {
                    AppConstants.REFRESH_PROFILE = true;
                    if (myHolder != null) {
                        myHolder.imgFollow.setVisibility(View.GONE);
                    }
                    Utils.showSimpleToast(context, response.body().success.message);
                    // Any exception thrown while reporting is swallowed, so the follow result
                    // already shown to the user stands.
                    try {
                        JaldiLiveApplication.getEventTracking().FollowSuccess(
                                SingletonUserInfo.getInstance().getUserDetails().id, myFollowingUserId
                                , "Scheduled"
                                , SingletonUserInfo.getInstance().getUserDetails().country
                                , SingletonUserInfo.getInstance().getUserDetails().mobile
                                , SingletonUserInfo.getInstance().getUserDetails().gender);
                    } catch (Exception ex) {

                    }

                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(context, response.body().error.message);
                    try {
                        JaldiLiveApplication.getEventTracking().FollowFailure(
                                SingletonUserInfo.getInstance().getUserDetails().id, myFollowingUserId,
                                response.body().error.message, "Scheduled"
                                , SingletonUserInfo.getInstance().getUserDetails().country
                                , SingletonUserInfo.getInstance().getUserDetails().mobile
                                , SingletonUserInfo.getInstance().getUserDetails().gender);
                    } catch (Exception ex) {

                    }
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }

            @Override
            public void onResponseFailure(int errorCode, String errorBody) {
                // Failures reported by RestCallBack show errorBody as the toast text.
                Utils.showSimpleToast(context, errorBody);
            }
        });
    }

    @Override
    public void onTaskCompleted(DiscoverFeedModel.SuccessBean.DataBean model) {

    }


    /**
     * Requests banners with platform "mobile" and type "schedule". On success the returned items
     * are appended to list, a BannerPagerAdapter is built from this response's items and set on
     * the view pager, and the banner card is made visible. An error body is ignored and leaves the
     * card unchanged, while any other body shows the generic message.
     */
    public void getBanners() {
        final String query = "query getBanners($data: getBannerParams) {" +
                " getBanners(data: $data) {" +
                " status" +
                " success {" +
                " code" +
                " message" +
                " data {" +
                " name" +
                " mediaUrl" +
                " redirect" +
                " status" +
                " type" +
                " platform" +
                " sequence" +
                " startDate" +
                " expiryDate" +
                " }}" +
                " error {" +
                " code" +
                " message" +
                " }" +
                " }" +
                " }";
        JsonObject mainObject = new JsonObject();
        mainObject.addProperty("platform", "mobile");
        mainObject.addProperty("type", "schedule");
        RequestHelper requestHelper = new RequestHelper(query, mainObject, context);
        MiscUtils.getWebService(context).getBanners(requestHelper.getApiRequestData()).enqueue(new RestCallBack<BannerDataModel>(context) {
            @Override
            public void onResponseSuccess(Response<BannerDataModel> response) {
                // Any exception thrown while reading the body or updating views is printed rather
                // than thrown.
                try {
                    if (response.body().status && response.body().success != null) {
                        list.addAll(response.body().success.data);

                        // With 4 banners in list, the pager keeps up to 4 pages on each side of
                        // the current one, so banner pages are not rebuilt while swiping.
                        binding.viewpager.setOffscreenPageLimit(list.size());
                        BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(context, response.body().success.data, true, false);
                        binding.viewpager.setAdapter(bannerPagerAdapter);
                        binding.card.setVisibility( View.VISIBLE );
                    } else if (!response.body().status && response.body().error != null) {

                    } else {
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Network failures are silent, and the banner card stays as it was.
            @Override
            public void onResponseFailure(int errorCode, String errorBody) {

            }
        });
    }

    /**
     * Asks the server to commence the event model.id. If the first entry of the reply carries an
     * eventLink, it opens GameWebviewActivity with that link, the stream's ablyKey and a flag
     * marking the launch as coming from a scheduled event. A success with a null link only closes
     * the loader. An error body toasts the server message and is reported to the tracker, while
     * other bodies and transport failures toast a generic or raw error.
     */
    public void getEventUrl(ScheduledModel.SuccessBean.DataBean model) {
        customPBar.showProgressBar();
        JsonObject params = new JsonObject();
        params.addProperty("eventId", model.id);
        final String query = "mutation commenceEvent($data: eventsDataParams) {" +
                "commenceEvent(data: $data) {" +
                " status" +
                " success {" +
                " code" +
                " message" +
                " data {" +
                " eventLink" +
                " }" +
                " }" +
                " error {" +
                " code" +
                " message" +
                " }" +
                " }" +
                " }";
        RequestHelper helper = new RequestHelper(query, params, context);
        MiscUtils.getWebService(context).getEventUrls(helper.getApiRequestData()).enqueue(new RestCallBack<ScheduledEventModel>(context) {
            @Override
            public void onResponseSuccess(Response<ScheduledEventModel> response) {
                if (response.body().status && response.body().success != null) {
                    customPBar.hideProgressBar();
                    // Only the first element of success.data is read, and its eventLink is passed
                    // on as the gameUrl extra.
                    if (response.body().success.data.get(0).eventLink != null) {
                        Intent ntent = new Intent(context, GameWebviewActivity.class);
                        ntent.putExtra("isFromScheduledEvent", true);
                        ntent.putExtra("ablyKey",model.ablyKey);
                        ntent.putExtra("gameUrl", response.body().success.data.get(0).eventLink);
                        context.startActivity(ntent);
                    }
                } else if (!response.body().status && response.body().error != null) {
                    customPBar.hideProgressBar();
                    Utils.showSimpleToast(context, response.body().error.message);
                    try {
                        // The failure is reported through the same tracker call used for follows,
                        // with the event id parsed as an int and the "Scheduled Events" label. A
                        // non-numeric id throws here and is swallowed by the catch, along with any
                        // tracking error.
                        JaldiLiveApplication.getEventTracking().FollowFailure(
                                SingletonUserInfo.getInstance().getUserDetails().id, Integer.parseInt(model.id),
                                response.body().error.message, "Scheduled Events"
                                , SingletonUserInfo.getInstance().getUserDetails().country
                                , SingletonUserInfo.getInstance().getUserDetails().mobile
                                , SingletonUserInfo.getInstance().getUserDetails().gender);
                    } catch (Exception ex) {

                    }
                } else {
                    customPBar.hideProgressBar();
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }

            @Override
            public void onResponseFailure(int errorCode, String errorBody) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(context, errorBody);
            }
        });
    }

    /**
     * Loads scheduled streams with a query-only request that sends no variables. On success the
     * list is replaced and a fresh ScheduledListAdapter is installed in a two-column vertical
     * grid. An error with code "LS-015" puts its message in the empty-state text view, and other
     * errors toast. Every outcome, including transport failure, hides the progress bar, stops the
     * swipe-refresh spinner and enables pull to refresh, so the user can refresh again.
     */
    public void getScheduleList() {
        final String query = "query getScheduledStreams($data: getLiveStreamParams) {" +
                "getScheduledStreams(data: $data) {" +
                "status " +
                "success {" +
                "data {" +
                "_id " +
                "active " +
                "ablyKey " +
                "counts {gifts comments gifters} " +
                "userInfo {id username followers image isMemberGold isMembersVip} " +
                "categoryInfo {id name} " +
                "adapter startDateTime " +
                "endDateTime " +
                "eventUrl " +
                "agoraAppId " +
                "ablyKey " +
                "isStreamer " +
                "streamerStreamId " +
                "isPvp " +
                "pvpStreamId " +
                "streamType " +
                "coverImage " +
                "coverVideo " +
                "description " +
                "isFollow " +
                "duration " +
                "newFollowerCount" +
                "} " +
                "code " +
                "message " +
                "} " +
                "error {" +
                "code " +
                "message" +
                "} " +
                "}" +
                "}";
        RequestHelper helper = new RequestHelper(query, context);
        MiscUtils.getWebService(context).getSchedule(helper.getApiRequestWithQuery()).enqueue(new RestCallBack<ScheduledModel>(context) {
            @Override
            public void onResponseSuccess(Response<ScheduledModel> response) {
                try {
                    // These resets come before the body checks, so the spinner stops whichever
                    // branch follows.
                    binding.progress.setVisibility(View.GONE);
                    binding.swipeRefresh.setRefreshing(false);
                    binding.swipeRefresh.setEnabled(true);
                    if (response.body().status && response.body().success != null) {
                        // Hidden first so that an earlier empty-state message does not stay over
                        // the new list.
                        binding.tvNostreamer.setVisibility(View.GONE);
                        scheduleList = (ArrayList<ScheduledModel.SuccessBean.DataBean>) response.body().success.data;
                        ScheduledListAdapter adapter = new ScheduledListAdapter(context, ScheduleViewModel.this, scheduleList, callbackAction);
                        // A new layout manager and adapter are set on every successful load, so a
                        // refresh rebuilds the grid rather than updating it in place.
                        binding.rvScheduleList.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
                        binding.rvScheduleList.setAdapter(adapter);
                    } else if (!response.body().status && response.body().error != null) {
                        if (response.body().error.code.equalsIgnoreCase("LS-015")){
                            binding.tvNostreamer.setText(response.body().error.message);
                            binding.tvNostreamer.setVisibility(View.VISIBLE);
                        }else {
                            Utils.showSimpleToast(context, response.body().error.message);
                        }

                    } else {
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponseFailure(int errorCode, String errorBody) {
                binding.progress.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
                binding.swipeRefresh.setEnabled(true);
            }
        });
    }
}
