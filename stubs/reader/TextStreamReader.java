// Stand-in for the SDK's text stream reader.
package reader;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public final class TextStreamReader extends InputStreamReader {
    public TextStreamReader(InputStream in, Charset charset) {
        super(in, charset);
    }
}
