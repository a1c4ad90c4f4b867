/*
 * Binds mast_card_pop_window, a ConstraintLayout root holding one ProgressWebView looked up by ID.
 * inflate builds the tree, optionally adds it to a parent, then calls bind. bind either returns a
 * binding holding both views or throws an exception naming the missing ID.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.online.ui.ProgressWebView;
import com.torbedor.read.R;

public final class MastCardPopWindowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ProgressWebView webView;

  public MastCardPopWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressWebView webView) {
    this.root = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MastCardPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MastCardPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent here only supplies layout params for the root; with attachToParent true
    // and a null parent, the addView call below throws.
    View root = inflater.inflate(R.layout.mast_card_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MastCardPopWindowBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.webivew_id;
      // A null result means no view with webivew_id exists below rootView; breaking out keeps that
      // ID in id for the message.
      ProgressWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast means a layout whose top view is not a ConstraintLayout fails here with
      // ClassCastException instead of the missing-view error.
      return new MastCardPopWindowBinding((ConstraintLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
