/*
 * Sends an SMS and reports success or failure once through a callback, or opens the system SMS
 * composer instead. sendWithCallback keeps the callback and its data in static fields and
 * registers a receiver for the result action. It then sends and posts a what 6 message on the host
 * Handler for 20 seconds later. The receiver, notifyFailure, reset and cleanup all unregister the
 * receiver and drop that message. Only one send is tracked at a time: a new sendWithCallback
 * replaces the earlier callback and receiver without reporting to them.
 */
package app.bridge;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Message;
import android.telephony.SmsManager;

import com.safedk.android.utils.Logger;

import java.util.List;
import java.util.UUID;

public class SmsSender {

    public interface SendResultCallback {
        void onResult(int result, Object obj);
    }

    public static final int STATUS_0 = 0;
    public static final int STATUS_1 = 1;

    public static BroadcastReceiver resultReceiver;

    public static SendResultCallback callback;

    public static Object pendingData;

    private static final String EXTRA_RESULT_TOKEN = "result_token";

    /**
     * Set fresh by each sendWithCallback. sendSms copies it into the result intent so the receiver
     * can skip results from earlier sends.
     */
    private static volatile String resultToken;

    public static void cleanup() {
        unregisterReceiver();
    }

    public static SendResultCallback getCallback() {
        return callback;
    }

    public static void reset() {
        unregisterReceiver();
        callback = null;
        pendingData = null;
    }

    public static void sendSms(String phone, String message) {
        SmsManager smsManager = SmsManager.getDefault();
        Intent smsIntent = new Intent("com.torbedor.iReader.smssendresult");
        // Limits the result broadcast to this app's package.
        smsIntent.setPackage(AppBridge.getContext().getPackageName());
        String token = resultToken;
        // When no token has been set, the extra is left out, and any receiver's check against its
        // own token fails.
        if (token != null) {
            smsIntent.putExtra(EXTRA_RESULT_TOKEN, token);
        }
        // Every part gets a PendingIntent with request code 0 and an equal intent, so all parts
        // share one PendingIntent. The first result broadcast to arrive makes the receiver
        // unregister, and only that part's result reaches the callback.
        List<String> divMsgList = smsManager.divideMessage(message);
        for (String msg : divMsgList) {
            PendingIntent sendPI = PendingIntent.getBroadcast(
                    AppBridge.getContext(), 0, smsIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            smsManager.sendTextMessage(phone, null, msg, null, sendPI);
        }
    }

    public static void notifyFailure() {
        unregisterReceiver();

        // Reports STATUS_0 only while a callback is still held. After a result has been delivered,
        // or after reset, it only unregisters.
        if (callback != null) {
            callback.onResult(STATUS_0, pendingData);
            callback = null;
            pendingData = null;
        }
    }

    public static void sendSmsViaIntent(String phone, String message) {
        Uri uri = Uri.parse("smsto:" + phone);
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra("sms_body", message);
        // No callback is involved; the SMS app's composer opens with the body filled in.
        startActivity(AppBridge.getBaseContext(), it);
    }

    public static void sendWithCallback(String receiver, String message,
                                        SendResultCallback call, Object obj) {
        callback = call;
        pendingData = obj;

        // Drops any earlier receiver and pending timeout before registering the new receiver; the
        // new callback is already stored at this point.
        unregisterReceiver();

        final String token = UUID.randomUUID().toString();
        resultToken = token;

        resultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Result broadcasts from an earlier send carry a different token and are skipped,
                // leaving this send's callback untouched.
                if (!token.equals(intent.getStringExtra(EXTRA_RESULT_TOKEN))) {
                    return;
                }
                // Unregisters this receiver and removes the timeout message before the callback
                // runs.
                SmsSender.cleanup();

                String action = intent.getAction();

                if (action.equals("com.torbedor.iReader.smssendresult")) {
                    int result = getResultCode();
                    // RESULT_OK maps to STATUS_1; any other code, such as an SmsManager radio
                    // error, maps to STATUS_0.
                    if (result == Activity.RESULT_OK) {
                        callback.onResult(STATUS_1, pendingData);
                    } else {
                        callback.onResult(STATUS_0, pendingData);
                    }
                }
                callback = null;
                pendingData = null;
            }

        };
        AppBridge.getContext().registerReceiver(resultReceiver, new IntentFilter(
                "com.torbedor.iReader.smssendresult"));


        try {
            // A throw while sending is dropped, so nothing is reported at this point; the timeout
            // message is still posted.
            sendSms(receiver, message);
        } catch (Throwable e) {
        }

        // 发送结果超时消息
        Message msg = new Message();
        msg.what = 6;
        // After 20000 ms the host Handler delivers what 6, unless unregisterReceiver has removed
        // it first.
        AppBridge.getHandler().sendMessageDelayed(msg, 20000L);
    }

    public static Object getPendingData() {
        return pendingData;
    }

    /**
     * Returns the argument just stored.
     */
    public static SendResultCallback setCallback(SendResultCallback callback) {
        SmsSender.callback = callback;
        return callback;
    }

    public static Object setPendingData(Object pendingData) {
        SmsSender.pendingData = pendingData;
        return pendingData;
    }

    public static void unregisterReceiver() {
        if (resultReceiver != null) {
            AppBridge.getContext().unregisterReceiver(resultReceiver);
            resultReceiver = null;
        }
        // Runs even when there is no receiver, so it always removes every pending what 6 message
        // on the shared Handler.
        AppBridge.getHandler().removeMessages(6);
    }

    public static void startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
