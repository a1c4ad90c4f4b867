/*
 * Draws the reader's annotation overlays for the layout core through ICoreDrawCallback:
 * search-keyword and highlight fills before text, note underlines after text, a colored trigger
 * mark at the end of each note, selection handles, a bookmark badge, image overlays and a text
 * magnifier. Note colors are read per mark from DBAdapter by mark id, and brightness changes go
 * through static paints shared by every instance and adjusted by setColorLightPercent. Events such
 * as redraw, show or close window and visibility are posted to the Handler given to the
 * constructor, and they are dropped once recycle clears it. setCore must be called before page
 * decorations are drawn, and setPoints before drawHand, since both read state those calls store.
 */
package com.torbedor.iReader.JNI.runtime;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.view.View;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.controler.PageView;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.highlight.ICoreDrawCallback;
import com.torbedor.iReader.JNI.highlight.MarkLineInfo;
import com.torbedor.iReader.JNI.highlight.MarkRenderDrawParam;
import com.torbedor.iReader.JNI.reflect.JNIPaintInfobar;
import com.torbedor.iReader.JNI.ui.JNIAdItem;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.plugin.AbsPlugin;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Core.Class.TwoPointF;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import ad.InsertAdListener;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONException;

import zk.BookMark;

/**
 * Most draw callbacks receive a MarkRenderDrawParam whose markType picks the style: -2 gets a
 * rounded keyword fill and 2 a flat highlight fill, both before the text; 0 and 1 get an underline
 * after the text; only 1 also gets the trigger mark.
 */
public class HighLighter implements ICoreDrawCallback {
    /**
     * Flag values handled by notifyJavaHighlighter; any other value is ignored there.
     */
    public static final int SHOW_WINDOW = 0; // 显示窗口
    public static final int CLOSE_WINDOW = 1; // 关闭窗口
    public static final int CREATE_HIGHLIGHT = 2; // 创建下划线或者高亮
    public static final int SHOW_TOAST_CONTENT_LIMIT = 3; // 显示不能选中的toast

    private static final String TAG = "HighLighter";
    /**
     * In dp; the constructor converts it to pixels in mRadius, which sets the size of the
     * selection handle circles.
     */
    public static final int RADIUS = 4; // 圆半径
    public static final int SEARCH_KEYWORDS_COLOR = 0xffffa200; // 搜索关键字颜色
    public static final int HIGHLIGHT_MARKLINE_COLOR = 0xffff7800; // 下划线颜色
    public static final int HIGHLIGHT_MARKLINE_WIDTH = 1; // 下划线宽度
    public static final int KNOWLEDGE_MARKLINE_COLOR = 0xff999999; // 知识库下划线颜色
    public static final int LINE_COLOR_ORANGE = 0xffff7200; // 笔记下划线橘黄
    public static final int LINE_COLOR_GREEN = 0xff56bb36; // 笔记下划线腊笔绿
    public static final int LINE_COLOR_PURPLE = 0xffa45fdf; // 笔记下划线姹紫
    public static final int LINE_COLOR_BLUE = 0xff42a9f1; // 笔记下划线雨过天晴
    /**
     * Alpha 0x55 is about a third of 255, so the fill stays translucent; drawBeforeRend paints it
     * under the glyphs and drawSelectRend paints it in rect mode.
     */
    public static final int HIGHLIGHT_COLOR = 0x552e4f51; // 高亮颜色
    public static final int SEARCH_KEYWORDS_ROUND = 3; // 搜索关键字圆角半径
    public static final int MARK_TYPE_SELECT = -1; // 划线选择状态
    /**
     * Zero or below means colors are left as they are. Above zero, changeColorByLight uses this
     * stored value as the lightness for every adjusted color. It is static, so every instance
     * shares it.
     */
    private static float mColorLightPercent; //亮度设置
    private static boolean mIsNightMode;


    /**
     * 下划线选中标识：只选中开始
     */
    public static final int MARK_LINE_START = 0x00000001;

    /**
     * 下划线选中标识：只选中中间
     */
    public static final int MARK_LINE_MIDDLE = 0x00000002;

    /**
     * 下划线选中标识：只选中结束
     */
    public static final int MARK_LINE_END = 0x00000004;

    /**
     * Pixel sizes converted once in the constructor; dip2 insets the idea badge from the page
     * edge, and dip10 to dip50 lay out the gallery counter pill.
     */
    private int dip2;
    private int dip50;
    private int dip30;
    private int dip20;
    private int dip10;
    /**
     * Text size in pixels for the gallery counter.
     */
    private int sp12;
    private int triggerLength;
    /**
     * Page size stored by setCurrentWidth and zero until then; the bookmark badge falls back to
     * the display width and the magnifier clamps its x position against this width.
     */
    private int mCurrentWidth;
    private int mCurrentHeight;
    /**
     * Selection color stored by setSelectColor and written back to both selection paints when
     * brightness is reset to zero or below.
     */
    private static int mSelectColor;
    /**
     * Page clip rectangle from setPageClipRect; it may be null, and readers check for that.
     */
    private RectF boundaryRect;

    /**
     * Constant order is relied on: setSelectModeByIndex maps index 0 to line and 1 to rect, and
     * notifyCreateHighlight sends line's ordinal.
     */
    public enum SelectMode {
        line, rect // 划线/划块
    }

    private SelectMode mSelectMode = SelectMode.line;
    /**
     * Stored by setPoints and read by drawHand and drawHandVertical, so those must not run before
     * setPoints.
     */
    private MarkLineInfo mLineInfo;

    /**
     * Bit flags that can be combined: 3 shows both the start and the end handle, 0 shows neither.
     */
    public static final int SHOW_FLAG_BEGIN = 1;
    public static final int SHOW_FLAG_END = 1 << 1;

    public static final int BOUND_CAN_PINCH_IMG = 3;//图像放大效果的边界状态值

    /**
     * A single instance is reused for the handle anchors and sent as a message obj, so receivers
     * see any later updates setPoints makes to it.
     */
    private TwoPointF mTwoPointF;
    private PointF mTouchPointF;
    /**
     * Set to null by recycle; every method that posts checks it first and silently does nothing
     * when it is null.
     */
    private Handler mHandler;

    /**
     * Taken from the MarkLineInfo passed to setPoints; when true, drawHand hands off to
     * drawHandVertical.
     */
    private boolean mIsVerticalLayout;
    private boolean mIsVertical;
    /**
     * Searched by both page bookmark checks; setBookMarks swaps the list reference.
     */
    private List<BookMark> mBookMarks;
    private LayoutCore mCore;
    private Bitmap mBookMarkBitmap;
    private Bitmap mBookMarkBitmapNight;
    /**
     * While true, the bookmark badge is not drawn.
     */
    private boolean mBookMarkAniming;
    /**
     * Reused on each call; drawActionTrigger returns this same object, so the next call overwrites
     * what an earlier caller holds.
     */
    private RectF mTriggerRect;
    /**
     * Each of these is a LayerDrawable; the matching GradientDrawable fields below point at its
     * color layer, so recoloring that layer changes what the mark draws.
     */
    private Drawable mMarkDrawableOrange;
    private Drawable mMarkDrawableGreen;
    private Drawable mMarkDrawableBlue;
    private Drawable mMarkDrawablePurple;
    private GradientDrawable mMarkBgDrawableOrange;
    private GradientDrawable mMarkBgDrawableGreen;
    private GradientDrawable mMarkBgDrawableBlue;
    private GradientDrawable mMarkBgDrawablePurple;
    /**
     * Color of the note last read from the database in drawAfterRend or drawActionTrigger.
     */
    private int mActionColor;
    /**
     * Size of the mark bitmap; drawActionTrigger uses it as the half-width and half-height of the
     * trigger rect around the note's end corner.
     */
    private int mTriggerWidth;
    private int mTriggerHeight;

    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, TreeSet<Integer>> chapters;
    /**
     * Cached plugin state; isSupportDict refreshes it on every call.
     */
    private boolean mSupportDict;

