// Stand-in for Volley's RetryPolicy (R8-renamed).
package b0;

public interface c0_2 {
}
