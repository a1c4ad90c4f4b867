/*
 * Lets a bottom ViewPager2 keep or drop swipe input for each gesture, based on where the finger
 * first lands. Pages register their inner views per id through addViewByTag, and currId selects
 * which set is consulted. On each ACTION_DOWN, updateUserInput turns the pager's swiping off if
 * the touch lands on a view tagged as an inner pager or tab bar. UP or CANCEL turns swiping back
 * on before the next gesture.
 */
package com.torbedor.read.kt.bookdetail.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import com.torbedor.read.R
import java.util.LinkedHashSet

/**
 * @Description:按触摸位置切换底部ViewPager2的手势输入，避免与内部横向滑动控件冲突
 */
class BookDetailCoordinator : CoordinatorLayout {
    lateinit var bottomChild: View
    lateinit var bookView: View
    lateinit var viewBottom: ViewPager2
    var currId: String = ""
    /**
     * Maps a page id to its registered views; insertion order decides which view wins when several
     * contain the touch point.
     */
    val viewsByTag = mutableMapOf<String, MutableSet<View>>()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, style: Int) : super(
        context,
        attributeSet,
        style
    )

    /**
     * 按id登记View，同一tag的旧View会被替换
     */
    fun addViewByTag(view: View, id: String) {
        // Removes at most one earlier view whose tag equals the new one's, so each tag value keeps
        // one entry per id; two views without a tag also count as equal.
        val results = viewsByTag[id] ?: LinkedHashSet<View>().also { viewsByTag[id] = it }
        val iterator = results.iterator()
        while (iterator.hasNext()) {
            val old = iterator.next()
            if (view.getTag(R.id.book_detail_item_view_tag) == old.getTag(R.id.book_detail_item_view_tag)) {
                iterator.remove()
                break
            }
        }
        results.add(view)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                updateUserInput(ev)
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                viewBottom.isUserInputEnabled = true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        bookView = getChildAt(0)
        // Needs the layout to put the book view first and a ViewPager2 second; any other type
        // there fails the cast.
        viewBottom = getChildAt(1) as ViewPager2
        bottomChild = viewBottom
    }

    fun isTouchInside(view: View, ev: MotionEvent): Boolean {
        val location = intArrayOf(0, 0)
        view.getLocationOnScreen(location);
        val left = location[0];
        val top = location[1];
        val x = ev.rawX;
        val y = ev.rawY;
        val inside = x >= left && x <= left + view.width && y > top && y < top + view.height;
        return inside;
    }

    /**
     * 按下点落在当前页的内部ViewPager2或TabBar上时，禁用底部ViewPager2的手势输入
     */
    fun updateUserInput(ev: MotionEvent) {
        val views = viewsByTag[currId]
        viewBottom.isUserInputEnabled = true
        // Only the first registered view containing the point is checked, so an untagged view
        // registered earlier over the same spot keeps swiping enabled.
        views?.firstOrNull { isTouchInside(it, ev) }?.takeIf {
            it.getTag(R.id.book_detail_item_view_tag) == "item_view_pager2"
                    || it.getTag(R.id.book_detail_item_view_tag) == "item_tab_bar"
        }?.also {
            viewBottom.isUserInputEnabled = false
        }
    }

}
