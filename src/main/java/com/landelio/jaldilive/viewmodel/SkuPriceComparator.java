/*
 * Comparator that sorts store details by their price in micros, lowest first, as used for the coin
 * screen grid.
 */
package com.landelio.jaldilive.viewmodel;

import com.android.billingclient.api.SkuDetails;

import java.util.Comparator;

public class SkuPriceComparator implements Comparator <SkuDetails>{
    // Orders by price in micros, cheapest first
    @Override
    public int compare(SkuDetails first, SkuDetails second) {
        // Long.compare avoids overflow from subtracting longs. For example, 990000 sorts before
        // 1990000, and equal prices return 0.
        return Long.compare(first.getPriceAmountMicros(),second.getPriceAmountMicros());
    }
}
