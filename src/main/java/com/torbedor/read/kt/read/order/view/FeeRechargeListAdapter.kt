/*
 * Shows recharge options in a RecyclerView, either as a horizontal strip or a three-column grid,
 * keeps one row selected and scrolls the chosen row into view. setData replaces the items and the
 * default index, then scrollToItem waits for the list to be measured before it smooth-scrolls.
 * onBindViewHolder styles each row by whether it has a countdown, selects the row at
 * selectedPosition on its first bind, and passes click handling to FeeRechargeViewHolder.bind.
 * Each ItemCountDownTimer updates its row's tag and writes the remaining seconds and a timestamp
 * back into its ChargeBean, so a rebound row resumes from the stored time. cancelTimers stops the
 * timers recorded in countDownTimers.
 */
package com.torbedor.read.kt.read.order.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargeListItemInReadBinding
import com.torbedor.read.kt.subscribe.model.CashierItemType
import pm.StringUtil
import extensions.setDrawableStart

/**
 * init adds one spacing decoration to recyclerView straight away, so the adapter must be built
 * with the list it will serve.
 */
class FeeRechargeListAdapter(
    val context: Context,
    private val isHorizontalStyle: Boolean,
    val recyclerView: RecyclerView,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the bean and the row's root view, both on a user click and when the default row is
     * first bound.
     */
    var itemClickCallback: ((CashierItemType, View) -> Unit)? = null
    /**
     * Set only by markSelected and not read anywhere in this class.
     */
    var hasSelected = false
    /**
     * Root of the selected row; setData resets it to null so the next bind of selectedPosition can
     * select again.
     */
    var selectedView: View? = null
    var selectedPosition = 0
    var completeCallback: (() -> Unit)? = null
    var items: ArrayList<ChargeBean> = arrayListOf()
    private val edgePadding = Util.dpToPx(15)
    /**
     * Rows marked selected, so setData can clear isSelected on views that RecyclerView will
     * recycle.
     */
    private val selectedViews = mutableListOf<View>()
    private val itemWidth = APP.getResources().getDimensionPixelOffset(R.dimen.read_recharge_item_width)
    private val spanCount = 3
    /**
     * Width of one full grid row of items, used to share the leftover width as margins.
     */
    private val gridWidth = itemWidth * spanCount
    private val horizontalDecorator = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // The first item gets a left edge padding and every item a right one, giving equal
            // 15dp gaps along the strip.
            outRect.left = if (parent.getChildAdapterPosition(view) == 0) edgePadding else 0
            outRect.right = edgePadding
        }
    }
    private val gridDecorator = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Worked example: width 1000 and itemWidth 300 give gridWidth 900 and itemMargin 25;
            // columns get left/right 25/8, 17/16 and 9/25, so every gap and both edges come to 25.
            val itemMargin = (parent.measuredWidth - gridWidth) / (spanCount + 1)
            val pos = parent.getChildAdapterPosition(view) % spanCount
            outRect.left = itemMargin - pos * itemMargin / spanCount
            outRect.right = (pos + 1) * itemMargin / spanCount
        }
    }

    init {
        recyclerView.addItemDecoration(if (isHorizontalStyle) horizontalDecorator else gridDecorator)
    }

    /**
     * Acts only with a LinearLayoutManager. With isInit it waits for a pre-draw with a non-zero
     * width, removes the listener, then retries without isInit after 100 ms. onPreDraw returns
     * true so that drawing is never held back.
     */
    fun scrollToItem(position: Int, isInit: Boolean = false) {
        if (recyclerView.layoutManager is LinearLayoutManager) {
            if (isInit) {
                recyclerView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        if (recyclerView.measuredWidth > 0) {
                            recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                            APP.postDelayed(100) {
                                scrollToItem(position)
                            }
                        }
                        return true
                    }
                })
            } else {
                // Posted so the scroll starts after any pending layout pass.
                recyclerView.post {
                    scrollToPosition(position)
                }
            }
        }
    }

    private fun scrollToPosition(position: Int) {
        val smoothScroller = object : LinearSmoothScroller(context) {
            override fun calculateDtToFit(
                viewStart: Int,
                viewEnd: Int,
                boxStart: Int,
                boxEnd: Int,
                snapPreference: Int,
            ): Int {
                // A target that sticks out past either edge is scrolled half an item further.
                // Example: width 200 and viewStart -50 with boxStart 0 give 50+100=150; viewEnd
                // 1050 with boxEnd 1000 gives -150. Other cases fall through to the default
                // calculation.
                if (snapPreference == SNAP_TO_ANY) {
                    // 超出边界时多滚动半个item的宽度
                    val offset = ((viewEnd - viewStart) * 0.5f).toInt()
                    val moveOffset = boxStart - viewStart
                    if (moveOffset > 0) {
                        return moveOffset + offset
                    } else {
                        val moveEnd = boxEnd - viewEnd
                        if (moveEnd < 0) {
                            return moveEnd - offset * 1
                        }
                    }
                }
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
            }

            // Forces SNAP_TO_ANY for horizontal scrolls, so the branch above handles them.
            override fun getHorizontalSnapPreference(): Int {
                return SNAP_TO_ANY
            }
        }
        smoothScroller.targetPosition = position
        (recyclerView.layoutManager as LinearLayoutManager).startSmoothScroll(smoothScroller)
    }

    fun markSelected() {
        hasSelected = true
    }

    /**
     * A negative defaultIndex skips the scroll and matches no row, so nothing is auto-selected.
     * selectedPosition is read at bind time, which comes on the layout pass after
     * notifyDataSetChanged.
     */
    fun setData(datas: List<ChargeBean>?, defaultIndex: Int) {
        selectedView = null
        selectedViews.forEach {
            it.isSelected = false
        }
        items.clear()
        datas?.let { items.addAll(it) }
        notifyDataSetChanged()
        selectedPosition = defaultIndex
        if (defaultIndex >= 0) {
            scrollToItem(defaultIndex, true)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Type 2 only for beans of type 2; onCreateViewHolder ignores viewType, so both types use
        // the same layout.
        return if (items[position].getType() != 2) {
            1
        } else {
            2
        }
    }

    /**
     * Only scrolls; the selection is not changed.
     */
    fun selectItem(index: Int) {
        scrollToItem(index)
    }

    /**
     * Keyed by the hashCode of a row's tvLimitTag, so rebinding the same row replaces its entry.
     */
    private val countDownTimers: SparseArray<CountDownTimer> = SparseArray()

    /**
     * 清除倒计时
     */
    fun cancelTimers() {
        // Cancels each stored timer; the entries stay in the array.
        val length: Int = countDownTimers.size()
        for (i in 0 until length) {
            val key: Int = countDownTimers.keyAt(i)
            val timer: CountDownTimer? = countDownTimers.valueAt(i)
            if (timer != null) {
                timer.cancel()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (items.size <= position) {
            return
        }
        val bean = items[position]
        if (bean is ChargeBean && holder is FeeRechargeViewHolder) {
            // A positive mCountDown means a limited-time offer with a running timer and its own
            // styling.
            if (bean.mCountDown > 0){
                if (bean.mCornerStyle.startsWith("content") && StringUtil.isNotNullOrNullWord(bean.mCornerContent) &&  Util.isReduceLimitTagSize(bean.mCountDown *1000L,bean.mCornerContent)){
                    holder.binding.tvLimitTag.setTextSize(TypedValue.COMPLEX_UNIT_SP,9f)
                    holder.binding.tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP,9f)
                }
                holder.binding.tvLimitTag.visibility = View.VISIBLE
                // A recycled holder may still own a timer from its previous bean; without
                // cancelling it, two timers would write into the same row.
                if (holder.countDownTimer!=null){
                    holder.countDownTimer!!.cancel()
                }
                var dValue  =0L

                // mTimeTemp of 0 means the timer never ticked. Example: 120 s stored and a last
                // tick 3000 ms ago give 117000 ms to go.
                if (bean.mTimeTemp>0){
                    dValue   =  SystemClock.elapsedRealtime()   - bean.mTimeTemp
                }
                if (bean.mCornerStyle.startsWith("content") && StringUtil.isNotNullOrNullWord(bean.mCornerContent)){
                    holder.binding.tvLimitTag.setBackgroundResource(R.drawable.bg_gradient_limit_time_f15a3d_lr)
                }else{
                    holder.binding.tvLimitTag.setBackgroundResource(R.drawable.bg_gradient_limit_time_left_top_radius_f15a3d_lr)
                }
                var countDown = bean.mCountDown *1000L- dValue
                // start() returns the timer itself, so the holder and the array keep the running
                // instance.
                holder.countDownTimer =ItemCountDownTimer(holder,bean,this,countDown).start()
               countDownTimers.put(holder.binding.tvLimitTag.hashCode() ,holder.countDownTimer)
                holder.binding.tvTag.setBackgroundResource(R.drawable.bg_gradient_limit_8564_5050_lr)
                holder.binding.root.setBackgroundResource(R.drawable.bg_selector_item_fff2df)
                holder.binding.layerPrice.setBackgroundResource(R.drawable.bg_rect_f8_limit_corner_bl_br_5dp)
                holder.binding.tvPrice.setTextColor(APP.getColor(R.color.store_item_bar_more_color))
                holder.binding.tvPriceBase.setTextColor(APP.getColor(R.color.store_item_bar_more_color))
            }else{
                // Holders are reused, so plain rows must undo every style a countdown row may have
                // set.
                holder.binding.tvLimitTag.visibility = View.GONE
                holder.binding.tvTag.setBackgroundResource(R.drawable.bg_gradient_8564_5050_lr)
                holder.binding.root.setBackgroundResource(R.drawable.bg_recharge_item_in_read)
                holder.binding.layerPrice.setBackgroundResource(R.drawable.bg_rect_f6_corner_bl_br_5dp)
                holder.binding.tvPrice.setTextColor(APP.getColor(R.color.store_item_bar_more_color))
                holder.binding.tvPriceBase.setTextColor(APP.getColor(R.color.store_item_bar_more_color))
            }

            // Acts like a click on the default row the first time it is bound; once selectedView
            // is set, later binds skip this.
            if (selectedView == null && position == selectedPosition) {
                selectedView = holder.binding.root
                selectedView?.isSelected = true
                selectedViews.add(selectedView!!)
                itemClickCallback?.invoke(bean, holder.binding.root)
            }

            // Clicks on the row already selected are ignored. Otherwise the old row is deselected
            // and the new one selected, reported and scrolled to, using the position captured at
            // bind time.
            holder.bind(bean) { chargeBean, callbackView ->
                if (selectedView == callbackView && callbackView.isSelected) {
                    return@bind
                }
                // 取消其他选项的选中状态
                selectedView?.isSelected = false
                // 清除之前的选中状态
                selectedView?.let {
                    selectedViews.remove(it)
                }
                // 设置当前选中的view
                selectedView = callbackView
                selectedView?.isSelected = true
                selectedViews.add(callbackView)
                itemClickCallback?.invoke(chargeBean, holder.binding.root)
                scrollToItem(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            RechargeListItemInReadBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false,
            )
        // In grid mode the width comes from the same dimension as itemWidth, which the grid margin
        // maths relies on.
        binding.root.layoutParams.width = APP.getResources().getDimensionPixelOffset(
            if (isHorizontalStyle) R.dimen.read_recharge_item_width_for_hon else R.dimen.read_recharge_item_width
        )
        return FeeRechargeViewHolder(binding)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    class FeeRechargeViewHolder(val binding: RechargeListItemInReadBinding) : RecyclerView.ViewHolder(binding.root) {
        var countDownTimer: CountDownTimer? = null  //倒计时


        /**
         * Sets the click listener and fills price, original price, coins and vouchers; it is
         * called on every bind, so each field is set or hidden every time.
         */
        fun bind(bean: ChargeBean, clickCallback: (ChargeBean, View) -> Unit) {
            binding.root.setOnClickListener {
                clickCallback(bean, it)
            }
            binding.tvPrice.text = bean.mAmoutShow
            // 原价
            binding.tvPriceBase.text = bean.mBaseAmoutShow
            binding.tvPriceBase.visibility = if (StringUtil.isNotNullOrNullWord(bean.mBaseAmoutShow)) View.VISIBLE else View.GONE
            // Added with or so any other paint flags stay set.
            binding.tvPriceBase.paint.flags = binding.tvPriceBase.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            bindTag(bean, binding.tvTag)
            // 站币
            binding.tvCoins.text = bean.iCoins.toString()
            // 券
            val vBase = bean.mDisplayVoucher.toInt()
            if (vBase > 0) {
                binding.tvIvouchersNum.visibility = View.VISIBLE
                binding.tvIvouchersNum.text = "+" + vBase + " " + APP.getString(R.string.fee_vouchers)
            } else {
                binding.tvIvouchersNum.visibility = View.GONE
            }
        }

        /**
         * The tag is hidden with no style, no gifts, or a first gift with zero base gift and zero
         * voucher. "content" shows text only, "image_content" shows text with the hot icon, and
         * any other "image" style shows only the icon. "image_content" must be tested before the
         * startsWith("image") branch, or it would lose its text.
         */
        fun bindTag(bean: ChargeBean, tvTag: TextView) {
            if (bean.mCornerStyle.isNullOrBlank() || bean.mGifts.isNullOrEmpty()) {
                tvTag.visibility = View.GONE
            } else {
                val gift = bean.mGifts[0]
                if (gift.mBaseGift == 0 && gift.mVoucher == 0) {
                    tvTag.visibility = View.GONE
                } else if ("content" == bean.mCornerStyle && StringUtil.isNotNullOrNullWord(bean.mCornerContent)) {
                    tvTag.visibility = View.VISIBLE
                    tvTag.text = bean.mCornerContent
                    tvTag.setDrawableStart(null)
                    tvTag.compoundDrawablePadding = 0
                } else if ("image_content" == bean.mCornerStyle && StringUtil.isNotNullOrNullWord(bean.mCornerContent)) {
                    tvTag.visibility = View.VISIBLE
                    tvTag.text = bean.mCornerContent
                    tvTag.setDrawableStart(ContextCompat.getDrawable(APP.getAppContext(), R.drawable.icon_hot_white))
                    tvTag.compoundDrawablePadding = Util.dipToPixel(APP.getAppContext(), 2f)
                } else if (bean.mCornerStyle.startsWith("image")) {
                    tvTag.visibility = View.VISIBLE
                    tvTag.setDrawableStart(ContextCompat.getDrawable(APP.getAppContext(), R.drawable.icon_hot_white))
                    tvTag.compoundDrawablePadding = 0
                } else {
                    tvTag.visibility = View.GONE
                }
            }
        }

        fun isItemSelected(): Boolean {
            return binding.root.isSelected
        }

        fun setItemSelected(selected: Boolean) {
            binding.root.isSelected = selected
        }
    }


    /**
     * Ticks once per second for the time left that the adapter works out.
     */
    class ItemCountDownTimer(
        val holder: RecyclerView.ViewHolder, val bean: ChargeBean, val adapter: FeeRechargeListAdapter,
        millisInFuture: Long
    ) :
        CountDownTimer(millisInFuture, 1000) {

        override fun onFinish() {
                // completeCallback runs later through APP's current handler, not inside onFinish.
                APP.getCurrHandler().post {
                    adapter.completeCallback?.invoke()
                }
                (holder as FeeRechargeViewHolder).binding.tvLimitTag.visibility = View.GONE
                (holder as FeeRechargeViewHolder).binding.tvTag.setBackgroundResource(R.drawable.bg_gradient_8564_5050_lr)
                APP.getCurrHandler().post {
                    adapter.completeCallback?.invoke()
                }

        }

        override fun onTick(millisUntilFinished: Long) {
            (holder as FeeRechargeViewHolder).binding.tvLimitTag.text = Util.getCountdownTimeText(millisUntilFinished).toString()
            // Integer division drops part seconds, e.g. 117999 ms gives 117. The timestamp lets
            // onBindViewHolder subtract the time since this tick.
            bean.mCountDown = millisUntilFinished.toInt() / 1000
            bean.mTimeTemp = SystemClock.elapsedRealtime()
        }

    }
}
