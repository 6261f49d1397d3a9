/*
 * Lists store coin packages as rows, each showing a coin count taken from the product id and the
 * store's formatted price. The adapter is built with one of three view models. A tap on a row
 * starts payment for that package through whichever view model was supplied, then logs a UI click
 * event with the signed-in user's details. The other two view-model fields stay null, and the
 * click handler relies on that to pick its target.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.JaldiLiveApplication;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.viewmodel.PurchaseCoinsViewModel;
import com.landelio.jaldilive.viewmodel.PvpWatchLiveViewModel;
import com.landelio.jaldilive.viewmodel.WatchLiveStreamViewModel;

import java.util.ArrayList;

public class PurchaseCoinsAdapter extends RecyclerView.Adapter<PurchaseCoinsAdapter.PurchaseCoinsViewHolder> {

    public Context context;
    public LayoutInflater mInflater;
    /**
     * Exactly one of the three view-model fields is set, by the constructor that was used; the
     * other two keep their null default.
     */
    public PurchaseCoinsViewModel purchaseCoinsViewModel = null;
    public ArrayList<SkuDetails> skuLists;
    public WatchLiveStreamViewModel streamViewModel = null;
    public PvpWatchLiveViewModel pvpWatchLiveViewModel = null;

    public PurchaseCoinsAdapter(Context context, PurchaseCoinsViewModel purchaseCoinsViewModel, ArrayList<SkuDetails> skuLists) {
        // The inflater comes from the given context and is reused by onCreateViewHolder for every
        // row.
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.purchaseCoinsViewModel = purchaseCoinsViewModel;
        this.skuLists = skuLists;
    }

    public PurchaseCoinsAdapter(Context context, WatchLiveStreamViewModel streamViewModel, ArrayList<SkuDetails> skuLists) {
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.streamViewModel = streamViewModel;
        this.skuLists = skuLists;
    }

    public PurchaseCoinsAdapter(Context context, PvpWatchLiveViewModel pvpWatchLiveViewModel, ArrayList<SkuDetails> skuLists) {
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.pvpWatchLiveViewModel = pvpWatchLiveViewModel;
        this.skuLists = skuLists;
    }

    @Override
    public int getItemCount() {
        // skuLists must be non-null; its size is the row count.
        return skuLists.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PurchaseCoinsAdapter.PurchaseCoinsViewHolder holder, int position) {
        // Shows the text after the last '.' in getSku(), so "a.b.100" shows "100". A value with no dot
        // shows whole, because lastIndexOf returns -1 and +1 makes the start 0.
        holder.tvCoins.setText(skuLists.get(position).getSku().substring(skuLists.get(position).getSku().lastIndexOf(".") + 1));
        // The price text is the store's formatted price.
        holder.tvPrice.setText(skuLists.get(position).getPrice());

        // position is captured at bind time and selects which SkuDetails is paid for when the row
        // is tapped. Check order is purchaseCoinsViewModel first, then the PvP model, otherwise
        // streamViewModel.
        holder.lnrParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The payment goes to whichever view model the adapter was built with.
                if (purchaseCoinsViewModel != null)
                    purchaseCoinsViewModel.prePayment(skuLists.get(position));
                else if (pvpWatchLiveViewModel != null)
                    pvpWatchLiveViewModel.prePayment(skuLists.get(position));
                else
                    streamViewModel.prePayment(skuLists.get(position));

                // Tracking runs only after payment has been started, and any exception from it,
                // such as a NullPointerException when no user details are cached, is swallowed so
                // the tap still completes.
                try {
                    JaldiLiveApplication.getEventTracking().UiClicked(SingletonUserInfo.getInstance().getUserDetails().id, "in App Package",
                            SingletonUserInfo.getInstance().getUserDetails().country, SingletonUserInfo.getInstance().getUserDetails().mobile, SingletonUserInfo.getInstance().getUserDetails().gender);
                } catch (Exception e) {
                }

            }
        });
    }

    @NonNull
    @Override
    public PurchaseCoinsAdapter.PurchaseCoinsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View view = mInflater.inflate(R.layout.item_purchase_coins, parent, false);
        return new PurchaseCoinsAdapter.PurchaseCoinsViewHolder(view);
    }


    /**
     * Caches the row's coin and price labels and the clickable container that carries the payment
     * listener.
     */
    public class PurchaseCoinsViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lnrParent;
        public TextView tvCoins, tvPrice;

        public PurchaseCoinsViewHolder(@NonNull View itemView) {
            super(itemView);

            tvCoins = itemView.findViewById(R.id.tv_coins);
            tvPrice = itemView.findViewById(R.id.tv_price);
            lnrParent = itemView.findViewById(R.id.lnr_parent);
        }
    }
}
