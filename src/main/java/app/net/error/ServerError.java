/*
 * Error for a server-side HTTP status that keeps its numeric code. equals and hashCode use only
 * statusCode, so two instances built with 503 are equal, while 500 and 503 are not.
 */
package app.net.error;

/**
 * Server error carrying its HTTP status code.
 */
public final class ServerError
        extends HttpException {
    public final int statusCode;

    public ServerError(int i) {
        // The phrase comes from STATUS_MESSAGES when the code is listed. An unlisted code such as
        // 505 gets "Unknown" as its phrase.
        super(i, androidx.constraintlayout.core.widgets.analyzer.a_2.i(i, "HTTP ", " ", STATUS_MESSAGES.get(i) == null ? "Unknown" : (String) STATUS_MESSAGES.get(i)));
        this.statusCode = i;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerError)) {
            return false;
        }
        return this.statusCode == ((ServerError) obj).statusCode;
    }

    public int hashCode() {
        return Integer.hashCode(this.statusCode);
    }

    public String toString() {
        return androidx.collection.a_2.n(this.statusCode, "ServerError(status=", ")");
    }
}
