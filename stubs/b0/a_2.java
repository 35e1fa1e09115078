// Stand-in for Volley's ServerError (R8-renamed).
package b0;

public class a_2 extends e0_2 {
    public a_2() {
    }

    public a_2(m_2 response) {
        super(response);
    }
}
