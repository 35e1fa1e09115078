/*
 * Shares one compiled Kotlin Regex for runs of lowercase hex digits; uppercase A to F fall outside
 * its character class.
 */
package app.ads2;

import kotlin.text.Regex;

public abstract class HexPatterns {

    public static final Regex hexRegex = new Regex("[a-f0-9]+");
}
