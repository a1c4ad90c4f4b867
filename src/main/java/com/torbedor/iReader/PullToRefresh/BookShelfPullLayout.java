/*
 * Hosts a collapsible header above the bookshelf content and lets the user pull it into view; the
 * header shows a banner, a recommendation card or a shelf ad. The header is the first child, and a
 * negative top padding hides it. A pull scrolls the whole layout to a negative scroll Y so the
 * header slides in. onInterceptTouchEvent detects a vertical drag at the content's edge, and
 * updatePullOffset follows the finger at half speed. A release past half the header height enters
 * the refreshing state and calls the listener. ScrollAnimator runs scroll changes on the shared
 * Handler and blocks touches while it runs, while the update methods pick header content and call
 * restorePullState or disableRefreshAndReset to expand or collapse it.
 */
package com.torbedor.iReader.PullToRefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.bookshelf.ui.ViewGridBookShelf;
import com.torbedor.iReader.nativeBookStore.model.RecommendBook;
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerLocalDataItem;
import com.torbedor.read.kt.statistic.model.BannerEventModels;

import active.ActiveBean;

import java.util.List;

import banner.data.ReadingDataSource;
import app.bookshelf.ShelfAdController;
import app.bookshelf.RecommendCardHolder;
import bookshelf.BookSession;

import ui.BookshelfView;

public class BookShelfPullLayout extends LinearLayout {
    /**
     * Values for state, which records the content the header last chose: hidden, banner,
     * recommendation card, or the shelf-ad path (updateRecommend sets STATE_ERROR whenever ads are
     * enabled).
     */
    public static final int STATE_BANNER = 1;
    public static final int STATE_ERROR = 3;
    public static final int STATE_HIDDEN = 0;

    public static final int STATE_RECOMMEND = 2;
    /**
     * Drag Y axis values are divided by this value.
     */
    public static final float DRAG_RESISTANCE = 2.0f;
    /**
     * Refresh Mode: both directions
     */
    public static final int MODE_BOTH = 0x3;
    /**
     * Refresh Mode: Pull down from the top
     */
    public static final int MODE_PULL_DOWN = 0x1;
    /**
     * Refresh Mode: Pull up from the bottom
     */
    public static final int MODE_PULL_UP = 0x2;

    /**
     * No Scroll Direction
     */
    public static final int DIRECTION_NONE = 0x0;
    /**
     * Scroll Direction: towards positive scroll Y, started by pulling up
     */
    public static final int DIRECTION_DOWN = 0x2;
    /**
     * Scroll Direction: towards negative scroll Y, started by pulling down
     */
    public static final int DIRECTION_UP = 0x1;

    public static final int DIRECTION_BOTH = 0x3;

    public View refreshableView;
    public boolean dragging = false;
    public float downY, downX;
    public float lastY;
    public FrameLayout bookShelfHeader;

    /**
     * Measured header height plus its vertical margins, set by updateHeaderHeight. It is used as
     * the hiding padding and the refreshing scroll target, and its half is the pull threshold.
     */
    public int headerHeight;

    public OnRefreshListener refreshListener;
    public ScrollAnimator scroller;

    /**
     * Pull state: 0 idle, 1 dragged past half the header height, 2 refreshing after a release or
     * setRefreshingInternal, 3 refreshing started through setRefreshing. isRefreshActive treats 2
     * and 3 alike.
     */
    public int refreshingState = 0;
    /**
     * Starts as MODE_PULL_DOWN, and init copies it into scrollDirection, so by default the
     * direction is DIRECTION_UP and pulls reveal the header at the top.
     */
    public int mode = 0x1;

