/*
 * Wraps a view that cannot scroll and reports it as being at both its top and bottom edge, so
 * callers treat it as fully scrolled either way.
 */
package scrolledge;

import android.view.View;

/**
 * 不能滑动的view，可以认为它滑到顶部和底部了
 */
public class FixedScrollEdge implements ScrollEdge {
    public final View view;

    public FixedScrollEdge(View view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public boolean isAtBottom() {
        return true;
    }

    @Override
    public boolean isAtTop() {
        return true;
    }
}
