/*
 * An offer card for VipProductCashierV2 that copies three display strings from the model into its
 * layout and shows an optional icon tag. It inflates itself and sets a fixed background when
 * constructed. The fixWidth field lets a caller force the measured width; leaving it at 0 keeps
 * normal measuring. FeeVipItemAdapter creates these views and handles their selection through the
 * click callback.
 */
package com.torbedor.read.kt.read.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargeVipItemInRead3Binding
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2

class RechargeVipItemViewV3 @JvmOverloads constructor(
    activityTxt: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) :
    ConstraintLayout(activityTxt, attrs, defStyleAttr, defStyleRes) {
    lateinit var binding: RechargeVipItemInRead3Binding
    /**
     * 0 means the parent's width spec is used. Any other value is taken as an exact width in
     * pixels, while the height spec passes through unchanged.
     */
    var fixWidth = 0

    init {
        inflateBinding()
    }

    fun bind(
        bean: VipProductCashierV2, isLimit: Boolean?,
        clickCallback: (VipProductCashierV2, View) -> Unit
    ) {
        binding.root.setOnClickListener {
            // Sets this card's selected state before the callback runs; another card's state has
            // to be cleared by the callback's owner.
            it.isSelected = true
            clickCallback(bean, it)
        }
        (binding.ivoucherTitle).text = bean.pkUpperShow
        binding.ivoucherPrice.text = bean.pkAmountShow
        binding.ivoucherGetTip.text = bean.pkLowerShow
        setPkIconTag(bean, binding.tvTag)
        visibility = VISIBLE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (fixWidth == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            super.onMeasure(
                MeasureSpec
                    .makeMeasureSpec(fixWidth, MeasureSpec.EXACTLY), heightMeasureSpec
            )
        }
    }

    fun setPkIconTag(bean: VipProductCashierV2, tvTag: TextView) {
        // A null or blank icon text hides the tag with GONE; otherwise the text is shown.
        if (bean.pkIconShow.isNullOrBlank()) {
            tvTag.visibility = GONE
        } else {
            tvTag.visibility = VISIBLE
            tvTag.setText(bean.pkIconShow)
        }
    }

    fun inflateBinding() {
        binding = RechargeVipItemInRead3Binding.inflate(LayoutInflater.from(context), this)
        // Applied after inflation, so every instance starts with the same card background.
        setBackgroundResource(R.drawable.bg_vip_item_in_read)
    }
}
