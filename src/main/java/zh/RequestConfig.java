/*
 * Holds a request's URL, a POST flag and two maps keyed by name, one of string form fields and one
 * of arbitrary objects. Putting an existing key replaces its value and reading an absent key gives
 * null; serializing the object needs every stored object value to be Serializable.
 */
package zh;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RequestConfig implements Serializable {
    private static final long serialVersionUID = 5923428928478619075L;
    public static final int EVENT_PROGRESS = 1000;
    public static final int EVENT_COMPLETE = 1001;
    public String url;
    public Map<String, Object> objectParams = new HashMap<String, Object>();
    public Map<String, String> formParams = new HashMap<String, String>();
    public boolean isPost = false;

    public void putObject(String key, Object value) {
        objectParams.put(key, value);
    }

    public String getFormParam(String key) {
        return formParams.get(key);
    }

    public void setPost(boolean post) {
        this.isPost = post;
    }

    public Object getObject(String key) {
        return objectParams.get(key);
    }

    public void putForm(String key, String value) {
        formParams.put(key, value);
    }

    public boolean isPost() {
        return isPost;
    }
}
