/*
 * Common view of a wrapped view and whether it rests at its top or bottom scroll edge.
 */
package scrolledge;

import android.view.View;

/**
 * 接口主要是抽象View，包装不同的View子类型
 */
public interface ScrollEdge {
  View getView();

  boolean isAtTop();

  boolean isAtBottom();
}
