/*
 * Binds the cloud_store_item layout, a LinearLayout root with two ImageViews and four TextViews.
 * inflate builds the tree detached from any parent, adds it to the parent only on request, and
 * hands it to bind. bind resolves all six children by id in a fixed order and either returns the
 * full binding or throws for the first one missing.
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

public final class CloudStoreItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cloudBookAuthor;

  @NonNull
  public final ImageView cloudBookCover;

  @NonNull
  public final TextView cloudBookName;

  /**
   * Found under the id cloud_book_shelf__item_view__clound_note; the field name is that id in
   * camel case.
   */
  @NonNull
  public final ImageView cloudBookShelfItemViewCloundNote;

  @NonNull
  public final TextView cloudBookStatus;

  @NonNull
  public final TextView cloudBookTime;

  public CloudStoreItemBinding(@NonNull LinearLayout rootView, @NonNull TextView cloudBookAuthor,
      @NonNull ImageView cloudBookCover, @NonNull TextView cloudBookName,
      @NonNull ImageView cloudBookShelfItemViewCloundNote, @NonNull TextView cloudBookStatus,
      @NonNull TextView cloudBookTime) {
    this.rootView = rootView;
    this.cloudBookAuthor = cloudBookAuthor;
    this.cloudBookCover = cloudBookCover;
    this.cloudBookName = cloudBookName;
    this.cloudBookShelfItemViewCloundNote = cloudBookShelfItemViewCloundNote;
    this.cloudBookStatus = cloudBookStatus;
    this.cloudBookTime = cloudBookTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params; attaching happens only in the next step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cloud_store_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudStoreItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order cloudBookAuthor, cloudBookCover, cloudBookName,
    // cloud_book_shelf__item_view__clound_note, cloudBookStatus, cloudBookTime; if cloudBookCover
    // and cloudBookTime were both absent, only cloudBookCover would be reported.
    missingId: {
      id = R.id.cloudBookAuthor;
      TextView cloudBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (cloudBookAuthor == null) {
        break missingId;
      }

      id = R.id.cloudBookCover;
      ImageView cloudBookCover = ViewBindings.findChildViewById(rootView, id);
      if (cloudBookCover == null) {
        break missingId;
      }

      id = R.id.cloudBookName;
      TextView cloudBookName = ViewBindings.findChildViewById(rootView, id);
      if (cloudBookName == null) {
        break missingId;
      }

      id = R.id.cloud_book_shelf__item_view__clound_note;
      ImageView cloudBookShelfItemViewCloundNote = ViewBindings.findChildViewById(rootView, id);
      if (cloudBookShelfItemViewCloundNote == null) {
        break missingId;
      }

      id = R.id.cloudBookStatus;
      TextView cloudBookStatus = ViewBindings.findChildViewById(rootView, id);
      if (cloudBookStatus == null) {
        break missingId;
      }

      id = R.id.cloudBookTime;
      TextView cloudBookTime = ViewBindings.findChildViewById(rootView, id);
      if (cloudBookTime == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views; the unchecked cast requires the
      // layout root to be a LinearLayout.
      return new CloudStoreItemBinding((LinearLayout) rootView, cloudBookAuthor, cloudBookCover,
          cloudBookName, cloudBookShelfItemViewCloundNote, cloudBookStatus, cloudBookTime);
    }
    // The id of the failed lookup becomes a resource name for the message, so a layout without
    // cloudBookStatus fails on the first bind with that entry named, rather than later when the
    // field is first used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
