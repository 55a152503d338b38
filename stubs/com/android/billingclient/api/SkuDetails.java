/*
 * Stand-in for com.android.billingclient.api.SkuDetails (Google Play Billing needs the Play Store
 * app and its service, which cannot be had here). Only what BillingManager and MainActivity call:
 * price (shown in the licence alert); the product id and type identify it.
 * See BillingClient for how the stand-in answers (unpaid) and how a test may answer otherwise.
 */
package com.android.billingclient.api;

/**
 * A product offered for sale. The stand-in's default store offers none; only a test's
 * BillingClient.Store creates one.
 */
public final class SkuDetails {

    private final String sku;
    private final String type;
    private final String price;

    public SkuDetails(String sku, String type, String price) {
        this.sku = sku;
        this.type = type;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    /** The formatted price, e.g. "$1.99". */
    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "SkuDetails{sku=" + sku + ", type=" + type + ", price=" + price + "}";
    }
}
