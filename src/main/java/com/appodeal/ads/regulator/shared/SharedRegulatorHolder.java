/*
 * Exposes a single static instance value built from ComponentFactory(21).
 */
package com.appodeal.ads.regulator.shared;

import com.appodeal.ads.ComponentFactory;

import li.k_2;
import li.s_2;

public abstract class SharedRegulatorHolder {

    public static final s_2 instance = k_2.b(new ComponentFactory(21));

}
