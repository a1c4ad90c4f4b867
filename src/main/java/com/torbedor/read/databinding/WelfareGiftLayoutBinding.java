/*
 * Binds R.layout.welfare_gift_layout, whose root is a ScrollView, to eight children, three of them
 * ViewStub placeholders. inflate creates the tree and passes its root to bind. bind checks the
 * children in declared order and throws on the first one missing, and the constructor keeps
 * whatever it receives. The stubs are handed out as stubs, so the code using this binding decides
 * which of them to inflate and when.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class WelfareGiftLayoutBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * A ViewStub leaves the hierarchy once inflated and is replaced by its content, so this field
   * keeps pointing at the detached stub. The inflated view has to be taken from the return value
   * of ViewStub.inflate.
   */
  @NonNull
  public final ViewStub dayStyle;

  @NonNull
  public final ViewStub getStyle;

  @NonNull
  public final FrameLayout homeLoadingProgress;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ViewStub loadingErrorViewStub;

  @NonNull
  public final MaterialProgressBar mdProgress;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final ZYTitleBar title;

  public WelfareGiftLayoutBinding(@NonNull ScrollView rootView, @NonNull ViewStub dayStyle,
      @NonNull ViewStub getStyle, @NonNull FrameLayout homeLoadingProgress,
      @NonNull ImageView ivHead, @NonNull ViewStub loadingErrorViewStub,
      @NonNull MaterialProgressBar mdProgress, @NonNull TextView subTitle,
      @NonNull ZYTitleBar title) {
    this.rootView = rootView;
    this.dayStyle = dayStyle;
    this.getStyle = getStyle;
    this.homeLoadingProgress = homeLoadingProgress;
    this.ivHead = ivHead;
    this.loadingErrorViewStub = loadingErrorViewStub;
    this.mdProgress = mdProgress;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the root as ScrollView rather than View, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static WelfareGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is this layout's root, not parent.
    // The root gets parent's layout parameters but is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.welfare_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareGiftLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // bind must run before any stub is inflated. After inflation the stub's id is no longer in
      // the tree unless its inflated view carries the same id, so this lookup or a later stub
      // lookup would fail and throw.
      id = R.id.day_style;
      ViewStub dayStyle = ViewBindings.findChildViewById(rootView, id);
      if (dayStyle == null) {
        break missingId;
      }

      id = R.id.get_style;
      ViewStub getStyle = ViewBindings.findChildViewById(rootView, id);
      if (getStyle == null) {
        break missingId;
      }

      id = R.id.home_loading_progress;
      FrameLayout homeLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (homeLoadingProgress == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.loading_error_view_stub;
      ViewStub loadingErrorViewStub = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorViewStub == null) {
        break missingId;
      }

      id = R.id.md_progress;
      MaterialProgressBar mdProgress = ViewBindings.findChildViewById(rootView, id);
      if (mdProgress == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      ZYTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after all eight lookups succeed; a root of
      // another class throws ClassCastException.
      return new WelfareGiftLayoutBinding((ScrollView) rootView, dayStyle, getStyle,
          homeLoadingProgress, ivHead, loadingErrorViewStub, mdProgress, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
