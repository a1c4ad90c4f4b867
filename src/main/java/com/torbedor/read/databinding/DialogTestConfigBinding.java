/*
 * Turns the dialog_test_config layout into a typed holder of its save, jump and ad-test buttons,
 * five ad check boxes, five text fields, a query check box and the online/test radio group. The
 * inflate overloads build the view tree and hand it to bind, which looks up every required child
 * by id in a fixed order and either builds the holder or throws, naming the first absent id. The
 * holder only keeps references: it reads no input and attaches no listeners, so callers wire the
 * views after bind returns.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

/**
 * Every field is final and set once in the constructor; bind only calls it after each lookup
 * returned non-null, but the public constructor itself checks nothing.
 */
public final class DialogTestConfigBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, and bind casts the passed view to this type,
   * so a root of another type fails with ClassCastException.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final Button btnJump;

  @NonNull
  public final Button btnStartAdTest;

  @NonNull
  public final CheckBox cbAd;

  @NonNull
  public final CheckBox cbAdInterstitial;

  @NonNull
  public final CheckBox cbAdMrec;

  @NonNull
  public final CheckBox cbAdNative;

  @NonNull
  public final CheckBox cbAdReward;

  @NonNull
  public final EditText etArea;

  @NonNull
  public final EditText etChannel;

  @NonNull
  public final EditText couponsEditText;

  @NonNull
  public final EditText innerVersionEditText;

  @NonNull
  public final EditText jumpEditText;

  @NonNull
  public final CheckBox queryGooglePayCheckBox;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton onlineRadioButton;

  @NonNull
  public final RadioButton testRadioButton;

  /**
   * Several parameters land in fields with other names: etCoupons goes to couponsEditText,
   * etInnerVersion to innerVersionEditText, etJump to jumpEditText, queryGooglePay to
   * queryGooglePayCheckBox, and rbOnline and rbTest to onlineRadioButton and testRadioButton.
   */
  public DialogTestConfigBinding(@NonNull NestedScrollView rootView, @NonNull Button btSave,
      @NonNull Button btnJump, @NonNull Button btnStartAdTest, @NonNull CheckBox cbAd,
      @NonNull CheckBox cbAdInterstitial, @NonNull CheckBox cbAdMrec, @NonNull CheckBox cbAdNative,
      @NonNull CheckBox cbAdReward, @NonNull EditText etArea, @NonNull EditText etChannel,
      @NonNull EditText etCoupons, @NonNull EditText etInnerVersion, @NonNull EditText etJump,
      @NonNull CheckBox queryGooglePay, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rbOnline, @NonNull RadioButton rbTest) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.btnJump = btnJump;
    this.btnStartAdTest = btnStartAdTest;
    this.cbAd = cbAd;
    this.cbAdInterstitial = cbAdInterstitial;
    this.cbAdMrec = cbAdMrec;
    this.cbAdNative = cbAdNative;
    this.cbAdReward = cbAdReward;
    this.etArea = etArea;
    this.etChannel = etChannel;
    this.couponsEditText = etCoupons;
    this.innerVersionEditText = etInnerVersion;
    this.jumpEditText = etJump;
    this.queryGooglePayCheckBox = queryGooglePay;
    this.radioGroup = radioGroup;
    this.onlineRadioButton = rbOnline;
    this.testRadioButton = rbTest;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTestConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTestConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the root by hand afterwards, so the result
    // is the layout root rather than parent, while parent still supplies layout params. When
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_test_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTestConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order. For example, if bt_save, btn_jump and btn_start_ad_test are
    // found but cb_ad is absent, id stays R.id.cb_ad, the break skips the rest, and the exception
    // names cb_ad even if later views are also absent.
    missingId: {
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.btn_jump;
      Button btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      id = R.id.btn_start_ad_test;
      Button btnStartAdTest = ViewBindings.findChildViewById(rootView, id);
      if (btnStartAdTest == null) {
        break missingId;
      }

      id = R.id.cb_ad;
      CheckBox cbAd = ViewBindings.findChildViewById(rootView, id);
      if (cbAd == null) {
        break missingId;
      }

      id = R.id.cb_ad_interstitial;
      CheckBox cbAdInterstitial = ViewBindings.findChildViewById(rootView, id);
      if (cbAdInterstitial == null) {
        break missingId;
      }

      id = R.id.cb_ad_mrec;
      CheckBox cbAdMrec = ViewBindings.findChildViewById(rootView, id);
      if (cbAdMrec == null) {
        break missingId;
      }

      id = R.id.cb_ad_native;
      CheckBox cbAdNative = ViewBindings.findChildViewById(rootView, id);
      if (cbAdNative == null) {
        break missingId;
      }

      id = R.id.cb_ad_reward;
      CheckBox cbAdReward = ViewBindings.findChildViewById(rootView, id);
      if (cbAdReward == null) {
        break missingId;
      }

      id = R.id.et_area;
      EditText etArea = ViewBindings.findChildViewById(rootView, id);
      if (etArea == null) {
        break missingId;
      }

      id = R.id.et_channel;
      EditText etChannel = ViewBindings.findChildViewById(rootView, id);
      if (etChannel == null) {
        break missingId;
      }

      id = R.id.et_coupons;
      EditText etCoupons = ViewBindings.findChildViewById(rootView, id);
      if (etCoupons == null) {
        break missingId;
      }

      id = R.id.et_inner_version;
      EditText etInnerVersion = ViewBindings.findChildViewById(rootView, id);
      if (etInnerVersion == null) {
        break missingId;
      }

      id = R.id.et_jump;
      EditText etJump = ViewBindings.findChildViewById(rootView, id);
      if (etJump == null) {
        break missingId;
      }

      id = R.id.query_google_pay;
      CheckBox queryGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (queryGooglePay == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_online;
      RadioButton rbOnline = ViewBindings.findChildViewById(rootView, id);
      if (rbOnline == null) {
        break missingId;
      }

      id = R.id.rb_test;
      RadioButton rbTest = ViewBindings.findChildViewById(rootView, id);
      if (rbTest == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root cast runs last, so a layout
      // missing a child reports that id before a wrong root type shows up.
      return new DialogTestConfigBinding((NestedScrollView) rootView, btSave, btnJump,
          btnStartAdTest, cbAd, cbAdInterstitial, cbAdMrec, cbAdNative, cbAdReward, etArea,
          etChannel, etCoupons, etInnerVersion, etJump, queryGooglePay, radioGroup, rbOnline,
          rbTest);
    }
    // getResourceName gives the full package:type/entry name and is called only on the failure
    // path, after the labeled block is left.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as an unchecked NullPointerException, so callers get no compile-time prompt
    // to handle a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
