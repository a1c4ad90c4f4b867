/*
 * Abstract GridView base for a bookshelf grid: it holds touch, drag and listener state that
 * subclasses read and write, maps a touch point to an adapter position, and animates the cells
 * between two positions by one slot each. Subclasses supply the cover's top padding, the count of
 * children the hit tests consider, and long-press cancelling. Each constructor calls initView,
 * which reads the touch slop, sets spacing for one screen size, tracks flinging and inflates the
 * drag layout. Each shift method sets canAnimate back to true when its final cell's animation
 * ends.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.general.AnimationHelper;
import com.torbedor.read.R;

import app.bookshelf.ShelfItemListener;

import kh.CoverListener;
import kh.ModeListener;

import model.ModelListener;

import gh.BookHolder;
import ui.BookshelfView;

public abstract class AbsViewGridBookShelf extends GridView
{

    /**
     * Durations in milliseconds; SHIFT_DURATION_MS times every cell slide in both shift methods.
     */
    public static final int DRAG_DELAY_MS = 200;
    public static final int ANIM_DURATION_MS = 250;
    public static final int SCROLL_DURATION_MS = 250;
    public static final int SHIFT_DURATION_MS = 250;

    public static final int LONG_PRESS_DELAY_MS = 300;

    public static final float SCALE_UP = 1.1f;
    public static final float SCALE_DOWN = 0.95f;
    public static final float SCALE_NORMAL = 1f;
    public static final int NO_COLUMN = -1;
    public static final int NO_POSITION = -1;

    /**
     * Cached column count, starting at -1; both shift methods refresh it, and getNumColumns
     * returns it directly on platforms older than API 11.
     */
    public int numColumns = -1;

    public int touchDownX;
    public int touchDownY;
    public int touchSlop;

    /**
     * Kept current by the scroll listener set in initView: true only while the grid is in the
     * fling state.
     */
    public boolean isFlinging = false;

    public int scrollUpThreshold;
    public int scrollDownThreshold;
    public float dragOffset;
    public boolean isDragging;
    public int lastDragPosition = -1;

    public PopupWindow dragPopup;
    public ModeListener scrollHelper;
    public ShelfItemListener bookItemClickListener;
    public CoverListener longClickListener;
    public FrameLayout dragLayout;

    public float mScrollSpeed;

    public int mLastEventX;
    public int mLastEventY;

    public float touchX;
    public float touchY;
    public float lastTouchY = 0.0f;

    /**
     * Pixel sizes computed once when the class loads. ITEM_PADDING_PX moves every column boundary
     * in getPositionByRow left of the cover's right edge.
     */
    public static final int ITEM_SPACING_PX = Util.dipToPixel2(APP.getAppContext(), 15);
    public static final int ITEM_PADDING_PX = Util.dipToPixel(IreaderApplication.getInstance(), 25);

    public float dragThreshold;

    public long lastAnimationTime = 0;
    public long lastTouchTime = 0;


    public ModelListener modelListener;

    public BookDragView dragView;
    public int offsetTop = -1;
    public int dragStartPosition;
    public int dragOriginPosition;
    public int previousPosition;
    public BookHolder gridListener;

    public BookshelfView viewListener;


    public boolean canAnimate = true;//之前被拖动的itemView是否移动结束
    public boolean scrollEnabled = true;
    public boolean isDropping = false;
    public boolean isLongPressed = false;

    /**
     * Redeclared abstract so every concrete shelf must supply its own long-press cancel.
     */
    @Override
    public abstract void cancelLongPress();

    public AbsViewGridBookShelf(Context context)
    {
        super(context);
        initView(context);
    }

    public AbsViewGridBookShelf(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public AbsViewGridBookShelf(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Animates the cells between two adapter positions by one slot each, in either direction: when
     * newPosition is greater it walks oldPosition up to newPosition - 1, otherwise oldPosition
     * down to newPosition + 1; the cell at newPosition itself does not move. Positions without a
     * visible child are skipped. Only the cell closest to newPosition gets the listener that
     * resets canAnimate.
     */
    public void shiftItemsForward(int oldPosition, int newPosition)
    {
        numColumns = getNumColumns();
        boolean forward = newPosition > oldPosition;

        // Used only as four numbers: Rect.set takes left, top, right, bottom, and translateView
        // receives them as left, right, top, bottom, so left/right form the x pair and top/bottom
        // the y pair.
        Rect clr = new Rect();
        Animation.AnimationListener endListener = new Animation.AnimationListener()
        {

            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                canAnimate = true;
            }
        };

        if (forward)
        {
            for (int i = oldPosition; i < newPosition; i++)
            {
                View child = getChildAt(i - getFirstVisiblePosition());
                if (child == null)
                {
                    continue;
                }
                // Clears the cell's dragging flag and redraws it before it slides.
                if (child instanceof BookImageView) {
                    ((BookImageView) child).setDraging(false);
                    child.invalidate();
                }
                // A last-column cell wraps: with 3 columns, position 2 gets x -2 widths and y +1
                // height, the offset to the next row's first column; other cells get one width.
                if ((i + 1) % numColumns == 0)
                {
                    clr.set(-child.getWidth() * (numColumns - 1), child.getHeight(), 0, 0);
                }
                else
                {
                    clr.set(child.getWidth(), 0, 0, 0);
                }

                Animation.AnimationListener listener = i < newPosition - 1 ? null : endListener;

                AnimationHelper.translateView(child, clr.left, clr.right, clr.top, clr.bottom, SHIFT_DURATION_MS,
                        false, listener);
            }
        }
        else
        {
            for (int i = oldPosition; i > newPosition; i--)
            {
                View child = getChildAt(i - getFirstVisiblePosition());
                if (child == null)
                {
                    continue;
                }
                if (child instanceof BookImageView) {
                    ((BookImageView) child).setDraging(false);
                    child.invalidate();
                }
                // Same as i % numColumns == 0 for non-negative i: a first-column cell gets x
                // +(numColumns-1) widths and y -1 height, the row above's last column; with 3
                // columns, position 3 gets +2 widths.
                if ((i + numColumns) % numColumns == 0)
                {
                    clr.set(child.getWidth() * (numColumns - 1), -child.getHeight(), 0, 0);
                }
                else
                {
                    clr.set(-child.getWidth(), 0, 0, 0);
                }

                Animation.AnimationListener listener = i > newPosition + 1 ? null : endListener;

                AnimationHelper.translateView(child, clr.left, clr.right, clr.top, clr.bottom, SHIFT_DURATION_MS,
                        false, listener);
            }
        }
    }

    /**
     * Moves every cell from oldPosition down to newPosition inclusive one slot forward, so it
     * expects oldPosition >= newPosition. Here the offsets sit in the right/bottom pair with
     * left/top at 0, each step adds Util.scrollDistance, and translateView gets true for its flag.
     * Both i == newPosition + 1 and i == newPosition receive the end listener.
     */
    public void shiftItemsBackward(int oldPosition, int newPosition)
    {
        numColumns = getNumColumns();

        Rect clr = new Rect();
        Animation.AnimationListener endListener = new Animation.AnimationListener()
        {

            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                canAnimate = true;
            }
        };

        for (int i = oldPosition; i >= newPosition; i--)
        {
            View child = getChildAt(i - getFirstVisiblePosition());
            if (child != null)
            {
                // Last-column children wrap. Their offsets include the Util.scrollDistance gap as well
                // as the width.
                if ((i + 1 + numColumns) % numColumns == 0)
                {
                    // With 3 columns, width w and gap d, position 5 gets x -2(w+d) and y +h;
                    // position 4 gets x w+d and y 0.
                    clr.set(0, 0, (-child.getWidth() - Util.scrollDistance)
                            * (numColumns - 1), child.getHeight());
                }
                else
                {
                    clr.set(0, 0, (child.getWidth() + Util.scrollDistance), 0);
                }

                Animation.AnimationListener listener = i > newPosition + 1 ? null : endListener;

                AnimationHelper.translateView(child, clr.left, clr.right, clr.top, clr.bottom, SHIFT_DURATION_MS,
                        true, listener);
            }
        }
    }

    /**
     * The framework's getNumColumns exists only from API 11, so older platforms fall back to the
     * cached field.
     */
    @Override
    public int getNumColumns()
    {
        if (Build.VERSION.SDK_INT < 11)
        {
            return numColumns;
        }
        else
        {
            return super.getNumColumns();
        }
    }

    public abstract int getImagePaddingTop();

    public abstract int getFingureCount();

    /**
     * Returns the last counted position when y lies below the bottom of child getFingureCount() -
     * 1, e.g. first visible 6 and count 4 give 9; otherwise, including a zero count, it defers to
     * getPositionByRow.
     */
    public int getPositionOrLast(int x, int y)
    {
        int lastIndex = getFingureCount();
        if (!(lastIndex > 0 && y > getChildAt(lastIndex - 1).getBottom()))
            return getPositionByRow(x, y);
        else
            return getFirstVisiblePosition() + lastIndex - 1;

    }

    /**
     * Strict hit test on covers only: a row matches when y lies between the top plus
     * getImagePaddingTop() and COVER_TOP and the bottom minus COVER_BOTTOM of the row's first
     * child; a column matches when x lies in (left + COVER_LEFT, right - COVER_RIGHT]. Points in
     * the margins return -1.
     */
    public int getPositionAtPoint(int x, int y)
    {
        int rowIndex = -1;
        int indexInRow = -1;
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i += getNumColumns())
        {
            View child = getChildAt(i);
            if (y <= (child.getBottom() - BookImageView.COVER_BOTTOM)
                    && y >= (child.getTop() + getImagePaddingTop() + BookImageView.COVER_TOP))
            {
                rowIndex = i / getNumColumns();
                break;
            }
        }

        if (rowIndex == -1)
        {
            return -1;
        }

        // A final partial row holds childCount % columns cells; with 3 columns and 7 children, row
        // 2 has one cell.
        int columnsInRow = getNumColumns();
        if(childCount - (rowIndex * getNumColumns()) < getNumColumns()){
            columnsInRow = childCount % getNumColumns();
        }
        for (int i = 0; i < columnsInRow; i++)
        {
            View child = getChildAt(rowIndex * getNumColumns() + i);
            if (x <= (child.getRight() - BookImageView.COVER_RIGHT) &&
                    x > (child.getLeft() + BookImageView.COVER_LEFT))
            {
                indexInRow = i;
                break;
            }
        }
        if (rowIndex != -1 && indexInRow != -1) {
            // First visible 9, row 1, column 2 and 3 columns give 9 + 3 + 2 = 14.
            return getFirstVisiblePosition() + rowIndex * getNumColumns()
                    + indexInRow;
        }
        return -1;
    }

    /**
     * Looser hit test over the first getFingureCount() children: a row's band runs from the cover
     * top down to the child's full bottom. Each boundary b(i) is cell i's right minus COVER_RIGHT
     * and ITEM_PADDING_PX; column 0 takes x <= b(0), a middle column i takes b(i-1) < x <= b(i),
     * and the last takes x >= b(last-1), so every x in a found row maps to a column. Only y
     * outside every band returns -1.
     */
    public final int getPositionByRow(int x, int y)
    {
        int rowIndex = -1;
        int indexInRow = -1;
        int childCount = getFingureCount();

        for (int i = 0; i < childCount; i += getNumColumns())
        {
            View child = getChildAt(i);
            if (y <= child.getBottom()
                    && y >= (child.getTop() + getImagePaddingTop() + BookImageView.COVER_TOP))
            {
                rowIndex = i / getNumColumns();
                break;
            }
        }

        if (rowIndex == -1)
        {
            return -1;
        }

        int columnsInRow = getNumColumns();
        if(childCount - (rowIndex * getNumColumns()) < getNumColumns()){
            columnsInRow = childCount % getNumColumns();
        }

        if (columnsInRow != 1)
        {
            for (int i = 0; i < columnsInRow; i++)
            {
                View child = getChildAt(rowIndex * getNumColumns() + i);
                if(i==columnsInRow-1)
                {
                    if(x >= (getChildAt(rowIndex * getNumColumns() + columnsInRow - 2).getRight() - BookImageView.COVER_RIGHT -ITEM_PADDING_PX))
                    {
                        indexInRow = columnsInRow-1;
                        break;
                    }
                }
                else if(i==0)
                {
                    if(x <= (child.getRight() - BookImageView.COVER_RIGHT -ITEM_PADDING_PX))
                    {
                        indexInRow = 0;
                        break;
                    }

                }
                else
                {
                    if (x <= (child.getRight() - BookImageView.COVER_RIGHT -ITEM_PADDING_PX) &&
                            x > (getChildAt(rowIndex * getNumColumns() + i - 1).getRight() - BookImageView.COVER_RIGHT -ITEM_PADDING_PX))
                    {
                        indexInRow = i;
                        break;
                    }
                }

            }
        }
        else
        {
            // a single item in the row takes every x
            indexInRow = 0;
        }

        if (rowIndex != -1 && indexInRow != -1)
        {
            return getFirstVisiblePosition() + rowIndex * getNumColumns()
                    + indexInRow;
        }

        return -1;
    }

    /**
     * Like getPositionOrLast but returns -1 instead of the last position when y lies below the
     * last counted child.
     */
    public int getPositionExcludingLast(int x, int y)
    {
        int lastIndex = getFingureCount() - 1;
        if (lastIndex >= 0 && y > getChildAt(lastIndex).getBottom())
            return -1;

        return getPositionByRow(x, y);
    }

    public void setViewListener(BookshelfView view)
    {
        viewListener = view;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Final, so a subclass cannot override it while it runs from the superclass constructors
     * before subclass fields are set.
     */
    public final void initView(Context context) {
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        int screenWidth = DeviceInfor.DisplayWidth();
        int screenHeight = DeviceInfor.DisplayHeight();
        // Only a 1080x1800 display gets the fixed 15dp spacing and 103dp column width; other sizes
        // keep their existing spacing and width.
        if (screenWidth == 1080 && screenHeight == 1800) {
            setHorizontalSpacing(Util.dipToPixel2(context, 15));
            setColumnWidth(Util.dipToPixel2(context, 103));
        }
        setOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == OnScrollListener.SCROLL_STATE_FLING) {
                    isFlinging = true;
                } else {
                    isFlinging = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout is not attached to this grid.
        dragLayout = (FrameLayout) inflater.inflate(
                R.layout.bookshelf_drag_layout, null);
    }

}
