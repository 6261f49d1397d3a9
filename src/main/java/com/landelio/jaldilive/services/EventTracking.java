/*
 * Reports app events to analytics services. Each public method takes the values of one event and
 * writes them into an Android Bundle, which goes to the object returned by
 * JaldiLiveApplication.getFirebaseInstance(). It then rebuilds those values as a HashMap and logs
 * the map with the application context under the same event name. The Event and Param constants
 * supply the event names and parameter keys for these two logs, so both see identical strings. The
 * class holds no fields, so instances share no state and the methods may be called in any order.
 */
package com.landelio.jaldilive.services;

import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.landelio.jaldilive.common.JaldiLiveApplication;
import com.landelio.jaldilive.utils.Utils;

import com.landelio.jaldilive.utils.RequestParamsBuilder;

import java.util.HashMap;

/**
 * Callers create an instance with the no-argument constructor and call the instance methods,
 * although no method reads or writes instance state.
 */
public class EventTracking {
    /**
     * Holds the event names passed to the Bundle and map logEvent calls; each value equals its
     * field name. Every field is a static final String constant, so code can read
     * Event.loginSuccess without an EventTracking instance even though Event is an inner class.
     */
    public class Event {

        /**
         * Used only by ActionLogout, whose Bundle carries just version, platform, dateTime and
         * userId.
         */
        public static final String actionLogout = "actionLogout";
        public static final String actionWatchLiveFailure = "actionWatchLiveFailure";
        public static final String actionWatchLiveSuccess = "actionWatchLiveSuccess";
        /**
         * The coin purchase methods use this pair for the first two logs, but their third log uses
         * the literals "cancel_purchase" and "af_purchase" instead.
         */
        public static final String coinPurchaseFailure = "coinPurchaseFailure";
        public static final String coinPurchaseSuccess = "coinPurchaseSuccess";
        public static final String endLiveFailure = "endLiveFailure";
        public static final String endLiveSuccess = "endLiveSuccess";
        public static final String followFailure = "followFailure";
        public static final String followSuccess = "followSuccess";
        public static final String gameListFailure = "gameListFailure";
        public static final String gameListSuccess = "gameListSuccess";
        public static final String initGameFailure = "initGameFailure";
        public static final String initGameSuccess = "initGameSuccess";
        public static final String loginFailure = "loginFailure";
        public static final String loginSuccess = "loginSuccess";
        public static final String playGameFailure = "playGameFailure";
        public static final String playGameSuccess = "playGameSuccess";
        public static final String registrationFailure = "registrationFailure";
        public static final String registrationSuccess = "registrationSuccess";
        public static final String sendGiftFailure = "sendGiftFailure";
        public static final String sendGiftSuccess = "sendGiftSuccess";
        /**
         * Logged by ServerFailure with only a reason and the common version, platform and dateTime
         * values, with no user details.
         */
        public static final String serverFailure = "serverFailure";
        public static final String startLiveFailure = "startLiveFailure";
        public static final String startLiveSuccess = "startLiveSuccess";
        /**
         * UiClicked pairs this name with Param.actionName, so one event name covers every control
         * and the action string tells them apart.
         */
        public static final String uiClicked = "uiClicked";
        public static final String updateProfileFailure = "updateProfileFailure";
        public static final String updateProfileSuccess = "updateProfileSuccess";
        /**
         * Has no Success or Failure twin; UserSearch logs it once per call with the search text.
         */
        public static final String userSearch = "userSearch";
        public static final String verifyMobileNumberFailure = "verifyMobileNumberFailure";
        public static final String verifyMobileNumberSuccess = "verifyMobileNumberSuccess";
        public static final String withdrawCashFailure = "withdrawCashFailure";
        /**
         * A third state beside withdrawCashSuccess and withdrawCashFailure, logged with amount and
         * source but no reason.
         */
        public static final String withdrawCashInitiate = "withdrawCashInitiate";
        public static final String withdrawCashSuccess = "withdrawCashSuccess";
        /**
         * These three names keep their uppercase prefix in the strings too, so reports show them
         * exactly as "KYCFailure", "KYCInitiate" and "KYCSuccess".
         */
        public static final String KYCFailure   = "KYCFailure";
        public static final String KYCInitiate   = "KYCInitiate";
        public static final String KYCSuccess   = "KYCSuccess";
    }

    /**
     * Parameter keys shared by the Bundle and the HashMap of each event, so changing one constant
     * renames the parameter in both logs at once.
     */
    public class Param {
        /**
         * Set only by UiClicked, as a String chosen by the caller.
         */
        public static final String actionName = "actionName";
        /**
         * Stored with putDouble in the Bundle and autoboxed to Double in the map. The coin
         * purchase and cash withdrawal methods use it.
         */
        public static final String amount = "amount";
        /**
         * This key is never handed to any Bundle call in these methods; country reaches only the
         * HashMap.
         */
        public static final String country = "country";
        /**
         * Some methods fill this key directly from Utils.getEventDateTime(); the others hand it to
         * putDateAndUser or putPlatformDateUser.
         */
        public static final String dateTime = "dateTime";
        public static final String errorCode = "errorCode";
        /**
         * An int written with putInt by the two follow methods, next to the acting userId.
         */
        public static final String followedId = "followedId";
        public static final String gameId = "gameId";
        public static final String gender = "gender";
        public static final String giftCount = "giftCount";
        public static final String giftId = "giftId";
        public static final String giftType = "giftType";
        /**
         * Carries the store product id in the Bundle and first map; the coin purchase methods also
         * send the same id as af_content_id in their third map.
         */
        public static final String inAppPurchaseProductId = "inAppPurchaseProductId";
        /**
         * This key and liveStartTime take String arguments, so whatever format the caller builds
         * is sent unchanged.
         */
        public static final String liveEndTime = "liveEndTime";
        public static final String liveStartTime = "liveStartTime";
        public static final String liveStreamId = "liveStreamId";
        /**
         * Used only by the two StartLive methods, again as a caller-formatted String.
         */
        public static final String liveStreamTime = "liveStreamTime";
        /**
         * Written by the login and registration methods; in LoginSuccess, LoginFailure and
         * RegFailure it reaches the map through putPairs.
         */
        public static final String loginSource = "loginSource";
        /**
         * Never passed to any Bundle call here; mobile numbers go only into the HashMap, directly
         * or through putPairs.
         */
        public static final String mobile = "mobile";
        /**
         * Every method pairs this key with the literal "android".
         */
        public static final String platform = "platform";
        /**
         * Failure methods put the caller's free-form String here unchanged.
         */
        public static final String reason = "reason";
        public static final String searchString = "searchString";
        public static final String source = "source";
        public static final String streamerId = "streamerId";
        /**
         * totalCoins, totalComments and totalViewers are ints, while totalDuration is a String, so
         * the duration's units and format come from the caller.
         */
        public static final String totalCoins = "totalCoins";
        public static final String totalComments = "totalComments";
        public static final String totalDuration = "totalDuration";
        public static final String totalViewers = "totalViewers";
        public static final String userId = "userId";
        /**
         * Paired with the literal "2.2.1" in every createBundle call and every toParamMap call, so
         * changing the reported version means editing all of those calls.
         */
        public static final String version = "version";
    }

    /**
     * Does nothing. The analytics objects are fetched from JaldiLiveApplication or AppsFlyerLib on
     * every call rather than kept in fields.
     */
    public EventTracking() {
    }

