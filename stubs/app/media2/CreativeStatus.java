// Stand-in for BidMachine's broken-creative stop policy.
package app.media2;

public enum CreativeStatus {
    ValidCreative, BrokenCreative, Never
}
