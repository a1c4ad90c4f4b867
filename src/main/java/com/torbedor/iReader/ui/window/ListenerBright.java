package com.torbedor.iReader.ui.window;

/**
 * Hears the brightness controls of the reading menus: a new brightness (0 to 100), the switch to
 * system brightness, and the night-mode switch of the menu bars that show one.
 */
public interface ListenerBright {
    void onChangeBright(float value);

    void onSwitchSys(boolean isSys);

    /** Only the menu bars with a night switch call this, so other listeners may leave it. */
    default void onSwitchNight(boolean enable) {
    }
}
