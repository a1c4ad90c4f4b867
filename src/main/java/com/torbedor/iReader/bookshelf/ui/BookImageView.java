package com.torbedor.iReader.bookshelf.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import BitmapCache.BitmapUtil;
import pm.StringUtil;
import bookshelf.PaletteBook;
import gh.BookHolder;
import gh.DownloadState;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.bookshelf.BookCoverDrawable;
import app.bookshelf.ShelfLabelDrawable;
import app.bookshelf.ShelfIconDrawable;
import app.bookshelf.TextBadgeDrawable;


import kh.BreakListener;
import kh.SelectListener;

/**
 * An ImageView subclass that does all of its drawing itself in onDraw. The static geometry fields
 * below are written once by onMeasure and then read by every instance and by the static location
 * helpers at the end of the class.
 */
@SuppressLint("AppCompatCustomView")
public class BookImageView extends ImageView {

    /**
     * drawNormal adds nothing for Normal. Edit adds the share icon in the cover's top-right
     * corner. Selected adds a translucent rounded overlay plus the focus icon.
     */
    public enum ImageStatus {
        Normal, Edit, Selected
    }

    /**
     * addHolder and addHolderAtFront never let holderList grow past this, which matches the four
     * folder slots drawn by the grid methods.
     */
    public static int maxHolderCount = 4;

    /**
     * 0–3 index both the folder slots and holderList. POSITION_SINGLE selects the full-size cover
     * and is mapped to holder 0 by updateHolderCover and loadCover.
     */
    public static final int POSITION_SINGLE = 10;  //封面位置
    public static final int POSITION_TOP_LEFT = 0;
    public static final int POSITION_TOP_RIGHT = 1;
    public static final int POSITION_BOTTOM_LEFT = 2;
    public static final int POSITION_BOTTOM_RIGHT = 3;

    /**
     * setShowClassName builds a text StaticLayout when layoutMode equals LAYOUT_MODE_TEXT and a
     * ShelfLabelDrawable for any other value.
     */
    public static final int LAYOUT_MODE_LABEL = 0;
    public static final int LAYOUT_MODE_TEXT = 1;

    /**
     * drawNormal compares imageStatusMode with STATUS_MODE_SHOW_PROGRESS; any other value hides
     * the percentage text even when showReadProgress is true.
     */
    public static final int STATUS_MODE_HIDE_PROGRESS = 0;
    public static final int STATUS_MODE_SHOW_PROGRESS = 1;

    /**
     * These pixel sizes are computed once, when the class loads, from the application context
     * returned by APP.getAppContext(); all later layout math adds them as plain ints.
     */
    public static int smallSpace = Util.dipToPixel2(APP.getAppContext(), 3);
    public static int topSpace = Util.dipToPixel2(APP.getAppContext(), 10); //顶部空间
    public static final int COVER_LEFT = Util.dipToPixel2(APP.getAppContext(), 10); //左边空格
    public static final int COVER_RIGHT = COVER_LEFT; //右边空格
    public static final int COVER_TOP = Util.dipToPixel2(APP.getAppContext(), 5); //顶部空格
    public static final int COVER_BOTTOM = Util.dipToPixel2(APP.getAppContext(), 55); //底部空格
    public static final int NAME_TOP_GAP = Util.dipToPixel2(APP.getAppContext(), 5); //底部文字上面的空格
    public static final int ICON_MARGIN = Util.dipToPixel2(APP.getAppContext(), 5); //封面右上角按钮离边的距离

    public static final int SELECTED_CORNER = Util.dipToPixel2(APP.getAppContext(), 5);
    public static final int PROGRESS_TOP_GAP = Util.dipToPixel2(APP.getAppContext(), 2);
    public static final int FOLDER_PADDING_LEFT = Util.dipToPixel2(APP.getAppContext(), 6);
    public static final int FOLDER_PADDING_RIGHT = FOLDER_PADDING_LEFT;  //盒子封面内图片距离左右的边距
    /**
     * onMeasure overwrites both paddings so the 2×2 grid is centred vertically inside the cover
     * height; the initial value only holds until that first measure.
     */
    public static int folderPaddingTop = FOLDER_PADDING_RIGHT;  //盒子封面内图片距离顶部的边距
    public static int folderPaddingBottom = FOLDER_PADDING_RIGHT;  //盒子封面内图片距离底部的边距
    public static final int FOLDER_GAP_H = Util.dipToPixel2(APP.getAppContext(), 5);
    public static final int FOLDER_GAP_V = FOLDER_GAP_H;

    /**
     * -1 means "not yet measured". loadCover and refreshHolderCover turn -1 into 0 when they
     * request a bitmap size from VolleyLoader.
     */
    public static int smallCoverWidth = -1;  //小封面宽度
    public static int smallCoverHeight = -1;  //小封面高度

    public static int coverWidth = -1;  //封面宽度
    public static int coverHeight = -1;  //封面高度

    public static int viewWidth = -1;  //控件宽度
    public static int halfViewWidth = -1;  //控件一半喧度
    public static int smallCoverCenterX = -1;
    /**
     * onMeasure replaces this with smallCoverWidth / coverWidth. The result becomes coverEndScale,
     * so the single cover shrinks to exactly one slot's width.
     */
    public static float smallCoverScale = 0.4022f; //小封面与大封面的缩放比例

    public static int viewHeight = -1;  //控件高度
    public static int coverCenterY = -1;  //封面上一半高度
    public static int coverHalfHeight = -1;
    public static int smallCoverCenterY = -1;  //小封面1/2底部高度
    public static int imagePaddingTop = -1; // 封面距离控件顶部位置

    /**
     * Drives the fade-in of newly loaded covers: every frame stores its time in animTime and
     * recomputes each active cover's coverAlpha.
     */
    public FlipAnimation flipAnimation = new FlipAnimation(); //封面翻页动画

    public Paint bgPaint, strokePaint, progressPaint, progressBgPaint, selectedPaint;
    public TextPaint progressTextPaint;
    public String bookNameText;

    public Rect tempRect;
    public float readProgress;
    public RectF selectedRect;

    public int smallPadding3;

    public RectF tempRectF;
    public Drawable finishDrawable;
    public int finishOffsetX;
    /**
     * While true, drawNormal skips the name and progress text and drawClassName skips the
     * class-name text; the covers themselves are still drawn.
     */
    public boolean draging;

    public RectF bgRectF;
    public StaticLayout bookNameLayout;// 中间的书名

    /**
     * RectAnimation reports 1 to this listener when it starts and 2 when it ends.
     */
    public BreakListener iBgAnimationListener;
    public boolean pressed;

    /**
     * onDraw calls this with 1 at the end of every frame, whichever branch drew the cell.
     */
    public SelectListener mIStartViewVisibleListener;
    /**
     * FullAnimation and ScaleMoveAnimation report 1 to this listener on start and 2 on end.
     */
    public BreakListener mITransAnimationListener;

    /**
     * Built lazily by initColorFilter and then reused for every press, so the ColorMatrix is only
     * allocated once per view.
     */
    public ColorMatrixColorFilter colorFilter;
    /**
     * In folder mode, true makes onDraw use drawByBookCounts, which places covers at the animated
     * *Cur positions; false uses the fixed grid of drawFolderCovers.
     */
    public boolean isCoverFlow;

    public Bitmap leftBitmap;

    public Bitmap rightBitmap;

    public Bitmap topBitmap;

    public Bitmap bottomBitmap;

    /**
     * The latest interpolated time of flipAnimation, from 0 to 1. startCoverAnimation folds it
     * into coverOffsets before the animation restarts at 0.
     */
    public float animTime;

    /**
     * The four folder-slot covers are replaced by initCoverDrawable and set to null by
     * clearHolders; the single cover survives clearHolders.
     */
    public BookCoverDrawable bookCoverDrawableTopLeft;   //左上背景封面
    public BookCoverDrawable bookCoverDrawableTopRight;  //右上背景封面
    public BookCoverDrawable bookCoverDrawableBottomLeft;  //左下背景封面
    public BookCoverDrawable bookCoverDrawableBottomRight;  //右下背景封面
    public BookCoverDrawable bookCoverDrawable;  //单本图书封面

    public Drawable placeholderDrawable;
    public Drawable secondaryDrawable;

    /*封面右上角按钮图标*/
    public ShelfIconDrawable iconDrawable;

    public float scaleMoveStartX = 0.0f, topLeftStartX = 0.0f, topRightStartX = 0.0f, bottomLeftStartX = 0.0f, bottomRightStartX = 0.0f;

    public float scaleMoveStartY = 0.0f, topLeftStartY = 0.0f, topRightStartY = 0.0f, bottomLeftStartY = 0.0f, bottomRightStartY = 0.0f;

    public float scaleMoveEndX = 0.0f, topLeftEndX = 0.0f, topRightEndX = 0.0f, bottomLeftEndX = 0.0f, bottomRightEndX = 0.0f;

    public float scaleMoveEndY = 0.0f, topLeftEndY = 0.0f, topRightEndY = 0.0f, bottomLeftEndY = 0.0f, bottomRightEndY = 0.0f;

    public float scaledCoverX = 0.0f, topLeftCurX = 0.0f, topRightCurX = 0.0f, bottomLeftCurX = 0.0f, bottomRightCurX = 0.0f;

