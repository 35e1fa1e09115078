// Stand-in for Volley's VolleyError (R8-renamed).
package b0;

public class e0_2 extends Exception {
    public final m_2 networkResponse;

    public e0_2() {
        this.networkResponse = null;
    }

    public e0_2(m_2 response) {
        this.networkResponse = response;
    }

    public e0_2(Throwable cause) {
        super(cause);
        this.networkResponse = null;
    }
}
