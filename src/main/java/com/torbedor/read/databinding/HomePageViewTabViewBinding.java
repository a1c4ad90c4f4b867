/*
 * Binds the home page tab view layout, a LinearLayout root with one required AppCompatTextView.
 * inflate creates the tree, and bind finds text_id, throwing NullPointerException naming that id
 * when it is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class HomePageViewTabViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The lookup's generic result is assigned to this type, so a plain TextView under text_id would
   * fail with ClassCastException at that assignment.
   */
  @NonNull
  public final AppCompatTextView textId;

  public HomePageViewTabViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textId) {
    this.rootView = rootView;
    this.textId = textId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageViewTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageViewTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching afterwards with addView keeps the
    // binding's root the inflated view.
    View root = inflater.inflate(R.layout.home_page_view_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageViewTabViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.text_id;
      AppCompatTextView textId = ViewBindings.findChildViewById(rootView, id);
      if (textId == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new HomePageViewTabViewBinding((LinearLayout) rootView, textId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
