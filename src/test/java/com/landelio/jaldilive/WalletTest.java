/*
 * Drives the wallet screen end to end under Robolectric against an in-process backend whose JSON
 * store the tests edit directly. Each test logs in through AppDriver and reaches
 * TransactionHistoryActivity in one of two ways: it taps Home's cash button, or it writes a KYC
 * state onto user 2 and launches the screen. It then checks the visible texts, the view model's
 * month groups, or the intent the cashout button starts. The user record and the cashout feature
 * flag are shared static state. The fields snapshot both when the test instance is built, and the
 * @After hook writes the snapshots back.
 */
package com.landelio.jaldilive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.model.TransactionDataModel.SuccessBean.DataBean.TransactionsDataBean;
import com.landelio.jaldilive.view.activity.CashoutActivity;
import com.landelio.jaldilive.view.activity.GameWebviewActivity;
import com.landelio.jaldilive.view.activity.KycActivity;
import com.landelio.jaldilive.view.activity.TransactionHistoryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The wallet: the cash balance and transactions, and its cashout button, the door to KYC
 * and cashout.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Kept as the object restore() writes back into, the same record that wallet() edits through
     * store.user(2).
     */
    private final JsonObject leo = HostApplication.backend.store.user(2);
    /**
     * JUnit 4 builds a new instance for each test method, so this snapshot is taken fresh before
     * every test.
     */
    private final JsonObject leoSeed = leo.deepCopy();
    private final JsonObject cashoutFlag = HostApplication.backend.store.db.getAsJsonObject("featureFlags").getAsJsonObject("cashout");
    private final JsonObject cashoutSeed = cashoutFlag.deepCopy();

    @After
    public void restore() {
        // JsonObject.add replaces the value of a key already present, so each seeded field returns
        // to its seed value; keys absent from the seed are left as they are.
        leoSeed.entrySet().forEach(e -> leo.add(e.getKey(), e.getValue()));
        // Same for the flag, putting back the seed's status and url after the flag test changes
        // them.
        cashoutSeed.entrySet().forEach(e -> cashoutFlag.add(e.getKey(), e.getValue()));
    }

    @Test
    public void cashOnHomeShowsTheBalanceAndTheTransactionsByMonth() {
        // User 1 here, unlike the other tests, which use user 2, the record wallet() rewrites.
        AppDriver app = AppDriver.startLoggedIn(1);
        AppDriver.tap(app.current.findViewById(R.id.ll_cash));
        // The result of settle is asserted before follow(), which makes app.current the screen
        // that the tap started.
        assertTrue(app.settle(2000, 10000));
        app.follow().settle(2000, 10000);

        assertEquals(TransactionHistoryActivity.class, app.current.getClass());
        // Balance, a title and signed amounts from user 1's transactions, as the screen formats
        // them.
        assertTrue(app.visibleTexts().containsAll(List.of("$48.50", "Live Stream", "+$12.80", "Cashout", "-$20.00")));
        // Newest first, by month; the last entry stands for the row that loads more.
        List<TransactionsDataBean> months = ((TransactionHistoryActivity) app.current).viewModel.listData;
        // Index 0 is the newest month, and its single transaction is checked by its action.
        assertEquals("May 2024", months.get(0).monthYear);
        assertEquals(List.of("instantPayout"), months.get(0).transactions.stream().map(t -> t.action).toList());
        assertEquals("April 2024", months.get(1).monthYear);
        assertEquals(List.of("cashout", "callsPayout"), months.get(1).transactions.stream().map(t -> t.action).toList());
        // A null element after the two months is the placeholder for the load-more row.
        assertNull(months.get(2));
    }

    @Test
    public void cashoutOpensKycUntilItIsCompletedThenCashoutOrAManualTransfer() {
        AppDriver app = AppDriver.startLoggedIn(2);

        // With pending KYC and cashout allowed, the no-data layout shows and the button is
        // INVISIBLE, which keeps its space, rather than GONE.
        TransactionHistoryActivity wallet = wallet(app, "pending", true);
        assertEquals(View.VISIBLE, wallet.binding.layNoData.getRoot().getVisibility());
        assertEquals(View.INVISIBLE, wallet.binding.btnCashout.getVisibility());

        wallet = wallet(app, "incomplete", true);
        assertEquals("Complete KYC", wallet.binding.btnCashout.getText().toString());
        // tap() returns the intent the wallet tried to start; here its target is the KYC screen.
        assertEquals(KycActivity.class.getName(), tap(wallet).getComponent().getClassName());

        wallet = wallet(app, "completed", true);
        assertEquals("Cashout", wallet.binding.btnCashout.getText().toString());
        Intent cashout = tap(wallet);
        assertEquals(CashoutActivity.class.getName(), cashout.getComponent().getClassName());
        // The default is false, so this passes whether the extra is absent or explicitly false.
        assertFalse(cashout.getBooleanExtra("viaTransfer", false));

        // With completed KYC but cashout not allowed, the same cashout screen is opened, now
        // labelled Via transfer and carrying viaTransfer=true.
        wallet = wallet(app, "completed", false);
        assertEquals("Via transfer", wallet.binding.btnCashout.getText().toString());
        Intent transfer = tap(wallet);
        assertEquals(CashoutActivity.class.getName(), transfer.getComponent().getClassName());
        assertTrue(transfer.getBooleanExtra("viaTransfer", false));
    }

    @Test
    public void withTheCashoutFlagOnCashoutOpensTheCashoutPage() {
        // Set before startLoggedIn so the store already holds the flag when the app starts;
        // restore() puts the seed's values back.
        cashoutFlag.addProperty("status", true);
        cashoutFlag.addProperty("url", HostApplication.backend.root() + "cashout");
        AppDriver app = AppDriver.startLoggedIn(2);

        // Even with KYC pending the button is visible, and it opens a web page at the flag's url,
        // passed as gameUrl, instead of KYC.
        TransactionHistoryActivity wallet = wallet(app, "pending", true);
        assertEquals(View.VISIBLE, wallet.binding.btnCashout.getVisibility());
        Intent page = tap(wallet);
        assertEquals(GameWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(HostApplication.backend.root() + "cashout", page.getStringExtra("gameUrl"));
    }

    /** Opens the wallet, as Home's cash button does, for leo_beats with that KYC state. */
    private static TransactionHistoryActivity wallet(AppDriver app, String kycStatus, boolean cashoutAllowed) {
        // Written straight into the store, so the screen launched next reads the new KYC state.
        JsonObject leo = HostApplication.backend.store.user(2);
        leo.addProperty("kycStatus", kycStatus);
        leo.addProperty("cashoutAllowed", cashoutAllowed);
        // Each call launches a new wallet instance, so assertions after a later call see only that
        // call's state.
        app.launch(TransactionHistoryActivity.class).settle(2000, 10000);
        return (TransactionHistoryActivity) app.current;
    }

    private static Intent tap(TransactionHistoryActivity wallet) {
        AppDriver.tap(wallet.binding.btnCashout);
        // getNextStartedActivity takes the next recorded intent off the activity's queue, so each
        // tap reads the intent it caused.
        return shadowOf(wallet).getNextStartedActivity();
    }
}
