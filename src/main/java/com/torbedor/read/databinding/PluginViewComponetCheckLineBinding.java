/*
 * Binds a check-line row whose views are inflated straight into a caller's container. inflate adds
 * R.layout.plugin_view_componet_check_line to parent, and bind then searches parent for a title, a
 * description, a CompoundButton_EX checkbox and a right-side text. The binding's root is parent
 * itself, and any absent id ends bind with a NullPointerException naming it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.read.R;

public final class PluginViewComponetCheckLineBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView boxDesc;

  @NonNull
  public final TextView boxTitle;

  @NonNull
  public final CompoundButton_EX rightCheckbox;

  @NonNull
  public final TextView rightText;

  public PluginViewComponetCheckLineBinding(@NonNull View rootView, @NonNull TextView boxDesc,
      @NonNull TextView boxTitle, @NonNull CompoundButton_EX rightCheckbox,
      @NonNull TextView rightText) {
    this.rootView = rootView;
    this.boxDesc = boxDesc;
    this.boxTitle = boxTitle;
    this.rightCheckbox = rightCheckbox;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginViewComponetCheckLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here before inflate
    // would use it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so no separate root view is
    // returned.
    inflater.inflate(R.layout.plugin_view_componet_check_line, parent);
    // Since parent is passed as the root, getRoot later returns the caller's container, not a view
    // created here.
    return bind(parent);
  }

  @NonNull
  public static PluginViewComponetCheckLineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run box_desc, box_title, right_checkbox, right_text, and the first absent one is the
    // id that gets reported.
    missingId: {
      id = R.id.box_desc;
      TextView boxDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boxDesc == null) {
        break missingId;
      }

      id = R.id.box_title;
      TextView boxTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boxTitle == null) {
        break missingId;
      }

      id = R.id.right_checkbox;
      CompoundButton_EX rightCheckbox = (CompoundButton_EX) ViewBindings.findChildViewById(rootView, id);
      if (rightCheckbox == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as the root.
      return new PluginViewComponetCheckLineBinding(rootView, boxDesc, boxTitle, rightCheckbox,
          rightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
