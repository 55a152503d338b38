/*
 * Stand-in for com.android.billingclient.api.SkuDetailsResponseListener (Google Play Billing
 * needs the Play Store app and its service, which cannot be had here). Only what BillingManager
 * and MainActivity call: the answer to querySkuDetailsAsync; BillingManager allows a null list.
 * See BillingClient for how the stand-in answers (unpaid) and how a test may answer otherwise.
 */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
