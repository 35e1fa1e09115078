// Stand-in for Google Play Billing's BillingResult.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Built from the code here; the library returns a separately stored message.
     */
    public String getDebugMessage() {
        return "Response code " + responseCode;
    }
}
