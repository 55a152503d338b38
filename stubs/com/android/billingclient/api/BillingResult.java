/*
 * Stand-in for com.android.billingclient.api.BillingResult (Google Play Billing needs the Play
 * Store app and its service, which cannot be had here). Only what BillingManager and MainActivity
 * call: responseCode, debugMessage and toString (BillingManager logs it).
 * See BillingClient for how the stand-in answers (unpaid) and how a test may answer otherwise.
 */
package com.android.billingclient.api;

/** The outcome of a billing call: a BillingClient.BillingResponseCode and a message. */
public final class BillingResult {

    private final int responseCode;
    private final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage == null ? "" : debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    @Override
    public String toString() {
        return "BillingResult{responseCode=" + responseCode + ", debugMessage=" + debugMessage + "}";
    }
}
