// Stand-in for an SDK's JWE token value.
package http;

public final class JweToken {
    public final String value;

    public JweToken(String value) {
        this.value = value;
    }
}
