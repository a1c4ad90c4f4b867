/*
 * Fills a recharge-way row. bindWayView uses a wrapper's drawable id and showType to choose
 * whether the channel appears as an icon, a name, or both, then sizes the icon and formats the
 * name and an optional recommendation tag. The drop views call it with isNameShowOneLine set to
 * true. Implementations expose a view type and take a fee view model through bindData and
 * updateData.
 */
package reader.recharge

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.read.R
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import language.LanguageUtil as Language
import extensions.dpToPx

interface IRechargeWayView {
    /**
     * 充值方式在列表中的展示类型
     */
    companion object {
        /**
         * These values are compared against showType, and the when in bindWayView matches them as
         * the literals 1 to 4.
         */
        const val SHOW_TYPE_BIG_IMG = 1
        const val SHOW_TYPE_SMALL_IMG = 2

        //渠道图文本
        const val SHOW_TYPE_IMG_TOP = 3

        //渠道文字
        const val SHOW_TYPE_IMG_VALUE = 4

        /**
         * Every path sets the visibility of both views, so a rebound view never keeps a stale
         * state. maxLines and text size are written only on some branches, so on the other
         * branches they keep their earlier values.
         */
        fun bindWayView(
            wayWrapV2: RechargeWayWrapV2,
            topUpIcon: ImageView,//充值渠道图标
            topUpName: TextView,//充值渠道名称
            isNameShowOneLine: Boolean,//名称是否单行展示
            tvTag: TextView? = null,//推荐方式标签
        ) {
            topUpIcon.visibility = View.VISIBLE
            tvTag?.let {
                // The tag shows only when is_hot is 1. Its text is set even while hidden, and it
                // falls back to the tag_more_ivouchers string when content is null or blank.
                it.visibility = if (wayWrapV2.way.is_hot == 1) View.VISIBLE else View.GONE
                it.text = if (wayWrapV2.way.content.isNullOrBlank()) {
                    APP.getString(R.string.tag_more_ivouchers)
                } else {
                    wayWrapV2.way.content
                }
            }
            // A drawableId of zero or below gives no drawable, which sends the row to the
            // text-only path below, as does a null result from getDrawable.
            val showDrawable = if (wayWrapV2.drawableId > 0) {
                AppCompatResources.getDrawable(APP.getAppContext(), wayWrapV2.drawableId)
            } else null
            if (showDrawable == null) {
                topUpIcon.visibility = View.GONE
                topUpName.visibility = View.VISIBLE
                // In the text-only path, line breaks in the name survive only for type 3 with
                // multi-line names. For example, "Card\nPay" becomes "CardPay" in every other
                // case.
                topUpName.text = if (wayWrapV2.showType == SHOW_TYPE_IMG_TOP && !isNameShowOneLine) {
                    wayWrapV2.way.name
                } else {
                    wayWrapV2.way.name?.replace("\n", "")
                }
                return
            }
            topUpIcon.visibility = View.VISIBLE
            topUpName.visibility = View.GONE
            when (wayWrapV2.showType) {
                // Large image shows the icon alone, 42dp high with its width following the
                // drawable. The name view stays hidden and its text is cleared.
                1 -> {
                    topUpIcon.setImageDrawable(showDrawable)
                    topUpIcon.layoutParams?.height = 42.dpToPx()
                    topUpIcon.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    topUpIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    topUpName.text = ""
                }

                2 -> {
                    topUpIcon.visibility = View.VISIBLE
                    topUpIcon.setImageDrawable(showDrawable)
                    topUpIcon.layoutParams?.height = 20.dpToPx()
                    topUpIcon.layoutParams?.width = 20.dpToPx()
                    topUpIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    topUpName.visibility = View.VISIBLE
                    topUpName.text = wayWrapV2.way.name
                    topUpName.maxLines = 1
                }

                3 -> {
                    topUpIcon.setImageDrawable(showDrawable)
                    topUpIcon.layoutParams?.height = 20.dpToPx()
                    topUpIcon.layoutParams?.width = 20.dpToPx()
                    topUpIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    topUpName.visibility = View.VISIBLE
                    topUpName.text = if (isNameShowOneLine) {
                        wayWrapV2.way.name?.replace("\n", "")
                    } else {
                        wayWrapV2.way.name
                    }
                    topUpName.maxLines = if (isNameShowOneLine) 1 else 2
                    // Shrinking applies only to multi-line names that the wrapper flags. es-es and
                    // th-th get 8sp, every other language gets 12sp, and otherwise the view keeps
                    // its current text size.
                    if (wayWrapV2.needResizeNameView() && !isNameShowOneLine) {
                        if ("es-es" != Language.currentLanguage() && "th-th" != Language.currentLanguage()) {
                            topUpName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        } else topUpName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
                    }
                }

                4 -> {
                    topUpIcon.visibility = View.GONE
                    // Inside this branch showType is 4, so this comparison is false and the name
                    // is always shown on one line with line breaks removed.
                    topUpName.text = if (wayWrapV2.showType == SHOW_TYPE_IMG_TOP && !isNameShowOneLine) {
                        wayWrapV2.way.name
                    } else {
                        wayWrapV2.way.name?.replace("\n", "")
                    }
                    topUpName.visibility = View.VISIBLE
                    topUpName.maxLines = 1
                }
            }
        }
    }

    fun getViewType(): Int
    fun bindData(viewModel: FeeViewModel<RechargeListBean>)
    fun updateData(viewModel: FeeViewModel<RechargeListBean>)
}
