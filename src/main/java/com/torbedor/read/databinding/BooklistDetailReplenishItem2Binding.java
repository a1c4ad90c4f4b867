/*
 * Holds direct references to the child views of the booklist_detail_replenish_item2 layout, so
 * callers can reach them without repeated lookups. Both inflate methods build the view tree and
 * then pass its root to bind, and a caller with an already inflated root can call bind directly.
 * bind looks up ten child views by id in a fixed order and throws at the first one that is absent.
 * The constructor runs only after every lookup succeeds, and the fields it sets are final.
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

/**
 * The field order matches the constructor parameters and the lookup order in bind, so a new view
 * in the layout needs a field, a parameter and a lookup step.
 */
public final class BooklistDetailReplenishItem2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView booklistAuthorName;

  @NonNull
  public final TextView booklistFromName;

  @NonNull
  public final TextView booklistLikeNumTv;

  @NonNull
  public final LinearLayout booklistRepelenishCenterLl;

  @NonNull
  public final LinearLayout booklistReplenishAuthorAndRecommend;

  @NonNull
  public final TextView booklistReplenishBookname;

  @NonNull
  public final ImageView booklistReplenishIv;

  @NonNull
  public final LinearLayout doLikeLl;

  @NonNull
  public final TextView replenishCommentTv;

  @NonNull
  public final TextView tagTv;

  /**
   * Stores the references as given and does no null checks itself; the non-null guarantee comes
   * from bind, which calls this only after each lookup has returned a view.
   */
  public BooklistDetailReplenishItem2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView booklistAuthorName, @NonNull TextView booklistFromName,
      @NonNull TextView booklistLikeNumTv, @NonNull LinearLayout booklistRepelenishCenterLl,
      @NonNull LinearLayout booklistReplenishAuthorAndRecommend,
      @NonNull TextView booklistReplenishBookname, @NonNull ImageView booklistReplenishIv,
      @NonNull LinearLayout doLikeLl, @NonNull TextView replenishCommentTv,
      @NonNull TextView tagTv) {
    this.rootView = rootView;
    this.booklistAuthorName = booklistAuthorName;
    this.booklistFromName = booklistFromName;
    this.booklistLikeNumTv = booklistLikeNumTv;
    this.booklistRepelenishCenterLl = booklistRepelenishCenterLl;
    this.booklistReplenishAuthorAndRecommend = booklistReplenishAuthorAndRecommend;
    this.booklistReplenishBookname = booklistReplenishBookname;
    this.booklistReplenishIv = booklistReplenishIv;
    this.doLikeLl = doLikeLl;
    this.replenishCommentTv = replenishCommentTv;
    this.tagTv = tagTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static BooklistDetailReplenishItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached, so parent only supplies layout parameters; when
   * attachToParent is true, the root is added afterwards with addView, which requires a non-null
   * parent.
   */
  @NonNull
  public static BooklistDetailReplenishItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booklist_detail_replenish_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailReplenishItem2Binding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // The labeled block lets any failed lookup jump to the error code below with id still holding
    // the failing id; if booklist_author_name is found but booklist_from_name is not, id equals
    // R.id.booklist_from_name at the break.
    missingId: {
      id = R.id.booklist_author_name;
      // findChildViewById searches only the root's descendants, not the root itself, and returns
      // null when nothing matches.
      TextView booklistAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (booklistAuthorName == null) {
        break missingId;
      }

      id = R.id.booklist_from_name;
      TextView booklistFromName = ViewBindings.findChildViewById(rootView, id);
      if (booklistFromName == null) {
        break missingId;
      }

      id = R.id.booklist_like_num_tv;
      TextView booklistLikeNumTv = ViewBindings.findChildViewById(rootView, id);
      if (booklistLikeNumTv == null) {
        break missingId;
      }

      id = R.id.booklist_repelenish_center_ll;
      LinearLayout booklistRepelenishCenterLl = ViewBindings.findChildViewById(rootView, id);
      if (booklistRepelenishCenterLl == null) {
        break missingId;
      }

      id = R.id.booklist_replenish_author_and_recommend;
      LinearLayout booklistReplenishAuthorAndRecommend = ViewBindings.findChildViewById(rootView, id);
      if (booklistReplenishAuthorAndRecommend == null) {
        break missingId;
      }

      id = R.id.booklist_replenish_bookname;
      TextView booklistReplenishBookname = ViewBindings.findChildViewById(rootView, id);
      if (booklistReplenishBookname == null) {
        break missingId;
      }

      id = R.id.booklist_replenish_iv;
      ImageView booklistReplenishIv = ViewBindings.findChildViewById(rootView, id);
      if (booklistReplenishIv == null) {
        break missingId;
      }

      id = R.id.do_like_ll;
      LinearLayout doLikeLl = ViewBindings.findChildViewById(rootView, id);
      if (doLikeLl == null) {
        break missingId;
      }

      id = R.id.replenish_comment_tv;
      TextView replenishCommentTv = ViewBindings.findChildViewById(rootView, id);
      if (replenishCommentTv == null) {
        break missingId;
      }

      id = R.id.tag_tv;
      TextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BooklistDetailReplenishItem2Binding((LinearLayout) rootView, booklistAuthorName,
          booklistFromName, booklistLikeNumTv, booklistRepelenishCenterLl,
          booklistReplenishAuthorAndRecommend, booklistReplenishBookname, booklistReplenishIv,
          doLikeLl, replenishCommentTv, tagTv);
    }
    // Turns the numeric id into its full resource name, so in the case above the message ends with
    // id/booklist_from_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
