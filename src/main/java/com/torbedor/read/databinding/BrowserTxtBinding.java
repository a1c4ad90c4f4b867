/*
 * Wraps the views of the browser_txt layout so callers reach them through typed fields instead of
 * repeated id lookups. Either inflate overload turns the layout into a view tree and hands its
 * root to bind. bind looks up each required child by id in a fixed order and casts the root to
 * FrameLayout. It then passes everything to the constructor, which only stores the references. If
 * any child is missing, bind throws a NullPointerException that names the first missing id. The
 * read_time child is wrapped in its own nested binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.read.ui.BookView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.ad.view.AdContainer;

/**
 * Class for holding `browser_txt` layout view references with view binding.
 */
public final class BrowserTxtBinding implements ViewBinding {
  /**
   * The root FrameLayout of the inflated layout, and the view that getRoot returns.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BookView bookView;

  /**
   * bind fills this with the root view itself cast to FrameLayout, so it is the same object as
   * rootView.
   */
  @NonNull
  public final FrameLayout browerTxtId;

  @NonNull
  public final FrameLayout flLoad;

  @NonNull
  public final ImageView imageH5;

  @NonNull
  public final AdContainer llMainContainer;

  @NonNull
  public final MaterialProgressBar mdProgress;

  @NonNull
  public final LinearLayout readH5Layout;

  @NonNull
  public final ImageView readMark2;

  /**
   * A nested binding built by ReadtimeProgressLayoutBinding.bind from the view with id read_time,
   * rather than the raw view.
   */
  @NonNull
  public final ReadtimeProgressLayoutBinding readTime;

  @NonNull
  public final TextView textH5;

  @NonNull
  public final CardView toastView;

  @NonNull
  public final TextView netErrorText;

  @NonNull
  public final AppCompatTextView vipCornerText;

  /**
   * A ViewStub removes itself from the hierarchy when it is inflated, so after that this field
   * still points at the stub and not at the layout that replaced it.
   */
  @NonNull
  public final ViewStub boxStub;

  /**
   * Stores the references without checking them; bind is the path that verifies every one exists
   * before calling this.
   */
  public BrowserTxtBinding(@NonNull FrameLayout rootView, @NonNull BookView bookview,
      @NonNull FrameLayout browerTxtId, @NonNull FrameLayout flLoad, @NonNull ImageView imageH5,
      @NonNull AdContainer llMainContainer, @NonNull MaterialProgressBar mdProgress,
      @NonNull LinearLayout readH5Layout, @NonNull ImageView readMark2,
      @NonNull ReadtimeProgressLayoutBinding readTime, @NonNull TextView textH5,
      @NonNull CardView toastViewId, @NonNull TextView tvNetError,
      @NonNull AppCompatTextView vipCornerEnter, @NonNull ViewStub vsBox) {
    this.rootView = rootView;
    this.bookView = bookview;
    this.browerTxtId = browerTxtId;
    this.flLoad = flLoad;
    this.imageH5 = imageH5;
    this.llMainContainer = llMainContainer;
    this.mdProgress = mdProgress;
    this.readH5Layout = readH5Layout;
    this.readMark2 = readMark2;
    this.readTime = readTime;
    this.textH5 = textH5;
    this.toastView = toastViewId;
    this.netErrorText = tvNetError;
    this.vipCornerText = vipCornerEnter;
    this.boxStub = vsBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with no parent and no attaching, so the root gets no
   * LayoutParams from a parent and the caller must add it somewhere.
   */
  @NonNull
  public static BrowserTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent; the parent
    // only supplies LayoutParams here. When attachToParent is true the parent must be non-null,
    // because addView is called on it below.
    View root = inflater.inflate(R.layout.browser_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserTxtBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the id just searched. So the error reports the first missing view in the order of
    // the lookups that follow.
    missingId: {
      id = R.id.bookview;
      BookView bookView = ViewBindings.findChildViewById(rootView, id);
      if (bookView == null) {
        break missingId;
      }

      // The root itself is used here instead of a looked-up child; a root that is not a
      // FrameLayout fails this cast with a ClassCastException.
      FrameLayout browerTxtId = (FrameLayout) rootView;

      id = R.id.fl_load;
      FrameLayout flLoad = ViewBindings.findChildViewById(rootView, id);
      if (flLoad == null) {
        break missingId;
      }

      id = R.id.image_h5;
      ImageView imageH5 = ViewBindings.findChildViewById(rootView, id);
      if (imageH5 == null) {
        break missingId;
      }

      id = R.id.ll_main_container;
      AdContainer llMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMainContainer == null) {
        break missingId;
      }

      id = R.id.md_progress;
      MaterialProgressBar mdProgress = ViewBindings.findChildViewById(rootView, id);
      if (mdProgress == null) {
        break missingId;
      }

      id = R.id.read_h5_layout;
      LinearLayout readH5Layout = ViewBindings.findChildViewById(rootView, id);
      if (readH5Layout == null) {
        break missingId;
      }

      id = R.id.read_mark2;
      ImageView readMark2 = ViewBindings.findChildViewById(rootView, id);
      if (readMark2 == null) {
        break missingId;
      }

      id = R.id.read_time;
      // Fetched as a plain View because it is the root of an included layout, then turned into a
      // nested binding on the next line.
      View readTime = ViewBindings.findChildViewById(rootView, id);
      if (readTime == null) {
        break missingId;
      }
      ReadtimeProgressLayoutBinding binding_readTime = ReadtimeProgressLayoutBinding.bind(readTime);

      id = R.id.text_h5;
      TextView textH5 = ViewBindings.findChildViewById(rootView, id);
      if (textH5 == null) {
        break missingId;
      }

      id = R.id.toast_view_id;
      CardView toastView = ViewBindings.findChildViewById(rootView, id);
      if (toastView == null) {
        break missingId;
      }

      id = R.id.tv_net_error;
      TextView netError = ViewBindings.findChildViewById(rootView, id);
      if (netError == null) {
        break missingId;
      }

      id = R.id.vip_corner_enter;
      AppCompatTextView vipCornerEnter = ViewBindings.findChildViewById(rootView, id);
      if (vipCornerEnter == null) {
        break missingId;
      }

      id = R.id.vs_box;
      ViewStub vsBox = ViewBindings.findChildViewById(rootView, id);
      if (vsBox == null) {
        break missingId;
      }

      return new BrowserTxtBinding((FrameLayout) rootView, bookView, browerTxtId, flLoad, imageH5,
          llMainContainer, mdProgress, readH5Layout, readMark2, binding_readTime, textH5, toastView,
          netError, vipCornerEnter, vsBox);
    }
    // Reached only by a break: getResourceName converts the numeric id into its full resource name
    // so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
