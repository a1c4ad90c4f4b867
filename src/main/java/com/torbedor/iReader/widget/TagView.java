/*
 * Shows a tag label with a check badge: a padded TextView on a tag background, and an ImageView at
 * the top-end corner that shows a selected or unselected drawable. Tapping the label goes through
 * onClick to setChecked, which flips checked and swaps the badge image. The label text and the
 * first badge image may come from the TagView styled attributes.
 */
package com.torbedor.iReader.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevan.applog.R;
import com.torbedor.iReader.tools.Util;

public class TagView
  extends FrameLayout
  implements View.OnClickListener
{
  public boolean checked;
  public ImageView imageView;
  public TextView textView;
  
  public TagView(Context paramContext)
  {
    this(paramContext, null);
  }
  
  public TagView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initView(paramContext);
    TypedArray array = paramContext.obtainStyledAttributes(paramAttributeSet, com.torbedor.read.R.styleable.TagView);
    if (array != null)
    {
      String text = array.getString(1);
      // Index 1 holds the label and index 0 the badge image, which defaults to the unselected
      // drawable; checked stays false whatever image is chosen.
      int i = array.getResourceId(0, com.torbedor.read.R.drawable.icon_book_tag_unselected);
      
      TextView localTextView = textView;
      if (localTextView != null) {
        localTextView.setText(text);
      }
      ImageView localImageView = imageView;
      if (localImageView != null) {
        localImageView.setImageResource(i);
      }
      array.recycle();
    }
  }
  
  public final void initView(Context paramContext)
  {
    // Children are not clipped, so the badge may draw past the frame's bounds.
    setClipChildren(false);
    setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
    int i = Util.dipToPixel2(paramContext, 8);
    int j = Util.dipToPixel2(paramContext, 15);
    
    textView = new TextView(paramContext);
    FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(-2, -2);
    textView.setTextColor(getResources().getColor(R.color.black));
    textView.setTextSize(2, 16.0F);
    // 17 is Gravity.CENTER, and text size unit 2 is sp.
    textView.setGravity(17);
    textView.setPadding(j, i, j, i);
    // The label is inset 15 units from the top and right while the badge sits 5 units in, so the
    // badge overlaps the label's top-right corner.
    localLayoutParams.topMargin = j;
    localLayoutParams.rightMargin = j;
    textView.setBackgroundResource(com.torbedor.read.R.drawable.shape_guide_tag);
    textView.setOnClickListener(this);
    addView(textView, localLayoutParams);
    
    i = Util.dipToPixel2(paramContext, 5);
    
    imageView = new ImageView(paramContext);
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    localLayoutParams = new FrameLayout.LayoutParams(-2, -2);
    // 8388613 is Gravity.END, which puts the badge on the end edge and leaves it at the default
    // top.
    localLayoutParams.gravity = 8388613;
    localLayoutParams.rightMargin = i;
    localLayoutParams.topMargin = i;
    addView(imageView, localLayoutParams);
  }
  
  public String getText()
  {
    // Returns an empty string, not null, when there is no label.
    String str = "";
    if (textView != null) {
      str = textView.getText().toString();
    }
    return str;
  }
  
  public boolean isChecked()
  {
    return checked;
  }
  
  public void onClick(View paramView)
  {
    // Only clicks on the label toggle, because the listener is registered on the label alone.
    if (paramView == textView) {
      setChecked(!checked);
    }
  }
  
  public void setChecked(boolean paramBoolean)
  {
    // With no badge, the call changes nothing, not even checked.
    if (imageView == null) {
      return;
    }
    if (paramBoolean) {
      imageView.setImageResource(com.torbedor.read.R.drawable.icon_book_tag_selected);
    } else {
      imageView.setImageResource(com.torbedor.read.R.drawable.icon_book_tag_unselected);
    }
    checked = paramBoolean;
  }
  
  public void setText(String paramString)
  {
    if (textView != null) {
      textView.setText(paramString);
    }
  }
}
