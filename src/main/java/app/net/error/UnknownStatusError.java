package app.net.error;

/**
 * Error for any other status code. The status code is kept as a property, and the reason phrase
 * is included in the message where known.
 */
public final class UnknownStatusError extends HttpException {
    public final int statusCode;

    public UnknownStatusError(int i) {
        // Accepts any integer; only codes in STATUS_MESSAGES get a real reason phrase, all others
        // "Unknown".
        super(i, androidx.constraintlayout.core.widgets.analyzer.a_2.i(i, "HTTP ", " ", STATUS_MESSAGES.get(i) == null ? "Unknown" : (String) STATUS_MESSAGES.get(i)));
        this.statusCode = i;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnknownStatusError)) {
            return false;
        }
        // Equality and hashCode depend only on statusCode, so the message never affects
        // comparison.
        return this.statusCode == ((UnknownStatusError) obj).statusCode;
    }

    public int hashCode() {
        return Integer.hashCode(this.statusCode);
    }

    public String toString() {
        return androidx.collection.a_2.n(this.statusCode, "Unknown(status=", ")");
    }
}
