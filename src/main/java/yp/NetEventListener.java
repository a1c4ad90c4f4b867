package yp;

import com.torbedor.iReader.tools.LOG;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Counts the calls of an OkHttp client that end well or fail, under a tag naming the client.
 */
public class NetEventListener extends EventListener {
    public String tag;
    public boolean enabled;
    public int succeeded;
    public int failed;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized void onCallSucceeded(Call call) {
        if (enabled) {
            succeeded++;
        }
    }

    public synchronized void onCallFailed(Call call) {
        if (enabled) {
            failed++;
            LOG.E(tag, "call failed: " + call.request().url());
        }
    }
}
