package com.torbedor.iReader.View.box.listener;

import android.view.View;

/**
 * Told when an item of a menu or a text row is tapped; the view's tag is its Aliquot.
 */
public interface ListenerSlideText {

    void onSlideClick(View view);
}
