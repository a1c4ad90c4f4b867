/*
 * Binds the bookshelf edit menu layout: a LinearLayout root with four action rows (delete,
 * details, move to, share), four icons and a delete label. inflate builds the tree and hands it to
 * bind. bind resolves all nine children by id in a fixed order and either returns a binding
 * holding every one or throws NullPointerException naming the first id it could not find. Callers
 * use the fields directly, so the layout must keep each id under the view type declared here.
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

import com.torbedor.read.R;

public final class HomeShelfEditMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each icon is resolved on its own by id; the code records no parent-child link between the
   * icons and the row views.
   */
  @NonNull
  public final ImageView bookshelfHeadBookdetailIcon;

  @NonNull
  public final ImageView bookshelfHeadDeleteIcon;

  @NonNull
  public final ImageView bookshelfHeadMovetoIcon;

  @NonNull
  public final ImageView bookshelfHeadShareIcon;

  /**
   * The rows are typed as LinearLayout, so a different container class under these ids fails with
   * ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final LinearLayout llShelfMenuDelete;

  @NonNull
  public final LinearLayout llShelfMenuDetails;

  @NonNull
  public final LinearLayout llShelfMenuMoveTo;

  @NonNull
  public final LinearLayout llShelfMenuShare;

  @NonNull
  public final TextView tvEditDelete;

  public HomeShelfEditMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bookshelfHeadBookdetailIcon, @NonNull ImageView bookshelfHeadDeleteIcon,
      @NonNull ImageView bookshelfHeadMovetoIcon, @NonNull ImageView bookshelfHeadShareIcon,
      @NonNull LinearLayout llShelfMenuDelete, @NonNull LinearLayout llShelfMenuDetails,
      @NonNull LinearLayout llShelfMenuMoveTo, @NonNull LinearLayout llShelfMenuShare,
      @NonNull TextView tvEditDelete) {
    this.rootView = rootView;
    this.bookshelfHeadBookdetailIcon = bookshelfHeadBookdetailIcon;
    this.bookshelfHeadDeleteIcon = bookshelfHeadDeleteIcon;
    this.bookshelfHeadMovetoIcon = bookshelfHeadMovetoIcon;
    this.bookshelfHeadShareIcon = bookshelfHeadShareIcon;
    this.llShelfMenuDelete = llShelfMenuDelete;
    this.llShelfMenuDetails = llShelfMenuDetails;
    this.llShelfMenuMoveTo = llShelfMenuMoveTo;
    this.llShelfMenuShare = llShelfMenuShare;
    this.tvEditDelete = tvEditDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeShelfEditMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeShelfEditMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and addView does the attaching, so the returned root is
    // the inflated view. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_shelf_edit_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeShelfEditMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Icons are checked before rows, and tv_edit_delete comes last. A layout missing only the
    // label therefore fails after eight successful lookups and reports tv_edit_delete.
    missingId: {
      id = R.id.bookshelf_head_bookdetail_icon;
      ImageView bookshelfHeadBookdetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfHeadBookdetailIcon == null) {
        break missingId;
      }

      id = R.id.bookshelf_head_delete_icon;
      ImageView bookshelfHeadDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfHeadDeleteIcon == null) {
        break missingId;
      }

      id = R.id.bookshelf_head_moveto_icon;
      ImageView bookshelfHeadMovetoIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfHeadMovetoIcon == null) {
        break missingId;
      }

      id = R.id.bookshelf_head_share_icon;
      ImageView bookshelfHeadShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfHeadShareIcon == null) {
        break missingId;
      }

      id = R.id.ll_shelf_menu_delete;
      LinearLayout llShelfMenuDelete = ViewBindings.findChildViewById(rootView, id);
      if (llShelfMenuDelete == null) {
        break missingId;
      }

      id = R.id.ll_shelf_menu_details;
      LinearLayout llShelfMenuDetails = ViewBindings.findChildViewById(rootView, id);
      if (llShelfMenuDetails == null) {
        break missingId;
      }

      id = R.id.ll_shelf_menu_move_to;
      LinearLayout llShelfMenuMoveTo = ViewBindings.findChildViewById(rootView, id);
      if (llShelfMenuMoveTo == null) {
        break missingId;
      }

      id = R.id.ll_shelf_menu_share;
      LinearLayout llShelfMenuShare = ViewBindings.findChildViewById(rootView, id);
      if (llShelfMenuShare == null) {
        break missingId;
      }

      id = R.id.tv_edit_delete;
      TextView tvEditDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvEditDelete == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine children are found, so a wrong root
      // type surfaces as ClassCastException, not as a missing-view error.
      return new HomeShelfEditMenuBinding((LinearLayout) rootView, bookshelfHeadBookdetailIcon,
          bookshelfHeadDeleteIcon, bookshelfHeadMovetoIcon, bookshelfHeadShareIcon,
          llShelfMenuDelete, llShelfMenuDetails, llShelfMenuMoveTo, llShelfMenuShare,
          tvEditDelete);
    }
    // The message carries the resource name of the failing id; getResourceName throws
    // Resources.NotFoundException if that id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
