/*
 * Binds the views of the book_store_channel_item_child_simple layout: a cover card, its image and
 * two text views. inflate adds the layout's views straight into a required parent and then runs
 * bind on that parent, so the binding's root is the parent and not a newly inflated view. bind
 * looks up the four ids in a fixed order and returns a binding holding all of them, or throws
 * naming the first id it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

import java.util.Objects;

public final class BookStoreChannelItemChildSimpleBinding implements ViewBinding {
  /**
   * The view the ids were searched under; when the binding comes from inflate, this is the parent
   * that was passed in.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvName;

  public BookStoreChannelItemChildSimpleBinding(@NonNull View rootView, @NonNull CardView cvCover,
      @NonNull ImageView ivCover, @NonNull TextView tvHot, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cvCover = cvCover;
    this.ivCover = ivCover;
    this.tvHot = tvHot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreChannelItemChildSimpleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup breaks out of this block at its first null, which leaves id set to the missing
    // view's id; reaching the return means all four views were found.
    missingId: {
      id = R.id.cv_cover;
      CardView cvCover = ViewBindings.findChildViewById(rootView, id);
      if (cvCover == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new BookStoreChannelItemChildSimpleBinding(rootView, cvCover, ivCover, tvHot, tvName);
    }
    // Converts the numeric id back to its resource name, so a missing iv_cover is reported by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BookStoreChannelItemChildSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // A non-null root with no attach flag makes the inflater attach the layout's views to parent,
    // so parent is the view bind has to search.
    inflater.inflate(R.layout.book_store_channel_item_child_simple, parent);
    return bind(parent);
  }
}
