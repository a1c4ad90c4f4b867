/*
 * Draws a strip of recommended book covers, three per page, straight onto the canvas, and flips to
 * the next three with a staggered slide-down animation. setData stores the book list, and
 * loadCovers fetches each cover asynchronously into a bitmap array indexed like the data;
 * dispatchDraw and drawCovers read that array on every frame. FlipAnimation only records its
 * progress in animProgress, drawCovers turns that progress into per-column offsets, and the end
 * listener in startFlipAnimation advances currentIndex by one page. Taps are mapped to a column by
 * thirds of the width, and openBook hands the matching book and its on-screen position to the
 * book-store fragment manager.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import statistics.EventParams;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import hk.CornerTagHelper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import BitmapCache.BitmapUtil;

/**
 * 书籍详情 猜你喜欢View
 */

public class GuessLikeView extends FrameLayout
{
    /**
     * Applies no transformation of its own: each frame it copies the interpolated time into
     * animProgress and redraws, so all motion comes from dispatchDraw reading that value. The
     * duration is fixed at 700 ms when the animation is initialized.
     */
    public class FlipAnimation extends Animation
    {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t)
        {
            animProgress = interpolatedTime;
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight)
        {
            super.initialize(width, height, parentWidth, parentHeight);
            setDuration(700);
        }
    }

    public DecelerateInterpolator interpolator;

    /**
     * Flip progress from 0 to 1. A value of 0 also means idle, which openBook and
     * startFlipAnimation check so they ignore taps and repeated flips during a flip.
     */
    public float animProgress;
    public FlipAnimation flipAnimation;

    public ArrayList<BookDetailBean> data;

    public Bitmap[] covers;

    public String parentBookId;

    // 同时显示的书籍数量
    public final int visibleCount = 3;
    public final int pageGap = Util.dipToPixel(getContext(), 8);
    public final int shadowWidth = Util.dipToPixel(getContext(), 4);
    public final int topOffset = Util.dipToPixel(getContext(), 2.5f);
    public final int bottomOffset = Util.dipToPixel(getContext(), 6);

    /**
     * Data index of the first book on the current page. It grows by visibleCount after each flip
     * and is wrapped by the data size wherever it is used.
     */
    public int currentIndex;
    public int itemWidth;
    public int itemHeight;

    public Bitmap shadowRight;
    public Bitmap shadowLeft;
    public Bitmap shadowTop;
    public Bitmap shadowBottom;
    public Bitmap defaultCover;

    public Paint shadowPaint;
    /**
     * Set while loadCovers fills the arrays; setData delays its update by 10 ms if it sees this
     * flag set.
     */
    public AtomicBoolean loading = new AtomicBoolean(false);
    //保存 Bitmap对应的图片名称，通过平移翻页时，加载的Bitmap不匹配，因此需要校验一下对应关系
    public String[] coverKeys;

    public boolean touchActive;
    /**
     * -1 means no down event has been recorded yet; ACTION_UP returns early on it.
     */
    public float touchDownX = -1;
    public float touchMoveDistance = 0;

    public Paint highlightPaint;
    public Rect highlightRect;

    public int touchSlop;

    public GuessLikeView(Context context)
    {
        super(context);
        init();
    }

    public GuessLikeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public GuessLikeView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Ignores the measure specs and sizes from the screen width minus 16dp, split into three
     * columns with pageGap on both sides of each; covers keep a 3:4 aspect. Example: a width of
     * 1032 px and a pageGap of 24 px give 344 px per column, itemWidth 296 and itemHeight 394
     * (integer division), and the view height adds topOffset and bottomOffset for the shadows.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int horizontalPadding = Util.dipToPixel(getContext(), 16);
        int width = DeviceInfor.DisplayWidth() - horizontalPadding;
        itemWidth = (width / visibleCount) - 2 * pageGap;
        itemHeight = itemWidth * 4 / 3;
        setMeasuredDimension(width, itemHeight + topOffset + bottomOffset);
    }

    @Override
    public void dispatchDraw(Canvas canvas)
    {
        if (covers == null)
            return;
        if (itemWidth == 0 || itemHeight == 0)
            // 还未测量
            return;
        canvas.save();
        // Clips to the cover band so that the next page, parked one item height above, and the
        // current page, sliding out below, are hidden outside it.
        canvas.clipRect(0, topOffset, getWidth(), getHeight() - bottomOffset);

        // 摆动动画在顶部绘制
        canvas.save();
        // Draws the next page one item height above its resting place. During the flip it slides
        // down by that same range and, at progress 1, lands exactly where the current page was, so
        // the currentIndex swap in the end listener is not visible.
        canvas.translate(0, -itemHeight);
        drawCovers(canvas, currentIndex + visibleCount, currentIndex + visibleCount + visibleCount, animProgress, itemHeight, false);
        canvas.restore();

        // The current page slides down out of the clip and gets the white and black overlay while
        // it moves.
        drawCovers(canvas, currentIndex, currentIndex + visibleCount, animProgress, itemHeight, true);
        canvas.restore();

        // 绘制阴影
        canvas.save();
        // Shifting by shadowWidth puts each left shadow flush against the cover drawn at pageGap,
        // and each right shadow flush with the cover's right edge. This fit depends on pageGap
        // being twice shadowWidth (8dp and 4dp).
        canvas.translate(shadowWidth, 0);
        for (int i = 0; i < visibleCount && i < covers.length; i++)
        {
            final int offsetLeft = i * (pageGap * 2 + itemWidth);
            // 左右两侧边阴影
            canvas.drawBitmap(shadowLeft, null, new Rect(offsetLeft, 0, offsetLeft + shadowWidth, getHeight()), null);
            canvas.drawBitmap(shadowRight, null, new Rect(offsetLeft + shadowWidth + itemWidth, 0, offsetLeft + shadowWidth + itemWidth + shadowWidth, getHeight()), null);
            // 顶部阴影
            canvas.drawBitmap(shadowTop, null, new Rect(offsetLeft + shadowWidth, 0, offsetLeft + shadowWidth + itemWidth, topOffset), null);
            // 底部阴影
            canvas.drawBitmap(shadowBottom, null, new Rect(offsetLeft + shadowWidth, topOffset + itemHeight, offsetLeft + shadowWidth + itemWidth, getHeight()), null);
        }
        canvas.restore();
        // The tap highlight covers the column chosen on ACTION_DOWN.
        if (touchActive)
            canvas.drawRect(highlightRect, highlightPaint);
    }

    /**
     * @param start            绘制起始位置，计算时可以大于数据集大小
     * @param totalCount       绘制结束位置（不含）
     * @param interpolatedTime 动画进度
     * @param range            平移距离
     * @param enableAnim       是否绘制摆动时的遮挡效果
     */
    public final void drawCovers(Canvas canvas, int start, int totalCount, final float interpolatedTime, final int range, final boolean enableAnim)
    {
        // With fewer books than columns, the requested range is replaced by all books once, so the
        // current-page call and the next-page call both draw the same books in columns 0..n-1.
        if (covers.length < visibleCount)
        {
            start = 0;
            totalCount = covers.length;
        }
        for (int i = start; i < totalCount; i++)
        {
            canvas.save();

            // offset wraps the index into the cover array and col picks the screen column; for
            // example, 5 books and i = 7 give cover 2 in column 1.
            int offset = i % covers.length;
            int col = i % visibleCount;
            int translateLeft = col * (pageGap * 2 + itemWidth);

            float interpolation = 0;
            float translateDelta;
            // Columns move in staggered windows of 0.8 progress starting at 0, 0.1 and 0.2, each
            // eased by the decelerate curve 1-(1-x)^2. After its window a column stays shifted by
            // the full range, with interpolation reset to 0 so no overlay is drawn. At progress
            // 0.5, column 0 is at x=0.625 and has moved 0.86 of the range, column 1 is at 0.5 and
            // has moved 0.75, and column 2 is at 0.375 and has moved about 0.61.
            switch (col)
            {
                case 0:
                    if (interpolatedTime > 0 && interpolatedTime <= 0.8f)
                    {//行程 0.8
                        interpolation = interpolator.getInterpolation(interpolatedTime / 0.8f);
                        translateDelta = range * interpolation;
                        canvas.translate(0, translateDelta);
                    } else if (interpolatedTime <= 0)
                    {
                        interpolation = 0;
                    } else if (interpolatedTime > 0.8f)
                    {
                        interpolation = 0;
                        canvas.translate(0, range);
                    }
                    break;
                case 1:
                    if (interpolatedTime >= 0.1f && interpolatedTime <= 0.9f)
                    { // 开始值0.1  终值0.9 行程0.8
                        interpolation = interpolator.getInterpolation((interpolatedTime - 0.1f) / 0.8f);
                        translateDelta = range * interpolation;
                        canvas.translate(0, translateDelta);
                    } else if (interpolatedTime < 0.1f)
                    {
                        interpolation = 0;
                    } else if (interpolatedTime > 0.9f)
                    {
                        interpolation = 0;
                        canvas.translate(0, range);
                    }
                    break;
                // Column 2's window ends at 1, the top of the progress range, so it needs no
                // after-window case.
                case 2:
                    if (interpolatedTime >= 0.2f && interpolatedTime <= 1)
                    { // 开始值0.2  终值1 行程0.8
                        interpolation = interpolator.getInterpolation((interpolatedTime - 0.2f) / 0.8f);
                        translateDelta = range * interpolation;
                        canvas.translate(0, translateDelta);
                    } else if (interpolatedTime < 0.2f)
                    {
                        interpolation = 0;
                    }
                    break;
            }

            Rect imgRect = new Rect(translateLeft + pageGap, topOffset, translateLeft + pageGap + itemWidth, topOffset + itemHeight);
            // Empty or recycled slots, such as covers still loading or failed downloads, fall back
            // to the default cover.
            if (covers[offset] == null || covers[offset].isRecycled())
                canvas.drawBitmap(defaultCover, null, imgRect, null);
            else
                canvas.drawBitmap(covers[offset], null, imgRect, null);
            // 摆动时若干侧边覆盖效果
            if (interpolation > 0 && interpolation < 1 && enableAnim)
            {
                // 半透明白色遮挡
                int alpha = (int) (150 * interpolation);
                // Both layers share one alpha that rises with the column's eased progress, up to
                // 150 of 255; for example, an interpolation of 0.5 gives alpha 75.
                shadowPaint.setARGB(alpha, 255, 255, 255);
                canvas.drawRect(translateLeft + pageGap, topOffset, translateLeft + pageGap + itemWidth, topOffset + itemHeight, shadowPaint);
                // 半透明黑色遮挡
                shadowPaint.setARGB(alpha, 0, 0, 0);
                canvas.drawRect(translateLeft + pageGap, topOffset, translateLeft + pageGap + itemWidth, topOffset + itemHeight, shadowPaint);
            }
            // 绘制角标
            CornerTagHelper.drawCorner(canvas, imgRect, data.get(offset).corner);
            // Restoring undoes this column's translate, so the next column starts from an
            // unshifted canvas.
            canvas.restore();
        }
    }

    /**
     * Drops the books and covers, so dispatchDraw draws nothing, and stops any flip. currentIndex
     * and the bitmaps themselves are left untouched.
     */
    public void reset()
    {
        data = null;
        covers = null;
        coverKeys = null;
        clearAnimation();
        animProgress = 0;
    }

    public ArrayList<BookDetailBean> getData()
    {
        return data;
    }

    @Override
    public void onWindowVisibilityChanged(int visibility)
    {
        super.onWindowVisibilityChanged(visibility);
        // Leaving the window stops a flip and returns the covers to rest, so the view is not
        // caught mid-slide when it shows again.
        if (visibility != View.VISIBLE)
        {
            animProgress = 0;
            clearAnimation();
            invalidate();
        }
    }

    /**
     * Loads the shadow and default-cover bitmaps once through VolleyLoader, and reads the system
     * touch slop that separates a tap from a drag.
     */
    public final void init()
    {
        highlightRect = new Rect();
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setColor(APP.getColor(R.color.ripple_gray_2000));

        flipAnimation = new FlipAnimation();
        shadowLeft = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_left);
        shadowRight = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_right);
        shadowTop = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_top);
        shadowBottom = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_bottom);
        defaultCover = VolleyLoader.getInstance().get(getContext(), R.drawable.store_item_book_default_cover);

        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        interpolator = new DecelerateInterpolator();
    }

    public final void openBook(int index, int offsetLeft, int offsetTop)
    {
        if (animProgress != 0)
            // 动画中
            return;
        // columnBook returns the column number when there are fewer books than columns, so tapping
        // an empty column gives an index past the data, which is ignored here.
        if (index >= data.size())
            // 数据不对应
            return;
        BookDetailBean item = data.get(index);

        // The cover's left and top position and its width are stored as view tags, and this view
        // is passed along, so the detail screen can read where the tapped cover sits.
        setTag(R.id.book_detail_tag_offset_left, offsetLeft);// 书籍偏移位置
        setTag(R.id.book_detail_tag_offset_top, offsetTop);// 书籍偏移位置
        setTag(R.id.book_detail_tag_width, itemWidth);// 书籍封面宽度
        BookStoreFragmentManager.getInstance().openBookDetail(item.mId, item.mCover, item.mName, item.mAuthor, item.mIsKrForbid, this);
        // Analytics: one event carries the 1-based data index, one the book id, and one both the
        // clicked book and the parent book.
        BEvent.gaEvent("NativeStoreActivity", "bookdetail_maylike", "bookdetail_maylike_" + (index + 1), null);
        BEvent.gaEvent("NativeStoreActivity", "bookdetail_maylike", "bookdetail_maylike_" + item.mId, null);
        BEvent.umEvent("book_detail_operation", EventParams.buildParams("operation", "click_like_book", "click_book_id", item.mId, "book_id", parentBookId));

    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        float x = event.getX();
        switch (event.getAction())
        {
            // On down, the highlight is placed on the column under the finger by thirds of the
            // width. Each column's rect starts at col*(itemWidth+2*pageGap)+pageGap, which matches
            // where drawCovers puts the cover.
            case MotionEvent.ACTION_DOWN:
                touchActive = true;
                invalidate();
                touchDownX = x;
                touchMoveDistance = 0;
                if (x != -1)
                {
                    if (x < getWidth() / 3.0f)
                        highlightRect.set(pageGap, topOffset, pageGap + itemWidth, getHeight() - bottomOffset);
                    else if (touchDownX < getWidth() * 2 / 3.0f)
                    {
                        int offsetLeft = itemWidth + pageGap * 2 + pageGap;
                        highlightRect.set(offsetLeft, topOffset, offsetLeft + itemWidth, getHeight() - bottomOffset);
                    } else if (touchDownX < getWidth())
                    {
                        int offsetLeft = (itemWidth + pageGap * 2) * 2 + pageGap;
                        highlightRect.set(offsetLeft, topOffset, offsetLeft + itemWidth, getHeight() - bottomOffset);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Keeps the distance from the down point as of the latest MOVE event.
                touchMoveDistance = Math.abs(x - touchDownX);
                // Returning false once the finger drifts past the slop stops consuming the
                // gesture, so it is not treated as a tap.
                if (touchMoveDistance >= touchSlop)
                    return false;
                break;
            // A cancel clears the highlight without opening anything.
            case MotionEvent.ACTION_CANCEL:
                touchActive = false;
                invalidate();
                return false;
            case MotionEvent.ACTION_UP:
                touchActive = false;
                invalidate();
                if (touchDownX == -1)
                    return false;
                // Only a gesture whose last MOVE stayed within the slop opens a book; the left
                // offset passed matches the tapped cover's x position.
                if (touchMoveDistance < touchSlop)
                {
                    // Column c opens the same book drawn in that column (see columnBook).
                    if (touchDownX < getWidth() / 3.0f)
                        openBook(columnBook(0), pageGap, topOffset);
                    else if (touchDownX < getWidth() * 2 / 3.0f)
                    {
                        int offsetLeft = pageGap + itemWidth + pageGap + pageGap;
                        openBook(columnBook(1), offsetLeft, topOffset);
                    } else if (touchDownX < getWidth())
                    {
                        int offsetLeft = (itemWidth + pageGap * 2) * 2 + pageGap;
                        openBook(columnBook(2), offsetLeft, topOffset);
                    }
                } else
                    return false;
                break;
            default:
                return false;
        }

        return true;
    }

    /**
     * Book drawn in column c: book c when there are fewer books than columns (empty columns give
     * an index openBook ignores), otherwise (currentIndex + c) wrapped to the data size.
     */
    private int columnBook(int c)
    {
        if (data.size() < visibleCount)
            return c;
        // For example, 7 books, currentIndex 6 and column 2 give 8 % 7 = 1, the same book
        // drawCovers puts in that column.
        return (currentIndex + c) % data.size();
    }

    public void setParentBookId(String bookId)
    {
        this.parentBookId = bookId;
    }

    public void setData(final ArrayList<BookDetailBean> data)
    {
        // If a cover load is in progress, the update is retried once after 10 ms on the
        // application handler, without checking the flag again.
        if (!loading.get())
        {
            this.data = data;
            loadCovers();
        } else
        {
            IreaderApplication.getInstance().getHandler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    GuessLikeView.this.data = data;
                    loadCovers();
                }
            }, 10);
        }
    }

    public final void loadCovers()
    {
        // Bitmaps arrive through callbacks, possibly immediately; the loading flag only spans the
        // loop that issues the requests.
        loading.set(true);
        if (data == null || data.size() == 0)
        {
            covers = null;
            coverKeys = null;
            loading.set(false);
            postInvalidate();
            return;
        }

        // Fresh arrays replace the old ones, so every slot starts empty and draws the default
        // cover until its bitmap arrives.
        covers = new Bitmap[data.size()];
        coverKeys = new String[data.size()];
        for (int index = 0; index < data.size(); index++)
        {
            String coverUrl = data.get(index).mCover;

            String coverPath = FileDownloadConfig.getDownloadFullIconPathHashCode(coverUrl);
            // Recording the expected key per slot lets a late response from an earlier data set be
            // told apart from the current one.
            coverKeys[index] = coverPath;
            final int i = index;
            VolleyLoader.getInstance().get(coverUrl, coverPath, new ImageListener()
            {
                @Override
                public void onResponse(ImageContainer response, boolean isImmediate)
                {
                    if (covers == null || coverKeys == null)
                        // 当页面释放时，可能为空，边界处理
                        return;
                    if (i >= covers.length || i >= coverKeys.length)
                        // 避免极端情况下数据与加载图片的一致性问题
                        return;
                    if (BitmapUtil.isNullOrRecycled(response.bitmap))
                        // 书籍封面加载失败下，返回的图片可能为空
                        return;
                    // Accepts the bitmap only if the response is for this request's key and the
                    // slot still expects that key. After setData swaps the data, an old callback
                    // whose path no longer matches its slot is dropped.
                    if (response.cacheKey.equals(coverPath) && coverPath.equals(coverKeys[i]))
                    {
                        covers[i] = response.bitmap;
                        postInvalidate();
                    }
                }

                // A failure leaves the slot null, so the default cover stays.
                @Override
                public void onErrorResponse(ErrorVolley error)
                {
                }
            });
        }
        loading.set(false);
    }

    public void startFlipAnimation()
    {
        if (animProgress != 0)
            // 动画执行中
            return;
        // The listener is set anew on each flip. On end, it posts the page advance, which moves
        // currentIndex to the books that just slid into place and resets progress so they are
        // drawn as the current page.
        flipAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        currentIndex += visibleCount;
                        animProgress = 0;
                        invalidate();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
        clearAnimation();
        startAnimation(flipAnimation);
    }

    /**
     * Recycles every loaded cover and drops the array. coverKeys stays, but pending callbacks
     * return early because covers is null, and dispatchDraw stops drawing.
     */
    public void recycleCovers()
    {
        if (covers != null && covers.length > 0)
        {
            for (Bitmap bitmap : covers)
            {
                if (!BitmapUtil.isNullOrRecycled(bitmap))
                    bitmap.recycle();
            }
        }
        covers = null;
    }
}