    public boolean disableScrollingWhileRefreshing = true;
    public boolean pullToRefreshEnabled = true;
    /**
     * Handler created with the view; every ScrollAnimator frame is posted on it.
     */
    public final Handler handler = new Handler();
    public int touchSlop;
    public boolean gestureEnable = true;
    /**
     * Y at ACTION_DOWN, used to measure upward swipes that collapse an active refresh.
     */
    public int touchStartY;
    public Paint paint;
    /**
     * Display width minus twice the dp_20 dimension, computed once when the field initializes.
     */
    public int contentWidth = (int) (DeviceInfor.DisplayWidth() - getContext().getResources().getDimension(R.dimen.dp_20) * 2.0F);
    /**
     * Direction of the current or last pull; DIRECTION_UP means a negative scroll Y that reveals
     * the top header.
     */
    public int scrollDirection;
    /**
     * When cleared, the rest of the current gesture is ignored; onInterceptTouchEvent sets it back
     * on the next event that is not a move.
     */
    public boolean justEnableGesture = true;
    /**
     * True while a ScrollAnimator runs; both touch handlers then consume every event, so the
     * content cannot scroll mid-animation.
     */
    public boolean isInterceptInnerScroll = false;

    public int state;// 书架顶布局显示的样式,默认隐藏
    public BannerLayout bannerLayout;// 书架 banner
    public ViewGroup recommendContainer;// 书架 换一换
    public RecommendCardHolder footHolder;
    public ShelfAdController shelfAdController;

    public OnClickListener forceRecommendCloseListener;

    /**
     * Running sum that accumulateScroll compares with the touch slop to decide whether a swipe
     * during refresh should collapse the header.
     */
    public int scrollAccum;


    public BookShelfPullLayout(Context context) {
        super(context);
        init(context, null);
    }

    public BookShelfPullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public final View getAdapterView() {
        return this;
    }

    public boolean isBookShelfNormal() {
        return BookSession.getInstance().isAllNormal();
    }

    public final boolean isDirectionNotDown() {
        return scrollDirection != DIRECTION_DOWN;
    }

    public final boolean isDisableScrollingWhileRefreshing() {
        return disableScrollingWhileRefreshing;
    }

    public final boolean isPullToRefreshEnabled() {
        return pullToRefreshEnabled;
    }

    public final int getCurrentMode() {
        return scrollDirection;
    }

    public int getCurrentOffset() {
        return -getScrollY();
    }

    public final int getHeaderHeight() {
        return headerHeight;
    }

    public FrameLayout getBookShelfHeader() {
        return bookShelfHeader;
    }

    /**
     * @return The Mode currently set for Pull-to-Refresh.
     */
    public final int getMode() {
        return mode;
    }

    /**
     * @return The Underlying Refreshable View
     */
    public final View getRefreshableView() {
        return refreshableView;
    }

