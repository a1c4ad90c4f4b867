package eh;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.PopupWindow;

import com.torbedor.iReader.bookCityWindow.CommonWindow;

import java.util.LinkedHashMap;

public class PopupManager {
    public static PopupManager instance = new PopupManager();

    public JsonCallback jsonCallback;
    public StringCallback stringCallback;
    public TypedJsonCallback typedJsonCallback;
    public TextCallback textCallback;

    /**
     * Windows keyed by window id, kept in insertion order.
     */
    public LinkedHashMap<Integer, CommonWindow> windows;

    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;

    public PopupManager() {
        windows = new LinkedHashMap<>();
    }

    /**
     * Creates the shared instance on first call, checking again under the class lock.
     */
    public static PopupManager getInstance() {
        if (instance == null) {
            synchronized (PopupManager.class) {
                if (instance == null) {
                    instance = new PopupManager();
                }
            }
        }
        return instance;
    }

    public boolean isEmpty() {
        return windows.size() == 0;
    }

    /** True while a window is open, so no other popup is started over it. */
    public boolean isBusy() {
        return !isEmpty();
    }

    /**
     * Asks the server for the popup of the given type and shows it over activity
     * (PopupWindowHelper); listener hears when it closes.
     */
    public void show(Activity activity, int type, PopupWindow.OnDismissListener listener) {
        new popup.PopupWindowHelper(activity).loadPopupInfo(type, listener);
    }

    public void setJsonCallback(JsonCallback callBack) {
        jsonCallback = callBack;
    }

    public void setStringCallback(StringCallback callBack) {
        stringCallback = callBack;
    }

    public void setTypedJsonCallback(TypedJsonCallback callBack) {
        typedJsonCallback = callBack;
    }

    public void setTextCallback(TextCallback callBack) {
        textCallback = callBack;
    }

    /**
     * An id already present is ignored: the stored window stays and the new one never gets
     * shown.
     */
    public void addWindow(int windowId, final CommonWindow window) {
        if (windows.containsKey(windowId)) {
            return;
        }
        windows.put(windowId, window);
        window.show();
    }

    /**
     * Only the id is checked, so the passed window is dismissed even if a different window was
     * stored under that id.
     */
    public void removeWindow(int windowId, CommonWindow window) {
        if (!windows.containsKey(windowId)) {
            return;
        }
        windows.remove(windowId);
        window.dismiss();
    }

    /**
     * Null or empty input is dropped, as is any call made before a callback is set.
     */
    public void dispatchJson(String json) {
        if (jsonCallback != null && !TextUtils.isEmpty(json)) {
            jsonCallback.onJson(json);
        }
    }

    public void dispatchString(String text) {
        if (stringCallback != null && !TextUtils.isEmpty(text)) {
            stringCallback.onString(text);
        }
    }

    public void dispatchText(String text) {
        if (textCallback != null && !TextUtils.isEmpty(text)) {
            textCallback.onText(text);
        }
    }

    /**
     * Only TYPE_1 and TYPE_2 reach the callback; any other type is dropped without notice.
     */
    public void dispatchTyped(int type, String json) {
        if (typedJsonCallback != null && !TextUtils.isEmpty(json)) {
            switch (type) {
                case TypedJsonCallback.TYPE_1:
                    typedJsonCallback.onJson(json, TypedJsonCallback.TYPE_1);
                    break;
                case TypedJsonCallback.TYPE_2:
                    typedJsonCallback.onJson(json, TypedJsonCallback.TYPE_2);
                    break;
            }
        }
    }

}
