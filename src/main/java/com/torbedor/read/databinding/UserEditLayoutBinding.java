/*
 * Binds the user_edit_layout screen, rooted at a FrameLayout, to twenty-one typed fields: an
 * avatar view, two ImageViews, several arrow and content layouts, text views, an EditText, a
 * swipe-refresh layout and a ViewStub. inflate creates the tree and passes its root to bind. bind
 * resolves every child by id in a fixed order and stops at the first missing one with a
 * NullPointerException that names its resource id. bind calls the constructor only after all
 * twenty-one are found, so an instance built by bind never holds a null field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.read.R;

public final class UserEditLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SlideAccountView avatar;

  /**
   * backButton and copyButton are both plain ImageViews, told apart only by iv_back and iv_copy in
   * bind.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView copyButton;

  @NonNull
  public final LinearLayout arrowLayout;

  /**
   * Bound from layout_arrow_brithday. The ids keep that spelling, so a lookup must use it even
   * though the field says birthday.
   */
  @NonNull
  public final LinearLayout birthdayArrowLayout;

  @NonNull
  public final LinearLayout editNameArrowLayout;

  @NonNull
  public final LinearLayout sexArrowLayout;

  @NonNull
  public final LinearLayout copyLayout;

  @NonNull
  public final RelativeLayout loginOutLayout;

  @NonNull
  public final LinearLayout emailLayout;

  /**
   * Holds the ViewStub itself. Once it is inflated, the stub is removed from the tree, so this
   * reference no longer points at a displayed view and the inflated layout must be reached through
   * the View that its inflate returns.
   */
  @NonNull
  public final ViewStub errorStub;

  @NonNull
  public final TextView nicknameText;

  /**
   * Found under the refresh id and typed as ZYSwipeRefreshLayout; a view of another class under
   * that id fails the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final ZYSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final RelativeLayout birthdayContent;

  /**
   * Found under user_edit_name; it is the only editable text field this binding exposes.
   */
  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView editRText;

  @NonNull
  public final TextView sexText;

  @NonNull
  public final RelativeLayout sexContent;

  /**
   * The parameter order must match the argument order in bind's return statement. With so many
   * same-typed LinearLayout and TextView parameters, a swap there would still compile but put
   * views in the wrong fields.
   */
  public UserEditLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull SlideAccountView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivCopy,
      @NonNull LinearLayout layoutArrow, @NonNull LinearLayout layoutArrowBrithday,
      @NonNull LinearLayout layoutArrowEditName, @NonNull LinearLayout layoutArrowSex,
      @NonNull LinearLayout layoutCopy, @NonNull RelativeLayout layoutLoginOut,
      @NonNull LinearLayout llEmail, @NonNull ViewStub loadingErrorViewStub,
      @NonNull TextView nickname, @NonNull ZYSwipeRefreshLayout refresh, @NonNull TextView tvEmail,
      @NonNull TextView tvSave, @NonNull TextView userEditBrithday,
      @NonNull RelativeLayout userEditBrithdayContent, @NonNull EditText userEditName,
      @NonNull TextView userEditR, @NonNull TextView userEditSex,
      @NonNull RelativeLayout userEditSexContent) {
    this.rootView = rootView;
    this.avatar = ivAvatar;
    this.backButton = ivBack;
    this.copyButton = ivCopy;
    this.arrowLayout = layoutArrow;
    this.birthdayArrowLayout = layoutArrowBrithday;
    this.editNameArrowLayout = layoutArrowEditName;
    this.sexArrowLayout = layoutArrowSex;
    this.copyLayout = layoutCopy;
    this.loginOutLayout = layoutLoginOut;
    this.emailLayout = llEmail;
    this.errorStub = loadingErrorViewStub;
    this.nicknameText = nickname;
    this.refreshLayout = refresh;
    this.emailText = tvEmail;
    this.saveText = tvSave;
    this.birthdayText = userEditBrithday;
    this.birthdayContent = userEditBrithdayContent;
    this.nameInput = userEditName;
    this.editRText = userEditR;
    this.sexText = userEditSex;
    this.sexContent = userEditSexContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's FrameLayout root for bind. When
    // attaching is asked for, addView does it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserEditLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in the order of the constructor's parameters, so the reported id is the first
    // missing one in that order, not every missing one.
    missingId: {
      id = R.id.iv_avatar;
      SlideAccountView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.layout_arrow;
      LinearLayout layoutArrow = ViewBindings.findChildViewById(rootView, id);
      if (layoutArrow == null) {
        break missingId;
      }

      id = R.id.layout_arrow_brithday;
      LinearLayout layoutArrowBrithday = ViewBindings.findChildViewById(rootView, id);
      if (layoutArrowBrithday == null) {
        break missingId;
      }

      id = R.id.layout_arrow_edit_name;
      LinearLayout layoutArrowEditName = ViewBindings.findChildViewById(rootView, id);
      if (layoutArrowEditName == null) {
        break missingId;
      }

      id = R.id.layout_arrow_sex;
      LinearLayout layoutArrowSex = ViewBindings.findChildViewById(rootView, id);
      if (layoutArrowSex == null) {
        break missingId;
      }

      id = R.id.layout_copy;
      LinearLayout layoutCopy = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopy == null) {
        break missingId;
      }

      id = R.id.layout_login_out;
      RelativeLayout layoutLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginOut == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      // The stub must still be in the tree when bind runs. ViewStub.inflate removes it, so binding
      // a root after that stub is inflated fails here with a NullPointerException naming
      // loading_error_view_stub.
      id = R.id.loading_error_view_stub;
      ViewStub loadingErrorViewStub = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorViewStub == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.refresh;
      ZYSwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.user_edit_brithday;
      TextView userEditBrithday = ViewBindings.findChildViewById(rootView, id);
      if (userEditBrithday == null) {
        break missingId;
      }

      id = R.id.user_edit_brithday_content;
      RelativeLayout userEditBrithdayContent = ViewBindings.findChildViewById(rootView, id);
      if (userEditBrithdayContent == null) {
        break missingId;
      }

      id = R.id.user_edit_name;
      EditText userEditName = ViewBindings.findChildViewById(rootView, id);
      if (userEditName == null) {
        break missingId;
      }

      id = R.id.user_edit_r;
      TextView userEditR = ViewBindings.findChildViewById(rootView, id);
      if (userEditR == null) {
        break missingId;
      }

      id = R.id.user_edit_sex;
      TextView userEditSex = ViewBindings.findChildViewById(rootView, id);
      if (userEditSex == null) {
        break missingId;
      }

      id = R.id.user_edit_sex_content;
      RelativeLayout userEditSexContent = ViewBindings.findChildViewById(rootView, id);
      if (userEditSexContent == null) {
        break missingId;
      }

      // Requires the layout's root to be a FrameLayout; another root type throws a
      // ClassCastException even after every child was found.
      return new UserEditLayoutBinding((FrameLayout) rootView, ivAvatar, ivBack, ivCopy,
          layoutArrow, layoutArrowBrithday, layoutArrowEditName, layoutArrowSex, layoutCopy,
          layoutLoginOut, llEmail, loadingErrorViewStub, nickname, refresh, tvEmail, tvSave,
          userEditBrithday, userEditBrithdayContent, userEditName, userEditR, userEditSex,
          userEditSexContent);
    }
    // For example, if iv_avatar through nickname are all found but refresh is not, id still holds
    // the refresh id and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
