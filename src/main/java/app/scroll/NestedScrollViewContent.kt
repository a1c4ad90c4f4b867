package app.scroll

import android.view.View
import androidx.core.widget.NestedScrollView
import scrollable.ScrollableContent

/**
 * @description NestedScrollView 的滚动边界判断实现
 */
class NestedScrollViewContent(nestScrollView: NestedScrollView) : ScrollableContent {

    @JvmField
    val scrollView: NestedScrollView = nestScrollView

    override fun isScrolledToBottom(): Boolean {
        // Direction 1 is downward; content shorter than the view counts as being at both top and
        // bottom.
        return !scrollView.canScrollVertically(1)
    }

    override fun getView(): View {
        return scrollView
    }

    override fun isScrolledToTop(): Boolean {
        return !scrollView.canScrollVertically(-1)
    }

}
