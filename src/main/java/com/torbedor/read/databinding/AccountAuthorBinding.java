/*
 * Binds the account_author layout, giving typed access to its root LinearLayout and eight
 * children: a LoginViewHeader, a submit Button, four ImageViews and two TextViews. inflate builds
 * the tree from R.layout.account_author and always goes through bind, which can also wrap a tree
 * inflated elsewhere. bind resolves the children by id one after another and constructs the
 * binding only if all eight exist. Otherwise it throws a NullPointerException carrying the
 * resource name of the first id not found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.account.Login.ui.LoginViewHeader;
import com.torbedor.read.R;

public final class AccountAuthorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LoginViewHeader accountMainHeader;

  @NonNull
  public final Button btnAuthorSubmit;

  @NonNull
  public final ImageView connect;

  @NonNull
  public final ImageView iconApp;

  @NonNull
  public final ImageView iconAvatar;

  @NonNull
  public final ImageView iconIreader;

  @NonNull
  public final TextView texAccountNick;

  @NonNull
  public final TextView texAuthorAppName;

  /**
   * Takes the views in the same order bind finds them and stores them without checks.
   */
  public AccountAuthorBinding(@NonNull LinearLayout rootView,
      @NonNull LoginViewHeader accountMainHeader, @NonNull Button btnAuthorSubmit,
      @NonNull ImageView connect, @NonNull ImageView iconApp, @NonNull ImageView iconAvatar,
      @NonNull ImageView iconIreader, @NonNull TextView texAccountNick,
      @NonNull TextView texAuthorAppName) {
    this.rootView = rootView;
    this.accountMainHeader = accountMainHeader;
    this.btnAuthorSubmit = btnAuthorSubmit;
    this.connect = connect;
    this.iconApp = iconApp;
    this.iconAvatar = iconAvatar;
    this.iconIreader = iconIreader;
    this.texAccountNick = texAccountNick;
    this.texAuthorAppName = texAuthorAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attaching turned off, then addView attaches when asked; a true
    // flag with a null parent throws there.
    View root = inflater.inflate(R.layout.account_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from account_main_header to tex_author_app_name; rootView must be a LinearLayout
   * for the final cast to succeed.
   */
  @NonNull
  public static AccountAuthorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every null result jumps out of this block with id still holding the failed lookup, so only
    // the code after the block reads it.
    missingId: {
      id = R.id.account_main_header;
      LoginViewHeader accountMainHeader = ViewBindings.findChildViewById(rootView, id);
      if (accountMainHeader == null) {
        break missingId;
      }

      id = R.id.btn_author_submit;
      Button btnAuthorSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthorSubmit == null) {
        break missingId;
      }

      id = R.id.connect;
      ImageView connect = ViewBindings.findChildViewById(rootView, id);
      if (connect == null) {
        break missingId;
      }

      id = R.id.icon_app;
      ImageView iconApp = ViewBindings.findChildViewById(rootView, id);
      if (iconApp == null) {
        break missingId;
      }

      id = R.id.icon_avatar;
      ImageView iconAvatar = ViewBindings.findChildViewById(rootView, id);
      if (iconAvatar == null) {
        break missingId;
      }

      id = R.id.icon_ireader;
      ImageView iconIreader = ViewBindings.findChildViewById(rootView, id);
      if (iconIreader == null) {
        break missingId;
      }

      id = R.id.tex_account_nick;
      TextView texAccountNick = ViewBindings.findChildViewById(rootView, id);
      if (texAccountNick == null) {
        break missingId;
      }

      id = R.id.tex_author_app_name;
      TextView texAuthorAppName = ViewBindings.findChildViewById(rootView, id);
      if (texAuthorAppName == null) {
        break missingId;
      }

      return new AccountAuthorBinding((LinearLayout) rootView, accountMainHeader, btnAuthorSubmit,
          connect, iconApp, iconAvatar, iconIreader, texAccountNick, texAuthorAppName);
    }
    // Example: if icon_avatar is absent, the four earlier lookups pass, id holds R.id.icon_avatar,
    // and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
