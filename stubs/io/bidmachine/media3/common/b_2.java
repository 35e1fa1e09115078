// Stand-in for the media player's track format (obfuscated).
package io.bidmachine.media3.common;

import format.FormatBuilder;

public final class b_2 {
    public final String n;
    public final int e_3;
    public final String d;
    public final int I;
    public final int q;

    public b_2(FormatBuilder builder) {
        this.n = builder.sampleMimeType;
        this.e_3 = builder.accessibilityChannel;
        this.d = builder.language;
        this.I = builder.cueReplacementBehavior;
        this.q = builder.selectionFlags;
    }
}
