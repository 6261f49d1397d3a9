/*
 * Orders SkuDetails by price in micros, ascending, so that sorting a list puts the cheapest
 * product first.
 */
package com.landelio.jaldilive.viewmodel;

import com.android.billingclient.api.SkuDetails;

import java.util.Comparator;

public class PriceComparator implements Comparator<SkuDetails>
{
    public PriceComparator(SkuDetailsListener skuDetailsListener) {

    }

    @Override
    public int compare(SkuDetails sk1, SkuDetails sk2)
    {
        // Long.compare avoids the overflow that subtracting two long amounts could cause; for
        // example, 990000 micros sorts before 1990000.
        return Long.compare(sk1.getPriceAmountMicros(), sk2.getPriceAmountMicros());
    }
}
