/*
 * Opens the cloud screens and the login page that they need. openCloud and openCloudNotes first
 * check Account for a token. Without one, they show a two-button dialog whose confirming choice
 * leads through requestLogin to openCloudLogin, and they return without opening anything. With a
 * token, they start the cloud screen or the notes list for a result. Each screen has its own
 * request code, so one onActivityResult can tell the returns apart.
 */
package launcher;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cloud3.ui.ActivityCloud;
import com.torbedor.iReader.cloud3.ui.ActivityMyCloudNoteList;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import im.ButtonDialog;

public class CloudLauncher {

    /**
     * isMyBookTitle is only forwarded as a boolean extra. The screen itself is reached only when a
     * token exists.
     */
    public static void openCloud(final Activity activity, boolean isMyBookTitle) {
        // 未登录时先提示登录
        if (!Account.getInstance().hasToken()) {
            String title = activity.getString(R.string.tanks_tip);
            String message = activity.getString(R.string.cloud_bind_phone_msg);
            final ButtonDialog dialog = new ButtonDialog(activity);
            ViewGroup v = (ViewGroup) LayoutInflater.from(activity).
                    inflate(R.layout.alert_txt_base, null);
            dialog.appendCenterView(v);
            dialog.setBarText(title);
            Boolean[] dismisAttr2 = new Boolean[]{false, true};
            int titleColor = APP.getResources().getColor(R.color.color_font_default_title_dialog);
            int messageColor = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
            int btnColor = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
            ((TextView) v.findViewById(R.id.delete_source_show)).setText(message);
            dialog.setCompoundListener(new Listener_CompoundChange() {
                @Override
                public void onCompoundChangeListener(View view, CharSequence text, int index, Object check) {
                    // A null choice returns before dismiss(), so the dialog stays up. Any Boolean
                    // choice closes it, and only true goes on to the login page.
                    if (check == null) return;
                    dialog.dismiss();
                    if ((Boolean) check) {
                        CloudLauncher.requestLogin(activity);
                    }
                }
            });
            dialog.setButtons(R.array.alert_cloud_login, dismisAttr2, titleColor,
                    messageColor, btnColor);
            dialog.show();
            // This return keeps ActivityCloud from starting behind the prompt; the user has to
            // come back to this method after logging in.
            return;
        }
        // Feature task 3 is added only on the logged-in path, just before the cloud screen is
        // started.
        TaskMgr.getInstance().addFeatureTask(3);
        Intent intent = new Intent(activity, ActivityCloud.class);
        intent.putExtra("isMyBookTitle", isMyBookTitle);
        // The result from ActivityCloud returns under request code 8194.
        startActivityForResultSafe(activity, intent, 8194);
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Same as openCloud with isMyBookTitle false.
     */
    public static void openCloud(Activity activity) {
        openCloud(activity, false);
    }

    /**
     * The login prompt here is a line-for-line copy of openCloud's, so a change to the dialog must
     * be made in both places. Unlike openCloud, no feature task is added, and the notes list
     * returns under request code 36864.
     */
    public static void openCloudNotes(final Activity activity) {
        // 未登录时先提示登录
        if (!Account.getInstance().hasToken()) {
            String title = activity.getString(R.string.tanks_tip);
            String message = activity.getString(R.string.cloud_bind_phone_msg);
            final ButtonDialog dialog = new ButtonDialog(activity);
            ViewGroup v = (ViewGroup) LayoutInflater.from(activity).
                    inflate(R.layout.alert_txt_base, null);
            dialog.appendCenterView(v);
            dialog.setBarText(title);
            Boolean[] dismisAttr2 = new Boolean[]{false, true};
            int titleColor = APP.getResources().getColor(R.color.color_font_default_title_dialog);
            int messageColor = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
            int btnColor = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
            ((TextView) v.findViewById(R.id.delete_source_show)).setText(message);
            dialog.setCompoundListener(new Listener_CompoundChange() {
                @Override
                public void onCompoundChangeListener(View view, CharSequence text, int index, Object check) {
                    if (check == null) return;
                    dialog.dismiss();
                    if ((Boolean) check) {
                        CloudLauncher.requestLogin(activity);
                    }
                }
            });
            dialog.setButtons(R.array.alert_cloud_login, dismisAttr2, titleColor,
                    messageColor, btnColor);
            dialog.show();
            return;
        }
        Intent intent = new Intent(activity, ActivityMyCloudNoteList.class);
        startActivityForResultSafe(activity, intent, 36864);
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);

    }

    /**
     * Only forwards to openCloudLogin. The dialog listeners in both open methods reach the login
     * page through this method.
     */
    public static void requestLogin(Activity activity) {
        openCloudLogin(activity);
    }

    /**
     * The LauncherBy extra carries LauncherByType.Cloud to the login screen. Its result comes back
     * under 28672, and the panel enter/out animations are used instead of push-left.
     */
    public static void openCloudLogin(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("LauncherBy", LauncherByType.Cloud);

        startActivityForResultSafe(activity, intent, 28672);
        Util.overridePendingTransition(activity, R.anim.options_panel_enter, R.anim.options_panel_out);
    }

    /**
     * The debug line is logged even for a null intent, which then returns without starting
     * anything.
     */
    public static void startActivityForResultSafe(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
