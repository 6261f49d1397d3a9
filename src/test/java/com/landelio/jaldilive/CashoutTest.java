/*
 * Robolectric tests that drive the cashout flow through AppDriver against the in-process backend,
 * whose Store holds users and lists as Gson JSON. Each test first sets user 1's or user 2's
 * kycStatus and cashoutAllowed, then starts logged in, goes from the wallet's cashout button, and
 * checks screens, toasts and the store. Store state is shared through the static backend, so the
 * fields snapshot it when JUnit builds the instance for each test, and restore() writes it back
 * afterwards. cashout() walks to the cashout screen, and pick() stands in for the camera/gallery
 * dialog and the image picker's result.
 */
package com.landelio.jaldilive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.CashoutActivity;
import com.landelio.jaldilive.view.activity.GameWebviewActivity;
import com.landelio.jaldilive.view.activity.KycActivity;
import com.landelio.jaldilive.view.activity.TransactionHistoryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Media;
import backend.Store;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Cashout and KYC, from the wallet's cashout button.
 */
@RunWith(RobolectricTestRunner.class)
public class CashoutTest {

    /**
     * The backend lives on HostApplication, so its store outlives a single test unless restore()
     * puts it back.
     */
    private final Store store = HostApplication.backend.store;
    private final JsonObject asha = store.user(1);
    /**
     * The deep copy is the value restored after the test, while asha stays the live object the
     * backend reads and the tests edit.
     */
    private final JsonObject ashaSeed = asha.deepCopy();
    private final JsonObject leo = store.user(2);
    private final JsonObject leoSeed = leo.deepCopy();

    /**
     * Only these three lists are snapshotted; the tests below create orders, transactions and
     * beneficiaries and nothing else.
     */
    private final Map<String, JsonArray> listsSeed = Map.of("orders", store.list("orders").deepCopy(),
            "transactions", store.list("transactions").deepCopy(), "beneficiaries", store.list("beneficiaries").deepCopy());

    @After
    public void restore() {
        // Writes each seeded value back into the same object rather than swapping the object, so
        // the store's reference keeps seeing the reset.
        ashaSeed.entrySet().forEach(e -> asha.add(e.getKey(), e.getValue()));
        leoSeed.entrySet().forEach(e -> leo.add(e.getKey(), e.getValue()));
        // Each list is replaced whole with its snapshot, dropping any entries a test appended.
        listsSeed.forEach((name, seed) -> store.db.add(name, seed));
    }

    @Test
    public void aCashoutToANewlyAddedBeneficiaryLeavesTheWalletAndShowsInItsHistory() throws Exception {
        // Completed KYC plus cashout rights is the combination that makes the cashout button open
        // the cashout screen with beneficiaries and add-beneficiary, rather than KYC or the manual
        // transfer form.
        asha.addProperty("kycStatus", "completed");
        asha.addProperty("cashoutAllowed", true);
        AppDriver app = AppDriver.startLoggedIn(1);
        CashoutActivity cashout = cashout(app);
        assertTrue(app.visibleTexts().containsAll(List.of("You have $ 48.50", "Asha Rao", "Acc No. ********9012 - IMPS")));

        AppDriver.tap(cashout.binding.layAddBeneficiary);
        assertTrue(app.settle(1000, 10000));
        assertEquals(GameWebviewActivity.class, app.follow().current.getClass());
        String url = app.current.getIntent().getStringExtra("gameUrl");
        OkHttpClient http = new OkHttpClient();
        String html = http.newCall(new Request.Builder().url(url).build()).execute().body().string();
        // Takes the token from the web page's URL: for a URL ending in "/abc123.html" it keeps the
        // part after the last slash and drops the five characters of ".html", giving "abc123".
        String token = url.substring(url.lastIndexOf('/') + 1, url.length() - ".html".length());
        assertTrue(html.contains("saveBeneficiary") && html.contains(token));
        // The page's Save button, as the web view would send it.
        String save = "{\"query\":\"mutation saveBeneficiary{ saveBeneficiary{ status } }\",\"variables\":{\"data\":{\"token\":\""
                + token + "\",\"name\":\"Asha UPI\",\"default_payout_method_type\":\"in_upi\",\"account_number\":\"\",\"ifsc\":\"\",\"vpa\":\"asha@upi\"}}}";
        // Posts the same GraphQL mutation the page's button would, straight to the backend,
        // carrying the page's token.
        http.newCall(new Request.Builder().url(HostApplication.backend.baseUrl())
                .post(RequestBody.create(save, MediaType.get("application/json"))).build()).execute().close();
        app.current.finish();
        app.back();
        // The web view is gone and the cashout screen is back, so its resume is called by hand to
        // let it reload its beneficiaries.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(cashout);
        app.settle(1000, 10000);
        assertTrue(app.visibleTexts().containsAll(List.of("Asha Rao", "Asha UPI", "asha@upi - UPI")));

        // Row 1 is expected to be the UPI beneficiary just added, after Asha's existing bank
        // account in row 0.
        AppDriver.tap(cashout.binding.rvBankAcc.getChildAt(1));
        cashout.binding.etAmount.setText("15");
        AppDriver.tap(cashout.binding.btnSubmit);
        app.settle(1000, 10000);
        assertTrue(cashout.isFinishing());
        assertEquals("Your cashout request has been placed", ShadowToast.getTextOfLatestToast());
        // 48.50 held minus the 15 withdrawn leaves 33.50.
        assertEquals(33.5, asha.get("cash").getAsDouble(), 0.001);
        app.launch(TransactionHistoryActivity.class).settle(2000, 10000);
        assertTrue(app.visibleTexts().containsAll(List.of("$33.50", "-$15.00")));
    }

