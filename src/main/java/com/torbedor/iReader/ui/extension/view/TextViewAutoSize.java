/*
 * A single-line text view that, in auto-size mode, shrinks its text one pixel at a time during
 * measurement until the first line is no longer ellipsized or the minimum size is reached; in
 * fixed mode it simply ellipsizes at the end. The starting maximum is the text size the view has
 * once construction finishes.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.read.R;

public class TextViewAutoSize extends AppCompatTextView
{
    public float maxTextSize;
    public float minTextSize;
    public boolean autoSizeEnabled;


    public TextViewAutoSize(Context context)
    {
        super(context);
        initSizes();
    }

    public TextViewAutoSize(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initSizes();
    }

    public TextViewAutoSize(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initSizes();
    }

    public final void initSizes(){
        // Captured after the superclass constructor, so a size set in XML becomes the maximum.
        maxTextSize =  getTextSize();
        minTextSize = getResources().getDimension(R.dimen.autosize_textview_min_size);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if(autoSizeEnabled){
            // Each measure restarts at the maximum and re-measures after every 1px step. For
            // example, 40px down to 24px costs up to 16 extra passes.
            float textSize=this.maxTextSize;
            setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);
            int ellipsisCount = getLayout().getEllipsisCount(0);
            while(ellipsisCount > 0 && textSize > minTextSize){
                 textSize -= 1;
                 setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
                 super.onMeasure(widthMeasureSpec,heightMeasureSpec);
                 ellipsisCount = getLayout().getEllipsisCount(0);
            }
        }else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setFixedText(CharSequence text,int textSize){
        autoSizeEnabled = false;
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        // The one-argument setTextSize treats the value as sp, unlike the px used in auto mode.
        setTextSize(textSize);
        super.setText(text);
    }

    public void setAutoSizeText(CharSequence text){
        autoSizeEnabled = true;
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setTextSize(TypedValue.COMPLEX_UNIT_PX,maxTextSize);
        super.setText(text);
    }
}
