/*
 * Adapts a HorizontalScrollView to the edge interface. Top means it cannot scroll in direction -1
 * (left), and bottom means it cannot scroll in direction 1 (right).
 */
package scrolledge;

import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 水平ViewGroup是否滑到底部
 */
public class HorizontalScrollEdge implements ScrollEdge {
  public final HorizontalScrollView scrollView;

  public HorizontalScrollEdge(HorizontalScrollView scrollView) {
    this.scrollView = scrollView;
  }

  @Override public boolean isAtBottom() {
    return !scrollView.canScrollHorizontally(1);
  }

  @Override public View getView() {
    return scrollView;
  }

  @Override public boolean isAtTop() {
    return !scrollView.canScrollHorizontally(-1);
  }
}
