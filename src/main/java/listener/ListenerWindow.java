package listener;

import com.torbedor.iReader.ui.window.AbsWindow;

/**
 * Hears a reading window open and close, with the window's id.
 */
public interface ListenerWindow {
    void onWindowOpened(int windowId, AbsWindow window);

    void onWindowClosed(int windowId, AbsWindow window);
}
