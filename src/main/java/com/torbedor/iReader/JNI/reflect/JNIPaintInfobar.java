/*
 * Draws a reader page's information bars onto a Canvas: the chapter name at the top, and at the
 * bottom the reading position, a clock, a battery gauge and a rounded "ideas" count pill.
 * drawToCanvas re-reads the reading config on each call and copies the book and chapter names from
 * the JNIInformation. It can wipe and repaint the bar backgrounds, then hands text to
 * StringInfoDrawable and the battery to BatteryDrawable. Both inner drawables share the outer
 * paints and cached font heights. Paints are built in the constructor, and setPaintParam recolors
 * them.
 */
package com.torbedor.iReader.JNI.reflect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.format.Time;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.graphics.IJNIPaintInfoBar;
import com.torbedor.iReader.JNI.ui.JNIInformation;
import com.torbedor.iReader.JNI.ui.JNIInformationbarArea;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import format.DecimalFormatFactory;

import java.text.DecimalFormat;

public class JNIPaintInfobar implements IJNIPaintInfoBar
{
	/**
	 * One dip in pixels, used to inset the idea pill from the bottom bar's height.
	 */
	private final static int UNIT = Util.dipToPixel(APP.getAppContext(),1);
	/**
	 * Upper bound on the idea count shown; larger parsed counts display as 15.
	 */
	public final static int MAX_IDEA_COUNT = 15;
	/**
	 * Fixed pixel width of the idea pill, which is centered horizontally in the bar.
	 */
	private final static int BOTTOM_IDEA_MAX_WIDTH = APP.getResources().getDimensionPixelSize(R.dimen.txt_idea_bottom_width);
	
	/**
	 * Ordinals act as bit positions in infobarArea.mShowBarFlag: TOP tests mask 1, BOTTOM tests
	 * mask 2.
	 */
	public enum FLAG_SHOW_INFOBAR
	{
		FLAG_SHOW_INFOBAR_TOP, FLAG_SHOW_INFOBAR_BOTTOM
	};
	
    /**
     * Draws the battery either as text (" | NN%") with the outer mTextPaint, or as an outlined
     * shell with a proportional fill and a small head. The config flag read by getBatteryShowType
     * picks the mode.
     */
    public class BatteryDrawable
    {
        public static final int SHOWTYPE_ICON = 1;
        public static final int SHOWTYPE_NUMBER = 2;
        public static final int BATTERY_SHELL_WIDTH = 14;
        public static final int BATTERY_SHELL_HEIGHT = 8;

        public static final int BATTERY_PER_WIDTH = 10;
        public static final int BATTERY_PER_HEIGHT = 4;

        public static final int BATTERY_HEAD_WIDTH = 1;
        public static final int BATTERY_HEAD_HEIGHT = 2;

        public static final int BATTERY_PADDING_SP = 1;

        public static final int BATTERY_MARGIN_LEFT = 3;

        public int mBatteryShowType;
        public int mBatteryShellWidth;
        public int mBatteryShellHeight;

        public int mBatteryPerWidth;
        public int mBatteryPerHeight;

        public int mBatteryHeadWidth;
        public int mBatteryHeadHeight;
        public int mBatteryPaddingSP;
        public int mBatteryMarginLeft;

        public int mBatteryLeft;
        public int mBatteryTop;
        public Rect mRect = new Rect();

        public BatteryDrawable()
        {
            super();
            calcBatteryInfo(APP.getAppContext());
        }

