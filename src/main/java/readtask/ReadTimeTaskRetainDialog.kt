/*
 * Shows a full-screen popup over the reader with the time still to read for a task, its reward,
 * its progress and a step icon. init inflates the binding and fills the views once. showAtLocation
 * records a show event. A tap on the dimmed backdrop or on close dismisses the popup, records a
 * click flagged true and exits the reader. Continue records a click flagged false and only
 * dismisses. Every event carries the book id and sourceTag.
 */
package readtask

import android.graphics.Typeface
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.ReadTimeTaskRetainDialogBinding
import com.torbedor.read.kt.opt.readtime.ReadTimeTask
import com.torbedor.read.kt.statistic.model.ReadTimeTaskRetainDialogClick
import com.torbedor.read.kt.statistic.model.ReadTimeTaskRetainDialogShow
import bq.EventTracker

class ReadTimeTaskRetainDialog(
    private val readActivity: Activity_BookBrowser_TXT,
    private val countDown: Int,
    private val readTimeTask: ReadTimeTask
) : BasePopupWindow() {
    /**
     * Copied into every tracked event when it fires, so it must be set before the popup is shown
     * or clicked.
     */
    var sourceTag = ""
    val binding = ReadTimeTaskRetainDialogBinding.inflate(readActivity.layoutInflater)

    init {
        width = android.widget.LinearLayout.LayoutParams.MATCH_PARENT
        height = android.widget.LinearLayout.LayoutParams.MATCH_PARENT
        contentView = binding.root
        isFocusable = true
        // Focusable and outside-touchable let the popup take touches and key events itself.
        isOutsideTouchable = true
        isClippingEnabled = false
        setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.parseColor("#66000000")))

        // binding is declared above init, so it is already inflated when setupViews runs.
        setupViews()
    }

    private fun setupViews() {
        val binding = this.binding

        binding.root.setOnClickListener { view -> onRootClick(view) }

        // This empty listener consumes taps inside the dialog body so they do not reach the root,
        // whose handler exits the reader.
        binding.dialogRoot.setOnClickListener { view -> onNoopClick(view) }

        binding.closeId.setOnClickListener { view -> onCloseClick(view) }

        binding.continueReadBtn.setOnClickListener { view -> onContinueClick(view) }

        val label = APP.getString(R.string.read_time_task_read)
        // countDown is in seconds and is shown as mm:ss; for example 125 becomes "02:05".
        val minutes = countDown / 60
        val seconds = countDown % 60
        val time = String.format("%02d:%02d", minutes, seconds)
        val countdownText = "$label $time "

        // Styling starts at label.length, so the space and the time are highlighted and the label
        // is not.
        binding.readCountDownId.text = buildStyledText(countdownText, label.length, 14)

        val rewardText =  APP.getString(R.string.to_get_ivouchers) + " " + readTimeTask.amount + " " + APP.getString(R.string.read_time_task_iouvcher)
        // Styling starts after the prefix string, covering the amount and the unit.
        binding.getVouchersId.text = buildStyledText(rewardText, APP.getString(R.string.to_get_ivouchers).length, 18)

        // Shows the elapsed fraction, (total − countDown) / total. For example, a 600-second task
        // with 150 left gives 0.75. The subtraction is done in Int before the float division.
        binding.progressBar.progress = ((readTimeTask.getReadTimeConfigSec() - countDown) / readTimeTask.getReadTimeConfigSec().toFloat())
        binding.progressBar.setColorProgress(APP.getColor(R.color.color_D8FF9F1A))
        binding.progressBar.setColorBg(APP.getColor(R.color.color_40FF9F1A))

        // SDK 21 and lower uses different drawables for steps 1 to 3. Every other step gets the
        // same resource on all versions.
        val drawableRes = if (Build.VERSION.SDK_INT <= 21) {
            when (readTimeTask.step) {
                1 -> R.drawable.readtime_task_step_start_1
                2 -> R.drawable.readtime_task_step_start_2
                3 -> R.drawable.readtime_task_step_start_3
                else -> R.drawable.readtime_task_step_start_4
            }
        } else {
            when (readTimeTask.step) {
                1 -> R.drawable.ic_readtime_task_step_start_1
                2 -> R.drawable.ic_readtime_task_step_start_2
                3 -> R.drawable.ic_readtime_task_step_start_3
                else -> R.drawable.readtime_task_step_start_4
            }
        }

        binding.readTaskIcon.setImageDrawable(
            ContextCompat.getDrawable(readActivity, drawableRes)
        )
    }

    override fun showAtLocation(parent: android.view.View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        val minutes = countDown / 60
        val seconds = countDown % 60

        val str = String.format("%02d:%02d", minutes, seconds)
        // The show event embeds the mm:ss time and the amount. The continue click embeds the raw
        // seconds instead.
        val s = String.format("再阅读%s，可获得%d", str, readTimeTask.amount)
       EventTracker.trackEvent(
           ReadTimeTaskRetainDialogShow(
               s,
               readActivity.bookId2.toString(),
               sourceTag
           )
       )
    }

    /**
     * Applies a size in dp, bold and one colour from startIndex through the end of the string.
     */
    private fun buildStyledText(str: String, startIndex: Int, fontSize: Int): SpannableStringBuilder {
        val builder = SpannableStringBuilder(str)
        builder.setSpan(AbsoluteSizeSpan(fontSize, true), startIndex, str.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        builder.setSpan(StyleSpan(Typeface.BOLD), startIndex, str.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        builder.setSpan(ForegroundColorSpan(APP.getColor(R.color.color_FF5050)), startIndex, str.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return builder
    }

    /**
     * A flag of true with empty text marks a leaving click. The popup is dismissed before the
     * reader exits.
     */
    private fun onRootClick(view: android.view.View) {
        dismiss()
        EventTracker.trackEvent(
            ReadTimeTaskRetainDialogClick(
                true,
                "",
                readActivity.bookId2.toString(),
                sourceTag
            )
        )
        readActivity.exitReaderAnimated()
    }

    private fun onNoopClick(view: android.view.View) {
    }

    private fun onCloseClick(view: android.view.View) {
        dismiss()
        EventTracker.trackEvent(
            ReadTimeTaskRetainDialogClick(
                true,
                "",
                readActivity.bookId2.toString(),
                sourceTag
            )
        )
        readActivity.exitReaderAnimated()
    }

    /**
     * Does not exit the reader.
     */
    private fun onContinueClick(view: android.view.View) {
        val str = String.format("再阅读%d，可获得%d", countDown, readTimeTask.amount)
        EventTracker.trackEvent(
            ReadTimeTaskRetainDialogClick(
                false,
                str,
                readActivity.bookId2.toString(),
                sourceTag
            )
        )
        dismiss()
    }
}
