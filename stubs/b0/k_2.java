// Stand-in for Volley's Network interface (R8-renamed).
package b0;

public interface k_2 {
}