        /**
         * Converts the dip size constants to pixels once, at construction.
         */
        private void calcBatteryInfo(Context context)
        {
            mBatteryShellWidth = Util.dipToPixel2(context, BATTERY_SHELL_WIDTH);
            mBatteryShellHeight = Util.dipToPixel2(context, BATTERY_SHELL_HEIGHT);

            mBatteryPerWidth = Util.dipToPixel2(context, BATTERY_PER_WIDTH);
            mBatteryPerHeight = Util.dipToPixel2(context, BATTERY_PER_HEIGHT);

            mBatteryHeadWidth = Util.dipToPixel2(context, BATTERY_HEAD_WIDTH);
            mBatteryHeadHeight = Util.dipToPixel2(context, BATTERY_HEAD_HEIGHT);

            mBatteryPaddingSP = Util.dipToPixel2(context, BATTERY_PADDING_SP);
            mBatteryMarginLeft = Util.dipToPixel2(context, BATTERY_MARGIN_LEFT);
        }

        /**
         * startY is used as the height of the bar, and the battery is centered vertically within
         * it. startX is the anchor edge chosen by horizontAlign, and percent is a fraction where 1
         * means full.
         */
        public void drawBattery(Canvas canvas, Paint paint, int startX, int startY, float percent, Paint.Align horizontAlign)
        {
            paint.setTextAlign(Paint.Align.LEFT);
            int showType = getBatteryShowType();
            if (showType == SHOWTYPE_NUMBER)
            {
                mTextPaint.setTextAlign(horizontAlign);
                // The cast truncates: percent 0.576 gives " | 57%".
                String str = String.format(" | %d%%", (int) (percent * 100));
                // Centers mTextH within the height, then moves down to the baseline. Example:
                // height 40, mTextH 20, mTextFixH 5 gives 10 + 20 - 5 = 25.
                float offsetY = (startY - mTextH) / 2f + mTextH - mTextFixH;
                canvas.drawText(str, startX, offsetY, mTextPaint);
            }
            else
            {
            	paint.setStyle(Paint.Style.STROKE);
                // RIGHT places the shell and head so they end at startX, and LEFT starts the shell
                // mBatteryMarginLeft past startX. Any other alignment reuses the mBatteryLeft left
                // by the previous call.
                if (horizontAlign == Paint.Align.LEFT)
                {
                    mBatteryLeft = startX + mBatteryMarginLeft;
                }
                else if (horizontAlign == Paint.Align.RIGHT)
                {
                    mBatteryLeft = startX - mBatteryShellWidth - mBatteryHeadWidth;
                }

                int batteryLeft = mBatteryLeft;
                int batteryRight = batteryLeft + mBatteryShellWidth;
                // Clamped to 0 when the bar is shorter than the shell.
                int batteryTop = (startY - mBatteryShellHeight) / 2 < 0 ? 0 : (startY - mBatteryShellHeight) / 2;
                int batteryBottom = batteryTop + mBatteryShellHeight;

                mRect = new Rect(batteryLeft, batteryTop, batteryRight, batteryBottom);
                canvas.drawRect(mRect, paint);

                // The fill is inset 2 px left and top and 1 px at the bottom, and its right edge
                // pulls in by the empty share of (shell width - 4). Example: left 100, shell 28,
                // percent 0.5 gives availW 24 and right = 128 - 1 - 12 = 115, so the fill spans
                // 102..115.
                int availW = mBatteryShellWidth - 4;
                batteryRight = (int) (batteryRight - 1 - (1f - percent) * availW);
                batteryLeft += 2;
                batteryTop += 2;
                batteryBottom -= 1;
                paint.setStyle(Paint.Style.FILL);
                mRect = new Rect(batteryLeft, batteryTop, batteryRight, batteryBottom);
                canvas.drawRect(mRect, paint);

                // The head sits 1 px right of the shell. Its bottom mirrors its top, so it is
                // centered with height startY - 2*top.
                batteryLeft = mBatteryLeft + mBatteryShellWidth + 1;
                batteryRight = batteryLeft + mBatteryHeadWidth;
                batteryTop = (startY - mBatteryHeadHeight) / 2 < 0 ? 0 : (startY - mBatteryHeadHeight) / 2;
                batteryBottom = startY - batteryTop;
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                mRect = new Rect(batteryLeft, batteryTop, batteryRight, batteryBottom);
                canvas.drawRect(mRect, paint);
            }
        }