    @Test
    public void anAmountAboveTheCashHeldBelowTheMinimumOrALonePointIsRefusedBeforeAnyRequest() {
        asha.addProperty("kycStatus", "completed");
        asha.addProperty("cashoutAllowed", true);
        AppDriver app = AppDriver.startLoggedIn(1);
        CashoutActivity cashout = cashout(app);
        AppDriver.tap(cashout.binding.rvBankAcc.getChildAt(0));

        // 60 is more than the 48.50 held, so it fails the valid-amount check.
        cashout.binding.etAmount.setText("60");
        AppDriver.tap(cashout.binding.btnSubmit);
        assertEquals("Please enter a valid amount", cashout.binding.etAmount.getError().toString());
        // 5 is under the $10 minimum, so a different error is shown.
        cashout.binding.etAmount.setText("5");
        AppDriver.tap(cashout.binding.btnSubmit);
        assertTrue(cashout.binding.etAmount.getError().toString().startsWith("You cannot withdraw less than $10"));
        // A lone point is not a number, so the conversion line stays empty and the field counts as
        // having no amount.
        cashout.binding.etAmount.setText(".");
        assertEquals("", cashout.binding.tvConvert.getText().toString());
        AppDriver.tap(cashout.binding.btnSubmit);
        assertEquals("Please enter an amount", cashout.binding.etAmount.getError().toString());
        // Waiting and then finding the screen still open and the cash still at 48.50 shows none of
        // the three attempts placed a request.
        app.settle(1000, 5000);
        assertFalse(cashout.isFinishing());
        assertEquals(48.5, asha.get("cash").getAsDouble(), 0.001);
    }

    @Test
    public void aUserWithoutCashoutRightsAsksForAManualTransfer() {
        asha.addProperty("kycStatus", "completed");
        // Without cashout rights the add-beneficiary row is hidden and the same screen places a
        // manual transfer, which is stored as a pending order: 48.50 minus 12 leaves 36.50.
        asha.addProperty("cashoutAllowed", false);
        AppDriver app = AppDriver.startLoggedIn(1);
        CashoutActivity transfer = cashout(app);
        assertEquals(View.GONE, transfer.binding.layAddBeneficiary.getVisibility());
        transfer.binding.etAmount.setText("12");
        AppDriver.tap(transfer.binding.btnSubmit);
        app.settle(1000, 10000);
        assertTrue(transfer.isFinishing());
        assertEquals("Your transfer request has been placed", ShadowToast.getTextOfLatestToast());
        assertEquals(36.5, asha.get("cash").getAsDouble(), 0.001);
        JsonObject order = store.find("orders", "paymentType", "manualCashout");
        assertEquals("pending", order.get("status").getAsString());
    }

