/*
 * Holds the image and text view of the cartoon_chapter_item layout under its LinearLayout root.
 * inflate creates the tree, optionally adds it to a parent, and passes the root to bind. bind
 * looks up the image first and then the text by id. It throws a NullPointerException naming the
 * first id that has no match, and otherwise casts the root and builds the binding.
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
 * Class for holding `cartoon_chapter_item` layout view references with view binding.
 */
public final class CartoonChapterItemBinding implements ViewBinding {
  /**
   * The LinearLayout root; getRoot returns it, typed as LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cartoonChapterIdImage;

  @NonNull
  public final TextView cartoonChapterIdTxt;

  public CartoonChapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cartoonChapterIdImage, @NonNull TextView cartoonChapterIdTxt) {
    this.rootView = rootView;
    this.cartoonChapterIdImage = cartoonChapterIdImage;
    this.cartoonChapterIdTxt = cartoonChapterIdTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonChapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent LayoutParams for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonChapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item root itself, and the parent only supplies
    // LayoutParams. Attaching is done by addView only when asked, and it then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.cartoon_chapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonChapterItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out to the throw, so the image is reported before the text when both
    // are absent.
    missingId: {
      id = R.id.cartoon_chapter_id_image;
      ImageView cartoonChapterIdImage = ViewBindings.findChildViewById(rootView, id);
      if (cartoonChapterIdImage == null) {
        break missingId;
      }

      id = R.id.cartoon_chapter_id_txt;
      TextView cartoonChapterIdTxt = ViewBindings.findChildViewById(rootView, id);
      if (cartoonChapterIdTxt == null) {
        break missingId;
      }

      // Casting the root to LinearLayout here throws a ClassCastException for any other root type.
      return new CartoonChapterItemBinding((LinearLayout) rootView, cartoonChapterIdImage,
          cartoonChapterIdTxt);
    }
    // Converts the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
