/*
 * Turns an optional JSON object into an ActionResult. The URL falls back to an empty string when
 * the object or key is missing, and shouldDismiss stays null when the key is absent or not
 * readable as a boolean.
 */
package app.ads2;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionParser {
    public static ActionResult parse(JSONObject json) {
        String url = json != null ? json.optString("url", "") : null;
        if (url == null) {
            url = "";
        }
        Boolean shouldDismiss = null;
        try {
            shouldDismiss = json != null ? json.getBoolean("shouldDismiss") : null;
        } catch (JSONException ignored) {}
        return new ActionResult(url, shouldDismiss);
    }
}
