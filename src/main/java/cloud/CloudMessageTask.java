/*
 * Parses a JSON cloud command string and offers the result to the manager's handlers in order,
 * stopping at the first one that accepts it. Any parse failure leaves the message null, so no
 * handler runs. In debug mode the parsed message, or null, is logged first.
 */
package cloud;

import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;

import org.json.JSONObject;

import reader.task.ApmContext;
import handler.CloudMessageHandler;
import message.CloudMessage;
import pm.StringUtil;

public class CloudMessageTask implements Runnable {
    public final CloudMessageManager manager;
    public final String messageJson;

    public CloudMessageTask(CloudMessageManager manager, String messageJson) {
        this.manager = manager;
        this.messageJson = messageJson;
    }

    @Override
    public void run() {
        CloudMessageManager manager = this.manager;
        String messageJson = this.messageJson;
        CloudMessage message = null;
        if (!TextUtils.isEmpty(messageJson)) {
            try {
                CloudMessage parsed = new CloudMessage();
                JSONObject json = new JSONObject(messageJson);
                parsed.commandId = json.optString("command_id");
                parsed.type = json.optString("type");
                String params = json.optString("params");
                JSONObject paramsJson = new JSONObject();
                // A missing or empty "params" gives an empty JSON object rather than null, so
                // paramsJson is always set when parsing succeeds.
                if (!TextUtils.isEmpty(params)) {
                    paramsJson = new JSONObject(params);
                }
                parsed.params = params;
                parsed.paramsJson = paramsJson;
                message = parsed;
            } catch (Exception e) {
                // Malformed message: leave it unparsed
            }
        }
        if (ApmContext.isDebugMode()) {
            Log.d("ApmInsight", StringUtil.join(new String[]{"handleCloudMessageInternal cloudMessage=" + message}));
        }
        if (message != null) {
            // Stop at the first handler that accepts the message
            Iterator<CloudMessageHandler> iterator = manager.handlers.iterator();
            // A handler accepts by returning true. For example, if the second handler returns
            // true, the third is never called.
            while (iterator.hasNext() && !iterator.next().handle(message)) {
            }
        }
    }
}
