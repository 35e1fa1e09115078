// Stand-in for an obfuscated BidMachine SDK class.
package io.bidmachine;

public final class m1_2 {
}
