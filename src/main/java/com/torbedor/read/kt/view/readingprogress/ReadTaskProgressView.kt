/*
 * Draws a horizontal reading-task track whose markers sit at the centres of equal spans, one span
 * per adapter position, and places each adapter-built child view above its marker. When the
 * adapter is set, an observer is registered and notified at once; each data change rebuilds the
 * children and requests layout. During measuring, the span width is chosen, the track and progress
 * rectangles are fixed and the height is summed. During layout, children are placed against that
 * track, and drawing paints the track, the fill, the icons and the minute labels beneath the
 * children. Progress is turned into a fill fraction that passes through each marker centre.
 */
package com.torbedor.read.kt.view.readingprogress

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.HorizontalScrollView
import android.widget.OverScroller
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.read.R
import kotlin.math.max
import kotlin.math.min
import extensions.dpToPx

//阅读任务进度条：按适配器提供的分钟节点绘制进度和标记
open class ReadTaskProgressView : ViewGroup {

  /**
   * The constructors feed the three-argument one, so attribute reading and paint setup run once
   * for each creation path.
   */
  constructor(context: Context) :this(context, attributeSet = null)
  constructor(context: Context, attributeSet:AttributeSet?): this(context, attributeSet, 0)
  constructor(context: Context, attributeSet:AttributeSet? , defStyleAttr: Int)
      :super(context, attributeSet, defStyleAttr){
    initAttributes(context, attributeSet, defStyleAttr)
  }

  //限制显示个数
  var mScrollLimitCount = 3
  val scrollLimitCount get() = mScrollLimitCount
  var progressHeight = 2.dpToPx() //进度条高度
  /**
   * Replaced by the adapter's count on every data change, and set to 0 when the adapter is
   * cleared.
   */
  var mSpanCount = mScrollLimitCount //进度条数量
  var mProgressIntervalWidth = 100.dpToPx() //进度条的间距
  /**
   * Rewritten by computeSpanWidth on every measure pass; layout, drawing and scrolling read this
   * value rather than mProgressIntervalWidth.
   */
  var mCalProgressIntervalWidth = 100.dpToPx() //实际使用的进度条间距
  var markTextSize = 12.dpToPx()
  var markTextMinHeight = 15.dpToPx()
  var showMarkText = true //是否展示进度条下方的分钟数
  var trackColor = Color.argb(13, 23, 31, 43)
  var progressColor = Color.argb(255, 255, 109, 27)
  var markTextColor = Color.argb(255, 153, 153, 153)
  var voucherIconRes = 0 //获代金券图标
  private var cachedMarkIcon: Drawable? = null //普通进度下面icon
  /**
   * Loads the default drawable on first access and caches it, so later reads reuse one instance
   * unless setMarkIcon replaces it.
   */
  val markIcon: Drawable get() = cachedMarkIcon ?: resources.getDrawable(R.drawable.shape_reading_mark_default).also { cachedMarkIcon = it }
  private var cachedMarkIconOk: Drawable? = null //达成进度下面的icon
  val markIconOk: Drawable get() = cachedMarkIconOk ?: resources.getDrawable(R.drawable.ic_reading_task_ok).also { cachedMarkIconOk = it }

  var scroller: OverScroller? = null
  lateinit var mProgressPaint: Paint
  lateinit var mMarkTextPaint: TextPaint
  val progressRect = RectF()
  val trackRect = RectF()
  /**
   * Each assignment triggers a redraw; the fill fraction is recomputed at draw time, so layout is
   * not needed.
   */
  var mTimeProgress = 0
    get() = field
    set(value) {
      field = value
      invalidate()
    } //当前进度

  var mTimeMax = 90 //最大进度
    get()=field
    set(value) {
      field=value
      invalidate()
    }

  private var adapter: ReadingTaskAdapter? = null
  private var observer: AdapterObserver?= null
  open val extraOffsetEnd = 0

