/*
 * Binds item_read_mission_text: under a ConstraintLayout root it holds a nested ConstraintLayout,
 * bottom, and two TextViews, subDesc and subTitle. inflate builds the tree from the layout and
 * passes its root to bind. bind finds the three children in order and either builds the binding or
 * throws, naming the first id it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ItemReadMissionTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A child layout distinct from rootView, found by R.id.cl_bottom; it must itself be a
   * ConstraintLayout or the cast in bind fails.
   */
  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final TextView subDesc;

  @NonNull
  public final TextView subTitle;

  public ItemReadMissionTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottom, @NonNull TextView subDesc, @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.subDesc = subDesc;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReadMissionTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadMissionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; attaching happens below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_read_mission_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadMissionTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by name.
    String missingId;
    missingId: {
      // Names reported follow the ids: a missing cl_bottom produces "Missing required view with
      // ID: clBottom", and neither text view is then searched.
      missingId = "clBottom";
      ConstraintLayout bottom = (ConstraintLayout) rootView.findViewById(R.id.cl_bottom);
      if (bottom == null) {
        break missingId;
      }

      missingId = "tvSubDesc";
      // Both text ids come from com.torbedor.read.storytube.R, while clBottom uses this module's
      // R.
      TextView subDesc = (TextView) rootView.findViewById(com.torbedor.read.storytube.R.id.tv_sub_desc);
      if (subDesc == null) {
        break missingId;
      }

      missingId = "tvSubTitle";
      TextView subTitle = (TextView) rootView.findViewById(com.torbedor.read.storytube.R.id.tv_sub_title);
      if (subTitle == null) {
        break missingId;
      }

      // Both the root and the clBottom child must be ConstraintLayouts; a child of another type
      // fails its cast before this point, and the root cast happens here.
      return new ItemReadMissionTextBinding((ConstraintLayout) rootView, bottom, subDesc, subTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
