// Stand-in for Appodeal's Meta Audience Network initializer (R8-renamed): a = waiting listeners, b = initializing, c = initialized.
package com.appodeal.ads.adapters.meta;

import java.util.List;

public class c {
    public List a;
    public boolean b;
    public boolean c;
}
