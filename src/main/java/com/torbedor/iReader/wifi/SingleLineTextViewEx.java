/*
 * A single-line text view that shows prevText + content + postText. When that is too wide, it
 * shortens only content and adds "...", so the prefix and suffix stay whole. setContent sets the
 * full text at once and flags the change; the next measure pass with an AT_MOST width does the
 * fitting and clears the flag. setPrevText and setPostText only store their parts, so they must be
 * called before setContent for the new parts to appear.
 */
package com.torbedor.iReader.wifi;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.tools.LOG;

public class SingleLineTextViewEx
  extends AppCompatTextView
{
  public String content;
  public boolean contentChanged;
  public String postText;
  public String prevText;
  
  public SingleLineTextViewEx(Context paramContext)
  {
    super(paramContext);
    
    contentChanged = false;
    
    setSingleLine(true);
  }
  
  public SingleLineTextViewEx(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    
    contentChanged = false;
    
    setSingleLine(true);
  }
  
  public void onMeasure(int paramInt1, int paramInt2)
  {
    // Fitting runs at most once per setContent, and empty content is never trimmed.
    if ((!TextUtils.isEmpty(content)) && (contentChanged))
    {
      int i = View.MeasureSpec.getMode(paramInt1);
      int j = View.MeasureSpec.getSize(paramInt1);
      // Integer.MIN_VALUE is MeasureSpec.AT_MOST. With an EXACTLY or UNSPECIFIED spec, or a zero
      // size, the flag stays set and fitting waits for a later pass.
      if ((i == Integer.MIN_VALUE) && (j != 0))
      {
        TextPaint localTextPaint = getPaint();
        Object localObject = new StringBuilder();
        ((StringBuilder)localObject).append(prevText);
        ((StringBuilder)localObject).append(content);
        ((StringBuilder)localObject).append(postText);
        localObject = ((StringBuilder)localObject).toString();
        Float localFloat1 = Float.valueOf(localTextPaint.measureText((String)localObject));
        if (localFloat1.floatValue() > j)
        {
          localObject = new StringBuilder();
          ((StringBuilder)localObject).append(prevText);
          ((StringBuilder)localObject).append(content);
          ((StringBuilder)localObject).append("...");
          ((StringBuilder)localObject).append(postText);
          localObject = ((StringBuilder)localObject).toString();
          // Per-character widths of the text with "...", used to subtract one character's width at
          // a time.
          float[] arrayOfFloat = new float[((String)localObject).length()];
          localFloat1 = Float.valueOf(localTextPaint.measureText((String)localObject));
          localTextPaint.getTextWidths((String)localObject, arrayOfFloat);
          int k = prevText.length();
          int m = content.length();
          int n = prevText.length();
          i = k + m - 1;
          // drop characters from the end of the content until the text fits
          while ((localFloat1.floatValue() > j) && (i > n))
          {
            localFloat1 = Float.valueOf(localFloat1.floatValue() - arrayOfFloat[i]);
            i--;
          }
          LOG.E("DEVUSER", i + "tmpSting " + (String)localObject);
          // Example: with prevText "To " and content "abcdef", i starts at 3 + 6 - 1 = 8 ('f').
          // The loop drops 'f', 'e' and so on until the width, which still counts "..." and
          // postText, fits. It stops at i = 3, so the first content character is always kept.
          localObject = ((String)localObject).substring(0, i + 1);
          localObject = (String)localObject + "..." + postText;
          LOG.E("DEVUSER", "last tmpSting " + (String)localObject);
          setText((CharSequence)localObject);
        }
        else
        {
          setText(prevText + content + postText);
        }
        // Cleared only after fitting, so later measure passes keep the shortened text instead of
        // trimming again.
        contentChanged = false;
        super.onMeasure(paramInt1, paramInt2);
        return;
      }
    }
    super.onMeasure(paramInt1, paramInt2);
  }
  
  public void setContent(String paramString)
  {
    content = paramString;
    contentChanged = true;
    setText(prevText + paramString + postText);
  }
  
  public void setPostText(String paramString)
  {
    postText = paramString;
  }
  
  public void setPrevText(String paramString)
  {
    prevText = paramString;
  }
}