  companion object {
    @JvmStatic
    fun scrollToPosition(view: ReadTaskProgressView, position: Int) {
      val parent = view.parent
      if (parent is HorizontalScrollView) {
        // Scrolls so the target is shown near the right edge of the visible window. For example,
        // with a limit of 3, a width of 100 px and position 4, max(0, 4 + 2 - 3) = 3 spans gives a
        // 300 px offset.
        var offset = max(0, (position + 2 - view.mScrollLimitCount)) * view.mCalProgressIntervalWidth
        // The last two positions also add extraOffsetEnd, which onMeasure adds to the view width
        // as well.
        if (position >= view.mSpanCount - 2) {
          offset += view.extraOffsetEnd
        }
        parent.scrollTo(offset, 0)
      }
    }
  }

  inner class AdapterObserver : DataSetObserver() {

    override fun onChanged() {
      super.onChanged()
      // Every change rebuilds all children from scratch. A null convertView is passed, so no old
      // view is reused.
      removeAllViews()

      mSpanCount= mReadingTaskAdapter?.count ?: 0
      for (i in 0 until mSpanCount) {
        val view = mReadingTaskAdapter!!.getView(i, null, this@ReadTaskProgressView)
        if (view != null) {
          if (view.layoutParams == null) {
            // Children without params get wrap_content, so measureChild in onMeasure can size
            // them.
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
          }
          addView(view,i)
        }
      }
      requestLayout()
    }
  }

  private fun initView(context: Context, attributeSet: AttributeSet?) {
  }

  /**
   * The track is painted before super draws the children, so children appear on top of it.
   */
  override fun dispatchDraw(canvas: Canvas) {
    if (adapter?.isEmpty == false) {
      drawProgress(canvas)
    }
    super.dispatchDraw(canvas)
  }

  /**
   * Subclasses can override this to use other icons; by default completed positions get the "ok"
   * icon.
   */
  open fun getMarkDrawable(position: Int): Drawable {
    return if (adapter?.isCompleted(position) == true) {
      markIconOk
    } else {
      markIcon
    }
  }

  open fun computeSpanWidth(): Int {
    // More spans than the limit keep the fixed interval, which makes the view wider than its
    // parent so it can scroll.
    if (mSpanCount> mScrollLimitCount) {
      mCalProgressIntervalWidth = mProgressIntervalWidth
    }else{
      // Otherwise the parent's (or the display's) inner width is split evenly. For example, 1080
      // px over min(3, 3) spans gives 360 px each, and a zero divisor falls back to 1.
      mCalProgressIntervalWidth =((parent as? HorizontalScrollView)?.let{
        it.measuredWidth - paddingLeft - paddingRight
      } ?: (DeviceInfor.DisplayWidth() - paddingLeft - paddingRight)) / (min(mScrollLimitCount,mSpanCount).takeIf { it != 0 } ?: 1)
    }
    return mSpanCount * mCalProgressIntervalWidth
  }

  //获取标签指示器尺寸
  fun getMarkIconSize() = max(cachedMarkIcon?.intrinsicHeight ?: 0, cachedMarkIconOk?.intrinsicHeight ?: 0)

