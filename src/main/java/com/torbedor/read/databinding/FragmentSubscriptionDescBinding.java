/*
 * Holds typed references to fourteen child views of R.layout.fragment_subscription_desc under its
 * ConstraintLayout root: a back button, two ScaleImageViews, five label and five description
 * TextViews, and a title. Both inflate overloads build the view tree and pass it to bind. bind
 * finds each child by id and calls the constructor only after every lookup succeeds, so an
 * instance never holds a missing view. A caller keeps the binding and shows getRoot(), and the
 * fields keep pointing at the same views for the binding's whole life.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;
import com.torbedor.read.kt.view.ScaleImageView;

public final class FragmentSubscriptionDescBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ScaleImageView descImage3;

  @NonNull
  public final ScaleImageView descImage5;

  @NonNull
  public final TextView desc1Text;

  @NonNull
  public final TextView desc2Text;

  @NonNull
  public final TextView desc3Text;

  @NonNull
  public final TextView desc4Text;

  @NonNull
  public final TextView desc5Text;

  @NonNull
  public final TextView label1Text;

  @NonNull
  public final TextView label2Text;

  @NonNull
  public final TextView label3Text;

  @NonNull
  public final TextView label4Text;

  @NonNull
  public final TextView label5Text;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the views exactly as given and maps the iv/tv parameter names onto the public field
   * names, so ivBack becomes backButton and tvDesc1 becomes desc1Text. Nothing is checked here, so
   * a caller other than bind must pass views that really exist.
   */
  public FragmentSubscriptionDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ScaleImageView ivDesc3,
      @NonNull ScaleImageView ivDesc5, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2,
      @NonNull TextView tvDesc3, @NonNull TextView tvDesc4, @NonNull TextView tvDesc5,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
      @NonNull TextView tvLabel4, @NonNull TextView tvLabel5, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backButton = ivBack;
    this.descImage3 = ivDesc3;
    this.descImage5 = ivDesc5;
    this.desc1Text = tvDesc1;
    this.desc2Text = tvDesc2;
    this.desc3Text = tvDesc3;
    this.desc4Text = tvDesc4;
    this.desc5Text = tvDesc5;
    this.label1Text = tvLabel1;
    this.label2Text = tvLabel2;
    this.label3Text = tvLabel3;
    this.label4Text = tvLabel4;
    this.label5Text = tvLabel5;
    this.titleText = tvTitle;
  }

  /**
   * Returns the same ConstraintLayout that bind received, so putting it on screen shows every view
   * this binding refers to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's own root layout_width and layout_height attributes
    // are not applied. Use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout parameters. The view is
    // then added by hand below, and bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_subscription_desc, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionDescBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // id is assigned before each lookup, so breaking out leaves id naming the child that was not
    // found. For example, if iv_back and iv_desc_3 exist but iv_desc_5 does not, id is
    // R.id.iv_desc_5 when the block exits, and none of the later ids are tried.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_desc_3;
      ScaleImageView ivDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDesc3 == null) {
        break missingId;
      }

      id = R.id.iv_desc_5;
      ScaleImageView ivDesc5 = ViewBindings.findChildViewById(rootView, id);
      if (ivDesc5 == null) {
        break missingId;
      }

      id = R.id.tv_desc_1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc_2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_desc_3;
      TextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tv_desc_4;
      TextView tvDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc4 == null) {
        break missingId;
      }

      id = R.id.tv_desc_5;
      TextView tvDesc5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc5 == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label_3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_label_4;
      TextView tvLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.tv_label_5;
      TextView tvLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel5 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only after all fourteen lookups succeed. The cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentSubscriptionDescBinding((ConstraintLayout) rootView, ivBack, ivDesc3,
          ivDesc5, tvDesc1, tvDesc2, tvDesc3, tvDesc4, tvDesc5, tvLabel1, tvLabel2, tvLabel3,
          tvLabel4, tvLabel5, tvTitle);
    }
    // getResourceName returns the package:type/entry form, so in the example above the message
    // ends with id/iv_desc_5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
