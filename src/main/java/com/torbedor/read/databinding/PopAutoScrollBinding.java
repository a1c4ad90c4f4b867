/*
 * Binds the auto scroll pop-up layout, whose LinearLayout root carries two icon image views, two
 * page text views, a speed Slider and a state image view. inflate creates a detached root,
 * attaches it on request and calls bind. bind exposes the root twice, as rootView and as
 * autoScrollRoot, then resolves the six children in order, throwing a NullPointerException that
 * names the first missing id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class PopAutoScrollBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills both from the one root view.
   */
  @NonNull public final LinearLayout autoScrollRoot;

  @NonNull public final ImageView brightLeftIcon;

  @NonNull public final ImageView brightRightIcon;

  @NonNull public final TextView coverPage;

  @NonNull public final Slider runScrollSpeed;

  @NonNull public final ImageView runScrollState;

  @NonNull public final TextView scrollPage;

  public PopAutoScrollBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout autoScrollRoot, @NonNull ImageView brightLeftIcon,
      @NonNull ImageView brightRightIcon, @NonNull TextView coverPage,
      @NonNull Slider runScrollSpeed, @NonNull ImageView runScrollState,
      @NonNull TextView scrollPage) {
    this.rootView = rootView;
    this.autoScrollRoot = autoScrollRoot;
    this.brightLeftIcon = brightLeftIcon;
    this.brightRightIcon = brightRightIcon;
    this.coverPage = coverPage;
    this.runScrollSpeed = runScrollSpeed;
    this.runScrollState = runScrollState;
    this.scrollPage = scrollPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAutoScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller can attach the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAutoScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the new root, not parent; addView below
    // does the attaching instead.
    View root = inflater.inflate(R.layout.pop_auto_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAutoScrollBinding bind(@NonNull View rootView) {
    // The root layout itself is the auto scroll root; a missing child view breaks out to the error below.
    LinearLayout autoScrollRoot = (LinearLayout) rootView;
    // The cast above runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even when every child exists.
    int id;
    missingId: {
      id = R.id.bright_left_icon;
      ImageView brightLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (brightLeftIcon == null) {
        break missingId;
      }

      id = R.id.bright_right_icon;
      ImageView brightRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (brightRightIcon == null) {
        break missingId;
      }

      id = R.id.cover_page;
      TextView coverPage = ViewBindings.findChildViewById(rootView, id);
      if (coverPage == null) {
        break missingId;
      }

      // The speed Slider is checked after the two page text views, so when several are missing the
      // earlier ids appear in the error message.
      id = R.id.run_scroll_speed;
      Slider runScrollSpeed = ViewBindings.findChildViewById(rootView, id);
      if (runScrollSpeed == null) {
        break missingId;
      }

      id = R.id.run_scroll_state;
      ImageView runScrollState = ViewBindings.findChildViewById(rootView, id);
      if (runScrollState == null) {
        break missingId;
      }

      id = R.id.scroll_page;
      TextView scrollPage = ViewBindings.findChildViewById(rootView, id);
      if (scrollPage == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so the first two arguments refer to the
      // same view.
      return new PopAutoScrollBinding((LinearLayout) rootView, autoScrollRoot, brightLeftIcon,
          brightRightIcon, coverPage, runScrollSpeed, runScrollState, scrollPage);
    }
    // Example: with run_scroll_state absent, the icon, cover_page and speed checks pass, id holds
    // run_scroll_state, and scroll_page is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
