/*
 * Binds the load-more footer layout, exposing only its LinearLayout root. inflate creates the view
 * tree and hands it to bind, which rejects a null root and casts the rest. No child lookups take
 * place, so the binding cannot fail on a missing id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ListFooterLoadMoreLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ListFooterLoadMoreLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFooterLoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFooterLoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_footer_load_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFooterLoadMoreLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Reached only with a non-null root, which must be a LinearLayout or the cast throws
    // ClassCastException.
    return new ListFooterLoadMoreLayoutBinding((LinearLayout) rootView);
  }
}
