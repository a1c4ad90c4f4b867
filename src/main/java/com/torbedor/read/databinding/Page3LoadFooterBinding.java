/*
 * Binds a footer layout with a LinearLayoutCompat root holding a plain View, a Button and a text
 * view, and exposes them as final fields. inflate builds the tree and hands it to bind. bind
 * checks the three children in declaration order and stops at the first one that is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class Page3LoadFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final View finishView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final AppCompatTextView textTip;

  public Page3LoadFooterBinding(@NonNull LinearLayoutCompat rootView, @NonNull View finishView,
      @NonNull Button retryButton, @NonNull AppCompatTextView textTip) {
    this.rootView = rootView;
    this.finishView = finishView;
    this.retryButton = retryButton;
    this.textTip = textTip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Page3LoadFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates the footer detached, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Page3LoadFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page3_load_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Page3LoadFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.finish_view_id;
      // finishView is typed as View, so any widget that carries this ID is accepted with no type
      // check.
      View finishView = ViewBindings.findChildViewById(rootView, id);
      if (finishView == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      // The assignment to Button performs an unchecked cast. A view of a different type under this
      // ID throws ClassCastException and never reaches the missing-ID path.
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.text_tip_id;
      AppCompatTextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      return new Page3LoadFooterBinding((LinearLayoutCompat) rootView, finishView, retryButton,
          textTip);
    }
    // Example: if the layout has finish_view_id but not retry_btn, control arrives here with id
    // set to retry_btn, and text_tip_id is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
