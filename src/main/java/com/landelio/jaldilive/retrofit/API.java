/*
 * Retrofit turns each method here into a POST to a path under BASE_URL, sends the given body and
 * parses the reply into the declared model type. Many methods share one path, such as users,
 * chats, orders, live-stream or gifters, so the path alone does not choose the operation; the
 * GraphQL query carried in the body does, while the return type only decides which model the reply
 * fills. Each method returns an unstarted Call that the caller runs with enqueue or execute, as
 * VideoModel.callLikeUnlikeApi does with callLikeUnlike and a body from RequestHelper.
 */
package com.landelio.jaldilive.retrofit;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.model.AddBeneficiaryModel;
import com.landelio.jaldilive.model.AddGiftersModel;
import com.landelio.jaldilive.model.BannerDataModel;
import com.landelio.jaldilive.model.CategoryDataModel;
import com.landelio.jaldilive.model.CheckUserAvailableModel;
import com.landelio.jaldilive.model.CommonDataModel;
import com.landelio.jaldilive.model.CountryDataModel;
import com.landelio.jaldilive.model.CountryFilterModel;
import com.landelio.jaldilive.model.CoverImageModel;
import com.landelio.jaldilive.model.CreateCommentModel;
import com.landelio.jaldilive.model.CreateRewardModel;
import com.landelio.jaldilive.model.DeviceAuthModel;
import com.landelio.jaldilive.model.DiscoverFeedModel;
import com.landelio.jaldilive.model.EventInfoModel;
import com.landelio.jaldilive.model.FollowUnFollowModel;
import com.landelio.jaldilive.model.FollowersFollowingModel;
import com.landelio.jaldilive.model.ForexDataModel;
import com.landelio.jaldilive.model.GameDataModel;
import com.landelio.jaldilive.model.GameLeaderboardModel;
import com.landelio.jaldilive.model.GameRewardModel;
import com.landelio.jaldilive.model.GetLiveStreamInfoModel;
import com.landelio.jaldilive.model.GetLiveStreamModel;
import com.landelio.jaldilive.model.GetStartedModel;
import com.landelio.jaldilive.model.GetUserLevelModel;
import com.landelio.jaldilive.model.GiftItemsModel;
import com.landelio.jaldilive.model.GifterLeaderBoard;
import com.landelio.jaldilive.model.GoLiveConfigModel;
import com.landelio.jaldilive.model.KickoffDataModel;
import com.landelio.jaldilive.model.LiveTopGiftersModel;
import com.landelio.jaldilive.model.LogoutModel;
import com.landelio.jaldilive.model.MatchModel;
import com.landelio.jaldilive.model.MembershipPackagesModel;
import com.landelio.jaldilive.model.MyGifterDataModel;
import com.landelio.jaldilive.model.PackagesModel;
import com.landelio.jaldilive.model.PlayGameDataModel;
import com.landelio.jaldilive.model.PostPaymentModel;
import com.landelio.jaldilive.model.PvPGiftersListModel;
import com.landelio.jaldilive.model.PvpRequestModel;
import com.landelio.jaldilive.model.ReligionIntrestModel;
import com.landelio.jaldilive.model.RequiredDocsModel;
import com.landelio.jaldilive.model.ResendOtpModel;
import com.landelio.jaldilive.model.ScheduledEventModel;
import com.landelio.jaldilive.model.ScheduledModel;
import com.landelio.jaldilive.model.SearchDataModel;
import com.landelio.jaldilive.model.StartAndEndLiveModel;
import com.landelio.jaldilive.model.TopStreamersDataModel;
import com.landelio.jaldilive.model.TransactionDataModel;
import com.landelio.jaldilive.model.UpdateUserModel;
import com.landelio.jaldilive.model.UserMetricDataModel;
import com.landelio.jaldilive.model.VerifyOTPModel;
import com.landelio.jaldilive.model.VipFanFeedModel;
import com.landelio.jaldilive.model.chat.BlockUsers;
import com.landelio.jaldilive.model.chat.ChatConversion;
import com.landelio.jaldilive.model.chat.ChatCount;
import com.landelio.jaldilive.model.chat.Chats;
import com.landelio.jaldilive.model.chat.CheckConversation;
import com.landelio.jaldilive.model.chat.CreateChatsResponse;
import com.landelio.jaldilive.model.chat.CreateConversionResponse;
import com.landelio.jaldilive.model.chat.GenerateChatOrder;
import com.landelio.jaldilive.model.chat.LastLoginDate;
import com.landelio.jaldilive.model.chat.StartCall;
import com.landelio.jaldilive.model.chat.VideoCallLogs;
import com.landelio.jaldilive.model.sendGiftModel;
import com.landelio.jaldilive.model.videoupload.ReportContentModel;
import com.landelio.jaldilive.model.videoupload.VideoModel;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * This interface can contains all APIS end points.
 * <p>
 * On api call a Call object will be returned. You can fire rest api call either by making
 * blocking/asynchronous call by using .execute() and .enqueue() respectively.
 */
