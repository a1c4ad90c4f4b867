/*
 * Posts a JSON body with an API key header through HttpChannel. It is meant to run off the main
 * thread. The outcome is reported on the main looper through ResultRunnable or SuccessRunnable.
 */
package request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.apm.common.utility.NetworkUtils;

import vm.HttpChannel;

import java.util.HashMap;
import java.util.Map;

public class ApiRequest implements Runnable{
    public String url;
    public String apiKey;
    public String body;
    public Context context;
    public final Callback callback;

    /**
     * Bound to the main looper, so both result runnables run on the UI thread whichever thread ran
     * the request.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public ApiRequest(String url, String apiKey, String body, Callback callback, Context context) {
        this.url = url;
        this.apiKey = apiKey;
        this.body = body;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // No network posts failure code 0, and any throwable from building or sending the post
            // posts code 1, so the callback can tell the two cases apart.
            if (!NetworkUtils.isNetworkAvailable(context)){
                handler.post(new ResultRunnable(this,0));
                return;
            }
            Map<String,String> header = new HashMap<>();
            header.put("Content-Type", "application/json");
            header.put("X-APIKEY",apiKey);
            // getBytes with no argument encodes the body in the platform default charset.
            byte[] postData = body.getBytes();
            HttpChannel.getInstance().post(url, postData, header);
            // Success is posted only when post returns without throwing, and its return value is
            // not examined.
            handler.post(new SuccessRunnable(this));
        } catch (Throwable e) {
            e.printStackTrace();
            handler.post(new ResultRunnable(this,1));
        }
    }
}
