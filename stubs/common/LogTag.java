// Stand-in for BidMachine's log tag (the name its logger prints before each message).
package common;

public final class LogTag {
    public final String tag;

    public LogTag(String tag) {
        this.tag = tag;
    }
}
