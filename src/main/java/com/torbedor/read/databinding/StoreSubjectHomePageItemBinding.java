/*
 * Binds the store_subject_home_page_item layout: a LinearLayout root holding a line view and title
 * and content text views. inflate builds the view tree and passes it to bind, which finds the
 * three children by id in the order line, tv_content, tv_title. It throws NullPointerException
 * naming the first one absent, so no field of a binding made by bind is null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class StoreSubjectHomePageItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public StoreSubjectHomePageItemBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.line = line;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreSubjectHomePageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreSubjectHomePageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only lends layout params here; the root is attached afterwards by addView if
    // asked, which throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.store_subject_home_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreSubjectHomePageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id left on that view, so the error names exactly the view not
    // found; reaching the return means all three were found.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type fails here with ClassCastException.
      return new StoreSubjectHomePageItemBinding((LinearLayout) rootView, line, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
