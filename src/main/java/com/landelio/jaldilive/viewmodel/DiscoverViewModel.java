/*
 * Backs a discover screen: it fills a two-column grid of live streams page by page from a
 * GraphQL-style endpoint, loads banners into a pager, follows streamers, opens scheduled events in
 * a web view and sets the country filter from the device location. The host must call the void
 * DiscoverViewModel(context, binding, callback) method first, because it stores the context,
 * binding and adapter that every request callback uses. userArrayList is the adapter's own backing
 * list, so each change to it is followed by a notify call, and a null last entry stands for the
 * load-more footer. Paging is driven by currentPg, a removable load-more listener and a generation
 * counter that drops replies from superseded first-page loads. Country lookups write into the
 * shared SingletonUserInfo filter list and AppConstants fields that getDiscoverData reads to build
 * its country parameter.
 */
package com.landelio.jaldilive.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.JaldiLiveApplication;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.FragmentDiscoverBinding;
import com.landelio.jaldilive.interfaces.UtilsCallback;
import com.landelio.jaldilive.interfaces.UtilsCallbackActions;
import com.landelio.jaldilive.model.BannerDataModel;
import com.landelio.jaldilive.model.CountryFilterDataBean;
import com.landelio.jaldilive.model.CountryFilterModel;
import com.landelio.jaldilive.model.DiscoverFeedModel;
import com.landelio.jaldilive.model.FollowUnFollowModel;
import com.landelio.jaldilive.model.ScheduledEventModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.UserLocation;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.GameWebviewActivity;
import com.landelio.jaldilive.view.adapter.BannerPagerAdapter;
import com.landelio.jaldilive.view.adapter.DiscoverListAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * Acts as its own UtilsCallbackActions, so row callbacks raised by the adapter come back to the
 * onTaskCompleted overloads in this class.
 */
public class DiscoverViewModel extends ViewModel implements UtilsCallbackActions {
    /**
     * Always set to this during setup; it is the callback handed to DiscoverListAdapter.
     */
    public UtilsCallbackActions callbackActions;
    /**
     * The same list instance is given to DiscoverListAdapter, so it must only be changed on the
     * main thread and followed by a notify call; after a successful load its last entry is null
     * for the footer row.
     */
    public ArrayList<DiscoverFeedModel.SuccessBean.DataBean> userArrayList = new ArrayList<>();
    public Context context;
    public UtilsCallback callback;
    /**
     * currentPg is the next page index to request and rises by one per successful page;
     * visibleThreshold is how many rows before the end the grid may reach before asking for more.
     */
    public int currentPg=0,PAGE_SIZE=10,visibleThreshold=1;
    public int lastVisibleItem, totalItemCount;
    /**
     * Accumulates banners across getBanners calls; only its size is read, for the pager's
     * off-screen limit.
     */
    public ArrayList<BannerDataModel.SuccessBean.DataBean> list;
    public FragmentDiscoverBinding fragmentDiscoverBinding;
    public DiscoverListAdapter discoverListAdapter;
    /**
     * category only picks where the country parameter comes from, and usertype is sent as the
     * userType filter; both start empty.
     */
    public String category = "", usertype="";
    /**
     * Guard that keeps getCountryDetail to one request in flight; cleared in both of its
     * callbacks.
     */
    public boolean isCountryApiCall = false;
    /**
     * Bumped on each first-page load; a reply whose captured value no longer matches is dropped,
     * so a slow reply from an earlier category cannot fill the current list.
     */
    private int loadGeneration = 0;

    public DiscoverViewModel() {
        this.list = new ArrayList<>();
    }

    /**
     * Setup method with a return type, not a constructor; it must run before any request method,
     * which all read context, fragmentDiscoverBinding or discoverListAdapter without a null check.
     */
    public void DiscoverViewModel(final Context context, FragmentDiscoverBinding fragmentDiscoverBinding, UtilsCallback callback) {
        this.context = context;
        this.callback = callback;
        this.callbackActions = this;
        this.fragmentDiscoverBinding = fragmentDiscoverBinding;

        // Two columns, so each grid row holds two stream cards.
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);

