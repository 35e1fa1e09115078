/*
 * Answers calls from ad-template JavaScript by action name. invokeNative looks the name up in
 * NativeAction.byName, maps its ordinal to a case through ActionSwitchMap, and either builds a
 * reply from the ad view's state or launches a runnable and returns a fixed success message.
 * Synchronous replies go through adState, its viewDelegate and the delegate's host, and give an
 * empty string when either of the first two is missing. handleWarning and logWithPrefix read the
 * "message" entry of a JSON argument and log it.
 */
package app.ads2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class NativeBridge {
    public AdHost host;
    public float density;
    /**
     * Assigned from outside after construction; while it or its viewDelegate is null, cases 1 to 6
     * return an empty string and handleWarning logs only its debug lines.
     */
    public SdkSettings adState;

    /**
     * Each launching case null-checks this field, but TaskLauncher.launch is called statically, so
     * the runnable is not passed to this instance.
     */
    public final TaskLauncher dispatcher;

    public final ActionParser resolver;

    public NativeBridge(TaskLauncher dispatcher, ActionParser resolver) {
        dispatcher.getClass();
        resolver.getClass();
        this.dispatcher = dispatcher;
        this.resolver = resolver;
    }

    /**
     * Returns the "message" text after logging it behind prefix; e.g. prefix "JS: " and message
     * "x" log "JS: x". org.json getString throws JSONException when the key is missing, so the
     * empty-string fallback covers a null json.
     */
    public static String logWithPrefix(JSONObject json, String prefix) throws JSONException {
        String string;
        if (json != null) {
            string = json.getString("message");
        } else {
            string = null;
        }
        if (string == null) {
            string = "";
        }
        Logger.debug(prefix.concat(string), null);
        return string;
    }

    /**
     * Returns text for the template: a JSON or position reply for cases 1 to 6, "Function name not
     * recognized." for an unknown name, and "Native function successfully called." otherwise.
     */
    public final String invokeNative(JSONObject json, String name) {
        NativeAction eventType;
        // name must be non-null; getClass() throws NullPointerException before the lookup.
        name.getClass();
        // The lookup is an exact match on the map key; a miss logs an error and returns before
        // anything is launched.
        eventType = (NativeAction) NativeAction.byName.get(name);
        if (eventType == null) {
            Logger.error("Native event unknown: ".concat(name), null);
            return "Function name not recognized.";
        }
        String functionName = eventType.label;
        Logger.debug("TEMPLATE EVENT: ".concat(functionName), null);
        // The case number comes from the action's ordinal through ActionSwitchMap, not from the
        // name, so reordering NativeAction constants means that table must change to match.
        int i = ActionSwitchMap.actionCases[eventType.ordinal()];
        TaskLauncher dispatcher = this.dispatcher;
        switch(i) {
            // Case 1 returns the ad unit's entries as one JSON object, string entries first, then
            // pair entries.
            case 1:
                Logger.debug("JavaScript to native " + functionName + " callback triggered.", null);
                SdkSettings state = this.adState;
                if (state != null) {
                    AdViewDelegate delegate = state.viewDelegate;
                    if (delegate != null) {
                        AdUnit adUnit = delegate.host.adUnit;
                        adUnit.getClass();
                        JSONObject json2 = com.bumptech.glide.f.f();
                        LinkedHashMap stringEntries = adUnit.stringEntries;
                        Map pairEntries = adUnit.pairEntries;
                        // pair entries are sent as "first/second"
                        ArrayList list = new ArrayList<>(pairEntries.size());
                        // Each pair entry becomes a Kotlin pair of key and text; e.g. key "size"
                        // with first 320 and second 50 becomes "size" to "320/50".
                        for (Map.Entry entry : (Set<Map.Entry>) pairEntries.entrySet()) {
                            String key = (String) entry.getKey();
                            ValuePair value = (ValuePair) entry.getValue();
                            list.add(TuplesKt.to(key, value.first + "/" + value.second));
                        }
                        // MapsKt.plus builds a new map with the pairs applied after the string
                        // entries, so a key present in both ends with the pair's text and the ad
                        // unit's own maps are left unchanged.
                        for (Map.Entry entry : (Set<Map.Entry>) MapsKt.plus(stringEntries, list).entrySet()) {
                            String key = (String) entry.getKey();
                            String value = (String) entry.getValue();
                            key.getClass();
                            try {
                                json2.put(key, value);
                            } catch (JSONException exception) {
                                // A failed put is logged as a warning and skipped; the remaining
                                // keys still go into the reply.
                                Logger.warning("put (" + key + ")" + exception, null);
                            }
                        }
                        String str = json2.toString();
                        str.getClass();
                        return str;
                    }
                }
                // No adState or no viewDelegate gives an empty string instead of JSON; cases 2 to
                // 6 follow the same rule.
                return "";
            // Case 2 reports the display's current width and height; case 3 reports the default
            // ones.
            case 2:
                Logger.debug("JavaScript to native " + functionName + " callback triggered.", null);
                SdkSettings state2 = this.adState;
                if (state2 != null) {
                    AdViewDelegate delegate2 = state2.viewDelegate;
                    if (delegate2 != null) {
                        AdDisplay display = delegate2.host.display;
                        JSONObject json3 = com.bumptech.glide.f.f(new io.sentry.config.d(18, "width", display.currentWidth), new io.sentry.config.d(18, "height", display.currentHeight));
                        String str2 = json3.toString();
                        str2.getClass();
                        return str2;
                    }
                }
                return "";
            case 3:
                Logger.debug("JavaScript to native " + functionName + " callback triggered.", null);
                SdkSettings state3 = this.adState;
                if (state3 != null) {
                    AdViewDelegate delegate3 = state3.viewDelegate;
                    if (delegate3 != null) {
                        AdDisplay display2 = delegate3.host.display;
                        JSONObject json4 = com.bumptech.glide.f.f(new io.sentry.config.d(18, "width", display2.defaultWidth), new io.sentry.config.d(18, "height", display2.defaultHeight));
                        String str3 = json4.toString();
                        str3.getClass();
                        return str3;
                    }
                }
                return "";
            case 4:
                Logger.debug("JavaScript to native " + functionName + " callback triggered.", null);
                SdkSettings state4 = this.adState;
                if (state4 != null) {
                    AdViewDelegate delegate4 = state4.viewDelegate;
                    if (delegate4 != null) {
                        AdDisplay display4 = delegate4.host.display;
                        // refreshPositions runs before the fields are read so the formatted
                        // position and size are up to date; case 5 does the same for the default
                        // values.
                        display4.refreshPositions();
                        return AdDisplay.formatPosition(display4.currentX, display4.currentY, display4.currentPositionWidth, display4.currentPositionHeight);
                    }
                }
                return "";
            case 5:
                Logger.debug("JavaScript to native " + functionName + " callback triggered.", null);
                SdkSettings state5 = this.adState;
                if (state5 != null) {
                    AdViewDelegate delegate5 = state5.viewDelegate;
                    if (delegate5 != null) {
                        AdDisplay display5 = delegate5.host.display;
                        display5.refreshPositions();
                        return AdDisplay.formatPosition(display5.defaultX, display5.defaultY, display5.defaultPositionWidth, display5.defaultPositionHeight);
                    }
                }
                return "";
            case 6:
                Logger.debug("JavaScript to native " + functionName + " callback triggered.", null);
                SdkSettings state6 = this.adState;
                if (state6 != null) {
                    AdViewDelegate delegate6 = state6.viewDelegate;
                    if (delegate6 != null) {
                        AdDisplay display3 = delegate6.host.display;
                        int orientation = display3.orientation;
                        // Orientation -1 maps to "none", 0 to "landscape", 1 to "portrait" and any
                        // other value to "error"; e.g. 1 puts forceOrientation "portrait" into the
                        // reply.
                        String orientationLabel = orientation != -1 ? orientation != 0 ? orientation != 1 ? "error" : "portrait" : "landscape" : "none";
                        JSONObject json5 = com.bumptech.glide.f.f(new io.sentry.config.d(18, "allowOrientationChange", display3.allowOrientationChange), new io.sentry.config.d(18, "forceOrientation", orientationLabel));
                        String str4 = json5.toString();
                        str4.getClass();
                        return str4;
                    }
                }
                return "";
            // From case 7 on, the task is launched and the method returns the success message at
            // once, so the reply means the work was started, not that it finished.
            case 7:
                // ActionRunnable gets the JSON argument plus a selector and IndexRunnable only a
                // selector; case 13 launches VideoReplayLogger.INSTANCE and case 19 a
                // DispatchLambda2 with the JSON.
                ActionRunnable actionRunnable = new ActionRunnable(this, json, 7);
                dispatcher.getClass();
                TaskLauncher.launch(actionRunnable);
                break;
            case 8:
                IndexRunnable indexRunnable = new IndexRunnable(this, 11);
                dispatcher.getClass();
                TaskLauncher.launch(indexRunnable);
                break;
            case 9:
                IndexRunnable indexRunnable2 = new IndexRunnable(this, 12);
                dispatcher.getClass();
                TaskLauncher.launch(indexRunnable2);
                break;
            case 10:
                IndexRunnable indexRunnable3 = new IndexRunnable(this, 13);
                dispatcher.getClass();
                TaskLauncher.launch(indexRunnable3);
                break;
            case 11:
                IndexRunnable indexRunnable4 = new IndexRunnable(this, 14);
                dispatcher.getClass();
                TaskLauncher.launch(indexRunnable4);
                break;
            case 12:
                IndexRunnable indexRunnable5 = new IndexRunnable(this, 15);
                dispatcher.getClass();
                TaskLauncher.launch(indexRunnable5);
                break;
            case 13:
                // The shared singleton is launched with no per-call arguments.
                VideoReplayLogger replayTask = VideoReplayLogger.INSTANCE;
                dispatcher.getClass();
                TaskLauncher.launch(replayTask);
                break;
            case 14:
                ActionRunnable actionRunnable2 = new ActionRunnable(this, json, 0);
                dispatcher.getClass();
                TaskLauncher.launch(actionRunnable2);
                break;
            case 15:
                ActionRunnable actionRunnable3 = new ActionRunnable(this, json, 1);
                dispatcher.getClass();
                TaskLauncher.launch(actionRunnable3);
                break;
            case 16:
                IndexRunnable indexRunnable6 = new IndexRunnable(this, 0);
                dispatcher.getClass();
                TaskLauncher.launch(indexRunnable6);
                break;
            case 17:
                ActionRunnable actionRunnable4 = new ActionRunnable(this, json, 2);
                dispatcher.getClass();
                TaskLauncher.launch(actionRunnable4);
                break;
            case 18:
                ActionRunnable actionRunnable5 = new ActionRunnable(this, json, 3);
                dispatcher.getClass();
                TaskLauncher.launch(actionRunnable5);
                break;
            case 19:
                DispatchLambda2 dispatchLambda = new DispatchLambda2(this, json);
                dispatcher.getClass();
                TaskLauncher.launch(dispatchLambda);
                break;
            case 20:
                ActionRunnable actionRunnable6 = new ActionRunnable(this, json, 4);
                dispatcher.getClass();
                TaskLauncher.launch(actionRunnable6);
                break;
            case 21:
                ActionRunnable actionRunnable7 = new ActionRunnable(this, json, 5);
                dispatcher.getClass();
                TaskLauncher.launch(actionRunnable7);
                break;
            case 22:
                ActionRunnable actionRunnable8 = new ActionRunnable(this, json, 6);
                dispatcher.getClass();
                TaskLauncher.launch(actionRunnable8);
                break;
            case 23:
                IndexRunnable indexRunnable7 = new IndexRunnable(this, 1);
                dispatcher.getClass();
                TaskLauncher.launch(indexRunnable7);
                break;
            case 24:
                IndexRunnable indexRunnable8 = new IndexRunnable(this, 2);
                dispatcher.getClass();
                TaskLauncher.launch(indexRunnable8);
                break;
            case 25:
                IndexRunnable indexRunnable9 = new IndexRunnable(this, 3);
                dispatcher.getClass();
                TaskLauncher.launch(indexRunnable9);
                break;
            case 26:
                IndexRunnable indexRunnable10 = new IndexRunnable(this, 4);
                dispatcher.getClass();
                TaskLauncher.launch(indexRunnable10);
                break;
            case 27:
                IndexRunnable indexRunnable11 = new IndexRunnable(this, 5);
                dispatcher.getClass();
                TaskLauncher.launch(indexRunnable11);
                break;
            case 28:
                IndexRunnable indexRunnable12 = new IndexRunnable(this, 6);
                dispatcher.getClass();
                TaskLauncher.launch(indexRunnable12);
                break;
            case 29:
                IndexRunnable indexRunnable13 = new IndexRunnable(this, 7);
                dispatcher.getClass();
                TaskLauncher.launch(indexRunnable13);
                break;
            case 30:
                ActionRunnable actionRunnable9 = new ActionRunnable(this, json, 8);
                dispatcher.getClass();
                TaskLauncher.launch(actionRunnable9);
                break;
            case 31:
                ActionRunnable actionRunnable10 = new ActionRunnable(this, json, 9);
                dispatcher.getClass();
                TaskLauncher.launch(actionRunnable10);
                break;
            case 32:
                IndexRunnable indexRunnable14 = new IndexRunnable(this, 8);
                dispatcher.getClass();
                TaskLauncher.launch(indexRunnable14);
                break;
            case 33:
                IndexRunnable indexRunnable15 = new IndexRunnable(this, 9);
                dispatcher.getClass();
                TaskLauncher.launch(indexRunnable15);
                break;
            case 34:
                IndexRunnable indexRunnable16 = new IndexRunnable(this, 10);
                dispatcher.getClass();
                TaskLauncher.launch(indexRunnable16);
                break;
        }
        // Reached by every launching case and by any case number without a branch, which launches
        // nothing.
        return "Native function successfully called.";
    }

    /**
     * Logs a warning message sent by the template. A null json gives "Missing message argument"; a
     * json without "message" makes getString throw JSONException, handled in the catch below.
     */
    public final void handleWarning(JSONObject json) {
        Logger.debug("Javascript warning occurred", null);
        try {
            String string;
            if (json != null) {
                string = json.getString("message");
            } else {
                string = null;
            }
            if (string == null) {
                string = "Missing message argument";
            }
            Logger.debug("JS->Native Warning message: ".concat(string), null);
            SdkSettings holder = this.adState;
            // The closing-webview warning is logged only while adState is set.
            if (holder != null) {
                Logger.warning("WebView warning occurred closing the webview ".concat(string), null);
            }
        } catch (Exception exception) {
            // Any exception while reading the message lands here and, with adState set, logs a
            // fixed empty-message warning instead of the text.
            SdkSettings holder2 = this.adState;
            if (holder2 != null) {
                Logger.warning("WebView warning occurred closing the webview ".concat("Warning message is empty"), null);
            }
        }
    }
}
