/*
 * Binds the two views of the reader_book_detail_land layout, ivCover and tvBookName, after the
 * layout is inflated into a caller's container, which becomes the root. inflate attaches the
 * layout to parent and then calls bind on parent. bind looks up each id in turn and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

import java.util.Objects;

public final class ReaderBookDetailLandBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatTextView tvBookName;

  public ReaderBookDetailLandBinding(@NonNull View rootView,
      @NonNull ShapeableImageView ivCover, @NonNull AppCompatTextView tvBookName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderBookDetailLandBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches the layout's content directly into parent, so bind then searches parent for both
    // ids.
    inflater.inflate(R.layout.reader_book_detail_land, parent);
    return bind(parent);
  }

  @NonNull
  public static ReaderBookDetailLandBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Exits the same way as the other bindings. For example, if only the title view is missing,
    // the block breaks with id equal to R.id.tv_book_name after ivCover has been found.
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView tvBookName = ViewBindings.findChildViewById(rootView, R.id.tv_book_name);
      if (tvBookName == null) {
        break missingId;
      }

      return new ReaderBookDetailLandBinding(rootView, ivCover, tvBookName);
    }
    // getResourceName turns the failing id into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
