// Stand-in for a BidMachine rendering result value.
package app.media2;

public class Result {
    public Result() {
    }

    public Result(double score, String targetId, String targetType, long elapsedMs, java.util.List samples) {
    }
}
