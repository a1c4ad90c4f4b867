/*
 * Describes one VIP subscription product for the cashier screen and builds styled text for its
 * prices and digits. A caller can check isAvailable before showing an item. It needs both product
 * IDs non-blank, two or three rights entries and a cycle type of 1, 2 or 3. The companion helpers
 * each wrap a string in a SpannableStringBuilder. Two of them find digit runs through
 * getDigitIndexInStr and restyle them. The other two strike through a range the caller gives,
 * returning null when the indices are invalid.
 */
package com.torbedor.read.kt.subscribe.model

import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan

import com.torbedor.iReader.app.APP
import com.torbedor.read.R

/**
 * Immutable product record used as a cashier list item; getType marks it as item type 2 for code
 * that handles CashierItemType.
 */
data class VipProductCashier(
    val productId: String,//商品ID
    val externalProductId: String,//外部商品ID
    val isIntroducePriceAllowed: Boolean,
    val introducePrice: IntroducePrice,
    val titleShow: String,//标题
    val subTitleShow: String,//副标题
    val nameShow: String,//订阅名字
    val cornerShow: String,//角标展示
    val normalPriceShow: String?,//正常展示
    val introducePriceShow: String?,//优惠金额
    val priceShow: String,//价格和单位(价格)
    val firstGetRightShow: String,//首月权益
    val rightShow: List<String>,//权益
    /**
     * 商品周期
     *
     * 1 月度 2 季度 3 年度
     */
    val productCycleType: Int,

    ) : CashierItemType {
    /**
     * For example, a product with four rights strings is unavailable even when its IDs and cycle
     * type are valid.
     */
    fun isAvailable(): Boolean {
        //权益数量为 2 或 3
        if (productId.isNullOrBlank() || externalProductId.isNullOrBlank() || ((rightShow.size != 2) && (rightShow.size != 3))) {
            return false
        }
        // Only the three cycle codes listed on productCycleType pass; any other value, such as 0
        // or 4, makes the product unavailable.
        return when (productCycleType) {
            1 -> true
            2 -> true
            3 -> true
            else -> false//其他周期不可用
        }
    }

    override fun getType(): Int {
        return 2
    }

    companion object {
        /**
         * 将数字在字符串中替换为其他颜色 并加粗
         */
        fun getNumberInStrColorSpan(str: String, colorInt: Int): SpannableStringBuilder {

            val builder = SpannableStringBuilder(str)

            // Each entry is used as an inclusive digit run, which is why every span below ends at
            // endIndex + 1.
            val digitIndexInStr = getDigitIndexInStr(str)
            for (data in digitIndexInStr) {
                val span = ForegroundColorSpan(colorInt)
                // The test uses the length of the original str, so a digit run on the last
                // character adds a trailing space to the builder before its spans are set.
                if (data.endIndex >= str.length - 1) {
                    //数字在末尾时 在后面追加一个空格
                    builder.append(" ")
                }
                builder.setSpan(span, data.starIndex, data.endIndex + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

                // The TypefaceSpan constructor that takes a Typeface exists only from API 28, so
                // older devices keep the default font and get only the color and bold.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    //字体样式 把数字转换成和界面上一样的数字样式
                    val typefaceSpan = TypefaceSpan(
                        Typeface.createFromAsset(
                            APP.getAppContext().assets,
                            "CherryDin.OTF"
                        )
                    )
                    builder.setSpan(typefaceSpan, data.starIndex, data.endIndex + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
                //字重
                builder.setSpan(StyleSpan(Typeface.BOLD), data.starIndex, data.endIndex + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
            return builder
        }

        /**
         * 将数字在字符串中替换为其他大小 并加粗
         *
         * TODO: 可以合并到上面的方法中
         */
        fun getNumberInStrSizeSpan(str: String, sizeDp: Int): SpannableStringBuilder {

            val builder = SpannableStringBuilder(str)

            val digitIndexInStr = getDigitIndexInStr(str)
            for (data in digitIndexInStr) {
                if (data.endIndex >= str.length - 1) {
                    //数字在末尾时 在后面追加一个空格
                    builder.append(" ")
                }
                // With its second argument true, AbsoluteSizeSpan reads sizeDp as
                // density-independent pixels, not raw pixels.
                builder.setSpan(AbsoluteSizeSpan(sizeDp, true), data.starIndex, data.endIndex + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                // As in getNumberInStrColorSpan, the asset font is applied only on API 28 and
                // above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    //字体样式 把数字转换成和界面上需要的数字样式
                    val typefaceSpan = TypefaceSpan(
                        Typeface.createFromAsset(
                            APP.getAppContext().assets,
                            "CherryDin.OTF"
                        )
                    )
                    builder.setSpan(typefaceSpan, data.starIndex, data.endIndex + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
                builder.setSpan(StyleSpan(Typeface.BOLD), data.starIndex, data.endIndex + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
            return builder
        }

        /**
         * 设置 价格划线
         *
         * @param str
         * @param starIndex
         * @param endIndex
         */
        fun getPriceStrikethroughSpan(
            str: String?,
            starIndex: Int,
            endIndex: Int
        ): SpannableStringBuilder? {
            //判断数据是否输入有误
            if (str == null || str.length == 0 || starIndex < 0 || endIndex < 0 || starIndex > endIndex || starIndex >= str.length || endIndex > str.length) {
                // Here endIndex is exclusive, so for a three-character string the range 0 to 3 is
                // accepted, while a starIndex of 3 or an endIndex of 4 returns null.
                return null
            }
            val builder = SpannableStringBuilder(str)
            // 设置删除线
            builder.setSpan(StrikethroughSpan(), starIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            //颜色
            builder.setSpan(
                ForegroundColorSpan(APP.getColor(R.color.color_99ffffff)),
                starIndex,
                endIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            //大小 为 10dp
            builder.setSpan(AbsoluteSizeSpan(10, true), starIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            //字重 正常
            builder.setSpan(StyleSpan(Typeface.NORMAL), starIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            return builder
        }

        /**
         * 阅读页的划线
         */
        fun getPriceStrikethroughSpanInRead(
            str: String?,
            starIndex: Int,
            endIndex: Int
        ): SpannableStringBuilder? {
            //判断数据是否输入有误
            if (str == null || str.length == 0 || starIndex < 0 || endIndex < 0 || starIndex > endIndex || starIndex >= str.length || endIndex > str.length) {
                return null
            }
            // Unlike getPriceStrikethroughSpan, this adds only the strikethrough and sets no
            // color, size or weight.
            val builder = SpannableStringBuilder(str)
            // 设置删除线
            builder.setSpan(StrikethroughSpan(), starIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            return builder
        }

    }
}
