/*
 * Binds the popup_exit_stay_recommond_book layout, whose RelativeLayout root holds a ListView, a
 * close image, an inner RelativeLayout and two AppCompatTextView views. The inflate overloads
 * build the tree and delegate to bind, which resolves the five ids in field order and either
 * returns a binding holding all of them or throws, naming the first absent id.
 * PopupRecommondBookStyleListBinding uses the same five ids and field names; only the type of
 * recommondContentId differs.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class PopupExitStayRecommondBookBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListView recommondBookListId;

  @NonNull
  public final ImageView recommondCloseId;

  /**
   * Declared as RelativeLayout, while the field of the same name in
   * PopupRecommondBookStyleListBinding is a FrameLayout, so each binding fits only a layout whose
   * view under this id has the matching class.
   */
  @NonNull
  public final RelativeLayout recommondContentId;

  @NonNull
  public final AppCompatTextView recommondRefreshId;

  @NonNull
  public final AppCompatTextView titleTxt;

  public PopupExitStayRecommondBookBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView recommondBookListId, @NonNull ImageView recommondCloseId,
      @NonNull RelativeLayout recommondContentId, @NonNull AppCompatTextView recommondRefreshId,
      @NonNull AppCompatTextView titleTxt) {
    this.rootView = rootView;
    this.recommondBookListId = recommondBookListId;
    this.recommondCloseId = recommondCloseId;
    this.recommondContentId = recommondContentId;
    this.recommondRefreshId = recommondRefreshId;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupExitStayRecommondBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupExitStayRecommondBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_exit_stay_recommond_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupExitStayRecommondBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recommond_book_list_id;
      ListView recommondBookListId = ViewBindings.findChildViewById(rootView, id);
      if (recommondBookListId == null) {
        break missingId;
      }

      id = R.id.recommond_close_id;
      ImageView recommondCloseId = ViewBindings.findChildViewById(rootView, id);
      if (recommondCloseId == null) {
        break missingId;
      }

      id = R.id.recommond_content_id;
      // The generic result is cast to RelativeLayout here; if the layout puts a view of another
      // class under recommond_content_id, this assignment throws ClassCastException instead of the
      // missing-view error.
      RelativeLayout recommondContentId = ViewBindings.findChildViewById(rootView, id);
      if (recommondContentId == null) {
        break missingId;
      }

      id = R.id.recommond_refresh_id;
      AppCompatTextView recommondRefreshId = ViewBindings.findChildViewById(rootView, id);
      if (recommondRefreshId == null) {
        break missingId;
      }

      id = R.id.title_txt;
      AppCompatTextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      return new PopupExitStayRecommondBookBinding((RelativeLayout) rootView, recommondBookListId,
          recommondCloseId, recommondContentId, recommondRefreshId, titleTxt);
    }
    // Example: a layout lacking only title_txt passes the first four checks and breaks with id set
    // to R.id.title_txt, so the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
