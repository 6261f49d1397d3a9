package com.landelio.jaldilive.utils;

import android.os.Environment;

import com.landelio.jaldilive.model.CountryFilterDataBean;
import com.landelio.jaldilive.model.DiscoverFeedModel;
import com.landelio.jaldilive.model.videoupload.VideoModel;
import com.landelio.jaldilive.retrofit.API;

import org.json.JSONArray;

import okhttp3.HttpUrl;

import java.util.ArrayList;

/**
 * App-wide settings and shared state. Apart from BASE_URL the fields are not final: most are
 * filled at run time, from the feature flags (SplashViewModel) or by the screens that share them.
 */
public class AppConstants {

    /** The backend's base URL: the code's own (API.BASE_URL) unless the system property "jaldilive.baseUrl" points
     *  elsewhere (runs and tests point it at the backend stand-in on this machine). */
    public static final String BASE_URL = System.getProperty("jaldilive.baseUrl", API.BASE_URL);

    /**
     * Null while the app talks to its own hosts. When the setting points it at the backend stand-in
     * on this machine, the realtime services (the chat socket, Ably) are reached at that host and
     * port too.
     */
    public static final HttpUrl LOCAL_BACKEND = BASE_URL.equals(API.BASE_URL) ? null : HttpUrl.get(BASE_URL);

    /**
     * Set by SplashViewModel from getBaseUrl. Null until then; LoggingInterceptor adds the auth
     * headers only once it is set.
     */
    public static String NEW_BASE_URL = null;

    public static String TERMS_URL = "https://landelio.com/terms";
    public static String PRIVACY_POLICY_URL = "https://landelio.com/privacy-policy";
    public static String COMMUNITY_GUIDELINES = "https://landelio.com/community-guidelines";

    //------------------------------ feature flags (SplashViewModel) ------------------------------//
    public static JSONArray featureFlag;
    public static JSONArray vipVideoPriceList;
    public static boolean IS_BANUBA_ACTIVE = false;
    public static String BANUBA_KEY;
    /** Largest image, in bytes, that is uploaded without compressing it first. */
    public static int maxImageSize;
    /** JPEG quality (0-100) that UploadImage.compressImage writes. */
    public static int IMG_COMPRESSION_QUALITY;
    public static double cashoutMaxAmt;
    public static double cashoutMinAmt;
    public static String AWS_KEY;
    public static String AWS_SECRET;
    public static String AWS_REGION;
    public static String AWS_BUCKET_NAME;
    public static String AWS_CLOUD_VIDEO_URL;
    public static int baseVideoCallCost;
    /** Minutes of call that one top-up buys. */
    public static int videoCallTopUpTime;
    public static int topUpVideoCallCost;
    public static int callCostReminderTime;

    /** Set from the stream or game being joined. */
    public static String ABLY_KEY;

    //------------------------------ session state shared by screens ------------------------------//
    public static boolean REFRESH_PROFILE = false;
    public static boolean REFRESH_USERDATA = false;
    public static boolean UPDATE_VIDEO = false;
    /** Agency code from a registration deep link; empty when there is none. */
    public static String AgencyCodeStr = "";
    public static ArrayList<CountryFilterDataBean> loginCountry = new ArrayList<>();
    public static DiscoverFeedModel DiscoverFeeData;
    public static boolean COUNTRYFILTER = false;
    public static String USER_COUNTRY = "";
    public static String LAT = "";
    public static String LONG = "";
    public static int chatCounts = 0;
    public static int chatRequestCounts = 0;
    public static boolean isLive = false;
    public static boolean isFromChat = false;
    public static boolean isFromVideoCall = false;
    public static boolean isFromTheWatchVideo = false;
    public static boolean isFollowedFromProfile = false;
    public static boolean isClickFollowedFromProfile = false;

    //------------------------------ short videos ------------------------------//
    public static ArrayList<VideoModel.SuccessBean.VideoData> videoDataList = new ArrayList<>();
    /** Mute state shared by every video row. */
    public static boolean isMuted = false;
    /** "kiss" or "vip"; the upload type picked on My Profile. */
    public static String selVideoType = "";
    public static boolean isImageType = false;
    public static boolean isFromTrimVideo = false;
    public static String selVipPrice = "";
    public static String selectSoundId = "";
    public static String audioTitle = "";
    /** Longest recording, in milliseconds. */
    public static int recording_duration = 15000;

    /** Folder for recordings and downloads below Android 10 (ends with a separator). */
    public static String app_folder = Environment.getExternalStorageDirectory().getPath() + "/JaldiLive/";
    public static String draft_app_folder = app_folder + "Draft/";
    /** Folder for downloaded videos from Android 10 on (ends with a separator). */
    public static String app_folder_android11 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/JaldiLive/";
    public static String SelectedAudio_mp3 = "SelectedAudio.mp3";
    public static String selectedAudio_aac = "SelectedAudio.aac";
    public static String gallery_resize_video = "gallery_resize_video.mp4";
    public static String trimed_file = "trimmed_video.mp4";
}
