package com.torbedor.iReader.app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * Swipe-back for a top-level activity: the window is made see-through at attach, and after
 * onCreate the decor's content is moved into a GuestureLayout that drags it away and finishes the
 * activity.
 */
public class GuestureActivityManager {
    public final Activity activity;
    public GuestureLayout guestureLayout;

    public GuestureActivityManager(Activity activity) {
        this.activity = activity;
    }

    public void attach() {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackgroundDrawable(null);
        guestureLayout = new GuestureLayout(activity);
    }

    public void onPostCreate() {
        guestureLayout.wrapDecorContent(activity);
    }

    public <T extends View> T findViewById(int id) {
        return guestureLayout == null ? null : (T) guestureLayout.findViewById(id);
    }

    public GuestureLayout getGuestureLayout() {
        return guestureLayout;
    }
}
