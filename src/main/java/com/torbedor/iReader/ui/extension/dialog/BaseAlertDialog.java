/*
 * Base alert dialog whose constructors pass straight to AlertDialog and which, once attached to
 * its window, hands the dialog's content view to NightThemeManager.
 */
package com.torbedor.iReader.ui.extension.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import com.torbedor.iReader.theme.NightThemeManager;

/**
 * @ClassName BaseAlertDialog
 * @Description 自定义Dialog基类，附加到窗口时对内容视图应用夜间模式效果
 */
public class BaseAlertDialog extends AlertDialog {

    public BaseAlertDialog(Context context) {
        super(context);
    }

    public BaseAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseAlertDialog(Context context, boolean cancelable,
                           DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window mWindow = getWindow();
        // android.R.id.content is the frame holding the dialog's own layout, so registering it
        // covers the whole body, not the window decor.
        final View view = mWindow.getDecorView().findViewById(android.R.id.content);
        NightThemeManager.addNightView(view);
    }


}
