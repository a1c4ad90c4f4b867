/*
 * Plays a book-opening animation in which a cover bitmap moves from its place on the shelf to fill
 * the view while turning 180 degrees around its left edge, uncovering a background page drawn
 * beneath it, and plays it in reverse when a book closes. openFromCover and openFromShelf load the
 * cover, its size and a start point, then call prepareCover to work out start and end scales, then
 * start FlipAnimation. Each frame turns the elapsed fraction into progress, which rises from 0 to
 * 1 when opening and falls from 1 to 0 when closing. onDraw maps that one value to offset, scale
 * and rotation, and resetAndHide drops the bitmaps and hides the view afterwards.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import BitmapCache.BitmapUtil;
import app.bookshelf.BookCoverDrawable;
import shelf.BookShelfAnimBean;
import gh.DownloadState;
import model.FileItem;

public class OpenBookView extends View {

    public Camera camera;
    public Paint paint;
    public Bitmap backgroundBitmap;
    public Bitmap coverBitmap;
    public FlipAnimation animation;
    public Matrix matrix;
    public float startScaleX;
    public float endScaleX;
    public float startScaleY;
    public float endScaleY;
    public float startX;
    public float startY;
    public Rect bounds;
    public float pivotY;
    public float coverWidth;
    public float coverHeight;
    public Context context;
    
    /**
     * Animation position: 0 means the cover is at its start place and unturned, and 1 means it
     * fills the view and is turned 180 degrees. FlipAnimation writes it and onDraw reads it.
     */
    public float progress = 0.0f;

    public static final int ANIMATION_DURATION_MS = 800;
    public String coverPath;
    /**
     * Chooses the direction in which FlipAnimation drives progress; each open method sets it
     * before starting the animation.
     */
    public boolean opening = true;
    
    /**
     * onDraw draws nothing until prepareCover sets this, and resetAndHide clears it again.
     */
    public boolean ready = false;
    /**
     * Closing target used by openFromShelf; hasStartPoint treats (0, 0) as unset.
     */
    public Point startPoint = new Point();
    
    public static final int EDGE_WIDTH_PX = Util.dipToPixel(IreaderApplication.getInstance(), 35);
    
    public static final int FLIP_THRESHOLD = 200;
    
    public OpenBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        init(context);
    }
    
    public final void init(Context context) {
        this.context = context;
        
        camera = new Camera();
        paint = new Paint();
        animation = new FlipAnimation();
        animation.setDuration(ANIMATION_DURATION_MS);
        matrix = new Matrix();
    }
    
    public boolean hasStartPoint() {
        return ((startPoint.x != 0) || (startPoint.y != 0));
    }
    
    public OpenBookView(Context context) {
        super(context);
        
        init(context);
    }

    /**
     * Opens from progress 0 at screen point (x, y), starting at the drawable's cover size.
     * bookPath is kept in coverPath, which openFromShelf compares with the bean's cover path to
     * decide whether to reload the bitmap.
     */
    public void openFromCover(Animation.AnimationListener listener, BookCoverDrawable drawable, float x, float y, String bookPath) {
        progress = 0.0f;
        this.coverPath = bookPath;
        coverWidth = drawable.getCoverWidth();
        coverHeight = drawable.getCoverHeight();
        startX = x;
        startY = y;
        coverBitmap = drawable.getBitmap();
        opening = true;
        prepareCover();
        animation.setAnimationListener(listener);
        startAnimation(animation);
    }
    
    public void openFromShelf(Animation.AnimationListener listener, BookShelfAnimBean animBean, int offset) {
        // The cover is reloaded only when the bean names a non-empty cover path that differs from
        // the stored one; otherwise the bitmap and size from the last open are reused.
        if (animBean != null && (!TextUtils.isEmpty(animBean.coverPath))    &&
                !animBean.coverPath.equals(coverPath)) {
            // book changed
            coverBitmap = VolleyLoader.getInstance().get(animBean.coverPath, BookImageView.coverWidth, BookImageView.coverHeight);
            // When the cache has no usable bitmap, a cover is rendered from the book's name and
            // file instead.
            if (BitmapUtil.isNullOrRecycled(coverBitmap)) {
                BookCoverDrawable drawable = new BookCoverDrawable(APP.getAppContext(), animBean.bookName, BitmapUtil.loadCover(animBean.filePath), new DownloadState(0), false, false, (byte) 3, FileItem.getTypeByFileName(animBean.filePath));
                drawable.setFolderBook(false);
                coverBitmap = drawable.getBitmap();
            }
            coverWidth = BookImageView.coverWidth;
            coverHeight = BookImageView.coverHeight;
        }
        // Closing runs backwards from the fully open state. offset is added into startPoint.y
        // itself, so repeated calls add up.
        progress = 1.0f;
        startX = startPoint.x;
        startY = startPoint.y = startPoint.y + offset;
        opening = false;
        prepareCover();
        animation.setAnimationListener(listener);
        startAnimation(animation);
        // With coverPath cleared, the next openFromShelf given a bean with a non-empty cover path
        // always reloads the cover.
        coverPath = null;
    }
    
    /**
     * Works out scales that take the cover bitmap from its on-shelf size to the view's size. The
     * view must already be laid out, because a width or height of 0 gives end scales of 0.
     */
    public final void prepareCover() {
        if (coverBitmap == null) {
            return;
        }
        backgroundBitmap = VolleyLoader.getInstance().get(context, R.drawable.open_book_bg);
        startScaleX = coverWidth / (float) coverBitmap.getWidth();
        if (APP.isTablet()) {
            endScaleX = getWidth() / (float) coverBitmap.getWidth();
        } else {
            // On phones the shorter side sets the width and the longer side sets the height, so
            // the end page is portrait even in a landscape view: a 1920x1080 view with a
            // 300-pixel-wide bitmap gives endScaleX = 1080 / 300 = 3.6.
            int _width = (getWidth() > getHeight()) ? getHeight() : getWidth();
            endScaleX = _width / (float) coverBitmap.getWidth();
        }
        
        startScaleY = coverHeight / (float) coverBitmap.getHeight();
        // Vertical middle of the bitmap, which is the line onDraw turns the cover about.
        pivotY = coverBitmap.getHeight() / 2.0f;
        if (APP.isTablet()) {
            endScaleY = getHeight() / (float) coverBitmap.getHeight();
        } else {
            int _height = (getWidth() > getHeight()) ? getWidth() : getHeight();
            endScaleY = _height / (float) coverBitmap.getHeight();
        }
        
        // The background is drawn at the bitmap's own size, so the canvas scale stretches it along
        // with the cover.
        bounds = new Rect(0, 0, coverBitmap.getWidth(), coverBitmap.getHeight());
        ready = true;
        setVisibility(VISIBLE);
    }

    public static boolean isOpening(OpenBookView view) {
        return view.opening;
    }

    public static void setReady(OpenBookView bookView, boolean ready) {
        bookView.ready = ready;
    }

    public static void setBackgroundBitmap(OpenBookView bookView, Bitmap backgroundBitmap) {
        bookView.backgroundBitmap = backgroundBitmap;
    }

    public static void setProgress(OpenBookView bookView, float progress) {
        bookView.progress = progress;
    }

    public static Bitmap getCoverBitmap(OpenBookView openBookView) {
        return openBookView.coverBitmap;
    }

    public static void setCoverBitmap(OpenBookView openBookView, Bitmap coverBitmap) {
        openBookView.coverBitmap = coverBitmap;
    }
    
    /**
     * For progress p, the offset shrinks linearly from (startX, startY) to (0, 0) and the scale
     * moves linearly from start to end. With startX = 100 and p = 0.5, the cover sits at x = 50,
     * turned 90 degrees and seen edge-on.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (!ready) {
            return;
        }
        if ((backgroundBitmap == null) || (coverBitmap == null)) {
            return;
        }
        canvas.save();
        canvas.restore();

        canvas.save();
        canvas.translate(startX - (startX * progress), startY - (startY *progress));
        canvas.scale(startScaleX + ((endScaleX - startScaleX) * progress), startScaleY + (endScaleY - startScaleY) * progress);
        camera.save();
        if (Build.VERSION.SDK_INT >= 14) {
            camera.setLocation(0.0f, 0.0f, -15);
        }
        // The angle runs from 0 to -180 degrees. At -180 the cover lies mirrored to the left of
        // the origin, outside the view, so only the background shows.
        camera.rotateY(progress * -180);
        camera.getMatrix(matrix);
        
        // Shifting by -pivotY before the turn and +pivotY after it centres the turn vertically; x
        // stays 0, so the bitmap's left edge acts as the hinge.
        matrix.preTranslate(0, -pivotY);
        matrix.postTranslate(0, pivotY);
        
        canvas.drawBitmap(backgroundBitmap, null, bounds, paint);
        canvas.drawBitmap(coverBitmap, matrix, paint);
        camera.restore();
        
        canvas.restore();

        super.onDraw(canvas);
    }
    
    /**
     * The work is posted to the application handler, so it runs after the caller returns. ready is
     * cleared first, so any draw that still arrives draws nothing.
     */
    public void resetAndHide() {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                ready = false;
                if (getCoverBitmap(OpenBookView.this) != null && !getCoverBitmap(OpenBookView.this).isRecycled()) {
                    setCoverBitmap(OpenBookView.this, null);
                }
                setBackgroundBitmap(OpenBookView.this, null);
                setVisibility(GONE);
            }
        });
        
    }

    /**
     * A null point leaves the previous start point as it was.
     */
    public void setFirstPoint(Point cloudCoverPoint) {
        if (cloudCoverPoint != null) {
            startPoint.x = cloudCoverPoint.x;
            startPoint.y = cloudCoverPoint.y;
        }
    }

    public class FlipAnimation extends Animation {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            // Closing reverses the elapsed fraction, so progress runs from 1 to 0 over the same
            // duration.
            if (isOpening(OpenBookView.this)) {
                setProgress(OpenBookView.this, interpolatedTime);
            } else {
                setProgress(OpenBookView.this, 1.0f - interpolatedTime);
            }
            postInvalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Keeps the end state applied after the animation finishes, instead of letting the
            // view revert.
            setFillAfter(true);
        }
    }
}
