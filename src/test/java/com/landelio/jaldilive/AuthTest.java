package com.landelio.jaldilive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.HomeActivity;
import com.landelio.jaldilive.view.activity.ImagePickerActivity;
import com.landelio.jaldilive.view.activity.MobileNumberActivity;
import com.landelio.jaldilive.view.activity.MobileOTPActivity;
import com.landelio.jaldilive.view.activity.NewUserInfoActivity;
import com.landelio.jaldilive.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import backend.Media;

import java.time.Duration;

/**
 * Sign-in with a mobile number and its OTP from a guest's action, sign-up with a username and
 * photo, log out, and the profile and account screens (A2-A5, B1-B5).
 */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    @Test
    public void aGuestsChatTapLeadsToTheNumberAndOtpLoginBackToHome() {
        AppDriver app = guestAtTheNumberScreen(R.id.img_imChat);
        MobileNumberActivity number = (MobileNumberActivity) app.current;
        pickCountry(number, "united s");
        assertEquals("+1", number.activityBinding.etCountry.getText().toString());

        number.activityBinding.etMobile.setText("9000000002");
        tap(number.activityBinding.tvNext);
        assertEquals(number.getString(R.string.str_pls_select_age), ShadowToast.getTextOfLatestToast());
        MobileOTPActivity otp = otpScreen(app, number);

        type(otp, wrong(otpOf("+1", "9000000002")));
        app.settle(1000, 10000);
        assertEquals("The OTP you entered is incorrect", otp.activityBinding.tvOtpErrors.getText().toString());
        String first = otpOf("+1", "9000000002");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        tap(otp.activityBinding.tvResend);
        app.settle(1000, 10000);
        assertEquals("OTP resent to +1 9000000002", ShadowToast.getTextOfLatestToast());
        assertFalse(first.equals(otpOf("+1", "9000000002")));
        type(otp, otpOf("+1", "9000000002"));

        assertFalse(app.settle(2000, 10000));
        assertTrue(otp.isFinishing());
        assertEquals("leo_beats", SingletonUserInfo.getInstance().getUserDetails().username);
        assertEquals(Integer.valueOf(2), HostApplication.backend.store.sessions.get(SingletonUserInfo.getInstance().getUserToken()));
    }

    @Test
    public void aNewNumberSignsUpWithAFreeUsernameAPhotoAndAnAgencyCode() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver app = guestAtTheNumberScreen(R.id.ll_coins);
        MobileNumberActivity number = (MobileNumberActivity) app.current;
        number.activityBinding.etMobile.setText("9812345678");
        number.activityBinding.checkbox.setChecked(true);
        MobileOTPActivity otp = otpScreen(app, number);
        type(otp, otpOf("+91", "9812345678"));
        assertTrue(app.settle(2000, 10000));
        NewUserInfoActivity signUp = (NewUserInfoActivity) app.follow().current;

        signUp.activityBinding.etUsename.setText("asha_sings");
        signUp.activityBinding.tvCheckAvailability.performClick();
        app.settle(1000, 10000);
        assertFalse(signUp.activityBinding.tvSubmit.isEnabled());
        signUp.activityBinding.etUsename.setText("rani_rocks");
        signUp.activityBinding.tvCheckAvailability.performClick();
        app.settle(1000, 10000);
        assertTrue(signUp.activityBinding.tvSubmit.isEnabled());
        signUp.activityBinding.imgUser.performClick();
        app.settle(500, 5000);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        IntentForResult toPicker = shadowOf(signUp).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, toPicker.intent).setup().get();
        Robolectric.setupContentProvider(ImagePickerTest.Gallery.class, "media");
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        shadowOf(signUp).receiveResult(toPicker.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        signUp.activityBinding.tvGetAgencyCode.performClick();
        signUp.activityBinding.etAgencyCode.setText("2024");
        tap(signUp.activityBinding.tvSubmit);

        app.settle(2000, 10000);
        assertTrue(signUp.isFinishing());
        JsonObject user = HostApplication.backend.store.find("users", "mobile", "9812345678");
        assertEquals("rani_rocks", user.get("username").getAsString());
        assertEquals(2024, user.get("agencyCode").getAsInt());
        String image = user.get("image").getAsString();
        assertTrue(image, image.startsWith(HostApplication.backend.root() + "media/users/"));
        assertEquals(Media.bytes("photo.png").length, HostApplication.backend.store.objects.get(image.substring(image.indexOf("/media/"))).length);
        assertEquals("rani_rocks", SingletonUserInfo.getInstance().getUserDetails().username);
    }

    @Test
    public void aBlockedNumberGetsTheDialogAndNoCode() {
        JsonObject user = HostApplication.backend.store.user(6);
        user.addProperty("status", "blocked");
        try {
            AppDriver app = guestAtTheNumberScreen(R.id.img_search);
            MobileNumberActivity number = (MobileNumberActivity) app.current;
            pickCountry(number, "bangla");
            number.activityBinding.etMobile.setText("9000000006");
            number.activityBinding.checkbox.setChecked(true);
            tap(number.activityBinding.tvNext);

            assertFalse(app.settle(1000, 10000));
            assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Your account has been blocked. Please contact support."));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(number.isFinishing());
            assertEquals(null, HostApplication.backend.store.find("otps", "mobile", "9000000006"));
        } finally {
            user.remove("status");
        }
    }

    /** Home as a guest; the action's login dialog; its OK opens the number screen. */
    private static AppDriver guestAtTheNumberScreen(int action) {
        AppDriver.network(true);
        AppDriver app = new AppDriver().launch(SplashActivity.class);
        assertEquals(HomeActivity.class, app.run().getClass());
        app.current.findViewById(action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(app.settle(1000, 5000));
        assertEquals(MobileNumberActivity.class, app.follow().current.getClass());
        app.settle(1000, 10000);
        return app;
    }

    /** Opens the country picker, searches and taps the first country found. */
    private static void pickCountry(MobileNumberActivity number, String search) {
        number.activityBinding.etCountry.performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_country)).setText(search);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView countries = ShadowDialog.getLatestDialog().findViewById(R.id.rcv_countryList);
        countries.getChildAt(0).performClick();
    }

    /** Ticks the age box and taps Next: the server sends a code and the OTP screen opens. */
    private static MobileOTPActivity otpScreen(AppDriver app, MobileNumberActivity number) {
        number.activityBinding.checkbox.setChecked(true);
        tap(number.activityBinding.tvNext);
        assertTrue(app.settle(1000, 10000));
        assertTrue(number.isFinishing());
        return (MobileOTPActivity) app.follow().current;
    }

    /** The code that the server sent to the number (its SMS, also printed to its log). */
    private static String otpOf(String code, String mobile) {
        for (JsonElement e : HostApplication.backend.store.list("otps")) {
            JsonObject otp = e.getAsJsonObject();
            if (otp.get("countryCode").getAsString().equals(code) && otp.get("mobile").getAsString().equals(mobile)) {
                return otp.get("otp").getAsString();
            }
        }
        throw new AssertionError("no code sent to " + code + " " + mobile);
    }

    private static String wrong(String otp) {
        return otp.startsWith("1") ? "2" + otp.substring(1) : "1" + otp.substring(1);
    }

    /** Types the six digits into the OTP boxes and taps Next. */
    private static void type(MobileOTPActivity otp, String code) {
        int[] boxes = {R.id.et_num_1, R.id.et_num_2, R.id.et_num_3, R.id.et_num_4, R.id.et_num_5, R.id.et_num_6};
        for (int i = 0; i < 6; i++) {
            ((EditText) otp.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        tap(otp.activityBinding.tvNext);
    }

    /** A tap on a button that drops a second tap within half a second (Utils.isDoubleClick). */
    private static void tap(View button) {
        try {
            Thread.sleep(Utils.DOUBLE_CLICK_TIME_DELTA + 50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        button.performClick();
    }
}
