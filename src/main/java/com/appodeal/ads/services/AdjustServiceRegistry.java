/*
 * Holds three static values built from ServiceFactory with ids 12, 13 and 14. Each k_2.b call runs
 * once, when this class is initialized.
 */
package com.appodeal.ads.services;

import com.appodeal.ads.services.adjust.ServiceFactory;

import li.k_2;
import li.s_2;

public abstract class AdjustServiceRegistry {

    public static final s_2 adjustServiceA = k_2.b(new ServiceFactory(12));
    public static final s_2 adjustServiceB = k_2.b(new ServiceFactory(13));
    public static final s_2 adjustServiceC = k_2.b(new ServiceFactory(14));

}
