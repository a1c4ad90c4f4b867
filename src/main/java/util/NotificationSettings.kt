/*
 * Prompts the user to turn on notifications when they are off, and opens the matching system
 * settings screen. showDialogIfNeeded checks the notification state, the activity and the time
 * since the last prompt, which is stored under LAST_SHOW_TIME_KEY. It then shows a ButtonDialog
 * whose text depends on the position flag, and the dialog's button callback goes through
 * onDialogDismissed, which may call openNotificationSettings. That method falls back to
 * openAppSettings and then openSystemSettings when a settings screen cannot be started.
 * dialogPosition is a single in-memory value set through writeDialogPosition and read through
 * readDialogPosition.
 */
package util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import androidx.core.app.NotificationManagerCompat

import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.AlertDeleteBaseBinding

import im.ButtonDialog

import kotlin.jvm.JvmStatic

object NotificationSettings {
    const val POSITION_KEY = "notify_dialog_show_position"
    const val LAST_SHOW_TIME_KEY = "last_dialog_show_time"

    private var dialogPosition = 0

    fun onDialogDismissed(
        ad: ButtonDialog,
        listener: PopupWindow.OnDismissListener?,
        currActivity: Activity?,
        view: View?,
        sequence: CharSequence?,
        i: Int,
        obj: Any?
    ) {
        // Settings open only when the callback value is exactly true; the dialog is dismissed and
        // the listener notified in every case, after any settings screen is launched.
        if (obj != null && obj == true) {
            currActivity?.let { openNotificationSettings(it) }
        }
        ad.dismiss()
        listener?.onDismiss()
    }

    @JvmStatic
    fun openNotificationSettings(activity: Activity?) {
        if (activity == null) return

        val intent = Intent()
        // Android 8.0 and later read the package from EXTRA_APP_PACKAGE; 5.0 to 7.1 use the
        // app_package and app_uid extras with the same action; older versions get the app details
        // screen instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Android 8.0 及以上
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // Android 5.0 及以上
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", activity.packageName)
            intent.putExtra("app_uid", activity.applicationInfo.uid)
        } else {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse("package:" + activity.packageName)
        }
        // If starting the intent throws, openAppSettings tries the app details screen and then the
        // general settings screen.
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            openAppSettings(activity)
        }
    }

    fun areNotificationsEnabled(): Boolean {
        val managerCompat: NotificationManagerCompat = NotificationManagerCompat.from(APP.getContext())
        return managerCompat.areNotificationsEnabled()
    }

    fun openAppSettings(activity: Activity) {
        // On Android 5.1 and earlier this goes straight to the general settings screen and skips
        // the details screen.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            openSystemSettings(activity)
        } else {
            try {
                openAppDetailsSettings(activity)
            } catch (e: Exception) {
                e.printStackTrace()
                openSystemSettings(activity)
            }
        }
    }

    fun openAppDetailsSettings(activity: Activity) {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }

    fun showDialogIfNeeded(
        activity: Activity?,
        position: Int,
        listener: PopupWindow.OnDismissListener?
    ): Boolean {
        // No prompt is shown when notifications are already on or when there is no live activity
        // to host the dialog.
        if (areNotificationsEnabled()) return false
        if (activity == null || activity.isFinishing) return false

        // shown at most once an hour on dev builds, once a week otherwise
        val lastTime = SPHelperTemp.getInstance().getLong(LAST_SHOW_TIME_KEY, 0L)
        val passed: Util.TimePassed = Util.getTimePassed(lastTime)
        if (Util.isDevFlavour()) {
            if (passed <= Util.TimePassed.inHour) return false
        } else {
            if (passed <= Util.TimePassed.inWeek) return false
        }

        val ad = ButtonDialog(activity)
        val binding = AlertDeleteBaseBinding.inflate(
            LayoutInflater.from(
                activity
            )
        )
        binding.deleteSourceCheckbox.setVisibility(View.GONE)
        binding.deleteSourceShow.setText(textForPosition(position))
        ad.appendCenterView(binding.root)
        ad.setCanceledOnTouchOutside(false)
        // The dialog's compound callback passes its view, text, index and value straight to
        // onDialogDismissed, together with this dialog, listener and activity.
        ad.setCompoundListener { view, sequence, i, obj ->
            onDialogDismissed(
                ad,
                listener,
                activity,
                view,
                sequence,
                i,
                obj
            )
        }

        ad.setButtons(
            R.array.open_now,
            arrayOf(false, true),
            APP.getColor(R.color.color_font_default_title_dialog),
            APP.getColor(R.color.color_font_default_hint_dialog),
            APP.getColor(R.color.color_font_default_hint_dialog)
        )

        ad.show()
        // The time is stored only after the dialog is shown, so the early returns above do not
        // restart the waiting period.
        SPHelperTemp.getInstance().setLong(LAST_SHOW_TIME_KEY, System.currentTimeMillis())
        return true
    }

    fun readDialogPosition(): Int {
        return dialogPosition
    }

    /**
     * Matches a single flag exactly; FLAG_NONE, combined flags such as 3, or any other value yield
     * an empty string.
     */
    fun textForPosition(position: Int):String{
        return when (position) {
            FLAG_BOOKSHELF -> {
                APP.getString( R.string.open_notifications_in_bookshelf)
            }
            FLAG_BOOKSTORE -> {
                APP.getString( R.string.open_notifications_in_bookstore)
            }
            FLAG_SIGN -> {
                APP.getString( R.string.open_notifications_in_sign)
            }
            FLAG_READ -> {
                APP.getString( R.string.open_notifications_in_read)
            }
            FLAG_MINE -> {
                APP.getString( R.string.open_notifications_in_mine)
            }
            else -> {
                ""
            }
        }
    }
    fun openSystemSettings(activity: Activity){
        try {
            activity.startActivity(Intent(Settings.ACTION_SETTINGS))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun writeDialogPosition(value: Int) {
        dialogPosition = value
    }

    /**
     * The values are distinct powers of two, though textForPosition compares them one at a time
     * rather than as bits.
     */
    const val FLAG_NONE = 0
    const val FLAG_BOOKSHELF = 1
    const val FLAG_BOOKSTORE = 2
    const val FLAG_MINE = 4
    const val FLAG_READ = 8
    const val FLAG_SIGN = 16
}