    /**
     * Inflates the header first so it is child 0 and sits above any refreshable view added later;
     * the header stays GONE until an update method shows content.
     */
    public final void init(Context context, AttributeSet attrs) {
        this.setOrientation(VERTICAL);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        this.touchSlop = configuration.getScaledTouchSlop();
        int headLayoutResId = R.layout.bookshelf_pull_active_layout;
        addView(LayoutInflater.from(getContext()).inflate(headLayoutResId, this, false),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        this.bookShelfHeader = (FrameLayout) findViewById(R.id.fl_bookshelf_header);
        this.bookShelfHeader.setVisibility(GONE);

        this.recommendContainer = (ViewGroup) findViewById(R.id.cl_bookshelf_recommend);
        this.bannerLayout = (BannerLayout) findViewById(R.id.active_content);
        this.footHolder = RecommendCardHolder.create(this);

        // The ad controller exists only if shelf ads are enabled at construction; its close button
        // collapses the header and hides the ad.
        if (APP.isShelfAdEnabled()) {
            shelfAdController = new ShelfAdController(this);
            shelfAdController.setCloseListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    disableRefreshAndReset();
                    bookShelfHeader.setVisibility(GONE);
                    shelfAdController.hideAdView();
                }
            });
        }

        // Recomputes headerHeight whenever the header's measured height changes, because the
        // padding and scroll targets depend on it. lastHeight starts at -1, so layouts before the
        // first nonzero measurement are skipped; a later change, e.g. from 180 to 240 after new
        // content binds, runs updateHeaderHeight once.
        bookShelfHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            int lastHeight = -1;
            int count = 0;

            @Override
            public void onGlobalLayout() {
                if (lastHeight == -1 && bookShelfHeader.getMeasuredHeight() == 0) {
                    return;// 头部还没有测量出高度
                }

                if (bookShelfHeader.getMeasuredHeight() != lastHeight) {
                    updateHeaderHeight();
                    lastHeight = bookShelfHeader.getMeasuredHeight();
                    LOG.info("viewTreeObserver: headerHeight=" + headerHeight + ", n=" + ++count);
                }
            }
        });

        // 推荐卡片中的 xx 点击事件都在这里
        footHolder.setClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the close button is handled: it collapses the header, hides the card, then
                // notifies forceRecommendCloseListener if one is set.
                if (v.getId() == R.id.iv_recommend_close) {//关闭事件
                    disableRefreshAndReset();
                    bookShelfHeader.setVisibility(GONE);
                    recommendContainer.setVisibility(GONE);
                    if (forceRecommendCloseListener != null) {
                        forceRecommendCloseListener.onClick(v);
                    }
                }
            }
        });

        // A single-direction mode fixes the direction here; under MODE_BOTH each drag chooses it.
        if (mode != MODE_BOTH) {
            scrollDirection = mode;
        }

        paint = new Paint();
        paint.setARGB(0xff, 0xee, 0xee, 0xee);
    }

    /**
     * Expands the header. In pull-down mode it restores the top padding that hides the header,
     * re-enables pulling, then startRefreshing animates the scroll to -headerHeight so the header
     * shows. If a refresh is already active, the scroll is left alone.
     */
    public final void restorePullState() {
        if (mode == MODE_PULL_DOWN && getPaddingTop() != -headerHeight) {
            setPadding(0, -headerHeight, 0, 0);//把头部藏在顶部上方
        }

        setPullToRefreshEnabled(true);
        startRefreshing();
    }

    /**
     * Aligns the pull state with header visibility: a GONE header is collapsed and pulling is
     * disabled, otherwise the header is expanded again.
     */
    public void syncHeaderState() {
        if (bookShelfHeader == null) {
            return;
        }

        if (bookShelfHeader.getVisibility() == GONE) {
            disableRefreshAndReset();
        } else {
            restorePullState();
        }
    }

    /**
     * Direction -1 asks whether the content can still scroll toward its top; false when no
     * refreshable view is set.
     */
    public final boolean canRefreshableViewScrollUp() {
        if (refreshableView == null) {
            return false;
        }
        return ViewCompat.canScrollVertically(refreshableView, -1);
    }

    /**
     * Adds dy and returns true once the sum exceeds the touch slop, resetting the sum. The caller
     * passes the total displacement since touchStartY on each event, so with a slop of 8, moves of
     * 5 and then 10 pixels give sums of 5 and then 15 and trigger on the second.
     */
    public final boolean accumulateScroll(int dy) {
        scrollAccum += dy;
        if (scrollAccum > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            scrollAccum = 0;
            return true;
        }
        return false;
    }

    /**
     * A pull may begin only at the edge matching the mode: the top for pull-down, the bottom for
     * pull-up, either for both; an unknown mode never pulls.
     */
    public final boolean canStartPull() {
        switch (mode) {
            case MODE_PULL_UP:
                return isAtBottom();
            case MODE_PULL_DOWN:
                return isAtTop();
            case MODE_BOTH:
                return isAtBottom() || isAtTop();
            default:
                return false;
        }
    }

    /**
     * Clears the pull state and animates the scroll back to 0, where the negative padding keeps
     * the header hidden.
     */
    public void resetScroll() {
        refreshingState = 0;
        dragging = false;
        animateScrollTo(0);
    }

    /**
     * Decides whether to take the gesture from the content, and the order of checks matters. A
     * running animation blocks everything, and disabled gestures fall through to the default
     * handling. During an active refresh, an upward swipe longer than the slop collapses the
     * header. Otherwise a drag starts once the finger moves more than the slop vertically, more
     * vertically than horizontally, and in a direction allowed at the current edge.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (isInterceptInnerScroll) {
            return true;
        }

        if (!gestureEnable || !justEnableGesture) {
            // Ignoring lasts until a down, up or cancel arrives, so a swipe that began while
            // disabled is never picked up halfway.
            if (event.getAction() != MotionEvent.ACTION_MOVE) {
                justEnableGesture = true;
            }
            return super.onInterceptTouchEvent(event);
        }

        if (!isPullToRefreshEnabled()) {
            return false;
        }

        if (isRefreshActive() && disableScrollingWhileRefreshing) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchStartY = (int) event.getY();
                scrollAccum = 0;
            }
            // Positive when the finger has moved up since the down event.
            int accum = (int) (touchStartY - event.getY());
            if (accumulateScroll(accum)) {
                // Collapses the refreshing header and takes the event stream; touchStartY restarts
                // from this point.
                resetScroll();
                touchStartY = (int) event.getY();
                return true;
            }
            return super.onInterceptTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (canStartPull()) {// 只有在可拉动的位置才记录按下的坐标
                    lastY = downY = event.getY();
                    downX = event.getX();
                    dragging = false;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (dragging) {
                    return true;
                }
                if (canStartPull()) {
                    float currentY = event.getY();
                    float deltaY = currentY - lastY;
                    float absDiff = Math.abs(deltaY);
                    float absDiffX = Math.abs(event.getX() - downX);
                    // Example: slop 8, finger moves from y 300 to 320 with an x drift of 5; 20 > 8
                    // and 20 > 5, so a downward pull starts if the content is at its top.
                    if (absDiff > touchSlop && absDiff > absDiffX) {
                        if ((mode == MODE_PULL_DOWN || mode == MODE_BOTH)
                                && deltaY >= 0.0001f && isAtTop()) {// 下拉, deltaY > 0 是下拉
                            // downY stays at the press point, so the first offset already includes
                            // the distance moved past the slop.
                            lastY = currentY;
                            dragging = true;
                            if (mode == MODE_BOTH) {// 设置滚动的方向
                                scrollDirection = DIRECTION_UP;
                            }
                        } else if ((mode == MODE_PULL_UP || mode == MODE_BOTH)
                                && deltaY <= 0.0001f && isAtBottom()) {// 上拉
                            lastY = currentY;
                            dragging = true;
                            if (mode == MODE_BOTH) {
                                scrollDirection = DIRECTION_DOWN;
                            }
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (dragging) {
                    dragging = false;
                    return false;
                }
                break;
            }
        }
        return dragging;
    }

    /**
     * Runs once the gesture is taken. MOVE scrolls with the finger. A release past the threshold
     * enters refreshing, holds the header at full height and calls onRefresh; any other release
     * animates back to 0. refreshListener must be set before a release past the threshold.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (isInterceptInnerScroll) {
            return true;
        }

        if (!gestureEnable || !justEnableGesture) {
            return false;
        }


        if (!isPullToRefreshEnabled()) {
            return false;
        }

        // During a refresh with scrolling disabled, the pull logic is skipped entirely.
        if (isRefreshActive() && disableScrollingWhileRefreshing) {
            return super.onTouchEvent(event);
        }

        // 边缘的按下事件不处理
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                if (dragging) {
                    lastY = event.getY();
                    updatePullOffset();
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (dragging) {
                    dragging = false;
                    if (refreshingState == 1) {
                        setRefreshingInternal(true);
                        refreshListener.onRefresh();
                    } else {
                        animateScrollTo(0);
                    }
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_DOWN: {
                if (canStartPull()) {//第一个触摸点必须在可拉动的位置,才能当touch 事件。
                    lastY = downY = event.getY();
                    return true;
                }
                break;
            }
            default:
                return false;
        }
        return false;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        getScrollY();
        super.dispatchDraw(canvas);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void setLongClickable(boolean longClickable) {
        // Forwards to the refreshable view, so setRefreshView must have been called first.
        getRefreshableView().setLongClickable(longClickable);
    }


    /**
     * Sets state 2 and, if asked, animates to the full header height: -headerHeight reveals the
     * top header and +headerHeight the bottom one.
     */
    public void setRefreshingInternal(boolean doScroll) {
        refreshingState = 2;
        if (doScroll) {
            animateScrollTo(scrollDirection == DIRECTION_UP ? -headerHeight : headerHeight);
        }
    }

    public final void startRefreshing() {
        setRefreshing(true);
    }

    public void setEnableGesture(boolean enable) {
        this.gestureEnable = enable;
    }

    /**
     * Scrolls the layout to the given Y offset.
     *
     * @param value
     */
    public final void setHeaderScroll(int value) {
        scrollTo(0, value);
    }

    /**
     * Add the actual Refreshable View below the header.
     */
    public void addRefreshableView(Context context, View refreshableView) {
        // Gives the content zero height and weight 1 so it fills the space left under the header.
        // refreshableView is not set here; setRefreshView does that, and the edge checks depend on
        // it.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
        addView(refreshableView, params);
    }

    public final void animateScrollTo(int value) {
        // Cancelling the running animator skips its final frame, so the intercept flag is cleared
        // here instead. If the scroll is already at the target, no animator is created, so no grid
        // update or onScrollFinished follows.
        if (scroller != null) {
            scroller.cancel();
            setInterceptInnerScroll(false);
        }
        if (getScrollY() != value) {
            scroller = new ScrollAnimator(handler, getScrollY(), value);
            handler.post(scroller);
        }
    }

    /**
     * Helper method which just calls measure
     *
     * @param child - View to measure
     */
    public final void measureChild(View child) {
        // Measures a child on its own: width comes from its layout params against an unspecified
        // parent spec, and height is exact when a positive height is set, otherwise unspecified so
        // the child reports its natural height.
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (null == params) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int widthSpec = getChildMeasureSpec(0, 0, params.width);
        int heightSpec;
        if (params.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(widthSpec, heightSpec);
    }

    public void setJustEnableGesture(boolean justEnableGesture) {
        this.justEnableGesture = justEnableGesture;
    }

    /**
     * The Refreshable View which is currently wrapped
     *
     * @param refreshableView - View which is currently wrapped
     */
    public void setRefreshView(View refreshableView) {
        this.refreshableView = refreshableView;
    }

    @Deprecated
    public void setActiveBean(ActiveBean activeBean) {

    }

    /**
     * Shows the banner only when the shelf is in its normal state and at least one visible item
     * exists; autoplay starts after 100 ms when active. Otherwise state becomes hidden, and the
     * header is collapsed only if it was visible, so repeated calls don't reset the scroll again.
     */
    public void updateBanner(boolean isActive) {
        if (bannerLayout == null) {
            state = STATE_HIDDEN;
            return;
        }
        List<FloatViewAndBannerLocalDataItem> datas = ReadingDataSource.getVisibleReadingItems(1);
        if (isBookShelfNormal() && datas != null && datas.size() > 0) {
            state = STATE_BANNER;
            bookShelfHeader.setVisibility(VISIBLE);

            bannerLayout.setVisibility(VISIBLE);
            bannerLayout.setDatas(datas);
            if (isActive) {
                bannerLayout.startAutoPlayDelayed(100);
            } else {
                bannerLayout.stopAutoPlay();
            }
            restorePullState();
        } else {
            state = STATE_HIDDEN;
            if (bookShelfHeader.getVisibility() == VISIBLE) {
                bookShelfHeader.setVisibility(GONE);
                bannerLayout.setVisibility(GONE);
                disableRefreshAndReset();
            }
        }
    }

    public void updateRecommend(RecommendBook book, boolean isActive) {
        // When shelf ads are enabled, the ad path always wins and returns early with state at
        // STATE_ERROR. Nothing is shown or hidden when the shelf isn't normal, and closed is
        // cleared before shouldShowAd is asked.
        if (APP.isShelfAdEnabled()) {
            state = STATE_ERROR;
            if (isBookShelfNormal()) {
                recommendContainer.setVisibility(GONE);
                bannerLayout.setVisibility(GONE);

                if (shelfAdController != null) {
                    shelfAdController.closed = false;
                    if (shelfAdController.shouldShowAd()) {
                        shelfAdController.refreshAd();
                        restorePullState();
                    } else {
                        bookShelfHeader.setVisibility(GONE);
                        shelfAdController.hideAdView();
                        disableRefreshAndReset();
                    }
                }
            }
            return;
        }

        if (recommendContainer == null) {
            updateBanner(isActive);
            return;
        }


        // A null book falls back to the banner, which then sets state itself.
        if (book == null) {
            recommendContainer.setVisibility(GONE);
            updateBanner(isActive);
        } else {
            // state becomes STATE_RECOMMEND even when the card is unchanged or the shelf isn't
            // normal; the header is shown and rebound only when footHolder reports a different
            // book.
            state = STATE_RECOMMEND;
            if (isBookShelfNormal() && footHolder.isChanged(book)) {
                bookShelfHeader.setVisibility(VISIBLE);
                recommendContainer.setVisibility(VISIBLE);

                bannerLayout.setVisibility(GONE);
                footHolder.bind(book);
                restorePullState();
            }
        }
    }

    /**
     * Ties banner autoplay to screen visibility and records an exposure event each time a visible
     * banner becomes active.
     */
    public void setVisible(boolean isActive) {
        if (bookShelfHeader != null) {
            if (isActive && bannerLayout.getVisibility() == VISIBLE) {
                bannerLayout.setAutoPlay(true);
                bannerLayout.startAutoPlay();
                BannerEventModels.trackBookShelfBannerEvent("get_bookshelf_content", bannerLayout.getCurrentData(), bannerLayout.getCurrentPosition());//活动banner 有显示就曝光
            } else {
                bannerLayout.setAutoPlay(false);
                bannerLayout.stopAutoPlay();
            }
        }
    }

    /**
     * Editing or filtering collapses the header and disables pulling. With both modes Normal the
     * header expands again; when ads are enabled it is made visible only if the ad is ready, but
     * restorePullState runs either way. In every case the grid then recomputes its metrics, since
     * the header space may have changed.
     */
    public void updateModes(BookshelfView.EditMode editMode, BookshelfView.FilterMode filterMode) {
        if (editMode == BookshelfView.EditMode.Edit_Normal || editMode == BookshelfView.EditMode.Edit_Drag
                || filterMode == BookshelfView.FilterMode.Filter) {
            bookShelfHeader.setVisibility(GONE);
            disableRefreshAndReset();
        } else if (editMode == BookshelfView.EditMode.Normal && filterMode == BookshelfView.FilterMode.Normal) {
            if (APP.isShelfAdEnabled() && shelfAdController != null) {
                if (shelfAdController.isAdReady()) {
                    bookShelfHeader.setVisibility(VISIBLE);
                }
            }
            restorePullState();
        }

        ViewGridBookShelf gridView = (ViewGridBookShelf) findViewById(R.id.bookShelf_GridShelf_ID);
        gridView.updateLayoutMetrics(true);
    }

    public boolean isBannerShowing() {
        return state == STATE_BANNER;
    }

    public boolean isRecommendShowing() {
        return state == STATE_RECOMMEND;
    }

    public boolean isErrorState() {
        return state == STATE_ERROR;
    }

    /**
     * Pulling stays off until restorePullState turns it back on; zero padding removes the negative
     * offset that hid the header.
     */
    public final void disableRefreshAndReset() {
        setPullToRefreshEnabled(false);
        resetScroll();
        this.setPadding(0, 0, 0, 0);
    }

    public final boolean isRefreshActive() {
        return refreshingState == 3 || refreshingState == 2;
    }

    /**
     * Without a refreshable view, any non-negative scroll counts as the bottom. For a WebView, the
     * bottom means content height minus view height minus scroll is at most 0, e.g. 2000 - 800 -
     * 1200 = 0.
     */
    public boolean isAtBottom() {
        if (refreshableView == null) {
            return getScrollY() >= 0;
        }
        if (refreshableView instanceof WebView) {
            final WebView webView = (WebView) refreshableView;
            int delta = webView.getContentHeight() - refreshableView.getHeight() - refreshableView.getScrollY();
            return (delta <= 0);
        } else {
            return !refreshableView.canScrollVertically(1);
        }
    }

    /**
     * A ListView needs position 0 first with its top at 0, so a partly scrolled first row fails;
     * other views use canScrollVertically(-1). Without a view, only a zero scroll counts as the
     * top.
     */
    public boolean isAtTop() {
        if (refreshableView == null) {
            return getScrollY() == 0;
        } else if (refreshableView instanceof ListView) {
            final ListView listView = (ListView) refreshableView;
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            if (firstVisiblePosition != 0) {
                return false;
            }
            View firstVisibleItem = listView.getChildAt(firstVisiblePosition);
            if (firstVisibleItem != null) {
                return firstVisibleItem.getTop() == 0;
            } else {
                return false;
            }
        }
        return !refreshableView.canScrollVertically(-1);
    }

    /**
     * Any non-idle pull state, including a drag past the threshold, is collapsed.
     */
    public final void resetIfRefreshing() {
        if (refreshingState != 0) {
            resetScroll();
        }
    }

    /**
     * Applies only while a pull could start, e.g. content at its top in pull-down mode; otherwise
     * the old height and padding stay until the next layout change. Example: a measured 200 with
     * 10 px margins gives 220 and top padding -220. An active refresh moves the scroll to the new
     * height, otherwise it returns to 0.
     */
    public void updateHeaderHeight() {
        if (canStartPull()) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bookShelfHeader.getLayoutParams();

            headerHeight = bookShelfHeader.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            switch (mode) {
                case MODE_PULL_UP:
                    setPadding(0, 0, 0, -headerHeight);
                    break;
                case MODE_PULL_DOWN:
                default:
                    setPadding(0, -headerHeight, 0, 0);
                    break;
                case MODE_BOTH:
                    setPadding(0, -headerHeight, 0, -headerHeight);
                    break;
            }

            if (isRefreshActive()) {
                animateScrollTo(scrollDirection == DIRECTION_UP ? -headerHeight : headerHeight);
            } else {
                animateScrollTo(0);
            }
        }
    }

    /**
     * Actions a Pull Event
     *
     * @return true if the Event has been handled, false if there has been no
     * change
     */
    public final boolean updatePullOffset() {
        // The offset is half the finger distance, clamped to the pull's sign. Example: downY 100
        // and lastY 300 give min(-200, 0) / 2 = -100; with headerHeight 150 the half is 75, so
        // state goes from 0 to 1 and a release will refresh. Dragging back to -70 returns it to 0.
        int oldScrollY = getScrollY();
        int newScrollY = 0;
        if (scrollDirection != DIRECTION_DOWN) {//下拉，头部从顶部露出
            newScrollY = Math.round(Math.min(downY - lastY, 0) / DRAG_RESISTANCE);
        } else {//上拉
            newScrollY = Math.round(Math.max(downY - lastY, 0) / DRAG_RESISTANCE);
        }
        setHeaderScroll(newScrollY);
        if (newScrollY != 0) {
            if (refreshingState == 0 && headerHeight / 2 < Math.abs(newScrollY)) {//超过头部一半高度
                refreshingState = 1;
                return true;
            } else if (refreshingState == 1 && headerHeight / 2 >= Math.abs(newScrollY)) {//回到头部一半高度以内
                refreshingState = 0;
                return true;
            }
        }
        return oldScrollY != newScrollY;
    }

    public final void setDisableScrollingWhileRefreshing(boolean disableScrollingWhileRefreshing) {
        this.disableScrollingWhileRefreshing = disableScrollingWhileRefreshing;
    }

    public void setInterceptInnerScroll(boolean interceptInnerScroll) {
        isInterceptInnerScroll = interceptInnerScroll;
    }

    public final void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public final void setPullToRefreshEnabled(boolean enabled) {
        this.pullToRefreshEnabled = enabled;
    }

    public final void setRefreshing(boolean doScroll) {
        // Starts only when no refresh is active, so repeated calls don't restart the animation;
        // setRefreshingInternal sets 2, then this marks 3.
        if (!isRefreshActive()) {
            setRefreshingInternal(doScroll);
            refreshingState = 3;// loading
        }
    }

    public interface ScrollEndCallback {
        void onScrollFinished();
    }

    /**
     * onRefresh fires when a pull is released past the threshold. onScrollFinished fires on each
     * animation frame whose scroll is at or above 0, so it can arrive more than once per
     * animation.
     */
    public interface OnRefreshListener {
        void onRefresh();

        void onScrollFinished();
    }


    /**
     * Animates the scroll from fromY to toY over 190 ms with accelerate-decelerate easing, one
     * frame every 16 ms.
     */
    public final class ScrollAnimator implements Runnable {
        public static final int DURATION_MS = 190;
        public static final int FRAME_DELAY_MS = 16;
        public final Handler handler;
        public final Interpolator interpolator;
        public final int fromY, toY;
        public boolean running = true;
        public long startTime = -1;
        public int currentY = -1;

        public ScrollAnimator(Handler handler, int fromY, int toY) {
            this.handler = handler;
            this.fromY = fromY;
            this.toY = toY;
            interpolator = new AccelerateDecelerateInterpolator();
        }

        public void cancel() {
            running = false;
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            // The first run only records the start time and blocks touches; scrolling begins on
            // the next frame.
            if (startTime == -1) {
                startTime = System.currentTimeMillis();
                setInterceptInnerScroll(true);
            } else {
                // Elapsed time is scaled to 0..1000. Example: fromY 0, toY -220 and 95 ms elapsed
                // give 500, easing 0.5, deltaY 110 and currentY -110; at 190 ms the easing is 1,
                // so currentY equals toY exactly.
                long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / DURATION_MS;
                normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
                int deltaY = Math.round((fromY - toY)
                        * interpolator.getInterpolation(normalizedTime / 1000f));
                currentY = fromY - deltaY;
                LOG.info("viewTreeObserver: currentY = " + currentY);
                setHeaderScroll(currentY);
                // Fires on each frame at or below the top, that is, with the top header hidden or
                // the bottom header showing.
                if (currentY >= 0) {
                    refreshListener.onScrollFinished();
                }
            }
            // Keeps posting until toY is reached. The final branch lets the grid, found by id and
            // required to exist, recompute its layout, and restores touch handling.
            if (running && toY != currentY) {
                handler.postDelayed(this, FRAME_DELAY_MS);
            } else {
                ViewGridBookShelf gridView = (ViewGridBookShelf) findViewById(R.id.bookShelf_GridShelf_ID);
                gridView.updateLayoutMetrics(true);
                setInterceptInnerScroll(false);
            }
        }
    }

    public void setOnForceRecommendCloseListener(OnClickListener forceRecommendCloseListener) {
        this.forceRecommendCloseListener = forceRecommendCloseListener;
    }
}
