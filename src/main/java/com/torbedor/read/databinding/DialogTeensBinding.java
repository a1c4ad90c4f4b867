/*
 * Holds typed references to the views of the dialog_teens layout: a MaterialButton, a RadioGroup,
 * two MaterialRadioButtons and three TextViews under a FrameLayout root. The inflate methods
 * delegate to bind, which looks up seven child ids in order and throws naming the first one
 * missing, otherwise building the binding. The root fills both rootView and flRoot.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.torbedor.read.R;

public final class DialogTeensBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView, because bind uses the root for it rather than looking it up.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final MaterialButton mbtnOk;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialRadioButton rbUnder18;

  /**
   * Despite its prefix, this is the second MaterialRadioButton, found by the id rv_over_18.
   */
  @NonNull
  public final MaterialRadioButton rvOver18;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * Stores arguments by position with no checks; bind ensures every view exists.
   */
  public DialogTeensBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull MaterialButton mbtnOk, @NonNull RadioGroup radioGroup,
      @NonNull MaterialRadioButton rbUnder18, @NonNull MaterialRadioButton rvOver18,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.mbtnOk = mbtnOk;
    this.radioGroup = radioGroup;
    this.rbUnder18 = rbUnder18;
    this.rvOver18 = rvOver18;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeensBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes go unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; attaching, if asked, happens
    // below.
    View root = inflater.inflate(R.layout.dialog_teens, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeensBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      // The root itself fills flRoot; this step has no id, so it cannot fail, and the cast
      // requires a FrameLayout root.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.mbtn_ok;
      MaterialButton mbtnOk = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (mbtnOk == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_under_18;
      MaterialRadioButton rbUnder18 = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbUnder18 == null) {
        break missingId;
      }

      id = R.id.rv_over_18;
      MaterialRadioButton rvOver18 = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rvOver18 == null) {
        break missingId;
      }

      // With both textView4 and textView6 absent, the exception names textView4, because it is
      // looked up first.
      id = R.id.textView4;
      TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point.
      return new DialogTeensBinding((FrameLayout) rootView, flRoot, mbtnOk, radioGroup, rbUnder18,
          rvOver18, textView4, textView5, textView6);
    }
    // getResourceName turns the id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
