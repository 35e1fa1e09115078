// Stand-in for the Facebook SDK's (obfuscated) logged app-event request (graph path, body, custom events).
package com.facebook;

import org.json.JSONObject;

public class s_2 {
    public String b;
    public JSONObject c;
    public Object e;
}
