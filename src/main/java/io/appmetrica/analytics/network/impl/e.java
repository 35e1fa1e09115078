/*
 * Two static helpers. One reads a stream obtained from a supplier into a byte array under a loose
 * size limit. The other copies a map into an unmodifiable one.
 */
package io.appmetrica.analytics.network.impl;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public abstract class e {

    // Reads the supplied stream until it ends or more than the limit has been read; any failure yields an empty array.
    public static final byte[] a(int limit, Function0 forInputStream) {
        try {
            InputStream inputStream = (InputStream) forInputStream.invoke();
            if (inputStream != null) {
                byte[] byteArray;
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    try {
                        byte[] buffer = new byte[8192];
                        int total = 0;
                        while (true) {
                            int read = inputStream.read(buffer);
                            // The limit is checked against the running total only after the next
                            // read, and that chunk is dropped. With a limit of 10000 and full
                            // 8192-byte reads, the second chunk brings the total to 16384, the
                            // third read breaks the loop, and 16384 bytes are returned. A negative
                            // limit returns an empty array after one read.
                            if (-1 == read || total > limit) {
                                break;
                            }
                            if (read > 0) {
                                byteArrayOutputStream.write(buffer, 0, read);
                                total += read;
                            }
                        }
                        byteArray = byteArrayOutputStream.toByteArray();
                    } catch (Throwable error) {
                        com.bumptech.glide.d.h(byteArrayOutputStream, error);
                        throw error;
                    }
                    byteArrayOutputStream.close();
                } catch (Throwable error) {
                    com.bumptech.glide.d.h(inputStream, error);
                    throw error;
                }
                inputStream.close();
                return byteArray;
            }
        } catch (Throwable error) {
        }
        return new byte[0];
    }

    /**
     * The map is copied into a new HashMap before wrapping, so later changes to the argument do
     * not show through, and the result rejects mutation.
     */
    public static final Map a(Map map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }
}
