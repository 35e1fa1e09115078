// Stand-in for R8-merged Volley helpers (not-modified response, body reader).
package sk;

import b0.m_2;
import b0.s_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * R ignores the content length and byte pool, which Volley's reader uses to size and supply its
 * buffer.
 */
public final class d {
    public static m_2 P(s_2 request, long durationMs, List<?> headers) {
        return new m_2(304, null, true, durationMs, headers);
    }

    public static byte[] R(InputStream in, int contentLength, com.android.volley.toolbox.b_2 pool) throws IOException {
        try {
            return in.readAllBytes();
        } finally {
            in.close();
        }
    }
}
