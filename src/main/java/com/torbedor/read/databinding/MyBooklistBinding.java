/*
 * Binds the my_booklist resource, whose LinearLayout root holds a title bar, two indicator layouts
 * with their text views, and a pager. Callers inflate through either inflate overload or pass an
 * inflated root to bind. bind looks up six descendant views by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The root is exposed twice, as rootView
 * and as themellSkinAndFont.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class MyBooklistBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView collectText;

  @NonNull
  public final LinearLayout indicatorCollect;

  @NonNull
  public final LinearLayout indicatorMy;

  @NonNull
  public final ZYViewPager myBooklistViewPager;

  @NonNull
  public final TextView myText;

  @NonNull
  public final ZYTitleBar publicTitle;

  /**
   * Always the same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout themellSkinAndFont;

  public MyBooklistBinding(@NonNull LinearLayout rootView, @NonNull TextView collectText,
      @NonNull LinearLayout indicatorCollect, @NonNull LinearLayout indicatorMy,
      @NonNull ZYViewPager myBooklistViewPager, @NonNull TextView myText,
      @NonNull ZYTitleBar publicTitle, @NonNull LinearLayout themellSkinAndFont) {
    this.rootView = rootView;
    this.collectText = collectText;
    this.indicatorCollect = indicatorCollect;
    this.indicatorMy = indicatorMy;
    this.myBooklistViewPager = myBooklistViewPager;
    this.myText = myText;
    this.publicTitle = publicTitle;
    this.themellSkinAndFont = themellSkinAndFont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyBooklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBooklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView is called on it.
    View root = inflater.inflate(R.layout.my_booklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBooklistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absence, leaving id pointing at the
      // missing view for the message built after the block.
      id = R.id.collect_text;
      TextView collectText = ViewBindings.findChildViewById(rootView, id);
      if (collectText == null) {
        break missingId;
      }

      id = R.id.indicator_collect;
      LinearLayout indicatorCollect = ViewBindings.findChildViewById(rootView, id);
      if (indicatorCollect == null) {
        break missingId;
      }

      id = R.id.indicator_my;
      LinearLayout indicatorMy = ViewBindings.findChildViewById(rootView, id);
      if (indicatorMy == null) {
        break missingId;
      }

      id = R.id.my_booklist_view_pager;
      ZYViewPager myBooklistViewPager = ViewBindings.findChildViewById(rootView, id);
      if (myBooklistViewPager == null) {
        break missingId;
      }

      id = R.id.my_text;
      TextView myText = ViewBindings.findChildViewById(rootView, id);
      if (myText == null) {
        break missingId;
      }

      id = R.id.public_title;
      ZYTitleBar publicTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicTitle == null) {
        break missingId;
      }

      // findChildViewById only searches the root's children and their subtrees, so a view matching
      // the root is taken by casting rootView instead of looking it up.
      LinearLayout themellSkinAndFont = (LinearLayout) rootView;

      return new MyBooklistBinding((LinearLayout) rootView, collectText, indicatorCollect,
          indicatorMy, myBooklistViewPager, myText, publicTitle, themellSkinAndFont);
    }
    // getResourceName yields the full package:type/entry form of the id, so the exception names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
