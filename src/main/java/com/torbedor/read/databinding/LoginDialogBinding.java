/*
 * Gives typed access to the views of the login_dialog layout. inflate builds the view tree from
 * that resource and passes its root to bind, which finds each required child by id and keeps it,
 * with the root, in final fields. The object holds no other state, and getRoot returns the same
 * FrameLayout that bind received. The root must be a FrameLayout and every listed child must
 * exist, or bind throws before any binding object is made.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class LoginDialogBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast from the view handed to bind and returned unchanged by getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView bottomTextPrivacy;

  @NonNull
  public final MaterialButton loginBtnFacebook;

  @NonNull
  public final AppCompatTextView loginBtnGoogle;

  @NonNull
  public final ImageView loginDialogClose;

  @NonNull
  public final AppCompatTextView loginSubtitleDes;

  @NonNull
  public final AppCompatTextView loginTitleDes;

  @NonNull
  public final AppCompatTextView logoOr;

  /**
   * Stores the references as given and checks nothing; bind calls it only after every lookup has
   * succeeded, so on that path no field is null.
   */
  public LoginDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView bottomTextPrivacy, @NonNull MaterialButton loginBtnFacebook,
      @NonNull AppCompatTextView loginBtnGoogle, @NonNull ImageView loginDialogClose,
      @NonNull AppCompatTextView loginSubtitleDes, @NonNull AppCompatTextView loginTitleDes,
      @NonNull AppCompatTextView logoOr) {
    this.rootView = rootView;
    this.bottomTextPrivacy = bottomTextPrivacy;
    this.loginBtnFacebook = loginBtnFacebook;
    this.loginBtnGoogle = loginBtnGoogle;
    this.loginDialogClose = loginDialogClose;
    this.loginSubtitleDes = loginSubtitleDes;
    this.loginTitleDes = loginTitleDes;
    this.logoOr = logoOr;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the root's layout params can come from that
    // parent, while inflate still returns the layout's own root and not the parent; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both branches go through bind, so the same lookups and missing-view check apply whether or
    // not the root was attached.
    return bind(root);
  }

  @NonNull
  public static LoginDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view that was
    // not found. If login_btn_google and logo_or were both absent, id would hold login_btn_google,
    // since it is checked first.
    missingId: {
      id = R.id.bottom_text_privacy;
      AppCompatTextView bottomTextPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextPrivacy == null) {
        break missingId;
      }

      id = R.id.login_btn_facebook;
      MaterialButton loginBtnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnFacebook == null) {
        break missingId;
      }

      id = R.id.login_btn_google;
      AppCompatTextView loginBtnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnGoogle == null) {
        break missingId;
      }

      id = R.id.login_dialog_close;
      ImageView loginDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogClose == null) {
        break missingId;
      }

      id = R.id.login_subtitle_des;
      AppCompatTextView loginSubtitleDes = ViewBindings.findChildViewById(rootView, id);
      if (loginSubtitleDes == null) {
        break missingId;
      }

      id = R.id.login_title_des;
      AppCompatTextView loginTitleDes = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleDes == null) {
        break missingId;
      }

      id = R.id.logo_or;
      AppCompatTextView logoOr = ViewBindings.findChildViewById(rootView, id);
      if (logoOr == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new LoginDialogBinding((FrameLayout) rootView, bottomTextPrivacy, loginBtnFacebook,
          loginBtnGoogle, loginDialogClose, loginSubtitleDes, loginTitleDes, logoOr);
    }
    // Reached only through a break, so id is the first missing view's id, and getResourceName
    // turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