public interface API {

  String BASE_URL = "https://api.landelio.com/graphql/";


/**
 *
 *
 *
 *
 * COMMON
 *
 *
 *
 *
 * */

    @POST("userSearch")
    Call<SearchDataModel> userSearch(@Body JsonObject params);

    @POST("banners")
    Call<BannerDataModel> getBanners(@Body JsonObject params);

    /**
     * Shares the featureFlags path with getFeaturedFlags; the two differ only in the declared
     * reply type, so each caller receives just the fields its own model maps.
     */
    @POST("featureFlags")
    Call<ScheduledEventModel> getAppUrl(@Body JsonObject params);

    /**
     * The users path is also used by the OTP, logout, deactivation, profile, VIP, level and match
     * methods; the query in params decides which of them the server runs.
     */
    @POST("users")
    Call<CheckUserAvailableModel> checkUsernameAvailability(@Body JsonObject params);

    @POST("deviceAuthorization")
    Call<DeviceAuthModel> getDeviceAuth(@Body JsonObject params);



    /**
     *
     *
     *
     *
     * AUTH
     *
     *
     *
     *
     * */

    @POST("users")
    Call<VerifyOTPModel> verifyOTP(@Body JsonObject params);

    @POST("users")
    Call<ResendOtpModel> resendOTP(@Body JsonObject params);

    @POST("countries")
    Call<CountryDataModel> countries(@Body JsonObject params);

    @POST("users")
    Call<LogoutModel> logout(@Body JsonObject params);

    /**
     * Reads its reply into LogoutModel, the same type as logout, so both replies are expected to
     * carry the same fields.
     */
    @POST("users")
    Call<LogoutModel> deactivateAccount(@Body JsonObject params);


    /**
     *
     *
     *
     *
     * SETUP PROFILE
     *
     *
     *
     *
     * */

    @POST("categories")
    Call<CategoryDataModel> getCategories(@Body JsonObject params);

    /**
     * Takes a raw okhttp RequestBody instead of a JsonObject, so Retrofit sends the caller's bytes
     * and content type unchanged, for example a multipart form; editProfile, startLive and
     * uploadKycData work the same way.
     */
    @POST("users")
    Call<UpdateUserModel> updateUserInfo(@Body RequestBody params);

    @POST("users")
    Call<UpdateUserModel> editProfile(@Body RequestBody params);


    /**
     *
     *
     *
     *
     * EXPLORE
     *
     *
     *
     *
     * */

    @POST("discoveryNew")
    Call<DiscoverFeedModel> getDiscoverFeed(@Body JsonObject params);

    /**
     * Returns the reply as a raw JsonObject tree rather than a model, so the caller reads keys
     * itself and must handle any that are absent.
     */
    @POST("featureFlags")
    Call<JsonObject> getFeaturedFlags(@Body JsonObject params);


    /**
     *
     *
     *
     *
     * PROFILE
     *
     *
     *
     *
     * */

    @POST("users")
    Call<UpdateUserModel> getUser(@Body JsonObject params);

    /**
     * videos is shared with createVideo, updateVideos, deleteUserVideos and increaseVideoView,
     * each told apart by the query in params.
     */
    @POST("videos")
    Call<VideoModel> getAllVideos(@Body JsonObject params);

