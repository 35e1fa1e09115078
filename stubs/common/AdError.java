// Stand-in for BidMachine's ad error (code, description, and whether it is reported).
package common;

public class AdError {
    public final int code;
    public final String description;
    public final boolean reportable;

    public AdError(int code, String description, boolean reportable) {
        this.code = code;
        this.description = description;
        this.reportable = reportable;
    }
}
