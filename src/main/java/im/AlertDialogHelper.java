/*
 * Wraps one ButtonDialog at a time to show a message with a row of buttons loaded from a
 * string-array resource. Each show builds a new dialog, tags it with data, and wires three
 * handlers that read the helper's fields when an event happens: a button press goes to
 * eventListener with code 1, a cancel goes to it with code 2, and key events go to keyListener.
 * The show variants differ only in the button array, the bar text applied after showing, and
 * cancelability. clear() closes the dialog and resets the shared state.
 */
package im;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import pm.StringUtil;

public final class AlertDialogHelper {

    public static final int DIALOG_TYPE = 0x1001;

    /**
     * Read when an event fires, not when the dialog is shown, so a listener set after showing
     * still receives events: code 1 for a button press and code 2 for a cancel.
     */
    public ListenerDialogEvent eventListener;
    public DialogInterface.OnKeyListener keyListener;

    public ButtonDialog buttonDialog;
    public int gravity;
    /**
     * Set as the dialog tag at show time, and read again by the click handler when a button is
     * pressed.
     */
    public Object data;

    public void setEventListener(ListenerDialogEvent indexListener) {
        this.eventListener = indexListener;
    }

    public void setListener(ListenerDialogEvent listener) {
        setEventListener(listener);
    }

    public void setCallback(ListenerDialogEvent listener) {
        setEventListener(listener);
    }

    public void showMessage(Context context, String message) {
        showWithTitle(context, message, "");
    }

    public void showWithButtons(Context context, String message, String showBarText, int btnArray) {
        // -1 selects the default button array alert_btn_d.
        if (btnArray == -1)
            btnArray = R.array.alert_btn_d;
        showDialog(context, message, btnArray, true);
        // The bar text is applied after the dialog is already showing; blank text leaves the bar
        // as it is.
        if (buttonDialog != null) {
            if (!StringUtil.isBlank(showBarText)) {
                buttonDialog.setBarText(showBarText);
            }
        }
    }

    public void showWithTitle(Context context, String message, String showBarText) {
        showDialog(context, message, R.array.alert_btn_d, true);
        if (buttonDialog != null) {
            if (!StringUtil.isBlank(showBarText)) {
                buttonDialog.setBarText(showBarText);
            }
        }
    }

    /**
     * 显示多个按钮
     */
    public void showWithGravity(Context context, String message, String showBarText, int btnArray, int gravity) {
        this.gravity = gravity;
        showWithButtons(context, message, showBarText, btnArray);
    }

    public void onGravityChanged(int gravity) {
    }

    public final void showDialog(Context context, String message, int btnType, boolean cancelable) {
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                //页面销毁时,不应该显示弹窗
                return;
            }
        }

        // Only a dialog that is still showing gets dismissed. In either case the field is replaced
        // by the new dialog below.
        if (buttonDialog != null && buttonDialog.isShowing()) {
            buttonDialog.dismiss();
            buttonDialog = null;
        }
        final ButtonDialog shownDialog = new ButtonDialog(context);
        buttonDialog = shownDialog;
        buttonDialog.setTipText(message);
        buttonDialog.setTag(data);
        buttonDialog.setCancelable(cancelable);
        // Passed to the button group as per-button item values, false for the first entry and true
        // for the second.
        final Boolean[] reSels = new Boolean[]{false, true};
        buttonDialog.setCompoundListener(new Listener_CompoundChange() {

            @Override
            public void onCompoundChangeListener(View view, CharSequence text, int index, Object obj) {
                if (eventListener != null) {
                    // obj is the value reported by the button group, data is read at click time,
                    // and index is the pressed button's position.
                    eventListener.onEvent(1, obj, data, index);
                }
                // Dismisses the captured shownDialog, so a press in an older dialog never closes a
                // newer one held in buttonDialog.
                shownDialog.dismiss();
            }
        });
        buttonDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyListener != null) {
                    return keyListener.onKey(dialog, keyCode, event);
                }
                // Returning false leaves the key to the dialog's normal handling.
                return false;
            }
        });
        buttonDialog.setCancelCallback(new CancelCallback() {

            @Override
            public void onCancel(Object tag) {
                LOG.I("LOG", "setDialogCancelListener");
                try {
                    if (eventListener != null) {
                        // Cancel reports code 2 with false and the dialog's tag. Exceptions from
                        // the listener are caught here and printed.
                        eventListener.onEvent(2, false, tag, -1);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The right button uses the dialog title color, and the middle and left buttons use the
        // hint color.
        int colorRight = APP.getResources().getColor(R.color.color_font_default_title_dialog);
        int colorMiddle = APP.getResources().getColor(R.color.color_font_default_hint);
        int colorLeft = APP.getResources().getColor(R.color.color_font_default_hint);
        buttonDialog.setButtonArray(btnType, reSels, colorRight, colorMiddle, colorLeft);
        buttonDialog.show();
        // Reset after every show, so a gravity set by showWithGravity or showFullDialog lasts only
        // until this point.
        gravity = -1;
    }

    public void setGravity(int type) {
        gravity = type;
    }

    /**
     * 是否正在显示
     */
    public boolean isShowing() {
        return buttonDialog != null && buttonDialog.isShowing();
    }

    /**
     * 是否能够退出
     */
    public void setCancelable(boolean isCan) {
        if (buttonDialog != null) {
            buttonDialog.setCancelable(isCan);
        }
    }

    /**
     * 键盘主动退出。会回调
     */
    public void setKeyListener(DialogInterface.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    /**
     * 传递数据,在定义此构造层时 传递值
     *
     * @param data 可以自定义对象,传递数据
     */
    public synchronized void setData(Object data) {
        this.data = data;
    }

    /**
     * 关闭弹窗并清除数据
     */
    public synchronized void clear() {
        // The fields are cleared whether or not the dialog was showing.
        if (buttonDialog != null && buttonDialog.isShowing()) {
            buttonDialog.dismiss();
        }
        data = null;
        buttonDialog = null;
        gravity = 0;
    }

    public void showFullDialog(Context context, String message, String showBarText, int btnArray, int gravity, boolean cancelable) {
        this.gravity = gravity;
        if (btnArray == -1)
            btnArray = R.array.alert_btn_d;
        showDialog(context, message, btnArray, cancelable);
        if (!StringUtil.isBlank(showBarText)) {
            if (buttonDialog != null) {
                buttonDialog.setBarText(showBarText);
            }
        }
    }

}
