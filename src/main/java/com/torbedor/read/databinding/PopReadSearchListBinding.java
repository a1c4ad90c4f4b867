/*
 * Binds the pop_read_search_list layout: a LinearLayout root, the margin and status-bar views, a
 * SearchListView, an empty-content LinearLayout, a SearchTextView and an ImageView. inflate loads
 * the layout and passes the root to bind, which finds each child by ID in a fixed order and stops
 * at the first missing one with a NullPointerException naming it. popBase is not looked up but is
 * the root itself, so the rootView and popBase fields always refer to the same LinearLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.read.Search.SearchListView;
import com.torbedor.iReader.ui.extension.view.SearchTextView;
import com.torbedor.read.R;

public final class PopReadSearchListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View endMargin;

  /**
   * Same object as rootView, so any change made through either field applies to the one root view.
   */
  @NonNull
  public final LinearLayout popBase;

  @NonNull
  public final SearchListView readingSearchTextViewResult;

  @NonNull
  public final LinearLayout searchKeycodeEmptyContent;

  @NonNull
  public final SearchTextView searchKeycodeStart;

  @NonNull
  public final ImageView searchResultImage;

  @NonNull
  public final View topMargin;

  @NonNull
  public final View vTopStatusBarView;

  /**
   * Callers can pass a popBase different from rootView here; only bind keeps the two identical.
   */
  public PopReadSearchListBinding(@NonNull LinearLayout rootView, @NonNull View endMargin,
      @NonNull LinearLayout popBase, @NonNull SearchListView readingSearchTextViewResult,
      @NonNull LinearLayout searchKeycodeEmptyContent, @NonNull SearchTextView searchKeycodeStart,
      @NonNull ImageView searchResultImage, @NonNull View topMargin,
      @NonNull View vTopStatusBarView) {
    this.rootView = rootView;
    this.endMargin = endMargin;
    this.popBase = popBase;
    this.readingSearchTextViewResult = readingSearchTextViewResult;
    this.searchKeycodeEmptyContent = searchKeycodeEmptyContent;
    this.searchKeycodeStart = searchKeycodeStart;
    this.searchResultImage = searchResultImage;
    this.topMargin = topMargin;
    this.vTopStatusBarView = vTopStatusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent still supplies layout params; addView runs only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pop_read_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadSearchListBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; a break out of the labeled block leaves it at the child
    // that was not found.
    int id;
    missingId: {
      id = R.id.end_margin;
      View endMargin = ViewBindings.findChildViewById(rootView, R.id.end_margin);
      if (endMargin == null) {
        break missingId;
      }

      // The root layout doubles as the popup base.
      LinearLayout popBase = (LinearLayout) rootView;

      // Because the popBase cast above runs before this lookup, a root that is not a LinearLayout
      // throws ClassCastException at that cast even if later children are missing.
      id = R.id.reading__search_text_view__result;
      SearchListView readingSearchTextViewResult = ViewBindings.findChildViewById(rootView,
          R.id.reading__search_text_view__result);
      if (readingSearchTextViewResult == null) {
        break missingId;
      }

      // Required like the others: the layout must contain this view even when there are results to
      // show.
      id = R.id.search_keycode_empty_content;
      LinearLayout searchKeycodeEmptyContent = ViewBindings.findChildViewById(rootView,
          R.id.search_keycode_empty_content);
      if (searchKeycodeEmptyContent == null) {
        break missingId;
      }

      id = R.id.search_keycode_start;
      SearchTextView searchKeycodeStart = ViewBindings.findChildViewById(rootView,
          R.id.search_keycode_start);
      if (searchKeycodeStart == null) {
        break missingId;
      }

      id = R.id.search_result_image;
      ImageView searchResultImage = ViewBindings.findChildViewById(rootView,
          R.id.search_result_image);
      if (searchResultImage == null) {
        break missingId;
      }

      id = R.id.top_margin;
      View topMargin = ViewBindings.findChildViewById(rootView, R.id.top_margin);
      if (topMargin == null) {
        break missingId;
      }

      id = R.id.v_top_status_bar_view;
      View vTopStatusBarView = ViewBindings.findChildViewById(rootView,
          R.id.v_top_status_bar_view);
      if (vTopStatusBarView == null) {
        break missingId;
      }

      // rootView and popBase receive the same cast root, so both fields name one view.
      return new PopReadSearchListBinding((LinearLayout) rootView, endMargin, popBase,
          readingSearchTextViewResult, searchKeycodeEmptyContent, searchKeycodeStart,
          searchResultImage, topMargin, vTopStatusBarView);
    }
    // Example: with every child present except top_margin, id ends at R.id.top_margin, the lookup
    // for v_top_status_bar_view is skipped, and the message ends in package:id/top_margin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
