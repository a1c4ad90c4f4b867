/*
 * Shows a centered, dimmed dialog built from an inflated binding, which either of two views
 * dismisses. The caller sets book before the view is created: a non-blank value fills and reveals
 * one extra line of text, and anything else hides it.
 */
package com.torbedor.read.kt.subscribe.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.SubscribePaySuccessDialogBinding

import extensions.dp2px

class SubscribeSuccessTip : DialogFragment() {

    /**
     * This is read only in onCreateView, so setting it after the view exists changes nothing on
     * screen.
     */
    var book: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // DialogFragment creates its dialog before onCreateView, so the window can be styled here.
        // The safe calls skip styling when there is no dialog. The 30dp side padding keeps the
        // match-parent width off the screen edges.
        dialog?.window?.run {
            decorView.setPadding(30.dp2px(), 0, 30.dp2px(), 0)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            attributes.gravity = Gravity.CENTER
            attributes.dimAmount = 0.4f
            setWindowAnimations(R.style.dialog_style)
        }

        val binding = SubscribePaySuccessDialogBinding.inflate(inflater, container, false)
        // Night mode keeps the layout's own colours; only day mode forces these three texts to
        // black.
        if (!APP.isNightMode()) {
            binding.title.setTextColor(APP.getColor(R.color.font_black))
            binding.receiveIvoucher.setTextColor(APP.getColor(R.color.font_black))
            binding.receiveVisitTip.setTextColor(APP.getColor(R.color.font_black))
        }

        binding.btnAction.setOnClickListener {
            dismiss()
        }

        binding.imageDeleteId.setOnClickListener {
            dismiss()
        }

        // Null and blank books both hide the view and clear its text. Otherwise book fills the
        // string resource's format argument.
        binding.receiveIvoucher.visibility = if (book.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.receiveIvoucher.text = if (book.isNullOrBlank()) "" else
            String.format(APP.getString(R.string.subscribe_received_vouchers), book)
        return binding.root
    }
}
