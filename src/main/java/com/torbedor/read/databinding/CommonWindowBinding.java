/*
 * Binds the window layout's RelativeLayout root to its close icon, title bar, title text and
 * WindowWebView. inflate builds the view tree and passes it to bind. bind resolves the four
 * children in a fixed order, and the first one absent stops the search and becomes a
 * NullPointerException naming its id. The fields are final, so a binding always refers to the
 * views found when bind ran.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.bookCityWindow.WindowWebView;
import com.torbedor.read.R;

public final class CommonWindowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWindowClose;

  @NonNull
  public final RelativeLayout rlWindowTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WindowWebView windowWebview;

  public CommonWindowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivWindowClose,
      @NonNull RelativeLayout rlWindowTitle, @NonNull TextView tvTitle,
      @NonNull WindowWebView windowWebview) {
    this.rootView = rootView;
    this.ivWindowClose = ivWindowClose;
    this.rlWindowTitle = rlWindowTitle;
    this.tvTitle = tvTitle;
    this.windowWebview = windowWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container to build its layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_window, parent, false);
    if (attachToParent) {
      // addView is the only attach step, so with attachToParent true a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonWindowBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named.
    int id;
    missingId: {
      // The lookups run in this order: close icon, title bar, title text, web view. When several
      // views are absent, the error names the earliest.
      id = R.id.iv_window_close;
      ImageView ivWindowClose = ViewBindings.findChildViewById(rootView, id);
      if (ivWindowClose == null) {
        break missingId;
      }

      id = R.id.rl_window_title;
      RelativeLayout rlWindowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlWindowTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.window_webview;
      WindowWebView windowWebview = ViewBindings.findChildViewById(rootView, id);
      if (windowWebview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new CommonWindowBinding((RelativeLayout) rootView, ivWindowClose, rlWindowTitle,
          tvTitle, windowWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
