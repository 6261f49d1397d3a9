/*
 * Drives the coin-purchase screen for user 6 under Robolectric, against the in-process backend
 * store. Each test first calls open(), which reaches the screen from Home and stores the AppDriver
 * in the app field that the test then settles on. The fields copy user 6's JSON and the orders
 * list when the test instance is built. restore() writes those copies back, so the coins credited
 * and the orders made in one test do not reach the next.
 */
package com.landelio.jaldilive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.landelio.jaldilive.view.activity.PurchaseCoinActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Buying coin packages from Home's coins button: no store answers in the host, so no package
 * is offered; a store that took the payment (test code only) gets the package's coins credited once.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinPurchaseTest {

    /**
     * This is the live user object held by the store, not a copy, so coin credits made by the app
     * show up in it directly.
     */
    private final JsonObject rafi = HostApplication.backend.store.user(6);
    /**
     * JUnit builds a new instance for each test, so this copy is taken again before every test
     * runs.
     */
    private final JsonObject rafiSeed = rafi.deepCopy();
    private final JsonArray ordersSeed = HostApplication.backend.store.list("orders").deepCopy();

    @After
    public void restore() {
        // Re-adds each seeded key onto the same live object, so the store keeps its reference and
        // gets the seeded values back.
        rafiSeed.entrySet().forEach(e -> rafi.add(e.getKey(), e.getValue()));
        // Puts the orders collection back to the copy taken before the test.
        HostApplication.backend.store.db.add("orders", ordersSeed);
    }

    @Test
    public void withoutAStoreNoPackageIsOfferedAndNoOrderIsMade() {
        PurchaseCoinActivity coins = open();
        assertEquals("120", coins.activityBinding.tvUserCoins.getText().toString());
        // With no store answering, the package list never gets an adapter.
        assertNull(coins.activityBinding.rvPackages.getAdapter());
        // The order count must still equal the snapshot's size, so opening the screen wrote no
        // order.
        assertEquals(ordersSeed.size(), HostApplication.backend.store.list("orders").size());
    }

    @Test
    public void aPackagePaidInTheStoreCreditsItsCoinsOnce() {
        PurchaseCoinActivity coins = open();
        WatchLiveTest.PaidStore paid = new WatchLiveTest.PaidStore(coins.viewModel);
        // Sets the view model's billingClient field by reflection, so package queries and the
        // purchase go to PaidStore; the packages are then queried again through it.
        ReflectionHelpers.setField(coins.viewModel, "billingClient", paid);
        coins.viewModel.getPackagesDetails(coins);
        app.settle(1000, 10000);

        // Taps the first package. The balance goes from 120 to 220, so that package carries 100
        // coins.
        AppDriver.tap(coins.activityBinding.rvPackages.findViewHolderForAdapterPosition(0).itemView);
        app.settle(1000, 10000);
        assertEquals(220, rafi.get("coins").getAsInt());
        assertEquals("220", coins.activityBinding.tvUserCoins.getText().toString());

        // The store hands the same purchase over again: the order is paid already.
        paid.deliver();
        app.settle(1000, 10000);
        // The repeated delivery is refused with this toast, and the balance stays at 220.
        assertEquals("This order has already been paid", ShadowToast.getTextOfLatestToast());
        assertEquals(220, rafi.get("coins").getAsInt());
    }

    /**
     * Set by open(), which each test calls before it settles or reads the driver.
     */
    private AppDriver app;

    /** Home's coins button, for rafi_plays (120 coins). */
    private PurchaseCoinActivity open() {
        // Logs in as user 6, the user held in the rafi field.
        app = AppDriver.startLoggedIn(6);
        AppDriver.tap(app.current.findViewById(R.id.ll_coins));
        assertTrue(app.settle(1000, 10000));
        // follow() moves the driver onto the activity that the tap started, and open() returns
        // that activity.
        app.follow().settle(2000, 10000);
        return (PurchaseCoinActivity) app.current;
    }
}