        discoverListAdapter = new DiscoverListAdapter(context,this,userArrayList,callbackActions);
        fragmentDiscoverBinding.rvDiscoverList.setLayoutManager(layoutManager);
        fragmentDiscoverBinding.rvDiscoverList.setAdapter(discoverListAdapter);

        // Checks for the list end on every scroll event; repeat triggers are kept down because
        // getDiscoverData clears the adapter's listener until its reply arrives.
        fragmentDiscoverBinding.rvDiscoverList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // With 11 items (10 streams plus the footer), lastVisibleItem 9 gives 11 <= 10 and
                // nothing happens, while 10 gives 11 <= 11 and the next page is requested.
                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (discoverListAdapter.onLoadMoreListener != null) {
                        discoverListAdapter.onLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    /**
     * followedId is the user to follow, streamerModel is sent as liveStreamId and postion must be
     * a valid index into userArrayList at call time, or get throws before any request is sent.
     */
    public void followUnFollowApiIcon(int followedId, String streamerModel, int postion){
        JsonObject jsonFiledWithDynamicRequest = new JsonObject();
        jsonFiledWithDynamicRequest.addProperty("followedId", followedId);
        jsonFiledWithDynamicRequest.addProperty("liveStreamId", streamerModel);

        RequestHelper jsonRequestUpdated = new RequestHelper("mutation follow($data: followParams) {follow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message } } }", jsonFiledWithDynamicRequest,context);
        JsonObject jsonRequestMain = jsonRequestUpdated.getApiRequestData();
        // The row object is taken now, not when the reply arrives, so that a later page load or
        // refresh that moves or drops it cannot make the reply update the wrong row.
        final DiscoverFeedModel.SuccessBean.DataBean followedRow = userArrayList.get(postion);

        MiscUtils.getWebService(context).followUnFollowApi(jsonRequestMain).enqueue(new RestCallBack<FollowUnFollowModel>(context) {
            @Override
            public void onResponseSuccess(Response<FollowUnFollowModel> Response) {
                if (Response.body().status && Response.body().success != null) {
                    // Static flag in AppConstants; setting it to true is the only thing this reply
                    // does for other screens.
                    AppConstants.REFRESH_PROFILE = true;
                    Utils.showSimpleToast(context, Response.body().success.message);
                    // The row is the one taken from userArrayList when the follow was tapped.
                    // Only isFollow is set and that one row redrawn if it is still listed.
                    followedRow.liveStreamInfo.isFollow = true;
                    int rowIndex = userArrayList.indexOf(followedRow);
                    if (rowIndex >= 0) {
                        discoverListAdapter.notifyItemChanged(rowIndex);
                    }
                    // Analytics errors, such as missing user details, are swallowed so they cannot
                    // undo the toast and row update already done.
                    try{
                        JaldiLiveApplication.getEventTracking().FollowSuccess(SingletonUserInfo.getInstance().getUserDetails().id, followedId,"Home", SingletonUserInfo.getInstance().getUserDetails().country, SingletonUserInfo.getInstance().getUserDetails().mobile,SingletonUserInfo.getInstance().getUserDetails().gender);
                    }catch (Exception e){}

                } else if (!Response.body().status && Response.body().error != null) {
                    Utils.showSimpleToast(context, Response.body().error.message);
                    try{
                        JaldiLiveApplication.getEventTracking().FollowFailure(SingletonUserInfo.getInstance().getUserDetails().id,followedId,Response.body().error.message,"Home", SingletonUserInfo.getInstance().getUserDetails().country, SingletonUserInfo.getInstance().getUserDetails().mobile,SingletonUserInfo.getInstance().getUserDetails().gender);
                    }catch (Exception e){}
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
            @Override
            public void onResponseFailure(int statusCode, String errorMessage) {
                Utils.showSimpleToast(context, errorMessage);
            }
        });
    }

    /**
     * Loads page currentPg and appends it to the grid. Callers reset currentPg to 0 for a fresh
     * list; load-more calls keep it, so the request asks for the next page.
     */
    public void getDiscoverData() {

        // Detaching the load-more listener first stops the scroll listener from firing the same
        // page again while this request is pending; only a successful reply attaches it again.
        removeLoadMoreListener();

        // A first-page load starts a new generation, shows the spinner and empties the grid, so
        // replies to earlier requests are ignored from here on.
        if(currentPg==0) {
            loadGeneration++;
            fragmentDiscoverBinding.progress.setVisibility(View.VISIBLE);
            fragmentDiscoverBinding.tvNostreamer.setVisibility(View.GONE);
            userArrayList.clear();
            if(discoverListAdapter!=null) {
                discoverListAdapter.notifyDataSetChanged();
            }
        }
        // Captured per request; the callbacks compare it with the field to detect that a newer
        // first-page load has started.
        final int requestGeneration = loadGeneration;

        JsonObject jsonFiledWithDynamicRequest = new JsonObject();
        String countryArrays;

        // For the nearby category only the single country from geocoding is sent; otherwise the
        // saved filter list is joined into one comma-separated string.
        if(category.equalsIgnoreCase("nearby")){
            countryArrays = AppConstants.USER_COUNTRY;
        }else{
            countryArrays = Utils.convertListToCommaSeprate(SingletonUserInfo.getInstance().getCountryfilter());
        }

        // When AppConstants.COUNTRYFILTER is false the country property is added as a JSON null,
        // so no country is sent to filter on.
        jsonFiledWithDynamicRequest.addProperty("country", AppConstants.COUNTRYFILTER ? countryArrays : null);
        jsonFiledWithDynamicRequest.addProperty("userType", usertype);
        // The category property is always sent empty; the category field affects only the country
        // value above.
        jsonFiledWithDynamicRequest.addProperty("category", "");
        jsonFiledWithDynamicRequest.addProperty("page", currentPg);
        jsonFiledWithDynamicRequest.addProperty("limit", PAGE_SIZE);

        RequestHelper jsonRequestUpdated = new RequestHelper("query getLiveStreams($data: getLiveStreamParams) {getLiveStreams(data: $data) {status success {data {liveStreamInfo {_id active streamType startDateTime endDateTime coinsEarned token premiumCoins description isPremium userInfo {id username coins  cash image isMembersVip isMemberGold followers followed age email gender birthday city state country countryCode aboutMe views streams } adapter agoraAppId ablyKey coverImage isFollow counts {gifts comments gifters}}} code message } error }}", jsonFiledWithDynamicRequest,context);
        JsonObject jsonRequestMain = jsonRequestUpdated.getApiRequestData();

        MiscUtils.getWebService(context).getDiscoverFeed(jsonRequestMain).enqueue(new RestCallBack<DiscoverFeedModel>(context) {

            @Override
            public void onResponseSuccess(final Response<DiscoverFeedModel> Response) {
                // Stale reply from a superseded first-page load; returning here leaves the spinner
                // and list to the newer request.
                if (requestGeneration != loadGeneration) {
                    return;
                }
                // Any exception while handling the body, such as a null body or null data, is
                // caught and printed, so the spinner is already hidden but the list stays as it
                // was.
                try {
                    fragmentDiscoverBinding.progress.setVisibility(View.GONE);
                    fragmentDiscoverBinding.swipeRefresh.setRefreshing(false);
                    fragmentDiscoverBinding.swipeRefresh.setEnabled(true);

                    if (Response.body().status && Response.body().success != null) {

                        // Only hides the empty-state text; an empty first page leaves it as
                        // getDiscoverData set it.
                        if (currentPg == 0 && fragmentDiscoverBinding != null) {
                           if(Response.body().success.data.size()>0){
                               fragmentDiscoverBinding.tvNostreamer.setVisibility(View.GONE);
                           }
                        }

                        // On later pages the last entry is the null footer from the previous
                        // reply; it is removed before new rows are appended.
                        if (currentPg > 0 && userArrayList.size() > 0) {
                            userArrayList.remove(userArrayList.size() - 1);
                        }

                        // setDataPostion stores the index within this page, not within the whole
                        // list, so together with setCurrentPage it identifies a row: the third row
                        // of the second page holds position 2 and page 1.
                        for (int i = 0; i < Response.body().success.data.size(); i++) {
                            Response.body().success.data.get(i).setDataPostion(i);
                            Response.body().success.data.get(i).setCurrentPage(currentPg);
                        }
                        userArrayList.addAll(Response.body().success.data);
                        // The whole latest reply is kept in a static AppConstants field, so it is
                        // replaced on every successful page.
                        AppConstants.DiscoverFeeData = Response.body();
                        // Incremented before the footer is added, so a load-more from this footer
                        // asks for the following page; with PAGE_SIZE 10, two full pages give 21
                        // entries and currentPg 2.
                        currentPg++;
                        // null entry is the load-more footer row
                        userArrayList.add(null);

                        if(discoverListAdapter!=null) {
                            discoverListAdapter.notifyDataSetChanged();
                        }
                        // Reattaching here, after the footer is in place, is what lets the scroll
                        // listener request the next page.
                        loadMoreListener();

                    } else if (!Response.body().status && Response.body().error != null) {
                        fragmentDiscoverBinding.progress.setVisibility(View.GONE);
                        // On a later page the footer is taken off: with 21 entries the footer sits
                        // at index 20, and after removal size() is 20, which is the position
                        // reported as removed. currentPg is left unchanged and the listener is not
                        // reattached.
                        if (currentPg > 0) {
                            userArrayList.remove(userArrayList.size() - 1);
                            discoverListAdapter.notifyItemRemoved(userArrayList.size());
                        }else{
                            // Only for this error code on the first page is the list emptied and
                            // the server message shown as the empty-state text; other first-page
                            // errors only hide the spinner.
                            if(Response.body().error.code.equals("DC-001")){
                                userArrayList.clear();
                                if(userArrayList.size()>0){
                                    fragmentDiscoverBinding.tvNostreamer.setVisibility(View.GONE);
                                }else{
                                    fragmentDiscoverBinding.tvNostreamer.setText(Response.body().error.message);
                                    fragmentDiscoverBinding.tvNostreamer.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }else {
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailure(int statusCode, String errorMessage) {
                // Same stale check as the success path; a current request resets the spinner and
                // refresh state and shows the transport error.
                if (requestGeneration != loadGeneration) {
                    return;
                }
                fragmentDiscoverBinding.progress.setVisibility(View.GONE);
                fragmentDiscoverBinding.swipeRefresh.setRefreshing(false);
                fragmentDiscoverBinding.swipeRefresh.setEnabled(true);
                Utils.showSimpleToast(context, errorMessage);
            }
        });
    }

    /**
     * Installed only after a successful page; each onLoadMore call goes back through
     * getDiscoverData, which detaches this listener again before requesting.
     */
    public void loadMoreListener() {
        discoverListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getDiscoverData();
            }
        });
    }

    /**
     * Null check because this can run before setup has created the adapter.
     */
    public void removeLoadMoreListener() {
        if(discoverListAdapter != null) {
            discoverListAdapter.setOnLoadMoreListener(null);
        }
    }

    /**
     * Requests mobile banners of the discover type and, on success, puts them in the pager and
     * reveals its card; any failure leaves the card as it was.
     */
    public void getBanners() {

        JsonObject jsonFiledWithDynamicRequest = new JsonObject();
        jsonFiledWithDynamicRequest.addProperty("platform", "mobile");
        jsonFiledWithDynamicRequest.addProperty("type", "discover");
        RequestHelper jsonRequestUpdated = new RequestHelper("query getBanners($data: getBannerParams) { getBanners(data: $data) { status success { code message data { name mediaUrl redirect status type platform sequence startDate expiryDate }} error { code message } } }", jsonFiledWithDynamicRequest,context);
        JsonObject jsonRequestMain = jsonRequestUpdated.getApiRequestData();

        MiscUtils.getWebService(context).getBanners(jsonRequestMain).enqueue(new RestCallBack<BannerDataModel>(context) {
            @Override
            public void onResponseSuccess(final Response<BannerDataModel> Response) {
                try {
                    if (Response.body().status && Response.body().success != null) {
                        list.addAll(Response.body().success.data);

                        // Uses the accumulated list size, so every banner page stays in memory and
                        // the pager never recreates them while swiping.
                        fragmentDiscoverBinding.viewpager.setOffscreenPageLimit(list.size());

                        // The adapter gets only this reply's banners, not the accumulated list;
                        // the two boolean flags are passed as fixed values.
                        BannerPagerAdapter withoutLoopAdapter = new BannerPagerAdapter(context, Response.body().success.data,true,false);
                        fragmentDiscoverBinding.viewpager.setAdapter(withoutLoopAdapter);

                        fragmentDiscoverBinding.card.setVisibility(View.VISIBLE);

                    } else if (!Response.body().status && Response.body().error != null) {
                        // server-reported errors are not shown for banners
                    } else {
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailure(int statusCode, String errorMessage) {
            }
        });
    }

    /**
     * Page animation for a ViewPager: pages leaving to the left move normally, while the page
     * coming in from the right stays in place, fading in and growing from 75 percent size.
     */
    public class DepthPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.75f;
        @Override
        public void transformPage(@NonNull View view, float position) {
            float pageWidth = view.getWidth();
            if (position < -1) { // [-Infinity,-1)
                view.setAlpha(0F);
            } else if (position <= 0) { // [-1,0]
                view.setAlpha(1F);
                view.setTranslationX(0F);
                view.setScaleX(1F);
                view.setScaleY(1F);
            } else if (position <= 1) { // (0,1]
                // At position 0.5 the page has alpha 0.5, is shifted left by half its width to
                // cancel the pager's own slide, and is scaled to 0.75 + 0.25 × 0.5 = 0.875.
                view.setAlpha(1 - position);
                view.setTranslationX(pageWidth * -position);
                float scaleFactor = MIN_SCALE
                        + (1 - MIN_SCALE) * (1 - Math.abs(position));
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
            } else { // (1,+Infinity]
                view.setAlpha(0F);
            }
        }
    }

    /**
     * Implemented only by the anonymous listener in loadMoreListener; the adapter holds it as
     * onLoadMoreListener and the scroll listener invokes it.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Asks the server to start a scheduled event whose id is model.id and opens the returned link
     * in GameWebviewActivity, passing the stream's ablyKey along; the progress dialog is hidden in
     * each reply branch.
     */
    public void getEventUrl(DiscoverFeedModel.SuccessBean.DataBean.LiveStreamInfoBean model){

        CustomPBar customPBar = new CustomPBar(context, "Loading...");
        customPBar.showProgressBar();

        JsonObject jsonFiledWithDynamicRequest = new JsonObject();
        jsonFiledWithDynamicRequest.addProperty("eventId", model.id);
        RequestHelper jsonRequestUpdated = new RequestHelper("mutation commenceEvent($data: eventsDataParams) {commenceEvent(data: $data) { status success { code message data { eventLink } } error { code message } } }", jsonFiledWithDynamicRequest,context);
        JsonObject jsonRequestMain = jsonRequestUpdated.getApiRequestData();

        MiscUtils.getWebService(context).getEventUrls(jsonRequestMain).enqueue(new RestCallBack<ScheduledEventModel>(context) {
            @Override
            public void onResponseSuccess(final Response<ScheduledEventModel> Response) {
                if (Response.body().status && Response.body().success != null) {
                    customPBar.hideProgressBar();
                    // Reads only the first data entry, so the success reply must hold at least
                    // one; a null link closes the dialog without opening anything.
                    if (Response.body().success.data.get(0).eventLink != null) {
                        Intent webViewIntent = new Intent(context, GameWebviewActivity.class);
                        webViewIntent.putExtra("isFromScheduledEvent", true);
                        webViewIntent.putExtra("ablyKey",model.ablyKey);
                        webViewIntent.putExtra("gameUrl", Response.body().success.data.get(0).eventLink);
                        context.startActivity(webViewIntent);
                    }
                } else if (!Response.body().status && Response.body().error != null) {
                    customPBar.hideProgressBar();
                    Utils.showSimpleToast(context, Response.body().error.message);
                    try{
                        // Integer.parseInt on model.id throws for a non-numeric id, which the
                        // surrounding catch swallows after the toast is already shown.
                        JaldiLiveApplication.getEventTracking().FollowFailure(SingletonUserInfo.getInstance().getUserDetails().id,Integer.parseInt(model.id),Response.body().error.message,"Scheduled Events", SingletonUserInfo.getInstance().getUserDetails().country, SingletonUserInfo.getInstance().getUserDetails().mobile,SingletonUserInfo.getInstance().getUserDetails().gender);
                    }catch (Exception e){}
                }  else {
                    customPBar.hideProgressBar();
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }

            @Override
            public void onResponseFailure(int statusCode, String errorMessage) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(context, errorMessage);
            }
        });
    }

    /**
     * Resets paging and reloads. The type argument is stored as usertype only when selecyoin
     * equals "usertype" ignoring case; in any other case it is ignored and usertype is cleared, so
     * the next request carries no user-type filter.
     */
    public void selectCategory(String type, String selecyoin){
        if(selecyoin.equalsIgnoreCase("usertype")){
            usertype = type;
        }else{
            usertype = "";
        }
        // Setting currentPg to 0 makes getDiscoverData start a new generation, which also makes
        // any in-flight page reply be dropped.
        currentPg=0;
        userArrayList.clear();
        getDiscoverData();

    }

    @Override
    public void onTaskCompleted(boolean isSelected) {

    }


    @Override
    public void onTaskCompleted(DiscoverFeedModel.SuccessBean.DataBean model) {
        getEventUrl(model.liveStreamInfo);
    }

    /**
     * Looks up a country by code and updates the filter. With isNearby false it replaces the saved
     * filter and notifies the host; with isNearby true it adds the country to the front if
     * missing, updates the header and reloads the grid. A call made while another is pending is
     * ignored.
     */
    public void getCountryDetail(String reigon, boolean isNearby) {
        if(!isCountryApiCall) {
            isCountryApiCall = true;

            JsonObject jsonFiledWithDynamicRequest = new JsonObject();
            jsonFiledWithDynamicRequest.addProperty("countryCode", reigon);

            RequestHelper jsonRequestUpdated = new RequestHelper("mutation getCountryDetails($data: countryDetailsParams) { getCountryDetails(data: $data) { status success{code message data{name alias code flag} } }}", jsonFiledWithDynamicRequest, context);
            JsonObject jsonRequestMain = jsonRequestUpdated.getApiRequestData();

            MiscUtils.getWebService(context).getCountries(jsonRequestMain).enqueue(new RestCallBack<CountryFilterModel>(context) {
                @Override
                public void onResponseSuccess(final Response<CountryFilterModel> Response) {
                    // Cleared first so that a body that throws below still lets later lookups run.
                    isCountryApiCall = false;
                    if (Response.body().status && Response.body().success != null) {

                        ArrayList<CountryFilterDataBean> dataList = new ArrayList<>();

                        // Non-nearby path: the list always holds the resolved country, checked,
                        // and, when that country is not India, a fixed India entry after it, so
                        // the saved filter ends up with one or two entries.
                        if (!isNearby) {
                            if (Response.body().success.data.get(0).name.equalsIgnoreCase("India")) {
                                CountryFilterDataBean mCountryFilterDataBean1 = new CountryFilterDataBean();
                                mCountryFilterDataBean1.alias = Response.body().success.data.get(0).alias;
                                mCountryFilterDataBean1.code = Response.body().success.data.get(0).code;
                                mCountryFilterDataBean1.flag = Response.body().success.data.get(0).flag;
                                mCountryFilterDataBean1.name = Response.body().success.data.get(0).name;
                                mCountryFilterDataBean1.isChecked = true;
                                dataList.add(mCountryFilterDataBean1);

                            } else {
                                CountryFilterDataBean mCountryFilterDataBean = new CountryFilterDataBean();
                                mCountryFilterDataBean.alias = Response.body().success.data.get(0).alias;
                                mCountryFilterDataBean.code = Response.body().success.data.get(0).code;
                                mCountryFilterDataBean.flag = Response.body().success.data.get(0).flag;
                                mCountryFilterDataBean.name = Response.body().success.data.get(0).name;
                                mCountryFilterDataBean.isChecked = true;
                                dataList.add(mCountryFilterDataBean);


                                CountryFilterDataBean mCountryFilterDataBean1 = new CountryFilterDataBean();
                                mCountryFilterDataBean1.alias = "IND";
                                mCountryFilterDataBean1.code = "+91";
                                // This entry has an empty flag, which setLocationData replaces
                                // with the bundled flag drawable.
                                mCountryFilterDataBean1.flag = "";
                                mCountryFilterDataBean1.name = "India";
                                mCountryFilterDataBean1.isChecked = true;
                                dataList.add(mCountryFilterDataBean1);

                            }
                            SingletonUserInfo.getInstance().setCountryFilterData(dataList);
                            // Runs only in the non-nearby path, after the filter is saved.
                            callback.onTaskCompleted();
                        } else {
                            // Duplicate check by country name against the saved filter, so
                            // repeated nearby lookups do not add the same country twice.
                            if (!Utils.contains(SingletonUserInfo.getInstance().getCountryfilter(), Response.body().success.data.get(0).name)) {
                                CountryFilterDataBean mCountryFilterDataBean = new CountryFilterDataBean();
                                mCountryFilterDataBean.alias = Response.body().success.data.get(0).alias;
                                mCountryFilterDataBean.code = Response.body().success.data.get(0).code;
                                mCountryFilterDataBean.flag = Response.body().success.data.get(0).flag;
                                mCountryFilterDataBean.name = Response.body().success.data.get(0).name;
                                mCountryFilterDataBean.isChecked = true;
                                dataList.add(0, mCountryFilterDataBean);

                                // Inserts straight into the singleton's countryFilterData list,
                                // then passes the list returned by getCountryfilter back to
                                // setCountryFilterData so the setter runs on the updated list.
                                SingletonUserInfo.getInstance().countryFilterData.addAll(0,dataList);
                                SingletonUserInfo.getInstance().setCountryFilterData(SingletonUserInfo.getInstance().getCountryfilter());
                            }
                            fragmentDiscoverBinding.tvCountryName.setText(Response.body().success.data.get(0).name);
                            ImageUtils.loadNonProfileImage(fragmentDiscoverBinding.imgCountryFlags, Response.body().success.data.get(0).flag);
                            fragmentDiscoverBinding.tvMore.setVisibility(View.GONE);
                            // The "nearby" argument is not stored because the second argument is
                            // not "usertype"; this clears usertype and reloads from page 0.
                            selectCategory("nearby","");

                        }

                    } else if (!Response.body().status && Response.body().error != null) {
                        Utils.showSimpleToast(context, Response.body().error.message);
                    } else {
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }
                }

                @Override
                public void onResponseFailure(int statusCode, String errorMessage) {
                    isCountryApiCall = false;
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            });
        }
    }

    /**
     * Waits for a location fix through UserLocation, geocodes it to one address, stores the
     * coordinates and country name in AppConstants, then resolves the country code through
     * getCountryDetail with isNearby true.
     */
    public void getNearByLocation(){
        try {
            UserLocation myLocation = new UserLocation();
            myLocation.getLocation(context, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    List<Address> user = null;
                    try {
                        Geocoder geoCoder = new Geocoder(context, Locale.getDefault());
                        // May return an empty list or throw IOException; both cases fall into the
                        // catch blocks below.
                        user = geoCoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        AppConstants.LAT = String.valueOf(location.getLatitude());
                        AppConstants.LONG = String.valueOf(location.getLongitude());

                        if (user != null) {
                            // USER_COUNTRY is what getDiscoverData sends as the country when
                            // category is "nearby".
                            AppConstants.USER_COUNTRY = user.get(0).getCountryName();
                            getCountryDetail(user.get(0).getCountryCode(), true);
                        }

                        // Placed after the lookup, so it runs only when geocoding succeeds; if
                        // either exception below is thrown, removeEvent is not reached.
                        myLocation.removeEvent();

                    } catch (IOException ex) {
                        ex.printStackTrace();
                    } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
                        indexOutOfBoundsException.printStackTrace();
                    }
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {

                }

                @Override
                public void onProviderDisabled(String provider) {
                    // Sends the user to the system location settings only when no country filter
                    // is saved yet.
                    if (SingletonUserInfo.getInstance().getCountryfilter().size() <= 0) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the first saved filter country in the header and returns whether any filter exists;
     * with an empty filter nothing on screen is changed and the result is false.
     */
    public boolean setLocationData(){
        if(SingletonUserInfo.getInstance().getCountryfilter().size()!=0){
            if(SingletonUserInfo.getInstance().getCountryfilter().size()>1){
                // An empty flag, as on the fixed India entry from getCountryDetail, shows the
                // bundled flag drawable instead of loading an image.
                if(!SingletonUserInfo.getInstance().getCountryfilter().get(0).flag.equalsIgnoreCase("")){
                    ImageUtils.loadNonProfileImage(fragmentDiscoverBinding.imgCountryFlags,SingletonUserInfo.getInstance().getCountryfilter().get(0).flag);
                }else{
                    fragmentDiscoverBinding.imgCountryFlags.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ind_flag));
                }
                fragmentDiscoverBinding.tvCountryName.setText(SingletonUserInfo.getInstance().getCountryfilter().get(0).name);
                fragmentDiscoverBinding.tvMore.setVisibility(View.VISIBLE);
                // Counts the countries beyond the first one shown: with three saved entries the
                // label reads "+ 2 more".
                fragmentDiscoverBinding.tvMore.setText("+ "+(SingletonUserInfo.getInstance().getCountryfilter().size()-1)+" more");
            }else{
                if(!SingletonUserInfo.getInstance().getCountryfilter().get(0).flag.equalsIgnoreCase("")){
                    ImageUtils.loadNonProfileImage(fragmentDiscoverBinding.imgCountryFlags,SingletonUserInfo.getInstance().getCountryfilter().get(0).flag);
                }else{
                    fragmentDiscoverBinding.imgCountryFlags.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ind_flag));
                }
                fragmentDiscoverBinding.tvMore.setVisibility(View.GONE);
                fragmentDiscoverBinding.tvCountryName.setText(SingletonUserInfo.getInstance().getCountryfilter().get(0).name);
            }
            return true;
        }else {
            return false;
        }
    }

}
