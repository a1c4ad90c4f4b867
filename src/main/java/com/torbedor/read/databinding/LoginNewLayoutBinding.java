/*
 * Binds the top-level login_new_layout, a FrameLayout holding a title bar, a privacy text and two
 * included sub-layouts. Instead of exposing the included roots as plain views, bind hands each one
 * to its own generated binding class, so the views inside both sub-layouts are resolved before
 * this binding is built. As in the other bindings, any id missing at this level stops bind with an
 * exception naming it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class LoginNewLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ZYTitleBar accountMainHeader;

  @NonNull
  public final AppCompatTextView bottomTextPrivacy;

  /**
   * A nested binding rather than a view: the included layout's children are reached through this
   * object's own fields, and its root through its getRoot.
   */
  @NonNull
  public final LoginAccountLayoutBinding mainLoginLayout;

  @NonNull
  public final LoginOtherLayoutBinding otherLoginLayout;

  /**
   * Takes the two nested bindings already built, so constructing this class directly requires
   * binding the included layouts first.
   */
  public LoginNewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ZYTitleBar accountMainHeader, @NonNull AppCompatTextView bottomTextPrivacy,
      @NonNull LoginAccountLayoutBinding mainLoginLayout,
      @NonNull LoginOtherLayoutBinding otherLoginLayout) {
    this.rootView = rootView;
    this.accountMainHeader = accountMainHeader;
    this.bottomTextPrivacy = bottomTextPrivacy;
    this.mainLoginLayout = mainLoginLayout;
    this.otherLoginLayout = otherLoginLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. The manual addView below requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.login_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginNewLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The four ids are checked in order. Only the first absent one at this level is reported, and
    // the nested binds run in between, so a missing main_login_layout stops bind before
    // other_login_layout is examined.
    missingId: {
      id = R.id.account_main_header;
      ZYTitleBar accountMainHeader = ViewBindings.findChildViewById(rootView, id);
      if (accountMainHeader == null) {
        break missingId;
      }

      id = R.id.bottom_text_privacy;
      AppCompatTextView bottomTextPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextPrivacy == null) {
        break missingId;
      }

      id = R.id.main_login_layout;
      // Looked up as an untyped View because its typed children are resolved by the nested bind
      // below, not here.
      View mainLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLoginLayout == null) {
        break missingId;
      }
      // An exception thrown by this nested bind leaves this method directly, so it never reaches
      // the missing-id message below, which only covers the four ids looked up here.
      LoginAccountLayoutBinding binding_mainLoginLayout = LoginAccountLayoutBinding.bind(mainLoginLayout);

      id = R.id.other_login_layout;
      View otherLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginLayout == null) {
        break missingId;
      }
      // Binds the included layout's view with LoginOtherLayoutBinding.bind, which casts the view
      // it receives to NestedScrollView, so this included root must be one.
      LoginOtherLayoutBinding binding_otherLoginLayout = LoginOtherLayoutBinding.bind(otherLoginLayout);

      // Reached only when both nested binds succeeded. The cast requires the inflated root to be a
      // FrameLayout.
      return new LoginNewLayoutBinding((FrameLayout) rootView, accountMainHeader,
          bottomTextPrivacy, binding_mainLoginLayout, binding_otherLoginLayout);
    }
    // id still holds the last id this method set, so the name refers to a view at this level.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
