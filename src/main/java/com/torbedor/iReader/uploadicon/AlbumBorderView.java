/*
 * Dims the whole view except a framing rectangle, then marks that rectangle's corners with short
 * light-gray L-shaped ticks. getFramingRect sizes the rectangle from the display width, centers it
 * horizontally and lifts it 52 dp above the vertical middle; constrain picks a square or a 9:16
 * shape. The rectangle is cached in framingRect and copied into rect on the first draw, and
 * setIsConstrain clears both so the next onDraw rebuilds it.
 */
package com.torbedor.iReader.uploadicon;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

public final class AlbumBorderView
  extends View
{
  public static final float PORTRAIT_WIDTH_RATIO = 0.7F;
  /**
   * Static, so all instances share it, and each constructor overwrites it with its own display
   * density.
   */
  public static float density;
  public static final float STROKE_WIDTH = 8.0F;
  public static final float TICK_OVERHANG = 3.0F;
  public int borderLength;
  public final int borderColor;
  public Context context;
  public boolean constrain = true;
  public Rect framingRect;
  public final int maskColor;
  public Paint paint;
  public Rect rect;
  public boolean showMask = true;
  
  public AlbumBorderView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    context = paramContext;
    Resources resources = getResources();
    
    paint = new Paint();
    density = resources.getDisplayMetrics().density;
    // Corner arm length is 30 dp in pixels, truncated; at density 3.0 that is 90 px.
    borderLength = ((int)(30.0F * density));
    maskColor = Color.argb(200, 0, 0, 0);
    borderColor = Color.rgb(193, 193, 193);
  }
  
  public static int dipToPixel(Context paramContext, int paramInt)
  {
    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and one pixel is added before truncating, so 52 dp at
    // density 3.0 gives (int)(156 + 1) = 157.
    return (int)(TypedValue.applyDimension(1, paramInt, paramContext.getResources().getDisplayMetrics()) + 1.0F);
  }
  
  public Rect getFramingRect()
  {
    Display localDisplay = ((WindowManager)context.getSystemService("window")).getDefaultDisplay();
    Point localPoint = new Point(localDisplay.getWidth(), localDisplay.getHeight());
    // Once framingRect is set, later calls return it and ignore the display size read above.
    if (framingRect == null) {
      if (constrain)
      {
        int m = localPoint.x;
        
        // square frame, raised above the vertical center
        float side = (int)(m * 0.86D);
        float left = (m - side) / 2.0F;
        float top = (localPoint.y - side) / 2.0F - dipToPixel(context, 52);
        // For a 1080x1920 display at density 3.0: side = (int)(1080 * 0.86) = 928, left = 76, top
        // = 496 - 157 = 339, giving Rect(76, 339, 1004, 1267).
        framingRect = new Rect((int)left, (int)top, (int)(left + side), (int)(top + side));
      }
      else
      {
        int n = localPoint.x;
        
        // 9:16 frame, raised above the vertical center
        float width = (int)(n * 0.7F);
        float height = 16.0F * width / 9.0F;
        float left = (n - width) / 2.0F;
        float top = (localPoint.y - height) / 2.0F - dipToPixel(context, 52);
        // On the same display: width 756, height 16 * 756 / 9 = 1344, left 162, top 288 - 157 =
        // 131.
        framingRect = new Rect((int)left, (int)top, (int)(left + width), (int)(top + height));
      }
    }
    return framingRect;
  }
  
  public Rect getRect()
  {
    // Falls back to the framing rectangle without storing it; only onDraw stores it in rect.
    if (rect == null) {
      return getFramingRect();
    }
    return rect;
  }
  
  public void onDraw(Canvas paramCanvas)
  {
    if (!showMask) {
      return;
    }
    if (rect == null) {
      rect = getFramingRect();
    }
    if (rect == null) {
      return;
    }
    int i = getWidth();
    int j = getHeight();
    
    paint.setColor(maskColor);
    // Full-width bands above and below, plus side strips limited to rect's height, cover
    // everything outside rect with no overlap.
    paramCanvas.drawRect(0.0F, 0.0F, i, rect.top, paint);
    paramCanvas.drawRect(0.0F, rect.top, rect.left, rect.bottom, paint);
    paramCanvas.drawRect(rect.right, rect.top, i, rect.bottom, paint);
    paramCanvas.drawRect(0.0F, rect.bottom, i, j, paint);
    
    paint.setColor(borderColor);
    paint.setStrokeWidth(8.0F);
    paramCanvas.drawLine(rect.left, rect.top, rect.left + borderLength, rect.top, paint);
    // Each vertical arm starts 3 px past the corner, so it overlaps the 8 px horizontal arm and
    // the tick has no gap at its corner.
    paramCanvas.drawLine(rect.left, rect.top - 3.0F, rect.left, rect.top + borderLength, paint);
    
    paramCanvas.drawLine(rect.right - borderLength, rect.top, rect.right, rect.top, paint);
    paramCanvas.drawLine(rect.right, rect.top - 3.0F, rect.right, rect.top + borderLength, paint);
    
    paramCanvas.drawLine(rect.left, rect.bottom - borderLength, rect.left, rect.bottom + 3.0F, paint);
    paramCanvas.drawLine(rect.left, rect.bottom, rect.left + borderLength, rect.bottom, paint);
    
    paramCanvas.drawLine(rect.right - borderLength, rect.bottom, rect.right, rect.bottom, paint);
    paramCanvas.drawLine(rect.right, rect.bottom - borderLength, rect.right, rect.bottom + 3.0F, paint);
  }
  
  public void setIsConstrain(boolean paramBoolean)
  {
    constrain = paramBoolean;
    // rect is dropped only when it is the cached frame, so a rect assigned directly to the public
    // field survives a mode change.
    if (rect == framingRect) {
      rect = null;
    }
    framingRect = null;
    invalidate();
  }
}
