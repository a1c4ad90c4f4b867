/*
 * Binds the file_browser_list_search layout, whose root is a ZYShadowLinearLayout holding a
 * ZYTitleBar, a FrameLayout, a ZYViewPager and a TextView with id local_book_num. inflate creates
 * the tree and passes its root to bind, which takes the root as layout and then looks up the four
 * children in order. A binding comes back only when all four are found; otherwise a
 * NullPointerException names the first missing id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class FileBrowserListSearchBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final ZYShadowLinearLayout layout;

  @NonNull
  public final TextView localBookNum;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final FrameLayout topContent;

  @NonNull
  public final ZYViewPager viewpager;

  public FileBrowserListSearchBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ZYShadowLinearLayout layout, @NonNull TextView localBookNum,
      @NonNull ZYTitleBar publicTop, @NonNull FrameLayout topContent,
      @NonNull ZYViewPager viewpager) {
    this.rootView = rootView;
    this.layout = layout;
    this.localBookNum = localBookNum;
    this.publicTop = publicTop;
    this.topContent = topContent;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBrowserListSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params during inflation, but attaching is left to
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.file_browser_list_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserListSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layout is the root itself, so it and rootView are one object. The cast runs before any
      // lookup, so a root of the wrong type fails with ClassCastException before any id is
      // checked.
      ZYShadowLinearLayout layout = (ZYShadowLinearLayout) rootView;

      id = R.id.local_book_num;
      TextView localBookNum = ViewBindings.findChildViewById(rootView, id);
      if (localBookNum == null) {
        break missingId;
      }

      id = R.id.public_top;
      ZYTitleBar publicTop = ViewBindings.findChildViewById(rootView, id);
      if (publicTop == null) {
        break missingId;
      }

      id = R.id.top_content;
      FrameLayout topContent = ViewBindings.findChildViewById(rootView, id);
      if (topContent == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ZYViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FileBrowserListSearchBinding((ZYShadowLinearLayout) rootView, layout, localBookNum,
          publicTop, topContent, viewpager);
    }
    // id holds whichever of local_book_num, public_top, top_content or viewpager was missing
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
