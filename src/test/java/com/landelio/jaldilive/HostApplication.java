package com.landelio.jaldilive;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.core.content.FileProvider;

import com.appsflyer.AppsFlyerLib;
import com.landelio.jaldilive.common.JaldiLiveApplication;
import com.landelio.jaldilive.services.AblyService;
import com.landelio.jaldilive.services.ChatWebSocketService;
import com.landelio.jaldilive.utils.AppConstants;

import io.ably.lib.realtime.Channel;
import io.github.sac.Socket;

import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * The manifest's application as Android starts it. Android creates the manifest's content providers
 * before Application.onCreate (the Facebook SDK initialises itself in one); the host creates them
 * later, so this creates them first, then runs the app's own onCreate.
 */
public class HostApplication extends JaldiLiveApplication {

    /**
     * The backend stand-in that tests run against, in this JVM on a free loopback port; null when
     * jaldilive.baseUrl already points at a running one (the start).
     */
    public static final BackendServer backend = System.getProperty("jaldilive.baseUrl") != null ? null
            : BackendServer.start(0);

    static {
        if (backend != null) {
            System.setProperty("jaldilive.baseUrl", backend.baseUrl());
        }
    }

    @Override
    public void onCreate() {
        // The app keeps its gift media under /data/data/<package>, the folder that Android makes at
        // install; the host keeps the app's data elsewhere, so the folder is made here.
        new File("/data/data/" + getPackageName()).mkdirs();
        // Android keeps an app's folders for its life; the host gives each test new ones, so the
        // roots that FileProvider cached for the folders of an earlier test are dropped.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // Each process has its own AppsFlyer SDK, which starts once (SplashActivity's init); the
        // host keeps one for all tests, so each test's app gets a new one.
        Class<?> appsFlyer = AppsFlyerLib.getInstance().getClass();
        for (Field field : appsFlyer.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == appsFlyer) {
                ReflectionHelpers.setStaticField(field, ReflectionHelpers.callConstructor(appsFlyer));
            }
        }
        try {
            for (ProviderInfo info : getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                ContentProvider provider = (ContentProvider) Class.forName(info.name).newInstance();
                provider.attachInfo(this, info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /**
     * The test's end, as the app's process ends: its chat sockets close, which the app leaves
     * open, and its screens' listeners leave the shared Ably client's channels, so that the next
     * test's app does not find them still handing messages to old screens; the flag that its user
     * is in a live stream goes with it.
     */
    @Override
    public void onTerminate() {
        if (AppConstants.ABLY_KEY != null) {
            // Without a key the app has made no Ably client.
            AblyService.ably.channels.values().forEach(Channel::unsubscribe);
        }
        AppDriver.keepSocket();
        AppDriver.sockets.forEach(Socket::disconnect);
        AppDriver.sockets.clear();
        ChatWebSocketService.socket = null;
        ChatWebSocketService.myChannel = null;
        // A stream that the test's app still showed ends with its process.
        AppConstants.isLive = false;
        super.onTerminate();
    }
}
