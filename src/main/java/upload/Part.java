/*
 * Plain holder for a named part with a header map and a raw byte body; all fields are public and
 * mutable.
 */
package upload;

import java.util.Map;

public class Part {
    public String name;
    public Map<String, String> headers;
    public byte[] body;

    public Part(String name, Map<String, String> headers, byte[] body) {
        this.name = name;
        this.headers = headers;
        this.body = body;
    }
}
