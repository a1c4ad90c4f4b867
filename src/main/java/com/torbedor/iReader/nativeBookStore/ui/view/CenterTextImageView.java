/*
 * Image view that draws one line of white text centred over its image, at three quarters of the
 * view's width and cut with an ellipsis. onDraw builds a StaticLayout through the public builder
 * on API 23 and up, or through a hidden constructor found by reflection on API 18 to 22. If that
 * fails, or gives more than one line, it falls back to a plain layout of pre-ellipsized text with
 * newlines removed. The layout is kept and only rebuilt when its text no longer equals the current
 * text.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.tools.Util;

import java.lang.reflect.Constructor;

public class CenterTextImageView extends AppCompatImageView {
    public String         text;
    public StaticLayout   layout;
    /**
     * Static, so every instance shares this paint; setTextSize or initView on one view changes the
     * text size for all of them.
     */
    public static TextPaint textPaint = new TextPaint();
    public CenterTextImageView(Context context) {
        super(context);
        initView();
    }

    public CenterTextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Rebuilds on first draw or when setText has changed the string; otherwise the kept layout
        // is reused.
        if(layout==null || !layout.getText().equals(text)){
            // Example: a 400 px wide view lays text out in 300 px.
            int width = getWidth() * 3 / 4;
            try {
                if (Build.VERSION.SDK_INT >= 23) {
                    layout = StaticLayout.Builder.obtain( text, 0, text.length(), textPaint, width)
                            .setAlignment(Layout.Alignment.ALIGN_CENTER)
                            .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                            .setLineSpacing(0.0f, 1.2f)
                            .setIncludePad(true)
                            .setEllipsize(TextUtils.TruncateAt.END)
                            .setMaxLines(1)
                            .build();
                } else if (Build.VERSION.SDK_INT >= 18) {
                    // 隐藏构造方法，支持省略号和最大行数
                    Constructor<StaticLayout> constructor = StaticLayout.class
                            .getConstructor(
                                    CharSequence.class
                                    , int.class
                                    , int.class
                                    , TextPaint.class
                                    , int.class
                                    , Class.forName("android.text.Layout$Alignment")
                                    , TextDirectionHeuristic.class
                                    , float.class
                                    , float.class
                                    , boolean.class
                                    , Class.forName("android.text.TextUtils$TruncateAt")
                                    , int.class
                                    , int.class
                            );
                    // Arguments are a 1.2 line spacing multiplier, no added spacing, padding
                    // included, end ellipsizing over the full layout width, and at most one line.
                    layout = constructor.newInstance(text
                            , 0
                            , text.length()
                            , textPaint
                            , width
                            , Layout.Alignment.ALIGN_CENTER
                            , TextDirectionHeuristics.FIRSTSTRONG_LTR
                            , 1.2f
                            , 0.0f
                            , true
                            , TextUtils.TruncateAt.END
                            , width
                            , 1
                    );
                }
                // Below API 23 a layout with more than one line is sent to the catch so the
                // single-line fallback is used; any reflection failure lands there too.
                if (Build.VERSION.SDK_INT <23) {
                    if (layout.getLineCount() > 1){
                        throw new Exception();
                    }
                }
            } catch (Exception e) {
                // Newlines are removed so the ellipsized text stays on one line. The fallback uses
                // normal alignment, and centering comes only from the translation below.
                text = text.replaceAll("\n","");
                CharSequence stringText = TextUtils.ellipsize(text, textPaint, width, TextUtils.TruncateAt.END);

                layout = new StaticLayout(stringText.toString(), textPaint, width,
                        Layout.Alignment.ALIGN_NORMAL, 1f, 0, false);
                e.printStackTrace();
            }

            // The layout's width is the 3/4 width, so the horizontal offset is an eighth of the
            // view's width: 50 px for a 400 px view. The vertical offset centres the layout's
            // height the same way.
            int layoutWidth = (getWidth() - layout.getWidth()) / 2;
            int layoutHeight = (getHeight() - layout.getHeight()) / 2;
            canvas.save();
            canvas.translate(layoutWidth, layoutHeight);
            layout.draw(canvas);
            canvas.restore();

        }else{
            int layoutWidth = (getWidth() - layout.getWidth()) / 2;
            int layoutHeight = (getHeight() - layout.getHeight()) / 2;
            canvas.save();
            canvas.translate(layoutWidth, layoutHeight);
            layout.draw(canvas);
            canvas.restore();
        }

    }

    /**
     * FIT_XY stretches the image to fill the view behind the text.
     */
    public final void initView() {
        setScaleType(ImageView.ScaleType.FIT_XY);
        textPaint.setTextSize(Util.dipToPixel(getContext(), 14));
        textPaint.setColor(Color.WHITE);
    }

    // 显示的文本
    public void setText(String text) {
        this.text = text;
    }

    public void setTextSize(int size) {
        textPaint.setTextSize(size);
    }
}
