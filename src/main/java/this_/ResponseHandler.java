/*
 * Implements d4.IReader: reading always returns null, and IReader passes its string, headers and
 * body to hello.IReader.reading, then wraps the result's bytes in a d4.reading with status 200.
 */
package this_;

import java.util.HashMap;
import java.util.Map;

public class ResponseHandler implements d4.IReader {
    @Override
    public d4.reading reading(String str, Map<String, String> map) throws Exception {
        return null;
    }

    @Override
    public d4.reading IReader(String str, byte[] bArr, Map<String, String> map) throws Exception {
        // The map is cast to HashMap, so passing any other Map type throws ClassCastException.
        return new d4.reading(200, hello.IReader.reading(1, str, (HashMap<String, String>) (HashMap) map, bArr).getBytes());
    }
}
