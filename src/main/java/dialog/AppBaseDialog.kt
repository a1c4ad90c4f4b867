/*
 * Builds a confirm-or-cancel dialog on top of BaseDialog2 from the AppDialogBaseBinding layout. It
 * has a title, a description, and either a two-button row or a single wide button. The init block
 * wires the cancel and close views to one handler and both confirm views to another. Each handler
 * dismisses the dialog and then calls the listener stored by the setters, so listeners should be
 * set before the dialog is shown. Most setters return the dialog for chaining. The dismiss
 * listener is reached through the framework's own dismiss callback, so it also runs after confirm
 * and cancel taps.
 */
package dialog

import android.app.Activity
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.AppDialogBaseBinding
import qm.BaseDialog2

class AppBaseDialog(
        val activity: Activity
) : BaseDialog2(activity) {

    /**
     * Called after a confirm tap, with the tapped view (tvOk or btnOk) as its argument.
     */
    private var clickListener: View.OnClickListener? = null
    /**
     * Only onCancelClicked calls this, so a touch outside or a back press does not reach it.
     */
    private var cancelListener: DialogInterface.OnCancelListener? = null
    /**
     * Forwarded from the framework dismiss callback set in init.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null
    /**
     * Assigned in init before any setter or listener can read it.
     */
    private lateinit var viewBinding: AppDialogBaseBinding

    companion object {
        /**
         * Caps tvDesc so its lines fit in height pixels. With height 300 and lineHeight 40,
         * maxLines becomes 7 by integer division. It acts only when the view is already taller
         * than height, and it skips a zero lineHeight to avoid dividing by zero.
         */
        private fun adjustMaxLines(dialog: AppBaseDialog, height: Int) {
            dialog.viewBinding.apply {
                if (tvDesc.height > height) {
                    if (tvDesc.lineHeight > 0) {
                        tvDesc.maxLines = height / tvDesc.lineHeight
                    }
                }
            }
        }
        /**
         * Passes this dialog on, not the DialogInterface the framework handed in.
         */
        private fun onDismissed(dialog: AppBaseDialog, view: DialogInterface) {
            dialog.dismissListener?.onDismiss(dialog)
        }

        /**
         * Shared by tvCancel and ivClose; it does nothing beyond dismissing when no cancel
         * listener is set.
         */
        private fun onCancelClicked(dialog: AppBaseDialog, view: View?) {
            dialog.apply {
                dismiss()
                cancelListener?.onCancel(dialog)
            }
        }

        /**
         * Shared by tvOk and btnOk; it forwards the tapped view so the listener can tell which
         * confirm view was used.
         */
        private fun onConfirmClicked(dialog: AppBaseDialog, view: View?) {
            dialog.apply {
                dismiss()
                clickListener?.onClick(view)
            }
        }

    }

    fun setDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        this.dismissListener = onDismissListener
    }

    init {
        // Touching outside closes the dialog through the framework, which triggers dismissListener
        // but not cancelListener.
        setCanceledOnTouchOutside(true)
        // Inflated first so the lateinit binding exists before the listeners below are attached.
        viewBinding = AppDialogBaseBinding.inflate(LayoutInflater.from(activity))
        setContentView(viewBinding.root)
        viewBinding.apply {
            val onClickListener = View.OnClickListener { onCancelClicked(this@AppBaseDialog, it) }
            tvCancel.setOnClickListener(onClickListener)
            ivClose.setOnClickListener(onClickListener)
            val onClickListener2 = View.OnClickListener { onConfirmClicked(this@AppBaseDialog, it) }
            tvOk.setOnClickListener(onClickListener2)
            this.btnOk.setOnClickListener(onClickListener2)
        }
        setOnDismissListener {
            onDismissed(this@AppBaseDialog, it)
        }
    }

    /**
     * Registers a global layout listener that reruns adjustMaxLines after each layout pass, so the
     * cap uses the measured height of the text.
     */
    fun setMaxHeight(height: Int): AppBaseDialog {
        val theDialog = this
        viewBinding.tvDesc.viewTreeObserver.addOnGlobalLayoutListener {
            adjustMaxLines(theDialog, height)
        }
        return this
    }

    /**
     * tvOk gets a flat background color, while btnOk is tinted so its own background drawable
     * keeps its shape.
     */
    fun setBackgroundColors(@ColorInt color: Int): AppBaseDialog {
        viewBinding.apply {
            tvOk?.apply { setBackgroundColor(color) }
            btnOk?.apply { backgroundTintList = ColorStateList.valueOf(color) }
        }
        return this
    }

    fun getDescView(): TextView {
        return viewBinding.tvDesc
    }

    fun setCancelListener(onCancelListener: DialogInterface.OnCancelListener?) {
        this.cancelListener = onCancelListener
    }

    /**
     * Affects only the two confirm views; cancel and close stay usable.
     */
    fun setButtonsEnabled(enable: Boolean): AppBaseDialog {
        viewBinding.apply {
            tvOk.apply { setEnabled(enable) }
            btnOk.apply { setEnabled(enable) }
        }
        return this
    }

    fun setButtonTextColors(@ColorInt color: Int): AppBaseDialog {
        viewBinding.apply {
            tvOk?.setTextColor(color)
            btnOk?.setTextColor(color)
        }
        return this
    }

    fun getClickListener(): View.OnClickListener? {
        return this.clickListener
    }

    fun setDescription(description: CharSequence): AppBaseDialog {
        viewBinding.tvDesc.apply { text = description }
        return this
    }

    fun getDismissListener(): DialogInterface.OnDismissListener? {
        return dismissListener
    }

    /**
     * Single mode hides the divider, the cancel view and tvOk, and shows btnOk alone. Two-button
     * mode does the reverse and also resets tvOk to label_ok and color_ff5050. That reset
     * overwrites earlier setButtonTexts or setButtonTextColors calls on tvOk, so call those after
     * this.
     */
    fun setSingleButtonMode(isSingleButtonMode: Boolean): AppBaseDialog {
        viewBinding.apply {
            if (isSingleButtonMode) {
                vVer?.visibility = View.GONE
                tvCancel.visibility = View.GONE
                tvOk.visibility = View.GONE
                btnOk.visibility = View.VISIBLE
            } else {
                vVer.visibility = View.VISIBLE
                tvCancel.visibility = View.VISIBLE
                tvOk.visibility = View.VISIBLE
                btnOk.visibility = View.GONE
                tvOk.setText(APP.getString(R.string.label_ok))
                tvOk.setTextColor(APP.getColor(R.color.color_ff5050))
            }
        }
        return this
    }

    /**
     * Sets only tvTitle, unlike the setTitle overrides, which also pass the title to the
     * framework.
     */
    fun setTitleText(text: String): AppBaseDialog {
        viewBinding.apply {
            tvTitle.setText(text)
        }
        return this
    }

    /**
     * Keeps the framework title and tvTitle in step.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        viewBinding.tvTitle.setText(title)
    }

    fun getCancelListener(): DialogInterface.OnCancelListener? {
        return cancelListener
    }

    /**
     * Sets the same text on both confirm views, so it holds in either mode.
     */
    fun setButtonTexts(buttonText: CharSequence): AppBaseDialog {
        viewBinding.apply {
            tvOk.apply { text = buttonText }
            btnOk.apply { text = buttonText }
        }
        return this
    }

    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        viewBinding.tvTitle.setText(titleId)
    }

    fun setClickListener(onClickListener: View.OnClickListener?) {
        this.clickListener = onClickListener
    }

    /**
     * Same as setClickListener, but returns the dialog for chaining.
     */
    fun setClickListenerChained(onClickListener: View.OnClickListener?): AppBaseDialog {
        this.clickListener = onClickListener
        return this
    }

}
