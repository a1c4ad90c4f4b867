/*
 * Tracks whether the signed-in account is in a cancellation flow and shows the matching blocking
 * dialog. requestCancelAccount fetches user info, stores the status under
 * "KEY_CANCEL_ACCOUNT_STATUS" in the "cancel_account" MMKV store, and schedules dialogs or a later
 * recheck. showCancelDialog reads that stored status back through hasCancelStatus before it shows
 * anything, so the status must be written first. The dialog's confirm button either calls
 * stopCancelAccount on a fresh view model or, in the reopen case, resets the status.
 * loadCancelStatus posts cancellation details to the shared LiveData, and the companion's
 * process-wide cancelPending flag gates requestCancelIfNeeded.
 */
package com.torbedor.read.kt.viewmodel

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlin.random.Random
import com.tencent.mmkv.MMKV
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.model.UserCancel
import com.torbedor.read.kt.model.UserInfo
import im.ButtonDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.api.UserRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The LiveData carries UserCancel values, and UserRepository supplies every network call made
 * here.
 */
class CancelAccountViewModel : BaseViewModel<UserCancel, UserRepository>() {

    override fun createApi(): UserRepository {
        return UserRepository()
    }

    /**
     * Single-method callback run after a stop request succeeds; as a fun interface it can be
     * passed as a lambda.
     */
    fun interface OnResultListener {
        fun onSuccess()
    }

    /**
     * Fetches user info and acts on cancelStatus; a failed call, an unsuccessful HTTP status or a
     * missing body stores and schedules nothing.
     */
    fun requestCancelAccount() {
        // runCatching runs this block at once on the calling thread, with the scope only as its
        // receiver; an exception while building or enqueuing the call is caught and dropped, while
        // the request itself runs asynchronously through enqueue.
        CoroutineScope(Dispatchers.IO).runCatching {
            val result = api().userInfo()
            result.enqueue(object : Callback<Result<UserInfo>> {
                override fun onResponse(call: Call<Result<UserInfo>>, response: Response<Result<UserInfo>>) {
                    if (response.isSuccessful) {
                        // The pending flag is set for every parsed response, whatever the status,
                        // so later requestCancelIfNeeded calls without force return early.
                        response.body()?.body?.let { cancelInfo ->
                            setCancelPendingFlag(true)
                            when (cancelInfo.cancelStatus) {
                                TYPE_PREVIOUS_CANCELLED -> {
                                    // The account is cleared before the reopen dialog is queued.
                                    // The reopen dialog does not depend on a stored status.
                                    Account.getInstance().clearAccount()
                                    launchCancelDialog(type = TYPE_REOPEN_DIALOG)
                                }

                                TYPE_UNDER_REVIEW -> {
                                    // Stored before the checks below because
                                    // shouldShowCancelDialog and showCancelDialog both require
                                    // hasCancelStatus, which reads this value; storing it
                                    // afterwards would suppress the first dialog.
                                    MMKV.mmkvWithID("cancel_account")
                                        ?.encode("KEY_CANCEL_ACCOUNT_STATUS", TYPE_UNDER_REVIEW)
                                    if (shouldShowCancelDialog()) {
                                        launchCancelDialog(TYPE_UNDER_REVIEW_DIALOG)
                                        // Records the time so shouldShowCancelDialog returns false
                                        // for the rest of that day.
                                        markDialogShownToday()
                                    }
                                    // 倒计时较长时提前60秒弹出注销中提示，否则稍后重新请求
                                    var time = cancelInfo.cancelCountDown
                                    // A countdown above 80 shows the cancelling dialog 60 seconds
                                    // early: 200 gives 140 * 1000 passed to runDelayed. A
                                    // countdown of 80 or less schedules a forced recheck instead.
                                    if (time > 80) {
                                        time -= 60
                                        APP.runDelayed(time * 1000L) {
                                            launchCancelDialog(TYPE_CANCELLING)
                                        }
                                    } else {
                                        // Random.nextInt(5, 15) yields 5 to 14, so a countdown of
                                        // 50 rechecks after 55 to 64 seconds; force bypasses the
                                        // pending flag set above.
                                        APP.runDelayed((time + Random.nextInt(5, 15)) * 1000L) {
                                            requestCancelIfNeeded(true)
                                        }
                                    }
                                }

                                else -> {
                                    // Every other status, including TYPE_NONE and TYPE_CANCELLING
                                    // (2), resets the stored value to TYPE_NONE, which makes
                                    // hasCancelStatus false.
                                    MMKV.mmkvWithID("cancel_account")?.encode("KEY_CANCEL_ACCOUNT_STATUS", TYPE_NONE)
                                }
                            }
                        }
                    }
                }

                // Failures change nothing: the stored status and the pending flag keep their
                // previous values.
                override fun onFailure(call: Call<Result<UserInfo>>, t: Throwable) {
                }

            })
        }
    }


