/*
 * Stand-in for com.android.billingclient.api.AcknowledgePurchaseResponseListener (Google Play
 * Billing needs the Play Store app and its service, which cannot be had here). Only what
 * BillingManager and MainActivity call: the answer to acknowledgePurchase.
 * See BillingClient for how the stand-in answers (unpaid) and how a test may answer otherwise.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
