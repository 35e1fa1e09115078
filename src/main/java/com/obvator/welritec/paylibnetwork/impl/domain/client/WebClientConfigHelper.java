package com.obvator.welritec.paylibnetwork.impl.domain.client;

import com.obvator.welritec.paylibnetwork.api.domain.client.WebClientConfig;

import java.util.Map;

public abstract class WebClientConfigHelper {
    // Reads the "disableSsl" flag from the config's extra params; absent means false
    public static final boolean isSslDisabled(WebClientConfig config) {
        Map<String, String> params = config.getExtraParams();
        String disableSsl = null;

        if (params != null) {
            disableSsl = params.get("disableSsl");
        }

        return disableSsl != null ? Boolean.parseBoolean(disableSsl) : false;
    }
}
