// Stand-in for BidMachine's Executable (a callback taking one value).
package io.bidmachine;

public interface Executable {
    void execute(Object value);
}
