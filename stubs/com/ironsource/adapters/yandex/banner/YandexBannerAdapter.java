// Stand-in for the IronSource Yandex banner adapter.
package com.ironsource.adapters.yandex.banner;

public class YandexBannerAdapter {
    public static void a(YandexBannerAdapter adapter) {
    }
}
