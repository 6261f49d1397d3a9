package com.landelio.jaldilive.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.landelio.jaldilive.retrofit.API;
import com.landelio.jaldilive.retrofit.LoggingInterceptor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shared Gson and the Retrofit service for the backend.
 */
public class MiscUtils {

    private static Gson gson;
    private static API webService;
    /** The base URL webService was built for. */
    private static String webServiceUrl;

    public static Gson getGsonInstance() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * The service for the current base URL. It is built again when that URL changes, so calls
     * made after the splash's getBaseUrl go to the new one.
     */
    public static synchronized API getWebService(Context context) {
        String baseUrl = currentBaseUrl();
        if (webService == null || !baseUrl.equals(webServiceUrl)) {
            webService = createService(baseUrl);
            webServiceUrl = baseUrl;
        }
        return webService;
    }

    /**
     * A new service for the current base URL, not kept. SplashViewModel asks getBaseUrl through
     * it before NEW_BASE_URL is known.
     */
    public static API returnServiceInstance(Context context) {
        return createService(currentBaseUrl());
    }

    /**
     * NEW_BASE_URL once the splash has fetched it, else BASE_URL.
     */
    private static String currentBaseUrl() {
        return AppConstants.NEW_BASE_URL != null ? AppConstants.NEW_BASE_URL : AppConstants.BASE_URL;
    }

    private static API createService(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor())
                .build();
        // The callbacks update views, so they run on the main thread.
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(mainThread::post)
                .addConverterFactory(GsonConverterFactory.create(getGsonInstance()))
                .build()
                .create(API.class);
    }
}
