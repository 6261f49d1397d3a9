/*
 * Loads the game screen's banners and game list and starts a chosen game, using GraphQL-style
 * queries sent through Retrofit. Each method builds a RequestHelper from a query string and JSON
 * variables, then enqueues it on the service from MiscUtils.getWebService. Its callback then
 * updates the bound views or opens an activity. getBanners and getGameListApi write to the
 * binding, so they need the two-argument constructor. For each response, a true status with a
 * success block counts as success, a false status with an error block supplies the message, and
 * any other shape falls back to a generic string. Joining a game logs tracking events with the
 * current user's details and then opens the ad screen or the game web view.
 */
package com.landelio.jaldilive.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.JaldiLiveApplication;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.FragmentGameBinding;
import com.landelio.jaldilive.model.BannerDataModel;
import com.landelio.jaldilive.model.GameDataModel;
import com.landelio.jaldilive.model.PlayGameDataModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.AdmobActivity;
import com.landelio.jaldilive.view.activity.GameWebviewActivity;
import com.landelio.jaldilive.view.adapter.BannerPagerAdapter;
import com.landelio.jaldilive.view.adapter.GameListAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Holds state shared by the three request methods and their callbacks: the context for requests,
 * toasts and activity launches, and the binding whose views the callbacks fill.
 */
public class GameFragmentViewModel extends ViewModel {

    public Context context;
    /**
     * Banner items from getBanners; each success appends with addAll, so items from earlier calls
     * stay in the list.
     */
    public ArrayList<BannerDataModel.SuccessBean.DataBean> list = new ArrayList<>();

    /**
     * Progress dialog of the most recent userActivityGameApi call; each call replaces it.
     */
    public CustomPBar customPBar;
    public FragmentGameBinding binding;
    /**
     * Backing list for GameListAdapter; getGameListApi recreates it empty before each request.
     */
    public List<GameDataModel.SuccessBean.DataBean> gameDataModels;
    /**
     * Leaves binding null, so of the three request methods only userActivityGameApi can run on an
     * instance built this way.
     */
    public GameFragmentViewModel(Context context) {
        this.context = context;
    }

    public GameFragmentViewModel(Context context, FragmentGameBinding binding) {
        this.context = context;
        this.binding = binding;
    }

