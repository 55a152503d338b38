/*
 * Stand-in for com.android.billingclient.api.AcknowledgePurchaseParams (Google Play Billing needs
 * the Play Store app and its service, which cannot be had here). Only what BillingManager and
 * MainActivity call: newBuilder().setPurchaseToken(token).build().
 * See BillingClient for how the stand-in answers (unpaid) and how a test may answer otherwise.
 */
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {

    private final String purchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        private Builder() {
        }

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
