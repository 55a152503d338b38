/*
 * Stand-in for com.android.billingclient.api.PurchasesResponseListener (Google Play Billing needs
 * the Play Store app and its service, which cannot be had here). Only what BillingManager and
 * MainActivity call: the answer to queryPurchasesAsync; the list is never null.
 * See BillingClient for how the stand-in answers (unpaid) and how a test may answer otherwise.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {

    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