    /**
     * Parses into the same VideoModel as getAllVideos, so VideoData must map the keys of both
     * replies; a key missing from one reply leaves that field at its default.
     */
    @POST("videosNew")
    Call<VideoModel> getAllVipVideos(@Body JsonObject params);


    @POST("userActivityFollow")
    Call<FollowersFollowingModel> getUserFollows(@Body JsonObject params);


    @POST("userPurchases")
    Call<CommonDataModel> userPurchases(@Body JsonObject params);


    /**
     *
     *
     *
     *
     * HOME
     *
     *
     *
     *
     * */

    @POST("live-stream")
    Call<DiscoverFeedModel> getFollowings(@Body JsonObject params);


    /**
     * Same path as getUserFollows, but the reply is read as FollowUnFollowModel, so the query in
     * params must ask for the fields that model maps.
     */
    @POST("userActivityFollow")
    Call<FollowUnFollowModel> followUnFollowApi(@Body JsonObject params);

    /**
     * live-stream serves followings, stream lists, start and end of a live, go-live config, PvP
     * requests, stream info and streamer reports; the body's query tells them apart.
     */
    @POST("live-stream")
    Call<GetLiveStreamModel> getLiveStreams(@Body JsonObject params);

    @POST("users")
    Call<VipFanFeedModel> getVipUsers(@Body JsonObject params);



    /**
     *
     *
     *
     *
     * LIVE STREAM ( BROADCASTER )
     *
     *
     *
     *
     * */

    @POST("live-stream")
    Call<CoverImageModel> startLive(@Body RequestBody params);

    /**
     * Sends a JsonObject, while startLive on the same path sends a RequestBody, so the two calls
     * are built differently by their callers.
     */
    @POST("live-stream")
    Call<StartAndEndLiveModel> endLive(@Body JsonObject params);

    /**
     * Although the result is an event leaderboard, the request goes to the orders path; the query
     * in params selects it.
     */
    @POST("orders")
    Call<EventInfoModel> getScheduledEventLeaderboard(@Body JsonObject params);

    /**
     * liveStreams is a separate path from live-stream, even though both concern streams.
     */
    @POST("liveStreams")
    Call<ScheduledModel> getSchedule(@Body JsonObject params);

    @POST("live-stream")
    Call<GoLiveConfigModel> goLiveConfig(@Body JsonObject params);

    @POST("live-stream")
    Call<PvpRequestModel> requestForPvp(@Body JsonObject params);

    @POST("gifters")
    Call<PvPGiftersListModel> getGifterPvp(@Body JsonObject params);

    @POST("gifterLeaderboard")
    Call<MyGifterDataModel> myGifterLeaderboard(@Body JsonObject params);



    /**
     *
     *
     *
     *
     * LIVE STREAM ( AUDIENCE )
     *
     *
     *
     *
     * */

    @POST("live-stream")
    Call<GetLiveStreamInfoModel> getLiveStreamInfo(@Body JsonObject params);

    @POST("events")
    Call<ScheduledEventModel> getEventUrls(@Body JsonObject params);

    @POST("gifters")
    Call<KickoffDataModel> kickOff(@Body JsonObject params);

    /**
     * Goes to the chats path even though it is listed with the audience calls.
     */
    @POST("chats")
    Call<CommonDataModel> checkBlockedStatus(@Body JsonObject params);


    /**
     *
     *
     *
     *
     * REPORT VIDEO
     *
     *
     *
     *
     * */

    @POST("blockReasons")
    Call<ReportContentModel> blockReasons(@Body JsonObject params);

    /**
     * Sends a report for a video; the reasons offered to the user come from blockReasons, whose
     * reply fills ReportContentModel.
     */
    @POST("reportVideos")
    Call<CommonDataModel> reportVideos(@Body JsonObject params);




    /**
     *
     *
     *
     *
     * GIFTS & GAMES
     *
     *
     *
     *
     * */

    @POST("gifts")
    Call<GiftItemsModel> getGiftsUrls(@Body JsonObject params);

    /**
     * The path here uses hyphens, unlike userActivityGame and userActivityComment, so each path
     * string must be matched exactly.
     */
    @POST("user-activity-gift")
    Call<sendGiftModel> sendGiftData(@Body JsonObject params);

