/*
 * Inflates pop_read_chap_list2, or wraps an existing view, and resolves nine required children
 * into public final fields beside the root. Both inflate overloads end in bind, where the children
 * are looked up in a fixed order and the first absent one stops the search. The constructor takes
 * views in that same order and checks none of them, so a binding is only known to be consistent
 * when bind built it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.View.box.IreaderViewPager;
import com.torbedor.iReader.View.box.ZYTabView;
import com.torbedor.read.R;

/**
 * Holds the views of pop_read_chap_list2, rooted in a LinearLayout that is also exposed as
 * quataNexGroup.
 */
public final class PopReadQuataNex2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ZYTabView aliquotEx;

  /**
   * Filled from id chap_list_div. The title fields likewise come from chap_list_title and
   * chap_list_title_name.
   */
  @NonNull
  public final ImageView quataNexDiv;

  @NonNull
  public final LinearLayout quataNexGroup;

  @NonNull
  public final TextView quataNexTitle;

  @NonNull
  public final TextView quataNexTitleName;

  @NonNull
  public final IreaderViewPager chapViewPager;

  @NonNull
  public final LinearLayout exportNotes;

  @NonNull
  public final FrameLayout flTopInfo;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView rivCover;

  /**
   * Nothing here checks that quataNexGroup is rootView. Only bind guarantees that.
   */
  public PopReadQuataNex2Binding(@NonNull LinearLayout rootView, @NonNull ZYTabView aliquotEx,
      @NonNull ImageView quataNexDiv, @NonNull LinearLayout quataNexGroup,
      @NonNull TextView quataNexTitle, @NonNull TextView quataNexTitleName,
      @NonNull IreaderViewPager chapViewPager, @NonNull LinearLayout exportNotes,
      @NonNull FrameLayout flTopInfo, @NonNull ImageView ivArrow, @NonNull ImageView rivCover) {
    this.rootView = rootView;
    this.aliquotEx = aliquotEx;
    this.quataNexDiv = quataNexDiv;
    this.quataNexGroup = quataNexGroup;
    this.quataNexTitle = quataNexTitle;
    this.quataNexTitleName = quataNexTitleName;
    this.chapViewPager = chapViewPager;
    this.exportNotes = exportNotes;
    this.flTopInfo = flTopInfo;
    this.ivArrow = ivArrow;
    this.rivCover = rivCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadQuataNex2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadQuataNex2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflating so that bind gets the layout root. Inflating with attach
    // on would return parent instead.
    View root = inflater.inflate(R.layout.pop_read_chap_list2, parent, false);
    // A true value requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadQuataNex2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.aliquot_ex;
      ZYTabView aliquotEx = ViewBindings.findChildViewById(rootView, id);
      if (aliquotEx == null) {
        break missingId;
      }

      id = R.id.chap_list_div;
      ImageView quataNexDiv = ViewBindings.findChildViewById(rootView, id);
      if (quataNexDiv == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a LinearLayout throws ClassCastException
      // here, after aliquot_ex and chap_list_div were found but before the title lookups run.
      LinearLayout quataNexGroup = (LinearLayout) rootView;

      id = R.id.chap_list_title;
      TextView quataNexTitle = ViewBindings.findChildViewById(rootView, id);
      if (quataNexTitle == null) {
        break missingId;
      }

      id = R.id.chap_list_title_name;
      TextView quataNexTitleName = ViewBindings.findChildViewById(rootView, id);
      if (quataNexTitleName == null) {
        break missingId;
      }

      id = R.id.chapViewPager;
      IreaderViewPager chapViewPager = ViewBindings.findChildViewById(rootView, id);
      if (chapViewPager == null) {
        break missingId;
      }

      id = R.id.exportNotes;
      LinearLayout exportNotes = ViewBindings.findChildViewById(rootView, id);
      if (exportNotes == null) {
        break missingId;
      }

      id = R.id.fl_top_info;
      FrameLayout flTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (flTopInfo == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.riv_cover;
      ImageView rivCover = ViewBindings.findChildViewById(rootView, id);
      // Example: if every child but riv_cover is present, eight lookups pass, id becomes
      // R.id.riv_cover, and this break reports riv_cover.
      if (rivCover == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as quataNexGroup.
      return new PopReadQuataNex2Binding((LinearLayout) rootView, aliquotEx, quataNexDiv,
          quataNexGroup, quataNexTitle, quataNexTitleName, chapViewPager, exportNotes, flTopInfo,
          ivArrow, rivCover);
    }
    // id is the lookup that failed. The quataNexGroup step never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException instead if id does not name a known
    // resource, so that exception would replace this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
