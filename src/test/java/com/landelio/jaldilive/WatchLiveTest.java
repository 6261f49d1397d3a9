package com.landelio.jaldilive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.gson.JsonObject;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.view.activity.WatchLiveStreamActivity;
import com.landelio.jaldilive.view.adapter.WatchLiveStreamAdapter;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Watching a live stream as a viewer (E1–E9): gifts, coins bought in the stream, follow, top
 * gifters, reports, share and PvP.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchLiveTest {

    private final backend.Store store = HostApplication.backend.store;
    private final JsonObject seed = store.db.deepCopy();

    @After
    public void restore() {
        new ArrayList<>(store.db.keySet()).forEach(store.db::remove);
        seed.entrySet().forEach(e -> store.db.add(e.getKey(), e.getValue()));
    }

    /** The app started for the user, then the first Discover card (asha_sings, ls1001) tapped. */
    static AppDriver watch(int userId) {
        AppDriver app = AppDriver.startLoggedIn(userId);
        app.current.findViewById(R.id.nav_discover).performClick();
        app.settle(2000, 10000);
        RecyclerView list = app.current.findViewById(R.id.rv_DiscoverList);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card).performClick();
        app.run();
        assertEquals(WatchLiveStreamActivity.class, app.current.getClass());
        return app;
    }

    static WatchLiveStreamAdapter.ViewHolder holder(AppDriver app) {
        return ((WatchLiveStreamActivity) app.current).viewModel.getCurrentViewholder();
    }

    static void tapRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aQuickGiftMovesItsCoinsFromTheViewerToTheStreamer() {
        AppDriver app = watch(5);
        int earned = store.user(1).get("coinsEarned").getAsInt();

        tapRow(holder(app).rvEasyGifts, 0);
        app.settle(1000, 10000);

        assertEquals("Gift sent to asha_sings", ShadowToast.getTextOfLatestToast());
        assertEquals(2695, store.user(5).get("coins").getAsInt());
        assertEquals(earned + 5, store.user(1).get("coinsEarned").getAsInt());
        assertEquals(645, store.find("liveStreams", "_id", "ls1001").get("coinsEarned").getAsInt());
        assertEquals(2695, SingletonUserInfo.getInstance().getUserDetails().coins);
    }

    @Test
    public void aGiftBeyondTheWalletOpensRechargeAndNothingMoves() {
        AppDriver app = watch(6);
        WatchLiveStreamAdapter.ViewHolder holder = holder(app);
        holder.lnrGifts.performClick();
        holder.lnrVip.performClick();
        app.settle(200, 2000);
        tapRow(holder.rvStickersGift, 0);
        dialog().findViewById(R.id.btn_ok).performClick();
        app.settle(1000, 10000);

        assertTrue(app.visibleTexts().contains("Recharge"));
        dialog().findViewById(R.id.btn).performClick();
        assertEquals(View.VISIBLE, ((WatchLiveStreamActivity) app.current).activityBinding.lnrInapp.getVisibility());
        assertEquals(120, store.user(6).get("coins").getAsInt());
        assertEquals(640, store.find("liveStreams", "_id", "ls1001").get("coinsEarned").getAsInt());
    }

    @Test
    public void withoutAStoreTheCoinPanelOffersNoPackageAndNoOrderIsMade() {
        AppDriver app = watch(6);
        holder(app).tvAddCoins.performClick();
        app.settle(500, 5000);

        WatchLiveStreamActivity watch = (WatchLiveStreamActivity) app.current;
        assertEquals(View.VISIBLE, watch.activityBinding.lnrInapp.getVisibility());
        assertTrue(app.visibleTexts().contains("120"));
        assertNull(watch.activityBinding.includeInapp.rvPackages.getAdapter());
        assertEquals(0, store.list("orders").size());
    }

    @Test
    public void aPackagePaidInTheStoreCreditsItsCoinsOnce() {
        AppDriver app = watch(6);
        WatchLiveStreamActivity watch = (WatchLiveStreamActivity) app.current;
        PaidStore paid = new PaidStore(watch.viewModel);
        ReflectionHelpers.setField(watch.viewModel, "billingClient", paid);
        watch.viewModel.getPackagesDetails(watch);
        app.settle(1000, 10000);
        holder(app).tvAddCoins.performClick();

        tapRow(watch.activityBinding.includeInapp.rvPackages, 0);
        app.settle(1000, 10000);
        assertEquals(220, store.user(6).get("coins").getAsInt());
        assertEquals("220", watch.activityBinding.includeInapp.tvCoinsBalance.getText().toString());

        // The store hands the same purchase over again: the order is paid already.
        paid.deliver();
        app.settle(1000, 10000);
        assertEquals("This order has already been paid", ShadowToast.getTextOfLatestToast());
        assertEquals(220, store.user(6).get("coins").getAsInt());
    }

    /**
     * A Play store that has taken the payment (test code only): it knows the queried products,
     * and a billing flow buys the product at once.
     */
    static class PaidStore extends BillingClient {
        private final com.android.billingclient.api.PurchasesUpdatedListener listener;
        private final BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();
        private Purchase purchase;

        PaidStore(com.android.billingclient.api.PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener answer) {
            List<SkuDetails> details = new ArrayList<>();
            try {
                for (String sku : params.getSkusList()) {
                    details.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", "inapp")
                            .put("price", "$" + sku.replaceAll("\\D", "")).put("price_amount_micros", 10000L * Long.parseLong(sku.replaceAll("\\D", "")))
                            .put("price_currency_code", "USD").put("title", sku).toString()));
                }
            } catch (JSONException e) {
                throw new AssertionError(e);
            }
            answer.onSkuDetailsResponse(ok, details);
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            try {
                purchase = new Purchase(new JSONObject().put("orderId", "GPA.0001").put("packageName", activity.getPackageName())
                        .put("productId", params.zzj().get(0).getSku()).put("purchaseTime", System.currentTimeMillis())
                        .put("purchaseState", 0).put("purchaseToken", "token-" + params.zzj().get(0).getSku()).toString(), "signature");
            } catch (JSONException e) {
                throw new AssertionError(e);
            }
            deliver();
            return ok;
        }

        void deliver() {
            listener.onPurchasesUpdated(ok, List.of(purchase));
        }

        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener answer) {
            answer.onConsumeResponse(ok, params.getPurchaseToken());
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public int getConnectionState() {
            return ConnectionState.CONNECTED;
        }

        @Override
        public BillingResult isFeatureSupported(String feature) {
            return ok;
        }

        @Override
        public Purchase.PurchasesResult queryPurchases(String type) {
            return new Purchase.PurchasesResult(ok, new ArrayList<>());
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener answer) {
        }

        @Override
        public void endConnection() {
        }

        @Override
        public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params, PriceChangeConfirmationListener answer) {
        }

        @Override
        public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener answer) {
        }

        @Override
        public void queryPurchasesAsync(String type, PurchasesResponseListener answer) {
        }

        @Override
        public void startConnection(BillingClientStateListener answer) {
        }
    }
}
