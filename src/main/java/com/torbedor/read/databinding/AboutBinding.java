/*
 * Holds typed references to the root and twelve child views of the about layout, so callers don't
 * need repeated findViewById lookups. Both inflate overloads inflate R.layout.about and pass the
 * resulting tree to bind, which also accepts a view inflated elsewhere. bind looks up each child
 * by id in a fixed order and builds the binding only when every one is found. The first absent id
 * ends the search and is reported by resource name in a NullPointerException. The root must be a
 * LinearLayout, since bind casts it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class AboutBinding implements ViewBinding {
  /**
   * The same view bind received, kept as its LinearLayout type; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Line_SlideText aboutJoinOurBetaTestingGroup;

  @NonNull
  public final Line_SlideText aboutShareThisApp;

  @NonNull
  public final TextView aboutVersion;

  @NonNull
  public final Line_SlideText feedbackTextGroup;

  @NonNull
  public final Line_SlideText likeUsOnFacebook;

  @NonNull
  public final ImageView logoQrcodeIv;

  @NonNull
  public final Line_SlideText privateTextGroup;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final Line_SlideText serviceTextGroup;

  @NonNull
  public final Line_SlideText settingSoftBackup;

  /**
   * Set from the view whose id is setting_soft_recovery, so the field name and the id differ.
   */
  @NonNull
  public final Line_SlideText recoveryItem;

  @NonNull
  public final TextView sloganText;

  /**
   * Assigns fields straight from the arguments with no null checks, so callers outside bind must
   * supply views they have already found.
   */
  public AboutBinding(@NonNull LinearLayout rootView,
      @NonNull Line_SlideText aboutJoinOurBetaTestingGroup,
      @NonNull Line_SlideText aboutShareThisApp, @NonNull TextView aboutVersion,
      @NonNull Line_SlideText feedbackTextGroup, @NonNull Line_SlideText likeUsOnFacebook,
      @NonNull ImageView logoQrcodeIv, @NonNull Line_SlideText privateTextGroup,
      @NonNull ZYTitleBar publicTop, @NonNull Line_SlideText serviceTextGroup,
      @NonNull Line_SlideText settingSoftBackup, @NonNull Line_SlideText settingSoftRecovery,
      @NonNull TextView slogan) {
    this.rootView = rootView;
    this.aboutJoinOurBetaTestingGroup = aboutJoinOurBetaTestingGroup;
    this.aboutShareThisApp = aboutShareThisApp;
    this.aboutVersion = aboutVersion;
    this.feedbackTextGroup = feedbackTextGroup;
    this.likeUsOnFacebook = likeUsOnFacebook;
    this.logoQrcodeIv = logoQrcodeIv;
    this.privateTextGroup = privateTextGroup;
    this.publicTop = publicTop;
    this.serviceTextGroup = serviceTextGroup;
    this.settingSoftBackup = settingSoftBackup;
    this.recoveryItem = settingSoftRecovery;
    this.sloganText = slogan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root layout parameters have no parent to resolve against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third inflate argument is always false; the addView below does the attaching, so when
    // attachToParent is true parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree containing these ids, not only one from inflate; rootView itself must
   * be a LinearLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break from this labelled block skips the return below and leaves id set to the lookup that
    // failed.
    missingId: {
      id = R.id.about_join_our_beta_testing_group;
      Line_SlideText aboutJoinOurBetaTestingGroup = ViewBindings.findChildViewById(rootView, id);
      if (aboutJoinOurBetaTestingGroup == null) {
        break missingId;
      }

      id = R.id.about_share_this_app;
      Line_SlideText aboutShareThisApp = ViewBindings.findChildViewById(rootView, id);
      if (aboutShareThisApp == null) {
        break missingId;
      }

      id = R.id.aboutVersion;
      TextView aboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersion == null) {
        break missingId;
      }

      id = R.id.feedback_text_group;
      Line_SlideText feedbackTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTextGroup == null) {
        break missingId;
      }

      id = R.id.like_us_on_facebook;
      Line_SlideText likeUsOnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (likeUsOnFacebook == null) {
        break missingId;
      }

      id = R.id.logo_qrcode_iv;
      ImageView logoQrcodeIv = ViewBindings.findChildViewById(rootView, id);
      if (logoQrcodeIv == null) {
        break missingId;
      }

      id = R.id.private_text_group;
      Line_SlideText privateTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (privateTextGroup == null) {
        break missingId;
      }

      id = R.id.public_top;
      ZYTitleBar publicTop = ViewBindings.findChildViewById(rootView, id);
      if (publicTop == null) {
        break missingId;
      }

      id = R.id.service_text_group;
      Line_SlideText serviceTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (serviceTextGroup == null) {
        break missingId;
      }

      id = R.id.setting_soft_backup;
      Line_SlideText settingSoftBackup = ViewBindings.findChildViewById(rootView, id);
      if (settingSoftBackup == null) {
        break missingId;
      }

      id = R.id.setting_soft_recovery;
      Line_SlideText settingSoftRecovery = ViewBindings.findChildViewById(rootView, id);
      if (settingSoftRecovery == null) {
        break missingId;
      }

      id = R.id.slogan;
      TextView slogan = ViewBindings.findChildViewById(rootView, id);
      if (slogan == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the settingSoftRecovery and slogan
      // arguments land in the recoveryItem and sloganText fields.
      return new AboutBinding((LinearLayout) rootView, aboutJoinOurBetaTestingGroup,
          aboutShareThisApp, aboutVersion, feedbackTextGroup, likeUsOnFacebook, logoQrcodeIv,
          privateTextGroup, publicTop, serviceTextGroup, settingSoftBackup, settingSoftRecovery,
          slogan);
    }
    // getResourceName turns the int id into its name, so a layout lacking the slogan view yields a
    // message ending in that id's resource name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
