package com.torbedor.iReader.ui.extension.view;

/**
 * Names the callback of the tab rows with a sliding indicator line (see
 * {@link com.torbedor.iReader.View.box.HLineSwitchAnimation}).
 */
public class LineSwitchHLinearLayout {

    /** Told the index of the tab the user switched to. */
    public interface OnTabSwitchListener {
        void onTabSwitch(int index);
    }
}
