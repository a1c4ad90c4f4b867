/*
 * Binds signin_not_layout, a LinearLayout root with an ad container, a button, a close image and a
 * RelativeLayout. inflate builds the tree without attaching it, adds it to the parent only on
 * request, and then calls bind. bind looks up four children by id in order and takes the layout
 * field straight from the root. It builds the binding only when all four are found; otherwise the
 * first missing id is named in the thrown exception.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class SigninNotLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final Button btnNotCheckin;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout rewardedLayout;

  /**
   * The fields layout and rootView receive the same object when built through bind.
   */
  public SigninNotLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull Button btnNotCheckin, @NonNull ImageView imageClose, @NonNull LinearLayout layout,
      @NonNull RelativeLayout rewardedLayout) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.btnNotCheckin = btnNotCheckin;
    this.imageClose = imageClose;
    this.layout = layout;
    this.rewardedLayout = rewardedLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninNotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninNotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.signin_not_layout, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninNotLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ad_layout;
      // Each lookup searches inside the root for the id, and a wrong view class fails at this
      // typed assignment.
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.btn_not_checkin;
      Button btnNotCheckin = ViewBindings.findChildViewById(rootView, id);
      if (btnNotCheckin == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      // The "layout" view is the root itself.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.rewarded_layout;
      RelativeLayout rewardedLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardedLayout == null) {
        break missingId;
      }

      // Reached only after all four lookups found their views; rootView goes in twice, as the root
      // and as layout.
      return new SigninNotLayoutBinding((LinearLayout) rootView, adLayout, btnNotCheckin,
          imageClose, layout, rewardedLayout);
    }
    // Reached only by a break, with id naming the lookup that returned null, for example
    // R.id.rewarded_layout when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
