// Stand-in for the Appodeal SDK's token builder (R8-renamed); c builds the mediation token.
package com.appodeal.ads;

import org.json.JSONObject;

public final class s1_2 {
    public static JSONObject c() {
        return new JSONObject();
    }
}
