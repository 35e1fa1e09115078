// Stand-in for Volley's ClientError (R8-renamed).
package b0;

public class f extends e0_2 {
    public f(m_2 response) {
        super(response);
    }
}
