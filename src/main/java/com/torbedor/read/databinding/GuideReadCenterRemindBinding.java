/*
 * Binds the read-center reminder layout, whose root must be a LinearLayout, to an image view and a
 * shadow view. inflate creates the tree and hands it to bind, which finds both children by id and
 * throws NullPointerException naming the first one that is absent.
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

import com.torbedor.read.R;

public final class GuideReadCenterRemindBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView guideReadCenterImageId;

  /**
   * Typed as plain View, so any view class under guide_shadow satisfies the lookup.
   */
  @NonNull
  public final View guideShadow;

  public GuideReadCenterRemindBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView guideReadCenterImageId, @NonNull View guideShadow) {
    this.rootView = rootView;
    this.guideReadCenterImageId = guideReadCenterImageId;
    this.guideShadow = guideShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideReadCenterRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideReadCenterRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so the returned binding always wraps the
    // inflated root, never the parent.
    View root = inflater.inflate(R.layout.guide_read_center_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideReadCenterRemindBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The image is looked up first, then the shadow; a layout lacking both reports
    // guide_read_center_image_id.
    missingId: {
      id = R.id.guide_read_center_image_id;
      ImageView guideReadCenterImageId = ViewBindings.findChildViewById(rootView, id);
      if (guideReadCenterImageId == null) {
        break missingId;
      }

      id = R.id.guide_shadow;
      View guideShadow = ViewBindings.findChildViewById(rootView, id);
      if (guideShadow == null) {
        break missingId;
      }

      // The root cast is checked only here, so a root other than LinearLayout throws
      // ClassCastException after both children were found.
      return new GuideReadCenterRemindBinding((LinearLayout) rootView, guideReadCenterImageId,
          guideShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
