/*
 * Shows a centered dialog after a subscription data request ends, so the user can report the
 * outcome. All three controls go through the single callback. The paid button passes true, the
 * fail button passes false, and the close icon passes false and then dismisses the dialog.
 */
package com.torbedor.read.kt.topup.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.SubscribeLoadingEndDialogBinding

/**
 * 订阅数据请求结束后弹窗
 */
class SubscribeLoadingEndDialog: DialogFragment() {
    companion object {
        const val dialogTag = "subscribe_loading_end_dialog"
    }

    /**
     * When this is null, the two choice buttons do nothing, and the close icon only dismisses the
     * dialog.
     */
    var callback: ((navToLogin: Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialog = dialog
        // Insets the window by 30dp on each side so the full-width layout keeps side margins. It
        // also turns off cancel on outside touch, so a stray tap outside does not close the
        // dialog.
        if (null != dialog) {
            dialog.window?.let { mWindow ->
                mWindow.decorView.setPadding(
                    Util.dipToPixel(mWindow.context, 30),
                    0,
                    Util.dipToPixel(mWindow.context, 30),
                    0
                )
                mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                mWindow.attributes.gravity = Gravity.CENTER
                mWindow.attributes.dimAmount = 0.4f
                mWindow.setWindowAnimations(R.style.dialog_style)
            }
            dialog.setCanceledOnTouchOutside(false)
        }

        val binding = SubscribeLoadingEndDialogBinding.inflate(inflater, container, false)
        // Unlike the close icon, neither choice button dismisses the dialog here.
        binding.subscribeFail.setOnClickListener {
            callback?.invoke(false)
        }

        binding.subscribePaid.setOnClickListener {
            callback?.invoke(true)
        }

        binding.imageDeleteId.setOnClickListener {
            callback?.invoke(false)
            dismiss()
        }
        return binding.root
    }
}
