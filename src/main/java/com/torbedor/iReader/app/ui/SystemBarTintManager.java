package com.torbedor.iReader.app.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the area behind a translucent status bar (and navigation bar) of an activity by putting
 * a tinted view there.
 */
public class SystemBarTintManager {

    private final View statusBarTintView;

    private final View navigationBarTintView;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        statusBarTintView = new View(activity);
        FrameLayout.LayoutParams statusParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, systemDimen(activity, "status_bar_height"));
        statusParams.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(statusParams);
        statusBarTintView.setVisibility(View.GONE);
        decor.addView(statusBarTintView);

        navigationBarTintView = new View(activity);
        FrameLayout.LayoutParams navParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, systemDimen(activity, "navigation_bar_height"));
        navParams.gravity = Gravity.BOTTOM;
        navigationBarTintView.setLayoutParams(navParams);
        navigationBarTintView.setVisibility(View.GONE);
        decor.addView(navigationBarTintView);
    }

    private static int systemDimen(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        navigationBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int resId) {
        statusBarTintView.setBackgroundResource(resId);
    }
}
