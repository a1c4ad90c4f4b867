/*
 * Shows, hides, toggles and queries the soft keyboard through the InputMethodManager system
 * service; each method looks the service up from a Context and does nothing, or reports false,
 * when it is null. Hiding goes through a view's window token, so any view attached to the target
 * window will do.
 */
package em;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torbedor.iReader.app.APP;

public class KeyboardUtil {

    public static void hideKeyboard() {
        // A null result from APP.getCurrActivity() makes hideKeyboard(Activity) throw
        // NullPointerException.
        KeyboardUtil.hideKeyboard(APP.getCurrActivity());
    }

    public static void hideSoftInputForView(View editText) {
        if (editText != null) {
            Context context = editText.getContext();
            KeyboardUtil.hideSoftInput(context, editText);
        }
    }

    public static void toggleSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Shows the keyboard if hidden and hides it if shown; HIDE_NOT_ALWAYS keeps one that
            // was shown with SHOW_FORCED.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.showSoftInput(view, 0);
    }

    public static boolean isSoftInputActive(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            return imm.isActive(view);
        return false;
    }

    public static boolean isSoftInputActive(EditText et) {
        return isSoftInputActive(et.getContext(), et);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive())
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity) {
        Window win = activity.getWindow();
        // peekDecorView returns null before the window's decor exists, in which case nothing is
        // hidden.
        View focus = win.peekDecorView();
        if (focus != null)
            hideSoftInput(activity, focus);
    }

    public static void showSoftInput(View v) {
        showSoftInput(v.getContext(), v);
    }

    public static boolean isInputMethodActive(Context appContext) {
        InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        return (imm != null) && imm.isActive();
    }

}
