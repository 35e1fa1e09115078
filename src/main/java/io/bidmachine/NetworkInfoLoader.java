/*
 * Loads network descriptors bundled under bm_networks in the app assets. readAssetText reads a
 * whole asset as UTF-8 text. loadNetworkInfo parses that text as JSON into a NetworkAssetInfo and
 * caches each result in CACHE for NetworkConfigFactory. Every failure yields null instead of an
 * exception.
 */
package io.bidmachine;

import android.content.res.AssetManager;
import android.os.Handler;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import common.Logger2;
import common.ViewHandler;

public abstract class NetworkInfoLoader {

    /**
     * Keyed by the descriptor's name field, not by the asset file name that was passed in.
     */
    public static final ConcurrentHashMap<String, NetworkAssetInfo> CACHE = new ConcurrentHashMap<>();

    public static NetworkAssetInfo loadNetworkInfo(AssetManager assetManager, String str) {
        NetworkAssetInfo networkInfo = null;
        try {
            if (!TextUtils.isEmpty(str)) {
                String readAssetText = readAssetText(assetManager, str);
                if (!TextUtils.isEmpty(readAssetText)) {
                    JSONObject json = new JSONObject(readAssetText);
                    String name = json.optString("name");
                    String version = json.optString("version");
                    String classpath = json.optString("classpath");
                    String sdkVersion = json.optString("sdk_version");
                    // All four fields must be non-empty; a descriptor that lacks any of them
                    // yields null and is not cached.
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(version) && !TextUtils.isEmpty(classpath) && !TextUtils.isEmpty(sdkVersion)) {
                        networkInfo = new NetworkAssetInfo(name, version, classpath, sdkVersion);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        if (networkInfo != null) {
            // A later load with the same name replaces the earlier entry.
            CACHE.put(networkInfo.name, networkInfo);
        }
        return networkInfo;
    }

    public static String readAssetText(AssetManager assetManager, String str) {
        try {
            InputStream open = assetManager.open("bm_networks/" + str);
            Handler handler = ViewHandler.handler;
            ByteArrayOutputStream byteArrayOutputStream = null;
            String text;
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                // Copies in 1024-byte chunks until read returns -1 at end of stream, so an asset
                // of any length is read whole.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = open.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                text = byteArrayOutputStream.toString("UTF-8");
            } catch (Throwable th) {
                // A read failure runs the same flush and close steps as the success path before
                // returning null.
                ViewHandler.flush(byteArrayOutputStream);
                ViewHandler.close(byteArrayOutputStream);
                ViewHandler.close(open);
                return null;
            }
            ViewHandler.flush(byteArrayOutputStream);
            ViewHandler.close(byteArrayOutputStream);
            ViewHandler.close(open);
            return text;
        } catch (Throwable e) {
            // Reached when the asset cannot be opened, for example when no such file exists; the
            // error is logged and null returned.
            Logger2.logError(e);
        }
        return null;
    }
}
