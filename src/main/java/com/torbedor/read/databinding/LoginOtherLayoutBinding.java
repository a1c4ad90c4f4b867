/*
 * Binds the login_other_layout resource, rooted at a NestedScrollView, to typed fields for
 * fourteen child views plus the root. LoginNewLayoutBinding also uses it as the nested binding for
 * its other_login_layout include, passing the found view to bind here. bind resolves the fourteen
 * child ids in a fixed order and stops at the first absent one with an error naming it. The root
 * needs no lookup and is stored twice, as rootView and as otherLoginScrollView. Several fields are
 * named differently from their resource ids, so the constructor's assignments show which view
 * lands in which field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

/**
 * Every field is final and non-null once bind returns, and the class keeps no state beyond the
 * view references.
 */
public final class LoginOtherLayoutBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button accountBlockGetVerifyCode;

  @NonNull
  public final LinearLayout accountBlockPhonenumLoginLayoutNameinput;

  @NonNull
  public final AppCompatEditText accountBlockPhonenumLoginName;

  @NonNull
  public final TextView accountBlockPhonenumRegionCode;

  @NonNull
  public final AppCompatEditText accountBlockVerifyCode;

  @NonNull
  public final RelativeLayout accountLoginRegion;

  @NonNull
  public final TextView accountLoginRegionText;

  @NonNull
  public final MaterialButton accountMainLoginBtn;

  @NonNull
  public final TextView accountMainLoginProblem;

  @NonNull
  public final TextView accountMainLoginVoice;

  /**
   * Filled from the view with id ll_bot, which reaches the constructor as the llBot parameter.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * These three ImageView fields come from login_google_btn, login_line_btn and login_wx_btn. They
   * are all the same type, so only argument position keeps each view on its own field.
   */
  @NonNull
  public final ImageView googleLoginButton;

  @NonNull
  public final ImageView lineLoginButton;

  @NonNull
  public final ImageView wxLoginButton;

  /**
   * Not a separate child: it is the same object as rootView, because bind passes the cast root for
   * both parameters.
   */
  @NonNull
  public final NestedScrollView otherLoginScrollView;

  /**
   * The parameters llBot, loginGoogleBtn, loginLineBtn, loginWxBtn and otherLoginLayout keep
   * id-based names and are stored under the differently named fields. Because several parameters
   * share a type, swapping arguments in a call would compile and silently put views on the wrong
   * fields.
   */
  public LoginOtherLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull Button accountBlockGetVerifyCode,
      @NonNull LinearLayout accountBlockPhonenumLoginLayoutNameinput,
      @NonNull AppCompatEditText accountBlockPhonenumLoginName,
      @NonNull TextView accountBlockPhonenumRegionCode,
      @NonNull AppCompatEditText accountBlockVerifyCode,
      @NonNull RelativeLayout accountLoginRegion, @NonNull TextView accountLoginRegionText,
      @NonNull MaterialButton accountMainLoginBtn, @NonNull TextView accountMainLoginProblem,
      @NonNull TextView accountMainLoginVoice, @NonNull LinearLayout llBot,
      @NonNull ImageView loginGoogleBtn, @NonNull ImageView loginLineBtn,
      @NonNull ImageView loginWxBtn, @NonNull NestedScrollView otherLoginLayout) {
    this.rootView = rootView;
    this.accountBlockGetVerifyCode = accountBlockGetVerifyCode;
    this.accountBlockPhonenumLoginLayoutNameinput = accountBlockPhonenumLoginLayoutNameinput;
    this.accountBlockPhonenumLoginName = accountBlockPhonenumLoginName;
    this.accountBlockPhonenumRegionCode = accountBlockPhonenumRegionCode;
    this.accountBlockVerifyCode = accountBlockVerifyCode;
    this.accountLoginRegion = accountLoginRegion;
    this.accountLoginRegionText = accountLoginRegionText;
    this.accountMainLoginBtn = accountMainLoginBtn;
    this.accountMainLoginProblem = accountMainLoginProblem;
    this.accountMainLoginVoice = accountMainLoginVoice;
    // The renaming happens from here on: llBot becomes bottomLayout, the three login button
    // parameters become the *LoginButton fields, and otherLoginLayout becomes
    // otherLoginScrollView.
    this.bottomLayout = llBot;
    this.googleLoginButton = loginGoogleBtn;
    this.lineLoginButton = loginLineBtn;
    this.wxLoginButton = loginWxBtn;
    this.otherLoginScrollView = otherLoginLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginOtherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied and the caller
    // must give it layout params when attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginOtherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned rather than the parent. The addView
    // below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.login_other_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginOtherLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Fourteen lookups run in order and the first null ends the block with id on that view. For
    // example, if ll_bot and login_google_btn are both absent, the message names ll_bot, since the
    // lookup for login_google_btn is never reached.
    missingId: {
      id = R.id.account_block_get_verify_code;
      // findChildViewById searches only below rootView, so the root itself can never match one of
      // these ids, and it returns null when rootView has no children.
      Button accountBlockGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.account_block_phonenum_login_layout_nameinput;
      LinearLayout accountBlockPhonenumLoginLayoutNameinput = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockPhonenumLoginLayoutNameinput == null) {
        break missingId;
      }

      id = R.id.account_block_phonenum_login_name;
      // The cast to AppCompatEditText happens at this assignment, so a view with this id of
      // another class throws ClassCastException instead of reaching the missing-view error.
      AppCompatEditText accountBlockPhonenumLoginName = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockPhonenumLoginName == null) {
        break missingId;
      }

      id = R.id.account_block_phonenum_region_code;
      TextView accountBlockPhonenumRegionCode = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockPhonenumRegionCode == null) {
        break missingId;
      }

      id = R.id.account_block_verify_code;
      AppCompatEditText accountBlockVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockVerifyCode == null) {
        break missingId;
      }

      id = R.id.account_login_region;
      RelativeLayout accountLoginRegion = ViewBindings.findChildViewById(rootView, id);
      if (accountLoginRegion == null) {
        break missingId;
      }

      id = R.id.account_login_region_text;
      TextView accountLoginRegionText = ViewBindings.findChildViewById(rootView, id);
      if (accountLoginRegionText == null) {
        break missingId;
      }

      id = R.id.account_main_login_btn;
      MaterialButton accountMainLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountMainLoginBtn == null) {
        break missingId;
      }

      id = R.id.account_main_login_problem;
      TextView accountMainLoginProblem = ViewBindings.findChildViewById(rootView, id);
      if (accountMainLoginProblem == null) {
        break missingId;
      }

      id = R.id.account_main_login_voice;
      TextView accountMainLoginVoice = ViewBindings.findChildViewById(rootView, id);
      if (accountMainLoginVoice == null) {
        break missingId;
      }

      id = R.id.ll_bot;
      // The id here is ll_bot while the field it ends up in is bottomLayout, so searching the
      // layout for the field name will not find it.
      LinearLayout llBot = ViewBindings.findChildViewById(rootView, id);
      if (llBot == null) {
        break missingId;
      }

      id = R.id.login_google_btn;
      ImageView loginGoogleBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginGoogleBtn == null) {
        break missingId;
      }

      id = R.id.login_line_btn;
      ImageView loginLineBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginLineBtn == null) {
        break missingId;
      }

      id = R.id.login_wx_btn;
      ImageView loginWxBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginWxBtn == null) {
        break missingId;
      }

      // The root is the scroll view itself, so it needs no lookup and can never trigger the
      // missing-view error. A root of another type fails here with ClassCastException before the
      // constructor runs.
      NestedScrollView otherLoginLayout = (NestedScrollView) rootView;

      // Arguments follow the constructor's parameter order exactly. The three adjacent ImageViews
      // and the two AppCompatEditTexts rely on that order alone to reach their intended fields.
      return new LoginOtherLayoutBinding((NestedScrollView) rootView, accountBlockGetVerifyCode,
          accountBlockPhonenumLoginLayoutNameinput, accountBlockPhonenumLoginName,
          accountBlockPhonenumRegionCode, accountBlockVerifyCode, accountLoginRegion,
          accountLoginRegionText, accountMainLoginBtn, accountMainLoginProblem,
          accountMainLoginVoice, llBot, loginGoogleBtn, loginLineBtn, loginWxBtn, otherLoginLayout);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    // getResourceName turns it into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
