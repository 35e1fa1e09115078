/*
 * Holds one static value built from ServiceFactory(9), exposed as adjustService.
 */
package com.appodeal.ads.services;

import com.appodeal.ads.services.adjust.ServiceFactory;

import li.k_2;
import li.s_2;

public abstract class AdjustServiceHolder {

    public static final s_2 adjustService = k_2.b(new ServiceFactory(9));

}
