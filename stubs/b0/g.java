// Stand-in for Volley's DefaultRetryPolicy (R8-renamed): current timeout, retry count, max retries, backoff multiplier.
package b0;

public class g implements c0_2 {
    public int a;
    public int b;
    public int c;
    public float d;
}
