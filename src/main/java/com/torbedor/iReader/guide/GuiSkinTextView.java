/*
 * A skin download button that draws its own frame and progress bar under its text. When not in
 * use, onDraw strokes a border and fills the progress / maxProgress share of the width, red for
 * downloadStatus 0 and green otherwise. When in use, it strokes only a grey border.
 * setDownloadStatus and setUse also update a companion TextView, bgText, which must be set through
 * setBgText before either is called.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * 皮肤中心TextView
 * 1、带有进度绘制功能
 * 2、兼容不同状态背景（不能单独绘制）
 *
 */

public class GuiSkinTextView extends AppCompatTextView {
    public Paint paint;
    public Context context;
    /**
     * Drawn as the share progress / maxProgress of the width; for example, 30 of 100 on a 200 px
     * view fills 60 px.
     */
    public double progress;
    public double maxProgress = 100;
    /*标记使用 优先级最高**/
    public boolean inUse;
    public int downloadStatus = 0;
    public TextView bgText;

    public GuiSkinTextView(Context context) {
        super(context);
        init(context);
    }

    public GuiSkinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        // This is the TextView's own text paint, so each change made in onDraw carries into
        // super.onDraw. Both branches therefore return the style to FILL and the stroke width to 0
        // before the text is drawn.
        paint = getPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!inUse) {//未被使用时使用自己的绘制方案（绘制进度）
            paint.setAntiAlias(true);
            paint.setStrokeWidth(3f);
            if (downloadStatus == 0) {
                paint.setARGB(0xff, 0xe8, 0x55, 0x4d);
            } else {
                paint.setARGB(0xff, 0x8b, 0xb9, 0x00);
            }
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), 0, 0, paint);
            // The clip keeps the following fill within the finished part, so the border covers the
            // full width but the fill covers only the progress.
            canvas.clipRect(0, 0, (int) (getWidth() * progress / maxProgress), getHeight());
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), 0, 0, paint);
            paint.setStrokeWidth(0);
        } else {//使用替代绘制方案（绘制边框）
            paint.setAntiAlias(true);
            paint.setStrokeWidth(3f);
            paint.setARGB(0xff, 0x99, 0x99, 0x99);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), 0, 0, paint);
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL);
        }
        super.onDraw(canvas);
    }

    public void setBgText(TextView bgText) {
        this.bgText = bgText;
    }

    /**
     * 增加一个状态进度绘制状态控制
     *
     * @param status
     */
    public void setDownloadStatus(int status) {
        // Statuses 0 to 4 choose the label shown on both this view and bgText, and status 4 also
        // resets progress to 0. Other values only store the status and redraw. The stored value
        // selects the red or green color in onDraw and the bgText color in setUse.
        downloadStatus = status;
        switch (status) {
            case 0:
                setText(APP.getString(R.string.skin_list_free_download));
                bgText.setText(APP.getString(R.string.skin_list_free_download));
                break;
            case 1:
                setText(APP.getString(R.string.skin_list_pause));
                bgText.setText(APP.getString(R.string.skin_list_pause));
                // Only status 1 changes bgText's color here; the other statuses keep whatever
                // color it already has.
                bgText.setTextColor(APP.getResources().getColor(R.color.skin_list_text_color));
                break;
            case 2:
                setText(APP.getString(R.string.skin_list_resume));
                bgText.setText(APP.getString(R.string.skin_list_resume));
                break;
            case 3:
                setText(APP.getString(R.string.skin_list_waiting));
                bgText.setText(APP.getString(R.string.skin_list_waiting));
                break;
            case 4:
                progress = 0;
                setText(APP.getString(R.string.skin_list_use));
                bgText.setText(APP.getString(R.string.skin_list_use));
                break;
            default:
                break;
        }
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setUse(boolean use) {
        inUse = use;
        // In use, the label shows the in-use string and bgText is emptied. Otherwise the text
        // turns white and bgText's color depends on whether the status is 0; the label text is not
        // set in that branch.
        if (inUse) {
            setTextColor(APP.getResources().getColor(R.color.skin_list_usetext_color));
            setText(APP.getString(R.string.skin_list_useing));
            bgText.setText("");
        } else {
            setTextColor(APP.getResources().getColor(R.color.public_white));
            if (downloadStatus == 0) {
                bgText.setTextColor(APP.getResources().getColor(R.color.skin_list_text_color2));
            } else {
                bgText.setTextColor(APP.getResources().getColor(R.color.skin_list_text_color));
            }
        }
        invalidate();
    }
}
