/*
 * Shows a discount banner built from a view-binding layout over a gradient background. setData
 * fills in the book name and the discount text.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargeDiscountBannerViewBinding
import language.LanguageUtil as LocaleUtils
import com.torbedor.iReader.tools.Util as DpUtils
import extensions.drawableStart

class RechargeDiscountBanner : ConstraintLayout {

    /**
     * The binding is assigned in each constructor because there is no primary constructor. Every
     * constructor inflates the layout into this view and sets the same background.
     */
    val binding: RechargeDiscountBannerViewBinding

    constructor(context: Context) : super(context) {
        binding = RechargeDiscountBannerViewBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.bg_gradient_ffb0d7_5886ff_angle_0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = RechargeDiscountBannerViewBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.bg_gradient_ffb0d7_5886ff_angle_0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = RechargeDiscountBannerViewBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.bg_gradient_ffb0d7_5886ff_angle_0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        binding = RechargeDiscountBannerViewBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.bg_gradient_ffb0d7_5886ff_angle_0)
    }

    fun setData(bookName: String, discount: String) {
        binding.discountBookName.text = bookName
        binding.discountDiscountOff.apply {
            text = discount
            // Sizes the start drawable of the discount text, if there is one, to a 15 dp square.
            drawableStart?.setBounds(0, 0, DpUtils.dp(15), DpUtils.dp(15))
        }
        // Only the "es-es" locale shrinks the title to 12 sp; other locales keep the layout's
        // size. A banner that has shrunk keeps 12 sp on later calls.
        if (LocaleUtils.getLocale() == "es-es") {
            binding.discountTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }
    }

}
