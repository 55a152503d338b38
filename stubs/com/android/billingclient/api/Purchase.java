/*
 * Stand-in for com.android.billingclient.api.Purchase (Google Play Billing needs the Play Store
 * app and its service, which cannot be had here). Only what BillingManager and MainActivity call:
 * purchaseState, isAcknowledged, purchaseToken and PurchaseState.PURCHASED.
 * See BillingClient for how the stand-in answers (unpaid) and how a test may answer otherwise.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A purchase held by the user. The stand-in's default store owns none; only a test's
 * BillingClient.Store creates one.
 */
public final class Purchase {

    /** The values getPurchaseState returns. */
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private final List<String> skus;
    private final String purchaseToken;
    private final int purchaseState;
    private final boolean acknowledged;

    public Purchase(List<String> skus, String purchaseToken, int purchaseState, boolean acknowledged) {
        this.skus = skus == null
                ? Collections.<String>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(skus));
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    /** The product ids bought. */
    public List<String> getSkus() {
        return skus;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    @Override
    public String toString() {
        return "Purchase{skus=" + skus + ", purchaseToken=" + purchaseToken
                + ", purchaseState=" + purchaseState + ", acknowledged=" + acknowledged + "}";
    }
}