  //获取文字所占高度
  fun getMarkTextHeight(): Int {
    // The line height is bottom - top of the font metrics, never less than markTextMinHeight.
    mMarkTextPaint.fontMetrics.run {
      val textHeight = bottom - top
      return max(textHeight.toInt(), markTextMinHeight)
    }
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    if (adapter == null || adapter?.isEmpty == true) {
      return
    }
    // Uses trackRect from the last onMeasure, so layout depends on a prior measure. Each child is
    // centred horizontally on its span and aligned to paddingTop.
    val spanWidth = trackRect.width() / mSpanCount.toFloat()
    for (i in 0 until childCount) {
      val childView = getChildAt(i) ?: return
      val l = (spanCenterX(spanWidth, i) - childView.measuredWidth / 2.0F).toInt()
      val t = paddingTop
      childView.layout(l, t, l + childView.measuredWidth, t + childView.measuredHeight)
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    var measuredHeight = paddingTop
    val markIconSize = getMarkIconSize()
    var textHeight = 0


    // The text band is as tall as the tallest child.
    repeat(childCount) {
      getChildAt(it).run {
        measureChild(this, widthMeasureSpec, heightMeasureSpec)
        textHeight = max(textHeight, this.measuredHeight)
      }
    }

    measuredHeight += textHeight
    val spanWidth = computeSpanWidth()
    val trackLeft = paddingLeft.toFloat()
    // Centres the track vertically within the band of height max(progressHeight, icon size) below
    // the children.
    val trackTop = measuredHeight + (markIconSize - progressHeight) / 2.0F
    trackRect.set(trackLeft, trackTop, trackLeft + spanWidth, trackTop + progressHeight)
    progressRect.set(
        trackRect.left,
        trackRect.top,
        trackRect.left + trackRect.width() * computeProgressFraction(),
        trackRect.bottom
    )
    // Height is paddingTop, then the tallest child, the icon or track band, the mark text if
    // shown, and paddingBottom.
    measuredHeight += max(progressHeight, markIconSize)
    if(showMarkText){
      measuredHeight += getMarkTextHeight()
    }
    measuredHeight += paddingBottom
    setMeasuredDimension(
        View.resolveSizeAndState(spanWidth + paddingLeft + paddingRight + extraOffsetEnd, widthMeasureSpec, 0),
        View.resolveSizeAndState(measuredHeight, heightMeasureSpec, 0)
    )
  }

  //当前进度占进度条的比例
  open fun computeProgressFraction(): Float {
    var fraction = 0.0F
    // Progress at or above mTimeMax fills the whole track.
    if(mTimeProgress<mTimeMax){
      var lastMinutes = 0
      repeat(mSpanCount) {
        // The first segment covers only half a span, because the first marker sits at the centre
        // of span 0.
        var sizePerItem = 1.0F / mSpanCount
        if (it == 0) {
          sizePerItem /= 2F
        }
        val curMinutes = adapter?.minutesAt(it)?:0
        // Example: with 3 spans, markers at 10, 20 and 30 minutes and progress 15, the first
        // segment adds 1/6 × 10/10 and the second adds 1/3 × 5/10, returning 1/3, halfway between
        // the centres at 1/6 and 1/2. The math treats minutesAt as increasing with position.
        fraction += sizePerItem * (min(curMinutes, mTimeProgress) - lastMinutes) / (curMinutes - lastMinutes)
        if (curMinutes >= mTimeProgress) {
          return fraction
        }

        lastMinutes = curMinutes
      }
    }else{
      fraction= 1.0F
    }
    // If progress passes the last marker but stays under mTimeMax, the loop ends at 1 - 1/(2n),
    // the last marker's centre.
    return fraction
  }



  private fun drawProgress(canvas: Canvas) {
    val markIconSize = getMarkIconSize()
    val markTextH = getMarkTextHeight()
    val radius = 100F
    mProgressPaint.color = trackColor
    canvas.drawRoundRect(trackRect, radius, radius, mProgressPaint)
    mProgressPaint.color = progressColor
    // Only the right edge is recomputed here, so progress changes show without a new measure pass.
    progressRect.right = trackRect.left + trackRect.width() * computeProgressFraction()
    canvas.drawRoundRect(progressRect, radius, radius, mProgressPaint)

    val spanWidth = trackRect.width() / mSpanCount
    val cy = (trackRect.top + trackRect.bottom) / 2f
    repeat(mSpanCount) {
      val minutes = adapter!!.minutesAt(it)
      val statusDrawable = getMarkDrawable(it)
      val t = (cy - statusDrawable.intrinsicHeight / 2.0F).toInt()
      val l = (spanCenterX(spanWidth, it) - statusDrawable.intrinsicWidth / 2.0F).toInt()

      statusDrawable.setBounds(l, t, l + statusDrawable.intrinsicWidth, t + statusDrawable.intrinsicHeight)

      statusDrawable.draw(canvas)
      if (showMarkText) {
        // Centres the label in a band of markTextH below the icon band; subtracting the mean of
        // the font's top and bottom turns that centre into a baseline.
        val textCenterY =
            cy + markIconSize / 2.0F + markTextH / 2.0F - (mMarkTextPaint.fontMetrics.top + mMarkTextPaint.fontMetrics.bottom) / 2.0F
        val markStr = "$minutes${resources.getString(R.string.welfare_unit_minute)}"//分钟
        val textWidth = mMarkTextPaint.measureText(markStr) / 2.0f
        canvas.drawText(markStr, spanCenterX(spanWidth, it) - textWidth,textCenterY, mMarkTextPaint)
      }
    }
  }

  /**
   * Span i's centre is paddingLeft plus (i + 0.5) span widths; icons, labels and children all
   * align to it.
   */
  open fun spanCenterX(spanWidth: Float, index: Int): Float {
    return paddingLeft + spanWidth / 2.0F + index * spanWidth
  }

  open fun scrollLater(position: Int) {
    // Posting waits until the view is attached and laid out, so scrollToPosition reads the updated
    // interval width.
    post { scrollToPosition(this,position) }
  }

  /**
   * The setter only swaps the reference; setAdapter is the path that moves the observer and
   * rebuilds children.
   */
  var mReadingTaskAdapter: ReadingTaskAdapter?
    get() = adapter
    set(value) {
      adapter = value
    }

  fun setAdapter(adapter: ReadingTaskAdapter?) {
    // Detaches the observer from the previous adapter before replacing it.
    this.adapter ?.apply{
      observer?.let{
        unregisterDataSetObserver(it)
      }
    }

    this.adapter = adapter

    adapter ?.also{
      val newObserver = AdapterObserver()
      observer = newObserver
      it.registerDataSetObserver(newObserver)
      // Notifying at once runs AdapterObserver.onChanged, which builds the children for the new
      // adapter.
      it.notifyDataSetChanged()
    }?: kotlin.run {
      mSpanCount = 0
      removeAllViews()
    }
  }

  fun setMarkIcon(drawable: Int) {
    cachedMarkIcon = resources.getDrawable(drawable)
  }

  fun setMarkIconOk(drawable: Int) {
    cachedMarkIconOk = resources.getDrawable(drawable)
  }

  fun setTimeMax(timeMax: Int) {
    mTimeMax = timeMax
    // This redraw comes in addition to the one from the mTimeMax setter, and it can be posted from
    // any thread.
    postInvalidate()
  }

  fun setTimeProgress(timeProgress: Int) {
    mTimeProgress = timeProgress
    postInvalidate()
  }

  fun refresh() {
    adapter?.notifyDataSetChanged()
  }

  private fun initAttributes(context: Context, attributeSet: AttributeSet?, defAttr: Int) {
    attributeSet?.let{
      // Each attribute is read by its styleable index, with the current field value as the
      // default.
      context.obtainStyledAttributes(attributeSet, R.styleable.ReadTaskProgressView, defAttr, 0).let {
        trackColor = it.getColor(6, trackColor)
        progressColor = it.getColor(7, progressColor)
        mScrollLimitCount = it.getInteger(9, mScrollLimitCount)
        progressHeight = it.getDimensionPixelSize(5, progressHeight)
        mTimeProgress = it.getInteger(11, mTimeProgress)
        mTimeMax = it.getInteger(12, mTimeMax)
        markTextSize = it.getDimensionPixelSize(4, markTextSize)
        markTextColor = it.getColor(2, markTextColor)
        markTextMinHeight = it.getDimensionPixelSize(3, markTextMinHeight)
        mProgressIntervalWidth = it.getDimensionPixelSize(8, mProgressIntervalWidth)
        mCalProgressIntervalWidth = mProgressIntervalWidth
        showMarkText = it.getBoolean(10, true)
        cachedMarkIcon = it.getDrawable(0)
        cachedMarkIconOk = it.getDrawable(1)

        it.recycle()
      }
    }

    mProgressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    mMarkTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    mMarkTextPaint.textSize = markTextSize.toFloat()
    mMarkTextPaint.color = markTextColor
    scroller = OverScroller(context)
    voucherIconRes = R.drawable.icon_voucher
    // Forces both icons to load, falling back to the defaults when the attributes supplied none,
    // so getMarkIconSize sees real sizes.
    cachedMarkIcon = markIcon
    cachedMarkIconOk = markIconOk
  }

  /**
   * Each position supplies a child view through getView, along with its marker's minute value and
   * its completion state.
   */
  abstract class ReadingTaskAdapter : BaseAdapter() {
    //该进度对应分钟数
    abstract fun minutesAt(position: Int):Int

    //判断该进度点是否已完成
    abstract fun isCompleted(position: Int): Boolean

    abstract fun isLocked(position: Int): Boolean
  }
}