    @Test
    public void kycNeedsTheBackOfADocumentThatHasOneThenUploadsAndTurnsPending() throws Exception {
        // Incomplete KYC makes the wallet's cashout button open the KYC screen instead of cashout.
        leo.addProperty("kycStatus", "incomplete");
        leo.addProperty("cashoutAllowed", true);
        // Camera and storage are granted up front so picking an image does not stop at a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver app = AppDriver.startLoggedIn(2);
        app.launch(TransactionHistoryActivity.class).settle(2000, 10000);
        AppDriver.tap(((TransactionHistoryActivity) app.current).binding.btnCashout);
        assertTrue(app.settle(1000, 10000));
        KycActivity kyc = (KycActivity) app.follow().current;
        app.settle(1000, 10000);
        assertEquals(3, kyc.binding.spnIdType.getCount());
        // The third ID type is one that has a back side, so the back document's picker appears.
        kyc.binding.spnIdType.setSelection(2);
        app.settle(500, 5000);
        assertEquals(View.VISIBLE, kyc.binding.layBackDoc.getVisibility());

        pick(kyc, kyc.binding.imgDoc1, "front.png");
        pick(kyc, kyc.binding.imgSelfie, "selfie.png");
        AppDriver.tap(kyc.binding.btnSubmit);
        // With the back still missing the form is refused and the screen stays open.
        assertEquals("All fields are mandatory", ShadowToast.getTextOfLatestToast());
        assertFalse(kyc.isFinishing());

        pick(kyc, kyc.binding.imgDoc2, "back.png");
        // Picking the back takes a user longer than the app's double-click window.
        Thread.sleep(Utils.DOUBLE_CLICK_TIME_DELTA);
        AppDriver.tap(kyc.binding.btnSubmit);
        app.settle(1000, 10000);
        assertTrue(kyc.isFinishing());
        assertEquals("pending", leo.get("kycStatus").getAsString());
        // Each upload is stored under user 2's KYC folder, named by its field and the picked
        // file's name.
        assertTrue(store.objects.keySet().containsAll(List.of("/media/kyc/2/attachments-selfie.png",
                "/media/kyc/2/frontImg-front.png", "/media/kyc/2/backImg-back.png")));
        // Nothing was stored under user 1's folder.
        assertNull(store.objects.get("/media/kyc/1/frontImg-front.png"));
    }

    /** The wallet's cashout button, then the cashout screen it opens. */
    private static CashoutActivity cashout(AppDriver app) {
        app.launch(TransactionHistoryActivity.class).settle(2000, 10000);
        AppDriver.tap(((TransactionHistoryActivity) app.current).binding.btnCashout);
        // settle must report true here before follow() moves the driver to the screen the button
        // started.
        assertTrue(app.settle(1000, 10000));
        app.follow().settle(1000, 10000);
        return (CashoutActivity) app.current;
    }

    /** Taps a document's image, picks the gallery, and hands back a picture as the image picker does. */
    private static void pick(KycActivity kyc, View image, String name) throws Exception {
        AppDriver.tap(image);
        // Runs the tap's queued work so the source dialog is showing before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Item 1 of the dialog is the gallery choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the picker's start from the for-result queue so its result can be delivered to it.
        IntentForResult toPicker = shadowOf(kyc).getNextStartedActivityForResult();
        // The same start is also taken from the plain started-activity queue so it is not left
        // there for a later follow().
        shadowOf(kyc).getNextStartedActivity();
        File file = new File(kyc.getCacheDir(), name);
        // A real image is written to the cache so the app can read the file it is handed.
        Files.write(file.toPath(), Media.bytes("photo.png"));
        // Delivers RESULT_OK with the file's Uri under the "path" extra, which is the form the
        // image picker's result takes here.
        shadowOf(kyc).receiveResult(toPicker.intent, Activity.RESULT_OK, new Intent().putExtra("path", Uri.fromFile(file)));
    }
}
