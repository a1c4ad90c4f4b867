/*
 * Binds the dialog_fragment_migrate layout: a ConstraintLayout root with six TextViews and a
 * DownloadStatusButton. Both inflate paths end in bind. bind looks up the seven children in
 * declaration order and builds the binding only if all of them are present. Otherwise it throws a
 * NullPointerException that names the first missing field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.DownloadStatusButton;
import com.torbedor.read.R;

public final class DialogFragmentMigrateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView mTvFileName;

  @NonNull
  public final TextView mTvSize;

  @NonNull
  public final TextView mTvSizeNoEnough;

  /**
   * The field is named progressBar, but its type is the app's DownloadStatusButton, and bind finds
   * it under the ID progressBar.
   */
  @NonNull
  public final DownloadStatusButton progressBar;

  /**
   * textView, textView2 and textView3 are bound under IDs with exactly those names.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  public DialogFragmentMigrateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mTvFileName, @NonNull TextView mTvSize, @NonNull TextView mTvSizeNoEnough,
      @NonNull DownloadStatusButton progressBar, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.mTvFileName = mTvFileName;
    this.mTvSize = mTvSize;
    this.mTvSizeNoEnough = mTvSizeNoEnough;
    this.progressBar = progressBar;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMigrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMigrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the ConstraintLayout root for bind, while parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_migrate, parent, false);
    if (attachToParent) {
      // Called only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMigrateBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookup and its field name goes into the error message.
    String missingId;
    missingId: {
      // These IDs match the field names character for character, so the name in the error equals
      // the ID in the layout.
      TextView mTvFileName = rootView.findViewById(R.id.mTvFileName);
      if (mTvFileName == null) {
        missingId = "mTvFileName";
        break missingId;
      }

      TextView mTvSize = rootView.findViewById(R.id.mTvSize);
      if (mTvSize == null) {
        missingId = "mTvSize";
        break missingId;
      }

      TextView mTvSizeNoEnough = rootView.findViewById(R.id.mTvSizeNoEnough);
      if (mTvSizeNoEnough == null) {
        missingId = "mTvSizeNoEnough";
        break missingId;
      }

      // An ID match with a view that is not a DownloadStatusButton fails here with
      // ClassCastException rather than the missing-view error.
      DownloadStatusButton progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        missingId = "progressBar";
        break missingId;
      }

      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        missingId = "textView";
        break missingId;
      }

      TextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        missingId = "textView2";
        break missingId;
      }

      TextView textView3 = rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        missingId = "textView3";
        break missingId;
      }

      // Reached only after all seven lookups succeed; rootView must also be a ConstraintLayout for
      // the cast to pass.
      return new DialogFragmentMigrateBinding((ConstraintLayout) rootView, mTvFileName, mTvSize,
          mTvSizeNoEnough, progressBar, textView, textView2, textView3);
    }
    // Example: if textView2 is absent the message ends in "textView2", and textView3 is never
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
