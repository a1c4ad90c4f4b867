/*
 * Shows a rule text in a bottom sheet whose height follows how tall the text measures. The text
 * goes from the constructor into both the book field and the fragment arguments. onCreate reads it
 * back from the arguments, so a recreated dialog still shows it. onCreateView styles the window,
 * sets the text, measures it unconstrained, then resizes the bottom layout. Tapping the delete
 * image dismisses the dialog.
 */
package com.torbedor.read.kt.rank.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.WelfareSignRuleDialogLayoutBinding

/**
 * 签到福利规则Dialog
 */
class WelfareRuleDialog(ruleStr: String = "") : DialogFragment() {
    /**
     * The rule text shown in textViewId: empty until init copies the constructor argument, then
     * replaced in onCreate by the saved "rule" argument.
     */
    var book: String = ""

    init {
        book = ruleStr
        // Kept in the arguments, from which onCreate reads it back, also in a dialog that the
        // fragment system recreates through the no-argument constructor.
        arguments = Bundle().apply { putString("rule", ruleStr) }
        // Any failure of dismiss() at construction time is swallowed
        runCatching { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The current book is returned only when "rule" has no value in the arguments.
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

        val binding = WelfareSignRuleDialogLayoutBinding.inflate(inflater, container, false)
        binding.titleId.text = APP.getString(R.string.rule_title)
        binding.textViewId.text = book
        // With UNSPECIFIED and size 0, the view takes its natural size, so measuredHeight reflects
        // the whole text rather than a parent's limit.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.textViewId.measure(widthMeasureSpec, heightMeasureSpec)
        // For long text, the layout is capped at three quarters of the display minus 50 dp, e.g.
        // on a 1920 px display at density 3: 1440 − 150 = 1290 px.
        if (binding.textViewId.measuredHeight > 1000) {
            binding.bottomLayout.layoutParams.height = DeviceInfor.DisplayHeight() * 3 / 4 - Util.dipToPixel(APP.getAppContext(), 50)
        }
        // Runs after the cap and overrides it if both match. Short text raises the layout to a
        // quarter of the display, e.g. 600 px on a 2400 px display. Heights between the two bounds
        // keep the layout's own value.
        if (binding.textViewId.measuredHeight < DeviceInfor.DisplayHeight() / 4) {
            binding.bottomLayout.layoutParams.height = DeviceInfor.DisplayHeight() / 4
        }
        binding.imageDeleteId.setOnClickListener { dismiss() }
        return binding.root
    }
}
