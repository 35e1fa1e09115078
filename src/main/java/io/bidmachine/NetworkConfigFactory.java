/*
 * Turns a network's JSON description into a NetworkConfig. parseNetworkConfig reads the network
 * name and calls createNetworkConfig, which looks up that network's asset info, from the cache or
 * else the bundled "<name>.bmnetwork" asset. It then constructs the named class by reflection,
 * passing the remaining JSON fields as a map. Each ad unit's fields are then attached as a
 * mediation config for its format. Failures are logged and return null rather than throwing.
 */
package io.bidmachine;

import android.content.Context;
import android.content.res.AssetManager;

import java.lang.reflect.Constructor;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import common.Logger2;
import common.ViewHandler;

public abstract class NetworkConfigFactory {

    /**
     * Keys stripped from the maps handed to network configs, at both the network level and the ad
     * unit level.
     */
    public static final String[] REQUIRED_KEYS = {"network", "format", "ad_units"};

    public static NetworkConfig createNetworkConfig(Context context,
                                                    String s,
                                                    Map<String, ?> map) {
        NetworkAssetInfo networkInfo;
        if (NetworkInfoLoader.CACHE.containsKey(s)) {
            networkInfo = NetworkInfoLoader.CACHE.get(s);
        } else {
            try {
                AssetManager assets = context.getAssets();
                // loadNetworkInfo caches under the name inside the descriptor, so only a
                // descriptor whose name equals s lets later calls hit the cache.
                networkInfo = assets != null ? NetworkInfoLoader.loadNetworkInfo(assets, s + ".bmnetwork") : null;
            } catch (Exception ignored) {
                networkInfo = null;
            }
        }
        if (networkInfo == null) {
            return null;
        }
        try {
            // The class must have a public constructor taking a single Map; it is resolved before
            // any keys are removed from the caller's map.
            Constructor<?> constructor = Class.forName(networkInfo.classpath).getConstructor(Map.class);
            if (map != null) {
                try {
                    for (String key : REQUIRED_KEYS) {
                        // Keys are removed from the caller's map itself; a map that rejects
                        // removal throws, which is ignored, and the map is passed on unchanged.
                        map.remove(key);
                    }
                } catch (Exception ignored) {
                }
            }
            return (NetworkConfig) constructor.newInstance(new Object[] {map});
        } catch (Throwable th) {
            Logger2.log(new NetworkNameLogMessage(s, 10));
            Logger2.logError(th);
            return null;
        }
    }

    public static NetworkConfig parseNetworkConfig(Context context, JSONObject json) {
        if (context == null) {
            return null;
        }
        String network = null;
        try {
            network = json.getString("network");
            // With no asset info or no constructible class, parsing stops here with null before
            // any ad units are read.
            NetworkConfig networkConfig = createNetworkConfig(context, network, ViewHandler.toMap(json));
            if (networkConfig == null) {
                return null;
            }
            JSONArray adUnits = json.getJSONArray("ad_units");
            for (int i = 0; i < adUnits.length(); i++) {
                JSONObject adUnit = adUnits.getJSONObject(i);
                AdFormat format = AdFormat.byRemoteName(adUnit.getString("format"));
                // An unknown format name is logged and only that ad unit is skipped; the remaining
                // units still apply.
                if (format == null) {
                    Logger2.log(new NetworkNameLogMessage(network, 8));
                } else {
                    Map<String, Object> mediationConfig = ViewHandler.toMap(adUnit);
                    try {
                        for (String key : REQUIRED_KEYS) {
                            mediationConfig.remove(key);
                        }
                    } catch (Exception ignored) {
                    }
                    networkConfig.withMediationConfig(format, mediationConfig);
                }
            }
            Logger2.log(new NetworkObjectLogMessage(networkConfig, 2));
            return networkConfig;
        } catch (Throwable th) {
            // network is still null here if the failure happened while reading the name itself.
            Logger2.log(new NetworkNameLogMessage(network, 9));
            Logger2.logError(th);
            return null;
        }
    }
}
