/*
 * Wraps an editable class row: a LinearLayout root holding an EditText with id class_edit_t and a
 * Button with id class_remove. Both inflate overloads end in bind, which can also take a view
 * inflated elsewhere. bind finds each child below the root by id and returns a binding whose
 * fields keep those view references for the caller.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BookshelfClassItemEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText classEditT;

  @NonNull
  public final Button classRemove;

  public BookshelfClassItemEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText classEditT, @NonNull Button classRemove) {
    this.rootView = rootView;
    this.classEditT = classEditT;
    this.classRemove = classRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfClassItemEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfClassItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bookshelf_class_item_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfClassItemEditBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.class_edit_t;
      EditText classEditT = ViewBindings.findChildViewById(rootView, id);
      if (classEditT == null) {
        break missingId;
      }

      id = R.id.class_remove;
      // Reached only once class_edit_t has been found; if class_remove is then missing, id still
      // holds the class_remove value and the error names it.
      Button classRemove = ViewBindings.findChildViewById(rootView, id);
      if (classRemove == null) {
        break missingId;
      }

      return new BookshelfClassItemEditBinding((LinearLayout) rootView, classEditT, classRemove);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the exception
    // text, so a missing class_remove yields a message ending in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
