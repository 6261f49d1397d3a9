/*
 * Covers sign-in, sign-up and account changes against the in-process backend that HostApplication
 * holds. Helpers walk a guest from the splash through a login dialog to the number screen, tick
 * the age box and reach the OTP screen. They then read the code from the backend's stored OTPs and
 * type it into the six boxes. Tests assert on the screens, on SingletonUserInfo and on the
 * backend's store. Because the backend is shared across tests, those that change seeded users or
 * flags undo the change in finally blocks or remove what they added. tap waits out the app's
 * double-click window before each tap on a guarded button.
 */
package com.landelio.jaldilive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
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

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.model.UserInfoModel;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.AccountSettingActivity;
import com.landelio.jaldilive.view.activity.EditProfileActivity;
import com.landelio.jaldilive.view.activity.HomeActivity;
import com.landelio.jaldilive.view.activity.ImagePickerActivity;
import com.landelio.jaldilive.view.activity.JoinAgencyActivity;
import com.landelio.jaldilive.view.activity.MobileNumberActivity;
import com.landelio.jaldilive.view.activity.MobileOTPActivity;
import com.landelio.jaldilive.view.activity.NewUserInfoActivity;
import com.landelio.jaldilive.view.activity.NotificationSettingActivity;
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
 * photo, log out, and the profile and account screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    @Test
    public void aGuestsChatTapLeadsToTheNumberAndOtpLoginBackToHome() {
        // The chat icon, tapped as a guest, opens the login dialog whose OK leads to the number
        // screen.
        AppDriver app = guestAtTheNumberScreen(R.id.img_imChat);
        MobileNumberActivity number = (MobileNumberActivity) app.current;
        pickCountry(number, "united s");
        // The search "united s" leaves a first row whose code is +1, and that row is the one
        // tapped.
        assertEquals("+1", number.activityBinding.etCountry.getText().toString());

        number.activityBinding.etMobile.setText("9000000002");
        // Next with the age box unticked is refused with a toast, and no code is sent yet.
        tap(number.activityBinding.tvNext);
        assertEquals(number.getString(R.string.str_pls_select_age), ShadowToast.getTextOfLatestToast());
        MobileOTPActivity otp = otpScreen(app, number);

        // wrong changes only the first digit, so the code has the right length but does not match.
        type(otp, wrong(otpOf("+1", "9000000002")));
        app.settle(1000, 10000);
        assertEquals("The OTP you entered is incorrect", otp.activityBinding.tvOtpErrors.getText().toString());
        String first = otpOf("+1", "9000000002");
        // The main looper's clock moves on 30 seconds before Resend is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        tap(otp.activityBinding.tvResend);
        app.settle(1000, 10000);
        assertEquals("OTP resent to +1 9000000002", ShadowToast.getTextOfLatestToast());
        // After the resend, the code read from the store must differ from the first one.
        assertFalse(first.equals(otpOf("+1", "9000000002")));
        type(otp, otpOf("+1", "9000000002"));

        // No new screen is left to follow; the OTP screen finishes instead.
        assertFalse(app.settle(2000, 10000));
        assertTrue(otp.isFinishing());
        assertEquals("leo_beats", SingletonUserInfo.getInstance().getUserDetails().username);
        // The store maps the app's session token to user 2, leo_beats.
        assertEquals(Integer.valueOf(2), HostApplication.backend.store.sessions.get(SingletonUserInfo.getInstance().getUserToken()));
    }

    @Test
    public void aNewNumberSignsUpWithAFreeUsernameAPhotoAndAnAgencyCode() {
        AppDriver app = guestAtTheNumberScreen(R.id.ll_coins);
        MobileNumberActivity number = (MobileNumberActivity) app.current;
        number.activityBinding.etMobile.setText("9812345678");
        MobileOTPActivity otp = otpScreen(app, number);
        type(otp, otpOf("+91", "9812345678"));
        // A number with no account opens the sign-up screen instead of finishing.
        assertTrue(app.settle(2000, 10000));
        NewUserInfoActivity signUp = (NewUserInfoActivity) app.follow().current;

        signUp.activityBinding.etUsename.setText("asha_sings");
        // asha_sings is a seeded user's name, so the check keeps Submit disabled; rani_rocks is
        // free and enables it.
        AppDriver.tap(signUp.activityBinding.tvCheckAvailability);
        app.settle(1000, 10000);
        assertFalse(signUp.activityBinding.tvSubmit.isEnabled());
        signUp.activityBinding.etUsename.setText("rani_rocks");
        AppDriver.tap(signUp.activityBinding.tvCheckAvailability);
        app.settle(1000, 10000);
        assertTrue(signUp.activityBinding.tvSubmit.isEnabled());
        pickPhoto(app, signUp, signUp.activityBinding.imgUser);
        AppDriver.tap(signUp.activityBinding.tvGetAgencyCode);
        // The value typed here is stored on the server as the number 2024.
        signUp.activityBinding.etAgencyCode.setText("2024");
        tap(signUp.activityBinding.tvSubmit);

        app.settle(2000, 10000);
        assertTrue(signUp.isFinishing());
        // The new user is found by mobile number and must carry the chosen username, the agency
        // code and an upload under the backend's media/users path.
        JsonObject user = HostApplication.backend.store.find("users", "mobile", "9812345678");
        assertEquals("rani_rocks", user.get("username").getAsString());
        assertEquals(2024, user.get("agencyCode").getAsInt());
        String image = user.get("image").getAsString();
        assertTrue(image, image.startsWith(HostApplication.backend.root() + "media/users/"));
        // The object store is keyed by the path from /media/ on, so the stored upload's length is
        // compared with the bytes of photo.png.
        assertEquals(Media.bytes("photo.png").length, HostApplication.backend.store.objects.get(image.substring(image.indexOf("/media/"))).length);
        assertEquals("rani_rocks", SingletonUserInfo.getInstance().getUserDetails().username);
        // The backend outlives this test: the new user goes, so other tests see the seed's users.
        HostApplication.backend.store.list("users").remove(user);
    }

    @Test
    public void aBlockedNumberGetsTheDialogAndNoCode() {
        // User 6 is marked blocked in place, and finally removes the mark so later tests see the
        // seed.
        JsonObject user = HostApplication.backend.store.user(6);
        user.addProperty("status", "blocked");
        try {
            AppDriver app = signInFromTheStart("bangla", "9000000006");
            MobileNumberActivity number = (MobileNumberActivity) app.current;
            // No screen follows; the refusal appears as a dialog on the number screen.
            assertFalse(app.settle(1000, 10000));
            assertTrue(app.visibleTexts().contains("Your account has been blocked. Please contact support."));
            // The dialog's OK finishes the number screen.
            AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(number.isFinishing());
            // A null find shows that no OTP was stored for the blocked number.
            assertEquals(null, HostApplication.backend.store.find("otps", "mobile", "9000000006"));
        } finally {
            user.remove("status");
        }
    }

    @Test
    public void logoutFromMyProfilesMenuEndsTheSessionAndClearsTheLogin() {
        AppDriver app = AppDriver.startLoggedIn(4);
        AppDriver.tap(myProfile(app).findViewById(R.id.img_settings));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's click listener is called directly with the Logout item, as a tap on that
        // item would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menuLogout));

        assertTrue(app.settle(1000, 10000));
        assertEquals(HomeActivity.class, app.follow().current.getClass());
        // The seeded key session-4 is gone and the stored user token is empty. The device token
        // stays, and the backend records the user's lastSeenTime.
        assertFalse(HostApplication.backend.store.sessions.containsKey("session-4"));
        assertEquals("", SingletonUserInfo.getInstance().getUserToken());
        assertFalse(SingletonUserInfo.getInstance().getDeviceAuthToken().isEmpty());
        assertTrue(HostApplication.backend.store.user(4).has("lastSeenTime"));
    }

    @Test
    public void aNewVersionInTheFlagsPromptsAnUpdateThatCanBeForced() {
        JsonObject version = HostApplication.backend.store.db.getAsJsonObject("featureFlags").getAsJsonObject("versionInfo");
        // A deep copy of the flags' versionInfo is kept so that finally can put it back whole.
        JsonObject given = version.deepCopy();
        version.addProperty("name", "2.3.0");
        version.addProperty("code", "25");
        try {
            AppDriver.network(true);
            AppDriver app = new AppDriver().launch(SplashActivity.class);
            app.run();
            Dialog prompt = ShadowDialog.getLatestDialog();
            // Without isForceUpdate the prompt offers Cancel, and OK starts the market URI for the
            // app's package.
            assertTrue(prompt.findViewById(R.id.btn_cancel).isShown());
            AppDriver.tap(prompt.findViewById(R.id.btn_ok));
            assertEquals(Uri.parse("market://details?id=com.landelio.jaldilive"), shadowOf(app.current).getNextStartedActivity().getData());

            // A second launch reads the flag set to true, and the prompt shows with Cancel hidden.
            version.addProperty("isForceUpdate", true);
            app = new AppDriver().launch(SplashActivity.class);
            app.run();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).isShown());
        } finally {
            HostApplication.backend.store.db.getAsJsonObject("featureFlags").add("versionInfo", given);
        }
    }

    @Test
    public void editProfileSavesWhatTheNextGetUserReturns() {
        AppDriver app = AppDriver.startLoggedIn(6);
        AppDriver.tap(myProfile(app).findViewById(R.id.img_editprofile));
        assertTrue(app.settle(1000, 5000));
        EditProfileActivity edit = (EditProfileActivity) app.follow().current;
        app.settle(1000, 10000);
        pickPhoto(app, edit, edit.activityBinding.relImg);
        // Spinner position 3 is read back below as the gender "Other".
        edit.activityBinding.spnGender.setSelection(3);
        edit.activityBinding.etDesc.setText("Guitar and tabla covers");
        AppDriver.tap(edit.activityBinding.layDob);
        DatePickerDialog dob = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 6 is July: the field shows 20 Jul 1999 and the
        // server keeps 1999-07-20.
        dob.updateDate(1999, 6, 20);
        AppDriver.tap(dob.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("20 Jul 1999", edit.activityBinding.tvDob.getText().toString());
        // Religion row 3 comes back as Sikh. After the taps on interest rows 1 to 4, the user read
        // back has the five interests checked below.
        tapRow(edit.activityBinding.rvReligions, 3);
        for (int i = 1; i <= 4; i++) {
            tapRow(edit.activityBinding.rvInterests, i);
        }
        AppDriver.tap(edit.activityBinding.tvSubmit);
        app.settle(1000, 10000);
        assertTrue(edit.isFinishing());

        // A fresh splash run fetches the user again, so the checks read what the server saved, not
        // the edit screen's state.
        new AppDriver().launch(SplashActivity.class).run();
        UserInfoModel user = SingletonUserInfo.getInstance().getUserDetails();
        assertEquals("Other", user.gender);
        assertEquals("Guitar and tabla covers", user.aboutMe);
        assertEquals("1999-07-20", user.birthday);
        assertEquals("Sikh", user.religion);
        assertEquals("Music,Dance,Travel,Gaming,Sports", user.interests);
        // The uploaded photo's name starts with the user's id, 6_.
        assertTrue(user.image, user.image.startsWith(HostApplication.backend.root() + "media/users/6_"));
    }

    @Test
    public void joiningAnAgencyWithFourDigitsStoresTheCode() {
        AppDriver app = settingsRow(2, R.id.lay_agency);
        JoinAgencyActivity join = (JoinAgencyActivity) app.current;
        // Each of the four boxes takes one digit, and together 1, 2, 3 and 4 are stored as agency
        // code 1234 both on the server and in SingletonUserInfo.
        join.binding.etNum1.setText("1");
        join.binding.etNum2.setText("2");
        join.binding.etNum3.setText("3");
        join.binding.etNum4.setText("4");
        tap(join.binding.tvConnect);
        app.settle(1000, 10000);
        assertTrue(join.isFinishing());
        assertEquals(1234, HostApplication.backend.store.user(2).get("agencyCode").getAsInt());
        assertEquals(1234, SingletonUserInfo.getInstance().getUserDetails().agencyCode);
    }

    @Test
    public void aConsentSwitchTurnedOffIsStoredForTheUser() {
        AppDriver app = settingsRow(3, R.id.lay_noti_setting);
        NotificationSettingActivity consents = (NotificationSettingActivity) app.current;
        // User 3's SMS consent starts on; one tap turns it off and leaves call consent on.
        assertTrue(consents.binding.switchSms.isChecked());
        AppDriver.tap(consents.binding.switchSms);
        app.settle(1000, 10000);
        assertFalse(HostApplication.backend.store.user(3).get("smsConsent").getAsBoolean());
        assertTrue(HostApplication.backend.store.user(3).get("callConsent").getAsBoolean());
        assertFalse(SingletonUserInfo.getInstance().getUserDetails().smsConsent);
    }

    @Test
    public void accountSettingsShowTheMobileNumberAndDeactivateRefusesItsSignIn() {
        JsonObject user = HostApplication.backend.store.user(5);
        try {
            AppDriver app = settingsRow(5, R.id.lay_acc_settings);
            AccountSettingActivity account = (AccountSettingActivity) app.current;
            // The screen shows user 5's seeded number.
            assertEquals("Mobile No. 9000000005", account.binding.tvMobile.getText().toString());

            // Deactivate asks first, and the dialog's positive button confirms it.
            tap(account.binding.layDeactivate);
            AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            assertTrue(app.settle(1000, 10000));
            assertEquals(HomeActivity.class, app.follow().current.getClass());
            // The store marks user 5 deactivated and drops session-5, and the app is logged out
            // and back on Home.
            assertEquals("deactivated", user.get("status").getAsString());
            assertFalse(HostApplication.backend.store.sessions.containsKey("session-5"));
            assertFalse(SingletonUserInfo.getInstance().checkUserLoggedin());

            // Signing in again with the same number shows the deactivated message, and no OTP is
            // stored.
            app = signInFromTheStart("united a", "9000000005");
            assertFalse(app.settle(1000, 10000));
            assertTrue(app.visibleTexts().contains("Your account has been deactivated."));
            assertEquals(null, HostApplication.backend.store.find("otps", "mobile", "9000000005"));
        } finally {
            // Removing status in finally restores user 5 even when an assertion fails.
            user.remove("status");
        }
    }

    /** Taps a row of the grid, as shown once scrolled to it. */
    private static void tapRow(RecyclerView grid, int position) {
        // shown scrolls the grid to position before the row's rl_main is tapped.
        AppDriver.tap(DiscoverTest.shown(grid, position).findViewById(R.id.rl_main));
    }

    /** My Profile's tab of Home. */
    private static Activity myProfile(AppDriver app) {
        AppDriver.tap(app.current.findViewById(R.id.nav_my_profile));
        app.settle(2000, 10000);
        return app.current;
    }

    /** The user's Settings (My Profile's menu), then the screen that a row opens. */
    private static AppDriver settingsRow(int userId, int row) {
        AppDriver app = AppDriver.startLoggedIn(userId);
        AppDriver.tap(myProfile(app).findViewById(R.id.img_settings));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The Settings item is clicked through the popup's listener, as in the logout test.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menuSettings));
        assertTrue(app.settle(2000, 10000));
        // row is a view id on the Settings screen; the screen it opens is followed and returned.
        AppDriver.tap(app.follow().current.findViewById(row));
        assertTrue(app.settle(1000, 5000));
        return app.follow();
    }

    /** Taps the photo, takes the gallery in the app's picker and hands its picture back to the screen. */
    private static void pickPhoto(AppDriver app, Activity screen, View photo) {
        // The permissions are granted first so that the photo tap goes straight to the source
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.tap(photo);
        app.settle(500, 5000);
        // Item 1 of the source dialog is the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        IntentForResult toPicker = shadowOf(screen).getNextStartedActivityForResult();
        // The picker is built by hand from the intent the screen sent, so that its own result can
        // be passed back.
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, toPicker.intent).setup().get();
        // Registers the test's gallery provider under the media authority, which serves the
        // content URI below.
        Robolectric.setupContentProvider(ImagePickerTest.Gallery.class, "media");
        // The gallery's reply to the picker names image 7, and the picker's result then goes back
        // to the screen as RESULT_OK.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        shadowOf(screen).receiveResult(toPicker.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The picker and the gallery were started for a result: their starts leave the list that settle reads.
        while (shadowOf(screen).getNextStartedActivity() != null) {
        }
    }

    /** Home as a guest; the action's login dialog; its OK opens the number screen. */
    private static AppDriver guestAtTheNumberScreen(int action) {
        AppDriver.network(true);
        AppDriver app = new AppDriver().launch(SplashActivity.class);
        // run returns the screen the splash ends on, which must be Home for a guest.
        assertEquals(HomeActivity.class, app.run().getClass());
        AppDriver.tap(app.current.findViewById(action));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertTrue(app.settle(1000, 5000));
        assertEquals(MobileNumberActivity.class, app.follow().current.getClass());
        app.settle(1000, 10000);
        return app;
    }

    /** A guest's sign-in from the app's start: the number, the age box ticked, and Next. */
    private static AppDriver signInFromTheStart(String country, String mobile) {
        // The search icon also opens the login dialog for a guest.
        AppDriver app = guestAtTheNumberScreen(R.id.img_search);
        MobileNumberActivity number = (MobileNumberActivity) app.current;
        pickCountry(number, country);
        number.activityBinding.etMobile.setText(mobile);
        AppDriver.tap(number.activityBinding.checkbox);
        tap(number.activityBinding.tvNext);
        return app;
    }

    /** Opens the country picker, searches and taps the first country found. */
    private static void pickCountry(MobileNumberActivity number, String search) {
        AppDriver.tap(number.activityBinding.etCountry);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_country)).setText(search);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView countries = ShadowDialog.getLatestDialog().findViewById(R.id.rcv_countryList);
        // The first child is the first country matching the search.
        AppDriver.tap(countries.getChildAt(0));
    }

    /** Ticks the age box and taps Next: the server sends a code and the OTP screen opens. */
    private static MobileOTPActivity otpScreen(AppDriver app, MobileNumberActivity number) {
        // The box is ticked only when it is clear, because the first test leaves it clear after
        // its refused Next.
        if (!number.activityBinding.checkbox.isChecked()) {
            AppDriver.tap(number.activityBinding.checkbox);
        }
        tap(number.activityBinding.tvNext);
        assertTrue(app.settle(1000, 10000));
        // The number screen finishes as the OTP screen starts.
        assertTrue(number.isFinishing());
        return (MobileOTPActivity) app.follow().current;
    }

    /** The code that the server sent to the number (its SMS, also printed to its log). */
    private static String otpOf(String code, String mobile) {
        // Scans the stored OTPs and returns the first whose country code and mobile both match;
        // when none match it throws an AssertionError naming the number.
        for (JsonElement e : HostApplication.backend.store.list("otps")) {
            JsonObject otp = e.getAsJsonObject();
            if (otp.get("countryCode").getAsString().equals(code) && otp.get("mobile").getAsString().equals(mobile)) {
                return otp.get("otp").getAsString();
            }
        }
        throw new AssertionError("no code sent to " + code + " " + mobile);
    }

    private static String wrong(String otp) {
        // Swaps the first digit and keeps the rest: 123456 becomes 223456, and 987654 becomes
        // 187654.
        return otp.startsWith("1") ? "2" + otp.substring(1) : "1" + otp.substring(1);
    }

    /** Types the six digits into the OTP boxes and taps Next. */
    private static void type(MobileOTPActivity otp, String code) {
        int[] boxes = {R.id.et_num_1, R.id.et_num_2, R.id.et_num_3, R.id.et_num_4, R.id.et_num_5, R.id.et_num_6};
        // code needs at least six characters, and box i gets character i.
        for (int i = 0; i < 6; i++) {
            ((EditText) otp.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        tap(otp.activityBinding.tvNext);
    }

    /**
     * A tap on a button that drops a second tap within half a second (Utils.isDoubleClick), on the
     * screen as drawn since the last tap.
     */
    private static void tap(View button) {
        try {
            // The sleep of DOUBLE_CLICK_TIME_DELTA plus 50 ms puts the last tap outside the
            // window, so this one is not dropped.
            Thread.sleep(Utils.DOUBLE_CLICK_TIME_DELTA + 50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Idling runs the pending main-thread work, so the button is tapped on the screen as it is
        // now.
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(button);
    }
}
