// Stand-in for Volley's NetworkResponse (R8-renamed).
package b0;

import java.util.List;

public class m_2 {
    public final int statusCode;
    public final byte[] data;
    public final boolean notModified;
    public final long networkTimeMs;
    public final List<?> allHeaders;

    public m_2(int statusCode, byte[] data, boolean notModified, long networkTimeMs, List<?> allHeaders) {
        this.statusCode = statusCode;
        this.data = data;
        this.notModified = notModified;
        this.networkTimeMs = networkTimeMs;
        this.allHeaders = allHeaders;
    }
}