    @POST("userActivityGame")
    Call<PlayGameDataModel> userActivityGame(@Body JsonObject params);

    @POST("gameLeaderboard")
    Call<GameLeaderboardModel> getGameLeaderboard(@Body JsonObject params);

    /**
     * gameLeaderboard serves three methods with three reply types, getGameLeaderboard, addReward
     * and createReward, told apart only by the query in params.
     */
    @POST("gameLeaderboard")
    Call<GameRewardModel> addReward(@Body JsonObject params);

    @POST("gameLeaderboard")
    Call<CreateRewardModel> createReward(@Body JsonObject params);




    /**
     *
     *
     *
     *
     * COMMENT
     *
     *
     *
     *
     * */

    @POST("userActivityComment")
    Call<CreateCommentModel> createComment(@Body JsonObject params);

    /**
     * Reporting a user goes through the comment activity path rather than a report path.
     */
    @POST("userActivityComment")
    Call<CommonDataModel> reportUser(@Body JsonObject params);



    /**
     *
     *
     *
     *
     * MANUAL UPLAOD VIDEO ( CAPTURE & GALLERY )
     *
     *
     *
     *
     * */

    @POST("videos")
    Call<CommonDataModel> createVideo(@Body JsonObject params);

    /**
     * Like sounds, it returns a raw JsonObject, so mapping into a model such as SoundCategory or
     * AudioList is left to the caller.
     */
    @POST("soundCategories")
    Call<JsonObject> soundCategories(@Body JsonObject params);

    @POST("sounds")
    Call<JsonObject> sounds(@Body JsonObject params);


    /**
     *
     *
     *
     *
     * CHAT
     *
     *
     *
     *
     * */

    @POST("chats")
    Call<CreateChatsResponse> createChat(@Body JsonObject params);

    /**
     * chats serves most chat methods with different reply types, from messages and conversations
     * to block lists, counts, pinning and request acceptance.
     */
    @POST("chats")
    Call<Chats> getChatData(@Body JsonObject params);

    @POST("chats")
    Call<CommonDataModel> readConversation(@Body JsonObject params);

    @POST("chats")
    Call<CommonDataModel> deleteConversation(@Body JsonObject params);

    @POST("chats")
    Call<CreateConversionResponse> createChatConversion(@Body JsonObject params);

    @POST("chats")
    Call<CommonDataModel> updateUserStatus(@Body JsonObject params);

    @POST("chats")
    Call<ChatConversion> getChatConversion(@Body JsonObject params);

    @POST("chats")
    Call<CommonDataModel> blockUnBlockUser(@Body JsonObject params);


    @POST("chats")
    Call<CheckConversation> checkConversationThere(@Body JsonObject params);


    @POST("chats")
    Call<BlockUsers> fetchBlockedUsers(@Body JsonObject params);

    @POST("chats")
    Call<LastLoginDate> checkLastLoginDate(@Body JsonObject params);

    /**
     * The likes path used by VideoModel.callLikeUnlikeApi, which passes a body from RequestHelper
     * carrying the getLikes query and the video id.
     */
    @POST("likes")
    Call<CommonDataModel> callLikeUnlike(@Body JsonObject params);

    @POST("videos")
    Call<CommonDataModel> updateVideos(@Body JsonObject params);

    /**
     * calls covers starting a video call, call actions and call-log history, each with its own
     * reply type.
     */
    @POST("calls")
    Call<StartCall> startVideoCall(@Body JsonObject params);

    @POST("calls")
    Call<CommonDataModel> videoCallAction(@Body JsonObject params);


    @POST("users")
    Call<MatchModel> getMatchUsers(@Body JsonObject params);

    @POST("chats")
    Call<ChatCount> checkChatCount(@Body JsonObject params);

    @POST("videos")
    Call<CommonDataModel> deleteUserVideos(@Body JsonObject params);

    @POST("calls")
    Call<VideoCallLogs> callLogHistory(@Body JsonObject params);

    @POST("chats")
    Call<CommonDataModel> acceptRequest(@Body JsonObject params);

    @POST("chats")
    Call<CommonDataModel> pinConversation(@Body JsonObject params);



