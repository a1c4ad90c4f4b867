/*
 * Wraps the cartoon_chapter_download_icon layout, which exposes only its FrameLayout root and no
 * child views. inflate builds the layout and may attach it to a parent. bind only checks for null
 * and casts the root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * Class for holding `cartoon_chapter_download_icon` layout view references with view binding.
 */
public final class CartoonChapterDownloadIconBinding implements ViewBinding {
  /**
   * The only reference this binding holds; getRoot returns it.
   */
  @NonNull
  public final FrameLayout rootView;

  public CartoonChapterDownloadIconBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonChapterDownloadIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with false and added manually; attachToParent set to true needs a
   * non-null parent for addView.
   */
  @NonNull
  public static CartoonChapterDownloadIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cartoon_chapter_download_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonChapterDownloadIconBinding bind(@NonNull View rootView) {
    // This is the sole check, because there are no child ids to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails this cast with a ClassCastException.
    return new CartoonChapterDownloadIconBinding((FrameLayout) rootView);
  }
}
