package com.torbedor.read.kt.rank.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.torbedor.read.R
import com.torbedor.read.databinding.VipRuleDialogLayoutBinding
import webview.WebViewEventListener

/**
 * VIP规则Dialog
 */
class VipRuleDialog(ruleUrl: String = "") : DialogFragment() {
    /**
     * Holds the rule page URL. The init block replaces this empty default with the constructor
     * argument and keeps it in the arguments, from which onCreate reads it back, also in a dialog
     * that the fragment system recreates through the no-argument constructor.
     */
    var book: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        book = requireArguments().getString("rule", book)
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.run {
            decorView.setPadding(0, 0, 0, 0)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            attributes.gravity = Gravity.BOTTOM
            attributes.dimAmount = 0.4f
            setBackgroundDrawableResource(R.drawable.shape_bg_top_corner_white)
            setWindowAnimations(R.style.dialog_style)
        }

        val binding = VipRuleDialogLayoutBinding.inflate(inflater, container, false)
        // The event listener is attached before the URL is loaded.
        binding.textViewId.initWithListener(path)
        binding.textViewId.loadUrl(book)
        binding.imageDeleteId.setOnClickListener { dismiss() }
        return binding.root
    }

    // Web view events are ignored
    val path = WebViewEventListener { _, _, _ -> }

    /**
     * This runs after the property initializers above it, including path, so onCreateView loads
     * the constructor URL (or, in a recreated dialog, the one its saved arguments hold).
     */
    init {
        book = ruleUrl
        arguments = Bundle().apply { putString("rule", ruleUrl) }
        // Any failure of dismiss() at construction time is swallowed
        runCatching { dismiss() }
    }
}
