/*
 * Binds the popup_recommond_book_style_list layout, whose RelativeLayout root holds a ListView, a
 * close ImageView, a FrameLayout and two AppCompatTextView views. inflate builds the tree and
 * passes it to bind. bind then resolves the five ids one after another and either returns a
 * binding over all of them or throws, naming the first that is absent. Its ids and field names
 * match PopupExitStayRecommondBookBinding; only recommondContentId is a FrameLayout here instead
 * of a RelativeLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class PopupRecommondBookStyleListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListView recommondBookListId;

  @NonNull
  public final ImageView recommondCloseId;

  /**
   * The type differs from the field of the same name in the other recommond binding, so code
   * reading this field must expect a FrameLayout.
   */
  @NonNull
  public final FrameLayout recommondContentId;

  @NonNull
  public final AppCompatTextView recommondRefreshId;

  @NonNull
  public final AppCompatTextView titleTxt;

  public PopupRecommondBookStyleListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView recommondBookListId, @NonNull ImageView recommondCloseId,
      @NonNull FrameLayout recommondContentId, @NonNull AppCompatTextView recommondRefreshId,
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
  public static PopupRecommondBookStyleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecommondBookStyleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the view handed to bind; parent, when
    // given, still supplies the layout params.
    View root = inflater.inflate(R.layout.popup_recommond_book_style_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecommondBookStyleListBinding bind(@NonNull View rootView) {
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
      // Cast to FrameLayout at assignment: a view of another class under recommond_content_id
      // throws ClassCastException, not the missing-view error.
      FrameLayout recommondContentId = ViewBindings.findChildViewById(rootView, id);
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

      return new PopupRecommondBookStyleListBinding((RelativeLayout) rootView, recommondBookListId,
          recommondCloseId, recommondContentId, recommondRefreshId, titleTxt);
    }
    // Example: if recommond_close_id is absent, the first check passes and the second breaks with
    // id set to R.id.recommond_close_id, so the remaining three lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
