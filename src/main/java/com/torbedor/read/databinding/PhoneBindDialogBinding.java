/*
 * Binds the phone-binding dialog layout to typed view references. inflate builds the view tree
 * from R.layout.phone_bind_dialog and hands its root to bind. bind looks up eleven required child
 * views by id and throws if any is absent, then the constructor stores them with the root in final
 * fields. A returned binding therefore always has every field set, and the fields never change
 * afterwards.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

/**
 * Holds the root LinearLayout and eleven views found beneath it. The field names drop the id
 * prefixes, so barLayout is the view with id bind_dialog_bar_layout and ok is the view with id
 * bind_ok.
 */
public final class PhoneBindDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout barLayout;

  @NonNull
  public final RelativeLayout buttomLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView getPcode;

  @NonNull
  public final TextView ok;

  @NonNull
  public final AppCompatEditText pcode;

  @NonNull
  public final AppCompatEditText phone;

  @NonNull
  public final TextView problemTitle;

  @NonNull
  public final TextView regionCode;

  @NonNull
  public final TextView regionCountry;

  @NonNull
  public final TextView loginProblemTitle;

  /**
   * Assigns each argument to its field in order and checks none for null; bind is the path that
   * only ever passes views it actually found.
   */
  public PhoneBindDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bindDialogBarLayout, @NonNull RelativeLayout bindDialogButtomLayout,
      @NonNull TextView bindDialogTitle, @NonNull TextView bindGetPcode, @NonNull TextView bindOk,
      @NonNull AppCompatEditText bindPcode, @NonNull AppCompatEditText bindPhone,
      @NonNull TextView bindProblemTitle, @NonNull TextView bindRegionCode,
      @NonNull TextView bindRegionCountry, @NonNull TextView loginProblemTitle) {
    this.rootView = rootView;
    this.barLayout = bindDialogBarLayout;
    this.buttomLayout = bindDialogButtomLayout;
    this.title = bindDialogTitle;
    this.getPcode = bindGetPcode;
    this.ok = bindOk;
    this.pcode = bindPcode;
    this.phone = bindPhone;
    this.problemTitle = bindProblemTitle;
    this.regionCode = bindRegionCode;
    this.regionCountry = bindRegionCountry;
    this.loginProblemTitle = loginProblemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneBindDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneBindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false is needed even when attaching, because inflate with true returns
    // the parent instead of the new root. The root is added by hand below, so attachToParent true
    // requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.phone_bind_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneBindDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // that failed. Lookups run in field order, so if several views are absent only the earliest is
    // reported, for example bind_dialog_bar_layout before bind_ok.
    missingId: {
      id = R.id.bind_dialog_bar_layout;
      LinearLayout bindDialogBarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bindDialogBarLayout == null) {
        break missingId;
      }

      id = R.id.bind_dialog_buttom_layout;
      RelativeLayout bindDialogButtomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bindDialogButtomLayout == null) {
        break missingId;
      }

      id = R.id.bind_dialog_title;
      TextView bindDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bindDialogTitle == null) {
        break missingId;
      }

      id = R.id.bind_get_pcode;
      TextView bindGetPcode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bindGetPcode == null) {
        break missingId;
      }

      id = R.id.bind_ok;
      TextView bindOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bindOk == null) {
        break missingId;
      }

      id = R.id.bind_pcode;
      AppCompatEditText bindPcode = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (bindPcode == null) {
        break missingId;
      }

      id = R.id.bind_phone;
      AppCompatEditText bindPhone = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (bindPhone == null) {
        break missingId;
      }

      id = R.id.bind_problem_title;
      TextView bindProblemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bindProblemTitle == null) {
        break missingId;
      }

      id = R.id.bind_region_code;
      TextView bindRegionCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bindRegionCode == null) {
        break missingId;
      }

      id = R.id.bind_region_country;
      TextView bindRegionCountry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bindRegionCountry == null) {
        break missingId;
      }

      id = R.id.login_problem_title;
      TextView loginProblemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginProblemTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new PhoneBindDialogBinding((LinearLayout) rootView, bindDialogBarLayout,
          bindDialogButtomLayout, bindDialogTitle, bindGetPcode, bindOk, bindPcode, bindPhone,
          bindProblemTitle, bindRegionCode, bindRegionCountry, loginProblemTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so a failed bind_ok lookup
    // reports a name ending in id/bind_ok rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
