package com.torbedor.iReader.JNI.highlight;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import com.torbedor.iReader.JNI.controler.PageView;
import com.torbedor.iReader.JNI.ui.JNIAdItem;

import org.json.JSONException;

/**
 * Callback through which the reading core asks the Java side to draw page overlays (template
 * picture, marks, selection, magnifier, ads) onto a Canvas, and through which it reports highlight
 * state.
 */
public interface ICoreDrawCallback {
	/**
	 * 画template
	 * @param canvas
	 */
	void drawPicture(Canvas canvas);
	
	/**
	 * 获取在java端用epub中的template初始化好的picture
	 * @return
	 */
	Picture getPicture();

	/**
	 * 画手形
	 * @param canvas
	 */
	void drawHand(Canvas canvas);
	
	/**
	 * 画翻页区域
	 * @param canvas
	 */
	void drawTurnPageArea(Canvas canvas);
	
	/**
	 * 画激活图片效果
	 * @param canvas
	 * @param rect
	 */
	void drawActiveImageEffect(Canvas canvas, RectF rect);
	
	/**
	 * 画everpub gallary的激活效果
	 * @param canvas
	 * @param rect	定位的rect
	 * @param activeW 激活框的宽度
	 * @param activeH 激活框的高度
	 */
	void drawGalleryImageEffect(Canvas canvas, RectF rect, int activeW, int activeH);
	
	/**
	 * 获取mark user rect
	 * @param c
	 * @param param 输入参数, param包含一些必须的数据.see {@link MarkRenderDrawParam}
	 * @return
	 */
	RectF drawActionTrigger(Canvas c, MarkRenderDrawParam param);
	
	/**
	 * 
	 * @param c
	 * @param param see {@link MarkRenderDrawParam}	
	 */
	void drawBeforeRend(Canvas c, MarkRenderDrawParam param);
	/**
	 * Takes the same MarkRenderDrawParam as drawBeforeRend. The two are paired by name only;
	 * nothing here enforces the order in which they are called.
	 */
	void drawAfterRend(Canvas c, MarkRenderDrawParam param); 
	
	/**
	 * 画选择区域
	 * @param c	画布
	 * @param saRectFirstLine	选中的第一行
	 * @param saRectLastLine	选中的最后一行
	 * @param dependSelectMode
	 */
	void drawSelectRend(Canvas c, RectF saRectFirstLine, RectF saRectLastLine, int dependSelectMode);
	
	/**
	 * 开始画一张paint之前调用, 与{@link #drawPageEnd()}对应
	 */
	void drawPageBegin();
	
	/**
	 * 画完底部buy bar，画完页面最后操作，与{@link #drawPageBegin()}对应
	 */
	void drawPageEnd();
	
	/**
	 * 画paragraphTrigger
	 * @param canvas
	 * @param rect
	 * @return
	 */
	RectF drawParagraphTrigger(Canvas canvas, MarkRenderDrawParam rect);
	
	/**
	 * 这个目的就是让java端的select框框选中core段落的第一个和最后一个字符
	 * @param pageIndex
	 * @param markID 
	 * @param replaceType
	 * @param startPara
	 * @param endPara
	 */
	void correctMarkParargaphAttrBeforeDrawPage(int pageIndex, long markID, int replaceType, int startPara, int endPara);
	
	/**
	 * @return true if java text highlighter is support. (ApkBook.. etc)
	 */
	boolean isSupportDict();
	
	/**
	 * notify java what set of high lighter range
	 * @param markIDs
	 */
	void notifyJavaHighlighter(int markIDs);
	
	/**
	 * Labels and ranges come in as plain strings. Their format is set by the caller.
	 */
	void drawDecorationAfterDrawPage(Canvas c, String lables, String ranges);
	
	void setHighlightTurnPagePoints(float pointOne, float pointOneJSFloat, float pointTwo, float pointTwoJSFloat);
	
	void setSelectModeByIndex(int selectMode);

	void setPoints(PointF anchorPoint, MarkLineInfo markLineInfo, int isInsert);

	/**
	 * There are two magnifier variants: one takes a ready Bitmap and one takes a View. Both get
	 * the same position and factor.
	 */
	void drawMagnifier(Bitmap magBitmap, Canvas c, int x, int y, float factor);
	void drawMagnifierView(View view, Canvas c, int x, int y, float factor);
	void setPageClipRect(RectF mDrawClipRec);
	void requestRefreshView();
	void setDrawVisibility(boolean b);
	/**
	 * Implementations may throw JSONException, so callers of this method have to handle it.
	 */
	void onDrawPageAdItem(PageView pageView, JNIAdItem jniAdItem)throws JSONException;
}
