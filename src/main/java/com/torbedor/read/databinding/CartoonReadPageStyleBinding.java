/*
 * Connects the cartoon_read_page_style layout to typed fields for its three checkboxes and three
 * LinearLayout rows. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * each child by id in a fixed order and either returns a filled binding or throws, naming the
 * first id it did not find. The binding keeps only references into that tree.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class CartoonReadPageStyleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox adjustScreenCheck;

  @NonNull
  public final LinearLayout adjustScreenRl;

  @NonNull
  public final AppCompatCheckBox cartoonImmersiveCheck;

  @NonNull
  public final LinearLayout cartoonImmersiveContent;

  @NonNull
  public final AppCompatCheckBox cartoonMenuPageCheck;

  @NonNull
  public final LinearLayout cartoonMenuPageH;

  public CartoonReadPageStyleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox adjustScreenCheck, @NonNull LinearLayout adjustScreenRl,
      @NonNull AppCompatCheckBox cartoonImmersiveCheck,
      @NonNull LinearLayout cartoonImmersiveContent,
      @NonNull AppCompatCheckBox cartoonMenuPageCheck, @NonNull LinearLayout cartoonMenuPageH) {
    this.rootView = rootView;
    this.adjustScreenCheck = adjustScreenCheck;
    this.adjustScreenRl = adjustScreenRl;
    this.cartoonImmersiveCheck = cartoonImmersiveCheck;
    this.cartoonImmersiveContent = cartoonImmersiveContent;
    this.cartoonMenuPageCheck = cartoonMenuPageCheck;
    this.cartoonMenuPageH = cartoonMenuPageH;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonReadPageStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the view is created detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonReadPageStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The false keeps it from attaching, while a
    // non-null parent still supplies layout params for the root; any attach is done by hand below.
    View root = inflater.inflate(R.layout.cartoon_read_page_style, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which needs a non-null parent, since addView is
      // called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonReadPageStyleBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported below.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw after it. A full set of
    // views returns from inside, so the throw runs only when a view is missing.
    missingId: {
      // For example, if adjust_screen_check is found but adjust_screen_rl is not, id still holds
      // R.id.adjust_screen_rl at the break, and that is the name reported.
      id = R.id.adjust_screen_check;
      AppCompatCheckBox adjustScreenCheck = ViewBindings.findChildViewById(rootView, R.id.adjust_screen_check);
      if (adjustScreenCheck == null) {
        break missingId;
      }

      id = R.id.adjust_screen_rl;
      LinearLayout adjustScreenRl = ViewBindings.findChildViewById(rootView, R.id.adjust_screen_rl);
      if (adjustScreenRl == null) {
        break missingId;
      }

      id = R.id.cartoon_immersive_check;
      AppCompatCheckBox cartoonImmersiveCheck = ViewBindings.findChildViewById(rootView, R.id.cartoon_immersive_check);
      if (cartoonImmersiveCheck == null) {
        break missingId;
      }

      id = R.id.cartoon_immersive_content;
      LinearLayout cartoonImmersiveContent = ViewBindings.findChildViewById(rootView, R.id.cartoon_immersive_content);
      if (cartoonImmersiveContent == null) {
        break missingId;
      }

      id = R.id.cartoon_menu_page_check;
      AppCompatCheckBox cartoonMenuPageCheck = ViewBindings.findChildViewById(rootView, R.id.cartoon_menu_page_check);
      if (cartoonMenuPageCheck == null) {
        break missingId;
      }

      id = R.id.cartoon_menu_page_h;
      LinearLayout cartoonMenuPageH = ViewBindings.findChildViewById(rootView, R.id.cartoon_menu_page_h);
      if (cartoonMenuPageH == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when all
      // six children were found.
      return new CartoonReadPageStyleBinding((LinearLayout) rootView, adjustScreenCheck,
          adjustScreenRl, cartoonImmersiveCheck, cartoonImmersiveContent, cartoonMenuPageCheck,
          cartoonMenuPageH);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
