/*
 * Reports whether a NestedScrollView can scroll further for the ScrollEdge checks, using
 * canScrollVertically, where -1 probes upward and 1 probes downward.
 */
package app.scroll

import android.view.View
import androidx.core.widget.NestedScrollView
import scrolledge.ScrollEdge

/**
 * @description NestedScrollView 的滚动边界判断实现
 */
class NestedScrollViewContent(nestScrollView: NestedScrollView) : ScrollEdge {

    @JvmField
    val scrollView: NestedScrollView = nestScrollView

    override fun isAtBottom(): Boolean {
        return !scrollView.canScrollVertically(1)
    }

    override fun getView(): View {
        return scrollView
    }

    override fun isAtTop(): Boolean {
        return !scrollView.canScrollVertically(-1)
    }

}
