/*
 * Records how the user last logged in and shows a small popup pointing at that login option.
 * saveLogin and savePendingLogin write the type both to a file under the base directory and to the
 * "login_save" preference. readSavedLogin prefers the preference and falls back to the file.
 * getLoginType maps that raw value to one of the LOGIN_* names, which setIcon uses and which
 * showLoginRecoder uses to find the option view by its tag. The popup is kept in an instance field
 * so dismissPopup and later calls can close it.
 */
package app.account2;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.read.R;

import java.io.File;
import java.io.FileInputStream;

import util.CommonUtils;

public class ResourceReleaser {

    public static final String LOGIN_WEIXIN = "Weixin";
    public static final String LOGIN_HUAWEI = "HUAWEI";
    public static final String LOGIN_PHONE = "Phone";
    public static final String LOGIN_FACEBOOK = "Facebook";
    public static final String LOGIN_MAIL = "Mail";
    public static final String LOGIN_ZALO = "Zalo";
    public static final String LOGIN_LINE = "Line";
    public static final String LOGIN_GOOGLE = "Google";
    public static final String LOGIN_INSTAGRAM = "Instagram";
    public PopupWindow popupWindow;
    /**
     * Login type held until savePendingLogin persists it; while it is empty, nothing is written.
     */
    public static String pendingLogin = "";

    /**
     * Both save methods and readSavedLogin use this single file path.
     */
    public static File getLoginFile() {
        return new File(PATH.getBaseDir() + "login");
    }

    public static void setIcon(ImageView iv) {
        // Huawei and Zalo have no case here, so they and unknown values get the default drawable.
        switch (getLoginType()) {
            case LOGIN_WEIXIN:
                iv.setImageResource(R.drawable.login_recoder_wechat);
                break;
            case LOGIN_PHONE:
                iv.setImageResource(R.drawable.login_recoder_phone);
                break;
            case LOGIN_FACEBOOK:
                iv.setImageResource(R.drawable.login_recoder_facebook);
                break;
            case LOGIN_MAIL:
                iv.setImageResource(R.drawable.login_recoder_mail);
                break;
            case LOGIN_GOOGLE:
                iv.setImageResource(R.drawable.login_recoder_google);
                break;
            case LOGIN_INSTAGRAM:
                iv.setImageResource(R.drawable.login_recoder_instagram);
                break;
            case LOGIN_LINE:
                iv.setImageResource(R.drawable.login_recoder_line);
                break;
            default:
                iv.setImageResource(R.drawable.user_info_edit);
                break;
        }
    }

    /**
     * Stores the login type in the login file and in the preferences.
     *
     * @param loginType value.
     */
    public static void saveLogin(String loginType) {
        // The file copy lets readSavedLogin recover the type when the preference is empty.
        CommonUtils.writeFile(getLoginFile(), loginType);
        SPHelper.getInstance().setString("login_save", loginType);
    }

    /**
     * Maps the saved login value to one of the LOGIN_* names.
     *
     * @return The login type.
     */
    public static String getLoginType() {
        String string = readSavedLogin();
        // Lower-casing makes matching ignore case, e.g. "FaceBook" maps to "Facebook".
        if (!CommonUtils.isNullWord(string)) {
            string = string.toLowerCase();
        }
        // Unmatched raw values, e.g. "mail", pass through lower-cased and so match no LOGIN_*
        // name.
        switch (string) {
            case "zalo":
                string = LOGIN_ZALO;
                break;
            case "facebook":
                string = LOGIN_FACEBOOK;
                break;
            case "huawei":
                string = LOGIN_HUAWEI;
                break;
            // Here, as for "email" becoming "Mail", the stored raw name differs from the LOGIN_*
            // name.
            case "google_plus":
                string = LOGIN_GOOGLE;
                break;
            case "phone":
                string = LOGIN_PHONE;
                break;
            case "weixin":
                string = LOGIN_WEIXIN;
                break;
            case "line":
                string = LOGIN_LINE;
                break;
            case "instagram":
                string = LOGIN_INSTAGRAM;
                break;
            case "email":
                string = LOGIN_MAIL;
                break;
            default:
                break;
        }
        return string;
    }

    public static void savePendingLogin() {
        // An empty pending value, the default, leaves both stores as they are.
        if (!TextUtils.isEmpty(pendingLogin)) {
            CommonUtils.writeFile(getLoginFile(), pendingLogin);
            SPHelper.getInstance().setString("login_save", pendingLogin);
        }
    }

