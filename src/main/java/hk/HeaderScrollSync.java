/*
 * Keeps a collapsible header in step with the RecyclerView on the ViewPager's current page, so the
 * header's scroll equals that list's scroll, capped at a maximum. attach must run first: it stores
 * the listener that supplies the maximum and receives header moves, adds one shared scroll
 * listener to every list, and hooks page and tab events. Scrolling the current list drives
 * syncScroll, which moves the header. Dragging toward a neighbouring page or picking a tab drives
 * alignRecycler, which moves that page's list to match the header.
 */
package hk;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.tools.LOG;

/**
 * 管理一个可滚动的HeaderView及其底下多个共享相同滚动距离的RecyclerView（分别属于ViewPager的切换页面）
 * 滚动时，Header的滚动距离与当前RecyclerView的滚动距离相等
 * RecyclerView需要保证Header在时，只能垂直滚动
 * */
public class HeaderScrollSync {
    /**
     * Set only by attach; syncScroll and alignRecycler read it without a null check, so neither
     * may run before attach.
     */
    public OnHeaderScrollListener headerListener;
    public View headerView;
    public RecyclerView[] recyclerViews;

    /**
     * Shared by all lists; it ignores which list scrolled, because syncScroll always measures the
     * ViewPager's current page.
     */
    public RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            syncScroll(dy);
        }
    };

    public boolean isDragging = false;  // ViewPager手动拖动时为true
    /**
     * Set on the first onPageScrolled of a drag and cleared when a new drag starts, so a
     * neighbouring page is aligned at most once per drag.
     */
    public boolean scrollFixed = false;  //确保每次滚动事件中当前滚动位置没有被Header接管

    public ViewPager viewPager;
    public TabLayout tabLayout;

    public HeaderScrollSync(ViewPager viewPager, View headerView, RecyclerView[] recyclerViews, TabLayout tabLayout) {
        this.viewPager = viewPager;
        this.headerView = headerView;
        this.recyclerViews = recyclerViews;
        this.tabLayout = tabLayout;
    }

    /**
     * 创建一个HeaderScrollSync对象
     *
     * @param viewPager    ViewPager，主要用于监听滚动、tab切换状态以及获取当前页面
     * @param headerView   headerView，用于监听和设置滚动距离，headerView依靠父容器设置监听
     * @param recyclerView 与headerView组合的RecyclerView集合
     * @param tabLayout    用于监听tab切换的对象
     */
    public static HeaderScrollSync create(ViewPager viewPager, View headerView, RecyclerView[] recyclerView, TabLayout tabLayout) {
        return new HeaderScrollSync(viewPager, headerView, recyclerView, tabLayout);
    }

    /**
     * recyclerView.Y = headerView.Y + recyclerView.itemTop+...
     */
    public final void syncScroll(int dy) {
        long time = System.currentTimeMillis();

        int index = viewPager.getCurrentItem();
        int recyclerScrollY = computeHeaderOffset(recyclerViews[index]);

        // Example: with maxScroll 300, an offset of 120 moves the header to 120, while
        // Integer.MAX_VALUE (item 0 off screen) clamps it to 300.
        int maxScroll = headerListener.getMaxScroll();
        int scrollY = headerView.getScrollY();
        if (recyclerScrollY > maxScroll) {  //recycler的位移已经超过了max，说明recycler的第一个子item已经不在屏幕中
            headerView.scrollTo(0, maxScroll);
        } else {
            headerView.scrollTo(0, recyclerScrollY);
        }


        headerListener.onHeaderScrolled(headerView.getScrollX(), headerView.getScrollY());

    }

    /**
     * 把RecyclerView移动至当前headerView内嵌在container内的真实滚动距离
     */
    public final void alignRecycler(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        int recyclerScrollY = computeHeaderOffset(recyclerView);
        /**
         * headerView的>=滚动距离 和 recyclerView>=滚动距离之一个有 为特殊值Int.MAX_VALUE是，需要特殊处理，否则出现同一个页面在滚动过程中无故向上或向下移动
         * 其他情况需要强制同步recyclerView的滚动距离至headerView距离
         */
        if (recyclerScrollY != Integer.MAX_VALUE && headerView.getScrollY() != recyclerScrollY
                || recyclerScrollY == Integer.MAX_VALUE && headerView.getScrollY() < headerListener.getMaxScroll()) {
            // Placing item 0's top at minus the header scroll makes computeHeaderOffset return
            // exactly that scroll, e.g. a header at 80 puts item 0's top at -80. A list already
            // past item 0 is left alone when the header sits at its maximum, which keeps its
            // deeper position.
            layoutManager.scrollToPositionWithOffset(0, -headerView.getScrollY());
            LOG.I("testScrollRecycler", "recyclerView scroll=" + headerView.getScrollY());
        }
    }

    /**
     * Returns how far item 0 has scrolled above the list's top, or Integer.MAX_VALUE when item 0
     * is not the first visible item; past the check firstPos is 0, so the result is just -top,
     * e.g. a top of -120 gives 120.
     */
    public final int computeHeaderOffset(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        if (firstPos != 0) {  //如果第一个子项不可见，说明recyclerView已经离开头部，在头部之下
            return Integer.MAX_VALUE;
        }
        View firstView = layoutManager.findViewByPosition(firstPos);
        return firstPos * firstView.getHeight() - firstView.getTop();
    }

    public void attach(OnHeaderScrollListener listener) {
        this.headerListener = listener;

        for (RecyclerView recyclerView : recyclerViews) {
            recyclerView.addOnScrollListener(recyclerScrollListener);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int congelledPosition, float positionOffset, int positionOffsetPixels) {
                if (isDragging && !scrollFixed) { //手动滑动时才能触发
                    scrollFixed = true;

                    // The reported position is the left page of the visible pair; when it equals
                    // the current page the right neighbour is being revealed, so that one is
                    // aligned instead, and the bounds check drops it past the last page.
                    int position = congelledPosition;
                    if (position == viewPager.getCurrentItem()) {
                        position++;
                    }
                    if (position >= 0 && position < recyclerViews.length) {
                        alignRecycler(recyclerViews[position]);
                        LOG.I("testScrollRecycler", "fixRecyclerScrollYByHeader=" + position);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // A new drag re-arms the one-time alignment in onPageScrolled.
                    case ViewPager.SCROLL_STATE_DRAGGING: // 手滑
                        isDragging = true;
                        scrollFixed = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING: // 惯性滑动
                        isDragging = false;
                        break;

                }
            }

            @Override
            public void onPageSelected(int position) {

            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Aligns the chosen page at once, covering tab clicks that involve no drag.
                int position = tab.getPosition();
                if (position >= 0 && position < recyclerViews.length) {
                    alignRecycler(recyclerViews[tab.getPosition()]);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * getMaxScroll caps the header in syncScroll and decides in alignRecycler whether a list past
     * item 0 needs moving.
     */
    public interface OnHeaderScrollListener {
        void onHeaderScrolled(int dx, int dy);

        int getMaxScroll();
    }
}
