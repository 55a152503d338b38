/*
 * Stand-in for com.android.billingclient.api.BillingFlowParams (Google Play Billing needs the
 * Play Store app and its service, which cannot be had here). Only what BillingManager and
 * MainActivity call: newBuilder().setSkuDetails(sku).build().
 * See BillingClient for how the stand-in answers (unpaid) and how a test may answer otherwise.
 */
package com.android.billingclient.api;

public final class BillingFlowParams {

    private final SkuDetails skuDetails;

    private BillingFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    /** The product the purchase flow is for. */
    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private SkuDetails skuDetails;

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(skuDetails);
        }
    }
}
