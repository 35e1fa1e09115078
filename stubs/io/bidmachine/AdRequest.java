// Stand-in for BidMachine's AdRequest (only its R8-renamed static log message is used).
package io.bidmachine;

public class AdRequest {
    public static Object i() {
        return "Request started";
    }
}
