/*
 * Wraps the HTML browser layout, whose FrameLayout root holds a single BookView_Web found under
 * the bookview id. inflate creates the tree, and bind resolves that one view, returning the
 * binding or throwing with the id's name when the view is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.read.ui.BookView_Web;
import com.torbedor.read.R;

public final class BrowserHtmlBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The only child reference this binding keeps; bind fills it from R.id.bookview, so the id and
   * this type must stay in step.
   */
  @NonNull
  public final BookView_Web bookView;

  public BrowserHtmlBinding(@NonNull FrameLayout rootView, @NonNull BookView_Web bookView) {
    this.rootView = rootView;
    this.bookView = bookView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps bind working on the FrameLayout itself; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.browser_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserHtmlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.bookview;
      BookView_Web bookView = ViewBindings.findChildViewById(rootView, id);
      if (bookView == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a missing bookview is reported before a root that is
      // not a FrameLayout.
      return new BrowserHtmlBinding((FrameLayout) rootView, bookView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
