/*
 * Wraps a view tree inflated from R.layout.popup_recommond_book_style_viewpager and gives typed
 * final fields for its RelativeLayout root and six children: a MaterialButton, a ViewPager2, an
 * ImageView, a LinearLayout and two TextViews. Both inflate overloads end in bind. bind looks up
 * each child by id in a fixed order. It either builds the binding through the constructor or
 * throws a NullPointerException that names the first id it could not find. Callers that already
 * hold an inflated tree can call bind directly.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class PopupRecommondBookStyleViewpagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton recommondAddtobookshelfId;

  @NonNull
  public final ViewPager2 recommondBookViewpagerId;

  @NonNull
  public final ImageView recommondCloseId;

  @NonNull
  public final LinearLayout recommondContentId;

  @NonNull
  public final TextView titleId;

  @NonNull
  public final TextView tvName;

  /**
   * Stores the references without checking them; bind calls it only after every lookup has
   * returned a view.
   */
  public PopupRecommondBookStyleViewpagerBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton recommondAddtobookshelfId,
      @NonNull ViewPager2 recommondBookViewpagerId, @NonNull ImageView recommondCloseId,
      @NonNull LinearLayout recommondContentId, @NonNull TextView titleId,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.recommondAddtobookshelfId = recommondAddtobookshelfId;
    this.recommondBookViewpagerId = recommondBookViewpagerId;
    this.recommondCloseId = recommondCloseId;
    this.recommondContentId = recommondContentId;
    this.titleId = titleId;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecommondBookStyleViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root's layout_ attributes have no
    // parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecommondBookStyleViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the layout's own root rather than parent, which
    // bind needs; parent is still given so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.popup_recommond_book_style_viewpager, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecommondBookStyleViewpagerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id keeps its resource id for the error message.
    int id;
    missingId: {
      id = R.id.recommond_addtobookshelf_id;
      MaterialButton recommondAddtobookshelfId = ViewBindings.findChildViewById(rootView, id);
      if (recommondAddtobookshelfId == null) {
        break missingId;
      }

      id = R.id.recommond_book_viewpager_id;
      ViewPager2 recommondBookViewpagerId = ViewBindings.findChildViewById(rootView, id);
      if (recommondBookViewpagerId == null) {
        break missingId;
      }

      id = R.id.recommond_close_id;
      ImageView recommondCloseId = ViewBindings.findChildViewById(rootView, id);
      if (recommondCloseId == null) {
        break missingId;
      }

      id = R.id.recommond_content_id;
      LinearLayout recommondContentId = ViewBindings.findChildViewById(rootView, id);
      if (recommondContentId == null) {
        break missingId;
      }

      id = R.id.title_id;
      TextView titleId = ViewBindings.findChildViewById(rootView, id);
      if (titleId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new PopupRecommondBookStyleViewpagerBinding((RelativeLayout) rootView,
          recommondAddtobookshelfId, recommondBookViewpagerId, recommondCloseId,
          recommondContentId, titleId, tvName);
    }
    // Example: if title_id and tv_name are both absent, the break at title_id leaves id as
    // R.id.title_id, so the message names only that id, in the form package:id/title_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
