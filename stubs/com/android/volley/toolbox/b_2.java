// Stand-in for Volley's HttpResponse (status, headers, content length, body) and ByteArrayPool, merged by R8.
package com.android.volley.toolbox;

import java.io.InputStream;
import java.util.List;

public class b_2 {
    public int a;
    public List<Object> b;
    public int c;
    public InputStream d;
}