    /**
     * Sends platform "mobile" and type "game" as variables; on success it fills the view pager and
     * shows the card holding it.
     */
    public void getBanners() {

        JsonObject userRequestsObject = new JsonObject();
        userRequestsObject.addProperty("platform", "mobile");
        userRequestsObject.addProperty("type", "game");

        RequestHelper requestHelper = new RequestHelper("query getBanners($data: getBannerParams) { getBanners(data: $data) { status success { code message data { name mediaUrl redirect status type platform sequence startDate expiryDate }} error { code message } } }", userRequestsObject, context);
        // The callback runs later, after the response arrives; the failure branch does nothing, so
        // the banner area stays as it was.
        MiscUtils.getWebService(context).getBanners(requestHelper.getApiRequestData()).enqueue(new RestCallBack<BannerDataModel>(context) {
            @Override
            public void onResponseFailure(int responseCode, String msg) {

            }

            @Override
            public void onResponseSuccess(Response<BannerDataModel> result) {
                // Any exception in handling, such as a null body, is caught and printed, so a bad
                // banner response never reaches the user.
                try {
                    BannerDataModel successResult = result.body();
                    if (successResult.status && successResult.success != null) {
                        list.addAll(successResult.success.data);
                        // The offscreen limit equals the list size, so with 4 banners all 4 pages
                        // stay loaded instead of being rebuilt while swiping.
                        binding.viewpager.setOffscreenPageLimit(list.size());
                        // The adapter gets this response's data list directly, not the accumulated
                        // list field.
                        BannerPagerAdapter mBannerPagerAdapter = new BannerPagerAdapter(context, result.body().success.data, true, false);
                        binding.viewpager.setAdapter(mBannerPagerAdapter);
                        binding.card.setVisibility(View.VISIBLE);

                    } else if (!(successResult.status) && successResult.error != null) {
                        // server-reported banner errors are not shown to the user
                    } else {
                        // Reached when status is true but success is null, or status is false with
                        // no error block.
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the progress view, sends empty variables, and hides the progress again in either
     * callback.
     */
    public void getGameListApi() {
        binding.progress.setVisibility(View.VISIBLE);
        // A fresh list makes each successful load replace the grid's data rather than add to it.
        gameDataModels = new ArrayList<>();

        RequestHelper requestHelper = new RequestHelper("query getGames($data: getGamesParams) { getGames(data: $data) { status success { code message data { crmId name subTitle isLeaderBoard rewardAd mediaBackground currency { type amount } active _id } } error { code message } } }", new JsonObject(), context);
        MiscUtils.getWebService(context).gameList(requestHelper.getApiRequestData()).enqueue(new RestCallBack<GameDataModel>(context) {

            @Override
            public void onResponseFailure(int responseCode, String msg) {
                binding.progress.setVisibility(View.GONE);
                JaldiLiveApplication.getEventTracking().GameListFailure(msg);
                Utils.showSimpleToast(context, msg);
            }

            @Override
            public void onResponseSuccess(Response<GameDataModel> result) {
                // Hidden before the body is checked, so the spinner goes away on every outcome.
                binding.progress.setVisibility(View.GONE);
                GameDataModel successResult = result.body();
                if (successResult.status && successResult.success != null) {
                    JaldiLiveApplication.getEventTracking().GameListSuccess();
                    gameDataModels.addAll(result.body().success.data);
                    // Lays the games out in a two-column grid.
                    binding.rvGame.setLayoutManager(new GridLayoutManager(context, 2));
                    GameListAdapter mGameListAdapter = new GameListAdapter(context, gameDataModels);
                    binding.rvGame.setAdapter(mGameListAdapter);

                } else if (!(successResult.status) && successResult.error != null) {
                    // The server's own error message is both sent to tracking and shown as a
                    // toast.
                    JaldiLiveApplication.getEventTracking().GameListFailure(result.body().error.message);
                    Utils.showSimpleToast(context, result.body().error.message);
                } else {
                    JaldiLiveApplication.getEventTracking().GameListFailure(context.getString(R.string.str_some_thing_went_wrong));
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });


    }

    /**
     * Sends a joinGame mutation for gameId; isFor is passed on to the tracking events.
     */
    public void userActivityGameApi(final String gameId, final int isFor) {
        customPBar = new CustomPBar(context, "");
        customPBar.showProgressBar();
        // The callbacks use this local copy, so they hide the dialog this call opened even if a
        // later call has already replaced customPBar.
        final CustomPBar pBar = customPBar;
        JsonObject userRequestsObject = new JsonObject();
        userRequestsObject.addProperty("gameId", gameId);
        RequestHelper requestHelper = new RequestHelper("mutation joinGame($data: gameParams){joinGame(data: $data) { status success { data { gameId cost currency url isLeaderBoard gamePlayParameter buttonId closedEvent rewardAd } code message } error { code message } } }", userRequestsObject, context);
        MiscUtils.getWebService(context).userActivityGame(requestHelper.getApiRequestData()).enqueue(new RestCallBack<PlayGameDataModel>(context) {
            @Override
            public void onResponseFailure(int responseCode, String msg) {
                pBar.hideProgressBar();
                // Logs the failure with the user's id, country and mobile; a null gender is
                // reported as "N.A".
                JaldiLiveApplication.getEventTracking().InitGameFailure(SingletonUserInfo.getInstance().getUserDetails().id, isFor, msg, gameId, SingletonUserInfo.getInstance().getUserDetails().country, SingletonUserInfo.getInstance().getUserDetails().mobile, SingletonUserInfo.getInstance().getUserDetails().gender == null ? "N.A" : SingletonUserInfo.getInstance().getUserDetails().gender);
                Utils.showSimpleToast(context, msg);
            }

            @Override
            public void onResponseSuccess(Response<PlayGameDataModel> result) {
                pBar.hideProgressBar();
                PlayGameDataModel successResult = result.body();
                // Only the first entry of the returned data list is used for tracking and for the
                // launch.
                if (successResult.status && successResult.success != null) {
                    JaldiLiveApplication.getEventTracking().InitGameSuccess(SingletonUserInfo.getInstance().getUserDetails().id, isFor, result.body().success.data.get(0).gameId, SingletonUserInfo.getInstance().getUserDetails().country, SingletonUserInfo.getInstance().getUserDetails().mobile, SingletonUserInfo.getInstance().getUserDetails().gender == null ? "N.A" : SingletonUserInfo.getInstance().getUserDetails().gender);

                    // A rewardAd of "pre", in any letter case, opens AdmobActivity first, with the
                    // same game extras as the web view launch.
                    if(result.body().success.data.get(0).rewardAd.equalsIgnoreCase("pre")){
                        context.startActivity(new Intent(context, AdmobActivity.class)
                                .putExtra("rewardAd", result.body().success.data.get(0).rewardAd)
                                .putExtra("gameUrl", result.body().success.data.get(0).url)
                                .putExtra("isLeaderBoard", result.body().success.data.get(0).isLeaderBoard)
                                .putExtra("gameId", result.body().success.data.get(0).gameId)
                                .putExtra("closedEvent", result.body().success.data.get(0).closedEvent)
                                .putStringArrayListExtra("gamePlayParams", (ArrayList<String>) result.body().success.data.get(0).gamePlayParameter)
                                .putExtra("buttonId", result.body().success.data.get(0).buttonId));

                    }else {
                        // Any other rewardAd value opens the game web view directly.
                        context.startActivity(new Intent(context, GameWebviewActivity.class)
                                .putExtra("rewardAd", result.body().success.data.get(0).rewardAd)
                                .putExtra("isLeaderBoard", result.body().success.data.get(0).isLeaderBoard)
                                .putExtra("gameUrl", result.body().success.data.get(0).url)
                                .putExtra("gameId", result.body().success.data.get(0).gameId)
                                .putExtra("closedEvent", result.body().success.data.get(0).closedEvent)
                                .putStringArrayListExtra("gamePlayParams", (ArrayList<String>) result.body().success.data.get(0).gamePlayParameter)
                                .putExtra("buttonId", result.body().success.data.get(0).buttonId));
                    }
                } else if (!(successResult.status) && successResult.error != null) {
                    // Same tracking call as a network failure, but carrying the server's error
                    // message.
                    JaldiLiveApplication.getEventTracking().InitGameFailure(SingletonUserInfo.getInstance().getUserDetails().id, isFor, result.body().error.message, gameId, SingletonUserInfo.getInstance().getUserDetails().country, SingletonUserInfo.getInstance().getUserDetails().mobile, SingletonUserInfo.getInstance().getUserDetails().gender == null ? "N.A" : SingletonUserInfo.getInstance().getUserDetails().gender);
                    Utils.showSimpleToast(context, result.body().error.message);
                } else {
                    // Neither success nor error was usable, so the generic string is tracked and
                    // shown.
                    JaldiLiveApplication.getEventTracking().InitGameFailure(SingletonUserInfo.getInstance().getUserDetails().id, isFor, context.getString(R.string.str_some_thing_went_wrong), gameId, SingletonUserInfo.getInstance().getUserDetails().country, SingletonUserInfo.getInstance().getUserDetails().mobile, SingletonUserInfo.getInstance().getUserDetails().gender == null ? "N.A" : SingletonUserInfo.getInstance().getUserDetails().gender);
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }
}