        public int getBatteryShowType()
        {
            return ConfigMgr.getInstance().getReadConfig().mEnableShowBatteryNumber ? SHOWTYPE_NUMBER : SHOWTYPE_ICON;
        }

        /**
         * Horizontal space the battery takes left of the right edge; drawToCanvas uses it to place
         * the clock. Number mode measures the widest case, " | 100%".
         */
        public int getBatteryWidth()
        {
            if (getBatteryShowType() == SHOWTYPE_NUMBER)
            {
                return (int)mTextPaint.measureText(" | 100%");
            }
            else
                return mBatteryShellWidth + mBatteryHeadWidth + mBatteryMarginLeft;
        }
        
        public void setBatteryShowType(int type)
        {
            mBatteryShowType = type;
        }
    }

    /**
     * Draws one line of text inside a boundW x boundH box. Paint.Align is reused for vertical
     * placement: LEFT means top, CENTER means middle, RIGHT means bottom. Text wider than the box
     * is cut and ends in "..".
     */
    public class StringInfoDrawable
    {
        public Rect mRect = new Rect();

        public void drawInfo(Canvas canvas, Paint paint, int startX, int boundW, int boundH, String info, Paint.Align horizontAlign, Paint.Align verticalAlign)
        {
            // A null string draws nothing.
            if (info == null)
                return;
            float offsetX = startX;
            paint.setTextAlign(horizontAlign);
            paint.getTextBounds(info, 0, info.length(), mRect);
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            float fixH = fontMetrics.bottom;
            float textH = fontMetrics.bottom - fontMetrics.top;
            float offsetY = 0;
            if (verticalAlign == Paint.Align.LEFT)
            {
                offsetY = 0;
            }
            else if (verticalAlign == Paint.Align.CENTER)
            {
                offsetY = (boundH - textH) / 2f;
            }
            else if (verticalAlign == Paint.Align.RIGHT)
            {
                offsetY = boundH - textH;
            }
            // Turns the top of the text box into a baseline by adding textH - bottom, which equals
            // -top.
            offsetY = offsetY + textH - fixH;
            int len = info.length();
            float[] measuredWidth = new float[len];
            paint.getTextWidths(info, measuredWidth);

            // Adds glyph widths (each truncated to int) until the sum reaches boundW, steps back
            // one index and keeps the characters before it. Example: ten-pixel glyphs with boundW
            // 35 reach 40 at index 3, so end is 2 and "abcdef" becomes "ab..". If the sum never
            // reaches boundW, end becomes len-1 and only the last character is dropped.
            if (mRect.width() > boundW)
            {
                int end = 0;
                int sum = 0;
                for (; end < len; end++)
                {
                    sum += measuredWidth[end];
                    if (sum >= boundW)
                    {
                        break;
                    }
                }
                --end;
                if (end >= 0)
                    info = info.substring(0, end) + "..";
                else
                    info = "..";
            }

            canvas.drawText(info, offsetX, offsetY, paint);
        }
    }

    /**
     * Only the alpha is scaled: BLACK (alpha 255) at 0.2 gives alpha 51 with the RGB unchanged.
     */
    private int getPercentColor(int color, float percent)
    {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        a = (int)(a * percent);
        return Color.argb(a, r, g, b);
    }

    /**
     * Static, so it is shared by all instances. 0 selects a dark pill with light text, and any
     * other value a light pill with dark text.
     */
    static public float mColorLightPercent = 0;
    	
    public String mBookName;
    public String mChapName;
    public Time mTime = new Time();
    
    public boolean mShowPositionByPage;
    /**
     * Two fixed decimals for the percentage display.
     */
    public DecimalFormat mFormater = DecimalFormatFactory.create("0.00");
    public BatteryDrawable mBatteryDrawable = new BatteryDrawable();
    public StringInfoDrawable mStringInfoDrawable = new StringInfoDrawable();
    
