// Stand-in for a BidMachine rendering callback value.
package app.media2;

public class Consumer {
}
