package tab;

import android.os.Message;

/** A screen that takes the app's handler messages. */
public interface MessageHandler {
    void onMessage(Message msg);
}
