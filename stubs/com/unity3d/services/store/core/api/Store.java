// Stand-in for Unity Ads' store API (its lambda).
package com.unity3d.services.store.core.api;

public class Store {
    public static void a(Integer id, String data) {
    }
}
