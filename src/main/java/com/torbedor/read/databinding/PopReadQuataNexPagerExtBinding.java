/*
 * Inflates pop_read_chap_list_pager_ext, or wraps an existing view, and resolves five required
 * children into public final fields. Both inflate overloads end in bind, which looks the children
 * up in a fixed order and stops at the first one absent. The public constructor takes the same
 * views in the same order without checking them.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

/**
 * Holds the views of pop_read_chap_list_pager_ext, rooted in a ConstraintLayout. It shares four
 * child ids with PopReadQuataNexPagerBinding and adds sort_id.
 */
public final class PopReadQuataNexPagerExtBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ListView listId;

  @NonNull
  public final TextView listNullShowContentId;

  @NonNull
  public final ImageView listNullShowImgId;

  @NonNull
  public final ScrollView listScrooll;

  /**
   * Filled from id sort_id. It is the last lookup in bind.
   */
  @NonNull
  public final AppCompatTextView sortId;

  /**
   * Stores the arguments as given. Only bind guarantees they belong to rootView.
   */
  public PopReadQuataNexPagerExtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView listId, @NonNull TextView listNullShowContentId,
      @NonNull ImageView listNullShowImgId, @NonNull ScrollView listScrooll,
      @NonNull AppCompatTextView sortId) {
    this.rootView = rootView;
    this.listId = listId;
    this.listNullShowContentId = listNullShowContentId;
    this.listNullShowImgId = listNullShowImgId;
    this.listScrooll = listScrooll;
    this.sortId = sortId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadQuataNexPagerExtBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadQuataNexPagerExtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching. Attaching by hand
    // afterwards means bind gets the layout root rather than parent, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_read_chap_list_pager_ext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadQuataNexPagerExtBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the lookup that
    // failed, skipping the constructor.
    missingId: {
      id = R.id.list_id;
      ListView listId = ViewBindings.findChildViewById(rootView, id);
      if (listId == null) {
        break missingId;
      }

      id = R.id.list_null_show_content_id;
      TextView listNullShowContentId = ViewBindings.findChildViewById(rootView, id);
      if (listNullShowContentId == null) {
        break missingId;
      }

      id = R.id.list_null_show_img_id;
      ImageView listNullShowImgId = ViewBindings.findChildViewById(rootView, id);
      if (listNullShowImgId == null) {
        break missingId;
      }

      id = R.id.list_scrooll;
      ScrollView listScrooll = ViewBindings.findChildViewById(rootView, id);
      if (listScrooll == null) {
        break missingId;
      }

      id = R.id.sort_id;
      AppCompatTextView sortId = ViewBindings.findChildViewById(rootView, id);
      // A view whose children match only the four shared ids gets this far and fails on sort_id,
      // before the ConstraintLayout cast is reached. In that case the message ends in id/sort_id.
      if (sortId == null) {
        break missingId;
      }

      // The cast runs after all five lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only when every child was found.
      return new PopReadQuataNexPagerExtBinding((ConstraintLayout) rootView, listId,
          listNullShowContentId, listNullShowImgId, listScrooll, sortId);
    }
    // getResourceName returns the package:type/entry form, or throws Resources.NotFoundException
    // if id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
