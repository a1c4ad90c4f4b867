/*
 * Draws outlined text by stacking two text views. An inner TextView, built from the same
 * attributes, paints the text as a stroke in strokeColor, and this view then paints its normal
 * filled text on top. onMeasure, onLayout and setLayoutParams keep the inner view's text, size and
 * layout params in step with this one, so the outline lines up with the fill.
 */
package com.torbedor.iReader.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.read.R;

public class StrokeTextView
  extends AppCompatTextView
{
  public int strokeColor = 0;
  public int strokeWidth = 0;
  public TextView textView = null;
  
  public StrokeTextView(@NonNull Context paramContext)
  {
    this(paramContext, null);
  }
  
  public StrokeTextView(@NonNull Context paramContext, @Nullable AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }
  
  public StrokeTextView(@NonNull Context paramContext, @Nullable AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    
    textView = new TextView(paramContext, paramAttributeSet, paramInt);
    TypedArray array = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.StrokeTextView);
    // Styleable index 1 is read as the stroke width and index 0 as its color; both default to 0
    // when absent.
    strokeWidth = array.getDimensionPixelOffset(1, 0);
    strokeColor = array.getColor(0, 0);
    array.recycle();
    
    applyStroke();
  }
  
  public final void applyStroke()
  {
    TextPaint localTextPaint = textView.getPaint();
    localTextPaint.setStrokeWidth(strokeWidth);
    localTextPaint.setStyle(Paint.Style.STROKE);
    textView.setTextColor(strokeColor);
    
    // Gravity is copied only here, at construction.
    textView.setGravity(getGravity());
  }
  
  public void onDraw(Canvas paramCanvas)
  {
    // The stroke is painted first and the fill second, so the filled glyphs cover the inner half
    // of the outline.
    textView.draw(paramCanvas);
    super.onDraw(paramCanvas);
  }
  
  public void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
    // The inner view draws in its own coordinates on this view's canvas, so these bounds matter
    // only for the size they give it.
    textView.layout(paramInt1, paramInt2, paramInt3, paramInt4);
  }
  
  public void onMeasure(int paramInt1, int paramInt2)
  {
    CharSequence localCharSequence = textView.getText();
    // Text set on this view is copied into the inner view before measuring, and a redraw is posted
    // so the outline follows the new text.
    if ((localCharSequence == null) || (!localCharSequence.equals(getText())))
    {
      textView.setText(getText());
      postInvalidate();
    }
    super.onMeasure(paramInt1, paramInt2);
    textView.measure(paramInt1, paramInt2);
  }
  
  public void setLayoutParams(ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setLayoutParams(paramLayoutParams);
    textView.setLayoutParams(paramLayoutParams);
  }
  
  public void setTextStrokeColor(@ColorInt int paramInt)
  {
    strokeColor = paramInt;
    textView.setTextColor(strokeColor);
    postInvalidate();
  }
  
  public void setTextStrokeWidth(int paramInt)
  {
    strokeWidth = paramInt;
    textView.getPaint().setStrokeWidth(strokeWidth);
    postInvalidate();
  }
}
