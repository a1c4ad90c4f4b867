/*
 * Wraps a NestedScrollView in NestedScrollViewContent and passes it to ContentScrollTarget, so
 * scroll-edge checks come from canScrollVertically.
 */
package app.scroll

import androidx.core.widget.NestedScrollView
import scrolltarget.ContentScrollTarget
import scrolltarget.ScrollTarget

/**
 * @description 为 NestedScrollView 创建滚动目标
 */
object ScrollReaderFactory {

    fun create(scrollView: NestedScrollView): ScrollTarget? {
        return ContentScrollTarget(NestedScrollViewContent(scrollView))
    }

}
