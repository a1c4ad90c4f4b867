/*
 * Sets up an Activity window's status and navigation bars according to the API level and the
 * reader settings. Status-bar setup follows one pattern: on API 19–20 the status bar is made
 * translucent and a plain View IMenu.MENU_HEAD_HEI tall is added to the decor view as its
 * background. On 21 and up the translucent flag is cleared again, the window draws a transparent
 * bar, and content is laid out beneath it; on 23 and up dark status icons are requested. The
 * navigation-bar methods switch between full immersive hiding and low-profile dimming, based on
 * DeviceInfor and ConfigMgr's read config. getSystemBar() builds a SystemBarTintManager whose tint
 * is later switched with setSystemBarEnabled().
 */
package com.torbedor.iReader.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.app.ui.SystemBarTintManager;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class SystemBarUtil {
    /**
     * Hides the bars fully only when the device supports immersive mode and the reader enabled it;
     * otherwise devices with on-screen navigation keys just get them dimmed with LOW_PROFILE, and
     * other devices are left untouched.
     */
    public static void closeNavigationBar(final Activity activity) {
        // hide navigation bar on the bottom
        if (DeviceInfor.isCanImmersive(activity.getApplicationContext()) && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive) {
            setNavVisibility(false, activity);
        } else {
            if (DeviceInfor.hasSoftNavigationBar(activity.getApplicationContext()))
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

    /**
     * Returns null below API 19 or when any Throwable is thrown, so callers must check for null;
     * setSystemBarEnabled() accepts a null manager.
     */
    public static SystemBarTintManager getSystemBar(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= 19) {
                setTranslucentStatus(true, activity);
                SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setNavigationBarTintEnabled(true);
                int color = R.color.color_setting_theme_one;
                // Night mode overrides the background theme; theme types 2 to 6, read from the
                // reading background path, pick matching colors, and any other value keeps theme
                // one.
                if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight)
                    color = R.color.color_setting_theme_night;
                else {
                    switch (Util.getThemeTypeByPath(ConfigMgr.getInstance().getReadConfig().buildRenderConfig().getBgImgPath())) {
                        case 2:
                            color = R.color.color_setting_theme_two;
                            break;
                        case 3:
                            color = R.color.color_setting_theme_three;
                            break;
                        case 4:
                            color = R.color.color_setting_theme_four;
                            break;
                        case 5:
                            color = R.color.color_setting_theme_five;
                            break;
                        case 6:
                            color = R.color.color_setting_theme_six;
                            break;
                    }
                }
                tintManager.setStatusBarTintResource(color);
                // The tint is turned off right after its color is set, so the color stays stored
                // but hidden until setSystemBarEnabled(manager, true) is called.
                tintManager.setStatusBarTintEnabled(false);
                return tintManager;
            }
        } catch (Throwable e) {
        }
        return null;
    }

    public static void initBaseStatusBar(Activity _activity) {
        // Delegates with -1 as the bar color and with content padding turned on.
        initBaseStatusBar(_activity, -1);
    }

    public static void initMainStatusBar(Activity _activity) {
        if (_activity == null)
            return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 19
            Window window = _activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 21
                // On 21 and up this clears the translucent flag added just above, leaving it in
                // place only on 19–20; the system then draws a transparent bar over content laid
                // out full screen.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                try {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                // The light-status-bar flag only exists from API 23, so on 21–22 an opaque theme
                // color replaces the transparent bar to keep the light icons readable.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    window.setStatusBarColor(APP.getColor(R.color.app_theme_color));
                }
            } else {
                // On 19–20 there is no status-bar color API, so a view MENU_HEAD_HEI tall is added
                // to the decor view to paint behind the translucent bar.
                ViewGroup parent = (ViewGroup) window.getDecorView();
                View ret = new View(_activity);
                ViewGroup.LayoutParams fakLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, IMenu.MENU_HEAD_HEI);
                ret.setBackgroundColor(_activity.getResources().getColor(R.color.status_bar_color));
                parent.addView(ret, fakLp);
            }
            /*sdk >= 23 状态栏文字可以变黑色*/
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setSystemUiVisibility replaces the whole flag set, so the LAYOUT_STABLE set
                // above is dropped and only LIGHT_STATUS_BAR and LAYOUT_FULLSCREEN remain.
                _activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    /**
     * Mirror of closeNavigationBar(); setting VISIBLE clears the LOW_PROFILE dimming.
     */
    public static void openNavigationBar(final Activity activity) {
        // show navigation bar on the bottom
        if (DeviceInfor.isCanImmersive(activity.getApplicationContext()) && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive) {
            SystemBarUtil.setNavVisibility(true, activity);
        } else {
            if (DeviceInfor.hasSoftNavigationBar(activity.getApplicationContext()))
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * 首页样式，状态栏背景透明~~
     */
    public static void setMainStatusBarTransparent(Activity activity) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < 19) {// 兼容19版本
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Same steps as initMainStatusBar() but with no light-status flag and no fallback color on
        // 21–22, so the bar stays transparent with default icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 21
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            ViewGroup parent = (ViewGroup) window.getDecorView();
            View ret = new View(activity);
            ViewGroup.LayoutParams fakLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, IMenu.MENU_HEAD_HEI);
            ret.setBackgroundColor(Color.TRANSPARENT);
            parent.addView(ret, fakLp);
        }
    }

    /**
     * Hiding uses IMMERSIVE_STICKY, so a swipe shows the bars only for a moment. Showing forces
     * the window out of fullscreen but keeps the layout flags, so content keeps its full-screen
     * layout and does not jump.
     */
    public static void setNavVisibility(final boolean visible, Activity activity) {
        if (!visible) {
            final int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Set the content to appear under the system bars so that the
                    // content doesn't resize when the system bars hide and show.
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    // Hide navigation bar
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    // And hide the status bar.
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;

            activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        } else {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Does nothing below API 19 or for a null manager, and swallows any Throwable.
     */
    public static void setSystemBarEnabled(SystemBarTintManager mTintManager, boolean value) {
        try {
            if (Build.VERSION.SDK_INT >= 19) {// 兼容19版本
                if (mTintManager != null) {
                    mTintManager.setStatusBarTintEnabled(value);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Only clears the translucent status flag; it leaves the system UI flags and any added views
     * as they are.
     */
    public static void setSystemBarNoFull(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {// 兼容19版本
            setTranslucentStatus(false, activity);
        }
    }

    /**
     * Flips just the translucent-status bit and keeps every other window flag; the change takes
     * effect only once setAttributes() hands the params back to the window.
     */
    @TargetApi(19)
    private static void setTranslucentStatus(boolean on, Activity activity) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public static void initBaseStatusBar(Activity activity, int statusBarColor) {
        // Keeps content padding turned on.
        initBaseStatusBar(activity, statusBarColor, true);
    }

    //支持动态设置状态栏背景颜色 ，和内容区域是否padding StatusBarHeight
    public static void initBaseStatusBar(Activity activity, int statusBarColor, boolean contentPaddingStatusBarHeight) {

        //非主页面、或者不可以设置Status的页面，不处理
        if (activity == null) {
            return;
        }
        // Skips an ActivityOnline that has a parent Activity, and any ActivityBase whose
        // isCanInitStatusBar() returns false.
        if ((activity instanceof ActivityOnline) && activity.getParent() != null) {
            return;
        }
        if (activity instanceof ActivityBase && !((ActivityBase) activity).isCanInitStatusBar()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 19
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (contentPaddingStatusBarHeight) {
                // 内容视图，加上状态栏
                View contentView = window.getDecorView().findViewById(android.R.id.content);
                // Adds to the existing top padding, so each further call on the same activity
                // pushes content down by another MENU_HEAD_HEI; call it once per activity.
                contentView.setPadding(0, contentView.getPaddingTop() + IMenu.MENU_HEAD_HEI, 0, 0);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 21
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            // Unlike initMainStatusBar(), the colored view is added on every API from 19, so on 21
            // and up it shows through the transparent system bar and supplies statusBarColor.
            ViewGroup parent = (ViewGroup) window.getDecorView();
            View ret = new View(activity);
            ViewGroup.LayoutParams fakLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, IMenu.MENU_HEAD_HEI);
            ret.setBackgroundColor(statusBarColor);
            parent.addView(ret, fakLp);
            /*sdk >= 23 状态栏文字可以变黑色*/
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // This again replaces every earlier UI flag, as in initMainStatusBar().
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }
}
