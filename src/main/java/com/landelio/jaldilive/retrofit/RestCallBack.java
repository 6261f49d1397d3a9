/*
 * Base Retrofit callback that subclasses extend by implementing onResponseSuccess and
 * onResponseFailure. On a 2xx reply it checks the X-API-ErrorCode header, then the body's status
 * field. On an error reply it parses the error body: 401 and 403 are handled here by resetting
 * stored session data and moving between screens, and other codes go to the failure callback. Both
 * subclass callbacks are wrapped so that anything they throw is discarded.
 */
package com.landelio.jaldilive.retrofit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.JaldiLiveApplication;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.view.activity.HomeActivity;
import com.landelio.jaldilive.view.activity.SplashActivity;
import com.landelio.jaldilive.viewmodel.GoLiveViewModel;
import com.landelio.jaldilive.viewmodel.SplashViewModel;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RestCallBack<T> implements Callback<T> {
    /**
     * The 401 and 403 paths cast this to Activity, so it must be one there.
     */
    public Context context;
    /**
     * Its exact class picks what the 403 path does.
     */
    public ViewModel viewModel = null;

    public RestCallBack(Context context) {
        this.context = context;
    }
    public RestCallBack(Context context, boolean isforceClose) {
        this.context = context;
        // Passed to the two-button dialog shown on 403.
        this.isForceClose = isforceClose;
    }

    public RestCallBack(Context context, ViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }

    public boolean isForceClose = false;

    public abstract void onResponseSuccess(Response<T> apiResponse);

    public abstract void onResponseFailure(int errroCode, String msg);

    @Override
    public void onResponse(Call<T> call, Response<T> t) {
        if (t.isSuccessful()) {
            String apiCode = t.raw().headers().get("X-API-ErrorCode");
            String apiMsg = t.raw().headers().get("X-API-ErrorMessage");
            // An empty or missing header counts as 200. The interceptor may already have moved
            // such codes into the status code.
            int statusCode = TextUtils.isEmpty(apiCode) ? 200 : Integer.parseInt(apiCode);
            if (statusCode == 200) {
                // The body is re-serialized with Gson so its status field can be inspected
                // generically.
                String dataStr = new Gson().toJson(t.body());
                try {
                    JSONObject result = new JSONObject(dataStr);
                    // Both a true status with a success object and a false status with an error
                    // object go to onResponseSuccess, so subclasses must check status themselves.
                    // For example, {"status":false,"error":{}} counts as success here. A missing
                    // key throws JSONException and reports failure with the HTTP code.
                    if (result.getBoolean("status") && result.getJSONObject("success") != null) {
                        responseSuccess(t);
                    } else if (!result.getBoolean("status") && result.getJSONObject("error") != null) {
                        responseSuccess(t);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    responseFailure(t.code(), e.getMessage());
                }
            } else {
                processStatusCode(statusCode, apiMsg);
            }
        } else {
            try {
                // Expects {"status":false,"error":{"code":...,"message":...}}. If status is true,
                // no callback runs.
                JSONObject result = new JSONObject(t.errorBody().string());
                if (!result.getBoolean("status")) {
                    String errorCode = result.getJSONObject("error").getString("code");
                    String errorMsg = result.getJSONObject("error").getString("message");
                    if (errorCode.equalsIgnoreCase("401")) {
                        // On 401 the device token is cleared and the app restarts at the splash
                        // screen. No failure callback is made.
                        SingletonUserInfo.getInstance().setDeviceAuthToken("");
                        context.startActivity(new Intent(context, SplashActivity.class));
                        ((Activity) context).finish();
                    } else if (errorCode.equalsIgnoreCase("403")) {
                        // These three values are read before clearPreferences wipes storage and
                        // are restored afterwards, so a 403 keeps them while dropping the rest of
                        // the stored data.
                        String deviceAuth = SingletonUserInfo.getInstance().getDeviceAuthToken();
                        String giftSync = SingletonUserInfo.getInstance().getGiftsUpdateSync();
                        boolean tapTarget = SingletonUserInfo.getInstance().getTapTarget();
                        SingletonUserInfo.getInstance().clearSharedPref(context);
                        SingletonUserInfo.getInstance().setDeviceAuthToken(deviceAuth);
                        SingletonUserInfo.getInstance().setGiftsUpdateSync(giftSync);
                        SingletonUserInfo.getInstance().setTapTarget(tapTarget);
                        if (viewModel != null) {
                            // The match is on the exact class, so subclasses of these view models
                            // fall through to the dialog.
                            if (viewModel.getClass().equals(SplashViewModel.class)) {
                                context.startActivity(new Intent(context, HomeActivity.class));
                                ((Activity) context).finish();
                            } else if (viewModel.getClass().equals(GoLiveViewModel.class)) {
                                Toast.makeText(context, context.getString(R.string.str_logged_out), Toast.LENGTH_LONG).show();
                                ((Activity) context).finish();
                            } else {
                                DialogUtils.AlertDialogTwoButton(context, isForceClose);
                            }
                        } else {
                            DialogUtils.AlertDialogTwoButton(context, isForceClose);
                        }
                    } else {
                        try {
                            processStatusCode(Integer.parseInt(errorCode), errorMsg);
                        } catch (NumberFormatException exception) {
                            exception.fillInStackTrace();
                            // A non-numeric code such as "E_AUTH" is reported as code 0.
                            processStatusCode(0, errorMsg);
                        }
                    }
                }
            } catch (JSONException | IOException e) {
                e.printStackTrace();
                // An error body that cannot be read or parsed falls back to the HTTP code and
                // message.
                processStatusCode(t.code(), t.message());
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Cancelled calls report nothing. Any other failure reports code 2 with the throwable's
        // message.
        if (!call.isCanceled()) {
            responseFailure(2, t.getMessage());
        }
    }

    private void processStatusCode(int statusCode, String msg) {
        // The subclass is notified before the tracking event is sent. Tracking errors are ignored
        // so they cannot affect the callback.
        responseFailure(statusCode, msg);
        try {
            JaldiLiveApplication.getEventTracking().ServerFailure(msg + " code:" + statusCode);
        } catch (Exception ignored) {

        }
    }

    private void responseSuccess(Response<T> response) {
        try {
            // A Throwable from the subclass, including an Error, stops here and does not reach
            // Retrofit's callback executor.
            onResponseSuccess(response);
        } catch (Throwable e) {
            /**IMPORTANT - Do not remove try catch**/
        }
    }

    private void responseFailure(int errorCode, String message) {
        try {
            // Same guard as responseSuccess, applied to failure callbacks.
            onResponseFailure(errorCode, message);
        } catch (Throwable e) {

        }
    }
}
