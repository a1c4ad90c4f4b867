/*
 * Binds the read_restminder layout, exposing its root LinearLayout together with an ImageView, a
 * CheckBox and a second ImageView. bind also reuses the root as bgRemain. The inflate overloads
 * build the tree and pass its root to bind. bind checks the three children by id in order and
 * throws a NullPointerException naming the first one that is missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class ReadRestminderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind sets this to the root view itself, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout bgRemain;

  @NonNull
  public final ImageView restCup;

  @NonNull
  public final CheckBox restminderNoId;

  @NonNull
  public final ImageView yesBtnId;

  public ReadRestminderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bgRemain,
      @NonNull ImageView restCup, @NonNull CheckBox restminderNoId, @NonNull ImageView yesBtnId) {
    this.rootView = rootView;
    this.bgRemain = bgRemain;
    this.restCup = restCup;
    this.restminderNoId = restminderNoId;
    this.yesBtnId = yesBtnId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadRestminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadRestminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only provides layout params, and the addView below
    // attaches the view when asked.
    View root = inflater.inflate(R.layout.read_restminder, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadRestminderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any child lookup, so a root that is not a LinearLayout throws
      // ClassCastException before an id is ever checked.
      LinearLayout bgRemain = (LinearLayout) rootView;

      id = R.id.rest_cup;
      ImageView restCup = ViewBindings.findChildViewById(rootView, id);
      if (restCup == null) {
        break missingId;
      }

      id = R.id.restminder_no_id;
      CheckBox restminderNoId = ViewBindings.findChildViewById(rootView, id);
      if (restminderNoId == null) {
        break missingId;
      }

      id = R.id.yes_btn_id;
      ImageView yesBtnId = ViewBindings.findChildViewById(rootView, id);
      if (yesBtnId == null) {
        break missingId;
      }

      // Reached only after rest_cup, restminder_no_id and yes_btn_id were all found. rootView and
      // bgRemain both receive the same root object.
      return new ReadRestminderBinding((LinearLayout) rootView, bgRemain, restCup, restminderNoId,
          yesBtnId);
    }
    // id is the first child that was not found. For example, if rest_cup is present but
    // restminder_no_id is absent, the message names restminder_no_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
