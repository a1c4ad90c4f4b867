package message;

import com.torbedor.iReader.app.APP;

import cm.BadgeManager;

/**
 * The user's message center, whose unread count shows on the app icon.
 */
public class MessageCenter {

    public static MessageCenter instance;

    public static synchronized MessageCenter getInstance() {
        if (instance == null) {
            instance = new MessageCenter();
        }
        return instance;
    }

    /** Shows the stored unread count on the app icon again. */
    public void refresh() {
        BadgeManager.getInstance().updateBadge(APP.getAppContext(), BadgeManager.getInstance().getMsgNum());
    }
}