    public Paint mBatteryPaint;
    public Paint mClearPaint = new Paint();
    public Paint mTextPaint;
    public Paint mIdeaTextPaint;
    public Paint mIdeaBgPaint;
    public float mTextH;
    public float mTextFixH;
        
    /**
     * mTime is reused on each call. "%H:%M" gives a 24-hour clock such as "09:05".
     */
    private String getTimeStringNow()
    {
    	mTime.setToNow();
    	return mTime.format("%H:%M");
    }

    /**
     * When bForce is true, each shown bar is wiped and refilled with the page color before its
     * text is drawn. Otherwise text is drawn over whatever the canvas already holds.
     */
    @Override
    public void drawToCanvas(JNIInformation jniInfo, Canvas canvas, JNIInformationbarArea infobarArea, boolean bForce)
    {
    	// Read again on every draw so config changes apply on the next frame.
    	mShowPositionByPage = ConfigMgr.getInstance().getReadConfig().mEnableShowPositionByPage;
    	mBatteryDrawable.setBatteryShowType(ConfigMgr.getInstance().getReadConfig().mEnableShowBatteryNumber ? BatteryDrawable.SHOWTYPE_NUMBER : BatteryDrawable.SHOWTYPE_ICON);
        // The names are updated before the early returns below, so the fields hold the latest
        // values even when nothing is drawn.
        if (ConfigMgr.getInstance().getReadConfig().mLanguage)
        {
            mChapName = core.convertStrFanJian(jniInfo.mChapName, 1);
            mBookName = core.convertStrFanJian(jniInfo.mBookName, 1);
        }
        else
        {
        	mChapName = jniInfo.mChapName;
        	mBookName = jniInfo.mBookName;
        }

        int backGroundColor = jniInfo.mPageColor;
        int alpha = backGroundColor >> 24;
        backGroundColor = (alpha << 24) | (backGroundColor & 0xffffff);

        // -3: dummy page, nothing to draw
        if (jniInfo.mPageIndex == -3)
        	return;
        
        if (canvas == null)
            return;

        // Top bar: bit 0 of mShowBarFlag.
        if ((infobarArea.mShowBarFlag & (1 << FLAG_SHOW_INFOBAR.FLAG_SHOW_INFOBAR_TOP.ordinal())) > 0)
        {
            if (bForce)
            {
            	Rect rect = new Rect(infobarArea.mLeft, infobarArea.mTop, infobarArea.mRight, infobarArea.mBarHeightT + infobarArea.mTop);
            	// CLEAR makes the bar rect transparent. The xfermode is reset right after,
            	// otherwise later text drawn with mTextPaint would also erase pixels.
            	mTextPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                canvas.drawRect(rect, mTextPaint);
                mTextPaint.setXfermode(null);
            	
                // A page color of 0 leaves the bar transparent after clearing.
                if (backGroundColor != 0)
                {
	            	mClearPaint.setColor(backGroundColor);
	            	canvas.drawRect(rect, mClearPaint);
                }
            }

            String str = mChapName;
            {
                canvas.save();
                // Translating lets drawInfo work in bar-local coordinates, and restore undoes the
                // shift. The chapter name gets 2/5 of the width and is aligned to the bar's
                // bottom.
                canvas.translate(0, infobarArea.mTop);
                mStringInfoDrawable.drawInfo(canvas, mTextPaint, infobarArea.mLeft, infobarArea.mWidth * 2 / 5, infobarArea.mBarHeightT, str, Paint.Align.LEFT, Paint.Align.RIGHT);    
                canvas.restore();
            }
        }
        
        // Bottom bar: bit 1 of mShowBarFlag.
        if ((infobarArea.mShowBarFlag & (1 << FLAG_SHOW_INFOBAR.FLAG_SHOW_INFOBAR_BOTTOM.ordinal())) > 0)
        {
        	if (bForce)
        	{
        		Rect rect = new Rect(infobarArea.mLeft, infobarArea.mBottom, infobarArea.mRight, infobarArea.mBarHeightB + infobarArea.mBottom);
            	mTextPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                canvas.drawRect(rect, mTextPaint);
                mTextPaint.setXfermode(null);
                if (backGroundColor != 0)
                {
	            	mClearPaint.setColor(backGroundColor);
	            	canvas.drawRect(rect, mClearPaint);
                }
        	}
        	
        	canvas.save();
        	canvas.translate(0, infobarArea.mBottom);
        	
        	String sr;
            if (mShowPositionByPage)
            {
                // -1: still paging, -2: no page number yet
                if (jniInfo.mPageIndex == -1)
                	sr = APP.getString(R.string.paging);
                else if (jniInfo.mPageIndex == -2)
                	sr = "";
                else
                	sr = "" + jniInfo.mPageIndex + "/" + jniInfo.mPageCount;
            }
            else
            {
        		// Truncates to two decimals instead of rounding: mReadPercent 0.123456 gives
        		// 1234.56, then 1234, then 12.34, displayed as "12.34%".
        		double percent = jniInfo.mReadPercent * 10000;
        		percent = Math.floor(percent);
        		percent /= 100;
        		sr = mFormater.format(percent) + "%";
            }
        	// The position text takes the left quarter of the bar, centered vertically.
        	mStringInfoDrawable.drawInfo(canvas, mTextPaint, infobarArea.mLeft, infobarArea.mWidth / 4, infobarArea.mBarHeightB, sr, Paint.Align.LEFT, Paint.Align.CENTER);
        	
        	// The clock is right-aligned so that it ends where the battery's reserved width
        	// begins.
        	int timeWidth = mBatteryDrawable.getBatteryWidth();
        	sr = getTimeStringNow();
        	mStringInfoDrawable.drawInfo(canvas, mTextPaint, infobarArea.mRight - timeWidth, infobarArea.mWidth / 4, infobarArea.mBarHeightB, sr, Paint.Align.RIGHT, Paint.Align.CENTER);
        	
        	// The battery is anchored at the bar's right edge, with the bottom bar height as its
        	// vertical extent.
        	mBatteryDrawable.drawBattery(canvas, mBatteryPaint, infobarArea.mRight, infobarArea.mBarHeightB, jniInfo.mPowerPercent, Paint.Align.RIGHT);
        	
        	int ideaCount = 0;
        	// A null count reads as 0, and an unparsable string leaves 0 through the caught
        	// exception. The result is capped at MAX_IDEA_COUNT, and zero or negative values skip
        	// the pill.
        	try
        	{
	        	String sIdeaCount = jniInfo.mIdeaCount;
	        	if (null == sIdeaCount)
	        		sIdeaCount = "0";
	        	int ideaCountInt = Integer.parseInt(sIdeaCount);
	        	ideaCount = Math.min(ideaCountInt, MAX_IDEA_COUNT);
        	}
        	catch (Exception e)
        	{
        	}
        	
        	if (ideaCount > 0)
        	{
	        	int w = BOTTOM_IDEA_MAX_WIDTH;
	        	// Centers the pill: with mLeft 0, mRight 1080 and w 200, left is 440 and right is
	        	// 640.
	        	int left = (infobarArea.mLeft + infobarArea.mRight - w) / 2;
	        	int right = left + w;
	        	
	        	mIdeaBgPaint.setColor(mColorLightPercent == 0 ? getPercentColor(Color.BLACK, 0.2f) : getPercentColor(Color.WHITE, 0.2f));
	        	mIdeaTextPaint.setColor(mColorLightPercent == 0 ? getPercentColor(Color.WHITE, 0.6f) : getPercentColor(Color.BLACK, 0.4f));
	        	RectF bgRact = new RectF(left,0,right,infobarArea.mBarHeightB - UNIT);
	        	// A corner radius of half the pill height gives fully rounded ends.
	        	canvas.drawRoundRect(bgRact, (infobarArea.mBarHeightB - UNIT) / 2, (infobarArea.mBarHeightB - UNIT) / 2, mIdeaBgPaint);
	        	// The label is the count followed by a fixed suffix, centered at the bar's
	        	// midpoint in a box 1.5 UNIT shorter than the bar.
	        	mStringInfoDrawable.drawInfo(canvas, mIdeaTextPaint, (infobarArea.mLeft + infobarArea.mRight) / 2, w, (int)(infobarArea.mBarHeightB - UNIT*1.5), ideaCount + "个想法",  Paint.Align.CENTER, Paint.Align.CENTER);
        	}
        	
        	canvas.restore();
        }
        else
        {
        	// Without the bottom flag, the chapter name and the position text are still drawn,
        	// with no background clearing, no clock, no battery and no pill.
        	String str = mChapName;
            canvas.save();
            canvas.translate(0, infobarArea.mTop);
            mStringInfoDrawable.drawInfo(canvas, mTextPaint, infobarArea.mLeft, infobarArea.mWidth * 2 / 5, infobarArea.mBarHeightT, str, Paint.Align.LEFT, Paint.Align.RIGHT);    
            canvas.restore();
            
        	canvas.save();
        	canvas.translate(0, infobarArea.mBottom);
        	String sr;
            if (mShowPositionByPage)
            {
                if (jniInfo.mPageIndex == -1)
                	sr = APP.getString(R.string.paging);
                else if (jniInfo.mPageIndex == -2)
                	sr = "";
                else
                	sr = "" + jniInfo.mPageIndex + "/" + jniInfo.mPageCount;
            }
            else
            {
        		double percent = jniInfo.mReadPercent * 10000;
        		percent = Math.floor(percent);
        		percent /= 100;
        		sr = mFormater.format(percent) + "%";
            }
        	mStringInfoDrawable.drawInfo(canvas, mTextPaint, infobarArea.mLeft, infobarArea.mWidth / 4, infobarArea.mBarHeightB - 70, sr, Paint.Align.LEFT, Paint.Align.CENTER);

        	canvas.restore();
        }
    }

