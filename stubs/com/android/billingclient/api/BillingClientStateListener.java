/*
 * Stand-in for com.android.billingclient.api.BillingClientStateListener (Google Play Billing
 * needs the Play Store app and its service, which cannot be had here). Only what BillingManager
 * and MainActivity call: the end of setup and a lost connection.
 * See BillingClient for how the stand-in answers (unpaid) and how a test may answer otherwise.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
