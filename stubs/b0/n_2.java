// Stand-in for Volley's NoConnectionError (R8-renamed).
package b0;

public class n_2 extends e0_2 {
    public n_2() {
    }

    public n_2(Throwable cause) {
        super(cause);
    }
}
