/*
 * Holds the m1_2 given at construction, which is fixed, plus two mutable strings b and c.
 */
package io.bidmachine;

public final class c1_2 {

    public String b;
    public String c;
    public final m1_2 a;

    public c1_2(m1_2 owner) {
        this.a = owner;
    }
}