    public float scaledCoverY = 0.0f, topLeftCurY = 0.0f, topRightCurY = 0.0f, bottomLeftCurY = 0.0f, bottomRightCurY = 0.0f;

    /**
     * When true, both onDraw branches paint the animated background rectangle (curLeft…curBottom)
     * instead of, or under, the static one.
     */
    public boolean hasFolderBg;

    /**
     * Sets how many slots drawByBookCounts paints; only 1–4 paint anything.
     */
    public void setBookCounts(int bookCounts) {
        this.bookCounts = bookCounts;
    }

    public int bookCounts;

    /**
     * Set together by showPackageCount and cleared together 300 ms after its second scale step
     * ends; drawPackageBadge only runs while packageCount is above 0.
     */
    public int packageCount = 0;
    public TextBadgeDrawable packageBadge = null;

    /**
     * Base size of the package badge. showPackageCount uses half of it as the badge's radius
     * around the origin, and drawPackageBadge scales it by the current animation factor.
     */
    public final int coverMeasureWidth = Util.dipToPixel2(getContext(), 32);
    public final int coverMeasureHeight = Util.dipToPixel2(getContext(), 32);

    /**
     * Rebuilt on every onMeasure as the cover rectangle in view coordinates, topSpace included;
     * isTouchInside hit-tests against it.
     */
    public Rect singleBookBounds = null;

    /**
     * coverScale is the live value that drawScaledCover applies; ScaleMoveAnimation moves it from
     * coverStartScale to coverEndScale.
     */
    public float coverScale = 1.0f;
    public float coverStartScale = 1.0f;
    public float coverEndScale = 1.0f;

    /**
     * These initialisers run per instance with whatever static coverWidth/coverHeight hold at that
     * moment, which is -1 before the first measure (so startRight starts as COVER_LEFT - 1).
     * resetLayout or resetEndRect recompute both rectangles from measured values.
     */
    public float startX = COVER_LEFT, startRight = COVER_LEFT + coverWidth, startY = COVER_TOP, startBottom = COVER_TOP + coverHeight;

    public float endX = 0, endRight = COVER_LEFT + coverWidth + COVER_RIGHT, endY = 0, endBottom = COVER_TOP + coverHeight + COVER_BOTTOM;

    /**
     * The live background rectangle read by drawFolderBackground. The three animations write it,
     * and clearHolders zeroes it, which leaves an empty rectangle until the next animation frame.
     */
    public float curLeft = 0, curRight = 0, curTop = 0, curBottom = 0;

    /**
     * One Transformation reused by drawPackageBadge and drawIcon when they sample scaleAnimation,
     * so no Transformation is allocated per frame.
     */
    public Transformation transformation = new Transformation();
    public FullAnimation fullAnimation = new FullAnimation();
    public ScaleMoveAnimation scaleMoveAnimation = new ScaleMoveAnimation();
    public RectAnimation rectAnimation = new RectAnimation();

    /**
     * Moves all four small covers and the background rectangle together, linearly, and posts a
     * redraw on every frame.
     */
    public class FullAnimation extends Animation {

        /**
         * Each value is start + (end - start) × t. For example, start 50, end 200 and t = 0.25
         * give 50 + 150 × 0.25 = 87.5.
         */
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            topLeftCurX = topLeftStartX + (topLeftEndX - topLeftStartX) * interpolatedTime;
            topRightCurX = topRightStartX + (topRightEndX - topRightStartX) * interpolatedTime;
            bottomLeftCurX = bottomLeftStartX + (bottomLeftEndX - bottomLeftStartX) * interpolatedTime;
            bottomRightCurX = bottomRightStartX + (bottomRightEndX - bottomRightStartX) * interpolatedTime;

            topLeftCurY = topLeftStartY + (topLeftEndY - topLeftStartY) * interpolatedTime;
            topRightCurY = topRightStartY + (topRightEndY - topRightStartY) * interpolatedTime;
            bottomLeftCurY = bottomLeftStartY + (bottomLeftEndY - bottomLeftStartY) * interpolatedTime;
            bottomRightCurY = bottomRightStartY + (bottomRightEndY - bottomRightStartY) * interpolatedTime;

            curLeft = startX + (endX - startX) * interpolatedTime;
            curRight = startRight + (endRight - startRight) * interpolatedTime;
            curTop = startY + (endY - startY) * interpolatedTime;
            curBottom = startBottom + (endBottom - startBottom) * interpolatedTime;
            postRedraw();
        }

