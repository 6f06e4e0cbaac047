package velrato.android.common.structure.data.request;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads response streams into text.
 */
public final class StreamUtils {

    private StreamUtils() {
    }

    /**
     * Appends the whole stream, read as UTF-8, to the buffer. The caller closes the stream.
     */
    public static void readStream(InputStream stream, StringBuilder buffer) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
        char[] chunk = new char[4096];
        int read;
        while ((read = reader.read(chunk)) != -1) {
            buffer.append(chunk, 0, read);
        }
    }
}
