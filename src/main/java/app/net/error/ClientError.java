/*
 * Error for a client-side HTTP status that keeps its numeric code. Equality and hash use only
 * statusCode, so two instances built with the same code are equal.
 */
package app.net.error;

/**
 * Client error carrying its HTTP status code.
 */
public final class ClientError extends HttpException {
    public final int statusCode;

    public ClientError(int i) {
        // The reason phrase is looked up in STATUS_MESSAGES. A code outside the map, such as 418,
        // gets "Unknown" as its phrase.
        super(i, androidx.constraintlayout.core.widgets.analyzer.a_2.i(i, "HTTP ", " ", STATUS_MESSAGES.get(i) == null ? "Unknown" : (String) STATUS_MESSAGES.get(i)));
        this.statusCode = i;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClientError)) {
            return false;
        }
        return this.statusCode == ((ClientError) obj).statusCode;
    }

    public int hashCode() {
        return Integer.hashCode(this.statusCode);
    }

    public String toString() {
        return androidx.collection.a_2.n(this.statusCode, "ClientError(status=", ")");
    }
}
