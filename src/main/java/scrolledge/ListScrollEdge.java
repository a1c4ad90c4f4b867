/*
 * Decides whether an AbsListView sits at its first or last edge from the positions and bounds of
 * its on-screen children. isAtTop and isAtBottom first require at least one child, because
 * hasMoreAbove and hasMoreBelow read the first or last child directly.
 */
package scrolledge;

import android.view.View;
import android.widget.AbsListView;

/**
 * ListView是否滑到底部相关
 */
public class ListScrollEdge implements ScrollEdge {
    public final AbsListView listView;

    public ListScrollEdge(AbsListView listView) {
        this.listView = listView;
    }

    /**
     * listview是否滑到底部了
     */
    @Override
    public boolean isAtBottom() {
        return (listView.getChildCount() > 0) && !hasMoreBelow();
    }

    /**
     * ListView向上是否能滑动
     */
    public boolean hasMoreAbove() {
        final int firstVisible = listView.getFirstVisiblePosition();
        final int top = listView.getChildAt(0).getTop();
        // Content remains above if an earlier item is off-screen, or if the first child starts
        // above the top list padding.
        return (firstVisible > 0) || (top < listView.getListPaddingTop());
    }

    @Override
    public View getView() {
        return listView;
    }

    /**
     * listview是否可以向下滑动
     */
    public boolean hasMoreBelow() {
        final int childCount = listView.getChildCount();
        final int itemCount = listView.getCount();
        // This is one past the last visible position: with first visible 10 and 5 children it is
        // 15, so a list of 20 items still has more below.
        final int lastVisibleItem = listView.getFirstVisiblePosition() + childCount;
        final int lastVisibleItemBottom = listView.getChildAt(childCount - 1).getBottom();
        // Even when the last item is on screen, a bottom that extends past the height minus the
        // bottom padding still counts as more below.
        return (lastVisibleItem < itemCount) || (lastVisibleItemBottom > listView.getHeight()
                - listView.getListPaddingBottom());
    }

    @Override
    public boolean isAtTop() {
        return (listView.getChildCount() > 0) && !hasMoreAbove();
    }
}
