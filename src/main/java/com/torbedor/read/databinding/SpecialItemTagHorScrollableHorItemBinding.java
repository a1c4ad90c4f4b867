/*
 * Wraps the single tag text view of a horizontally scrolling tag item whose root is a
 * LinearLayout. inflate builds R.layout.special_item_tag_hor_scrollable_hor_item, adds it to the
 * parent when asked, and passes it to bind. bind finds tv_tag below the root or throws with that
 * id's resource name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.torbedor.read.R;

public final class SpecialItemTagHorScrollableHorItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvTag;

  public SpecialItemTagHorScrollableHorItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialItemTagHorScrollableHorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialItemTagHorScrollableHorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; with attachToParent true it must be
    // non-null, since addView follows.
    View root = inflater.inflate(R.layout.special_item_tag_hor_scrollable_hor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialItemTagHorScrollableHorItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.tv_tag;
      // The found view must be a MaterialTextView; another type under tv_tag throws
      // ClassCastException on assignment.
      MaterialTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The root cast comes only after tv_tag is found, so a wrong root type throws
      // ClassCastException, not the missing-view error.
      return new SpecialItemTagHorScrollableHorItemBinding((LinearLayout) rootView, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
