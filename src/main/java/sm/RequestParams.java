package sm;

import java.util.Map;

/**
 * Holds a request parameter map through its setter and getter. copyFrom has an empty body and
 * parse returns null for any query, so the map is set only through setParams.
 */
public class RequestParams {

    public Map<String, String> params;

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getParams() {
        return this.params;
    }

    public void copyFrom(RequestParams request) {
    }

    public static RequestParams parse(String query) {
        return null;
    }
}
