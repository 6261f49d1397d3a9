/*
 * Intercepts each OkHttp call, adds the auth headers held by the user singleton, and forwards the
 * request. A 2xx reply whose X-API-ErrorCode header is not 200 gets that header value as its
 * status code. Timeouts, unknown hosts and other exceptions from the call become locally built
 * responses, so the caller gets a Response instead of an exception. The static bodyToString helper
 * turns a request body into text.
 */
package com.landelio.jaldilive.retrofit;

import android.text.TextUtils;

import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.LogUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class LoggingInterceptor implements Interceptor {
    /**
     * Writes the request body into an okio Buffer and reads it back as UTF-8. An IOException while
     * writing returns a fixed text instead of being thrown.
     */
    public static String bodyToString(final Request request) {

        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    // Builds a local response with a user-facing message for the given error code, used when the call itself fails.
    private Response getNoInternetResponse(Request request, int code) {
        // Codes not listed in the switch keep this empty message.
        String errorMsg = "";
        switch (code) {
            case 65535:
                errorMsg = "Please check your internet connection";
                break;
            case 65534:
                errorMsg = "Request Timeout. Please try again";
                break;
            case 500:
            case 503:
                errorMsg = "Oops! Something went wrong. Please try again";
                break;
        }
        // OkHttp's builder needs a request, protocol, code and message before build(), so each one
        // is set even when the message is empty.
        Response.Builder builder = new Response.Builder();
        builder.request(request);
        builder.protocol(Protocol.HTTP_1_0);
        // The status is exactly the code passed in, so a timeout reaches the caller as a response
        // with code 65534.
        builder.code(code);
        builder.message(errorMsg);
        MediaType mediaType = MediaType.Companion.get("application/json");
        String bodyString = "";
        // An empty JSON-typed body gives callers an empty string to read rather than no body.
        ResponseBody body = ResponseBody.Companion.create(bodyString, mediaType);
        builder.body(body);
        return builder.build();
    }

    @Override
    public Response intercept(Chain chain) {

        TextUtils.isEmpty(chain.request().url().toString());

        // Attach whichever auth headers are available
        Request request;
        // Both headers are sent only when the base URL is set and both tokens are non-empty. For
        // example, a device token "abc" with user token "" sends only device_authorization.
        if (AppConstants.NEW_BASE_URL != null && (!SingletonUserInfo.getInstance().getDeviceAuthToken().equalsIgnoreCase("")) && (!SingletonUserInfo.getInstance().getUserToken().equalsIgnoreCase(""))) {
            request = chain.request().newBuilder()
                    .addHeader("device_authorization", SingletonUserInfo.getInstance().getDeviceAuthToken())
                    .addHeader("authorization", SingletonUserInfo.getInstance().getUserToken())
                    .build();
        } else if (AppConstants.NEW_BASE_URL != null && (!SingletonUserInfo.getInstance().getDeviceAuthToken().equalsIgnoreCase(""))) {
            request = chain.request().newBuilder()
                    .addHeader("device_authorization", SingletonUserInfo.getInstance().getDeviceAuthToken())
                    .build();
        } else {
            request = chain.request().newBuilder()
                    .build();
        }

        SingletonUserInfo.getInstance().getDeviceAuthToken();
        SingletonUserInfo.getInstance().getUserToken();
        try {
            Response t = chain.proceed(request);

            if (t.isSuccessful()) {
                String apiCode = t.headers().get("X-API-ErrorCode");
                String apiMsg = t.headers().get("X-API-ErrorMessage");
                int statusCode;
                try {
                    // A missing header counts as 200. A header "401" on an HTTP 200 reply becomes
                    // code 401. A non-numeric value becomes 63000.
                    statusCode = apiCode == null ? 200 : Integer.parseInt(apiCode);
                } catch (NumberFormatException e) {
                    LogUtils.logError(e);
                    statusCode = 63000;
                }
                if (statusCode == 200) {
                    return t;
                } else {
                    // The message comes from X-API-ErrorMessage, or "failure" if it is absent. A
                    // code outside 200–299 makes Retrofit hand the body to callbacks as an error
                    // body.
                    return t.newBuilder().code(statusCode).message(apiMsg != null ? apiMsg : "failure").build();
                }
            } else {
                // Non-2xx replies pass through unchanged.
                return t;
            }
        } catch (java.net.SocketTimeoutException e) {
            // The specific catches must come before the generic one, which would otherwise absorb
            // them. Any other exception is reported as 503.
            return getNoInternetResponse(request, 65534);
        } catch (java.net.UnknownHostException e) {
            //can get this exception either if the domain does not exist or to which device is not connected
            return getNoInternetResponse(request, 65535);
        } catch (Exception e) {
            e.printStackTrace();
            return getNoInternetResponse(request, 503);
        }
    }
}
