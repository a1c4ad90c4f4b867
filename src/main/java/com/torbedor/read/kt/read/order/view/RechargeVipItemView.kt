/*
 * A list item that shows one VipProductCashier offer as a title, a tip line, a price and an
 * optional corner tag. It inflates its layout into itself when constructed, so bind and
 * setLimitPrice can be called right after creation. bind wires the click, formats the texts with
 * the model's span helpers and makes the view visible. setLimitPrice is a separate call that
 * changes only the price background and the title colour.
 */
package com.torbedor.read.kt.read.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargeVipItemInRead2Binding
import com.torbedor.read.kt.subscribe.model.CashierItemType
import com.torbedor.read.kt.subscribe.model.VipProductCashier

class RechargeVipItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Assigned in init, before any other member runs, so it is always set by the time bind or
     * setLimitPrice are called.
     */
    lateinit var binding: RechargeVipItemInRead2Binding

    init {
        inflateBinding()
    }

    fun bind(
        bean: VipProductCashier, isLimit: Boolean?,
        clickCallback: (CashierItemType, View) -> Unit
    ) {
        // A click marks the view as selected before the callback runs, so the callback already
        // sees the selected state; nothing here clears it again.
        binding.root.setOnClickListener {
            it.isSelected = true
            // bean is passed where a CashierItemType is expected, so VipProductCashier has to be a
            // CashierItemType.
            clickCallback(bean, it)
        }
        (binding.ivoucherTitle).text =
            VipProductCashier.getNumberInStrSizeSpan(bean.subTitleShow, 16)
        // A null isLimit takes the else branch, the same as false; this flag changes only the tip
        // line's colours.
        if (isLimit == true) {
            binding.ivoucherGetTip.setTextColor(APP.getColor(R.color.color_font_box_Subject))
            binding.ivoucherGetTip.text =
                VipProductCashier.getNumberInStrColorSpan(
                    bean.firstGetRightShow,
                    APP.getColor(R.color.color_ff333333)
                )
        } else {
            binding.ivoucherGetTip.setTextColor(APP.getColor(R.color.color_80595d95))
            binding.ivoucherGetTip.text =
                VipProductCashier.getNumberInStrColorSpan(
                    bean.firstGetRightShow,
                    APP.getColor(R.color.color_595d95)
                )
        }
        if (bean.introducePriceShow.isNullOrBlank()) {
            binding.ivoucherPrice.setText(bean.normalPriceShow)
        } else {
            // With "¥9" and "¥15" the string is "¥9 ¥15 " (length 7), so the helper gets 2 and 6:
            // the index just after the intro price and the index of the trailing space.
            var priceShow = "${bean.introducePriceShow} ${bean.normalPriceShow} "
            binding.ivoucherPrice.text = VipProductCashier.getPriceStrikethroughSpanInRead(
                priceShow,
                bean.introducePriceShow?.length ?: 0,
                priceShow.length - 1
            )
        }

        setCornerTag(bean, binding.tvTag)
        // Every bind makes the view visible again, whatever visibility it had before.
        visibility = VISIBLE
    }

    /**
     * Independent of bind's isLimit argument; callers have to call it themselves to switch the
     * price background and title colour.
     */
    fun setLimitPrice(isLimit: Boolean) {
        if (isLimit) {
            binding.ivoucherPrice.setBackgroundResource(R.drawable.bg_vip_limit_rect_ff_corner_bl_br_5dp)
            binding.ivoucherTitle.setTextColor(APP.getColor(R.color.color_ff333333))
        } else {
            binding.ivoucherPrice.setBackgroundResource(R.drawable.bg_rect_ff_corner_bl_br_5dp)
            binding.ivoucherTitle.setTextColor(APP.getColor(R.color.color_595d95))
        }
    }

    fun setCornerTag(bean: VipProductCashier, tvTag: TextView) {
        // A null or blank value uses GONE, so the tag takes up no space in the layout.
        if (bean.cornerShow.isNullOrBlank()) {
            tvTag.visibility = GONE
        } else {
            tvTag.visibility = VISIBLE
            tvTag.setText(bean.cornerShow)
        }
    }

    fun inflateBinding() {
        // The two-argument inflate places the layout's views inside this ConstraintLayout rather
        // than returning a separate view.
        binding = RechargeVipItemInRead2Binding.inflate(LayoutInflater.from(context), this)
    }
}
