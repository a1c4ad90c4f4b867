/*
 * Binds the views of a special detail item whose root is a ConstraintLayout: a button, card,
 * texts, divider, image, tag scroller and countdown view. Both inflate overloads build
 * R.layout.special_detail_item and pass it to bind. bind looks up nine children one after another,
 * with the root also exposed as rootId. The first absent child stops the search and becomes the id
 * in the thrown message. Callers read the public fields after construction; the class keeps no
 * other state.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.nativeBookStore.ui.view.ZYHorizontalScrollView;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.CountDownView;

public final class SpecialDetailItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnReceiveId;

  @NonNull
  public final CardView cardviewViewId;

  @NonNull
  public final TextView desId;

  @NonNull
  public final View dividerId;

  @NonNull
  public final ImageView imageViewId;

  /**
   * Same object as rootView. bind fills it from the root cast, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootId;

  @NonNull
  public final ZYHorizontalScrollView tagsHorizontalScrollview;

  @NonNull
  public final TextView textLeftButtonId;

  @NonNull
  public final TextView titleId;

  @NonNull
  public final CountDownView tvStoreItemActiveTime;

  public SpecialDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnReceiveId, @NonNull CardView cardviewViewId,
      @NonNull TextView desId, @NonNull View dividerId, @NonNull ImageView imageViewId,
      @NonNull ConstraintLayout rootId,
      @NonNull ZYHorizontalScrollView tagsHorizontalScrollview,
      @NonNull TextView textLeftButtonId, @NonNull TextView titleId,
      @NonNull CountDownView tvStoreItemActiveTime) {
    this.rootView = rootView;
    this.btnReceiveId = btnReceiveId;
    this.cardviewViewId = cardviewViewId;
    this.desId = desId;
    this.dividerId = dividerId;
    this.imageViewId = imageViewId;
    this.rootId = rootId;
    this.tagsHorizontalScrollview = tagsHorizontalScrollview;
    this.textLeftButtonId = textLeftButtonId;
    this.titleId = titleId;
    this.tvStoreItemActiveTime = tvStoreItemActiveTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is done separately, and a null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.special_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialDetailItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order. Example: if des_id and title_id are both absent,
      // btn_receive_id and cardview_view_id are found first, and the search stops at des_id. Only
      // des_id is reported, and title_id is never checked.
      id = R.id.btn_receive_id;
      MaterialButton btnReceiveId = ViewBindings.findChildViewById(rootView, id);
      if (btnReceiveId == null) {
        break missingId;
      }

      id = R.id.cardview_view_id;
      CardView cardviewViewId = ViewBindings.findChildViewById(rootView, id);
      if (cardviewViewId == null) {
        break missingId;
      }

      id = R.id.des_id;
      TextView desId = ViewBindings.findChildViewById(rootView, id);
      if (desId == null) {
        break missingId;
      }

      id = R.id.divider_id;
      View dividerId = ViewBindings.findChildViewById(rootView, id);
      if (dividerId == null) {
        break missingId;
      }

      id = R.id.image_view_id;
      ImageView imageViewId = ViewBindings.findChildViewById(rootView, id);
      if (imageViewId == null) {
        break missingId;
      }

      // This cast happens before the remaining lookups. A root that is not a ConstraintLayout
      // throws ClassCastException even when a later child would have been missing.
      ConstraintLayout rootId = (ConstraintLayout) rootView;

      id = R.id.tags_horizontal_scrollview;
      // The custom scroller and countdown views must be exactly these types. A different view
      // under the id throws ClassCastException on assignment.
      ZYHorizontalScrollView tagsHorizontalScrollview = ViewBindings.findChildViewById(rootView, id);
      if (tagsHorizontalScrollview == null) {
        break missingId;
      }

      id = R.id.text_left_button_id;
      TextView textLeftButtonId = ViewBindings.findChildViewById(rootView, id);
      if (textLeftButtonId == null) {
        break missingId;
      }

      id = R.id.title_id;
      TextView titleId = ViewBindings.findChildViewById(rootView, id);
      if (titleId == null) {
        break missingId;
      }

      id = R.id.tv_store_item_active_time;
      CountDownView tvStoreItemActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreItemActiveTime == null) {
        break missingId;
      }

      // rootView and rootId end up as the same ConstraintLayout reference.
      return new SpecialDetailItemBinding((ConstraintLayout) rootView, btnReceiveId,
          cardviewViewId, desId, dividerId, imageViewId, rootId, tagsHorizontalScrollview,
          textLeftButtonId, titleId, tvStoreItemActiveTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
