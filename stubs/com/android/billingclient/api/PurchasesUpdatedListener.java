/*
 * Stand-in for com.android.billingclient.api.PurchasesUpdatedListener (Google Play Billing needs
 * the Play Store app and its service, which cannot be had here). Only what BillingManager and
 * MainActivity call: the end of a purchase flow; purchases may be null.
 * See BillingClient for how the stand-in answers (unpaid) and how a test may answer otherwise.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    /** purchases is null when the flow ended without a purchase. */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
