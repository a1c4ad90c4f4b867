/*
 * Adapts a ScrollView to the edge interface. It is at the top when it cannot scroll in direction
 * -1 and at the bottom when it cannot scroll in direction 1.
 */
package scrolledge;

import android.view.View;
import android.widget.ScrollView;

/**
 * 垂直ViewGroup是否滑到底部
 */
public class VerticalScrollEdge implements ScrollEdge {
  public final ScrollView scrollView;

  public VerticalScrollEdge(ScrollView scrollView) {
    this.scrollView = scrollView;
  }

  @Override public boolean isAtBottom() {
    return !scrollView.canScrollVertically(1);
  }

  @Override public View getView() {
    return scrollView;
  }

  @Override public boolean isAtTop() {
    return !scrollView.canScrollVertically(-1);
  }
}