        /**
         * The framework calls initialize each time the animation starts, so the linear
         * interpolator and a fresh listener are installed again on every run.
         */
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);

            setInterpolator(new LinearInterpolator());

            setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (mITransAnimationListener != null) mITransAnimationListener.onAnimationState(1);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mITransAnimationListener != null) mITransAnimationListener.onAnimationState(2);
                }
            });
        }
    }

    /**
     * Animates only the background rectangle, which hasFolderBg makes visible. It reports to
     * iBgAnimationListener rather than the transition listener.
     */
    public class RectAnimation extends Animation {

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            curLeft = startX + (endX - startX) * interpolatedTime;
            curRight = startRight + (endRight - startRight) * interpolatedTime;
            curTop = startY + (endY - startY) * interpolatedTime;
            curBottom = startBottom + (endBottom - startBottom) * interpolatedTime;
            // postInvalidate queues a redraw, which drawFolderBackground then paints with the new
            // cur* values.
            postInvalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            setInterpolator(new LinearInterpolator());

            setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (iBgAnimationListener != null) iBgAnimationListener.onAnimationState(1);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (iBgAnimationListener != null) iBgAnimationListener.onAnimationState(2);
                }
            });
        }

    }

    /**
     * Moves the single cover from its normal origin to the top-right slot's origin while shrinking
     * it to smallCoverScale; drawScaledCover paints the result when isMyNovel is set. The
     * background rectangle is interpolated along with it.
     */
    public class ScaleMoveAnimation extends Animation {

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            scaledCoverX = scaleMoveStartX + (scaleMoveEndX - scaleMoveStartX) * interpolatedTime;
            scaledCoverY = scaleMoveStartY + (scaleMoveEndY - scaleMoveStartY) * interpolatedTime;
            // Worked example: coverStartScale 1.0, coverEndScale 0.4346 and t = 0.5 give 1 +
            // (0.4346 - 1) × 0.5 = 0.7173.
            coverScale = coverStartScale + (coverEndScale - coverStartScale) * interpolatedTime;

            curLeft = startX + (endX - startX) * interpolatedTime;
            curRight = startRight + (endRight - startRight) * interpolatedTime;
            curTop = startY + (endY - startY) * interpolatedTime;
            curBottom = startBottom + (endBottom - startBottom) * interpolatedTime;
            postRedraw();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);

            setInterpolator(new LinearInterpolator());

            setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (mITransAnimationListener != null) mITransAnimationListener.onAnimationState(1);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mITransAnimationListener != null) mITransAnimationListener.onAnimationState(2);
                }
            });
        }
    }

    /**
     * This animation is never attached with startAnimation. drawPackageBadge and drawIcon sample
     * it by hand, and their invalidate calls keep frames coming until it ends.
     */
    public ScaleAnimation scaleAnimation = null;

    /**
     * List order is slot order. Index 0 is also the holder behind the single cover, and getHolder
     * returns null past the end.
     */
    public ArrayList<BookHolder> holderList = new ArrayList<>();

    public ImageStatus mImageStatus = ImageStatus.Normal;
    public boolean showReadProgress = false;
    public TextPaint namePaint;
    public String folderName;
    public String showClassName;
    public boolean isFolder = false;
    /**
     * initPaints fills these: textGapBottom is 4 dp, textGap adds the 3 dp smallPadding3, and
     * textGapTop equals textGapBottom.
     */
    public int textGap, textGapTop, textGapBottom, strokeWidth, smallPadding3Copy;
    public boolean isMyNovel;

    /**
     * Per-instance values that every onMeasure recomputes from the shared static geometry. The -1
     * marks a view that has not been measured yet.
     */
    public int totalHeight = -1;
    public int coverMiddleY = -1;
    public int bottomHalfHeight = -1;
    public int smallCoverMiddleY = -1;
    /**
     * When null, the folder background is a flat rectangle in bgPaint's colour instead of a
     * drawable.
     */
    public Drawable folderBackground = null;
    /**
     * decrementFolderCount clamps this at 0. drawCount shows nothing at 0, the number up to 99,
     * and "99+" from 100.
     */
    public int folderSelectedBookCounts = 0;
    public int folderBgAlpha = 64;  //文件夹背景透明度
    /**
     * Starts as STATUS_MODE_SHOW_PROGRESS, so the progress percentage is allowed unless a caller
     * changes it.
     */
    public int imageStatusMode = 1;
    public final int paddingSmall5 = Util.dipToPixel2(APP.getAppContext(), 5);
    public final int paddingSmall10 = Util.dipToPixel2(APP.getAppContext(), 10);
    public final int paddingSmall8 = Util.dipToPixel2(APP.getAppContext(), 8);

    public int layoutMode = 1;  //1--文本布局，其他--图片标签布局

    public StaticLayout classNameLayout;
    public ShelfLabelDrawable classfyNameDrawable;

    /**
     * Fades covers in according to coverOffsets. It calls invalidate directly because Animation
     * callbacks already run on the UI thread.
     */
    public class FlipAnimation extends Animation {

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            animTime = interpolatedTime;

            applyCoverOffsets();

            invalidate();
        }

        /**
         * Duration and fill are forced here on every start, so a duration set beforehand is
         * overwritten. fillAfter keeps the final t = 1 applied once the animation ends.
         */
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);

            setDuration(500);
            setFillAfter(true);
        }
    }

    // 每个封面的翻页进度 = 动画进度 + 该封面的偏移，-1 表示该封面不参与动画
    public void applyCoverOffsets() {
        // Slots left at -1 are not touched, so those covers keep whatever coverAlpha they had.
        // Progress is capped at 1: offset 0.4 plus animTime 0.7 gives 1.1, which is drawn as 1.
        if (coverOffsets[0] != -1) {
            // Even when a slot's offset is set, a null drawable is skipped, so an empty slot never
            // takes on an alpha.
            BookCoverDrawable cd0 = bookCoverDrawable;
            if (cd0 != null) {
                float ratio = animTime + coverOffsets[0];
                cd0.coverAlpha = ratio > 1 ? 1 : ratio;
            }
        }
        if (coverOffsets[1] != -1) {
            BookCoverDrawable cd1 = bookCoverDrawableTopLeft;
            if (cd1 != null) {
                float ratio = animTime + coverOffsets[1];
                cd1.coverAlpha = ratio > 1 ? 1 : ratio;
            }
        }
        if (coverOffsets[2] != -1) {
            BookCoverDrawable cd2 = bookCoverDrawableTopRight;
            if (cd2 != null) {
                float ratio = animTime + coverOffsets[2];
                cd2.coverAlpha = ratio > 1 ? 1 : ratio;
            }
        }
        if (coverOffsets[3] != -1) {
            BookCoverDrawable cd3 = bookCoverDrawableBottomLeft;
            if (cd3 != null) {
                float ratio = animTime + coverOffsets[3];
                cd3.coverAlpha = ratio > 1 ? 1 : ratio;
            }
        }
        if (coverOffsets[4] != -1) {
            BookCoverDrawable cd4 = bookCoverDrawableBottomRight;
            if (cd4 != null) {
                float ratio = animTime + coverOffsets[4];
                cd4.coverAlpha = ratio > 1 ? 1 : ratio;
            }
        }
    }

    /**
     * Index 0 is the single cover and 1–4 are the folder slots. -1 means the cover is not fading.
     * startCoverAnimation sets an entry to 0, and when the shared animation restarts, each running
     * entry gains the time already elapsed.
     */
    public float[] coverOffsets = new float[]{-1f, -1f, -1f, -1f, -1f};

    /**
     * Every constructor runs initPaints, so paints, rects and the finish drawable exist before any
     * draw call.
     */
    public BookImageView(Context context) {
        super(context);
        initPaints(context);
    }

    public BookImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public BookImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    /**
     * Creates every Paint and scratch rect, loads the finish badge, and fetches three decoration
     * bitmaps from the cache. Colours and text sizes come from app resources, so they follow the
     * current theme or resources at construction time.
     */
    public void initPaints(Context context) {
        bgPaint = new Paint();
        tempRect = new Rect();

        //用于显示阅读进度的paint
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(APP.getResources().getColor(R.color.read_progress_color));

        //显示阅读进度百分数字的Paint
        progressTextPaint = new TextPaint();
        progressTextPaint.setStyle(Paint.Style.FILL);
        progressTextPaint.setAntiAlias(true);
        progressTextPaint.setTextSize(APP.getResources().getDimensionPixelOffset(R.dimen.font_size_small__));
        progressTextPaint.setColor(APP.getResources().getColor(R.color.font_gray_999));

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(APP.getResColor(R.color.black_transparent_4d));

        progressBgPaint = new Paint();
        progressBgPaint.setAntiAlias(true);
        progressBgPaint.setStyle(Paint.Style.FILL);
        progressBgPaint.setColor(APP.getResources().getColor(R.color.read_pregress_bg_color));

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(APP.getResources().getColor(R.color.public_white));
        strokeWidth = Util.dipToPixel(APP.getAppContext(), 0.5f);
        strokePaint.setStrokeWidth(strokeWidth);    //设置画笔宽度

        namePaint = new TextPaint();
        namePaint.setAntiAlias(true);
        namePaint.setColor(APP.getResources().getColor(R.color.font_black));
        namePaint.setTextSize(APP.getResources().getDimensionPixelOffset(R.dimen.font_size_small));
        smallPadding3 = Util.dipToPixel(APP.getAppContext(), 3);
        textGapBottom = Util.dipToPixel(APP.getAppContext(), 4);
        textGap = textGapBottom + smallPadding3;
        textGapTop = textGapBottom;
        smallPadding3Copy = smallPadding3;
        selectedRect = new RectF();

        tempRectF = new RectF();
        bgRectF = new RectF();

        finishDrawable = getResources().getDrawable(R.drawable.read_finish);
        finishDrawable.setBounds(0, 0, finishDrawable.getIntrinsicWidth(), finishDrawable.getIntrinsicHeight());
        // The badge sits 7/62 of its own width left of the cover edge. Integer math truncates
        // toward zero, so a width of 62 gives -7 and a width of 100 gives -700/62 = -11.
        finishOffsetX = -7 * finishDrawable.getIntrinsicWidth() / 62;

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(Color.rgb(229, 228, 224));

        // Loaded synchronously through VolleyLoader by resource id each time a view is
        // constructed.
        leftBitmap = VolleyLoader.getInstance().get(context, R.drawable.bookshelf_yy_left);
        rightBitmap = VolleyLoader.getInstance().get(context, R.drawable.bookshelf_yy_right);
        topBitmap = VolleyLoader.getInstance().get(context, R.drawable.bookshelf_yy_top);
    }

    /**
     * The holder must already be in holderList. getHolder returns null for a missing index, and
     * the next line reads holder.downloadState. Steps: build the slot's drawable, hand PaletteBook
     * the default bitmap when there is no cover path, load or fetch the real cover, and finally
     * lay out the name text.
     */
    public void updateHolderCover(Context context, int position, Bitmap defaultCover, String coverPath, boolean isUpdate, boolean isCoverFlow, boolean isOnline) {
        BookHolder holder;
        if (position == POSITION_SINGLE) {
            holder = getHolder(0);
        } else {
            holder = getHolder(position);
        }
        DownloadState bookStatus = holder.downloadState;
        holder.statusValue = bookStatus.status;
        holder.coverPath = coverPath;
        initCoverDrawable(context, position, holder.name, defaultCover, bookStatus, isCoverFlow, isOnline, holder.fileFormat, holder.type, holder.pageCount, holder.chapterCount, holder.title, holder.wordCount);
        // Only holders whose status is zero or below are given to PaletteBook, and only with the
        // default bitmap when coverPath is empty.
        if (holder.status <= 0) {
            if (TextUtils.isEmpty(coverPath) && defaultCover != null) {
                PaletteBook.getInstance().addBookCover(defaultCover, holder);
            }
        }
        refreshHolderCover(holder, position);
        // Runs for every position, so the name layout ends up showing whichever holder was updated
        // last.
        setBookName(PATH.getBookNameNoQuotation(holder.name));
    }

    /**
     * Each folder slot gets folderCoverWidth 35, folderCoverHeight 48 and a small-cover layout;
     * POSITION_SINGLE gets the full cover size. Any other position creates nothing. If this runs
     * before the first measure, the sizes are -1, but onMeasure's layoutCovers re-lays every
     * non-null drawable.
     */
    public void initCoverDrawable(Context context, int position, String bookName, Bitmap defaultCover, DownloadState bookStatus, boolean isCoverFlow, boolean isOnline,
                                  byte bookEditType, int bookType, int resourceType, int resourceId, String resourceName, int bookFromType) {

        switch (position) {
            case POSITION_TOP_LEFT:
                bookCoverDrawableTopLeft = new BookCoverDrawable(context, bookName, defaultCover, bookStatus, isCoverFlow, isOnline, bookEditType, bookType, resourceType, resourceId, resourceName);
                bookCoverDrawableTopLeft.folderCoverWidth = 35;
                bookCoverDrawableTopLeft.folderCoverHeight = 48;
                bookCoverDrawableTopLeft.setFolderBook(true);
                bookCoverDrawableTopLeft.setBookFromType(bookFromType);
                bookCoverDrawableTopLeft.layoutCover(0, 0, smallCoverWidth, smallCoverHeight);
                break;
            case POSITION_TOP_RIGHT:
                bookCoverDrawableTopRight = new BookCoverDrawable(context, bookName, defaultCover, bookStatus, isCoverFlow, isOnline, bookEditType, bookType, resourceType, resourceId, resourceName);
                bookCoverDrawableTopRight.folderCoverWidth = 35;
                bookCoverDrawableTopRight.folderCoverHeight = 48;
                bookCoverDrawableTopRight.setFolderBook(true);
                bookCoverDrawableTopRight.setBookFromType(bookFromType);
                bookCoverDrawableTopRight.layoutCover(0, 0, smallCoverWidth, smallCoverHeight);
                break;
            case POSITION_BOTTOM_LEFT:
                bookCoverDrawableBottomLeft = new BookCoverDrawable(context, bookName, defaultCover, bookStatus, isCoverFlow, isOnline, bookEditType, bookType, resourceType, resourceId, resourceName);
                bookCoverDrawableBottomLeft.folderCoverWidth = 35;
                bookCoverDrawableBottomLeft.folderCoverHeight = 48;
                bookCoverDrawableBottomLeft.setFolderBook(true);
                bookCoverDrawableBottomLeft.setBookFromType(bookFromType);
                bookCoverDrawableBottomLeft.layoutCover(0, 0, smallCoverWidth, smallCoverHeight);
                break;
            case POSITION_BOTTOM_RIGHT:
                bookCoverDrawableBottomRight = new BookCoverDrawable(context, bookName, defaultCover, bookStatus, isCoverFlow, isOnline, bookEditType, bookType, resourceType, resourceId, resourceName);
                bookCoverDrawableBottomRight.folderCoverWidth = 35;
                bookCoverDrawableBottomRight.folderCoverHeight = 48;
                bookCoverDrawableBottomRight.setFolderBook(true);
                bookCoverDrawableBottomRight.setBookFromType(bookFromType);
                bookCoverDrawableBottomRight.layoutCover(0, 0, smallCoverWidth, smallCoverHeight);
                break;
            case POSITION_SINGLE:
                bookCoverDrawable = new BookCoverDrawable(context, bookName, defaultCover, bookStatus, isCoverFlow, isOnline, bookEditType, bookType, resourceType, resourceId, resourceName);
                bookCoverDrawable.setFolderBook(false);
                bookCoverDrawable.setBookFromType(bookFromType);
                bookCoverDrawable.layoutCover(0, 0, coverWidth, coverHeight);
                break;
        }

    }

    /**
     * Hit-tests in view coordinates against the cover rectangle only, so taps on the name area
     * below the cover are outside.
     */
    public boolean isTouchInside(MotionEvent me) {
        int x = (int) me.getX();
        int y = (int) me.getY();
        if (getSingleBookBounds().contains(x, y)) return true;
        return false;
    }

    /**
     * A press that starts on the cover tints the single cover. Any up, cancel or move, however
     * small, clears the tint. The event is always passed to super, so click and long-press
     * handling still follow the ImageView rules.
     */
    @Override
    public boolean onTouchEvent(MotionEvent me) {
        int action = me.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isTouchInside(me)) {
                    setDrawableColorFilter(true);
                }
                LOG.I("LOG", "setPressed ACTION_DOWN");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_MOVE:
                setDrawableColorFilter(false);
                break;
        }
        return super.onTouchEvent(me);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
    }

    /**
     * A running animation is cleared only when the visibility really changes. Becoming visible
     * also drops the press tint, so a cover hidden in mid-press does not reappear tinted.
     */
    @Override
    public void setVisibility(int visibility) {
        if (getVisibility() != visibility) {
            clearAnimation();
        }
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            setDrawableColorFilter(false);
        }
    }

    /**
     * Following ColorMatrix's 4×5 row layout, R, G and B are each multiplied by 0.8 with 0.7 added
     * on the 0–255 scale, and alpha is left unchanged.
     */
    public final void initColorFilter() {
        if (null != colorFilter)
            return;
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.set(new float[]{0.8f, 0f, 0f, 0f, 0.7f, 0f, 0.8f, 0f, 0f, 0.7f, 0f, 0f, 0.8f, 0f, 0.7f,
                0f, 0f, 0f, 1f, 0f});
        colorFilter = new ColorMatrixColorFilter(colorMatrix);
    }

    /**
     * Only the single cover is tinted; folder slots never are. If there is no single cover,
     * nothing is redrawn either.
     */
    public void setDrawableColorFilter(boolean pressed) {
        if (bookCoverDrawable == null)
            return;
        if (pressed) {
            initColorFilter();
            bookCoverDrawable.setColorFilter(colorFilter);
        } else {
            bookCoverDrawable.setColorFilter(null);
        }
        postInvalidate();
    }

    //-----绘制封面部分
    public void resetLayout() {
        startX = COVER_LEFT;
        startRight = COVER_LEFT + coverWidth;
        startY = COVER_TOP;
        startBottom = COVER_TOP + coverHeight;

        endX = COVER_TOP;
        endRight = COVER_LEFT + coverWidth + COVER_TOP;
        endY = 0;
        endBottom = COVER_TOP + coverHeight + COVER_BOTTOM;
    }

    /**
     * Empties the holder list and the four slot covers, zeroes the background rectangle, and
     * returns the status to Normal. The single cover, coverOffsets, the selection count and the
     * package badge are left as they were.
     */
    public void clearHolders() {

        holderList.clear();

        bookCoverDrawableTopLeft = null;
        bookCoverDrawableTopRight = null;
        bookCoverDrawableBottomLeft = null;
        bookCoverDrawableBottomRight = null;

        curLeft = 0;
        curRight = 0;
        curTop = 0;
        curBottom = 0;

        pressed = false;

        hasFolderBg = false;

        mImageStatus = ImageStatus.Normal;
    }

    public Rect getSingleBookBounds() {
        return singleBookBounds;
    }

    /**
     * The end point is the top-right slot's origin. With example pixels FOLDER_PADDING_LEFT 12,
     * COVER_LEFT 20, smallCoverWidth 113 and FOLDER_GAP_H 10, scaleMoveEndX = 12 + 20 + 113 + 10 =
     * 155.
     */
    public void computeScaleMoveTargets() {
        scaleMoveStartX = COVER_LEFT;
        scaleMoveStartY = COVER_TOP;
        scaleMoveEndX = FOLDER_PADDING_LEFT + COVER_LEFT + smallCoverWidth + FOLDER_GAP_H;
        scaleMoveEndY = COVER_TOP + folderPaddingTop;
        coverStartScale = 1.0f;
        coverEndScale = smallCoverScale;
    }

    /**
     * Each slot's end is the next slot's start in reading order: top-left to top-right, top-right
     * to bottom-left, bottom-left to bottom-right. Bottom-right moves right to x = viewWidth,
     * where drawBottomRight's clip hides it. The result is that FullAnimation shifts every cover
     * one place along.
     */
    public void computeAnimTargets() {
        topLeftStartX = FOLDER_PADDING_LEFT + COVER_LEFT;
        topRightStartX = FOLDER_PADDING_LEFT + COVER_LEFT + smallCoverWidth + FOLDER_GAP_H;
        bottomLeftStartX = FOLDER_PADDING_LEFT + COVER_LEFT;
        bottomRightStartX = FOLDER_PADDING_LEFT + COVER_LEFT + smallCoverWidth + FOLDER_GAP_H;

        topLeftStartY = COVER_TOP + folderPaddingTop;
        topRightStartY = COVER_TOP + folderPaddingTop;
        bottomLeftStartY = COVER_TOP + folderPaddingTop + smallCoverHeight + FOLDER_GAP_V;
        bottomRightStartY = COVER_TOP + folderPaddingTop + smallCoverHeight + FOLDER_GAP_V;

        topLeftEndX = topRightStartX;
        topRightEndX = bottomLeftStartX;
        bottomLeftEndX = bottomRightStartX;
        bottomRightEndX = viewWidth;

        topLeftEndY = topRightStartY;
        topRightEndY = bottomLeftStartY;
        bottomLeftEndY = bottomRightStartY;
        bottomRightEndY = bottomRightStartY;
    }

    /**
     * Marks every cover as not fading and rewinds animTime. Each drawable's current coverAlpha is
     * left untouched.
     */
    public void resetCoverOffsets() {
        for (int i = 0; i < coverOffsets.length; i++) {
            coverOffsets[i] = -1;
        }
        animTime = 0;
    }

    /**
     * The reverse of resetLayout: the background starts as the full cell and shrinks back to the
     * cover rectangle.
     */
    public void resetEndRect() {

        endX = COVER_LEFT;
        endRight = COVER_LEFT + coverWidth;
        endY = COVER_TOP;
        endBottom = COVER_TOP + coverHeight;

        startX = COVER_TOP;
        startRight = COVER_LEFT + coverWidth + COVER_TOP;
        startY = 0;
        startBottom = COVER_TOP + coverHeight + COVER_BOTTOM;
    }

    /**
     * The duration is set first; initialize then reinstalls the interpolator and listener when the
     * framework starts the animation.
     */
    public void startFullAnimation(long durationMillis) {
        fullAnimation.setDuration(durationMillis);
        startAnimation(fullAnimation);
    }

    public void startRectAnimation(long durationMillis) {
        rectAnimation.setDuration(durationMillis);
        startAnimation(rectAnimation);
    }

    public void startScaleMoveAnimation(long durationMillis) {
        scaleMoveAnimation.setDuration(durationMillis);
        startAnimation(scaleMoveAnimation);
    }

    /**
     * Uses postInvalidate, which may be called from any thread.
     */
    public void postRedraw() {
        postInvalidate();
    }

    /**
     * Does nothing until coverWidth is positive or when the name is null, so the previous layout
     * stays. On API 23 and above the text wraps to at most two lines with an end ellipsis. Older
     * versions first trim the text to 1.5 cover widths (390 px for a 260 px cover) and then wrap
     * without a line limit.
     */
    public void setBookName(String bookName) {
        if (APP.isTraditionalChinese()) {
            bookName = core.convertStrFanJian(bookName, 1);
        }
        boolean str = bookName != null;
        boolean x = coverWidth > 0;
        if (str && x) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                bookNameText = bookName;
                StaticLayout.Builder builder = StaticLayout.Builder.obtain(bookName, 0, bookName.length(), namePaint, coverWidth)
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                        .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                        .setLineSpacing(0.0F, 1.1f)
                        .setIncludePad(true)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(2);
                bookNameLayout = builder.build();
            } else {
                bookNameText = TextUtils.ellipsize(bookName, namePaint, coverWidth * 1.5f, TextUtils.TruncateAt.END).toString();
                bookNameLayout = new StaticLayout(bookNameText, namePaint, coverWidth, Layout.Alignment.ALIGN_NORMAL, 1.1f, 0f, true);
            }
        }
    }

    public void setReadProgress(float progress) {
        this.readProgress = progress;
    }

    public void setDraging(boolean draging) {
        this.draging = draging;
    }

    public void setFolder(boolean isFolder) {
        this.isFolder = isFolder;
    }

    /**
     * The first call for any instance with a positive width while the static viewHeight is still
     * -1 computes the shared geometry. Every later call, for any instance, only rederives this
     * view's heights from that geometry, so a later width change does not resize the covers. The
     * height spec is ignored and the view always takes totalHeight.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (measuredWidth > 0 && viewHeight == -1) {
            coverWidth = measuredWidth - COVER_LEFT - COVER_RIGHT;// 封面宽度
            // Covers are 3:4. With example pixels width 300 and COVER_LEFT = COVER_RIGHT = 20:
            // coverWidth 260, coverHeight 260 × 4 / 3 = 346 after integer truncation.
            coverHeight = coverWidth * 4 / 3;// 封面高度
            // Continuing the example with FOLDER_PADDING 12 and FOLDER_GAP_H 10: (260 - 12 - 12 -
            // 10) >> 1 = 113, so smallCoverHeight = 113 × 4 / 3 = 150.
            smallCoverWidth = (coverWidth - FOLDER_PADDING_LEFT - FOLDER_PADDING_RIGHT - FOLDER_GAP_H) >> 1; //书盒内部小封面宽度
            smallCoverHeight = smallCoverWidth * 4 / 3; //书盒内部小封面高度
            // The vertical space left after two small covers and one gap, split evenly: (346 - 300
            // - 10) >> 1 = 18 px above and below the grid.
            folderPaddingTop = folderPaddingBottom = (coverHeight - (smallCoverHeight << 1) - FOLDER_GAP_V) >> 1;  //书盒内图片上下边距
            imagePaddingTop = topSpace;
            coverCenterY = coverMiddleY = topSpace + COVER_TOP + (coverHeight >> 1);
            halfViewWidth = measuredWidth >> 1;
            // For the example, 113 / 260 ≈ 0.4346, which replaces the default scale.
            smallCoverScale = ((float) smallCoverWidth / coverWidth);
            viewHeight = totalHeight = topSpace + COVER_TOP + COVER_BOTTOM + coverHeight; //控件高度
            viewWidth = measuredWidth;
            bottomHalfHeight = totalHeight - coverMiddleY; //控件下半部分
            smallCoverCenterX = FOLDER_PADDING_LEFT + COVER_LEFT + (smallCoverWidth >> 1);
            smallCoverCenterY = smallCoverMiddleY = folderPaddingTop + COVER_TOP + topSpace + (smallCoverHeight >> 1);
            singleBookBounds = new Rect(COVER_LEFT, topSpace + COVER_TOP, viewWidth - COVER_RIGHT, totalHeight - COVER_BOTTOM);
        } else {
            coverMiddleY = topSpace + COVER_TOP + (coverHeight >> 1); //封面分割线的位置
            totalHeight = topSpace + COVER_TOP + COVER_BOTTOM + coverHeight;
            bottomHalfHeight = totalHeight - coverMiddleY;
            smallCoverMiddleY = folderPaddingTop + COVER_TOP + topSpace + (smallCoverHeight >> 1);

            singleBookBounds = new Rect(COVER_LEFT, topSpace + COVER_TOP, viewWidth - COVER_RIGHT, totalHeight - COVER_BOTTOM);
        }
        // Drawables are re-laid before the measured size is reported, so covers created before
        // measuring get real sizes instead of -1.
        layoutCovers();
        setMeasuredDimension(measuredWidth, totalHeight);
    }

    /**
     * Each drawable is sized at origin (0, 0); the draw methods place it with canvas.translate.
     */
    public void layoutCovers() {
        if (bookCoverDrawable != null) {
            bookCoverDrawable.layoutCover(0, 0, coverWidth, coverHeight);
        }

        if (bookCoverDrawableTopLeft != null) {
            bookCoverDrawableTopLeft.layoutCover(0, 0, smallCoverWidth, smallCoverHeight);
        }

        if (bookCoverDrawableTopRight != null) {
            bookCoverDrawableTopRight.layoutCover(0, 0, smallCoverWidth, smallCoverHeight);
        }

        if (bookCoverDrawableBottomLeft != null) {
            bookCoverDrawableBottomLeft.layoutCover(0, 0, smallCoverWidth, smallCoverHeight);
        }

        if (bookCoverDrawableBottomRight != null) {
            bookCoverDrawableBottomRight.layoutCover(0, 0, smallCoverWidth, smallCoverHeight);
        }

        if (classfyNameDrawable != null) {
            classfyNameDrawable.setBounds(0, 0, coverWidth, ShelfLabelDrawable.labelHeight);
        }
    }

    @Deprecated
    public void setmClassfyNameDrawable(ShelfLabelDrawable mClassfyNameDrawable) {
        this.classfyNameDrawable = mClassfyNameDrawable;
        mClassfyNameDrawable.setBounds(0, 0, coverWidth, ShelfLabelDrawable.labelHeight);
    }


    /**
     * Finds the first holder whose filePath equals bookPath, stores the new cover path, and
     * replaces that slot's bitmap with a synchronous cache read at full cover size. It returns
     * true on that match even when the slot has no drawable, and false for a null-like path or no
     * match.
     */
    public boolean updateCover(String bookPath, String coverPath) {
        if (StringUtil.isNullWord(bookPath)) {
            return false;
        }
        int cc = getChildHolderCount();
        for (int i = 0; i < cc; ++i) {
            BookHolder holder = getHolder(i);
            LOG.I("LOF", "holder.mBookPath:" + holder.filePath + " bookPath:" + bookPath);
            int position;
            if (cc == 1) {
                position = POSITION_SINGLE;
            } else {
                position = i;
            }
            if (holder.filePath.equals(bookPath)) {
                holder.coverPath = coverPath;
                BookCoverDrawable cd = getCoverDrawable(position);
                if (cd != null) {
                    cd.setCover(VolleyLoader.getInstance().get(coverPath, coverWidth, coverHeight));
                    postInvalidate();
                }
                return true;
            }
        }
        return false;
    }

    public void setFolderBackground(int id) {
        this.folderBackground = IreaderApplication.getInstance().getResources().getDrawable(id);
    }

    public float getImagePaddingTop() {
        return imagePaddingTop;
    }

    /**
     * Paints the animated cur* rectangle, using the folder drawable if one is set and otherwise a
     * flat fill in bgPaint's colour.
     */
    public void drawFolderBackground(Canvas canvas) {
        if (null != folderBackground) {
            folderBackground.setBounds((int) curLeft, (int) curTop, (int) curRight, (int) curBottom);
            folderBackground.draw(canvas);
        } else {
            tempRect.set((int) curLeft, (int) curTop, (int) curRight, (int) curBottom);
            canvas.drawRect(tempRect, bgPaint);
        }
    }

    /**
     * A static version of the folder background, always exactly the cover rectangle, used when no
     * background animation is active.
     */
    public void drawFullBackground(Canvas canvas) {
        canvas.save();
        canvas.translate(COVER_LEFT, COVER_TOP);
        if (null != folderBackground) {
            folderBackground.setBounds(0, 0, coverWidth, coverHeight);
            folderBackground.draw(canvas);
        } else {
            tempRect.set(0, 0, coverWidth, coverHeight);
            canvas.drawRect(tempRect, bgPaint);
        }
        canvas.restore();
    }

    /**
     * drawTopLeft, drawTopRight, drawTopRightAndBottomLeft and drawBottomRight each call the
     * previous one first, so drawBottomRight paints all four covers, later slots over earlier
     * ones.
     */
    public void drawTopLeft(Canvas canvas) {
        if (bookCoverDrawableTopLeft != null) {
            canvas.save();
            canvas.translate(topLeftCurX, topLeftCurY);
            bookCoverDrawableTopLeft.draw(canvas);
            canvas.restore();
        }
    }

    public void drawTopRight(Canvas canvas) {
        drawTopLeft(canvas);
        if (bookCoverDrawableTopRight != null) {
            canvas.save();
            canvas.translate(topRightCurX, topRightCurY);
            bookCoverDrawableTopRight.draw(canvas);
            canvas.restore();
        }
    }

    public void drawTopRightAndBottomLeft(Canvas canvas) {
        drawTopRight(canvas);
        if (bookCoverDrawableBottomLeft != null) {
            canvas.save();
            canvas.translate(bottomLeftCurX, bottomLeftCurY);
            bookCoverDrawableBottomLeft.draw(canvas);
            canvas.restore();
        }
    }

    public void drawBottomRight(Canvas canvas) {
        drawTopRightAndBottomLeft(canvas);
        if (bookCoverDrawableBottomRight != null) {
            canvas.save();
            // The clip starts at the bottom-right slot's origin and ends at the right padding, so
            // this cover vanishes as FullAnimation pushes it toward viewWidth.
            canvas.clipRect(FOLDER_PADDING_LEFT + COVER_LEFT + smallCoverWidth + FOLDER_GAP_H, COVER_TOP + folderPaddingTop + smallCoverHeight + FOLDER_GAP_V, viewWidth - COVER_RIGHT - FOLDER_PADDING_RIGHT, totalHeight);
            canvas.translate(bottomRightCurX, bottomRightCurY);
            bookCoverDrawableBottomRight.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * The origin moves to the cover's centre, and showPackageCount sets the badge bounds symmetric
     * around that origin. While scaleAnimation runs, or has ended with fillAfter, the bounds are
     * rescaled each frame and invalidate keeps frames coming.
     */
    public void drawPackageBadge(Canvas canvas) {
        if (isFolder && packageCount > 0) {
            canvas.save();
            Rect lastRect = new Rect(packageBadge.getBounds());
            /*确定rect在cell的位置 把coordinate移到rect左上角到单元格终点这个之间的中点*/
            canvas.translate((coverWidth >> 1) + COVER_LEFT, (coverHeight >> 1) + COVER_TOP);
            long animationTime = AnimationUtils.currentAnimationTimeMillis();

            if (scaleAnimation != null
                    && (!scaleAnimation.hasEnded() || scaleAnimation.getFillAfter())) {
                // Because scaleAnimation is never attached to the view, the first sampled frame
                // stamps its start time. getTransformation also fires the listener callbacks that
                // chain the steps in showPackageCount.
                if (!scaleAnimation.hasStarted())
                    scaleAnimation.setStartTime(animationTime);

                // A ScaleAnimation without a pivot scales about (0, 0), so mapping the point (1,
                // 1) gives (sx, sy).
                float[] values = new float[]{1f, 1f};
                scaleAnimation.getTransformation(animationTime, transformation);
                transformation.getMatrix().mapPoints(values);
                // For example, a 64 px coverMeasureWidth at scale 1.3 becomes round(83.2) = 83,
                // and the half-size is 41.
                int newWidth = Math.round(coverMeasureWidth * values[0]);
                int newHeight = Math.round(coverMeasureHeight * values[1]);

                LOG.E("BookImageView", "new With : " + newWidth + "newHeight :\u3000" + newHeight);
                int centerX = lastRect.centerX();
                int left = newWidth / 2;
                int top = newHeight / 2;

                // 徽标边界以原点为中心，横纵中心相同
                lastRect.set(centerX - left, centerX - top, left + centerX, centerX + top);
                invalidate();
            }
            packageBadge.setBounds(lastRect);
            packageBadge.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * The icon sits ICON_MARGIN inside the cover's top-right corner. It shares scaleAnimation with
     * the package badge and is rescaled around the centre of its current bounds while that
     * animation is active.
     */
    public void drawIcon(Canvas canvas, int resId) {
        if (iconDrawable == null) {
            iconDrawable = new ShelfIconDrawable();
        }

        canvas.save();
        canvas.translate((coverWidth - ShelfIconDrawable.iconWidth) - ICON_MARGIN + COVER_LEFT, COVER_TOP + ICON_MARGIN);
        Rect lastRect = new Rect(iconDrawable.getBounds());
        long animationTime = AnimationUtils.currentAnimationTimeMillis();

        if (scaleAnimation != null
                && (!scaleAnimation.hasEnded() || scaleAnimation.getFillAfter())) {
            if (!scaleAnimation.hasStarted())
                scaleAnimation.setStartTime(animationTime);

            float[] values = new float[]{1f, 1f};
            scaleAnimation.getTransformation(animationTime, transformation);
            transformation.getMatrix().mapPoints(values);
            int newWidth = Math.round(ShelfIconDrawable.iconWidth * values[0]);
            int newHeight = Math.round(ShelfIconDrawable.iconHeight * values[1]);

            LOG.E("BookImageView", "new With : " + newWidth + "newHeight :\u3000" + newHeight);
            int centerX = lastRect.centerX();
            int centerY = lastRect.centerY();
            int left = newWidth / 2;
            int top = newHeight / 2;

            lastRect.set(centerX - left, centerY - top, centerX + left, centerY + top);
            invalidate();
        }

        iconDrawable.setBounds(lastRect);
        iconDrawable.drawIcon(canvas, resId);
        canvas.restore();
    }

    /**
     * The translucent rounded overlay that drawNormal uses for Selected and drawCount uses while
     * books are selected.
     */
    public final void drawSelectedBackground(Canvas canvas) {
        canvas.save();
        canvas.translate(COVER_LEFT, COVER_TOP);
        canvas.drawRoundRect(0, 0, coverWidth, coverHeight, SELECTED_CORNER, SELECTED_CORNER, selectedPaint);
        canvas.restore();
    }

    /**
     * The label's y equals viewHeight - topSpace - COVER_BOTTOM - labelHeight. Since viewHeight =
     * topSpace + COVER_TOP + COVER_BOTTOM + coverHeight, that is COVER_TOP + coverHeight -
     * labelHeight, so the label sits against the bottom edge of the cover.
     */
    public void drawClassName(Canvas canvas) {
        if (classfyNameDrawable != null) {
            canvas.save();
            canvas.translate(COVER_LEFT, viewHeight - topSpace - COVER_BOTTOM - ShelfLabelDrawable.labelHeight);
            classfyNameDrawable.draw(canvas);
            canvas.restore();
        }
        //文字
        if (classNameLayout != null && !draging && StringUtil.isNotNullOrNullWord(folderName)) {
            canvas.save();
            int imageTop = COVER_LEFT;
            canvas.translate(imageTop, COVER_TOP + coverHeight + NAME_TOP_GAP);
            classNameLayout.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Only folders with at least one selected book are covered with the overlay and a count badge.
     * A new TextBadgeDrawable is built on every frame: 99 shows "99", and 100 shows "99+".
     */
    public void drawCount(Canvas canvas) {
        if (isFolder && folderSelectedBookCounts > 0) {
            drawSelectedBackground(canvas);
            int
                    size = ShelfIconDrawable.iconWidth;
            TextBadgeDrawable textBadge = new TextBadgeDrawable(getContext(), false);
            textBadge.setBounds(0, 0, size, size);

            String count = folderSelectedBookCounts < 100 ? String.valueOf(folderSelectedBookCounts) : "99+";
            textBadge.setText(count + "");
            canvas.save();
            canvas.translate((coverWidth - size) - ICON_MARGIN + COVER_LEFT, ICON_MARGIN + COVER_TOP);
            textBadge.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Paints in this order: cover, finish mark, name, progress percentage, then the Edit or
     * Selected decorations on top. At exactly readProgress 1.0, both the finish mark and the
     * percentage text meet their conditions.
     */
    public void drawNormal(Canvas canvas) {
        if (null != bookCoverDrawable) {
            canvas.save();
            canvas.translate(COVER_LEFT, COVER_TOP);
            bookCoverDrawable.draw(canvas);
            // The finish mark needs progress of at least 1, a book that is not online, and
            // bookTypeValue other than 13.
            if (showReadProgress && readProgress >= 1.0f && !bookCoverDrawable.isOnline() && bookCoverDrawable.bookTypeValue != 13) {
                canvas.save();
                canvas.translate(finishOffsetX, coverHeight - finishDrawable.getIntrinsicHeight());
                finishDrawable.draw(canvas);
                canvas.restore();
            }
            canvas.restore();
        }
        if (!draging && StringUtil.isNotNullOrNullWord(bookNameText)) {
            canvas.save();
            int imageTop = COVER_LEFT;
            canvas.translate(imageTop, COVER_TOP + coverHeight + NAME_TOP_GAP);
            //文字
            bookNameLayout.draw(canvas);
            canvas.restore();
        }

        if (!draging && showReadProgress && imageStatusMode == STATUS_MODE_SHOW_PROGRESS && (readProgress <= 1.0f || bookCoverDrawable.isOnline())) {
            canvas.save();
            // The percentage goes below the name layout, so its y depends on that layout's height.
            int textTop = COVER_TOP + coverHeight + NAME_TOP_GAP + bookNameLayout.getHeight() + PROGRESS_TOP_GAP;
            //用于显示阅读进度数字
            canvas.translate(COVER_LEFT, textTop);
            float textPaintHeight = -progressTextPaint.getFontMetrics().top;
            // The value is truncated to two decimals, not rounded: 0.12345 × 10000 = 1234.5, which
            // becomes 1234, then 12.34 and "12.34". 0.99999 gives "99.99", and 1.0 gives "100.00",
            // which is shortened to "100".
            String value = new DecimalFormat("0.00").format((int) (readProgress * 10000) / 100.0f);
            String valueFinal = value.equals("100.00") ? "100" : value;

            canvas.drawText(valueFinal + "%", 0.0f, textPaintHeight, progressTextPaint);

            canvas.restore();
        }
        ImageStatus status = mImageStatus;
        if (status == ImageStatus.Edit) {
            drawIcon(canvas, R.drawable.books_management_share);
        } else if (status == ImageStatus.Selected) {
            drawSelectedBackground(canvas);
            drawIcon(canvas, R.drawable.books_management_skinfont_focus);
        }
    }

    /**
     * The whole canvas first shifts down by imagePaddingTop. Folders paint background, covers,
     * class name, selection overlay and then the package badge last, so the badge stays on top of
     * everything.
     */
    @Override
    public void onDraw(Canvas canvas) {
        canvas.translate(0, getImagePaddingTop());
        if (!isFolder) {
            //绘制背景
            if (hasFolderBg) {
                drawFolderBackground(canvas);
            }
            if (!isMyNovel) {
                drawNormal(canvas);
            } else {
                drawScaledCover(canvas);
            }
        } else {
            if (hasFolderBg) {
                drawFolderBackground(canvas);
            } else {
                drawFullBackground(canvas);
            }

            if (isCoverFlow) {
                drawByBookCounts(canvas);
            } else {
                drawFolderCovers(canvas);
            }

            drawClassName(canvas);
            drawCount(canvas);

            drawPackageBadge(canvas);
        }
        if (mIStartViewVisibleListener != null) mIStartViewVisibleListener.onViewVisible(1);
    }

    /**
     * Only values 1–4 paint covers; 0 or anything above 4 leaves the folder with only its
     * background.
     */
    public void drawByBookCounts(Canvas canvas) {
        switch (bookCounts) {
            case 1:
                drawTopLeft(canvas);
                break;
            case 2:
                drawTopRight(canvas);
                break;
            case 3:
                drawTopRightAndBottomLeft(canvas);
                break;
            case 4:
                drawBottomRight(canvas);
                break;
        }
    }

    /**
     * Fixed-grid placement. With the example pixels, the left column is at x = 12 + 20 = 32 and
     * the right column at 32 + 113 + 10 = 155, with no animation involved.
     */
    public void drawFolderCovers(Canvas canvas) {
        canvas.save();
        if (bookCoverDrawableTopLeft != null) {
            canvas.save();
            canvas.translate(FOLDER_PADDING_LEFT + COVER_LEFT, COVER_TOP + folderPaddingTop);
            bookCoverDrawableTopLeft.draw(canvas);
            canvas.restore();
        }

        if (bookCoverDrawableTopRight != null) {
            canvas.save();
            canvas.translate(FOLDER_PADDING_LEFT + COVER_LEFT + smallCoverWidth + FOLDER_GAP_H, COVER_TOP + folderPaddingTop);
            bookCoverDrawableTopRight.draw(canvas);
            canvas.restore();
        }

        if (bookCoverDrawableBottomLeft != null) {
            canvas.save();
            canvas.translate(FOLDER_PADDING_LEFT + COVER_LEFT, COVER_TOP + folderPaddingTop + smallCoverHeight + FOLDER_GAP_V);
            bookCoverDrawableBottomLeft.draw(canvas);
            canvas.restore();
        }

        if (bookCoverDrawableBottomRight != null) {
            canvas.save();
            canvas.translate(FOLDER_PADDING_LEFT + COVER_LEFT + smallCoverWidth + FOLDER_GAP_H, COVER_TOP + folderPaddingTop + smallCoverHeight + FOLDER_GAP_V);
            bookCoverDrawableBottomRight.draw(canvas);
            canvas.restore();
        }
        canvas.restore();

    }

    /**
     * Translating before scaling anchors the shrink at the cover's top-left corner, which
     * ScaleMoveAnimation moves toward the top-right slot.
     */
    public void drawScaledCover(Canvas canvas) {
        if (bookCoverDrawable != null) {
            canvas.save();
            canvas.translate(scaledCoverX, scaledCoverY);
            canvas.scale(coverScale, coverScale);
            bookCoverDrawable.draw(canvas);
            canvas.restore();
        }
    }

    public void setShowReadProgress(boolean showReadProgress) {
        this.showReadProgress = showReadProgress;
    }

    /**
     * Rejects a holder already in the list (compared with equals) and any holder once the list is
     * full, returning false in both cases.
     */
    public boolean addHolder(BookHolder holder) {
        if (holderList.size() < maxHolderCount && !holderList.contains(holder)) {
            holderList.add(holder);
            return true;
        }

        return false;
    }

    /**
     * When the list is full, the last holder is dropped so the new one can lead: adding E to [A,
     * B, C, D] gives [E, A, B, C].
     */
    public boolean addHolderAtFront(BookHolder holder) {
        //已满，且不在容器里面，移除最有一个 新添加的插到前面
        if (holderList.size() == maxHolderCount && !holderList.contains(holder)) {
            holderList.remove(maxHolderCount - 1);
            holderList.add(0, holder);
            return true;//刷新
        } else if (holderList.size() < maxHolderCount && !holderList.contains(holder)) {
            holderList.add(0, holder);
            return true;
        }
        //不在容器里，不需要刷新
        return false;
    }

    public int getChildHolderCount() {
        return holderList.size();
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String className) {
        this.folderName = className;
    }

    /**
     * Without a bookId the URL stays empty and only the local cover path is used. A missing bitmap
     * gives PaletteBook the bundled default cover instead. A bitmap is applied only if its cache
     * key still equals the coverPath of the holder now at that position, so a reused view never
     * shows another book's cover. Applied covers fade in.
     */
    public void loadCover(final BookHolder holder, final int path) {
        String url = "";
        if (holder.bookId != 0)
            url = URL.buildUrl("https://api.bookstore.example/store/book/cover_pic?book_id=" + holder.bookId);
        VolleyLoader.getInstance().loadImage(BookImageView.this, url, holder.coverPath, new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                if (BitmapUtil.isNullOrRecycled(response.bitmap)) {
                    if (holder.status <= 0) {
                        PaletteBook.getInstance().addBookCover(BitmapFactory.decodeResource(getResources(), R.drawable.cover_default_new), holder);
                    }
                    return;
                }
                BookHolder current = null;
                if (path == POSITION_SINGLE) {
                    current = getHolder(0);
                } else
                    current = getHolder(path);

                if (response.cacheKey != null && current != null && response.cacheKey.equals(current.coverPath)) {
                    if (!BitmapUtil.isNullOrRecycled(response.bitmap)) {
                        Bitmap bmp = response.bitmap;
                        setCoverBitmap(path, bmp, true);
                        if (current.status <= 0) {
                            PaletteBook.getInstance().addBookCover(bmp, current);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(ErrorVolley error) {
            }
        }, coverWidth == -1 ? 0 : coverWidth, coverHeight == -1 ? 0 : coverHeight, path);
    }

    /**
     * Holders with type 13 only trigger a redraw. For other holders, a cache hit shows the bitmap
     * immediately without the fade, and a miss starts loadCover, which fades the cover in when it
     * arrives.
     */
    public void refreshHolderCover(BookHolder holder, final int position) {
        if (holder.type == 13) {
            postInvalidate();
        } else {
            Bitmap bmp = VolleyLoader.getInstance().get(holder.coverPath, coverWidth == -1 ? 0 : coverWidth, coverHeight == -1 ? 0 : coverHeight);
            if (!BitmapUtil.isNullOrRecycled(bmp)) {
                setCoverBitmap(position, bmp, false);
                if (holder.status <= 0) {
                    PaletteBook.getInstance().addBookCover(bmp, holder);
                }
            } else {
                loadCover(holder, position);
            }
        }
    }

    /**
     * Example: cover A has been fading for animTime 0.3 when cover B arrives. A's offset becomes
     * 0.3 and B's becomes 0, and the animation restarts at 0, so A keeps its 0.3 alpha and reaches
     * 1 at t = 0.7. The offsets change even while the view is hidden; only the restart is skipped
     * then.
     */
    public void startCoverAnimation(final Animation animation, int index) {
        //offset other
        for (int i = 0; i < coverOffsets.length; i++) {
            if (coverOffsets[i] != -1) {
                coverOffsets[i] += animTime;  //多次的offset应该累加
            }
        }
        coverOffsets[index] = 0;
        if (getVisibility() == VISIBLE)
            startAnimation(animation);
    }

    // path更新封面的位置，bitmap更新封面bitmap，animatin 是否需翻页
    public void setCoverBitmap(int position, Bitmap bitmap, boolean isAnim) {
        switch (position) {
            case 0:
                if (bookCoverDrawableTopLeft != null) bookCoverDrawableTopLeft.setCover(bitmap);
                break;
            case 1:
                if (bookCoverDrawableTopRight != null) bookCoverDrawableTopRight.setCover(bitmap);
                break;
            case 2:
                if (bookCoverDrawableBottomLeft != null)
                    bookCoverDrawableBottomLeft.setCover(bitmap);
                break;
            case 3:
                if (bookCoverDrawableBottomRight != null)
                    bookCoverDrawableBottomRight.setCover(bitmap);
                break;
            case 10:
                if (bookCoverDrawable != null) bookCoverDrawable.setCover(bitmap);
                break;
        }
        showCoverAt(position, isAnim);
        postInvalidate();
    }

    // 翻页偏移数组中：0 为单本封面，1~4 为书盒内的四个小封面
    public final void showCoverAt(int position, boolean isAnim) {
        switch (position) {
            case 0:
                if (bookCoverDrawableTopLeft != null) {
                    if (isAnim) {
                        startCoverAnimation(flipAnimation, 1);
                    } else {
                        bookCoverDrawableTopLeft.coverAlpha = 1.0f;
                    }
                }
                break;
            case 1:
                if (bookCoverDrawableTopRight != null) {
                    if (isAnim) {
                        startCoverAnimation(flipAnimation, 2);
                    } else {
                        bookCoverDrawableTopRight.coverAlpha = 1.0f;
                    }
                }
                break;
            case 2:
                if (bookCoverDrawableBottomLeft != null) {
                    if (isAnim) {
                        startCoverAnimation(flipAnimation, 3);
                    } else {
                        bookCoverDrawableBottomLeft.coverAlpha = 1.0f;
                    }
                }
                break;
            case 3:
                if (bookCoverDrawableBottomRight != null) {
                    if (isAnim) {
                        startCoverAnimation(flipAnimation, 4);
                    } else {
                        bookCoverDrawableBottomRight.coverAlpha = 1.0f;
                    }
                }
                break;
            case 10:
                if (bookCoverDrawable != null) {
                    if (isAnim) {
                        startCoverAnimation(flipAnimation, 0);
                    } else {
                        bookCoverDrawable.coverAlpha = 1.0f;
                    }
                }
                break;
        }
    }


    /**
     * Returns null for positions other than the five POSITION_* codes, and for slots that have no
     * drawable yet.
     */
    public BookCoverDrawable getCoverDrawable(int pos) {
        BookCoverDrawable cd = null;
        switch (pos) {
            case POSITION_TOP_LEFT:
                cd = bookCoverDrawableTopLeft;
                break;
            case POSITION_TOP_RIGHT:
                cd = bookCoverDrawableTopRight;
                break;
            case POSITION_BOTTOM_LEFT:
                cd = bookCoverDrawableBottomLeft;
                break;
            case POSITION_BOTTOM_RIGHT:
                cd = bookCoverDrawableBottomRight;
                break;
            case POSITION_SINGLE:
                cd = bookCoverDrawable;
                break;
        }
        return cd;
    }

    /**
     * Returns null for any index at or past the end, which callers such as loadCover check for.
     */
    public BookHolder getHolder(int index) {
        if (holderList.size() <= index)
            return null;
        else
            return holderList.get(index);
    }

    public void setmImageStatus(ImageStatus mImageStatus) {
        this.mImageStatus = mImageStatus;
    }

    public void setIBgAnimationListener(BreakListener iBgAnimationListener) {
        this.iBgAnimationListener = iBgAnimationListener;
    }

    public void setmITransAnimationListener(BreakListener mITransAnimationListener) {
        this.mITransAnimationListener = mITransAnimationListener;
    }

    /***
     * 获取单本图书的对象
     */
    public BookCoverDrawable getBookCoverDrawable() {
        return bookCoverDrawable;
    }

    public void setBookCoverDrawableBottomLeft(BookCoverDrawable bookCoverDrawableBottomLeft) {
        this.bookCoverDrawableBottomLeft = bookCoverDrawableBottomLeft;
    }

    public void setBookCoverDrawableTopLeft(BookCoverDrawable bookCoverDrawableTopLeft) {
        this.bookCoverDrawableTopLeft = bookCoverDrawableTopLeft;
    }

    public void setBookCoverDrawableTopRight(BookCoverDrawable bookCoverDrawableTopRight) {
        this.bookCoverDrawableTopRight = bookCoverDrawableTopRight;
    }

    public ImageStatus getmImageStatus() {
        return mImageStatus;
    }

    public void setmIStartViewVisibleListener(SelectListener mIStartViewVisibleListener) {
        this.mIStartViewVisibleListener = mIStartViewVisibleListener;
    }

    /**
     * In text mode this mirrors setBookName, with 1.2 line spacing, and writes classNameLayout and
     * bookNameText; nothing happens until coverWidth is positive. In any other mode, every call
     * creates a new label drawable sized to the cover width.
     */
    public void setShowClassName(String className) {
        showClassName = className;
        if (layoutMode == LAYOUT_MODE_TEXT) {
            if (className != null && coverWidth > 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    bookNameText = className;
                    StaticLayout.Builder builder = StaticLayout.Builder.obtain(className, 0, className.length(), namePaint, coverWidth)
                            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                            .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                            .setLineSpacing(0.0F, 1.2f)
                            .setIncludePad(true)
                            .setEllipsize(TextUtils.TruncateAt.END)
                            .setMaxLines(2);
                    classNameLayout = builder.build();
                } else {
                    bookNameText = TextUtils.ellipsize(className, namePaint, coverWidth * 1.5f, TextUtils.TruncateAt.END).toString();
                    classNameLayout = new StaticLayout(bookNameText, namePaint, coverWidth, Layout.Alignment.ALIGN_NORMAL, 1.2f, 0f, true);
                }

            }
        } else {
            classfyNameDrawable = new ShelfLabelDrawable();
            classfyNameDrawable.setText(showClassName);
            classfyNameDrawable.setBounds(0, 0, coverWidth, ShelfLabelDrawable.labelHeight);
        }
    }

    public void setFolderBgAlpha(int alpha) {
        this.folderBgAlpha = alpha;
    }

    public void incrementFolderCount() {
        folderSelectedBookCounts++;
    }

    public void setFolderSelectedBookCounts(int counts) {
        folderSelectedBookCounts = counts;
    }

    /**
     * Decrements first and then clamps, so calling it at 0 leaves 0.
     */
    public void decrementFolderCount() {
        if (--folderSelectedBookCounts < 0) {
            folderSelectedBookCounts = 0;
        }
    }

    /**
     * Shows "+count" ("99+" from 100) in a badge that scales from 0 to 1.3 in 200 ms, settles from
     * 1.3 to 1.0 in 200 ms, and disappears 300 ms later, when animationEndCall runs. Each step
     * starts only after the previous one's end callback has been posted to the view's queue.
     */
    public void showPackageCount(int count, final Runnable animationEndCall) {
        packageCount = count;
        int width = coverMeasureWidth >> 1;
        packageBadge = new TextBadgeDrawable(getContext(), false, R.drawable.bookshelf__folder_grid_view__num_background, Util.dipToPixel2(getContext(), 17));
        packageBadge.setBounds(-width, -width, width, width);
        String s = "";
        if (count < 100) {
            s += "+" + count;
        } else {
            s += "99+";
        }
        packageBadge.setText(s);
        startScaleAnimation(0f, 1.3f, 0f, 1.3f, 255f, 255f, new Runnable() {
            @Override
            public void run() {
                startScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f, 255f, 255f, new Runnable() {
                    @Override
                    public void run() {
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                packageCount = 0;
                                packageBadge = null;
                                invalidate();
                                if (animationEndCall != null) {
                                    animationEndCall.run();
                                }
                            }
                        }, 300);
                    }
                });
            }
        });
    }

    /**
     * Replaces the shared scaleAnimation and requests a frame. The animation only advances while
     * onDraw reaches drawPackageBadge or drawIcon, so its end callback, and any chained step,
     * waits for those frames. Each run lasts 200 ms.
     */
    public void startScaleAnimation(float fromX, float toX, float fromY, float toY, float fromAlpha, float toAlpha,
                                    final Runnable runnable) {
        scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY);
        scaleAnimation.setDuration(200);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                LOG.E("BookShelf", "animation onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LOG.E("BookShelf", "animation onAnimationEnd");
                // Posting defers the next step until after the current draw pass, instead of
                // replacing scaleAnimation inside getTransformation.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (runnable != null)
                            runnable.run();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                LOG.E("BookShelf", "animation Repeat");
            }
        });
        invalidate();
    }

    /**
     * Returns the cover's top-left in window coordinates: the view position plus the static
     * imagePaddingTop and COVER_TOP, minus IMenu.MENU_HEAD_HEI, and plus COVER_LEFT horizontally.
     * A new array is returned on each call.
     */
    public static int[] getCoverLocation(BookImageView bookImageView) {
        int[] locations = new int[2];
        bookImageView.getLocationInWindow(locations);
        locations[1] = locations[1] + imagePaddingTop + COVER_TOP - IMenu.MENU_HEAD_HEI;
        locations[0] = locations[0] + COVER_LEFT;
        return locations;
    }

    /**
     * The result is cached in Util.position2: once its x is non-zero, later calls return it
     * without measuring again. For example, position2 x 700, position1 x 20 and viewWidth 300 give
     * scrollDistance 700 - 20 - 300 = 380.
     */
    public static int[] getCoverLocationRight(BookImageView bookImageView) {
        if (bookImageView == null)
            return Util.position2;
        if (Util.position2[0] != 0) //exist use cache
            return Util.position2;
        bookImageView.getLocationInWindow(Util.position2);
        Util.position2[0] = Util.position2[0] + COVER_LEFT;
        // Util.scrollDistance is taken from position1, so getCoverLocationFull must run first for it to
        // be meaningful.
        Util.scrollDistance = Util.position2[0] - Util.position1[0] - viewWidth;
        return Util.position2;
    }

    /**
     * Always measures again and writes into the shared Util.position1 array, with the same
     * vertical adjustment as getCoverLocation. Callers therefore receive the same array object
     * every time.
     */
    public static int[] getCoverLocationFull(BookImageView bookImageView) {
        if (bookImageView == null)
            return Util.position1;
        bookImageView.getLocationInWindow(Util.position1);
        Util.position1[1] = Util.position1[1] + imagePaddingTop + COVER_TOP - IMenu.MENU_HEAD_HEI;
        Util.position1[0] = Util.position1[0] + COVER_LEFT;
        return Util.position1;
    }

}
