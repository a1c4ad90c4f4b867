/*
 * A selectable tag, built in code: a rounded MaterialButton with a small check icon over its top
 * end corner. Tapping the button flips checked, which swaps the icon. It then reports the new
 * state and the tag text to the attached ActivityUserPreference and then to
 * onCheckedChangeListener. The text, textColor and btnBgColor setters write straight to the
 * button, so they only work once initView has created it.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.ActivityUserPreference

class PreferenceTagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Setting checked in code updates the icon but notifies no one; only a tap runs the callbacks.
     */
    var checked: Boolean = false
        set(value) {
            field = value
            if (value) {
                checkIcon.setImageResource(R.drawable.icon_tag_selected)
            } else {
                checkIcon.setImageResource(R.drawable.icon_tag_unselected)
            }
        }

    var textColor: Int = 0
        set(value) {
            button.setTextColor(value)
        }

    var btnBgColor: Int = 0
        set(value) {
            button.backgroundTintList = ColorStateList.valueOf(value)
        }

    lateinit var button: MaterialButton

    lateinit var checkIcon: ImageView

    var text: String = ""
        set(value) {
            field = value
            button.setText(value)
        }

    var activityUserPreference: ActivityUserPreference? = null

    init {
        initView(context)
    }

    fun initView(context: Context) {
        val resources = context.resources
        val padding = resources.getDimensionPixelOffset(R.dimen.dp_5)
        setPadding(padding, padding, padding, padding)
        button = MaterialButton(context)
        // Assigned only after the button exists, because the setter tints the button; the starting
        // tint is white.
        btnBgColor = ContextCompat.getColor(context, R.color.public_white)
        button.setGravity(Gravity.CENTER)
        button.setAllCaps(false)
        button.setTextSize(18f)
        button.getPaint().setFakeBoldText(true)
        if (Build.VERSION.SDK_INT >= 21) {
            button.setElevation(0f)
            button.setLetterSpacing(0f)
        }
        button.setCornerRadius(resources.getDimensionPixelOffset(R.dimen.dp_25))
        // Clearing the state list animator stops the button's elevation from changing when
        // pressed.
        if (Util.isAndroidVersionAtLeast(21)) {
            button.setStateListAnimator(null)
        }
        button.setRippleColorResource(R.color.ripple_gray_2000)
        button.setOnClickListener {
            // The state is flipped before the callbacks run, so both of them receive the new
            // value.
            checked = !checked
            activityUserPreference?.onTagChecked(checked, text)
            onCheckedChangeListener?.onCheckedChanged(this@PreferenceTagView, checked)
        }
        val iconSize = resources.getDimensionPixelOffset(R.dimen.dp_15)
        // The button gets a fixed dp_130 by dp_60 size inside the frame's dp_5 padding.
        val btnParam = LayoutParams(
            resources.getDimensionPixelOffset(R.dimen.dp_130),
            resources.getDimensionPixelOffset(R.dimen.dp_60)
        )
        addView(button, btnParam)
        checkIcon = ImageView(context)
        // This must come after checkIcon is created, because the checked setter sets its image. It
        // gives the unselected icon at start.
        checked = false
        checkIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
        val iconParam = LayoutParams(
            resources.getDimensionPixelOffset(R.dimen.dp_30),
            resources.getDimensionPixelOffset(R.dimen.dp_30)
        )
        // FrameLayout stacks its children, so the icon is drawn over the button's top end corner.
        iconParam.gravity = Gravity.TOP or Gravity.END
        addView(checkIcon, iconParam)
    }

    var onCheckedChangeListener: OnCheckedChangeListener? = null

    /**
     * Declared as a fun interface so that a Kotlin lambda can be passed as the listener.
     */
    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(switch: PreferenceTagView, isChecked: Boolean)
    }
}
