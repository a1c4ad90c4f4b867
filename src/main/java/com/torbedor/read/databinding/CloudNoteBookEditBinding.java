/*
 * Holds the three views of the cloud_note_book_edit layout under a LinearLayout root: a
 * GroupButtonUnSelected button group, a ZYTitleBar and an EditText. The one-argument inflate
 * passes a null parent and no attachment to the three-argument form. That form inflates the layout
 * and passes the result to bind, which finds each view by id in declaration order and fails as
 * soon as one is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.GroupButtonUnSelected;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class CloudNoteBookEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GroupButtonUnSelected buttomUnselected;

  @NonNull
  public final ZYTitleBar cloudTitleBar;

  @NonNull
  public final EditText editNoteUpdate;

  public CloudNoteBookEditBinding(@NonNull LinearLayout rootView,
      @NonNull GroupButtonUnSelected buttomUnselected, @NonNull ZYTitleBar cloudTitleBar,
      @NonNull EditText editNoteUpdate) {
    this.rootView = rootView;
    this.buttomUnselected = buttomUnselected;
    this.cloudTitleBar = cloudTitleBar;
    this.editNoteUpdate = editNoteUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudNoteBookEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudNoteBookEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true the root is added with
    // addView, so the parent must not be null in that case.
    View root = inflater.inflate(R.layout.cloud_note_book_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudNoteBookEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttom_unselected;
      GroupButtonUnSelected buttomUnselected = ViewBindings.findChildViewById(rootView, id);
      if (buttomUnselected == null) {
        break missingId;
      }

      id = R.id.cloud_titleBar;
      ZYTitleBar cloudTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (cloudTitleBar == null) {
        break missingId;
      }

      id = R.id.editNoteUpdate;
      EditText editNoteUpdate = ViewBindings.findChildViewById(rootView, id);
      if (editNoteUpdate == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException instead
      // of the NullPointerException used for missing children.
      return new CloudNoteBookEditBinding((LinearLayout) rootView, buttomUnselected,
          cloudTitleBar, editNoteUpdate);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the error names,
    // for example, editNoteUpdate when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
