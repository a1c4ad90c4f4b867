/*
 * Wraps the title bar layout, keeping the RelativeLayout root and its left title and right content
 * TextViews in final fields. Either inflate overload builds the views and hands the root to bind.
 * bind looks up each child by id and throws a NullPointerException naming the first id it cannot
 * find. bind can also take a view that was inflated elsewhere.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BooklistSearchCommonTitleBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView commonLeftTitleTv;

  @NonNull
  public final TextView commonRightContentTv;

  public BooklistSearchCommonTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commonLeftTitleTv, @NonNull TextView commonRightContentTv) {
    this.rootView = rootView;
    this.commonLeftTitleTv = commonLeftTitleTv;
    this.commonRightContentTv = commonRightContentTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistSearchCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistSearchCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is left to the
    // flag below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.booklist_search_common_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistSearchCommonTitleBarBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.common_left_title_tv;
      TextView commonLeftTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (commonLeftTitleTv == null) {
        break missingId;
      }

      id = R.id.common_right_content_tv;
      TextView commonRightContentTv = ViewBindings.findChildViewById(rootView, id);
      if (commonRightContentTv == null) {
        break missingId;
      }

      // The root cast runs only after both children are found, so a missing child is reported
      // before a wrong root type could raise ClassCastException.
      return new BooklistSearchCommonTitleBarBinding((RelativeLayout) rootView, commonLeftTitleTv,
          commonRightContentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
