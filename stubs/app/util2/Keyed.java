// Stand-in for the BidMachine rendering model's keyed-enum interface.
package app.util2;

public interface Keyed {
    String getKey();
}
