/*
 * Each method first checks ScreenTypeUtil.hasNotch() and makes no change, or returns 0, on devices
 * without a notch. On notch devices the reserved space is always IMenu.MENU_HEAD_HEI, applied to
 * the top in portrait and the left in landscape.
 */
package bl;

import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Core.RenderConfig;

import em.ScreenTypeUtil;

/**
 * 刘海屏机型下阅读页边距、内边距的辅助方法，均为静态无状态调用。
 * 屏幕方向为 0 时表示竖屏，其他值表示横屏。
 */
public class ReadLayoutHelper {

    /**
     * 获取当前屏幕方向
     *
     * @return 当前屏幕方向配置值
     */
    public static int getScreenDirection(){
        return  ConfigMgr.getInstance().getReadConfig().mScreenDirection;
    }
    
    
    /**
     * Returns 1 when CartoonHelper.isPortraitMode(0) is false and 0 otherwise, matching the
     * 0-means-portrait convention.
     */
    public static int getOrientationFlag() {
        return (!CartoonHelper.isPortraitMode(0)) ? 1 : 0;
    }

    /**
     * 将配置的内边距写入 LayoutCore，并在刘海屏场景下根据屏幕方向额外预留空间
     *
     * @param layoutCore   排版引擎实例
     * @param renderConfig 阅读配置（包含四边 padding）
     * @param screenDirection 当前屏幕方向
     */
    public static void applyConfigPadding(LayoutCore layoutCore, RenderConfig renderConfig, int screenDirection) {
        int paddingLeft   = renderConfig.getPaddingLeft();
        int paddingTop    = renderConfig.getPaddingTop();
        int paddingRight  = renderConfig.getPaddingRight();
        int paddingBottom = renderConfig.getPaddingBottom();
        // In portrait the reserve is skipped when the top info bar is enabled; in landscape it is
        // always applied. The reserve replaces the configured value rather than adding to it: in
        // portrait with the info bar off, paddingTop becomes MENU_HEAD_HEI whatever RenderConfig
        // held.
        if (ScreenTypeUtil.hasNotch() && !(ConfigMgr.getInstance().getReadConfig().mEnableShowTopInfobar && screenDirection == 0)) {
                //预留刘海屏边距
                if (screenDirection == 0/*竖屏*/) {
                    paddingTop = IMenu.MENU_HEAD_HEI;
                } else {
                    paddingLeft = IMenu.MENU_HEAD_HEI;
                }
        }
        layoutCore.setConfigPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * 在刘海屏竖屏且不显示系统栏时，为视图设置 topMargin
     *
     * @param headerView 需要下移的视图
     * @param screenDirection 当前屏幕方向
     */
    public static void applyTopMargin(View headerView, int screenDirection) {
        if (ScreenTypeUtil.hasNotch() && screenDirection == 0 && !ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
            ViewGroup.LayoutParams params = headerView.getLayoutParams();
            // Only MarginLayoutParams carry margins; a view with any other params type is left
            // unchanged. setLayoutParams is needed so the new margin takes effect.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = IMenu.MENU_HEAD_HEI;
                headerView.setLayoutParams(params);
            }
        }
    }

    /**
     * 在刘海屏横屏下，为视图设置 leftMargin
     *
     * @param headerView 需要右移的视图
     * @param screenDirection 当前屏幕方向
     */
    public static void applyLeftMargin(View headerView, int screenDirection) {
        if (ScreenTypeUtil.hasNotch() && screenDirection != 0) {
            ViewGroup.LayoutParams params = headerView.getLayoutParams();
            // Same pattern as applyTopMargin, but applied to the left in landscape with no system
            // bar condition.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).leftMargin = IMenu.MENU_HEAD_HEI;
                headerView.setLayoutParams(params);
            }
        }
    }

    /**
     * 返回刘海屏竖屏时需要预留的偏移量（像素）
     *
     * @param screenDirection 当前屏幕方向
     * @return 需要预留的像素，非刘海屏或横屏时返回 0
     */
    public static int leftMarginOffset(int screenDirection) {
        // Non-zero only in portrait on a notch device.
        if (ScreenTypeUtil.hasNotch() && screenDirection == 0) {
            return IMenu.MENU_HEAD_HEI;
        }
        return 0;
    }

    /**
     * 刘海屏下按屏幕方向调整左侧 padding：竖屏清零，横屏设为 IMenu.MENU_HEAD_HEI
     *
     * @param view            目标视图
     * @param screenDirection 当前屏幕方向
     */
    public static void applyPadding(View view, int screenDirection) {
        if (ScreenTypeUtil.hasNotch()) {
            if (screenDirection == 0) {
                // setPadding is called only when the left padding differs from the target, so
                // repeated calls with the same direction change nothing.
                if (view.getPaddingLeft() != 0) {
                    view.setPadding(0, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
                }
            } else if (view.getPaddingLeft() != IMenu.MENU_HEAD_HEI) {
                    view.setPadding(IMenu.MENU_HEAD_HEI, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
                }
        }
    }
}
