package com.torbedor.iReader.ui.window;

/**
 * Told when a window of the reading menu opens or closes; id is the window's id.
 */
public interface ListenerWindowStatus {

    void onOpened(int id);

    void onClosed(int id);
}
