/*
 * Defines the contract for payment-way views and, in its companion, style codes plus a helper that
 * fills an icon, a name and an optional tag view for one way. The helper resolves the way's
 * drawable first. With no drawable it falls back to a plain name; otherwise it lays the views out
 * by matching the way's showType against the style codes. Implementations receive the list, the
 * selection and the selection callback through either entry point, and report which style they
 * draw.
 */
package reader.recharge

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

import language.LanguageUtil

import extensions.dp

interface RechargeWayRenderer {

    /**
     * The STYLE_ codes double as the showType values that loadTopUpContent switches on.
     */
    companion object {
        /**
         * 默认Gallery样式
         */
        const val STYLE_GALLERY = 1

        /**
         * 尽量简洁的样式，忽略过多说明
         */
        const val STYLE_SIMPLE = 2

        /**
         * 支持数据变多时进行滑动展示
         */
        const val STYLE_SCROLL = 3

        const val STYLE_TEXT_ONLY = 4

        /**
         * 加载TopUp内容
         *
         * @param topUpIcon 获取图标imageview
         * @param topUpName 获取TopUp名字的textview
         */
        fun loadTopUpContent(
            wayWrapV2: RechargeWayWrapV2,
            topUpIcon: ImageView,
            topUpName: TextView,
            isNameShowOneLine: Boolean,
            tvTag: TextView? = null,
        ) {
            topUpIcon.visibility = View.VISIBLE

            // The tag shows only when is_hot is 1. It uses the tag_more_ivouchers string when
            // content is null or blank.
            tvTag?.let { tv ->
                tv.visibility = if (wayWrapV2.way.is_hot == 1) View.VISIBLE else View.GONE
                tv.text = if (wayWrapV2.way.content.isNullOrBlank()) APP.getString(R.string.tag_more_ivouchers) else wayWrapV2.way.content
            }
            // A drawableId of zero or below means no icon and skips the resource lookup.
            val showIcon = if (wayWrapV2.drawableId > 0) {
                AppCompatResources.getDrawable(APP.getAppContext(), wayWrapV2.drawableId)
            } else {
                null
            }

            // Returning here skips all showType styling, so maxLines and text size keep their
            // earlier values. Newlines survive only for showType 3 when multi-line names are
            // allowed.
            if (showIcon == null) { // 不能显示图片就隐藏
                topUpIcon.visibility = View.GONE
                topUpName.visibility = View.VISIBLE
                topUpName.text = if (wayWrapV2.showType == 3 && !isNameShowOneLine) {
                    wayWrapV2.way.name
                } else {
                    wayWrapV2.way.name?.replace("\n", "")
                }
                return
            }

            // These are the defaults for the icon path. A showType outside the four codes leaves
            // the icon visible with its previous drawable and the name hidden.
            topUpIcon.visibility = View.VISIBLE
            topUpName.visibility = View.GONE
            when (wayWrapV2.showType) {
                STYLE_SIMPLE -> { // 显示图标和名字，名字单行
                    topUpIcon.visibility = View.VISIBLE
                    topUpIcon.setImageDrawable(showIcon)
                    // The safe calls skip resizing when the view has no layout params yet.
                    topUpIcon.layoutParams?.height = 20.dp
                    topUpIcon.layoutParams?.width = 20.dp
                    topUpIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    topUpName.visibility = View.VISIBLE
                    // Newlines are kept here, but maxLines 1 limits the display to one line.
                    topUpName.text = wayWrapV2.way.name
                    topUpName.maxLines = 1
                }

                STYLE_SCROLL -> { // 图标和名字都显示
                    topUpIcon.setImageDrawable(showIcon)
                    topUpIcon.layoutParams?.height = 20.dp
                    topUpIcon.layoutParams?.width = 20.dp
                    topUpIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    topUpName.visibility = View.VISIBLE
                    topUpName.text =
                        if (isNameShowOneLine) wayWrapV2.way.name?.replace("\n", "") else wayWrapV2.way.name
                    // Two lines are allowed only when the caller does not force one-line names.
                    topUpName.maxLines = if (isNameShowOneLine) 1 else 2

                    if (wayWrapV2.needResizeNameView() && !isNameShowOneLine) {
                        // Reached only when the way asks for a resized name and two lines are
                        // allowed. The es-es and th-th languages get 8sp; every other language
                        // gets 12sp.
                        if ("es-es" == LanguageUtil.getLanguage() || "th-th" == LanguageUtil.getLanguage()) {
                            topUpName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8F)
                        } else {
                            topUpName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                        }

                    }
                }

                STYLE_TEXT_ONLY -> { // 不显示图标，只显示名字
                    topUpIcon.visibility = View.GONE
                    // Inside this branch showType is 4, not 3, so the name always loses its
                    // newlines.
                    topUpName.text = if (wayWrapV2.showType == 3 && !isNameShowOneLine) {
                        wayWrapV2.way.name
                    } else {
                        wayWrapV2.way.name?.replace("\n", "")
                    }
                    topUpName.visibility = View.VISIBLE
                    topUpName.maxLines = 1
                }

                // Shows the icon alone, 42dp tall at its natural width. The name stays hidden from
                // the default above and its text is cleared.
                STYLE_GALLERY -> {
                    topUpIcon.setImageDrawable(showIcon)
                    topUpIcon.layoutParams?.height = 42.dp
                    topUpIcon.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    topUpIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    topUpName.text = ""
                }
            }
        }
    }

    /**
     * 渲染Recharge`Way（支付方式）的view
     * @param rechargeList 新的支付方式list
     * @param selectedRechargeWay 用户当前选中的支付方式
     * @param updateSelectedRechargeWay 支付方式选择逻辑回调
     */
    fun updateSelectRechargeWay(
        rechargeList: RechargeWayListV2Wrap? = null,
        selectedRechargeWay: RechargeWayWrapV2? = null,
        updateSelectedRechargeWay: ((RechargeWayWrapV2) -> Unit)? = null
    )

    /**
     * 渲染Recharge`Way（支付方式）的view
     * @param rechargeList 新的支付方式list
     * @param selectedRechargeWay 用户当前选中的支付方式
     * @param updateSelectedRechargeWay 支付方式选择逻辑回调
     */
    fun initRechargeWayView(
        rechargeList: RechargeWayListV2Wrap? = null,
        selectedRechargeWay: RechargeWayWrapV2? = null,
        updateSelectedRechargeWay: ((RechargeWayWrapV2) -> Unit)? = null
    )

    /**
     * @return 渲染样式
     */
    fun getRenderStyle(): Int
}
