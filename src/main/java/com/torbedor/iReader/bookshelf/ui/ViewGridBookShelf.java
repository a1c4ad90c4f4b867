/*
 * Grid bookshelf view that turns a long press on a cover into a drag. The dragged image is a
 * floating BookDragView inside a full-screen popup, and the drag's result is written to DBAdapter
 * as new shelf order and folder membership. onTouchEvent schedules longPressRunnable, which calls
 * startDragBook to build the popup. From then on the drag view reports moves and releases through
 * bookShelfDragListener for drags that began here, or through dragToShelfListener for drags handed
 * in by bindDragView. Moves press a target cover or reorder rows; releases merge books into a
 * folder, drop the book into a slot, or send it home. dragAnimationListener runs the step that
 * follows each animateTo call, chosen by the mode number that call passed.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickEditEventModel;
import com.torbedor.read.kt.statistic.model.EnterBookshelfEditEventModel;

import gh.BookHolder;

import drag.IDragAnimationListener;

import drag.IDragOnBookShelfListener;
import kh.BreakListener;
import kh.CoverListener;
import drag.IDragToGridShelfListener;
import kh.FlagListener;
import kh.ModeListener;
import kh.ResetListener;
import kh.SelectListener;
import drag.IBookDragViewVisibleListener;

import em.ScreenTypeUtil;

import app.bookshelf.BookCoverDrawable;
import bookshelf.BookSession;
import app.bookshelf.ShelfItemListener;

import bq.EventTracker;

import ui.BookshelfView;

/**
 * touchX and touchY hold grid coordinates, while the drag view lives in popup coordinates that are
 * offsetTop lower; getMoveY converts between them for the animateTo calls that start at the
 * finger. After most database changes the code calls notifyShelfChanged and then registers a
 * one-shot pre-draw listener, so shiftItemsForward runs only once the adapter has laid out the new
 * order.
 */
public class ViewGridBookShelf extends AbsViewGridBookShelf implements FlagListener {
    /**
     * Values of hoverState. 0 means the finger is inside a target cover's inset rectangle, which
     * leads to a merge. 1 means it is over a cell but outside that rectangle, which leads to a
     * reorder. -1 means there is no target.
     */
    public static final int DRAG_STATE_OVER_BOOK = 0;
    public static final int DRAG_STATE_BESIDE_BOOK = 1;
    public static final int SHELF_ROWS_PER_LAYER = 1;
    /**
     * Resource id read in initAttributes from the styled attributes; loadResources turns it into
     * shadowTopDrawable.
     */
    public int                backgroundResId;
    public Drawable           shadowTopDrawable;
    public Drawable           centerLayerDrawable;
    /**
     * Intrinsic height of shadowTopDrawable, which drawTopShadow uses as the drawn height.
     */
    public int                topShadowHeight;
    /**
     * Set by bindDragView. While it is true, onDragMove ignores moves and handleDragMoveEvent
     * stores the release in pendingEvent instead of handling it.
     */
    public boolean            dragActive;
    /**
     * Whether the dragged item is a folder. Folders are not merged into another cover:
     * handleDragMove clears the hover for them and handleDragEnd sends them home.
     */
    public boolean            draggingFolder;
    /**
     * Receives onShelfChanged through notifyShelfChanged after each database reorder, insert or
     * merge.
     */
    public ResetListener      notifyListener;
    /**
     * When true, updateLayoutMetrics and updateDockShadow do nothing; resetDragState clears it at
     * each long press.
     */
    public boolean            guideMode;
    /**
     * Copy of a release event taken with MotionEvent.obtain while dragActive is set.
     * onAdapterNotify(2) replays and recycles it, and resetDragState recycles it if it is still
     * pending.
     */
    public MotionEvent        pendingEvent;
    public OnDrawCompleteListener drawCompleteListener;
    /**
     * Stays -1 until the first onDraw fills it from BookImageView.viewHeight. drawBottomBackground
     * uses it as the layer height, so it must not run before that.
     */
    public int                cellHeight = -1;
    /**
     * Dock offset loaded in loadResources from a dimension resource.
     */
    public int                dockYOffset = 0;
    /**
     * Adapter position of the cover currently pressed by pressBook, or -1. releaseHoverItem uses
     * it to find and release that cell.
     */
    public int                hoverPosition = -1;
    public int                hoverState = -1;
    /**
     * Current scale of the drag view, passed as the start scale of each animation. The end handler
     * sets it to 1.1 after modes 10 and 13 and to 0.95 after mode 14.
     */
    public float              dragScale = 1.0F;
    /**
     * Top bar height, read once per instance. updateLayoutMetrics subtracts twice this value from
     * the display height to get the lower auto-scroll edge.
     */
    public float              topBarHeight = APP.getResources().getDimension(R.dimen.default_public_top_hei);
    /**
     * Set by tryDropIntoSlot once it has inserted the incoming book, so later moves in the same
     * drag do not insert it again. bindDragView clears it for the next drag.
     */
    public boolean            movingIntoFolder = false;
    /**
     * When true, a long press calls notifyLongClick instead of starting a drag, and onTouchEvent
     * consumes events without passing them to the list.
     */
    public boolean            filterLongPress = false;

    /**
     * This constructor reads no attributes, so backgroundResId stays 0 and the drawables stay null
     * until loadResources is called.
     */
    public ViewGridBookShelf(Context context) {
        super(context);
    }

    public ViewGridBookShelf(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public ViewGridBookShelf(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    /**
     * Returns offsetTop, which updateLayoutMetrics sets to the grid's top in the window minus
     * ScreenTypeUtil.getTopOffset().
     */
    private int getmOffsetTop() {
        if (getParent() != null && getParent() instanceof ViewGroup) {
            return offsetTop;
        } else {
            return offsetTop;
        }
    }

    /**
     * Adds the offset to the grid-relative touchY to get popup space; onDragMove and
     * handleDragMoveEvent do the reverse by subtracting it from the raw event y. Example:
     * offsetTop 200 and touchY 350 give 550.
     */
    private float getMoveY() {
        return touchY + getmOffsetTop();
    }

    /**
     * 适配器刷新后回调，补处理拖拽期间暂存的松手事件
     */
    @Override
    public void onAdapterNotify(int state) {
        // The field is cleared before the replay so that handleDragMoveEvent can stash a fresh
        // copy if dragActive is still set. The replayed copy is recycled afterwards because
        // MotionEvent.obtain allocated it.
        if (state == 2) {
            if (pendingEvent != null) {
                MotionEvent event = pendingEvent;
                pendingEvent = null;
                handleDragMoveEvent(event);
                event.recycle();
            }
        }
    }

    /**
     * Forgets the last hovered position and the hover state, animates the drag image back to its
     * 1.1 scale and un-presses any hovered cover. Called when a folder hovers over a cover and
     * when a reorder target turns out to be the drag start.
     */
    public final void resetHover() {
        lastDragPosition = -1;
        hoverState = -1;
        shrinkDraggedBook();
        releaseHoverItem();
    }

    public final void notifyShelfChanged() {
        if (notifyListener != null)
            notifyListener.onShelfChanged();
    }

    /**
     * Converts the adapter position to a child index by subtracting the first visible position. If
     * that cell has scrolled off, getChildAt returns null and only the stored position is cleared.
     */
    public final void releaseHoverItem() {
        if (hoverPosition == -1)
            return;
        BookImageView bookView = (BookImageView) getChildAt(hoverPosition - getFirstVisiblePosition());
        if (bookView != null)
            releaseBook(bookView);
        hoverPosition = -1;
    }

    public final void cancelDrag() {
        // Sends the drag view home first, then drops the hover.
        animateBackToOrigin();
        hoverState = -1;
        releaseHoverItem();
    }

    @Override
    public boolean canScrollVertically(int directioin) {
        // Returns true while the drag popup is showing or editing is allowed, whatever the list's
        // actual scroll position is.
        if (dragPopup != null && dragPopup.isShowing()) {
            return true;
        }
        if (viewListener.canEdit()) {
            return true;
        }
        return super.canScrollVertically(directioin);
    }

    @Override
    public void cancelLongPress() {
        // Only removes longPressRunnable when one is pending, which isLongPressed tracks.
        if (isLongPressed) {
            IreaderApplication.getInstance().getHandler().removeCallbacks(longPressRunnable);
            isLongPressed = false;
        }
    }

    /**
     * Completes a release that merged books on the grid. The work is posted to the main handler,
     * so it runs after the animation callback that triggered it has returned. It refreshes the
     * dragged book in BookSession, clears the target cell's merge flags, clears the adapter's drag
     * position with -100 and reloads. On the next pre-draw, once the new data is laid out, it
     * dismisses the popup and animates the cells from the old drag start forward.
     */
    public final void finishDropBook(final BookImageView book) {
        BEvent.event("newfile");
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (gridListener != null) {
                    BookSession.getInstance().refreshBook(gridListener.id);
                }
                book.isMyNovel = false;
                book.isCoverFlow = false;
                book.setDraging(false);
                book.invalidate();

                if (scrollHelper != null) {
                    scrollHelper.setDragPosition(-100);
                }
                notifyShelfChanged();

                final ViewTreeObserver viewTreeObserver2 = getViewTreeObserver();
                viewTreeObserver2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        viewTreeObserver2.removeOnPreDrawListener(this);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                dismissDragPopup();
                            }
                        });

