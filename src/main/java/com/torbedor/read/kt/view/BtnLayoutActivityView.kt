/*
 * Custom ConstraintLayout that inflates its button layout straight into itself and exposes the
 * binding so callers can reach the child views; setButtonText fills the main label and an optional
 * sub label.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbedor.read.databinding.BtnLayoutActivityViewBinding

class BtnLayoutActivityView : ConstraintLayout {
    /**
     * Assigned in every constructor, so it is set whichever one the framework or calling code
     * uses.
     */
    val binding: BtnLayoutActivityViewBinding

    constructor(context: Context) : super(context) {
        binding = BtnLayoutActivityViewBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setButtonText(btnText: String, subText: String?) {
        binding.tvRecharegeName.text = btnText
        // Null, empty or whitespace-only subtext hides both the sub label and the ivFirst image;
        // otherwise both are shown, so the two always appear or vanish together.
        if (subText.isNullOrBlank()) {
            binding.tvRecharegeFirst.visibility = GONE
            binding.ivFirst.visibility = GONE
        } else {
            binding.ivFirst.visibility = VISIBLE
            binding.tvRecharegeFirst.visibility = VISIBLE
            binding.tvRecharegeFirst.text = subText
        }
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        binding = BtnLayoutActivityViewBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        binding = BtnLayoutActivityViewBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attributeSet, defStyleAttr, defStyleRes) {
        binding = BtnLayoutActivityViewBinding.inflate(LayoutInflater.from(context), this)
    }
}
