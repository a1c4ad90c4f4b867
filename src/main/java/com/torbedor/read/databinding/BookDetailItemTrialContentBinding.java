/*
 * Binds the trial-content layout, whose root is a lone TextView. The binding exposes that one view
 * twice, as rootView and tvContent, so no child lookup can fail.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookDetailItemTrialContentBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvContent;

  public BookDetailItemTrialContentBinding(@NonNull TextView rootView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemTrialContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemTrialContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other item bindings, the inflater never attaches the view, and attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.book_detail_item_trial_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemTrialContentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root view is itself the content view
    TextView tvContent = (TextView) rootView;

    // Both fields receive the same object, so text set through tvContent is the root's text. A
    // root of another type throws ClassCastException.
    return new BookDetailItemTrialContentBinding((TextView) rootView, tvContent);
  }
}
