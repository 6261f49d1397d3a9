/*
 * Sets up process-wide state when the Android process starts. onCreate stores the Application as a
 * static context and instance, creates the Firebase Analytics, EventTracking and Facebook
 * app-events objects that the static getters hand out, and starts OneSignal push handling. Those
 * getters return null until onCreate has run. Registering with ProcessLifecycleOwner last makes
 * onStart and onStop report the whole app entering and leaving the foreground rather than single
 * activities.
 */
package com.landelio.jaldilive.common;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.landelio.jaldilive.services.EventTracking;
import com.landelio.jaldilive.services.PushOpenedHandler;
import com.landelio.jaldilive.services.PushReceivedHandler;
import com.onesignal.OneSignal;

public class JaldiLiveApplication extends Application implements DefaultLifecycleObserver {
    public static EventTracking eventTracking;
    public static AppEventsLogger logger;
    public static FirebaseAnalytics mFirebaseAnalytics;
    private volatile boolean isAppVisible;
    private static JaldiLiveApplication jlApplication = null;
    private static volatile Context context;
    private static final String TAG = JaldiLiveApplication.class.getSimpleName();

    public static Context getAppContext() {
        return context;
    }

    public static EventTracking getEventTracking() {
        return eventTracking;
    }

    public static AppEventsLogger getFacebookInstance() {
        return logger;
    }

    public static FirebaseAnalytics getFirebaseInstance() {
        return mFirebaseAnalytics;
    }

    /**
     * Returns the instance set by onCreate; it constructs one itself only if called before that.
     */
    public static JaldiLiveApplication getInstance() {
        if (jlApplication == null) {
            jlApplication = new JaldiLiveApplication();
        }
        return jlApplication;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex in attachBaseContext, before onCreate, lets classes from secondary
        // dex files load for everything that runs afterwards, including the SDK setup in onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Context is stored first because the Firebase and Facebook calls below take it.
        context = this;
        jlApplication = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        eventTracking = new EventTracking();
        // The Facebook SDK is initialised and its auto-logging and advertiser-ID flags are set
        // before the AppEventsLogger is created.
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        logger = AppEventsLogger.newLogger(context);
        initOneSignal();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private void initOneSignal() {
        // inFocusDisplaying(Notification) shows pushes as system notifications even while the app
        // is open, and the device is unsubscribed when the user disables notifications.
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new PushOpenedHandler(this))
                .setNotificationReceivedHandler(new PushReceivedHandler(this))
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        isAppVisible = true;
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
