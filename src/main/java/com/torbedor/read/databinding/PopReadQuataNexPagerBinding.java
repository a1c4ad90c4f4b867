/*
 * Inflates pop_read_chap_list_pager, or wraps an existing view, and resolves four required
 * children in the order list_id, list_null_show_content_id, list_null_show_img_id, list_scrooll.
 * Both inflate overloads end in bind, the only place the children are checked; the constructor
 * stores its arguments as given.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

/**
 * Holds the views of pop_read_chap_list_pager, rooted in a RelativeLayout.
 * PopReadQuataNexPagerExtBinding looks up the same four ids, but its root is a ConstraintLayout
 * and it also needs sort_id.
 */
public final class PopReadQuataNexPagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListView listId;

  @NonNull
  public final TextView listNullShowContentId;

  @NonNull
  public final ImageView listNullShowImgId;

  @NonNull
  public final ScrollView listScrooll;

  /**
   * Accepts any views. Nothing ties them to rootView unless they were built through bind.
   */
  public PopReadQuataNexPagerBinding(@NonNull RelativeLayout rootView, @NonNull ListView listId,
      @NonNull TextView listNullShowContentId, @NonNull ImageView listNullShowImgId,
      @NonNull ScrollView listScrooll) {
    this.rootView = rootView;
    this.listId = listId;
    this.listNullShowContentId = listNullShowContentId;
    this.listNullShowImgId = listNullShowImgId;
    this.listScrooll = listScrooll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadQuataNexPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadQuataNexPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching. The manual addView keeps
    // the returned root as the layout itself, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_read_chap_list_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadQuataNexPagerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out of this labeled block with id still naming it, which skips the
    // constructor.
    missingId: {
      id = R.id.list_id;
      ListView listId = ViewBindings.findChildViewById(rootView, id);
      if (listId == null) {
        break missingId;
      }

      id = R.id.list_null_show_content_id;
      TextView listNullShowContentId = ViewBindings.findChildViewById(rootView, id);
      // Example: if list_id exists but list_null_show_content_id does not, id is
      // R.id.list_null_show_content_id here, the two image and scroll lookups never run, and that
      // name is reported.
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

      // The RelativeLayout cast runs only after all four lookups pass, so a wrong root type
      // surfaces as ClassCastException only when no child is missing.
      return new PopReadQuataNexPagerBinding((RelativeLayout) rootView, listId,
          listNullShowContentId, listNullShowImgId, listScrooll);
    }
    // getResourceName returns the package:type/entry form, or throws Resources.NotFoundException
    // if id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