    /**
     *
     *
     *
     *
     * PACKAGES
     *
     *
     *
     *
     * */

    @POST("packages")
    Call<PackagesModel> getPackages(@Body JsonObject params);

    /**
     * orders carries payments, order generation, cashouts, FX conversion, KYC documents and
     * uploads, beneficiaries, chat orders and membership updates; the query in params chooses
     * among them.
     */
    @POST("orders")
    Call<PostPaymentModel> postPayment(@Body JsonObject params);

    @POST("orders")
    Call<PackagesModel> generateOrder(@Body JsonObject params);

    @POST("orders")
    Call<CommonDataModel> createCashout(@Body JsonObject params);


    @POST("orders")
    Call<CommonDataModel> createManualCashout(@Body JsonObject params);

    /**
     * transactions is a separate path from orders; TransactionDataModel gives the reply its shape.
     */
    @POST("transactions")
    Call<TransactionDataModel> getTransactions(@Body JsonObject params);


    @POST("users")
    Call<GetUserLevelModel> getUserLevels(@Body JsonObject params);

    @POST("orders")
    Call<ForexDataModel> getFXConversion(@Body JsonObject params);

    @POST("masterData")
    Call<ReligionIntrestModel> getReligionIntrest(@Body JsonObject params);

    @POST("getStarted")
    Call<GetStartedModel> getStarted(@Body JsonObject params);



    /**
     *
     *
     *
     *
     * KYC
     *
     *
     *
     *
     * */

    @POST("orders")
    Call<RequiredDocsModel> requiredKycDocuments(@Body JsonObject params);


    /**
     * A RequestBody instead of a JsonObject, so the KYC payload is sent exactly as the caller
     * built it.
     */
    @POST("orders")
    Call<CommonDataModel> uploadKycData(@Body RequestBody params);


    @POST("orders")
    Call<AddBeneficiaryModel> addBeneficiary(@Body JsonObject params);

    /**
     * The beneficiary reply comes back as a raw JsonObject, so the caller must read and check its
     * fields itself.
     */
    @POST("orders")
    Call<JsonObject> retrieveBeneficiary(@Body JsonObject params);


    /**
     *
     *
     *
     *
     * CHECKOUT
     *
     *
     *
     *
     * */

    @POST("orders")
    Call<GenerateChatOrder> generateChatOrder(@Body JsonObject params);

    /**
     * Same countries path as the countries method in the auth section, but parsed into
     * CountryFilterModel instead of CountryDataModel.
     */
    @POST("countries")
    Call<CountryFilterModel> getCountries(@Body JsonObject params);

    @POST("orders")
    Call<MembershipPackagesModel> membershipUpdate(@Body JsonObject params);

    @POST("games")
    Call<GameDataModel> gameList(@Body JsonObject params);

    @POST("live-stream")
    Call<CommonDataModel> reportStreamer(@Body JsonObject params);


    /**
     * gifters is shared with getGifterPvp, kickOff and addGifterData; leaving a stream is chosen
     * by the query in params.
     */
    @POST("gifters")
    Call<CommonDataModel> leaveLiveStream(@Body JsonObject params);

    @POST("gifters")
    Call<AddGiftersModel> addGifterData(@Body JsonObject params);


    @POST("userMetrics")
    Call<UserMetricDataModel> userMetrics(@Body JsonObject params);

    /**
     * The New paths (gifterLeaderboardNew, userMetricsNew, giftersNew, discoveryNew, videosNew)
     * are separate endpoints from their plain forms, each with its own reply model.
     */
    @POST("gifterLeaderboardNew")
    Call<GifterLeaderBoard> gifterLeaderboard(@Body JsonObject params);

    @POST("userMetricsNew")
    Call<TopStreamersDataModel> topStreamersLeaderboard(@Body JsonObject params);


    @POST("giftersNew")
    Call<LiveTopGiftersModel> getLiveTopGifters(@Body JsonObject params);

    /**
     * Counting a view reuses the videos path; the query in params tells the server to raise the
     * view count rather than fetch or change videos.
     */
    @POST("videos")
    Call<CommonDataModel> increaseVideoView(@Body JsonObject params);
}
