/*
 * Builds a frame holding a center-cropped image with a delete icon pinned to its top-end corner,
 * and passes taps on either view to an ImageWithDeleteListener. Every constructor calls initView,
 * which reads the mode attribute when attrs are given and creates both child views. The lateinit
 * views therefore exist before onClick, hideDelete or setRadius can run. In the corner mode,
 * onMeasure can derive the height from the width. The other modes inset the image by a margin
 * dimension and measure normally.
 */
package com.torbedor.read.kt.floatviewandbanner.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import listener.ImageWithDeleteListener
import kotlin.math.roundToInt

class ImageWithDelete : FrameLayout, View.OnClickListener {

    /**
     * 当前的模式 默认了1/4比例
     */
    private var mode = MODE_CORNER

    /**
     * initView sends any mode other than MODE_CORNER down the same else branch, so MODE_CHILD and
     * MODE_FULL build identical layouts.
     */
    companion object {

        /**
         * 1 模式会默认设置成图片的1/4比例
         */
        const val MODE_CORNER = 1

        /**
         * 子模式 限定在marginSize里面
         */
        const val MODE_CHILD = 2

        /**
         * 模式4，布局与MODE_CHILD相同
         */
        const val MODE_FULL = 4
    }

    /**
     * Stays null until a caller sets it; until then the safe calls in onClick drop clicks
     * silently.
     */
    var mListener: ImageWithDeleteListener? = null

    private lateinit var imageViewDel: ImageView

    lateinit var imageSource: ShapeableImageView
        private set

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    /**
     * 由4份组成
     * @param width 图片的宽度
     */
    fun quarterSize(width: Int): Int {
        // Integer division truncates, so a width of 402 gives 100.
        return width / 4
    }

    /**
     * 隐藏删除按钮
     */
    fun hideDelete() {
        // GONE removes the icon from layout as well as from drawing.
        imageViewDel?.let { image ->
            image.visibility = View.GONE
        }
    }

    /**
     * Unlike the two-argument constructor, this one does not pass attrs to initView, so the styled
     * mode is never read and mode stays MODE_CORNER.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    override fun onClick(v: View?) {
        // Identifies the clicked view by comparing it with the two children; initView registers
        // this class as the click listener on both.
        when (v) {
            imageSource -> {
                mListener?.onImageClick(imageSource)
            }
            imageViewDel -> {
                mListener?.onDeleteClick(imageViewDel)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize: Int = View.MeasureSpec.getSize(widthMeasureSpec)
        val widthMode: Int = View.MeasureSpec.getMode(widthMeasureSpec)
        val heightMode: Int = View.MeasureSpec.getMode(heightMeasureSpec)

        val part: Int = quarterSize(widthSize)
        // Only a corner-mode frame with a positive exact width and a non-exact height gets a fixed
        // height of a quarter of its width. For example, an exact 400 px width with wrap_content
        // height measures as 400 by 100.
        if (mode == MODE_CORNER && widthSize > 0 && widthMode == View.MeasureSpec.EXACTLY && heightMode != View.MeasureSpec.EXACTLY) {
            super.onMeasure(
                widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(part, View.MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    private fun initView(context: Context, attrs: AttributeSet? = null) {

        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.ImageWithDelete).apply {
                // Reads the first attribute of the ImageWithDelete styleable by index, and falls
                // back to MODE_CORNER when it is unset.
                mode = this.getInt(0, MODE_CORNER)
                recycle()
            }
        }

        // 默认为四份模式
        if (MODE_CORNER == mode) {
            val imageViewSourceParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
            )
            imageSource = ShapeableImageView(context)
            imageSource.apply {
                // Rounds all corners by 3 dp. The other branch sets no shape, so its corners stay
                // square until setRadius is called.
                shapeAppearanceModel = ShapeAppearanceModel.builder()
                    .setAllCornerSizes(Util.dipToPixel3(context, 3f)).build()
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            addView(imageSource, imageViewSourceParams)

            imageSource.setOnClickListener(this)

            imageViewDel = ImageView(context)
            val imageViewDelParams = LayoutParams(
                resources.getDimension(R.dimen.float_image_view_del_icon_h_w).roundToInt(),
                resources.getDimension(R.dimen.float_image_view_del_icon_h_w).roundToInt(),
            ).apply {
                gravity = Gravity.TOP or Gravity.END
                // Insets the delete icon 5 dp from the top and right of the full-size image.
                topMargin = Util.dipToPixel(context, 5)
                rightMargin = Util.dipToPixel(context, 5)
            }
            imageViewDel.setImageDrawable(
                ContextCompat.getDrawable(
                    this.context,
                    R.drawable.float_view_def_del_img
                )
            )
            addView(imageViewDel, imageViewDelParams)
            imageViewDel.setOnClickListener(this)
        } else {
            // model == MODE_CHILD和MODE_FULL
            imageSource = ShapeableImageView(context)
            imageSource.apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            val imageSize =
                resources.getDimension(R.dimen.float_image_view_def_child_margin).roundToInt()
            val imageViewSourceParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
            ).apply {
                // The image is inset on every side, while the delete icon has no margin, so the
                // icon is anchored to the frame's corner rather than the image's.
                setMargins(imageSize, imageSize, imageSize, imageSize)
                gravity = Gravity.CENTER
            }
            addView(imageSource, imageViewSourceParams)
            imageSource.setOnClickListener(this)

            imageViewDel = ImageView(context)
            val imageViewDelParams = LayoutParams(
                resources.getDimension(R.dimen.float_image_view_del_icon_h_w).roundToInt(),
                resources.getDimension(R.dimen.float_image_view_del_icon_h_w).roundToInt(),
            ).apply {
                gravity = Gravity.TOP or Gravity.END
            }
            imageViewDel.setImageDrawable(
                ContextCompat.getDrawable(
                    this.context,
                    R.drawable.float_view_def_del_img
                )
            )
            addView(imageViewDel, imageViewDelParams)
            imageViewDel.setOnClickListener(this)
        }
    }

    fun setRadius(radius: Float) {
        // Replaces the whole shape model, overwriting any corner size set earlier, including the 3
        // dp corners of the corner mode.
        imageSource.shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCornerSizes(Util.dipToPixel3(context, radius)).build()
    }
}
