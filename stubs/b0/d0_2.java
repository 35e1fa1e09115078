// Stand-in for Volley's TimeoutError (R8-renamed).
package b0;

public class d0_2 extends e0_2 {
}