    /**
     * The idea paints use 8 dip text and the main text uses 0.07 inch. mTextH and mTextFixH are
     * taken from mTextPaint's font metrics here only, and the battery's number mode uses them.
     */
    public JNIPaintInfobar() 
    {
    	mIdeaTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    	mIdeaTextPaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 8));
    	mIdeaBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    	mIdeaBgPaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 8));
    	
    	mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    	mTextPaint.setTextSize(Util.inToPixel(APP.getAppContext(), 0.07f));
    	mBatteryPaint = new Paint();
    	
    	Paint.FontMetricsInt fontMetric = mTextPaint.getFontMetricsInt();
    	mTextFixH = fontMetric.bottom;
    	mTextH =fontMetric.bottom - fontMetric.top;

    	mShowPositionByPage = ConfigMgr.getInstance().getReadConfig().mEnableShowPositionByPage;
    	mBatteryDrawable.setBatteryShowType(ConfigMgr.getInstance().getReadConfig().mEnableShowBatteryNumber ? BatteryDrawable.SHOWTYPE_NUMBER : BatteryDrawable.SHOWTYPE_ICON);
	}

    /**
     * Keeps 80% of the incoming alpha and applies the color to text and battery. The & 0xff strips
     * sign extension from >> 24. Example: 0xFF333333 gives alpha 204 (0xCC), so the color becomes
     * 0xCC333333.
     */
    @Override
    public void setPaintParam(int newColor, float textSize)
    {
    	int alpha = (newColor >> 24) & 0xff;
    	float factor = 0.8f;
    	alpha = (int) (alpha * factor);
    	newColor = (alpha << 24) | (newColor & 0x00FFFFFF);
    	mTextPaint.setColor(newColor);
    	mBatteryPaint.setColor(newColor);
    }
}