                        // Cells are only animated when the old start is on screen. The end is
                        // stepped back one when it equals the adapter count, for example 20
                        // becomes 19, and Math.max keeps it from going below 0.
                        if (dragStartPosition >= getFirstVisiblePosition()
                                && dragStartPosition < getLastVisiblePosition()) {
                            int lastRefPosition = getLastVisiblePosition();
                            if (lastRefPosition == getAdapter().getCount()) {
                                lastRefPosition--;
                            }
                            shiftItemsForward(dragStartPosition, Math.max(0, lastRefPosition));
                        }
                        return true;
                    }
                });
            }
        });
    }

    /**
     * 拖拽的图片以动画形式回到拖拽开始的位置
     */
    public final void animateBackToOrigin() {
        // The target depends on where the origin cell is. Below the screen, the image flies off
        // the bottom edge at 1.1 display heights; above the screen, it flies to -0.1 display
        // heights. Both use the origin's column and mode 15, whose end dismisses the popup. A
        // visible origin gets mode 12 onto its own cover, whose end calls showPendingBook to
        // reveal the real cell.
        if (dragView == null) {
            return;
        }
        dragView.animateXAxis = true;
        if (dragStartPosition > getLastVisiblePosition()) {
            // drag from bottom of screen
            View observeView = getChildAt((dragStartPosition % getNumColumns()));
            if (observeView == null)
                return;
            int[] screenLocacion = new int[2];
            observeView.getLocationInWindow(screenLocacion);
            dragView.animateTo(touchX, screenLocacion[0] + BookImageView.COVER_LEFT, getMoveY(),
                    (int) (DeviceInfor.DisplayHeight() * 1.1), dragScale, 1f, 250L, 15, -1);
        } else if (dragStartPosition < getFirstVisiblePosition()) {
            // Example: with 4 columns and origin 14, child 2 is used, the third cell of the first
            // visible row. It shares the origin's column when the first visible position is a
            // multiple of 4.
            View observeView = getChildAt((dragStartPosition % getNumColumns()));
            if (observeView == null)
                return;
            int[] screenLocacion = new int[2];
            observeView.getLocationInWindow(screenLocacion);
            dragView.animateTo(touchX, screenLocacion[0] + BookImageView.COVER_LEFT, getMoveY(),
                    (int) (-DeviceInfor.DisplayHeight() * .1), dragScale, 1f, 250L, 15, -1);
        } else {
            int[] screenLocacion = new int[2];
            BookImageView observeView = (BookImageView) getChildAt(dragStartPosition - getFirstVisiblePosition());
            if (observeView == null)
                return;
            observeView.getLocationInWindow(screenLocacion);// 得到correspondingView的座标
            dragView.animateTo(touchX, screenLocacion[0] + BookImageView.COVER_LEFT, getMoveY(), screenLocacion[1]
                    + BookImageView.COVER_TOP - ScreenTypeUtil.getTopOffset(), dragScale, 1f, 250L, 12, -1);
        }
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Index 1 of the BookShelfView styleable is read as a resource id with 0 as default, and
        // the array is recycled after loadResources has used it.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BookShelfView, defStyle, 0);
        backgroundResId = array.getResourceId(1, 0);
        loadResources(false);
        array.recycle();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Metrics are refreshed before the children draw, so offsetTop is current for the drag
        // math. The draw-complete listener is called after every dispatch, not only the first.
        refreshLayoutMetrics();
        updateDockShadow();
        super.dispatchDraw(canvas);
        if (drawCompleteListener != null)
            drawCompleteListener.onDrawComplete();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While edit mode is on, each event is consumed here, so neither the children nor
        // onTouchEvent see it.
        if (viewListener.isEditMode()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 当书被拖拽进入非可操作区域时，直接动画形式放入正确的位置。
     */
    public final void dropBookToPosition() {
        // Release path for drags handed in through bindDragView when the finger is not over a
        // cover.
        if (dragView == null) {
            return;
        }
        dragView.animateXAxis = true;
        // If the book's slot is on screen, the image flies onto that cover with mode 31, passing
        // the slot's shelf order as columnPosition so that case 31 can store it. Otherwise the
        // book is inserted before the first visible cell.
        int startPosition = dragStartPosition;
        if (startPosition != -1 && startPosition <= getLastVisiblePosition()
                && dragStartPosition >= getFirstVisiblePosition()) {
            final int[] screenLocacion = new int[2];
            BookImageView observeView = (BookImageView) getChildAt(dragStartPosition - getFirstVisiblePosition());
            if (observeView == null)
                return;
            observeView.getLocationInWindow(screenLocacion);

            // Folders are looked up by their class name (the holder's extension), books by their
            // id.
            int orderInFolder = observeView.isFolder ? DBAdapter.getInstance().queryShelfOrderByClass(
                    observeView.getHolder(0).extension) : DBAdapter.getInstance().queryShelfOrderById(
                    observeView.getHolder(0).id);

            int dropCellLeft = screenLocacion[0] + BookImageView.COVER_LEFT;
            int dropCellTop = screenLocacion[1] + BookImageView.COVER_TOP;
            dragView.animateTo(touchX, dropCellLeft, getMoveY(), dropCellTop, 1.1f, 1f, 250L, 31, orderInFolder);
        } else {
            // 放回第一个可见位置
            BookImageView bookView = (BookImageView) getChildAt(0);
            if (bookView == null)
                return;
            final BookHolder bookHolder = bookView.getHolder(0);
            if (bookHolder == null)
                return;

            // 更新数据库，该位置之后的条目位置加1
            final int dragOrderInFolder = bookView.isFolder ? DBAdapter.getInstance().queryShelfOrderByClass(
                    bookHolder.extension) : bookHolder.type == 13 ? 1000000
                    : DBAdapter.getInstance().queryShelfOrderById(bookHolder.id);

            // dragOrderInFolder is the first cell's own order, or the fixed 1000000 for a type 13
            // holder. The following update raises the orders from there up to the last order,
            // leaving that slot for the dragged book.
            int folderNewOrder = DBAdapter.getInstance().queryLastOrder();

            DBAdapter.getInstance().updateShelfOrderByFolderPlus1FromTo(dragOrderInFolder, folderNewOrder);

            long id = gridListener.id;
            // Moving the book to the shelf class and giving it the freed order run in one
            // transaction while holding DBAdapter's monitor, so other blocks synchronized on the
            // same instance cannot interleave with it.
            synchronized (DBAdapter.getInstance()) {
                DBAdapter.getInstance().beginTransaction();
                DBAdapter.getInstance().updateBookClass(id, "书架");
                DBAdapter.getInstance().updateShelfItemAll(id, "书架", -1, dragOrderInFolder, 1);
                DBAdapter.getInstance().setTransactionSuccessful();
                DBAdapter.getInstance().endTransaction();
            }
            // The adapter is used as a ModeListener; its drag position becomes the first visible
            // slot, where the book was just inserted.
            scrollHelper = (ModeListener) getAdapter();
            scrollHelper.setDragPosition(getFirstVisiblePosition());
            dragStartPosition = getFirstVisiblePosition();
            notifyShelfChanged();
            final ViewTreeObserver viewTreeObserver2 = getViewTreeObserver();
            viewTreeObserver2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    viewTreeObserver2.removeOnPreDrawListener(this);
                    // The end is reduced by one when it is the adapter's last item.
                    // shiftItemsForward then runs from that end back to the first visible
                    // position, the reverse argument order from finishDropBook.
                    int last = getLastVisiblePosition();
                    if (last == getAdapter().getCount() - 1) {
                        last -= 1;
                    }
                    shiftItemsForward(Math.max(0, last), getFirstVisiblePosition());
                    return true;
                }
            });

            int[] screenLocacion = new int[2];
            bookView.getLocationInWindow(screenLocacion);// 得到correspondingView的座标

            int dropCellLeft = screenLocacion[0] + BookImageView.COVER_LEFT;
            // The top offset is subtracted as in startDragBook, so the target lines up with the
            // popup's coordinates.
            int dropCellTop = screenLocacion[1] + BookImageView.COVER_TOP - ScreenTypeUtil.getTopOffset();
            dragView.animateTo(touchX, dropCellLeft, getMoveY(), dropCellTop, 1.1f, 1f, 250L, 31, dragOrderInFolder);
        }
    }

    /**
     * offsetTop of -1 marks "not measured yet", so the values are computed once unless force is
     * passed. The upward scroll edge is 15 dp; the downward one is the display height minus twice
     * the top bar, for example 1920 − 2 × 144 = 1632. Util.position1 is filled from child 0 while
     * both of its coordinates are still 0.
     */
    public void updateLayoutMetrics(boolean force) {
        if (!guideMode) {
            if (offsetTop == -1 || force) {
                final int[] location = new int[2];
                getLocationInWindow(location);
                offsetTop = location[1] - ScreenTypeUtil.getTopOffset();

                scrollUpThreshold = Util.dipToPixel2(APP.getAppContext(), 15);
                scrollDownThreshold = (int) (DeviceInfor.DisplayHeight() - topBarHeight * 2.0F);
            }
            if (Util.position1[0] == 0 && Util.position1[1] == 0) {
                BookImageView.getCoverLocationFull((BookImageView) getChildAt(0));
            }
        }
    }

    /**
     * Takes over a drag that started elsewhere. It keeps the existing drag view and holder, routes
     * animation ends to dragAnimationListener and moves or releases to dragToShelfListener, and
     * clears movingIntoFolder so the book can be inserted once.
     */
    public void bindDragView(BookHolder bookHolder, BookDragView dragView) {
        dragActive = true;
        this.dragView = dragView;
        this.gridListener = bookHolder;
        dragView.setmIDragAnimationListener(dragAnimationListener);
        this.dragView.setmIDragToGridShelfListener(dragToShelfListener);
        movingIntoFolder = false;
    }

    public final void refreshLayoutMetrics() {
        updateLayoutMetrics(false);
    }

    /**
     * Fills Util.position2 from the second child's cover while its x is still 0; nothing is drawn
     * here.
     */
    public final void updateDockShadow() {
        if (!guideMode && Util.position2[0] == 0) {
            BookImageView item = (BookImageView) getChildAt(1);
            if (item != null) {
                BookImageView.getCoverLocationRight(item);
            }
        }
    }

    @Override
    public int getFingureCount() {
        // Counts the visible children, leaving out the last one when its holder is type 13.
        BookImageView item = (BookImageView) getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
        if (item != null) {
            BookHolder holder = item.getHolder(0);
            if (holder != null && 13 == holder.type) {
                return getChildCount() - 1;
            }
        }
        return getChildCount();
    }

    @Override
    public int getImagePaddingTop() {
        return BookImageView.imagePaddingTop;
    }

    /**
     * Joins the shelfItemId values in shelfItemOrder order, skipping item types 3, 4 and 5. For
     * ids 12, 7 and 30 it returns "12,7,30"; it returns null when no row matches. The cursor is
     * passed to Util.close after the loop.
     */
    public String getShelfAllShowOrder() {
        Cursor shelfInfoCursor = null;
        String shelfInfo = null;
        int shelfItem;
        shelfInfoCursor = DBAdapter
                .getInstance()
                .execRawQuery(
                        " select shelfItemId from shelfitem where shelfItemType <> 3 and shelfItemType <> 4 and shelfItemType <> 5 order by shelfItemOrder");
        if (shelfInfoCursor != null && shelfInfoCursor.getCount() > 0) {
            while (shelfInfoCursor.moveToNext()) {
                shelfItem = shelfInfoCursor.getInt(shelfInfoCursor.getColumnIndex("shelfItemId"));
                if (shelfInfo == null)
                    shelfInfo = String.valueOf(shelfItem);
                else
                    shelfInfo += "," + shelfItem;
            }
        }
        Util.close(shelfInfoCursor);
        return shelfInfo;
    }

    /**
     * 强制结束滚动
     **/
    public void stopAutoScroll() {
        // Removing the runnable ends its 10 ms repost chain, and clearing isDragging lets
        // handleDragMove and onDragMove process moves again.
        this.removeCallbacks(scrollRunnable);
        isDragging = false;
    }

    /**
     * Runs at the end of mode 31. It stops drawing the origin cell as dragged; a missing cell
     * throws, and the exception is only logged. It then records the holder in BookSession,
     * reloads, and resets the drag view 250 ms later, matching the return animation's duration.
     */
    public final void finishDragAnimation() {
        try {
            BookImageView selectedView = (BookImageView) getChildAt(dragStartPosition - getFirstVisiblePosition());
            selectedView.setDraging(false);
            selectedView.invalidate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (gridListener != null)
            BookSession.getInstance().addReading(gridListener);

        notifyShelfChanged();
        // 拖拽图片消失后再重置
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dragView != null) {
                    dragView.reset();
                    dragView = null;
                }
            }
        }, 250L);
    }

    /**
     * hasPendingFlag marks the drag view as being at its hover scale. This call animates it in
     * place at the finger from dragScale to 1.1 over 200 ms, and the end of mode 13 stores 1.1.
     * Because the flag is cleared, repeated calls do nothing.
     */
    public final void shrinkDraggedBook() {
        if (dragView != null && dragView.hasPendingFlag) {
            dragView.hasPendingFlag = false;
            float x = touchX;
            dragView.animateTo(x, x, getMoveY(), getMoveY(), dragScale, 1.1f, 200L, 13, -1);
        }
    }

    /**
     * Used while hovering over a cover: animates the drag view in place to 0.95 and sets the flag,
     * so the next shrinkDraggedBook call returns it to 1.1.
     */
    public final void enlargeDraggedBook() {
        if (dragView != null && !dragView.hasPendingFlag) {
            dragView.hasPendingFlag = true;
            float x = touchX;
            dragView.animateTo(x, x, getMoveY(), getMoveY(), dragScale, 0.95f, 200L, 14, -1);
        }
    }

    /**
     * 将图片放入指定的文件夹
     */
    public final void dropIntoFolder(final BookImageView book) {
        // Completes a merge for drags handed in through bindDragView. Unlike finishDropBook, it
        // neither refreshes the session book nor clears the cell's dragging flag. On the next
        // pre-draw it resets and releases the drag view instead of dismissing the popup.
        BEvent.event("newfile");
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                book.isMyNovel = false;
                book.isCoverFlow = false;

                if (scrollHelper != null) {
                    scrollHelper.setDragPosition(-100);
                }
                notifyShelfChanged();

                final ViewTreeObserver viewTreeObserver2 = getViewTreeObserver();
                viewTreeObserver2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        viewTreeObserver2.removeOnPreDrawListener(this);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (dragView != null) {
                                    dragView.reset();
                                    dragView.animateXAxis = false;
                                    dragView = null;
                                }
                            }
                        });
                        // The same visible-range guard and end adjustment as finishDropBook,
                        // without the clamp to 0.
                        if (dragStartPosition >= getFirstVisiblePosition()
                                && dragStartPosition < getLastVisiblePosition()) {
                            int last = getLastVisiblePosition();
                            if (last == getAdapter().getCount()) {
                                last -= 1;
                            }
                            shiftItemsForward(dragStartPosition, last);
                        }
                        return true;
                    }
                });
            }
        });
    }

    /**
     * Turns the long-pressed cell into a floating copy. In the Normal story mode it only marks the
     * cover Selected and passes it to viewListener.bindBookCover with Edit_Normal. Otherwise it
     * snapshots the cell into a bitmap, records the holder and origin, shows a full-screen popup
     * holding the drag view, and animates the copy from the cover to the finger at 1.1 scale. That
     * animation uses mode 10, whose end calls notifyLongClick.
     */
    public final void startDragBook(float x, float y) {
        final BookImageView bookView = (BookImageView) getChildAt(dragStartPosition - getFirstVisiblePosition());
        if (bookView == null) {
            return;
        }
        BookHolder holder = bookView.getHolder(0);
        // Holders whose wordCount is 5 are not dragged at all.
        if (holder == null || holder.wordCount == 5) {
            return;
        }
        bookView.clearAnimation();

        if (BookSession.getInstance().getStoryMode() == BookshelfView.EditMode.Normal) {
            bookView.setmImageStatus(BookImageView.ImageStatus.Selected);
            if (viewListener != null) {
                viewListener.bindBookCover(BookshelfView.EditMode.Edit_Normal, bookView, null);
                isDropping = false;
            }
            return;
        }
        Bitmap bm;
        bookView.setDraging(true);
        bookView.setDrawableColorFilter(false);
        bookView.setDrawingCacheEnabled(true);// 开启cache.
        try {
            // The bitmap is a copy of the drawing cache and is also stored in VolleyLoader under a
            // fixed key. If the copy fails, the cell's drag look is undone and the drag is
            // abandoned.
            bm = Bitmap.createBitmap(bookView.getDrawingCache()); // 建立一个bitmap
            VolleyLoader.getInstance().addCache("drag_bitmap_cache", bm);// 将该图片保存到内存中
        } catch (Exception e) {
            bookView.destroyDrawingCache();
            bookView.setDraging(false);
            bookView.invalidate();
            return;
        }
        bookView.destroyDrawingCache();

        this.gridListener = bookView.getHolder(0);
        this.draggingFolder = bookView.isFolder;
        // dragOriginPosition keeps the touched cell while dragStartPosition moves with reorders,
        // so the visibility and detach listeners and notifyLongClick can still find it.
        this.dragOriginPosition = this.dragStartPosition;

        ListAdapter adapter = getAdapter();
        // When the adapter reports a folder at this position, the start moves back one; the origin
        // still names the touched cell.
        if ((adapter instanceof BookShelfAdapter) && ((BookShelfAdapter) adapter).isFolderAt(dragStartPosition)) {
            this.dragStartPosition -= 1;
        }

        dragView = (BookDragView) dragLayout.findViewById(R.id.bookshelf_book_image);
        dragView.reset();
        dragView.inFolderMode = false;

        // A new popup is created for each drag. setAttachedInDecor is only called where the API
        // level is at least 22.
        dragPopup = new BasePopupWindow(dragLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (Build.VERSION.SDK_INT >= 22)
            dragPopup.setAttachedInDecor(false);
        dragView.animateYAxis = true;

        final int[] screenLocacion = new int[2];
        bookView.getLocationInWindow(screenLocacion);

        int dragViewLeft = screenLocacion[0] + BookImageView.COVER_LEFT;
        int dragViewTop = screenLocacion[1] + BookImageView.COVER_TOP - ScreenTypeUtil.getTopOffset();

        // Starts at the cover's top-left, shifted up by the top offset, and ends at the touch
        // point moved into popup space by adding offsetTop.
        dragView.animateTo(dragViewLeft, x, dragViewTop, y + getmOffsetTop(), dragScale, 1.1f, 200L, 10, -1);
        BitmapDrawable drawable = new BitmapDrawable(bm);
        // The bounds are centered on the drawable origin. Example: with a 200 × 300 cell and
        // imagePaddingTop 20, imageWidth is 100 and imageHeight is round(370 / 2) = 185, so the
        // bounds are (-100, -115, 100, 185).
        int imageWidth = Math.round(bookView.getWidth() / 2.0f);
        int imageHeight = Math.round((bookView.getHeight() + BookImageView.imagePaddingTop * 3.5f) / 2.0f);
        drawable.setBounds(new Rect(-imageWidth, (int) (BookImageView.imagePaddingTop * 3.5f - imageHeight), imageWidth, imageHeight));

        dragView.setImageDrawable(drawable);
        dragView.setmIDragAnimationListener(dragAnimationListener);
        dragView.setmIDragOnBookShelfListener(bookShelfDragListener);
        dragView.setmIBookDragViewVisibleListener(new IBookDragViewVisibleListener() {

            @Override
            public void onVisibleChanged(int state) {
                // State 1 hides the original cell, so only the floating copy is seen. The listener
                // removes itself, so this runs once, and the hide is posted to the main handler.
                if (state == 1) {
                    if (dragView != null) {
                        dragView.setmIBookDragViewVisibleListener(null);
                    }
                    IreaderApplication.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            BookImageView selectedView = (BookImageView) getChildAt(dragOriginPosition - getFirstVisiblePosition());
                            if (selectedView != null)
                                selectedView.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            }
        });
        dragView.setonViewStateChangeListener(new BookDragView.ViewStateListener() {

            @Override
            public void onDetached() {
                // When the drag view leaves the window, its mode is set to 0, both references are
                // cleared, and the origin cell goes back to bindBookCover with Edit_Normal.
                if (dragView != null) {
                    dragView.setmMode(0);
                }
                dragPopup = null;
                dragView = null;
                if (viewListener != null) {
                    BookImageView copyView = (BookImageView) getChildAt(dragOriginPosition - getFirstVisiblePosition());
                    viewListener.bindBookCover(BookshelfView.EditMode.Edit_Normal, copyView, null);
                }
            }
        });
        dragPopup.showAtLocation(ViewGridBookShelf.this, Gravity.LEFT | Gravity.TOP, 0, 0);
        // scrollHelper keeps the adapter so that later steps can clear its drag position by
        // writing -100.
        ModeListener modeListener = (ModeListener) getAdapter();
        scrollHelper = modeListener;
        if (modeListener != null) {
            modeListener.setDragPosition(dragStartPosition);
        }
    }

    public final void dismissDragPopup() {
        // Any exception from dismiss is only logged. The field is cleared in finally, so a second
        // call finds null and does nothing.
        try {
            PopupWindow popup = dragPopup;
            if ((popup != null) && popup.isShowing()) {
                dragPopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dragPopup = null;
        }
    }

    public final void notifyLongClick() {
        // Uses dragOriginPosition rather than dragStartPosition, so the touched cell gets the
        // callback even after reorders. Its cover's color filter is removed first.
        final BookImageView correspondingView = (BookImageView) getChildAt(dragOriginPosition - getFirstVisiblePosition());
        if (longClickListener != null && correspondingView != null) {
            BookCoverDrawable coverDrawable = correspondingView.getBookCoverDrawable();
            if (coverDrawable != null) {
                coverDrawable.setColorFilter(null);
            }
            longClickListener.onLongClick(correspondingView, 0);
        }
    }

    public final void showPendingBook() {
        // The popup is dismissed either when the origin cell reports visible state 1, in which
        // case the listener removes itself and posts the dismiss, or by this 250 ms fallback. The
        // later of the two finds the field already null.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDragPopup();
            }
        }, 250L);

        final BookImageView book = (BookImageView) getChildAt(dragStartPosition - getFirstVisiblePosition());
        if (book == null)
            return;
        book.setmIStartViewVisibleListener(new SelectListener() {
            @Override
            public void onViewVisible(int state) {
                if (state == 1) {
                    BookImageView book = (BookImageView) getChildAt(dragStartPosition - getFirstVisiblePosition());
                    if (book != null) {
                        book.setmIStartViewVisibleListener(null);
                    }
                    IreaderApplication.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            dismissDragPopup();
                        }
                    });
                }
            }
        });
        book.setVisibility(View.VISIBLE);
        book.setDraging(false);
        book.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Refreshes the layout metrics and fills cellHeight on the first pass before the list
        // draws.
        refreshLayoutMetrics();
        if (cellHeight == -1) {
            cellHeight = BookImageView.viewHeight * 1;
        }
        final int count = getChildCount();
        getHeight();
        int mShelfRows = getFirstVisiblePosition() / getNumColumns();
        int rowHeight = cellHeight / 1;
        if (count > 0) {
            getChildAt(0).getTop();
            int rowInLayer = mShelfRows % 1;
            getChildAt(0).getHeight();

            int top3 = getChildAt(0).getBottom() - BookImageView.COVER_BOTTOM - dockYOffset;
            if (getFirstVisiblePosition() != 0
                    && top3 - BookImageView.viewHeight + topShadowHeight > getPaddingTop()) {
                int shadowTop = BookImageView.viewHeight;
            }
        }

        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the drag view is shown, each event is moved into popup space, handed to
        // dragView.handleTouch and consumed. lastTouchY and lastTouchTime are kept for the
        // velocity test in handleDragMove.
        if (dragView != null && dragView.isShown()) {
            touchX = event.getX();
            touchY = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    event.setLocation(touchX, getMoveY());
                    dragView.handleTouch(event);
                    break;
                case MotionEvent.ACTION_UP: {
                    event.setLocation(touchX, getMoveY());
                    dragView.handleTouch(event);
                    isFlinging = false;
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    event.setLocation(touchX, getMoveY());
                    dragView.handleTouch(event);
                    isFlinging = false;
                    break;
                default:
                    break;
            }
            lastTouchY = touchY;
            lastTouchTime = event.getEventTime();
            return true;
        }

        // A gesture that starts while isFlinging is set clears all press tracking and goes
        // straight to the list.
        if (isFlinging) {
            if (isLongPressed) {
                IreaderApplication.getInstance().getHandler().removeCallbacks(longPressRunnable);
                isLongPressed = false;
            }
            isDropping = false;
            isFlinging = false;
            return super.onTouchEvent(event);
        }

        int itemnumber;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();
                // Here isDropping means a tap is still possible. The long press fires after 300 ms
                // unless a move beyond touch slop, an up or a cancel removes it first.
                dragStartPosition = getPositionAtPoint(touchDownX, touchDownY);
                if (dragStartPosition != -1) {
                    isLongPressed = true;
                    isDropping = true;
                    IreaderApplication.getInstance().getHandler().postDelayed(longPressRunnable, 300L);
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                // The coordinates are truncated to whole pixels before the slop test.
                float moveX = (int) event.getX();
                float moveY = (int) event.getY();
                // 移出点击范围后取消长按和点击
                if ((isLongPressed || isDropping)
                        && !BookSHUtil.isWithinTouchSlop(touchDownX, touchDownY, moveX, moveY)) {
                    IreaderApplication.getInstance().getHandler().removeCallbacks(longPressRunnable);
                    isLongPressed = false;
                    isDropping = false;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                // A tap clicks the item with its child index. There is no break, so the up event
                // continues into the cancel cleanup below.
                if (isDropping) {
                    BookImageView book = (BookImageView) getChildAt(dragStartPosition - getFirstVisiblePosition());
                    cancelLongPress();
                    isDropping = false;
                    if (bookItemClickListener != null && book != null) {
                        bookItemClickListener.onItemClick(book, 0, dragStartPosition - getFirstVisiblePosition());
                    }
                }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Whatever ends the gesture, the touched cell's color filter is cleared if that
                // cell is still on screen.
                itemnumber = dragStartPosition - getFirstVisiblePosition();
                if (itemnumber >= 0 && itemnumber < getChildCount()) {
                    final BookImageView item = (BookImageView) getChildAt(itemnumber);
                    if (item != null) {
                        item.setDrawableColorFilter(false);
                    }
                }

                if (isLongPressed) {
                    IreaderApplication.getInstance().getHandler().removeCallbacks(longPressRunnable);
                    isLongPressed = false;
                }

                this.isDropping = false;
                this.isFlinging = false;
                break;
            default:
                break;
        }

        // Consuming the event here keeps the list from handling scrolls or clicks itself.
        if (filterLongPress) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Loads the center layer drawable, the shadow drawable with its height, and the dock offset,
     * then posts an invalidate. Any exception is swallowed, so fields loaded before the failure
     * keep their new values and the rest keep their old ones.
     */
    public void loadResources(boolean reLoad) {
        try {
            centerLayerDrawable = APP.getResources().getDrawable(R.drawable.bookshelf_layer_center);
            shadowTopDrawable = APP.getResources().getDrawable(backgroundResId);
            topShadowHeight = shadowTopDrawable.getIntrinsicHeight();
            dockYOffset = APP.getResources().getDimensionPixelOffset(R.dimen.bookshelf_dock_yoffset);
            postInvalidate();
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns true for more than one item, or for a single item that is a folder. Example: a count
     * of 1 with one plain book gives false.
     */
    public final boolean hasBooks() {
        if (getCount() <= 0)
            return false;
        return !(getCount() == 1 && !((BookImageView) getChildAt(0)).isFolder);
    }

    /**
     * 处理拖拽item过程中的移动
     */
    public final void handleDragMove(MotionEvent ev) {
        // While auto-scroll runs, moves are ignored. Otherwise each move posts the scroll check,
        // so nearing an edge starts scrolling.
        if (isDragging) {
            return;
        }
        postDelayed(scrollRunnable, 10L);
        // 当前动画不能响应
        if (!canAnimate) {
            // canAnimate is cleared by reorderBook and set again by resetDragState. scrollEnabled
            // is false while a drag view animation is running.
            return;
        }
        if (!scrollEnabled) {
            return;
        }
        int curPosition = getPositionOrLast((int) touchX, (int) touchY);

        long now = ev.getEventTime();
        // 位置发生变化时马上加上一个保护期，防止产生回弹
        if (curPosition != dragStartPosition && curPosition != -1) {
            if (curPosition != lastDragPosition) {
                shrinkDraggedBook();
                releaseHoverItem();
                lastAnimationTime = now;
            }
            if (now - lastAnimationTime > 250L) {
                // 移动速度过快时不响应
                int velocity = (int) ((Math.abs(touchY - lastTouchY) * 1000f) / (now - lastTouchTime));
                // Speed is in pixels per second. Example: with touchSlop 20, 1 px in 25 ms gives
                // 40 and passes, while 3 px in 25 ms gives 120 and returns. With zero elapsed
                // time, the float division gives infinity, which the cast turns into
                // Integer.MAX_VALUE, so the move is ignored.
                if (velocity > touchSlop * 3) {// 速度大于 x*touchSlop
                    return;
                }
                final BookImageView observeView = (BookImageView) getChildAt(curPosition - getFirstVisiblePosition());
                if (observeView == null)
                    return;
                // 当拖拽的item悬浮于另一个item时
                int left = observeView.getLeft() + BookImageView.COVER_LEFT + ITEM_PADDING_PX;
                int top = observeView.getTop() + BookImageView.imagePaddingTop + BookImageView.COVER_TOP;
                int right = observeView.getRight() - BookImageView.COVER_RIGHT - ITEM_PADDING_PX;
                int bottom = observeView.getBottom() - BookImageView.COVER_BOTTOM;
                // The hit rectangle is the cover inset by its margins and by ITEM_PADDING_PX on
                // each side. Inside it the drop means a merge; outside it means a reorder.
                Rect rect = new Rect(left, top, right, bottom);
                if (rect.contains((int) touchX, (int) touchY)) {
                    if (hoverState != 0) {
                        lastAnimationTime = now;
                    }
                    hoverState = 0;
                    // A dragged folder is not merged, so its hover is cleared instead of pressing
                    // the target.
                    if (draggingFolder) {
                        resetHover();
                        return;
                    }

                    BEvent.event("ps0603");
                    if (hoverPosition != -1 && hoverPosition != curPosition) {
                        releaseHoverItem();
                    }
                    pressBook(observeView);
                    enlargeDraggedBook();
                    hoverPosition = curPosition;
                } else {
                    // Switching into the beside state restarts the settle clock, so a reorder
                    // waits another 250 ms after the press is released.
                    if (hoverState != 1) {
                        lastAnimationTime = now;
                    }
                    hoverState = 1;
                    shrinkDraggedBook();
                    releaseHoverItem();
                    if (now - lastAnimationTime > 250L) {
                        // A forward move into the first column with the finger left of the cover's
                        // inset edge, or a backward move into the last column right of it, is
                        // ignored. This keeps a finger at a row's edge from triggering a move. A
                        // forward move over the left or upper part of a cell then targets the cell
                        // before it: with start 2 over cell 6, the target becomes 5.
                        if ((curPosition > dragStartPosition) && curPosition % getNumColumns() == 0
                                && touchX < observeView.getLeft() + BookImageView.COVER_LEFT + ITEM_PADDING_PX)
                            return;
                        if ((curPosition < dragStartPosition) && (curPosition + 1) % getNumColumns() == 0
                                && touchX > observeView.getRight() - BookImageView.COVER_RIGHT - ITEM_PADDING_PX)
                            return;
                        // 放到这个位置的前面时目标位置减1
                        if ((curPosition > dragStartPosition)
                                && touchX < observeView.getRight() - BookImageView.COVER_RIGHT - ITEM_PADDING_PX
                                && touchY < observeView.getBottom())
                            curPosition--;
                        // If the adjusted target is the start itself, nothing moves and only the
                        // hover is reset.
                        if (curPosition != dragStartPosition) {
                            reorderBook(curPosition);
                        } else {
                            resetHover();
                        }
                    }
                }
            }
        } else {
            hoverState = -1;
            shrinkDraggedBook();
            releaseHoverItem();
        }
        // Remembered so the next move can tell whether the finger reached a new cell.
        lastDragPosition = curPosition;
    }

    /**
     * Inserts a book dragged in from elsewhere at targetPosition. It runs only while
     * dragStartPosition is -1 and nothing has been inserted yet in this drag, and it returns true
     * when it inserted.
     */
    public final boolean tryDropIntoSlot(final int targetPosition) {
        if (dragStartPosition != -1 || movingIntoFolder) {
            return false;
        }
        BookImageView bookView = (BookImageView) getChildAt(targetPosition - getFirstVisiblePosition());
        if (bookView == null)
            return false;

        final BookHolder bookHolder = bookView.getHolder(0);
        if (bookHolder == null) {
            return false;
        }

        // 更新数据库文件夹之前的位置加1
        int dragOrderInFolder;
        int folderNewOrder;
        // A folder or book target gives up its own order, and the orders from there to the last
        // are raised by one to make room. A type 13 target instead appends the book after the last
        // order, without shifting anything.
        if (bookView.isFolder) {
            dragOrderInFolder = DBAdapter.getInstance().queryShelfOrderByClass(bookHolder.extension);
            folderNewOrder = DBAdapter.getInstance().queryLastOrder();
            DBAdapter.getInstance().updateShelfOrderByFolderPlus1FromTo(dragOrderInFolder, folderNewOrder);
        } else {
            if (bookHolder.type == 13) {
                dragOrderInFolder = DBAdapter.getInstance().queryLastOrder() + 1;
            } else {
                dragOrderInFolder = DBAdapter.getInstance().queryShelfOrderById(bookHolder.id);
                folderNewOrder = DBAdapter.getInstance().queryLastOrder();
                DBAdapter.getInstance().updateShelfOrderByFolderPlus1FromTo(dragOrderInFolder, folderNewOrder);
            }
        }

        // The dragged item becomes type 1 with the chosen order, and the folder it came from is
        // deleted if this left it empty.
        long id = gridListener.id;
        DBAdapter.getInstance().updateShelftype(id, 1);
        DBAdapter.getInstance().updateShelfOrderById(id, dragOrderInFolder);
        DBAdapter.getInstance().deleteFolderIfIsEmpty(gridListener.extension);
        scrollHelper = (ModeListener) getAdapter();
        scrollHelper.setDragPosition(targetPosition);
        notifyShelfChanged();
        movingIntoFolder = true;
        final ViewTreeObserver viewTreeObserver2 = getViewTreeObserver();
        viewTreeObserver2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                viewTreeObserver2.removeOnPreDrawListener(this);
                // dragStartPosition is set only at pre-draw, after the adapter has laid out the
                // insert. Later moves then have a real start, and onDragMove reorders through
                // reorderToPosition.
                dragStartPosition = targetPosition;
                int last = getLastVisiblePosition();
                if (last == getAdapter().getCount() - 1) {
                    last -= 1;
                }
                shiftItemsForward(Math.max(0, last), dragStartPosition);
                return true;
            }
        });
        return true;
    }

    /**
     * 拖动过程中更新排序
     */
    public final void reorderBook(final int destPosition) {
        // Reorder for drags that began on this grid. canAnimate is cleared so no second reorder
        // starts before it is restored.
        if (!scrollEnabled) {
            return;
        }
        if (!canAnimate) {
            return;
        }
        canAnimate = false;
        BEvent.event("mu0601");
        if (gridListener == null) {
            return;
        }
        // Orders are looked up by class for folders and by id for books, on both the dragged side
        // and the target side.
        int from;
        if (draggingFolder) {
            from = DBAdapter.getInstance().queryShelfOrderByClass(gridListener.extension);
        } else {
            from = DBAdapter.getInstance().queryShelfOrderById(gridListener.id);
        }
        BookImageView view = (BookImageView) getChildAt(destPosition - getFirstVisiblePosition());
        if (view == null)
            return;
        BookHolder holder = view.getHolder(0);
        if (holder == null)
            return;
        int to;
        if (view.isFolder) {
            to = DBAdapter.getInstance().queryShelfOrderByClass(holder.extension);
        } else {
            to = DBAdapter.getInstance().queryShelfOrderById(holder.id);
        }

        // Example: dragging order 3 onto order 7 lowers the orders in that range by one and then
        // gives the dragged item 7. Dragging 7 onto 3 raises the range instead. Equal orders leave
        // the database unchanged.
        if (from < to) {
            DBAdapter.getInstance().updateShelfOrderSubtract1FromTo(from, to);
        } else if (from > to) {
            DBAdapter.getInstance().updateShelfOrderPlus1FromTo(to, from);
        } else {
            return;
        }

        if (draggingFolder)
            DBAdapter.getInstance().updateShelfOrderByClass(gridListener.extension, to);
        else
            DBAdapter.getInstance().updateShelfOrderById(gridListener.id, to);

        scrollHelper = (ModeListener) getAdapter();
        scrollHelper.setDragPosition(destPosition);
        notifyShelfChanged();
        final ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        // previousPosition keeps the old start. At pre-draw it is clamped into the visible range
        // so that shiftItemsForward starts on screen: with cells 8 to 19 visible, 25 becomes 19.
        previousPosition = dragStartPosition;
        dragStartPosition = destPosition;
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                viewTreeObserver.removeOnPreDrawListener(this);
                if (previousPosition > getLastVisiblePosition()) {
                    previousPosition = getLastVisiblePosition();
                } else if (previousPosition < getFirstVisiblePosition()) {
                    previousPosition = getFirstVisiblePosition();
                }
                shiftItemsForward(previousPosition, destPosition);
                return true;
            }
        });

    }

    public void setFilterLongPress(boolean filterLongPress) {
        this.filterLongPress = filterLongPress;
    }

    public void setGuideMode(boolean mode) {
        guideMode = mode;
    }

    public void setILongClickListener(CoverListener listener) {
        this.longClickListener = listener;
    }

    public void setIdrawCompleteListener(OnDrawCompleteListener IdrawCompleteListener) {
        this.drawCompleteListener = IdrawCompleteListener;
    }

    public void setOnBookItemClickListener(ShelfItemListener onBookOpenHandler) {
        bookItemClickListener = onBookOpenHandler;
    }

    public void setiNotifyListener(ResetListener iNotifyListener) {
        notifyListener = iNotifyListener;
    }

    @Override
    public void smoothScrollToPosition(int itemIndex) {
        // From API 11 the target is scrolled to the top edge with zero offset; older versions use
        // the plain call.
        if (Build.VERSION.SDK_INT < 11) {
            super.smoothScrollToPosition(itemIndex);
        } else {
            super.smoothScrollToPositionFromTop(itemIndex, 0);
        }
    }

    /**
     * 拖拽到书架上时移动到目标位置并更新排序
     *
     * @param destPosition
     */
    public final void reorderToPosition(final int destPosition) {
        // Reorder for drags handed in through bindDragView. The dragged order is looked up by id
        // only, while the target may be a folder looked up by class.
        if (!scrollEnabled) {
            return;
        }
        if (!canAnimate) {
            return;
        }
        canAnimate = false;
        final BookHolder dragHolder = gridListener;
        if (dragHolder == null) {
            return;
        }
        int from = DBAdapter.getInstance().queryShelfOrderById(dragHolder.id);
        BookImageView view = (BookImageView) getChildAt(destPosition - getFirstVisiblePosition());
        if (view == null)
            return;
        BookHolder holder = view.getHolder(0);
        if (holder == null)
            return;
        int to;
        if (view.isFolder) {
            to = DBAdapter.getInstance().queryShelfOrderByClass(holder.extension);
        } else {
            to = DBAdapter.getInstance().queryShelfOrderById(holder.id);
        }

        if (from < to) {
            DBAdapter.getInstance().updateShelfOrderSubtract1FromTo(from, to);
        } else if (from > to) {
            DBAdapter.getInstance().updateShelfOrderPlus1FromTo(to, from);
        } else {
            return;
        }

        DBAdapter.getInstance().updateShelfOrderById(dragHolder.id, to);
        scrollHelper = (ModeListener) getAdapter();
        scrollHelper.setDragPosition(destPosition);
        notifyShelfChanged();
        previousPosition = dragStartPosition;
        dragStartPosition = destPosition;
        final ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                viewTreeObserver.removeOnPreDrawListener(this);
                if (previousPosition > getLastVisiblePosition()) {
                    previousPosition = getLastVisiblePosition();
                } else if (previousPosition < getFirstVisiblePosition()) {
                    previousPosition = getFirstVisiblePosition();
                }
                // If the clamped start is still -1, the cells from the target to one before the
                // last visible cell are shifted instead.
                if (previousPosition == -1)
                    shiftItemsForward(destPosition, getLastVisiblePosition() - 1);
                else
                    shiftItemsForward(previousPosition, destPosition);
                return true;
            }
        });

    }

    /**
     * Release for drags that began on this grid. A "move" event is tracked whenever the release
     * cell differs from the origin. Folders and releases that are not over a cover go home, and a
     * release on the book's own cell or on no cell cancels. Anything else merges the book into the
     * cover under the finger.
     */
    public final void handleDragEnd() {
        if (getPositionExcludingLast((int) touchX, (int) touchY) != dragOriginPosition) {
            EventTracker.trackEvent(new ClickEditEventModel("move"));
        }

        if (dragView == null) {
            return;
        }
        dragView.setmMode(1);

        if (draggingFolder) {
            animateBackToOrigin();
            return;
        }

        if (hoverState != 0) {
            animateBackToOrigin();
            return;
        }

        if (!hasBooks()) {
            cancelDrag();
            return;
        }
        int position = getPositionExcludingLast((int) touchX, (int) touchY);
        if (position == dragStartPosition || position == -1) {
            cancelDrag();
            return;
        }
        final BookImageView view = (BookImageView) getChildAt(position - getFirstVisiblePosition());
        if (view == null)
            return;

        dragView.animateXAxis = true;
        final int[] screenLocacion = new int[2];
        view.getLocationInWindow(screenLocacion);

        float targetX1 = screenLocacion[0] + BookImageView.COVER_LEFT;
        float targetY1 = screenLocacion[1] + BookImageView.COVER_TOP;

        // Shrinks the image onto the target cover with mode 11. dragAnimationListener has no case
        // for it, so only scrollEnabled changes when it ends.
        dragView.animateTo(touchX, targetX1, getMoveY(), targetY1, dragScale, BookImageView.smallCoverScale, 250L, 11, -1);
        // Folder target: once the cover animation reaches state 2, the book joins the folder ahead
        // of its first item and finishDropBook completes the drop.
        if (view.isFolder) {
            view.computeAnimTargets();
            view.setBookCounts(view.getChildHolderCount());
            view.isCoverFlow = true;

            view.setmITransAnimationListener(new BreakListener() {
                @Override
                public void onAnimationState(int state) {
                    if (state == 2) {
                        final BookHolder dragHolder = gridListener;
                        if (dragHolder != null) {
                            DBAdapter.getInstance().updateBookClass(dragHolder.id, view.getFolderName());
                            // Example: if the folder's first item has order 4, the book gets 3 and
                            // is listed first.
                            int topOrder = DBAdapter.getInstance().queryFirstInFolderOrder(view.getFolderName());
                            DBAdapter.getInstance().updateShelfItemAll(dragHolder.id, view.getFolderName(), topOrder - 1, -1, 3);
                        }
                        finishDropBook(view);
                    }
                }
            });

            view.resetEndRect();
            view.pressed = false;
            view.hasFolderBg = true;
            view.startFullAnimation(250L);

        } else {

            view.resetEndRect();
            view.isMyNovel = true;
            view.isCoverFlow = true;

            view.setmITransAnimationListener(new BreakListener() {
                @Override
                public void onAnimationState(int state) {
                    if (state == 2) {
                        final BookHolder GrideHolder = gridListener;
                        final BookHolder ViewHolder = view.getHolder(0);
                        if (ViewHolder == null) {
                            return;
                        }
                        int holder2Order = DBAdapter.getInstance().queryShelfOrderById(ViewHolder.id);
                        if (GrideHolder != null) {
                            // 建立新文件夹
                            int index = 1;
                            // Finds the smallest suffix from 1 whose folder name is not taken. The
                            // two books get in-folder orders 1000000 and 1000001, so the dragged
                            // one comes first, and the new folder row takes the target book's
                            // shelf order. All of this runs in one transaction.
                            for (int i = 1; i < 100000; i++) {
                                if (DBAdapter
                                        .getInstance()
                                        .queryIfExisClassNameFolder(
                                                APP.getString(R.string.bksh_folder) + i) == false) {
                                    index = i;
                                    break;
                                }
                            }

                            String newClassName = APP.getString(R.string.bksh_folder) + index;
                            synchronized (DBAdapter.getInstance()) {
                                DBAdapter.getInstance().beginTransaction();
                                DBAdapter.getInstance().updateBookClass(GrideHolder.id, newClassName);
                                DBAdapter.getInstance().updateBookClass(ViewHolder.id, newClassName);
                                DBAdapter.getInstance().updateShelfItemAll(GrideHolder.id, newClassName,
                                        1000000, -1, 3);
                                DBAdapter.getInstance().updateShelfItemAll(ViewHolder.id, newClassName,
                                        1000001, -1, 3);
                                DBAdapter.getInstance().insertShelfItemFolder(newClassName, holder2Order);
                                DBAdapter.getInstance().setTransactionSuccessful();
                                DBAdapter.getInstance().endTransaction();
                            }
                        }
                        BookSession.getInstance().refreshBook(ViewHolder.id);
                        finishDropBook(view);
                        // Adds feature task 2 after the merge.
                        TaskMgr.getInstance().addFeatureTask(2);
                    }
                }
            });

            view.resetEndRect();
            view.pressed = false;
            view.hasFolderBg = true;
            view.startScaleMoveAnimation(250L);
        }
    }

    /**
     * 拖动到一本书上时显示该悬浮条目的按下效果
     */
    public final void pressBook(final BookImageView item) {
        // Presses a hovered cover once; the pressed flag makes repeated calls do nothing until
        // releaseBook clears it.
        if (item == null || item.pressed) {
            return;
        }
        item.pressed = true;
        item.hasFolderBg = true;
        item.resetLayout();
        item.startRectAnimation(200L);
    }

    /**
     * The save and restore keep the translation from affecting later drawing. Nothing is drawn
     * when loading the drawable failed.
     */
    public final void drawTopShadow(int top, Canvas canvas) {
        if (shadowTopDrawable != null) {
            canvas.save();
            canvas.translate(0, top);
            shadowTopDrawable.setBounds(0, 0, getWidth(), topShadowHeight);
            shadowTopDrawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Run at the start of every long press. It clears the hover and velocity state, restores the
     * 1.0 scale and re-enables reorders.
     */
    public void resetDragState() {
        guideMode = false;
        hoverPosition = -1;
        lastDragPosition = -1;
        hoverState = -1;
        dragScale = 1.0f;
        lastTouchY = 0;
        lastTouchTime = 0;
        canAnimate = true;
        if (pendingEvent != null) {
            pendingEvent.recycle();
            pendingEvent = null;
        }
    }

    /**
     * 拖动到非悬浮item时重置原悬浮item
     */
    public final void releaseBook(final BookImageView item) {
        // Un-presses with the reverse rectangle animation. For a book, the folder background is
        // removed only when that animation reaches state 2, and the listener then removes itself.
        if (item == null || !item.pressed) {
            return;
        }
        item.pressed = false;
        item.hasFolderBg = true;
        item.setIBgAnimationListener(new BreakListener() {
            @Override
            public void onAnimationState(int state) {
                if (state == 2 && !item.isFolder) {
                    item.hasFolderBg = false;
                    item.setIBgAnimationListener(null);
                }
            }

        });
        item.resetEndRect();
        item.startRectAnimation(200L);
    }

    /**
     * Draws the center layer across the full width at one cellHeight below top, restoring the
     * canvas afterwards.
     */
    public final void drawBottomBackground(int top, Canvas canvas) {
        canvas.save();
        canvas.translate(0, top);

        centerLayerDrawable.setBounds(0, 0, getWidth(), cellHeight);
        centerLayerDrawable.draw(canvas);
        canvas.restore();
    }

    /**
     * 每次拖动移动的时候响应，
     */
    public void onDragMove(MotionEvent ev, float lastY, long lastTime) {
        // Move handler for drags handed in by bindDragView, ignored while dragActive is set. The
        // raw y includes the grid's offset, which is subtracted to get grid coordinates.
        if (dragActive) {
            return;
        }
        postDelayed(scrollRunnable, 10L);
        // 当前动画不能响应
        if (!canAnimate) {
            return;
        }
        if (!scrollEnabled) {
            return;
        }
        if (!hasBooks())
            return;

        touchX = ev.getX();
        touchY = ev.getY() - getmOffsetTop();

        if (isDragging) {
            return;
        }
        long now = ev.getEventTime();
        int curPosition = getPositionOrLast((int) touchX, (int) touchY);// 悬浮的item
        if (curPosition != dragStartPosition && curPosition != -1) {
            if (curPosition != lastDragPosition) {
                shrinkDraggedBook();
                releaseHoverItem();
                lastAnimationTime = now;
            }
            if (now - lastAnimationTime > 250L) {
                // 移动速度过快时不响应
                int velocity = (int) ((Math.abs(ev.getY() - lastY) * 1000f) / (now - lastTime));
                // Speed uses the raw y and the caller's last y and time. A too-fast move also
                // records the cell and restarts the settle clock, so the next move must wait 250
                // ms again.
                if (velocity > touchSlop * 3) {// 速度大于 x*touchSlop
                    lastDragPosition = curPosition;
                    lastAnimationTime = now;
                    return;
                }
                BookImageView observeView = (BookImageView) getChildAt(curPosition - getFirstVisiblePosition());
                if (observeView == null)
                    return;

                // 当拖拽的item悬浮于另一个item时
                int left = observeView.getLeft() + BookImageView.COVER_LEFT + ITEM_PADDING_PX;
                int top = observeView.getTop() + BookImageView.imagePaddingTop + BookImageView.COVER_TOP;
                int right = observeView.getRight() - BookImageView.COVER_RIGHT - ITEM_PADDING_PX;
                int bottom = observeView.getBottom() - BookImageView.COVER_BOTTOM;
                // The same inset hit rectangle as handleDragMove. Folders are not checked here, so
                // any hovered cover is pressed.
                Rect rect = new Rect(left, top, right, bottom);
                if (rect.contains((int) touchX, (int) touchY)) {
                    if (hoverState != 0) {
                        lastAnimationTime = now;
                    }
                    hoverState = 0;
                    if (hoverPosition != -1 && hoverPosition != curPosition) {
                        releaseHoverItem();
                    }
                    pressBook(observeView);
                    enlargeDraggedBook();
                    hoverPosition = curPosition;
                } else {
                    if (hoverState != 1) {
                        lastAnimationTime = now;
                    }
                    hoverState = 1;
                    shrinkDraggedBook();
                    releaseHoverItem();
                    if (now - lastAnimationTime > 250L) {
                        // && binds tighter than ||. So the slot after the cell is tried when the
                        // finger is right of a cover near the end of the adapter, or anywhere
                        // below the cell's bottom; otherwise the cell's own slot is tried.
                        if (curPosition >= getAdapter().getCount() - 2 && touchX > observeView.getRight() - BookImageView.COVER_RIGHT
                                || touchY > observeView.getBottom()) {
                            if (tryDropIntoSlot(curPosition + 1)) {
                                return;
                            }
                        } else {
                            if (tryDropIntoSlot(curPosition)) {
                                return;
                            }
                        }
                        // Forward moves into the first column are ignored, except at the
                        // second-to-last item. Backward moves into the last column are ignored
                        // with the finger right of the cover.
                        if ((curPosition > dragStartPosition) && curPosition % getNumColumns() == 0 && curPosition != getCount() - 2)
                            return;
                        if ((curPosition < dragStartPosition) && (curPosition + 1) % getNumColumns() == 0
                                && touchX > observeView.getRight() - BookImageView.COVER_RIGHT)
                            return;
                        // 放到这个位置的前面时目标位置减1
                        if ((curPosition > dragStartPosition)
                                && touchX < observeView.getRight() - BookImageView.COVER_RIGHT - ITEM_PADDING_PX
                                && touchY < observeView.getBottom()) {
                            curPosition--;
                        }
                        // The reorder reuses the insertion found above. If the target collapses
                        // onto the start, the press is released instead.
                        if (curPosition != dragStartPosition) {
                            reorderToPosition(curPosition);
                        } else {
                            shrinkDraggedBook();
                            releaseHoverItem();
                        }
                    }
                }
            }
        } else {
            hoverState = -1;
            shrinkDraggedBook();
            releaseHoverItem();
        }
        lastDragPosition = curPosition;
    }

    /**
     * 拖拽到书架上松手后的处理
     */
    public void handleDragMoveEvent(MotionEvent ev) {
        // Release for drags handed in by bindDragView. An empty grid leaves the drag view as it
        // is.
        if (dragView == null) {
            return;
        }
        if (getCount() == 0) {
            return;
        }
        dragView.setmMode(1);
        // A release that arrives while dragActive is set is copied and replayed later by
        // onAdapterNotify(2).
        if (dragActive) {
            pendingEvent = MotionEvent.obtain(ev);
            return;
        }
        touchX = ev.getX();
        touchY = ev.getY() - getmOffsetTop();

        // A release that is not over a cover inserts the book through dropBookToPosition.
        if (hoverState != 0) {
            dropBookToPosition();
            return;
        }
        // The dragActive test here repeats the guard above and is false at this point, so only the
        // own-cell and no-cell cases cancel.
        int needAnimate = getPositionExcludingLast((int) touchX, (int) touchY);
        if (needAnimate == dragStartPosition || needAnimate == -1 || dragActive) {
            cancelDrag();
            return;
        }
        final BookImageView dropView = (BookImageView) getChildAt(needAnimate - getFirstVisiblePosition());
        if (dropView == null)
            return;

        dragView.animateXAxis = true;
        final int[] screenLocacion = new int[2];
        dropView.getLocationInWindow(screenLocacion);

        float targetX1 = screenLocacion[0] + BookImageView.COVER_LEFT;
        float targetY1 = screenLocacion[1] + BookImageView.COVER_TOP;

        // Mode -1 matches no case in dragAnimationListener, so dropIntoFolder finishes this path
        // instead.
        dragView.animateTo(touchX, targetX1, getMoveY(), targetY1, dragScale, BookImageView.smallCoverScale, 250L, -1, -1);
        if (dropView.isFolder) {
            dropView.computeAnimTargets();
            dropView.setBookCounts(dropView.getChildHolderCount());
            dropView.isCoverFlow = true;

            dropView.setmITransAnimationListener(new BreakListener() {
                @Override
                public void onAnimationState(int state) {
                    if (state == 2) {
                        final BookHolder dragHolder = gridListener;
                        if (dragHolder != null) {
                            synchronized (DBAdapter.getInstance()) {
                                DBAdapter.getInstance().updateBookClass(dragHolder.id, dropView.getFolderName());
                                // Example: a folder whose first item has order 4 gives the book 3.
                                int topOrder = DBAdapter.getInstance()
                                        .queryFirstInFolderOrder(dropView.getFolderName());
                                DBAdapter.getInstance().updateShelfItemAll(dragHolder.id, dropView.getFolderName(), topOrder - 1, -1, 3);
                                // 文件夹内其余的书顺序后移1位
                                Cursor cursor = DBAdapter.getInstance()
                                        .queryShelfInFolderItemsByClass(dropView.getFolderName());
                                // Ids are read with getInt and compared with the dragged id, so
                                // the dragged book itself keeps topOrder - 1.
                                while (cursor.moveToNext()) {
                                    long id = cursor.getInt(cursor.getColumnIndex("shelfItemId"));
                                    if (id != dragHolder.id) {
                                        int order = cursor.getInt(cursor.getColumnIndex("shelfItemOrderInFolder"));
                                        DBAdapter.getInstance().updateShelfOrderInFolder(id, order + 1);
                                    }
                                }
                                Util.close(cursor);
                            }
                        }

                        dropIntoFolder(dropView);
                    }
                }
            });

            dropView.resetEndRect();
            dropView.pressed = false;
            dropView.hasFolderBg = true;
            dropView.startFullAnimation(250L);

        } else {

            dropView.resetEndRect();
            dropView.isMyNovel = true;
            dropView.isCoverFlow = true;

            dropView.setmITransAnimationListener(new BreakListener() {
                @Override
                public void onAnimationState(int state) {
                    if (state == 2) {
                        final BookHolder GrideHolder = gridListener;
                        final BookHolder ViewHolder = dropView.getHolder(0);
                        if (ViewHolder == null) {
                            return;
                        }
                        int holder2Order = DBAdapter.getInstance().queryShelfOrderById(ViewHolder.id);
                        if (GrideHolder != null) {
                            // The same smallest-free-suffix search as handleDragEnd, bounded at
                            // 10000 here.
                            int index = 1;
                            for (int i = 1; i < 10000; i++) {
                                if (DBAdapter
                                        .getInstance()
                                        .queryIfExisClassNameFolder(
                                                APP.getString(R.string.bksh_folder) + i) == false) {
                                    index = i;
                                    break;
                                }
                            }
                            String newClassName = APP.getString(R.string.bksh_folder) + index;
                            synchronized (DBAdapter.getInstance()) {
                                DBAdapter.getInstance().beginTransaction();
                                DBAdapter.getInstance().updateBookClass(GrideHolder.id, newClassName);
                                DBAdapter.getInstance().updateBookClass(ViewHolder.id, newClassName);

                                DBAdapter.getInstance().updateShelfItemAll(GrideHolder.id, newClassName,
                                        1000000, -1, 3);
                                DBAdapter.getInstance().updateShelfItemAll(ViewHolder.id, newClassName,
                                        1000001, -1, 3);
                                DBAdapter.getInstance().insertShelfItemFolder(newClassName, holder2Order);

                                DBAdapter.getInstance().setTransactionSuccessful();
                                DBAdapter.getInstance().endTransaction();
                            }
                        }
                        BookSession.getInstance().refreshBook(ViewHolder.id);
                        dropIntoFolder(dropView);
                    }
                }
            });

            dropView.resetEndRect();
            dropView.pressed = false;
            dropView.hasFolderBg = true;
            dropView.startScaleMoveAnimation(250L);

        }
    }

    /**
     * Scans only the on-screen children and matches the folder name ignoring case; returns null if
     * no match is visible.
     */
    public BookImageView findFolderView(String className) {
        int firstVisiblePosition = getFirstVisiblePosition();
        int lastVisiblePosition = getLastVisiblePosition();
        for (int index = 0; index < lastVisiblePosition + 1 - firstVisiblePosition; index++) {
            BookImageView item = (BookImageView) getChildAt(index);
            if (item != null && item.isFolder && item.getFolderName().equalsIgnoreCase(className)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Called after every dispatchDraw.
     */
    public interface OnDrawCompleteListener {
        void onDrawComplete();
    }

    /**
     * Routes drags handed in by bindDragView: type 1 is a move and type 2 a release, both only
     * while the drag view is on screen.
     */
    public IDragToGridShelfListener dragToShelfListener = new IDragToGridShelfListener() {
        @Override
        public void onDrag(int type, MotionEvent event, float lastTouchY, long lastTouchTime) {
            switch (type) {
                case 1:
                    if (dragView != null && dragView.isShown()) {
                        onDragMove(event, lastTouchY, lastTouchTime);
                    }
                    break;
                case 2:
                    if (dragView != null && dragView.isShown()) {
                        handleDragMoveEvent(event);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public IDragAnimationListener dragAnimationListener = new IDragAnimationListener() {
        @Override
        public void onDragAnimation(int state, int mode, int columnPosition) {
            // State 1 is an animation start and blocks the move handlers through scrollEnabled;
            // state 2 is an end and runs the step for the given mode.
            switch (state) {
                case 1:
                    scrollEnabled = false;
                    break;
                case 2:
                    scrollEnabled = true;
                    switch (mode) {
                        // End of the lift in startDragBook: vertical animation stops, the stored
                        // scale matches the lift's 1.1, and the long-click callback fires.
                        case 10:
                            dragView.animateYAxis = false;
                            dragScale = 1.1f;
                            notifyLongClick();
                            break;
                        case 31: // 拖动完全复位后
                            // Gives the book the class literal and stores columnPosition, the
                            // order that dropBookToPosition passed, as its shelf order. It then
                            // clears the adapter's drag position and calls finishDragAnimation.
                            dragView.animateXAxis = false;
                            final BookHolder holder = gridListener;
                            final long id = holder.id;
                            holder.extension = "书架";
                            DBAdapter.getInstance().updateBookClass(id, "书架");
                            DBAdapter.getInstance().updateShelfItemAll(id, "书架", -1, columnPosition, 1);
                            if (scrollHelper != null) {
                                scrollHelper.setDragPosition(-100);
                            }
                            finishDragAnimation();
                            break;
                        // End of the return onto a visible origin: stops auto-scroll and reveals
                        // the real cell, which leads to the popup being dismissed.
                        case 12:
                            stopAutoScroll();
                            dragView.animateXAxis = false;
                            if (scrollHelper != null) {
                                scrollHelper.setDragPosition(-100);
                            }
                            showPendingBook();
                            break;
                        // Ends of the scale animations from shrinkDraggedBook and
                        // enlargeDraggedBook, whose final scales become the start of the next
                        // animation.
                        case 13:
                            dragScale = 1.1f;
                            break;
                        case 14:
                            dragScale = 0.95f;
                            break;
                        // End of an off-screen return: nothing needs revealing, so the popup is
                        // simply dismissed.
                        case 15:
                            stopAutoScroll();
                            dragView.animateXAxis = false;
                            if (scrollHelper != null) {
                                scrollHelper.setDragPosition(-100);
                            }
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    dismissDragPopup();
                                }
                            });
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Routes drags that began on this grid: state 1 to handleDragMove, state 2 to handleDragEnd.
     */
    public IDragOnBookShelfListener bookShelfDragListener = new IDragOnBookShelfListener() {
        @Override
        public void onDrag(int state, MotionEvent event) {
            if (state == 1) {
                handleDragMove(event);
            } else if (state == 2) {
                handleDragEnd();
            }
        }
    };
    /**
     * Auto-scroll loop. While the finger is past an edge and the list can still move that way, it
     * scrolls by ITEM_SPACING_PX, reposts itself after 10 ms and drops any hover. isDragging is
     * set during scrolling so the move handlers pause, and cleared when the loop ends.
     */
    public Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (dragView != null && dragView.isShown() && touchY > scrollDownThreshold) {
                // 寻找是否是最后一行的元素
                if (getLastVisiblePosition() != getCount() - 1
                        || getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()).getTop()
                        + BookImageView.viewHeight > getHeight()) {
                    // 向下滚动
                    isDragging = true;
                    // Scrolls down one spacing step over 10 ms on each pass.
                    smoothScrollBy(ITEM_SPACING_PX, 10);
                    postDelayed(scrollRunnable, 10L);
                    shrinkDraggedBook();
                    releaseHoverItem();
                    return;
                }
            }
            if (dragView != null && dragView.isShown() && touchY < scrollUpThreshold) {
                // Upward scrolling continues while rows above are off screen or the first row sits
                // above the padding plus one spacing.
                if (getFirstVisiblePosition() != 0
                        || getChildAt(0).getTop() < getPaddingTop() + ITEM_SPACING_PX) {
                    // 向上滚动
                    isDragging = true;
                    int offset = -ITEM_SPACING_PX;
                    // When the first row is hidden by less than one step, the scroll covers only
                    // the hidden part. Example: spacing 30 and top -12 give an offset of -12
                    // instead of -30.
                    if (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() < 0
                            && getChildAt(0).getTop() > offset) {
                        offset = getChildAt(0).getTop();
                    }
                    smoothScrollBy(offset, 10);
                    postDelayed(scrollRunnable, 10L);
                    shrinkDraggedBook();
                    releaseHoverItem();
                    return;
                }
            }
            // Neither edge applies, so scrolling stops and the move handlers resume.
            isDragging = false;
        }
    };
    /**
     * Fires 300 ms after a down event that was not cancelled. It resets the drag state, then
     * starts a drag or only calls the long-click callback, and clears isLongPressed on each path
     * except a missing cell.
     */
    public Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            resetDragState();
            // The pressed cell may have scrolled away within the 300 ms; then the press is
            // dropped.
            if (dragStartPosition > getLastVisiblePosition()
                    || dragStartPosition < getFirstVisiblePosition()) {// 如果拖动item不可见了，无响应
                isLongPressed = false;
                return;
            }
            BookImageView bookView = (BookImageView) getChildAt(dragStartPosition - getFirstVisiblePosition());
            if (bookView == null) {
                return;
            }
            // A type 13 book is not dragged; folders skip this check.
            if (!bookView.isFolder) {
                BookHolder holder = bookView.getHolder(0);
                if (holder != null && holder.type == 13) {
                    isLongPressed = false;
                    return;
                }
            }
            if (!filterLongPress) {
                // A drag starts unless filter mode is Filter while the story mode is Edit_Drag or
                // Edit_Normal; in that case the press does nothing.
                if (BookSession.getInstance().getFilterMode() != BookshelfView.FilterMode.Filter
                        || (BookSession.getInstance().getStoryMode() != BookshelfView.EditMode.Edit_Drag
                        && BookSession.getInstance().getStoryMode() != BookshelfView.EditMode.Edit_Normal)) {
                    startDragBook(touchDownX, touchDownY);
                    EventTracker.trackEvent(new EnterBookshelfEditEventModel());
                }
            } else {
                notifyLongClick();
            }
            isLongPressed = false;
        }
    };

}
