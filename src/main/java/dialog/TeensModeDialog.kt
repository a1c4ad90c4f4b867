/*
 * Shows a modal age-choice dialog that cannot be cancelled, so it closes only on a confirmed
 * choice, while the back key can only exit the app. On confirm it requires a checked radio button
 * and stores "Y" or "N" under IS_USER_SELECTED_TEENS_MODE. It then posts an EventTeensModeChange
 * marked as the first change, calls DeferredSource.report, and logs a setting_click event.
 */
package dialog

import android.app.Activity
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import com.google.android.material.radiobutton.MaterialRadioButton
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogTeensBinding
import com.torbedor.read.kt.model.EventTeensModeChange
import app.deeplink.PrefsStore
import app.deeplink.DeferredSource
import event.postEvent
import qm.BaseDialog2

class TeensModeDialog(
    val activity: Activity
) : BaseDialog2(activity) {

    companion object {
        /**
         * A getter that always returns true.
         */
        val isEnabled: Boolean
            get() = true

        private fun onOptionClicked(binding: DialogTeensBinding, dialog: TeensModeDialog, view1: View) {
            // -1 means no radio button is checked; the dialog stays open and shows a toast of the
            // title text.
            if (binding.radioGroup.checkedRadioButtonId == -1) {
                APP.showToast(R.string.teens_dialog_title);
                return
            }
            dialog.dismiss()
            // A checked rbUnder18 maps to "Y"; any other checked choice maps to "N".
            val newValue = if (binding.rbUnder18.isChecked) "Y" else "N"
            PrefsStore.putString("IS_USER_SELECTED_TEENS_MODE", newValue)
            EventTeensModeChange(newValue == "Y").apply { this.isFirstChange = true }.postEvent()
            DeferredSource.report()

            // Logs "0" for the under-18 choice and "1" otherwise, looking the button up by id
            // through the dialog.
            BEvent.firebaseEvent("setting_click", "pop", if (dialog.findViewById<MaterialRadioButton>(R.id.rb_under_18)?.isChecked == true) "0" else "1")
        }

        /**
         * Consumes both press and release of the back key, so the framework never closes the
         * dialog this way. Only ACTION_UP can exit the app, and only when
         * Util.doubleClickFilter(1000L) returns true.
         */
        private fun onKeyPressed(view: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                //过滤短时间内重复的返回键事件
                if (!Util.doubleClickFilter(1000L)) {
                    return true
                }
                APP.exitApp()
                return true
            }
            return false
        }
    }

    init {
        // Together these keep the dialog up until onOptionClicked dismisses it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setModal(true)
        val binding = DialogTeensBinding.inflate(activity.layoutInflater)
        setContentView(binding.root)
        binding.apply {
            val onClickListener = View.OnClickListener { view -> onOptionClicked(binding, this@TeensModeDialog, view) }
            mbtnOk.setOnClickListener(onClickListener)
            mbtnOk.setOnClickListener(onClickListener)
        }
        setOnKeyListener { view, keyCode, event -> onKeyPressed(view, keyCode, event) }
    }

}