    /**
     * Asks the server to stop the cancellation; on success it clears the stored status, shows a
     * toast and calls listener, while any other result code or an exception shows only the network
     * error toast.
     */
    fun stopCancelAccount(listener: OnResultListener?) {
        // Runs on its own IO scope rather than viewModelScope, so instances created directly with
        // the constructor, as the dialog does, can call it.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = api().stopCancelAccount()
                // 10005 同样按撤销成功处理
                if (result.isOk() || result.code == 10005) {
                    MMKV.mmkvWithID("cancel_account")?.encode("KEY_CANCEL_ACCOUNT_STATUS", TYPE_NONE)
                    APP.showToast(R.string.you_have_canceled_your_account_cancellation)
                    listener?.onSuccess()
                } else {
                    APP.showToast(R.string.net_error_toast)
                }
            } catch (e: Exception) {
                APP.showToast(R.string.net_error_toast)
            }
        }
    }

    /**
     * Starts the fetch and returns liveData() at once; the result arrives later through postValue,
     * and observers receive null when the call throws, the result is not ok, or the body is null.
     */
    fun loadCancelStatus(): LiveData<UserCancel> {
        viewModelScope.launch {
            try {
                val result = api().cancellation()
                val body = result.body
                if (result.isOk() && body != null) {
                    // A successful fetch marks the stored status as under review, so
                    // hasCancelStatus becomes true.
                    MMKV.mmkvWithID("cancel_account")?.encode("KEY_CANCEL_ACCOUNT_STATUS", TYPE_UNDER_REVIEW)
                    liveData().postValue(body)
                } else {
                    liveData().postValue(null)
                }
            } catch (e: Exception) {
                liveData().postValue(null)
            }
        }
        return liveData()
    }

    /** The activity's confirm button applies the cancellation, as loadCancelStatus. */
    fun applyCancelAccount(): LiveData<UserCancel> = loadCancelStatus()

    /**
     * The dialog type constants share values with the status constants: TYPE_UNDER_REVIEW_DIALOG
     * and TYPE_UNDER_REVIEW are both 1, TYPE_REOPEN_DIALOG and TYPE_PREVIOUS_CANCELLED both 3, so
     * each when branch written with one name also matches the other.
     */
    companion object {
        //没有在注销中
        const val TYPE_NONE = 0

        //注销审核中
        const val TYPE_UNDER_REVIEW = 1

        //注销审核中弹窗
        const val TYPE_UNDER_REVIEW_DIALOG = 1

        //注销中
        const val TYPE_CANCELLING = 2

        //历史注销过，重开弹窗
        const val TYPE_PREVIOUS_CANCELLED = 3

        //重开弹窗
        const val TYPE_REOPEN_DIALOG = 3

        //重开弹窗（自定义内容）
        const val TYPE_REOPEN = 4

        //Token有效时，是否已经发起注销流程，避免重复发起
        private var cancelPending = false

        /**
         *  弹出注销提示框-提供定制化
         * @param activity：上下文
         * @param title：标题
         * @param desString：描述内容
         * @param okBtnText：确定按钮文字
         * @param cancelBtnText：取消按钮文字
         * @param onResult：撤销注销成功回调
         */
        fun showSimpleCancelDialog(
            activity: Context?,
            title: String? = APP.getString(R.string.reopen_account),
            desString: String?,
            okBtnText: String?,
            cancelBtnText: String?,
            onResult: OnResultListener?,
        ) {
            // TYPE_REOPEN uses the given title, description and right button text, falling back to
            // an empty string or the reopen button string when they are null.
            showCancelDialog(activity, title, desString, okBtnText, cancelBtnText, onResult, TYPE_REOPEN)

        }

        /**
         * 弹窗，取消注销提示框
         */
        fun launchCancelDialog(type: Int) {
            // The dialog is built on the Android main thread through Dispatchers.Main, and the
            // current activity is read when the coroutine runs, not when launchCancelDialog is
            // called.
            CoroutineScope(Dispatchers.Main).launch {
                val context = APP.getCurrActivity()
                if (context != null && !context.isFinishing) {
                    showCancelDialog(context, type = type)
                } else {
                    //当前Activity不可用时，尝试使用applicationContext
                    showCancelDialog(APP.getAppContext(), type = type)
                }
            }
        }


        // Builds and shows a ButtonDialog that cannot be cancelled, with title, description and
        // buttons chosen by type; a null activity shows nothing.
        fun showCancelDialog(
            activity: Context?,
            title: String? = APP.getString(R.string.reopen_account),
            desString: String? = null,
            okBtnText: String? = null,
            cancelBtnText: String? = null,
            onResult: OnResultListener? = null,
            type: Int
        ) {
            // Nothing is shown unless the stored status is at least under review. This applies to
            // every type except TYPE_REOPEN_DIALOG, including TYPE_REOPEN from showSimpleCancelDialog.
            if ((type != TYPE_REOPEN_DIALOG && !hasCancelStatus()) || activity == null) {
                return
            }
            val dialog = ButtonDialog(activity)
            // takeUnless keeps the context only on API 26 or newer and only when it is not an
            // Activity, such as the application context from launchCancelDialog; that context gets
            // the overlay window type, and below API 26 the window type is left unchanged.
            activity.takeUnless {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.O || it is Activity
            }?.let {
                dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
            }
            val cView = LayoutInflater.from(activity).inflate(R.layout.alert_delete_base, null) as ViewGroup
            dialog.appendCenterView(cView)
            dialog.setBarText(getTitle(type, title))
            dialog.setCanceledOnTouchOutside(false)
            val desShow = cView.findViewById<TextView>(R.id.delete_source_show)

            val description = getDescription(type, desString)
            desShow.text = description
            desShow.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            //移除checkbox
            cView.findViewById<View>(R.id.delete_source_checkbox).visibility = View.GONE
            // 禁止取消弹窗
            dialog.setCancelable(false)
            val textColor = APP.getResources().getColor(R.color.color_font_default_title_dialog)
            val styleColor = APP.getResources().getColor(R.color.color_font_default_hint_dialog)
            val styleColorB = APP.getResources().getColor(R.color.color_font_default_hint_dialog)
            // enable and text are paired by index: the close button first with false, the right
            // button second with true, until the reopen branch replaces both arrays.
            var enable = arrayOf(false, true)
            var text: Array<CharSequence> = arrayOf(
                cancelBtnText ?: APP.getString(R.string.close_dialog),
                getRightButtonText(type, okBtnText)
            )
            // Type 1 (the empty branch), type 0, type 4 and any unknown value keep the two default
            // buttons.
            when (type) {
                TYPE_UNDER_REVIEW -> {
                }

                // Random.nextInt(1, 10) yields 1 to 9, so the value passed to runDelayed ranges
                // from 70 to 150 in steps of 10.
                TYPE_CANCELLING -> {
                    // 注销中，随机延迟后重新检查注销状态
                    APP.runDelayed(Random.nextInt(1, 10) * 10 + 60L) {
                        // Forced, because the pending flag would otherwise stop this recheck.
                        requestCancelIfNeeded(true)
                    }
                }

                // getRightButtonText falls to its else branch for type 3, but that text is
                // replaced here by a single OK button.
                TYPE_REOPEN_DIALOG -> {
                    enable = arrayOf(true)
                    text = arrayOf(
                        APP.getString(R.string.label_ok),
                    )
                }
            }
            dialog.setColorButtons(
                text,
                enable,
                textColor,
                styleColor,
                styleColorB
            )

            // A null obj returns without dismissing; any other obj is cast to Boolean, where true
            // confirms and false only dismisses.
            dialog.setCompoundListener { widget, arrayOf, enabled, obj ->
                obj ?: return@setCompoundListener
                val ok = obj as Boolean
                if (ok) {
                    if (type == TYPE_REOPEN_DIALOG) {
                        // Confirming the reopen dialog clears the stored status before
                        // APP.handleAccountCancelled runs.
                        MMKV.mmkvWithID("cancel_account")?.encode("KEY_CANCEL_ACCOUNT_STATUS", TYPE_NONE)
                        APP.handleAccountCancelled()
                    } else {
                        // A new instance is created because this code runs in the companion, which
                        // holds no view model; onResult is called only if the stop request
                        // succeeds.
                        CancelAccountViewModel().stopCancelAccount(onResult)
                    }
                }
                dialog.dismiss()
            }
            dialog.show()
        }


        // True only when the store opens and the stored status is at least TYPE_UNDER_REVIEW; a
        // missing key reads as TYPE_NONE, which gives false.
        fun hasCancelStatus(): Boolean {
            val mmkv = MMKV.mmkvWithID("cancel_account")
            return mmkv != null && mmkv.decodeInt("KEY_CANCEL_ACCOUNT_STATUS", TYPE_NONE) >= TYPE_UNDER_REVIEW
        }

        /** hasCancelStatus, under the name the cancel-account screen uses. */
        fun isCancelApplied(): Boolean = hasCancelStatus()

        fun isCancelPending(): Boolean {
            return cancelPending
        }

        // The last-shown time reads as 0 when never written; a true result from Util.compareToday
        // against the current time suppresses the dialog, and so does a stored status below under
        // review.
        fun shouldShowCancelDialog(): Boolean {
            val mmkv = MMKV.mmkvWithID("cancel_account") ?: return false
            val hasShowDialog = mmkv.decodeLong("KEY_CANCEL_ACCOUNT_STATUS_HAS_SHOW_DIALOG_TODAY", 0)
            val isTodayHasShowDialog = Util.compareToday(hasShowDialog, System.currentTimeMillis())
            return hasCancelStatus() && !isTodayHasShowDialog
        }

        // Within this class the flag is only set to true, by each parsed user-info response.
        fun setCancelPendingFlag(pending: Boolean) {
            cancelPending = pending
        }

        fun markDialogShownToday() {
            MMKV.mmkvWithID("cancel_account")?.encode("KEY_CANCEL_ACCOUNT_STATUS_HAS_SHOW_DIALOG_TODAY", System.currentTimeMillis())
        }

        // Type 0 and unknown types give the reopen title, 1 the being-deleted title, 2 and 3 an
        // empty title, and 4 the custom title, or an empty one when it is null.
        fun getTitle(type: Int, cusTitle: String?): String {
            return when (type) {
                TYPE_NONE -> {
                    APP.getString(R.string.reopen_account)
                }

                TYPE_UNDER_REVIEW -> {
                    APP.getString(R.string.this_account_is_being_delete)
                }

                TYPE_CANCELLING -> {
                    ""
                }

                TYPE_REOPEN_DIALOG -> {
                    ""
                }

                TYPE_REOPEN -> {
                    cusTitle ?: ""
                }

                else -> {
                    APP.getString(R.string.reopen_account)
                }
            }
        }

        // Only types 1, 2 and 3 have fixed descriptions; type 4 uses cusDes, and type 0 or an
        // unknown type gives an empty string.
        fun getDescription(type: Int, cusDes: String?): String {
            return when (type) {
                TYPE_NONE -> {
                    ""
                }

                TYPE_UNDER_REVIEW -> {
                    APP.getString(R.string.the_account_is_under_review_tip_day)
                }

                TYPE_CANCELLING -> {
                    APP.getString(R.string.your_account_will_be_cancel_in_one)
                }

                TYPE_REOPEN_DIALOG -> {
                    APP.getString(R.string.the_previous_account_has_been_cancelled)
                }

                TYPE_REOPEN -> {
                    cusDes ?: ""
                }

                else -> {
                    ""
                }
            }
        }

        // rightBtn overrides the default only for types 1, 2 and 4; type 3 falls to the else
        // branch.
        fun getRightButtonText(type: Int, rightBtn: String?): String {
            return when (type) {
                TYPE_NONE -> {
                    APP.getString(R.string.reopen_account_btn)
                }

                TYPE_UNDER_REVIEW -> {
                    rightBtn ?: APP.getString(R.string.stop_canceling)
                }

                TYPE_CANCELLING -> {
                    rightBtn ?: APP.getString(R.string.stop_canceling)
                }

                TYPE_REOPEN -> {
                    rightBtn ?: APP.getString(R.string.reopen_account_btn)
                }

                else -> {
                    APP.getString(R.string.reopen_account_btn)
                }

            }
        }

        /**
         * @param force 是否强制触发接口
         */
        fun requestCancelIfNeeded(force: Boolean = false) {
            // 同时满足以下条件，才进去请求是否在注销中
            if (!force && isCancelPending() || Account.getInstance().hasToken() == false) {
                // The condition groups as (!force && pending) || hasToken() == false, so force
                // skips only the pending check: a forced call still returns when hasToken() is
                // false.
                return
            }
            // The instance is created outside any ViewModelProvider, and requestCancelAccount does
            // not use viewModelScope.
            val viewModel = CancelAccountViewModel()
            viewModel.requestCancelAccount()
        }
    }
}