    /**
     * @param pendingLogin value.
     */
    public static void setPendingLogin(String pendingLogin) {
        ResourceReleaser.pendingLogin = pendingLogin;
    }

    /**
     * @return the saved login, read from the login file when the preferences hold none.
     */
    public static String readSavedLogin() {
        // The default is an empty string, so a missing key or a stored empty string triggers the
        // file read.
        String saved = SPHelper.getInstance().getString("login_save", "");
        if (TextUtils.isEmpty(saved)) {
            try {
                // A missing or unreadable file is swallowed, and the empty preference value is
                // returned.
                saved = CommonUtils.readFile(new FileInputStream(getLoginFile()));
            } catch (Exception e) {

            }
        }
        return saved;
    }

    /**
     * Dismisses the login record popup.
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // The field is cleared even when the popup is not showing, so no stale reference is kept.
        popupWindow = null;
    }

    public void showLoginRecoder(final Activity activity, final boolean isMore) {
        // Only the preference is checked here, not the login file that readSavedLogin falls back
        // to.
        String saveLogin = SPHelper.getInstance().getString("login_save", "");
        // Any earlier popup is closed before the empty check, so an empty saved value still
        // dismisses it.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (TextUtils.isEmpty(saveLogin)) {
            return;
        }
        // Width starts at 68dp and widens to the hint text measured at 12sp plus 20dp. For
        // example, if 68dp is 136px and text plus padding is 150px, the popup is 150px wide.
        int width = Util.dipToPixel(APP.getAppContext(), 68);
        try {
            TextPaint TextPaint = new TextPaint();
            TextPaint.setTextSize(Util.sp2px(APP.getAppContext(), 12));
            int length = (int) TextPaint.measureText(APP.getString(R.string.login_recoder));
            length += Util.dipToPixel(APP.getAppContext(), 20);

            if (length > width) {
                width = length;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final int finalwidth = width;

        try {

            // The two branches differ in the container id and in where the popup sits relative to
            // the tagged view.
            if (!isMore) {
                final ViewGroup warp = (ViewGroup) (activity.findViewById(R.id.main_login_layout));
                // Option views carry LOGIN_* names as tags, so a null result means there is no
                // option for this login type and no popup is shown.
                final View position = warp.findViewWithTag(getLoginType());
                if (position != null) {
                    position.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            // Returns early until the container is at least as tall as its first
                            // child, so the position is read only after that layout.
                            if (warp.getHeight() < warp.getChildAt(0).getHeight()) {
                                return;
                            }
                            // Removing the listener before showing makes the popup appear once,
                            // not on every later layout pass.
                            position.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            popupWindow = new BasePopupWindow(activity.getLayoutInflater().inflate(R.layout.login_recoder_layout, null), finalwidth, ViewGroup.LayoutParams
                                    .WRAP_CONTENT);

                            Rect r = new Rect();
                            position.getGlobalVisibleRect(r);
                            // Centers the popup on the view and places its top at three quarters
                            // of the view's height. For example, r = (100, 200, 200, 280) with
                            // width 150 gives x = 75, y = 260.
                            int centerX = r.left + (r.width() - finalwidth) / 2;
                            int y = r.top + (int) (0.75f * r.height());
                            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                            popupWindow.showAtLocation(warp, Gravity.NO_GRAVITY, centerX, y);
                        }
                    });
                }
            } else {
                final ViewGroup warp = (ViewGroup) (activity.findViewById(R.id.other_login_layout));
                final View position = warp.findViewWithTag(getLoginType());
                if (position != null) {
                    position.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            if (warp.getHeight() < warp.getChildAt(0).getHeight()) {
                                return;
                            }
                            position.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            popupWindow = new BasePopupWindow(activity.getLayoutInflater().inflate(R.layout.login_recoder_layout, null), finalwidth, ViewGroup.LayoutParams
                                    .WRAP_CONTENT);
                            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

                            Rect r = new Rect();
                            position.getGlobalVisibleRect(r);
                            // Same centering computed from the view's width, with the popup's top
                            // at the view's bottom edge. For example, left 40, width 100 and popup
                            // 150 give x = 15.
                            int centerX = r.left - (finalwidth - position.getWidth()) / 2;
                            popupWindow.showAtLocation(warp, Gravity.NO_GRAVITY, centerX, r.bottom);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
