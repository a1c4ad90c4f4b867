/*
 * Wraps a HashMap from header names to values. Lookups are case-sensitive, a repeated name keeps
 * only the last value added, and iteration order is unspecified. For this reason FileUploadHandler
 * scans getEntries itself to match a name ignoring case.
 */
package sm;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HttpHeadersCollection {

    public Map<String, String> headers = new HashMap();

    public void addHeader(String headerName, String headerValue) {
        this.headers.put(headerName, headerValue);
    }

    /**
     * This and the other collection getters return live views of the map, so changes made through
     * them alter the stored headers.
     */
    public Collection<Map.Entry<String, String>> getEntries() {
        return this.headers.entrySet();
    }

    public boolean containsHeader(String headerName) {
        return this.headers.containsKey(headerName);
    }

    public Collection<String> getValues() {
        return this.headers.values();
    }

    public Collection<String> getNames() {
        return this.headers.keySet();
    }

    public String getHeader(String headerName) {
        return this.headers.get(headerName);
    }

    @Override
    public String toString() {
        String collection = "HttpHeadersCollection...\n";
        Map.Entry entry;
        // The loop's update clause appends an entry after the body fetches it, producing one
        // "name: value" line per header.
        for (Iterator iterator = this.headers.entrySet().iterator(); iterator.hasNext(); collection += (String) entry.getKey() + ": " + (String) entry.getValue() + "\n") {
            entry = (Map.Entry) iterator.next();
        }

        return collection;
    }
}
