package com.landelio.jaldilive.common;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.multidex.MultiDex;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.landelio.jaldilive.services.EventTracking;
import com.landelio.jaldilive.services.PushOpenedHandler;
import com.landelio.jaldilive.services.PushReceivedHandler;

import g.i.e_2;
import g.i.l_2;
import g.i.t;
import g.i.u.k_2;
import g.i.y.f0.i.a;
import g.q.i2;

import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class JaldiLiveApplication extends Application implements DefaultLifecycleObserver {
    public static EventTracking eventTracking;
    public static k_2 logger;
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

    public static k_2 getFacebookInstance() {
        return logger;
    }

    public static FirebaseAnalytics getFirebaseInstance() {
        return mFirebaseAnalytics;
    }

    public static JaldiLiveApplication getInstance() {
        if (jlApplication == null) {
            jlApplication = new JaldiLiveApplication();
        }
        return jlApplication;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so classes in the secondary dex files
        // can be loaded when startup code first touches them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static context must be set before anything else in onCreate, since the Firebase
        // instance and logger below are built from it. getAppContext returns null until this line
        // runs.
        context = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        eventTracking = new EventTracking();
        HashSet<l_2> loggingBehaviors = e_2.a_4;
        AtomicBoolean settingsInitialized = t.a_4;
        // Each of the three blocks that follow uses the same pattern. It marks a setting TRUE with
        // the current time, then passes it to t.k if t.a_4 is already set, or calls t.e() if not.
        // Throwables go to a.a so that a failure here cannot abort onCreate.
        if (!a.b(t.class)) {
            try {
                t.c.b = Boolean.TRUE;
                t.c.d = System.currentTimeMillis();
                if (t.a_4.get()) {
                    t.k(t.c);
                } else {
                    t.e();
                }
            } catch (Throwable e) {
                a.a(e, t.class);
            }
        }
        Boolean enabled = Boolean.TRUE;
        e_2.p_2 = enabled;
        e_2.p_2 = enabled;
        AtomicBoolean settingsInitializedAgain = t.a_4;
        if (!a.b(t.class)) {
            try {
                t.b_2 setting = t.d;
                setting.b = enabled;
                setting.d = System.currentTimeMillis();
                if (t.a_4.get()) {
                    t.k(t.d);
                } else {
                    t.e();
                }
            } catch (Throwable e) {
                a.a(e, t.class);
            }
        }
        g.i.u.c0.a.c((Application) e_2.i, e_2.c_3);
        AtomicBoolean settingsInitializedOnceMore = t.a_4;
        if (!a.b(t.class)) {
            try {
                t.e.b = Boolean.TRUE;
                t.e.d = System.currentTimeMillis();
                if (t.a_4.get()) {
                    t.k(t.e);
                } else {
                    t.e();
                }
            } catch (Throwable e) {
                a.a(e, t.class);
            }
        }
        // Until this line runs, getFacebookInstance returns null.
        logger = k_2.b(context);
        initOneSignal();
    }

    private void initOneSignal() {
        String sdkConstant = i2.a_4;
        i2.g_2 mOneSignalBuilder = new i2.g_2(this, null);
        mOneSignalBuilder.b = new PushOpenedHandler(this);
        mOneSignalBuilder.c = new PushReceivedHandler(this);
        mOneSignalBuilder.e = i2.n_2.Notification;
        mOneSignalBuilder.d = true;
        // This throws NullPointerException if i2.K is still null, before the new builder replaces
        // it.
        Objects.requireNonNull(i2.K);
        i2.K = mOneSignalBuilder;
        // The builder's context is moved out and the field is cleared, so the builder stored in
        // i2.K no longer holds it.
        Context context = mOneSignalBuilder.a;
        mOneSignalBuilder.a = null;

        try {
            // If the manifest has no meta-data, the bundle is null. The exception this causes is
            // caught below, so initialization is skipped and only a stack trace is printed.
            Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Only a value longer than 4 characters is trimmed, so "xxxx123456" becomes "123456".
            // A null value, or one of 4 characters or fewer, passes through unchanged.
            String googleProjectId = bundle.getString("onesignal_google_project_number");
            // The stored value carries a 4-character prefix in front of the project number
            String googleProjectNumber = googleProjectId != null && googleProjectId.length() > 4 ? googleProjectId.substring(4) : googleProjectId;
            i2.g_2 builder = i2.K;
            i2.v(context, googleProjectNumber, bundle.getString("onesignal_app_id"), builder.b, builder.c);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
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
