// Stand-in for the RuStore paylib SDK entry object.
package com.obvator.welritec.paylibsdk.client;

public final class WelritecSdk {
    public purchase.PurchasesInteractor purchasesInteractor() {
        return new purchase.PurchasesInteractor();
    }

    public Object welritecNativeRouter() {
        return null;
    }
}
