// Stand-in for the TaurusX bidding token listener.
package com.taurusx.tax.api;

public interface OnTaurusXTokenListener {
    void getToken(String token);
}
