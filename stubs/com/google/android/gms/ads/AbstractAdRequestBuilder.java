// Stand-in for Google Mobile Ads' AbstractAdRequestBuilder.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * The stub's build() drops every stored value, while the SDK's request carries them.
 */
public abstract class AbstractAdRequestBuilder<T extends AbstractAdRequestBuilder<T>> {
    protected String requestAgent;
    protected String adString;
    protected final Map<String, Bundle> networkExtras = new HashMap<>();

    public T setRequestAgent(String requestAgent) {
        this.requestAgent = requestAgent;
        return self();
    }

    public T addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
        networkExtras.put(adapterClass.getName(), extras);
        return self();
    }

    public T setAdString(String adString) {
        this.adString = adString;
        return self();
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
