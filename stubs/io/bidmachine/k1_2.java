// Stand-in for a BidMachine ad-callback class renamed by R8 (b = finished, a = closed).
package io.bidmachine;

public class k1_2 {
    public void a() {
    }

    public void b() {
    }
}
