package com.landelio.jaldilive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.model.UserInfoModel;
import com.landelio.jaldilive.services.ChatWebSocketService;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.view.activity.SplashActivity;
import com.onesignal.OneSignal;

import io.github.sac.Socket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Runs the app as Android would: launches an activity, lets the main looper and the app's
 * background work (its HTTP calls) run, and follows each activity that the app starts.
 */
public final class AppDriver {

    public Activity current;
    /** The intent of the activity that the app started last. */
    public Intent pending;
    /** Every activity reached, in order. */
    public final List<Activity> screens = new ArrayList<>();
    /** The chat sockets that the app opened in this test (each replaces the last); see HostApplication.onTerminate. */
    static final List<Socket> sockets = new ArrayList<>();

    /**
     * Sets the device's networks (the host's mobile and Wi-Fi networks), connected or not. The
     * host leaves their type names empty; the app reads them.
     */
    public static void network(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : manager.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName",
                    info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
            shadowOf(info).setConnectionStatus(connected);
        }
    }

    /**
     * Stands for a login done earlier: a session for the user on the backend stand-in, its token
     * and the user's details stored in the app.
     */
    public static void login(int userId) {
        String token = "session-" + userId;
        HostApplication.backend.store.sessions.put(token, userId);
        SingletonUserInfo.getInstance().setUserToken(token);
        SingletonUserInfo.getInstance().setUserDetails(MiscUtils.getGsonInstance().fromJson(
                HostApplication.backend.store.userView(HostApplication.backend.store.user(userId), userId),
                UserInfoModel.class));
    }

    /** A login done earlier, then the app's start up to Home. */
    public static AppDriver startLoggedIn(int userId) {
        login(userId);
        network(true);
        AppDriver app = new AppDriver().launch(SplashActivity.class);
        app.run();
        return app;
    }

    public AppDriver launch(Class<? extends Activity> cls) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Launches the activity that the intent names, with its extras, as its caller would. */
    public AppDriver launch(Intent intent) {
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        current = Robolectric.buildActivity(cls, intent).setup().get();
        screens.add(current);
        keepSocket();
        return this;
    }

    /**
     * Runs the main looper until the app starts another activity (true: it is shown by
     * {@link #follow()}), or nothing has happened for quietMs, or timeoutMs has passed (false).
     */
    public boolean settle(long quietMs, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < quietMs) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || httpCallInFlight();
            shadowOf(Looper.getMainLooper()).idle();
            keepSocket();
            pending = shadowOf(current).getNextStartedActivity();
            if (pending == null) {
                pending = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (pending != null && pending.getComponent() != null) {
                return true;
            }
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        return false;
    }

    static void keepSocket() {
        if (ChatWebSocketService.socket != null && !sockets.contains(ChatWebSocketService.socket)) {
            sockets.add(ChatWebSocketService.socket);
        }
    }

    /**
     * OkHttp names its thread after the URL while it runs a call. An open WebSocket (Ably's
     * connection) keeps such a thread reading for as long as it is open: that is no call in flight.
     */
    private static boolean httpCallInFlight() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey().getName().startsWith("OkHttp http") && Arrays.stream(thread.getValue())
                    .noneMatch(frame -> frame.getClassName().startsWith("okhttp3.internal.ws."))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A service as Android runs it: one instance, which bindService connects to; {@link #start}
     * hands it the intents that the app starts it with.
     */
    public static <S extends Service> ServiceController<S> service(Class<S> cls) {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<S> service = Robolectric.buildService(cls).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls),
                service.get().onBind(new Intent(app, cls)));
        return service;
    }

    /**
     * Starts the service with the first intent that the app started it with (the host also lists
     * a bound service as started); false when there was none.
     */
    public static boolean start(ServiceController<?> service) {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(service.get().getClass().getName())) {
                service.withIntent(intent).startCommand(0, 1);
                return true;
            }
        }
        return false;
    }

    /**
     * Hands a push from the backend's outbox (its additionalData) to the app as OneSignal 3.16.1
     * delivers one: the raw payload (alert, custom {i: id, a: additionalData}) goes through
     * OneSignal's own handling to the app's registered received handler, or, when opened (a tap),
     * to its opened handler. The alert is the push's "message", else its notificationType.
     */
    public static void push(JsonObject additionalData, boolean opened) throws JSONException {
        JSONObject data = new JSONObject(additionalData.toString());
        String id = UUID.randomUUID().toString();
        JSONArray payload = new JSONArray().put(new JSONObject()
                .put("alert", data.optString("message", data.optString("notificationType")))
                .put("custom", new JSONObject().put("i", id).put("a", data).toString()));
        if (opened) {
            OneSignal.handleNotificationOpen(RuntimeEnvironment.getApplication(), payload, false, id);
        } else {
            ReflectionHelpers.callStaticMethod(OneSignal.class, "handleNotificationReceived",
                    ClassParameter.from(JSONArray.class, payload), ClassParameter.from(boolean.class, true),
                    ClassParameter.from(boolean.class, false));
        }
    }

    /**
     * An operation of another user's app (a streamer, a chat partner, a viewer): that user's
     * session and a registered device, as their app sends them. The reply, an error's too.
     */
    public static JsonObject call(int userId, String query, JsonObject data) {
        synchronized (HostApplication.backend) {
            HostApplication.backend.store.sessions.put("session-" + userId, userId);
            JsonObject device = new JsonObject();
            device.addProperty("udId", "phone-of-" + userId);
            HostApplication.backend.store.devices.put("device-of-" + userId, device);
        }
        JsonObject variables = new JsonObject(), body = new JsonObject();
        variables.add("data", data);
        body.addProperty("query", query);
        body.add("variables", variables);
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(HostApplication.backend.baseUrl() + "op").openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            http.setRequestProperty("authorization", "session-" + userId);
            http.setRequestProperty("device_authorization", "device-of-" + userId);
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Goes back from a screen that has finished to the one below it, handing that one the result
     * the finished screen set, as Android does for startActivityForResult.
     */
    public AppDriver back() {
        Activity done = current;
        current = screens.get(screens.lastIndexOf(done) - 1);
        shadowOf(current).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        return this;
    }

    /** Shows the activity that the app started last. */
    public AppDriver follow() {
        return launch(pending);
    }

    /** Settles and follows until the app stays on one screen. */
    public Activity run() {
        while (settle(2000, 30000)) {
            follow();
        }
        return current;
    }

    /**
     * Taps a view as a person's finger would, else fails the test: the view must be shown, and once
     * its scrolling parents have brought it into view (as a finger's drag would), at least 40 dp of
     * it on each side must lie inside its window.
     */
    public static void tap(View view) {
        String name = view.getId() != View.NO_ID && view.getId() >>> 24 != 0 ? view.getResources().getResourceEntryName(view.getId())
                : view.getClass().getSimpleName();
        assertTrue(name + " is not shown", view.isShown());
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int min = Math.round(40 * view.getResources().getDisplayMetrics().density);
        Rect visible = new Rect();
        boolean inWindow = view.getGlobalVisibleRect(visible);
        assertTrue(name + " is " + view.getWidth() + "x" + view.getHeight() + " px, of which " + visible.toShortString()
                        + " lies inside its window, under 40 dp (" + min + " px) a side",
                inWindow && visible.width() >= min && visible.height() >= min);
        view.performClick();
    }

    /** The texts on the screen: the current window, then a dialog over it. */
    public List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        collect(current.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the current window into a PNG file. */
    public void screenshot(File png) throws IOException {
        View root = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
