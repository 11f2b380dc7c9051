// Stand-in for Google Play Billing's SkuDetails: the product that a billing flow is for.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }
}
