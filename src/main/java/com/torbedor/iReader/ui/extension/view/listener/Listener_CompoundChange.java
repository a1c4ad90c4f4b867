package com.torbedor.iReader.ui.extension.view.listener;

import android.view.View;

/**
 * Told when one of a group of buttons is chosen: the group, the button's text, its index and the
 * value it carries.
 */
public interface Listener_CompoundChange {

    void onCompoundChangeListener(View view, CharSequence text, int index, Object value);
}
