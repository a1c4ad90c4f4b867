/*
 * Wraps the class layout, whose ClassLayout root contains a TextView with id Class_add and a
 * LinearLayout with id class_body. Inflation routes through bind, which checks the two ids in that
 * order and stops at the first absent one, throwing a NullPointerException with its resource name.
 * When both are found, bind casts the root and builds the binding.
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

import com.torbedor.iReader.bookshelf.Class.ClassLayout;
import com.torbedor.read.R;

public final class BookshelfClass2Binding implements ViewBinding {
  @NonNull
  public final ClassLayout rootView;

  @NonNull
  public final TextView classAdd;

  @NonNull
  public final LinearLayout classBody;

  /**
   * The parameter ClassAdd is stored in the field classAdd; the two names differ only in case.
   */
  public BookshelfClass2Binding(@NonNull ClassLayout rootView, @NonNull TextView ClassAdd,
      @NonNull LinearLayout classBody) {
    this.rootView = rootView;
    this.classAdd = ClassAdd;
    this.classBody = classBody;
  }

  @Override
  @NonNull
  public ClassLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfClass2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfClass2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent supply layout params for the
    // root, while the add below happens only on request; a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.bookshelf_class2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfClass2Binding bind(@NonNull View rootView) {
    // Breaks out at the first missing child; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.Class_add;
      TextView ClassAdd = ViewBindings.findChildViewById(rootView, id);
      if (ClassAdd == null) {
        break missingId;
      }

      id = R.id.class_body;
      LinearLayout classBody = ViewBindings.findChildViewById(rootView, id);
      if (classBody == null) {
        break missingId;
      }

      return new BookshelfClass2Binding((ClassLayout) rootView, ClassAdd, classBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