    /**
     * Logs a logout. The Bundle gets version, platform, dateTime and userId, while country, mobile
     * and gender go only to the HashMap.
     */
    public void ActionLogout(int userId,
                             String country,
                             String mobile,
                             String gender) {
        // createBundle receives two key/value pairs in order, version to "2.2.1" and platform to
        // "android"; every method in this class starts the same way.
        Bundle logOutBundle =  RequestParamsBuilder.createBundle(Param.version, "2.2.1",Param.platform, "android");
        // dateTime and userId are put by hand here instead of through putDateAndUser, as in the
        // KYC methods and UpdateProfileSuccess.
        logOutBundle.putString(Param.dateTime, Utils.getEventDateTime());
        logOutBundle.putInt(Param.userId, userId);
        // The Bundle is complete before this call, so a new Bundle parameter must be added above
        // this line to be part of the first log.
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.actionLogout, logOutBundle);
        // toParamMap receives the Facebook instance, the event name, the filled Bundle and the
        // version pair, and returns the HashMap that the following puts extend.
        HashMap<String, Object> facebookParams =  RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.actionLogout, logOutBundle, Param.version, "2.2.1");
        // In this helper the userId value comes before its key Param.userId, while putDateAndUser
        // takes Param.userId first and the value last.
        RequestParamsBuilder.putPlatformDateUser(facebookParams, Param.platform, "android", Param.dateTime, userId, Param.userId);
        // HashMap.put replaces any earlier value under the same key, so if the map already held
        // country, this argument wins.
        facebookParams.put(Param.country, country);
        // putPairs gets the map plus mobile and gender as key/value pairs. The logEvent chained on
        // its result takes the app context, event name and map, the same argument shape as
        // AppsFlyerLib.getInstance().logEvent in GameListFailure.
        RequestParamsBuilder.putPairs(facebookParams, Param.mobile, mobile, Param.gender, gender).logEvent(JaldiLiveApplication.getAppContext(), Event.actionLogout, facebookParams);
    }

    /**
     * Logs a failed attempt to watch a stream. liveStreamId is a String and streamerId an int, so
     * the Bundle uses putString and putInt respectively, while the map boxes the int.
     */
    public void ActionWatchLiveFailure(int userId,
                                       String reason,
                                       String source,
                                       String liveStreamId,
                                       int streamerId,
                                       String country,
                                       String mobile,
                                       String gender) {
        Bundle bundle =  RequestParamsBuilder.createBundle(Param.version, "2.2.1",Param.platform, "android");
        // putDateAndUser is passed the dateTime key, the userId key and then the user id value,
        // replacing the two manual puts used in ActionLogout.
        RequestParamsBuilder.putDateAndUser(bundle, Param.dateTime, Param.userId, userId);
        bundle.putString(Param.source, source);
        bundle.putString(Param.reason, reason);
        bundle.putString(Param.liveStreamId, liveStreamId);
        // Because this is stored with putInt, reading it back with Bundle.getString would return
        // null; readers must use getInt.
        bundle.putInt(Param.streamerId, streamerId);
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.actionWatchLiveFailure, bundle);
        HashMap<String, Object> facebookParams =  RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.actionWatchLiveFailure, bundle, Param.version, "2.2.1");
        RequestParamsBuilder.putPlatformDateUser(facebookParams, Param.platform, "android", Param.dateTime, userId, Param.userId);
        // The map repeats each event-specific key from the Bundle. If a key already exists in the
        // map, put overwrites it with this argument.
        facebookParams.put(Param.source, source);
        facebookParams.put(Param.reason, reason);
        facebookParams.put(Param.liveStreamId, liveStreamId);
        facebookParams.put(Param.streamerId, streamerId);
        // country goes to the map only, matching the rule that user profile details stay out of
        // the Bundle.
        facebookParams.put(Param.country, country);
        // mobile and gender go in as the last two pairs before logging, following the pattern of
        // most user-bound methods.
        RequestParamsBuilder.putPairs(facebookParams,
                Param.mobile, mobile,
                Param.gender, gender).logEvent(JaldiLiveApplication.getAppContext(), Event.actionWatchLiveFailure, facebookParams);
    }

    /**
     * Logs a successful stream join. It differs from ActionWatchLiveFailure only by lacking the
     * reason key in both the Bundle and the map.
     */
    public void ActionWatchLiveSuccess(int userId,
                                       String source,
                                       String liveStreamId,
                                       int streamerId,
                                       String country,
                                       String mobile,
                                       String gender) {
        Bundle bundle =  RequestParamsBuilder.createBundle(Param.version, "2.2.1",Param.platform, "android");
        RequestParamsBuilder.putDateAndUser(bundle, Param.dateTime, Param.userId, userId);
        bundle.putString(Param.source, source);
        bundle.putString(Param.liveStreamId, liveStreamId);
        bundle.putInt(Param.streamerId, streamerId);
        // Logged before the map is built, so the first log happens even if a later map step
        // throws.
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.actionWatchLiveSuccess, bundle);
        HashMap<String, Object> facebookParams =  RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.actionWatchLiveSuccess, bundle, Param.version, "2.2.1");
        RequestParamsBuilder.putPlatformDateUser(facebookParams, Param.platform, "android", Param.dateTime, userId, Param.userId);
        facebookParams.put(Param.source, source);
        facebookParams.put(Param.liveStreamId, liveStreamId);
        facebookParams.put(Param.streamerId, streamerId);
        facebookParams.put(Param.country, country);
        RequestParamsBuilder.putPairs(facebookParams,
                Param.mobile, mobile,
                Param.gender, gender
        ).logEvent(JaldiLiveApplication.getAppContext(), Event.actionWatchLiveSuccess, facebookParams);
    }

    /**
     * Logs a failed coin purchase to three places: the Bundle, the first map, and a separate map
     * logged under "cancel_purchase". currency appears only in that third map, while the first two
     * carry amount without currency.
     */
    public void CoinPurchaseFailure(String inAppPurchaseProductId,
                                    String currency,
                                    double amount,
                                    int userId,
                                    String reason,
                                    String country,
                                    String mobile,
                                    String gender) {
        Bundle bundle =  RequestParamsBuilder.createBundle(Param.version, "2.2.1",Param.platform, "android");
        RequestParamsBuilder.putDateAndUser(bundle, Param.dateTime, Param.userId, userId);
        bundle.putString(Param.inAppPurchaseProductId, inAppPurchaseProductId);
        // amount keeps its double precision, so 4.99 stays 4.99 in the Bundle and becomes Double
        // 4.99 in the map.
        bundle.putDouble(Param.amount, amount);
        bundle.putString(Param.reason, reason);
        // Sent under Event.coinPurchaseFailure; the third log later uses a different, literal
        // event name.
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.coinPurchaseFailure, bundle);
        HashMap<String, Object> facebookParams =  RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.coinPurchaseFailure, bundle, Param.version, "2.2.1");
        RequestParamsBuilder.putPlatformDateUser(facebookParams, Param.platform, "android", Param.dateTime, userId, Param.userId);
        facebookParams.put(Param.inAppPurchaseProductId, inAppPurchaseProductId);
        facebookParams.put(Param.amount, amount);
        facebookParams.put(Param.reason, reason);
        facebookParams.put(Param.country, country);
        RequestParamsBuilder.putPairs(facebookParams,
                Param.mobile, mobile,
                Param.gender, gender).logEvent(JaldiLiveApplication.getAppContext(), Event.coinPurchaseFailure, facebookParams);

        // A fresh map independent of facebookParams, so reason, userId, country, mobile and gender
        // never reach the third log, which holds only "af_" keys.
        HashMap<String, Object> appsFlayerParams = new HashMap<>();
        // af_revenue takes the same double as Param.amount. A failed purchase of 4.99 is therefore
        // logged here with af_revenue 4.99 as well.
        appsFlayerParams.put("af_revenue", amount);
        // The literal "Coins" is the content type for both coin purchase methods.
        appsFlayerParams.put("af_content_type", "Coins");
        // The product id and currency are passed as af_content_id and af_currency, and the event
        // name is the literal "cancel_purchase" rather than an Event constant.
        RequestParamsBuilder.putPairs(appsFlayerParams,
                "af_content_id", inAppPurchaseProductId,
                "af_currency", currency)
                .logEvent(JaldiLiveApplication.getAppContext(), "cancel_purchase", appsFlayerParams);
    }

    /**
     * Logs a completed coin purchase. It mirrors CoinPurchaseFailure without the reason, and its
     * third map is logged under "af_purchase".
     */
    public void CoinPurchaseSuccess(String inAppPurchaseProductId,
                                    String currency,
                                    double amount,
                                    int userId,
                                    String country,
                                    String mobile,
                                    String gender
    ) {
        Bundle bundle =  RequestParamsBuilder.createBundle(Param.version, "2.2.1",Param.platform, "android");
        RequestParamsBuilder.putDateAndUser(bundle, Param.dateTime, Param.userId, userId);
        bundle.putString(Param.inAppPurchaseProductId, inAppPurchaseProductId);
        // Stored as a double; the same value later feeds both Param.amount in the map and
        // af_revenue in the third map.
        bundle.putDouble(Param.amount, amount);
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.coinPurchaseSuccess, bundle);
        HashMap<String, Object> facebookParams =  RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.coinPurchaseSuccess, bundle, Param.version, "2.2.1");
        RequestParamsBuilder.putPlatformDateUser(facebookParams, Param.platform, "android", Param.dateTime, userId, Param.userId);
        facebookParams.put(Param.inAppPurchaseProductId, inAppPurchaseProductId);
        facebookParams.put(Param.amount, amount);
        // country reaches only this first map; the third map never receives it.
        facebookParams.put(Param.country, country);
        RequestParamsBuilder.putPairs(facebookParams,
                Param.mobile, mobile,
                Param.gender, gender).logEvent(JaldiLiveApplication.getAppContext(), Event.coinPurchaseSuccess, facebookParams);

        // Built separately from facebookParams, so it carries purchase data only and no user
        // identity.
        HashMap<String, Object> appsFlayerParams = new HashMap<>();
        // Example: product "coins_100", currency "INR" and amount 79.0 give af_revenue 79.0 here
        // and af_content_type "Coins" next. The putPairs call below then supplies af_content_id
        // "coins_100" and af_currency "INR".
        appsFlayerParams.put("af_revenue", amount);
        appsFlayerParams.put("af_content_type", "Coins");

        // The event name "af_purchase" is a literal, so renaming Event.coinPurchaseSuccess does
        // not affect this third log.
        RequestParamsBuilder.putPairs(appsFlayerParams,
                "af_content_id", inAppPurchaseProductId,
                "af_currency", currency)
                .logEvent(JaldiLiveApplication.getAppContext(), "af_purchase", appsFlayerParams);
    }

    /**
     * Logs a failed stream end together with a summary of the stream. The start time, end time and
     * duration are caller-formatted Strings; the comment, viewer and coin totals are ints.
     */
    public void EndLiveFailure(int userId,
                               String reason,
                               int streamerId,
                               String liveStreamId,
                               String liveStartTime,
                               String liveEndTime,
                               String totalDuration,
                               int totalComments,
                               int totalViewers,
                               int totalCoins,
                               String country,
                               String mobile,
                               String gender) {
        Bundle bundle =  RequestParamsBuilder.createBundle(Param.version, "2.2.1",Param.platform, "android");
        RequestParamsBuilder.putDateAndUser(bundle, Param.dateTime, Param.userId, userId);
        // reason is the only key this method adds beyond those of EndLiveSuccess.
        bundle.putString(Param.reason, reason);
        bundle.putInt(Param.streamerId, streamerId);
        bundle.putString(Param.liveStreamId, liveStreamId);
        bundle.putString(Param.liveStartTime, liveStartTime);
        bundle.putString(Param.liveEndTime, liveEndTime);
        bundle.putString(Param.totalDuration, totalDuration);
        // The order of puts differs between the Bundle and the map (viewers before comments here).
        // This has no effect, since both containers are keyed and the key names match.
        bundle.putInt(Param.totalViewers, totalViewers);
        bundle.putInt(Param.totalComments, totalComments);
        bundle.putInt(Param.totalCoins, totalCoins);
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.endLiveFailure, bundle);
        HashMap<String, Object> facebookParams =  RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.endLiveFailure, bundle, Param.version, "2.2.1");
        RequestParamsBuilder.putPlatformDateUser(facebookParams, Param.platform, "android", Param.dateTime, userId, Param.userId);
        facebookParams.put(Param.reason, reason);
        facebookParams.put(Param.streamerId, streamerId);
        facebookParams.put(Param.liveStreamId, liveStreamId);
        facebookParams.put(Param.liveStartTime, liveStartTime);
        facebookParams.put(Param.liveEndTime, liveEndTime);
        // Each int total is autoboxed to Integer in the map; a count of 0 is sent as 0, not left
        // out.
        facebookParams.put(Param.totalViewers, totalViewers);
        facebookParams.put(Param.totalDuration, totalDuration);
        facebookParams.put(Param.totalCoins, totalCoins);
        facebookParams.put(Param.totalComments, totalComments);
        // country is added after the stream fields and reaches only the map.
        facebookParams.put(Param.country, country);
        RequestParamsBuilder.putPairs(facebookParams,
                Param.mobile, mobile,
                Param.gender, gender).logEvent(JaldiLiveApplication.getAppContext(), Event.endLiveFailure, facebookParams);
    }

    /**
     * Logs a successful stream end with the same summary fields as EndLiveFailure but no reason;
     * keep the two key lists aligned when adding a field.
     */
    public void EndLiveSuccess(int userId,
                               int streamerId,
                               String liveStreamId,
                               String liveStartTime,
                               String liveEndTime,
                               String totalDuration,
                               int totalComments,
                               int totalViewers,
                               int totalCoins,
                               String country,
                               String mobile,
                               String gender) {
        Bundle bundle =  RequestParamsBuilder.createBundle(Param.version, "2.2.1",Param.platform, "android");
        RequestParamsBuilder.putDateAndUser(bundle, Param.dateTime, Param.userId, userId);
        // streamerId and userId are separate ints, so the acting user and the stream owner are
        // recorded independently.
        bundle.putInt(Param.streamerId, streamerId);
        bundle.putString(Param.liveStreamId, liveStreamId);
        bundle.putString(Param.liveStartTime, liveStartTime);
        bundle.putString(Param.liveEndTime, liveEndTime);
        bundle.putString(Param.totalDuration, totalDuration);
        bundle.putInt(Param.totalViewers, totalViewers);
        bundle.putInt(Param.totalComments, totalComments);
        bundle.putInt(Param.totalCoins, totalCoins);
        // The Bundle is logged with ten event-specific and common keys before the map is
        // assembled.
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.endLiveSuccess, bundle);
        HashMap<String, Object> facebookParams =  RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.endLiveSuccess, bundle, Param.version, "2.2.1");
        RequestParamsBuilder.putPlatformDateUser(facebookParams, Param.platform, "android", Param.dateTime, userId, Param.userId);
        facebookParams.put(Param.streamerId, streamerId);
        facebookParams.put(Param.liveStreamId, liveStreamId);
        facebookParams.put(Param.liveStartTime, liveStartTime);
        facebookParams.put(Param.liveEndTime, liveEndTime);
        facebookParams.put(Param.totalViewers, totalViewers);
        facebookParams.put(Param.totalDuration, totalDuration);
        facebookParams.put(Param.totalCoins, totalCoins);
        facebookParams.put(Param.totalComments, totalComments);
        facebookParams.put(Param.country, country);
        // mobile and gender close the map as usual before it is logged under Event.endLiveSuccess.
        RequestParamsBuilder.putPairs(facebookParams,
                Param.mobile, mobile,
                Param.gender, gender).logEvent(JaldiLiveApplication.getAppContext(), Event.endLiveSuccess, facebookParams);
    }

    /**
     * Logs a failed follow. userId and followedId are both ints and land in the Bundle with
     * putInt, while source and reason are caller Strings.
     */
    public void FollowFailure(int userId,
                              int followedId,
                              String reason,
                              String source,
                              String country,
                              String mobile,
                              String gender) {
        Bundle bundle =  RequestParamsBuilder.createBundle(Param.version, "2.2.1",Param.platform, "android");
        RequestParamsBuilder.putDateAndUser(bundle, Param.dateTime, Param.userId, userId);
        bundle.putString(Param.reason, reason);
        // Stored with putInt; a followedId of 0 is still written, since there is no check on the
        // value.
        bundle.putInt(Param.followedId, followedId);
        bundle.putString(Param.source, source);
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.followFailure, bundle);
        HashMap<String, Object> facebookParams =  RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.followFailure, bundle, Param.version, "2.2.1");
        RequestParamsBuilder.putPlatformDateUser(facebookParams, Param.platform, "android", Param.dateTime, userId, Param.userId);
        // In the map the keys go in a different order than in the Bundle, which does not matter
        // for keyed containers.
        facebookParams.put(Param.followedId, followedId);
        facebookParams.put(Param.source, source);
        facebookParams.put(Param.reason, reason);
        facebookParams.put(Param.country, country);
        RequestParamsBuilder.putPairs(facebookParams,
                Param.mobile, mobile,
                Param.gender, gender
        ).logEvent(JaldiLiveApplication.getAppContext(), Event.followFailure, facebookParams);

    }

    /**
     * Logs a successful follow with the same keys as FollowFailure minus reason.
     */
    public void FollowSuccess(int userId,
                              int followedId,
                              String source,
                              String country,
                              String mobile,
                              String gender
    ) {
        Bundle bundle =  RequestParamsBuilder.createBundle(Param.version, "2.2.1", Param.platform, "android");
        RequestParamsBuilder.putDateAndUser(bundle, Param.dateTime, Param.userId, userId);
        bundle.putInt(Param.followedId, followedId);
        bundle.putString(Param.source, source);
        // Logged before the map is built; the map then repeats followedId and source and adds
        // country, mobile and gender.
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.followSuccess, bundle);
        HashMap<String, Object> facebookParams =  RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.followSuccess, bundle, Param.version, "2.2.1");
        RequestParamsBuilder.putPlatformDateUser(facebookParams, Param.platform, "android", Param.dateTime, userId, Param.userId);
        facebookParams.put(Param.followedId, followedId);
        facebookParams.put(Param.source, source);
        facebookParams.put(Param.country, country);
        RequestParamsBuilder.putPairs(facebookParams,
                Param.mobile, mobile,
                Param.gender, gender
        ).logEvent(JaldiLiveApplication.getAppContext(), Event.followSuccess, facebookParams);
    }

    /**
     * Logs a failure to load the game list. There is no user id, so only version, platform,
     * dateTime and reason are sent, and the map goes straight to AppsFlyerLib instead of through
     * putPairs.
     */
    public void GameListFailure(String reason) {
        Bundle bundle =  RequestParamsBuilder.createBundle(Param.version, "2.2.1",Param.platform, "android");
        // dateTime is set directly because putDateAndUser also needs a user id, which this method
        // does not receive.
        bundle.putString(Param.dateTime, Utils.getEventDateTime());
        bundle.putString(Param.reason, reason);
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.gameListFailure, bundle);
        HashMap<String, Object> facebookParams =  RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.gameListFailure, bundle, Param.version, "2.2.1");
        // platform and dateTime are put by hand because putPlatformDateUser needs an int user id
        // that this method lacks.
        facebookParams.put(Param.platform, "android");
        // getEventDateTime is called again here, separately from the value placed in the Bundle.
        facebookParams.put(Param.dateTime, Utils.getEventDateTime());
        facebookParams.put(Param.reason, reason);
        // AppsFlyerLib.getInstance() returns the library's shared instance, and the event name is
        // the same Event constant used for the Bundle.
        AppsFlyerLib.getInstance().logEvent(JaldiLiveApplication.getAppContext(), Event.gameListFailure, facebookParams);
    }

    /**
     * Logs a successful game list load with no arguments, so both logs carry only version,
     * platform and time.
     */
    public void GameListSuccess() {
        Bundle bundle =  RequestParamsBuilder.createBundle(Param.version, "2.2.1",Param.platform, "android");
        bundle.putString(Param.dateTime, Utils.getEventDateTime());
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.gameListSuccess, bundle);
        HashMap<String, Object> facebookParams =  RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.gameListSuccess, bundle, Param.version, "2.2.1");
        facebookParams.put(Param.platform, "android");
        facebookParams.put(Param.dateTime, Utils.getEventDateTime());
        // As in GameListFailure, the map is passed directly to AppsFlyerLib rather than through
        // putPairs.
        AppsFlyerLib.getInstance().logEvent(JaldiLiveApplication.getAppContext(), Event.gameListSuccess, facebookParams);
    }

    /**
     * Logs a failed game start. The Bundle carries reason and gameId as Strings, and user profile
     * details go to the map.
     */
    public void InitGameFailure(int userId,
                                int stageId,
                                String reason,
                                String gameId,
                                String country,
                                String mobile,
                                String gender) {
        Bundle bundle =  RequestParamsBuilder.createBundle(Param.version, "2.2.1",Param.platform, "android");
        RequestParamsBuilder.putDateAndUser(bundle, Param.dateTime, Param.userId, userId);
        bundle.putString(Param.reason, reason);
        // gameId is a String here, unlike the int ids used for users and streamers.
        bundle.putString(Param.gameId, gameId);
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.initGameFailure, bundle);
        HashMap<String, Object> facebookParams =  RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.initGameFailure, bundle, Param.version, "2.2.1");
        RequestParamsBuilder.putPlatformDateUser(facebookParams, Param.platform, "android", Param.dateTime, userId, Param.userId);
        facebookParams.put(Param.gameId, gameId);
        facebookParams.put(Param.reason, reason);
        facebookParams.put(Param.country, country);
        // mobile and gender are passed as the final pairs and the result is logged under
        // Event.initGameFailure.
        RequestParamsBuilder.putPairs(facebookParams,
                Param.mobile, mobile,
                Param.gender, gender
        )
        .logEvent(JaldiLiveApplication.getAppContext(), Event.initGameFailure, facebookParams);
    }

    /**
     * Logs a successful game start with the same keys as InitGameFailure minus reason.
     */
    public void InitGameSuccess(int userId,
                                int stageId,
                                String gameId,
                                String country,
                                String mobile,
                                String gender) {
        Bundle bundle =  RequestParamsBuilder.createBundle(Param.version, "2.2.1", Param.platform, "android");
        RequestParamsBuilder.putDateAndUser(bundle, Param.dateTime, Param.userId, userId);
        bundle.putString(Param.gameId, gameId);
        // Logged with version, platform, dateTime, userId and gameId before the map is built.
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.initGameSuccess, bundle);
        HashMap<String, Object> facebookParams =  RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.initGameSuccess, bundle, Param.version, "2.2.1");
        RequestParamsBuilder.putPlatformDateUser(facebookParams, Param.platform, "android", Param.dateTime, userId, Param.userId);
        facebookParams.put(Param.gameId, gameId);
        facebookParams.put(Param.country, country);
        RequestParamsBuilder.putPairs(facebookParams,
                Param.mobile, mobile,
                Param.gender, gender
        )
        .logEvent(JaldiLiveApplication.getAppContext(), Event.initGameSuccess, facebookParams);
    }

    /**
     * Logs a failed identity verification step. dateTime and userId are put into the Bundle by
     * hand rather than through putDateAndUser, and country, mobile and gender go to the map only.
     */
    public void KYCFailure(int userId, String reason, String country, String mobile, String gender) {
        Bundle bundle = RequestParamsBuilder.createBundle(Param.version, "2.2.1",Param.platform, "android");
        bundle.putString(Param.dateTime, Utils.getEventDateTime());
        bundle.putString(Param.reason, reason);
        // userId is written last, after reason; Bundle key order has no effect on what is logged.
        bundle.putInt(Param.userId, userId);
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.KYCFailure, bundle);
        HashMap<String, Object> facebookParams = RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.KYCFailure, bundle, Param.version, "2.2.1");
        // Unlike the Bundle, the map uses putPlatformDateUser, so the two containers get their
        // common fields by different routes.
        RequestParamsBuilder.putPlatformDateUser(facebookParams, Param.platform, "android", Param.dateTime, userId, Param.userId);
        facebookParams.put(Param.reason, reason);
        facebookParams.put(Param.country, country);
        RequestParamsBuilder.putPairs(facebookParams,
                Param.mobile, mobile,
                Param.gender, gender
        )
        .logEvent(JaldiLiveApplication.getAppContext(), Event.KYCFailure, facebookParams);
    }

    /**
     * Logs the start of the identity verification flow. It has no reason parameter, so the Bundle
     * carries only version, platform, dateTime and userId.
     */
    public void KYCInitiate(int userId, String country, String mobile, String gender) {
        Bundle bundle = RequestParamsBuilder.createBundle(Param.version, "2.2.1",Param.platform, "android");
        bundle.putString(Param.dateTime, Utils.getEventDateTime());
        bundle.putInt(Param.userId, userId);
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.KYCInitiate, bundle);
        HashMap<String, Object> facebookParams = RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.KYCInitiate, bundle, Param.version, "2.2.1");
        // putPlatformDateUser gets the platform pair, the dateTime key, and the user id followed
        // by its key.
        RequestParamsBuilder.putPlatformDateUser(facebookParams, Param.platform, "android", Param.dateTime, userId, Param.userId);
        facebookParams.put(Param.country, country);
        RequestParamsBuilder.putPairs(facebookParams,
                Param.mobile, mobile,
                Param.gender, gender
        )
        .logEvent(JaldiLiveApplication.getAppContext(), Event.KYCInitiate, facebookParams);
    }

    /**
     * Logs a completed identity verification with the same fields as KYCInitiate under
     * Event.KYCSuccess.
     */
    public void KYCSuccess(int userId, String country, String mobile, String gender) {
        Bundle bundle = RequestParamsBuilder.createBundle(Param.version, "2.2.1",Param.platform, "android");
        bundle.putString(Param.dateTime, Utils.getEventDateTime());
        bundle.putInt(Param.userId, userId);
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.KYCSuccess, bundle);
        // The Bundle, already logged, is also the input to toParamMap for the map sent next.
        HashMap<String, Object> facebookParams = RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.KYCSuccess, bundle, Param.version, "2.2.1");
        RequestParamsBuilder.putPlatformDateUser(facebookParams, Param.platform, "android", Param.dateTime, userId, Param.userId);
        facebookParams.put(Param.country, country);
        RequestParamsBuilder.putPairs(facebookParams,
                Param.mobile, mobile,
                Param.gender, gender
        )
        .logEvent(JaldiLiveApplication.getAppContext(), Event.KYCSuccess, facebookParams);
    }

    /**
     * Logs a failed login. There is no user id, so platform and dateTime are put into the map by
     * hand, and mobile is the only user detail sent.
     */
    public void LoginFailure(String loginSource, String reason, String mobile) {
        Bundle bundle = RequestParamsBuilder.createBundle(Param.version, "2.2.1", Param.platform, "android");
        bundle.putString(Param.dateTime, Utils.getEventDateTime());
        // loginSource and reason are the event-specific Bundle fields; mobile stays out of the
        // Bundle.
        bundle.putString(Param.loginSource, loginSource);
        bundle.putString(Param.reason, reason);
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.loginFailure, bundle);
        HashMap<String, Object> facebookParams = RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.loginFailure, bundle, Param.version, "2.2.1");
        facebookParams.put(Param.platform, "android");
        facebookParams.put(Param.dateTime, Utils.getEventDateTime());
        // mobile is put directly, and loginSource and reason go through putPairs, the reverse of
        // the usual mobile/gender pairing.
        facebookParams.put(Param.mobile, mobile);
        RequestParamsBuilder.putPairs(facebookParams,
                Param.loginSource, loginSource,
                Param.reason, reason
        ).logEvent(JaldiLiveApplication.getAppContext(), Event.loginFailure, facebookParams);
    }

    /**
     * Logs a successful login. The Bundle carries userId and loginSource; country and mobile are
     * put directly into the map, and loginSource and gender go through putPairs.
     */
    public void LoginSuccess(int userId, String loginSource, String country, String mobile, String gender) {
        Bundle bundle = RequestParamsBuilder.createBundle(Param.version, "2.2.1", Param.platform, "android");
        RequestParamsBuilder.putDateAndUser(bundle, Param.dateTime, Param.userId, userId);
        bundle.putString(Param.loginSource, loginSource);
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.loginSuccess, bundle);
        HashMap<String, Object> facebookParams = RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.loginSuccess, bundle, Param.version, "2.2.1");
        // From here the map has the common platform, dateTime and userId fields, like the other
        // user-bound methods.
        RequestParamsBuilder.putPlatformDateUser(facebookParams, Param.platform, "android", Param.dateTime, userId, Param.userId);
        facebookParams.put(Param.country, country);
        facebookParams.put(Param.mobile, mobile);
        RequestParamsBuilder.putPairs(facebookParams,
                Param.loginSource, loginSource,
                Param.gender, gender
        ).logEvent(JaldiLiveApplication.getAppContext(), Event.loginSuccess, facebookParams);
    }

    /**
     * Logs a failed game play with reason and gameId in both containers and user details in the
     * map only.
     */
    public void PlayGameFailure(int userId, String reason, String gameId, String country, String mobile, String gender) {
        Bundle bundle = RequestParamsBuilder.createBundle(Param.version, "2.2.1", Param.platform, "android");
        RequestParamsBuilder.putDateAndUser(bundle, Param.dateTime, Param.userId, userId);
        bundle.putString(Param.reason, reason);
        bundle.putString(Param.gameId, gameId);
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.playGameFailure, bundle);
        HashMap<String, Object> facebookParams = RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.playGameFailure, bundle, Param.version, "2.2.1");
        RequestParamsBuilder.putPlatformDateUser(facebookParams, Param.platform, "android", Param.dateTime, userId, Param.userId);
        facebookParams.put(Param.reason, reason);
        // gameId is repeated in the map after reason; if the map already held it, this put
        // replaces it.
        facebookParams.put(Param.gameId, gameId);
        facebookParams.put(Param.country, country);
        RequestParamsBuilder.putPairs(facebookParams,
                Param.mobile, mobile,
                Param.gender, gender
        ).logEvent(JaldiLiveApplication.getAppContext(), Event.playGameFailure, facebookParams);
    }

    /**
     * Logs a successful game play with the same keys as PlayGameFailure minus reason.
     */
    public void PlayGameSuccess(int userId, String gameId, String country, String mobile, String gender) {
        Bundle bundle = RequestParamsBuilder.createBundle(Param.version, "2.2.1", Param.platform, "android");
        RequestParamsBuilder.putDateAndUser(bundle, Param.dateTime, Param.userId, userId);
        bundle.putString(Param.gameId, gameId);
        // The Bundle holds version, platform, dateTime, userId and gameId when logged.
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.playGameSuccess, bundle);
        HashMap<String, Object> facebookParams = RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.playGameSuccess, bundle, Param.version, "2.2.1");
        RequestParamsBuilder.putPlatformDateUser(facebookParams, Param.platform, "android", Param.dateTime, userId, Param.userId);
        facebookParams.put(Param.gameId, gameId);
        facebookParams.put(Param.country, country);
        RequestParamsBuilder.putPairs(facebookParams,
                Param.mobile, mobile,
                Param.gender, gender
        ).logEvent(JaldiLiveApplication.getAppContext(), Event.playGameSuccess, facebookParams);
    }

    /**
     * Logs a failed registration under Event.registrationFailure. It takes no user id, mobile,
     * country or gender, so only the login source and reason describe the attempt.
     */
    public void RegFailure(String loginSource, String reason) {
        Bundle bundle = RequestParamsBuilder.createBundle(Param.version, "2.2.1", Param.platform, "android");
        bundle.putString(Param.dateTime, Utils.getEventDateTime());
        bundle.putString(Param.loginSource, loginSource);
        bundle.putString(Param.reason, reason);
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.registrationFailure, bundle);
        HashMap<String, Object> facebookParams = RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.registrationFailure, bundle, Param.version, "2.2.1");
        // platform and dateTime are put by hand because there is no user id for
        // putPlatformDateUser.
        facebookParams.put(Param.platform, "android");
        facebookParams.put(Param.dateTime, Utils.getEventDateTime());
        // loginSource and reason go through putPairs, then the map is logged under the same event
        // name as the Bundle.
        RequestParamsBuilder.putPairs(facebookParams, Param.loginSource, loginSource, Param.reason, reason).logEvent(JaldiLiveApplication.getAppContext(), Event.registrationFailure, facebookParams);
    }

    /**
     * Logs a successful registration under Event.registrationSuccess, with userId and loginSource
     * in the Bundle and country, mobile and gender only in the map.
     */
    public void RegSuccess(int userId, String loginSource, String country, String mobile, String gender) {
        Bundle bundle = RequestParamsBuilder.createBundle(Param.version, "2.2.1", Param.platform, "android");
        RequestParamsBuilder.putDateAndUser(bundle, Param.dateTime, Param.userId, userId);
        bundle.putString(Param.loginSource, loginSource);
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.registrationSuccess, bundle);
        HashMap<String, Object> facebookParams = RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.registrationSuccess, bundle, Param.version, "2.2.1");
        RequestParamsBuilder.putPlatformDateUser(facebookParams, Param.platform, "android", Param.dateTime, userId, Param.userId);
        facebookParams.put(Param.country, country);
        // mobile is put directly here, so only gender and loginSource remain for putPairs.
        facebookParams.put(Param.mobile, mobile);
        // The pairs are passed gender first, then loginSource; the map is keyed, so this order
        // does not change what is logged.
        RequestParamsBuilder.putPairs(facebookParams,
                Param.gender, gender,
                Param.loginSource, loginSource).logEvent(JaldiLiveApplication.getAppContext(), Event.registrationSuccess, facebookParams);
    }

    /**
     * Logs a failed gift send. Callers must pass reason first, before userId, which differs from
     * most methods here. giftId and giftType are Strings; giftCount and streamerId are ints.
     */
    public void SendGiftFailure(String reason, int userId, String giftId, int giftCount, String giftType, String liveStreamId, int streamerId, String country, String mobile, String gender) {
        Bundle bundle = RequestParamsBuilder.createBundle(Param.version, "2.2.1", Param.platform, "android");
        RequestParamsBuilder.putDateAndUser(bundle, Param.dateTime, Param.userId, userId);
        bundle.putString(Param.giftId, giftId);
        // giftCount is stored with putInt; a count of 0 or a negative count is written as given.
        bundle.putInt(Param.giftCount, giftCount);
        bundle.putString(Param.liveStreamId, liveStreamId);
        bundle.putInt(Param.streamerId, streamerId);
        bundle.putString(Param.giftType, giftType);
        // reason is put last in the Bundle; the map also receives it, since it is one of the
        // event-specific keys repeated there.
        bundle.putString(Param.reason, reason);
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.sendGiftFailure, bundle);
        HashMap<String, Object> facebookParams = RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.sendGiftFailure, bundle, Param.version, "2.2.1");
        RequestParamsBuilder.putPlatformDateUser(facebookParams, Param.platform, "android", Param.dateTime, userId, Param.userId);
        // The map repeats every gift and stream key from the Bundle, then adds country, mobile and
        // gender.
        facebookParams.put(Param.giftCount, giftCount);
        facebookParams.put(Param.giftId, giftId);
        facebookParams.put(Param.giftType, giftType);
        facebookParams.put(Param.liveStreamId, liveStreamId);
        facebookParams.put(Param.reason, reason);
        facebookParams.put(Param.streamerId, streamerId);
        facebookParams.put(Param.country, country);
        RequestParamsBuilder.putPairs(facebookParams,
                Param.mobile, mobile,
                Param.gender, gender).logEvent(JaldiLiveApplication.getAppContext(), Event.sendGiftFailure, facebookParams);
    }

    /**
     * Logs a successful gift send with the same gift and stream fields as SendGiftFailure but no
     * reason, and with userId as the first parameter.
     */
    public void SendGiftSuccess(int userId, String giftId, int giftCount, String giftType, String liveStreamId, int streamerId, String country, String mobile, String gender) {
        Bundle bundle = RequestParamsBuilder.createBundle(Param.version, "2.2.1", Param.platform, "android");
        RequestParamsBuilder.putDateAndUser(bundle, Param.dateTime, Param.userId, userId);
        bundle.putString(Param.giftId, giftId);
        bundle.putInt(Param.giftCount, giftCount);
        bundle.putString(Param.liveStreamId, liveStreamId);
        bundle.putInt(Param.streamerId, streamerId);
        bundle.putString(Param.giftType, giftType);
        // The Bundle carries version, platform, dateTime, userId and the five gift/stream fields
        // when logged.
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.sendGiftSuccess, bundle);
        HashMap<String, Object> facebookParams = RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.sendGiftSuccess, bundle, Param.version, "2.2.1");
        RequestParamsBuilder.putPlatformDateUser(facebookParams, Param.platform, "android", Param.dateTime, userId, Param.userId);
        facebookParams.put(Param.giftCount, giftCount);
        facebookParams.put(Param.giftId, giftId);
        facebookParams.put(Param.giftType, giftType);
        facebookParams.put(Param.liveStreamId, liveStreamId);
        facebookParams.put(Param.streamerId, streamerId);
        facebookParams.put(Param.country, country);
        RequestParamsBuilder.putPairs(facebookParams,
                Param.mobile, mobile,
                Param.gender, gender).logEvent(JaldiLiveApplication.getAppContext(), Event.sendGiftSuccess, facebookParams);
    }

    /**
     * Logs a server error with only a reason. Like GameListFailure, it puts platform and dateTime
     * into the map by hand and sends the map directly to AppsFlyerLib.
     */
    public void ServerFailure(String reason) {
        Bundle bundle = RequestParamsBuilder.createBundle(Param.version, "2.2.1",Param.platform, "android");
        bundle.putString(Param.dateTime, Utils.getEventDateTime());
        bundle.putString(Param.reason, reason);
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.serverFailure, bundle);
        HashMap<String, Object> facebookParams = RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.serverFailure, bundle, Param.version, "2.2.1");
        facebookParams.put(Param.platform, "android");
        // This is a second call to getEventDateTime, separate from the one whose value went into
        // the Bundle.
        facebookParams.put(Param.dateTime, Utils.getEventDateTime());
        facebookParams.put(Param.reason, reason);
        AppsFlyerLib.getInstance().logEvent(JaldiLiveApplication.getAppContext(), Event.serverFailure, facebookParams);
    }

    /**
     * Logs a failed stream start. reason, streamerId, liveStreamId and the caller-formatted
     * liveStreamTime go to both containers; country, mobile and gender go only to the map.
     */
    public void StartLiveFailure(int userId, String reason, int streamerId, String liveStreamId, String liveStreamTime, String country, String mobile, String gender) {
        Bundle bundle = RequestParamsBuilder.createBundle(Param.version, "2.2.1", Param.platform, "android");
        RequestParamsBuilder.putDateAndUser(bundle, Param.dateTime, Param.userId, userId);
        bundle.putString(Param.reason, reason);
        bundle.putInt(Param.streamerId, streamerId);
        bundle.putString(Param.liveStreamId, liveStreamId);
        // liveStreamTime is a String, so its format is whatever the caller supplies.
        bundle.putString(Param.liveStreamTime, liveStreamTime);
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.startLiveFailure, bundle);
        HashMap<String, Object> facebookParams = RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.startLiveFailure, bundle, Param.version, "2.2.1");
        RequestParamsBuilder.putPlatformDateUser(facebookParams, Param.platform, "android", Param.dateTime, userId, Param.userId);
        facebookParams.put(Param.reason, reason);
        facebookParams.put(Param.streamerId, streamerId);
        facebookParams.put(Param.liveStreamId, liveStreamId);
        facebookParams.put(Param.liveStreamTime, liveStreamTime);
        facebookParams.put(Param.country, country);
        RequestParamsBuilder.putPairs(facebookParams,
                Param.mobile, mobile,
                Param.gender, gender).logEvent(JaldiLiveApplication.getAppContext(), Event.startLiveFailure, facebookParams);
    }

    /**
     * Logs a successful stream start with the same fields as StartLiveFailure minus reason.
     */
    public void StartLiveSuccess(int userId, int streamerId, String liveStreamId, String liveStreamTime, String country, String mobile, String gender) {
        Bundle bundle = RequestParamsBuilder.createBundle(Param.version, "2.2.1", Param.platform, "android");
        RequestParamsBuilder.putDateAndUser(bundle, Param.dateTime, Param.userId, userId);
        bundle.putInt(Param.streamerId, streamerId);
        bundle.putString(Param.liveStreamId, liveStreamId);
        bundle.putString(Param.liveStreamTime, liveStreamTime);
        // Logged before the map is built, with the stream fields already in place.
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.startLiveSuccess, bundle);
        HashMap<String, Object> facebookParams = RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.startLiveSuccess, bundle, Param.version, "2.2.1");
        RequestParamsBuilder.putPlatformDateUser(facebookParams, Param.platform, "android", Param.dateTime, userId, Param.userId);
        facebookParams.put(Param.streamerId, streamerId);
        facebookParams.put(Param.liveStreamId, liveStreamId);
        facebookParams.put(Param.liveStreamTime, liveStreamTime);
        facebookParams.put(Param.country, country);
        RequestParamsBuilder.putPairs(facebookParams,
                Param.mobile, mobile,
                Param.gender, gender).logEvent(JaldiLiveApplication.getAppContext(), Event.startLiveSuccess, facebookParams);
    }

    /**
     * Logs a tap on a UI control named by actionName. The Bundle uses putDateAndUser, but the map
     * gets platform, dateTime and userId by hand instead of through putPlatformDateUser.
     */
    public void UiClicked(int userId, String actionName, String country, String mobile, String gender) {
        Bundle bundle = RequestParamsBuilder.createBundle(Param.version, "2.2.1",Param.platform, "android");
        RequestParamsBuilder.putDateAndUser(bundle, Param.dateTime, Param.userId, userId);
        bundle.putString(Param.actionName, actionName);
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.uiClicked, bundle);
        HashMap<String, Object> facebookParams = RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.uiClicked, bundle, Param.version, "2.2.1");
        facebookParams.put(Param.platform, "android");
        // A fresh getEventDateTime call fills the map's dateTime, separate from the Bundle's.
        facebookParams.put(Param.dateTime, Utils.getEventDateTime());
        facebookParams.put(Param.actionName, actionName);
        // userId is autoboxed to Integer here, replacing what putPlatformDateUser would add in the
        // other methods.
        facebookParams.put(Param.userId, userId);
        facebookParams.put(Param.country, country);
        RequestParamsBuilder.putPairs(facebookParams, Param.mobile, mobile, Param.gender, gender)
        .logEvent(JaldiLiveApplication.getAppContext(), Event.uiClicked, facebookParams);
    }

    /**
     * Logs a failed profile update. The Bundle gets reason; in the map, mobile is put directly,
     * and reason and gender go through putPairs.
     */
    public void UpdateProfileFailure(int userId, String reason, String country, String mobile, String gender) {
        Bundle bundle = RequestParamsBuilder.createBundle(Param.version, "2.2.1", Param.platform, "android");
        RequestParamsBuilder.putDateAndUser(bundle, Param.dateTime, Param.userId, userId);
        bundle.putString(Param.reason, reason);
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.updateProfileFailure, bundle);
        HashMap<String, Object> facebookParams = RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.updateProfileFailure, bundle, Param.version, "2.2.1");
        // The map gets the common fields through the helper, then country and mobile.
        RequestParamsBuilder.putPlatformDateUser(facebookParams, Param.platform, "android", Param.dateTime, userId, Param.userId);
        facebookParams.put(Param.country, country);
        facebookParams.put(Param.mobile, mobile);
        RequestParamsBuilder.putPairs(facebookParams, Param.reason, reason, Param.gender, gender)
        .logEvent(JaldiLiveApplication.getAppContext(), Event.updateProfileFailure, facebookParams);
    }

    /**
     * Logs a successful profile update. dateTime and userId are put into the Bundle by hand, and
     * the event carries no profile fields beyond country, mobile and gender in the map.
     */
    public void UpdateProfileSuccess(int userId,
                                     String country,
                                     String mobile,
                                     String gender) {
        Bundle bundle = RequestParamsBuilder.createBundle(Param.version, "2.2.1",Param.platform, "android");
        bundle.putString(Param.dateTime, Utils.getEventDateTime());
        bundle.putInt(Param.userId, userId);
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.updateProfileSuccess, bundle);
        HashMap<String, Object> facebookParams = RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.updateProfileSuccess, bundle, Param.version, "2.2.1");
        // The map side still uses putPlatformDateUser, so its common fields come through a
        // different route than the Bundle's.
        RequestParamsBuilder.putPlatformDateUser(facebookParams, Param.platform, "android", Param.dateTime, userId, Param.userId);
        facebookParams.put(Param.country, country);
        RequestParamsBuilder.putPairs(facebookParams, Param.mobile, mobile, Param.gender, gender)
        .logEvent(JaldiLiveApplication.getAppContext(), Event.updateProfileSuccess, facebookParams);
    }

    /**
     * Logs a user search. The search text is sent as typed, in both the Bundle and the map, with
     * no trimming or length check here.
     */
    public void UserSearch(int userId, String searchString, String country, String mobile, String gender) {
        Bundle bundle = RequestParamsBuilder.createBundle(Param.version, "2.2.1",Param.platform, "android");
        RequestParamsBuilder.putDateAndUser(bundle, Param.dateTime, Param.userId, userId);
        bundle.putString(Param.searchString, searchString);
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.userSearch, bundle);
        HashMap<String, Object> facebookParams = RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.userSearch, bundle, Param.version, "2.2.1");
        RequestParamsBuilder.putPlatformDateUser(facebookParams, Param.platform, "android", Param.dateTime, userId, Param.userId);
        // searchString is repeated in the map before country, mobile and gender are added.
        facebookParams.put(Param.searchString, searchString);
        facebookParams.put(Param.country, country);
        RequestParamsBuilder.putPairs(facebookParams, Param.mobile, mobile, Param.gender, gender)
        .logEvent(JaldiLiveApplication.getAppContext(), Event.userSearch, facebookParams);
    }

    /**
     * Logs a failed mobile number check under Event.verifyMobileNumberFailure. It takes no user
     * id, so platform and dateTime are put by hand, and the number itself goes only to the map.
     */
    public void VerifyMobileNumFailure(String reason, String country, String mobile) {
        Bundle bundle = RequestParamsBuilder.createBundle(Param.version, "2.2.1", Param.platform, "android");
        bundle.putString(Param.dateTime, Utils.getEventDateTime());
        bundle.putString(Param.reason, reason);
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.verifyMobileNumberFailure, bundle);
        HashMap<String, Object> facebookParams = RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.verifyMobileNumberFailure, bundle, Param.version, "2.2.1");
        facebookParams.put(Param.platform, "android");
        facebookParams.put(Param.dateTime, Utils.getEventDateTime());
        facebookParams.put(Param.mobile, mobile);
        // country and reason go through putPairs here, since mobile was already put directly.
        RequestParamsBuilder.putPairs(facebookParams, Param.country, country, Param.reason, reason)
        .logEvent(JaldiLiveApplication.getAppContext(), Event.verifyMobileNumberFailure, facebookParams);
    }

    /**
     * Logs a successful mobile number check. The Bundle carries only version, platform and
     * dateTime, and country and mobile reach only the map through putPairs.
     */
    public void VerifyMobileNumSuccess(String country, String mobile) {
        Bundle bundle = RequestParamsBuilder.createBundle(Param.version, "2.2.1",Param.platform, "android");
        bundle.putString(Param.dateTime, Utils.getEventDateTime());
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.verifyMobileNumberSuccess, bundle);
        HashMap<String, Object> facebookParams = RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.verifyMobileNumberSuccess, bundle, Param.version, "2.2.1");
        facebookParams.put(Param.platform, "android");
        // dateTime is a fresh getEventDateTime value, separate from the Bundle's.
        facebookParams.put(Param.dateTime, Utils.getEventDateTime());
        RequestParamsBuilder.putPairs(facebookParams, Param.country, country, Param.mobile, mobile)
        .logEvent(JaldiLiveApplication.getAppContext(), Event.verifyMobileNumberSuccess, facebookParams);
    }

    /**
     * Logs a failed cash withdrawal. amount is a double written with putDouble, and reason and
     * source are caller Strings.
     */
    public void WithdrawCashFailure(int userId,
                                    double amount,
                                    String reason,
                                    String source,
                                    String country,
                                    String mobile,
                                    String gender) {
        Bundle bundle = RequestParamsBuilder.createBundle(Param.version, "2.2.1", Param.platform, "android");
        RequestParamsBuilder.putDateAndUser(bundle, Param.dateTime, Param.userId, userId);
        bundle.putString(Param.reason, reason);
        // amount keeps its double value, for example 250.5, in the Bundle and as Double in the
        // map.
        bundle.putDouble(Param.amount, amount);
        bundle.putString(Param.source, source);
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.withdrawCashFailure, bundle);
        HashMap<String, Object> facebookParams = RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.withdrawCashFailure, bundle, Param.version, "2.2.1");
        RequestParamsBuilder.putPlatformDateUser(facebookParams, Param.platform, "android", Param.dateTime, userId, Param.userId);
        facebookParams.put(Param.reason, reason);
        // The map repeats reason, amount and source, then adds country, mobile and gender.
        facebookParams.put(Param.amount, amount);
        facebookParams.put(Param.source, source);
        facebookParams.put(Param.country, country);
        RequestParamsBuilder.putPairs(facebookParams, Param.mobile, mobile, Param.gender, gender)
        .logEvent(JaldiLiveApplication.getAppContext(), Event.withdrawCashFailure, facebookParams);
    }

    /**
     * Logs the start of a cash withdrawal with amount and source but no reason, under
     * Event.withdrawCashInitiate.
     */
    public void WithdrawCashInitiate(int userId,
                                     double amount,
                                     String source,
                                     String country,
                                     String mobile,
                                     String gender) {
        Bundle bundle = RequestParamsBuilder.createBundle(Param.version, "2.2.1",Param.platform, "android");
        RequestParamsBuilder.putDateAndUser(bundle, Param.dateTime, Param.userId, userId);
        bundle.putDouble(Param.amount, amount);
        bundle.putString(Param.source, source);
        // The Bundle is logged with the common fields plus amount and source.
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.withdrawCashInitiate, bundle);
        HashMap<String, Object> facebookParams = RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.withdrawCashInitiate, bundle, Param.version, "2.2.1");
        RequestParamsBuilder.putPlatformDateUser(facebookParams, Param.platform, "android", Param.dateTime, userId, Param.userId);
        facebookParams.put(Param.amount, amount);
        facebookParams.put(Param.source, source);
        facebookParams.put(Param.country, country);
        RequestParamsBuilder.putPairs(facebookParams, Param.mobile, mobile, Param.gender, gender)
        .logEvent(JaldiLiveApplication.getAppContext(), Event.withdrawCashInitiate, facebookParams);
    }

    /**
     * Logs a completed cash withdrawal with the same fields as WithdrawCashInitiate, under
     * Event.withdrawCashSuccess.
     */
    public void WithdrawCashSuccess(int userId,
                                    double amount,
                                    String source,
                                    String country,
                                    String mobile,
                                    String gender) {
        Bundle bundle = RequestParamsBuilder.createBundle(Param.version, "2.2.1",Param.platform, "android");
        RequestParamsBuilder.putDateAndUser(bundle, Param.dateTime, Param.userId, userId);
        bundle.putDouble(Param.amount, amount);
        bundle.putString(Param.source, source);
        // The Bundle is logged before the map, which then repeats amount and source and adds the
        // user's country, mobile and gender.
        JaldiLiveApplication.getFirebaseInstance().logEvent(Event.withdrawCashSuccess, bundle);
        HashMap<String, Object> facebookParams = RequestParamsBuilder.toParamMap(JaldiLiveApplication.getFacebookInstance(), Event.withdrawCashSuccess, bundle, Param.version, "2.2.1");
        RequestParamsBuilder.putPlatformDateUser(facebookParams, Param.platform, "android", Param.dateTime, userId, Param.userId);
        facebookParams.put(Param.amount, amount);
        facebookParams.put(Param.source, source);
        facebookParams.put(Param.country, country);
        RequestParamsBuilder.putPairs(facebookParams, Param.mobile, mobile, Param.gender, gender)
        .logEvent(JaldiLiveApplication.getAppContext(), Event.withdrawCashSuccess, facebookParams);
    }
}
