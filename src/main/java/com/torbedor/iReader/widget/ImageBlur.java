/*
 * Decodes a drawable resource or an image file at reduced size through one shared options object,
 * then passes the bitmap to BlurUtil.blur with the requested radius. Both methods return null when
 * the radius is below 1 or when decoding yields null.
 */
package com.torbedor.iReader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import bitmap.BitmapDecoder;

import blur.BlurUtil;

public class ImageBlur
{
  public static BitmapFactory.Options options;
  
  static
  {
    options = new BitmapFactory.Options();
    // Decodes at 1/16 of the width and height, so about 1/256 of the pixels.
    options.inSampleSize = 16;
  }
  
  @Nullable
  public static Bitmap doBlurJniBitMap(Context paramContext, int paramInt1, int paramInt2)
  {
    if (paramInt2 < 1) {
      return null;
    }
    Bitmap bitmap = BitmapDecoder.getInstance().decodeResource(paramContext, paramInt1, options);
    if (bitmap != null) {
      return BlurUtil.blur(bitmap, 1.0F, paramInt2);
    }
    return null;
  }
  
  @Nullable
  public static Bitmap doBlurJniBitMapPath(Context paramContext, String paramString, int paramInt)
  {
    if (paramInt < 1) {
      return null;
    }
    // Radii above 25 are clamped here; the resource variant passes its radius on unchanged.
    if (paramInt > 25) {
      paramInt = 25;
    }
    Bitmap bitmap = BitmapDecoder.getInstance().decodeFile(paramString, options);
    if (bitmap != null) {
      return BlurUtil.blur(bitmap, 1.0F, paramInt);
    }
    return null;
  }
}