    public HighLighter(Handler handler) {
        super();
        // One-dp unit in pixels, used for stroke widths and the knowledge underline offset.
        int dip = Util.dipToPixel2(APP.getAppContext(), 1);
        dip2 = Util.dipToPixel(APP.getAppContext(), 2);
        dip50 = Util.dipToPixel(APP.getAppContext(), 50);
        dip30 = Util.dipToPixel(APP.getAppContext(), 30);
        dip20 = Util.dipToPixel(APP.getAppContext(), 20);
        dip10 = Util.dipToPixel(APP.getAppContext(), 10);
        sp12 = Util.sp2px(APP.getAppContext(), 12f);
        triggerLength = Util.dipToPixel(APP.getAppContext(), 15);
        chapters = new HashMap<Integer, TreeSet<Integer>>();
        mBookMarks = new ArrayList<BookMark>();
        mTriggerRect = new RectF();
        textPaint = new TextPaint();
        // Handle radius in pixels from the 4dp constant.
        mRadius = Util.dipToPixel2(APP.getAppContext(), RADIUS);
        mPaintHighlight = new Paint();
        mPaintHighlight.setColor(HIGHLIGHT_COLOR);

        mPaintSearchKeyWords = new Paint();
        mPaintSearchKeyWords.setColor(SEARCH_KEYWORDS_COLOR);

        mPaintHighlightRemark = new Paint();
        mPaintHighlightRemark.setColor(HIGHLIGHT_MARKLINE_COLOR);
        // Stroke width is one dp, since HIGHLIGHT_MARKLINE_WIDTH is 1.
        mPaintHighlightRemark.setStrokeWidth(HIGHLIGHT_MARKLINE_WIDTH * dip);

        // Dash pattern of 5dp drawn then 5dp skipped, with phase 1; it is shared by the knowledge
        // underline and the dashed selection paint.
        DashPathEffect e = new DashPathEffect(new float[]{Util.dipToPixel(APP.getAppContext(), 5), Util.dipToPixel(APP.getAppContext(), 5)}, 1);
        mKnowledgePaint = new Paint();
        mKnowledgePaint.setColor(KNOWLEDGE_MARKLINE_COLOR);
        mKnowledgePaint.setStrokeWidth(HIGHLIGHT_MARKLINE_WIDTH * dip);
        mKnowledgePaint.setStyle(Style.STROKE);
        mKnowledgePaint.setPathEffect(e);
        // The knowledge underline is pushed down by one dp plus two pixels.
        mKnowledgeRenderOffsetY = dip + 2;

        mPaintHighlightSelect = new Paint();
        mPaintHighlightSelect.setStrokeWidth(dip * 1);
        mPaintHighlightDashSelect = new Paint();
        mPaintHighlightDashSelect.setStrokeWidth(dip * 1);
        mPaintHighlightDashSelect.setStyle(Style.STROKE);
        mPaintHighlightDashSelect.setPathEffect(e);
        mHighlightDashpath = new Path();
        // Restores the last saved highlight color, orange by default. It must run after both
        // selection paints are created, because setSelectColor writes its color into them.
        setSelectColor(SPHelper.getInstance().getInt("HighlightColor", LINE_COLOR_ORANGE));

        // A tenth of the display width; for example 1080 gives 108, and setHighlightTurnPagePoints
        // sizes the turn areas from it.
        mTurnPageAreaWidth = DeviceInfor.DisplayWidth() / 10;
        mRoundSearchKeyWords = Util.dipToPixel2(APP.getAppContext(), SEARCH_KEYWORDS_ROUND);

        mMarkDrawableOrange = APP.getResources().getDrawable(R.drawable.shape_mark_orange);
        mMarkDrawableGreen = APP.getResources().getDrawable(R.drawable.shape_mark_green);
        mMarkDrawableBlue = APP.getResources().getDrawable(R.drawable.shape_mark_blue);
        mMarkDrawablePurple = APP.getResources().getDrawable(R.drawable.shape_mark_purple);
        // Pulls the shape_mark_color layer out of each mark so drawActionTrigger can tint it for
        // brightness without touching the other layers.
        mMarkBgDrawableOrange = (GradientDrawable) ((LayerDrawable) mMarkDrawableOrange).findDrawableByLayerId(R.id.shape_mark_color);
        mMarkBgDrawableGreen = (GradientDrawable) ((LayerDrawable) mMarkDrawableGreen).findDrawableByLayerId(R.id.shape_mark_color);
        mMarkBgDrawableBlue = (GradientDrawable) ((LayerDrawable) mMarkDrawableBlue).findDrawableByLayerId(R.id.shape_mark_color);
        mMarkBgDrawablePurple = (GradientDrawable) ((LayerDrawable) mMarkDrawablePurple).findDrawableByLayerId(R.id.shape_mark_color);
        // Night mode comes from the read config at construction; setNightMode can change it later.
        setNightMode(ConfigMgr.getInstance().getReadConfig().isNightMode());
        mHandler = handler;

        mTwoPointF = new TwoPointF();
        mPicture = new Picture();
        mTouchPointF = new PointF();
        mTurnPageAreaAnim = new RectF();
        mIsVerticalLayout = false;
        mIsVertical = false;

        mNightPaint = new Paint();
        // Black at alpha round(255 * 0.6) = 153, laid over image borders in night mode.
        mNightPaint.setColor(Color.argb(Math.round(255 * 0.6f), 0, 0, 0));
        mBookMarkBitmap = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.bookmark2);
        mBookMarkBitmapNight = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.bookmark2);
        // The mark bitmap is loaded only to read its width and height.
        Bitmap triggerBitmap = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.mark);
        mTriggerWidth = triggerBitmap.getWidth();
        mTriggerHeight = triggerBitmap.getHeight();
        AbsPlugin pa = PluginFactory.createPlugin("plugin_dict");
        mSupportDict = pa.isInstall(0,false);
        // Runs last; mCurrentWidth is still zero here, so the magnifier reads the width again on
        // each draw.
        initMagnifier();
    }

    /**
     * 画想法数量角标
     */
    private void drawIdeaIcon(Canvas c, int markType, long markId, int chapterIndex, int paragraphID, int paragraphOffset, RectF markTriggerRect, int count) {
        switch (mActionColor) {
            case LINE_COLOR_BLUE:
            case LINE_COLOR_GREEN:
            case LINE_COLOR_PURPLE:
            case LINE_COLOR_ORANGE:
                break;
            default:
                mActionColor = LINE_COLOR_ORANGE;
                break;
        }
        if (count <= 0) {
            return;
        }
        LOG.I(TAG, "drawActionTrigger count:" + count + " markType:" + markType + " mIsNightMode:" + mIsNightMode + " mActionColor:" + mActionColor + " LINE_COLOR_ORANGE:" + LINE_COLOR_ORANGE + " mIsVertical:" + mIsVertical + " mIsVerticalLayout:" + mIsVerticalLayout);
        if (markType == 1) {
            mIdeaCountBgDrawable.getPaint().setColor(changeColorByLight(mActionColor, mColorLightPercent));
            mIdeaCountPaint.setColor(getPercentColor(Color.WHITE, mColorLightPercent != 0 ? 0.4f : 0.6f));
        } else if (markType == -3) {
            mIdeaCountBgDrawable.getPaint().setColor(mColorLightPercent == 0 ? getPercentColor(Color.BLACK, 0.2f) : getPercentColor(Color.WHITE, 0.2f));
            mIdeaCountPaint.setColor(mColorLightPercent == 0 ? getPercentColor(Color.WHITE, 0.6f) : getPercentColor(Color.BLACK, 0.4f));
        }
        // 角标超出页边时向内收
        if (!mIsVertical) {
            if ((int) markTriggerRect.left < mCurrentWidth && (int) markTriggerRect.right > mCurrentWidth - dip2) {
                markTriggerRect.left = mCurrentWidth - markTriggerRect.width() - dip2;
                markTriggerRect.right = mCurrentWidth - dip2;
            }
        } else {
            if ((int) markTriggerRect.left < mCurrentHeight && (int) markTriggerRect.right > mCurrentHeight - dip2) {
                markTriggerRect.left = mCurrentHeight - markTriggerRect.width() - dip2;
                markTriggerRect.right = mCurrentHeight - dip2;
            }
        }
        mIdeaCountBgRectF.set(markTriggerRect.left, markTriggerRect.top, markTriggerRect.right, markTriggerRect.bottom);
        float radius = (markTriggerRect.bottom - markTriggerRect.top - dip2 * 2) / 2.0f;
        float halfRadius = radius / 2.0f;
        mIdeaCountTxtRectF.set(markTriggerRect.left - halfRadius, markTriggerRect.top + dip2, markTriggerRect.right + halfRadius, markTriggerRect.bottom - dip2);
        float offsetY = 0;
        if (ConfigMgr.getInstance().getReadConfig().mBookEffectMode == 3 && boundaryRect != null && mIdeaCountTxtRectF.bottom > boundaryRect.bottom) {
            offsetY = mIdeaCountTxtRectF.bottom - boundaryRect.bottom;
            mIdeaCountTxtRectF.top -= offsetY;
            mIdeaCountTxtRectF.bottom = boundaryRect.bottom;
            markTriggerRect.top -= offsetY;
            markTriggerRect.bottom -= offsetY;
        }
        c.drawRoundRect(mIdeaCountTxtRectF, radius, radius, mIdeaCountBgDrawable.getPaint());
        float textY = (mIdeaCountBgRectF.bottom + mIdeaCountBgRectF.top - mIdeaCountPaint.getFontMetricsInt().bottom - mIdeaCountPaint.getFontMetricsInt().top - radius) / 2.0f;
        if (count > 15) {
            mIdeaCountStr = "15+";
        } else {
            mIdeaCountStr = String.valueOf(count);
        }
        if (offsetY != 0) {
            textY -= offsetY;
        }
        c.drawText(mIdeaCountStr, mIdeaCountBgRectF.centerX(), textY + dip2, mIdeaCountPaint);
    }

    /**
     * Scales only the alpha channel; for example white at 0.6 gives alpha (int)(255 * 0.6) = 153
     * with RGB unchanged.
     */
    private int getPercentColor(int color, float percent) {
        return Color.argb((int) (Color.alpha(color) * percent), Color.red(color), Color.green(color), Color.blue(color));
    }
    /**
     * Draws the note underline for mark types 0 and 1 after the text. The color comes from the
     * database record for markId; if no record is found, the paint keeps whatever color it last
     * had.
     */
    @Override
    public void drawAfterRend(Canvas c, MarkRenderDrawParam param) {
        int markType = param.markType;
        // 笔记下划线
        if (markType == 0 || markType == 1) {
            BookHighLight bookHighLight = DBAdapter.getInstance().queryHighLightByKeyID(param.markId);
            if (bookHighLight != null) {
                mActionColor = bookHighLight.color;
                setPaintColorByLight(mPaintHighlightRemark, mActionColor, mColorLightPercent);
            }
            float left = param.markRect.left;
            float right = param.markRect.right;
            // The y position is the bottom of the whole line, not of the mark, so the underline
            // sits under the full line height.
            float y = param.lineRect.bottom;
            c.drawLine(left, y, right, y, mPaintHighlightRemark);
        }
    }

    /**
     * Runs before the text is drawn, so the fills end up underneath the glyphs. Mark types other
     * than -2 and 2 draw nothing here.
     */
    @Override
    public void drawBeforeRend(Canvas c, MarkRenderDrawParam param) {
        int markType = param.markType;
        if (markType == -2) {
            // 搜索关键字
            RectF tmpRc = new RectF(param.markRect);
            // Corners are rounded by the SEARCH_KEYWORDS_ROUND dp value converted to pixels.
            c.drawRoundRect(tmpRc, mRoundSearchKeyWords, mRoundSearchKeyWords, mPaintSearchKeyWords);
        } else if (markType == 2) {
            // Type 2 gets a square, translucent fill.
            c.drawRect(param.markRect, mPaintHighlight);
        }
    }

    /**
     * Draws the colored mark at the end of a note and returns its rect. It returns null when the
     * line does not hold the end of the mark, when the type is not 1, or when the note has no
     * database record.
     */
    @Override
    public RectF drawActionTrigger(Canvas canvas, MarkRenderDrawParam param) {
        // Only the line carrying the end of the mark passes, so a note that spans several lines
        // gets a single trigger.
        if ((param.lineState & MARK_LINE_END) == 0) {
            return null;
        }
        if (param.markType != 1) {
            return null;
        }
        BookHighLight bookHighLight = DBAdapter.getInstance().queryHighLightByKeyID(param.markId);
        if (bookHighLight == null) {
            return null;
        }
        mActionColor = bookHighLight.color;
        Drawable mark;
        // Colors outside the four note colors fall back to the orange drawable. The tint is
        // reapplied on every draw, so brightness changes show at once.
        switch (bookHighLight.color) {
            case LINE_COLOR_ORANGE:
                mark = mMarkDrawableOrange;
                setDrawableColorByLight(mMarkBgDrawableOrange, LINE_COLOR_ORANGE, mColorLightPercent);
                break;
            case LINE_COLOR_GREEN:
                mark = mMarkDrawableGreen;
                setDrawableColorByLight(mMarkBgDrawableGreen, LINE_COLOR_GREEN, mColorLightPercent);
                break;
            case LINE_COLOR_PURPLE:
                mark = mMarkDrawablePurple;
                setDrawableColorByLight(mMarkBgDrawablePurple, LINE_COLOR_PURPLE, mColorLightPercent);
                break;
            case LINE_COLOR_BLUE:
                mark = mMarkDrawableBlue;
                setDrawableColorByLight(mMarkBgDrawableBlue, LINE_COLOR_BLUE, mColorLightPercent);
                break;
            default:
                mark = mMarkDrawableOrange;
                setDrawableColorByLight(mMarkBgDrawableOrange, LINE_COLOR_ORANGE, mColorLightPercent);
                break;
        }
        // The rect is centered on the mark's bottom-right corner at twice the bitmap size; with
        // right 300, bottom 500 and a 20x30 bitmap it becomes (280, 470, 320, 530).
        mTriggerRect.set(param.markRect.right - mTriggerWidth, param.markRect.bottom - mTriggerHeight, param.markRect.right + mTriggerWidth, param.markRect.bottom + mTriggerHeight);
        mark.setBounds((int) mTriggerRect.left, (int) mTriggerRect.top, (int) mTriggerRect.right, (int) mTriggerRect.bottom);
        mark.draw(canvas);
        return mTriggerRect;
    }

    /**
     * Draws the bookmark badge when the core reports that a bookmark falls on the current page. It
     * is skipped during auto scroll, in effect mode 3 on a single page, and while the bookmark
     * animation runs. mCore must already be set.
     */
    public void drawDecorationAfterDrawPage(Canvas canvas) {
        if (!mCore.mIsAutoScrolling) {
            if (mCore.getcurrentEffectMode() != 3 || mCore.isTwoPage()) {
                if (!mBookMarkAniming) {
                    if (currPageIsHasBookMark()) {
                        Bitmap bitmap;
                        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
                            bitmap = mBookMarkBitmapNight;
                        } else {
                            bitmap = mBookMarkBitmap;
                        }
                        float bookMarkInterval = Util.dipToPixel(APP.getAppContext(), 35.5f);// 阅读器每页右上角的书签显示与页边的距离
                        // A width of zero or less means setCurrentWidth has not run yet, so the
                        // display width is used instead.
                        int width= mCurrentWidth <= 0 ? DeviceInfor.DisplayWidth(APP.getAppContext()) : mCurrentWidth;
                        // The badge is drawn at the top edge, 35.5dp in from the right; on a
                        // 1080-pixel width that is about 1080 minus the converted dp.
                        canvas.drawBitmap(bitmap, width - bookMarkInterval, 0, null);
                    }
                }
            }
        }
    }

    /**
     * Same rules as the version above, but the page range is passed in as position strings instead
     * of being asked from the core.
     */
    @Override
    public void drawDecorationAfterDrawPage(Canvas canvas, String startPos, String endPos) {
        if (!mCore.mIsAutoScrolling) {
            if (mCore.getcurrentEffectMode() != 3 || mCore.isTwoPage()) {
                if (!mBookMarkAniming) {
                    if (pageIsHasBookMark(startPos, endPos)) {
                        Bitmap bitmap;
                        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
                            bitmap = mBookMarkBitmapNight;
                        } else {
                            bitmap = mBookMarkBitmap;
                        }
                        float bookMarkInterval = Util.dipToPixel(APP.getAppContext(), 35.5f);// 阅读器每页右上角的书签显示与页边的距离
                        int width= mCurrentWidth <= 0 ? DeviceInfor.DisplayWidth(APP.getAppContext()) : mCurrentWidth;
                        canvas.drawBitmap(bitmap, width - bookMarkInterval, 0, null);
                    }
                }
            }
        }
    }

    /**
     * Linear scan that returns on the first bookmark the core places on the current page; a null
     * list means no bookmark.
     */
    public boolean currPageIsHasBookMark() {
        if (mBookMarks == null) {
            return false;
        }
        for (BookMark bookMark : mBookMarks) {
            if (mCore.isPositionInCurPage(bookMark.position)) {
                return true;
            }
        }
        return false;
    }
    /**
     * A bookmark counts when comparePosition(startPos, pos) is not positive and
     * comparePosition(endPos, pos) is not negative, so both ends of the range are inclusive.
     */
    public boolean pageIsHasBookMark(String startPos, String endPos) {
        if (mBookMarks == null) {
            return false;
        }
        for (BookMark bookMark : mBookMarks) {
            if (core.comparePosition(startPos, bookMark.position) <= 0 && core.comparePosition(endPos, bookMark.position) >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * These paints are static, so they are shared by all instances and recreated by each
     * constructor; setColorLightPercent, which is static too, adjusts them.
     */
    private static Paint mPaintHighlightSelect; // 选中划线笔
    private static Paint mPaintHighlightDashSelect;
    private Path mHighlightDashpath;
    private static Paint mPaintSearchKeyWords; // 搜索关键字笔
    private static Paint mPaintHighlight; // 划词高亮笔
    private static Paint mPaintHighlightRemark; // 笔记下划线笔
    private static Paint mKnowledgePaint;
    private static Paint mIdeaCountPaint;
    private ShapeDrawable mIdeaCountBgDrawable;
    private RectF mIdeaCountBgRectF;
    private RectF mIdeaCountTxtRectF;
    private String mIdeaCountStr;
    private Paint mNightPaint;
    /**
     * Recorded by other code through getPicture; drawPicture paints it, and the magnifier draws it
     * over the copied page so the marks show inside the lens.
     */
    private Picture mPicture;
    private float mRadius; // 圆半径
    /**
     * Pixel width that sets how far each turn area extends around its point.
     */
    private int mTurnPageAreaWidth; // 翻页区域
    private int mRoundSearchKeyWords; // 搜索关键字圆角半径
    private int mKnowledgeRenderOffsetY; // 知识库下划线渲染偏移
    /**
     * Reused rect for the growing turn animation.
     */
    private RectF mTurnPageAreaAnim;
    private RectF mTurnPageAreaNext;
    private RectF mTurnPageAreaPrev;
    /**
     * Null until setHighlightTurnPagePoints runs; drawTurnPageArea uses it as the sign that both
     * turn areas exist.
     */
    private TwoPointF mTurnPagePoints;
    private int mShowFlag;
    private TextPaint textPaint;
    /**
     * When set, active image rects and page ad items are passed to it instead of being drawn as a
     * border.
     */
    private InsertAdListener mInsertAdListener;

    /**
     * 是否支持词典插件功能
     */
    @Override
    public boolean isSupportDict() {
        AbsPlugin pa = PluginFactory.createPlugin("plugin_dict");
        if (!pa.isInstall(0,false)) {
            pa = PluginFactory.createPlugin("plugin_dict");
            mSupportDict = pa.isInstall(0,false);
        } else {
            mSupportDict = true;
        }
        return mSupportDict;
    }


    /**
     * 记录是否为夜间模式
     */
    public void setNightMode(boolean nightMode) {
        mIsNightMode = nightMode;
    }


    /**
     * 直接设置画笔的亮度，用于亮度设置到修改
     */
    private static void setPaintColorByLight(Paint paint, int color, float percent) {
        if (paint == null)
            return;
        paint.setColor(changeColorByLight(color, percent));
    }

    /**
     * 设置背景的亮度
     */
    private static void setDrawableColorByLight(GradientDrawable drawable, int color, float percent) {
        if (percent > 0) {
            drawable.setColor(changeColorByLight(color, percent));
        } else {
            drawable.setColor(color);
        }
    }

    /**
     * 根据亮度，重新设置画笔的样式
     */
    private static void setPaintColorByLight(Paint paint, float percent) {
        if (paint == null)
            return;
        setPaintColorByLight(paint, paint.getColor(), percent);
    }

    /**
     * 改变颜色的亮度
     */
    private static int changeColorByLight(int color, float percent) {
        if (percent>0) {
            float[] hsl = new float[3];
            Util.rgb2hsl(color, hsl);
            return Util.hsl2rgb(hsl[0], hsl[1], mColorLightPercent);
        } else {
            return color;
        }
    }

    /**
     * 设置画笔亮度
     */
    public static void setColorLightPercent(float percent) {
        // Assigned before the paints are updated, because changeColorByLight reads this stored
        // field for the lightness.
        mColorLightPercent = percent;
        JNIPaintInfobar.mColorLightPercent = percent;
        if(percent>0){
            setPaintColorByLight(HighLighter.mPaintHighlightSelect, percent);
            setPaintColorByLight(HighLighter.mPaintHighlightDashSelect, percent);
        }else if(mPaintHighlightSelect!=null) {
            mPaintHighlightSelect.setColor(mSelectColor);
            if(mPaintHighlightDashSelect!=null) {
                mPaintHighlightDashSelect.setColor(mSelectColor);
            }
        }
    }

    public void setIsVertical(boolean isVertical) {
        mIsVertical = isVertical;
    }

    /**
     * save and restore keep any canvas state the recorded picture changes from reaching later
     * drawing.
     */
    @Override
    public void drawPicture(Canvas c) {
        if (mPicture == null) {
            return;
        }
        c.save();
        mPicture.draw(c);
        c.restore();
    }

    /**
     * Starting and ending an empty 0x0 recording replaces whatever the picture held before.
     */
    public void clearPicture() {
        if (mPicture == null) {
            return;
        }
        mPicture.beginRecording(0, 0);
        mPicture.endRecording();
    }

    /**
     * Line mode draws one stroke at the bottom of the last line, spanning the first line's left
     * and right; rect mode fills the first line rect with the highlight paint. A null mode draws
     * nothing.
     */
    @Override
    public void drawSelectRend(Canvas canvas, RectF firstLineRect, RectF lastLineRect, int b_end) {
        if (mSelectMode == null) {
            return;
        }
        switch (mSelectMode) {
            case line:
                canvas.drawLine(firstLineRect.left, lastLineRect.bottom, firstLineRect.right, lastLineRect.bottom, mPaintHighlightSelect);
                break;
            case rect:
                canvas.drawRect(firstLineRect, mPaintHighlight);
                break;
        }
    }

    /**
     * Needs mLineInfo and mShowFlag from setPoints. Vertical layouts are sent to drawHandVertical;
     * otherwise each handle is drawn only when its show bit is set.
     */
    @Override
    public void drawHand(Canvas canvas) {
        if (mIsVerticalLayout) {
            drawHandVertical(canvas);
            return;
        }

        boolean isBeginHandler = (mShowFlag & SHOW_FLAG_BEGIN) == SHOW_FLAG_BEGIN;
        boolean isEndHandler = (mShowFlag & SHOW_FLAG_END) == SHOW_FLAG_END;

        if (mSelectMode == SelectMode.rect) {
            if (isBeginHandler) {
                // In rect mode the start handle sits one radius above the top-left corner, with a
                // bar down the left edge of the top mark.
                canvas.drawCircle(mLineInfo.topMarkRect.left, mLineInfo.topMarkRect.top - mRadius, mRadius, mPaintHighlightSelect); // 句柄
                canvas.drawLine(mLineInfo.topMarkRect.left, mLineInfo.topMarkRect.top, mLineInfo.topMarkRect.left, mLineInfo.topMarkRect.bottom, mPaintHighlightSelect);
            }
            if (isEndHandler) {
                // The end handle mirrors the start: one radius below the bottom-right corner, with
                // a bar up the right edge.
                canvas.drawCircle(mLineInfo.bottomMarkRect.right, mLineInfo.bottomMarkRect.bottom + mRadius, mRadius, mPaintHighlightSelect); // 句柄
                canvas.drawLine(mLineInfo.bottomMarkRect.right, mLineInfo.bottomMarkRect.bottom, mLineInfo.bottomMarkRect.right, mLineInfo.bottomMarkRect.top, mPaintHighlightSelect);
            }
        } else {
            if (isBeginHandler) {
                // In line mode each handle sits on the bottom of its line, at the selection's
                // start x or end x.
                canvas.drawCircle(mLineInfo.topMarkRect.left, mLineInfo.topLineRect.bottom, mRadius, mPaintHighlightSelect); // 句柄
            }
            if (isEndHandler) {
                canvas.drawCircle(mLineInfo.bottomMarkRect.right, mLineInfo.bottomLineRect.bottom, mRadius, mPaintHighlightSelect); // 句柄
            }
        }
    }

    /**
     * Vertical counterpart of drawHand: the handles sit right of the top mark and left of the
     * bottom mark, and the bars run horizontally.
     */
    public void drawHandVertical(Canvas c) {
        boolean showStart = (mShowFlag & SHOW_FLAG_BEGIN) == SHOW_FLAG_BEGIN;
        boolean showEnd = (mShowFlag & SHOW_FLAG_END) == SHOW_FLAG_END;
        if (mSelectMode == SelectMode.rect) {
            if (showStart) {
                c.drawCircle(mLineInfo.topMarkRect.right + mRadius, mLineInfo.topMarkRect.top, mRadius, mPaintHighlightSelect); // 句柄
                c.drawLine(mLineInfo.topMarkRect.right, mLineInfo.topMarkRect.top, mLineInfo.topMarkRect.left, mLineInfo.topMarkRect.top, mPaintHighlightSelect);
            }
            if (showEnd) {
                c.drawCircle(mLineInfo.bottomMarkRect.left - mRadius, mLineInfo.bottomMarkRect.bottom, mRadius, mPaintHighlightSelect); // 句柄
                c.drawLine(mLineInfo.bottomMarkRect.left, mLineInfo.bottomMarkRect.bottom, mLineInfo.bottomMarkRect.right, mLineInfo.bottomMarkRect.bottom, mPaintHighlightSelect);
            }
        } else {
            if (showStart) {
                c.drawCircle(mLineInfo.topLineRect.left, mLineInfo.topMarkRect.top, mRadius, mPaintHighlightSelect); // 句柄
            }
            if (showEnd) {
                c.drawCircle(mLineInfo.bottomLineRect.left, mLineInfo.bottomMarkRect.bottom, mRadius, mPaintHighlightSelect); // 句柄
            }
        }
    }

    /**
     * Tints both turn areas with a faint red (alpha 0x11), but only after
     * setHighlightTurnPagePoints has built them.
     */
    @Override
    public void drawTurnPageArea(Canvas c) {
        Paint p = new Paint();

        p.setColor(0x11ff0000);
        p.setStyle(Style.FILL_AND_STROKE);
        if (mTurnPagePoints != null) {
            c.save();
            c.drawRect(mTurnPageAreaPrev, p);
            c.restore();

            c.save();
            c.drawRect(mTurnPageAreaNext, p);
            c.restore();
        }
    }

    /**
     * Fills a fraction of one turn area from its left edge; percent 0.5 on a 162-pixel-wide area
     * gives a right edge 81 pixels in. It reads the area rects, so setHighlightTurnPagePoints must
     * have run first.
     */
    public void drawTurnPageAreaAnim(Canvas c, boolean prev, float percent) {
        Paint p = new Paint();

        p.setColor(0x1100ffff);
        if (prev) {
            mTurnPageAreaAnim.left = mTurnPageAreaPrev.left;
            mTurnPageAreaAnim.top = mTurnPageAreaPrev.top;
            mTurnPageAreaAnim.right = mTurnPageAreaPrev.left + (mTurnPageAreaPrev.right - mTurnPageAreaPrev.left) * percent;
            mTurnPageAreaAnim.bottom = mTurnPageAreaPrev.bottom;
        } else {
            mTurnPageAreaAnim.left = mTurnPageAreaNext.left;
            mTurnPageAreaAnim.top = mTurnPageAreaNext.top;
            mTurnPageAreaAnim.right = mTurnPageAreaNext.left + (mTurnPageAreaNext.right - mTurnPageAreaNext.left) * percent;
            mTurnPageAreaAnim.bottom = mTurnPageAreaNext.bottom;

        }
        if (mTurnPagePoints != null) {
            c.save();
            c.drawRect(mTurnPageAreaAnim, p);
            c.restore();
        }
    }

    @Override
    public void drawGalleryImageEffect(Canvas canvas, RectF rectF, int currPic, int totalPic) {
        textPaint.setAntiAlias(true);
        textPaint.setColor(0x55000000);
        // A pill 40dp wide and 20dp tall, 10dp in from the image's left edge and 10dp up from its
        // bottom, centered on (left + 30dp, bottom - 20dp).
        RectF showRectF = new RectF(rectF.left + dip10, rectF.bottom - dip30, rectF.left + dip50, rectF.bottom - dip10);
        canvas.drawRoundRect(showRectF, dip10, dip10, textPaint);

        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(sp12);

        // The arithmetic runs before the string is joined, so a zero-based currPic 0 with 5
        // pictures shows "1 / 5".
        String cur = currPic + 1 + " / " + totalPic;
        // 画当前页/总页数
        int curLen = cur.length();
        // 计算文本宽度

        float curWidth = 0;
        /*计算文本每个字符的长度*/
        float[] widths = new float[curLen];
        // Adds up the width of each character to get the full text width, used to center the text
        // on the pill.
        textPaint.getTextWidths(cur, widths);
        for (int j = 0; j < curLen; j++) {
            curWidth += widths[j];
        }

        float textfontHeight = Math.abs(textPaint.ascent()) + textPaint.descent();
        // The x position subtracts half the width from the pill's center; the baseline is the
        // center minus half of (ascent + descent) plus the ascent, which centers the text
        // vertically.
        canvas.drawText(cur, rectF.left + dip30 - curWidth / 2, rectF.bottom - dip20 - textfontHeight / 2 + Math.abs(textPaint.ascent()), textPaint);
    }

    /**
     * With a listener set, the rect is moved into screen coordinates and reported; without one, a
     * border is drawn. A null canvas or rect does nothing.
     */
    @Override
    public void drawActiveImageEffect(Canvas canvas, RectF rectF) {
        if(canvas==null){
            return;
        }
        if (rectF == null) {
            return;
        }
        if (mInsertAdListener != null) {
            float[] pts = new float[2];
            pts[0] = 0;
            pts[1] = 0;
            // Maps the canvas origin through its matrix to get the translation. The caller's rect
            // is shifted by it in place, and its width and height are kept.
            canvas.getMatrix().mapPoints(pts);
            float width = rectF.width();
            float height = rectF.height();
            rectF.left += pts[0];
            rectF.top += pts[1];
            rectF.right = rectF.left + width;
            rectF.bottom = rectF.top + height;
            mInsertAdListener.onActiveImageRect(rectF);
        } else {
            drawBorder(canvas, rectF);
        }

    }
    /**
     * Handle bounds taken from the handle bitmap; its bottom is the vertical gap between the touch
     * point and the lens.
     */
    private Rect mHandRect;
    /** 放大镜控制点行高 */
    private int mMagniHeight;
    private int mMagniWidth;
    private int mScreenWid;

    private Bitmap mMagnifier;
    /** 放大镜控制点 */
    private Bitmap mLeftBitmap;
    private Paint mTurnPageAnimPaint;
    private Point mMagniPoint;

    /**
     * Loads the handle bitmap and the nine-patch lens frame from assets. If the asset fails to
     * load, mMagnifier stays null and the lens frame is simply not drawn.
     */
    private void initMagnifier() {

        mLeftBitmap = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.copy_icon_up);

        InputStream magnifierStream = null;
        try {
            magnifierStream = APP.getResources().getAssets().open("magnifier_plus.9.png");
            mMagnifier = BitmapFactory.decodeStream(magnifierStream);
        } catch (Exception e) {
        } finally {
            Util.close(magnifierStream);
        }
        // The lens is 120dp wide and 63dp tall in pixels.
        mMagniHeight = Util.dipToPixel(APP.getAppContext(), 63);
        mMagniWidth = Util.dipToPixel(APP.getAppContext(), 120);
        mMagniPoint = new Point();
        mScreenWid = mCurrentWidth;

        // 句柄
        mHandRect = new Rect(0, 0, mLeftBitmap.getWidth(), mLeftBitmap.getHeight());

        // 拖动时动画效果
        mTurnPageAnimPaint = new Paint();
        mTurnPageAnimPaint.setColor(0x2200ff00);
    }

    /**
     * Draws a lens above the touch point that shows the page one lens-height higher, shifted down
     * into view, with the recorded marks on top. It returns early when either coordinate is zero.
     */
    @Override
    public void drawMagnifierView(View mCustomView, Canvas canvas, int pointX, int pointY, float per) {
        /** 记录控制点 */
        mMagniPoint.x = pointX;
        mMagniPoint.y = pointY;
        mScreenWid = mCurrentWidth;
        if ((pointX == 0) || (pointY == 0)) { return; }

        // The lens starts half its width left of the touch point and two heights above it; for
        // example at density 2 (240 x 126) with a touch at (100, 200), x is -20 and y is -52.
        int destPointX = pointX - (mMagniWidth >> 1);
        int destPointY = pointY - (mMagniHeight << 1);
        int offsetY = -(mMagniHeight + mHandRect.bottom);

        // When the lens would go past the top edge, it is placed below the touch, under the
        // handle, and the content shift flips to +height; in the example y becomes 200 plus the
        // handle height.
        if (destPointY < 0) {
            destPointY = pointY + mHandRect.bottom;
            offsetY = mMagniHeight;
        }
        // The x position is clamped into the page width; in the example -20 becomes 0.
        if (destPointX < 0) {
            destPointX = 0;
        } else if (destPointX + mMagniWidth > mScreenWid) {
            destPointX = mScreenWid - mMagniWidth;
        }
        // Copy Text
        canvas.save();
        Rect drawRect = new Rect(destPointX, destPointY, destPointX + mMagniWidth, destPointY + mMagniHeight);
        canvas.clipRect(drawRect);// 截取绘制区域

        // Shifts the page so the area around the touch lines up inside the clipped lens area.
        canvas.translate(0, offsetY);
        mCustomView.draw(canvas);// 把全屏的图像draw下来
        canvas.drawPicture(mPicture);// 画划线
        canvas.restore();
        // Body
        canvas.save();
        // Recomputes and clamps x for the frame layer so the frame matches the clipped content.
        destPointX = (mMagniPoint.x - (mMagniWidth >> 1));
        if (destPointX + mMagniWidth > mScreenWid) {// 速滑至边界
            destPointX = mScreenWid - mMagniWidth;
        } else if (destPointX < 0) {
            destPointX = 0;
        }

        canvas.translate(destPointX, destPointY);

        Rect magRect = new Rect(0, 0, mMagniWidth, mMagniHeight);

        // The frame is drawn only when the asset decoded with valid nine-patch chunk data.
        if ((mMagnifier != null) && NinePatch.isNinePatchChunk(mMagnifier.getNinePatchChunk())) {
            NinePatch np = new NinePatch(mMagnifier, mMagnifier.getNinePatchChunk(), null);
            np.draw(canvas, magRect);
        }

        // per is capped at 1 and fills that share of the lens width as a progress overlay; zero or
        // below draws none.
        if (per > 0) {
            if (per > 1)
                per = 1;
            RectF body = new RectF(0, 0, mMagniWidth * per, mMagniHeight);
            canvas.drawRoundRect(body, (float) 3, (float) 3, mTurnPageAnimPaint);
        }

        canvas.restore();

    }

    /**
     * Same layout as drawMagnifierView, but the page content comes from a bitmap drawn at the
     * origin instead of a View.
     */
    @Override
    public void drawMagnifier(Bitmap mCustomView, Canvas canvas, int pointX, int pointY, float per) {
        /** 记录控制点 */
        mMagniPoint.x = pointX;
        mMagniPoint.y = pointY;
        mScreenWid = mCurrentWidth;
        if ((pointX == 0) || (pointY == 0)) { return; }

        int destPointX = pointX - (mMagniWidth >> 1);
        int destPointY = pointY - (mMagniHeight << 1);
        int offsetY = -(mMagniHeight + mHandRect.bottom);

        if (destPointY < 0) {
            destPointY = pointY + mHandRect.bottom;
            offsetY = mMagniHeight;
        }
        if (destPointX < 0) {
            destPointX = 0;
        } else if (destPointX + mMagniWidth > mScreenWid) {
            destPointX = mScreenWid - mMagniWidth;
        }
        // Copy Text
        canvas.save();
        Rect drawRect = new Rect(destPointX, destPointY, destPointX + mMagniWidth, destPointY + mMagniHeight);
        canvas.clipRect(drawRect);// 截取绘制区域

        canvas.translate(0, offsetY);
        canvas.drawBitmap(mCustomView, 0, 0, null);// 把全屏的图像draw下来
        canvas.drawPicture(mPicture);// 画划线
        canvas.restore();
        // Body
        canvas.save();
        destPointX = (mMagniPoint.x - (mMagniWidth >> 1));
        if (destPointX + mMagniWidth > mScreenWid) {// 速滑至边界
            destPointX = mScreenWid - mMagniWidth;
        } else if (destPointX < 0) {
            destPointX = 0;
        }

        canvas.translate(destPointX, destPointY);

        Rect magRect = new Rect(0, 0, mMagniWidth, mMagniHeight);

        if ((mMagnifier != null) && NinePatch.isNinePatchChunk(mMagnifier.getNinePatchChunk())) {
            NinePatch np = new NinePatch(mMagnifier, mMagnifier.getNinePatchChunk(), null);
            np.draw(canvas, magRect);
        }

        if (per > 0) {
            if (per > 1)
                per = 1;
            RectF body = new RectF(0, 0, mMagniWidth * per, mMagniHeight);
            canvas.drawRoundRect(body, (float) 3, (float) 3, mTurnPageAnimPaint);
        }

        canvas.restore();

    }

    @Override
    public Picture getPicture() {
        return mPicture;
    }

    public PointF getTouchPointF() {
        return mTouchPointF;
    }

    /**
     * Stores the touch point and line info, takes the handle anchors from the mark rects, and
     * posts a redraw with the shared anchor object and the show flags. Vertical layouts anchor at
     * the top-right and bottom-left corners; horizontal ones at the top-left and bottom-right.
     */
    @Override
    public void setPoints(PointF touchP, MarkLineInfo markLineInfo, int flag) {
        mTouchPointF = touchP;
        mLineInfo = markLineInfo;
        boolean isVertical = markLineInfo.isVerticalLayout;
        if (isVertical) {
            mTwoPointF.mPoint1.x = markLineInfo.topMarkRect.right;
            mTwoPointF.mPoint1.y = markLineInfo.topMarkRect.top;

            mTwoPointF.mPoint2.x = markLineInfo.bottomMarkRect.left;
            mTwoPointF.mPoint2.y = markLineInfo.bottomMarkRect.bottom;
        } else {
            mTwoPointF.mPoint1.x = markLineInfo.topMarkRect.left;
            mTwoPointF.mPoint1.y = markLineInfo.topMarkRect.top;

            mTwoPointF.mPoint2.x = markLineInfo.bottomMarkRect.right;
            mTwoPointF.mPoint2.y = markLineInfo.bottomMarkRect.bottom;
        }
        mShowFlag = flag;
        mIsVerticalLayout = isVertical;
        if (mHandler == null) {
            return;
        }
        // Posting is the last step, so handlers that read mTwoPointF or call drawHand see the
        // values just stored.
        Message m = mHandler.obtainMessage();
        m.what = MSG.MSG_HIGHLIGHT_REDRAW;
        m.obj = mTwoPointF;
        m.arg1 = flag;
        mHandler.sendMessage(m);
    }

    /**
     * Stored for clamping the idea badge; null is allowed.
     */
    @Override
    public void setPageClipRect(RectF pageClipRect) {
        boundaryRect = pageClipRect;
    }

    /**
     * Posts a refresh request; does nothing once the handler is cleared.
     */
    @Override
    public void requestRefreshView() {
        if (mHandler == null) {
            return;
        }
        mHandler.sendEmptyMessage(MSG.MSG_HIGHLIGHT_REFRESH);
    }

    /**
     * arg1 carries 1 for open and 0 for closed.
     */
    @Override
    public void setDrawVisibility(boolean open) {
        if (mHandler == null) {
            return;
        }
        Message m = new Message();
        m.what = MSG.MSG_HIGHLIGHT_VISIBILITY;
        m.arg1 = open ? 1 : 0;
        mHandler.sendMessage(m);
    }

    /**
     * Forwards page ad items only when a listener is set.
     */
    @Override
    public void onDrawPageAdItem(PageView v, JNIAdItem adViewItem) throws JSONException {
        if (mInsertAdListener != null) {
            mInsertAdListener.onDrawPageAdItem(v, adViewItem);
        }
    }

    public void drawBorder(final Canvas canvas, final RectF rectF) {
        if (canvas==null) {
            return;
        }
        if (rectF == null) {
            return;
        }
        Bitmap bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.video_in_book_board);
        NinePatch np = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
        // The nine-patch border is drawn 3 pixels outside the rect on every side.
        Rect showRect = new Rect((int) rectF.left - 3, (int) rectF.top - 3, (int) rectF.right + 3, (int) rectF.bottom + 3);
        np.draw(canvas, showRect);
        // In night mode the 60 percent black overlay covers the border area.
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            canvas.drawRect(showRect, mNightPaint);
        }
    }

    /**
     * 设置前后翻页区域
     */
    @Override
    public void setHighlightTurnPagePoints(float prevx, float prevy, float nextx, float nexty) {

        // Storing the points first also marks the turn areas as built for drawTurnPageArea.
        mTurnPagePoints = new TwoPointF();
        mTurnPagePoints.mPoint1.x = prevx;
        mTurnPagePoints.mPoint1.y = prevy;
        mTurnPagePoints.mPoint2.x = nextx;
        mTurnPagePoints.mPoint2.y = nexty;

        // With a turn area width of 108, the horizontal layout gives prev (0, 0, prevx + 54, prevy
        // + 54) and next (nextx - 54, nexty - 54, nextx + 216, nexty + 216).
        if (!ConfigMgr.getInstance().getReadConfig().mIsVLayout) {
            // 上一页
            mTurnPageAreaPrev = new RectF(0, 0, prevx + mTurnPageAreaWidth / 2, prevy + mTurnPageAreaWidth / 2);
            // 下一页
            mTurnPageAreaNext = new RectF(nextx - mTurnPageAreaWidth / 2, nexty - mTurnPageAreaWidth / 2, nextx + mTurnPageAreaWidth * 2, nexty + mTurnPageAreaWidth * 2);
        } else {
            // In the vertical layout each area is a half-width column beside its point: prev lies
            // to its left and next to its right.
            mTurnPageAreaPrev = new RectF(prevx - mTurnPageAreaWidth / 2, 0, prevx, prevy + mTurnPageAreaWidth / 2);
            mTurnPageAreaNext = new RectF(nextx, nexty - mTurnPageAreaWidth / 2, nextx + mTurnPageAreaWidth / 2, nexty + mTurnPageAreaWidth * 2);
        }

    }

    /**
     * Null until setHighlightTurnPagePoints has run.
     */
    public RectF getTurnPageAreaPrev() {
        return mTurnPageAreaPrev;
    }

    public RectF getTurnPageAreaNext() {
        return mTurnPageAreaNext;
    }

    public TwoPointF getTwoPointF() {
        return mTwoPointF;
    }

    public void setInsertAdListener(InsertAdListener insertAdListener) {
        mInsertAdListener = insertAdListener;
    }

    /**
     * After this call, every handler post and every listener callback is skipped.
     */
    public void recycle() {
        mHandler = null;
        mInsertAdListener = null;
    }

    /**
     * Must be set before either drawDecorationAfterDrawPage runs, since they read auto-scroll and
     * effect state from it.
     */
    public void setCore(LayoutCore core) {
        mCore = core;
    }

    public List<BookMark> getBookMarks() {
        return mBookMarks;
    }

    /**
     * Keeps the given list reference, so later changes to that list affect the bookmark checks.
     */
    public void setBookMarks(List<BookMark> bookMarks) {
        mBookMarks = bookMarks;
    }

    public boolean getBookMarkAniming() {
        return mBookMarkAniming;
    }

    public void setBookMarkAniming(boolean bookMarkAniming) {
        mBookMarkAniming = bookMarkAniming;
    }

    public SelectMode getSelectMode() {
        return mSelectMode;
    }

    public void setSelectMode(SelectMode selectMode) {
        mSelectMode = selectMode;
    }

    /**
     * 松手之后，选择模式
     */
    @Override
    public void setSelectModeByIndex(int i) {
        // Index 0 selects line and 1 selects rect; any other index throws
        // ArrayIndexOutOfBoundsException.
        mSelectMode = SelectMode.values()[i]; // 确定最终状态
    }

    public void print() {
        Set<Integer> keys = chapters.keySet();
        Iterator<Integer> it = keys.iterator();
        while (it.hasNext()) {
            StringBuffer sb = new StringBuffer();
            int key = it.next();
            TreeSet<Integer> set = chapters.get(key);
            Iterator<Integer> it2 = set.iterator();
            while (it2.hasNext()) {
                int val = it2.next();
                sb.append(String.valueOf(val)).append(",");
            }

        }
    }

    /**
     * Maps the core's flag values to the matching UI action.
     */
    @Override
    public void notifyJavaHighlighter(int flag) {
        switch (flag) {
            case SHOW_WINDOW:
                showWindow();
                break;
            case CLOSE_WINDOW:
                closeWindow();
                break;
            case CREATE_HIGHLIGHT:
                notifyCreateHighlight();
                break;
            case SHOW_TOAST_CONTENT_LIMIT:
                showToastContentLimit();
                break;
        }
    }

    public void closeWindow() {
        if (mHandler == null) {
            return;
        }
        mHandler.sendEmptyMessage(MSG.MSG_READ_HIGH_HIDEWINDOW);

    }

    /**
     * Sends the anchors from the last setPoints call so the receiver can place the window near the
     * selection.
     */
    public void showWindow() {
        if (mHandler == null) {
            return;
        }
        Message m = mHandler.obtainMessage();
        m.what = MSG.MSG_READ_HIGH_SHOWWINDOW;
        m.obj = getTwoPointF();
        mHandler.sendMessage(m);
    }

    /**
     * Shown directly instead of being posted through the handler, so it still works after recycle.
     */
    public void showToastContentLimit() {
        APP.showToast(R.string.read_highlighter_toast);
    }

    /**
     * arg1 carries line's ordinal, which is 0.
     */
    public void notifyCreateHighlight() {
        if (mHandler == null) {
            return;
        }
        Message m = mHandler.obtainMessage();
        m.what = MSG.MSG_READ_HIGH_SINGLE_OUTSIZE;
        m.arg1 = HighLighter.SelectMode.line.ordinal();
        mHandler.sendMessage(m);
    }

    /**
     * Width and height are used for the bookmark position, the badge edge inset and the magnifier
     * clamp.
     */
    public void setCurrentWidth(int w, int h) {
        mCurrentWidth = w;
        mCurrentHeight = h;
    }

    /**
     * Stored so a later brightness reset can restore it, then applied to both selection paints
     * with the current brightness.
     */
    public void setSelectColor(int color) {
        mSelectColor = color;
        setPaintColorByLight(HighLighter.mPaintHighlightSelect, color, mColorLightPercent);
        setPaintColorByLight(HighLighter.mPaintHighlightDashSelect, color, mColorLightPercent);
    }

    /**
     * Does nothing; no mark attributes are changed before the page is drawn.
     */
    @Override
    public void correctMarkParargaphAttrBeforeDrawPage(int markType, long markId, int chapterIndex, int paragraphID, int paragraphSrcOff) {
    }

    @Override
    public void drawPageBegin() {
    }

    @Override
    public void drawPageEnd() {
    }

    /**
     * Returns null, so no paragraph trigger is drawn or reported.
     */
    @Override
    public RectF drawParagraphTrigger(Canvas c, MarkRenderDrawParam param) {
        return null;
    }
}
