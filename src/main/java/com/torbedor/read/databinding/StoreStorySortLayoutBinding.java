/*
 * Binds the views of store_story_sort_layout to typed fields: a sort button image and a text
 * content row inside a LinearLayout root. The inflate overloads inflate the layout and hand its
 * root to bind, which resolves each child by id and throws on the first one absent.
 * storySortContent is not a child lookup but the root itself, so it and rootView are the same
 * view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class StoreStorySortLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView sortBtn;

  @NonNull
  public final LinearLayout storySortContent;

  @NonNull
  public final LinearLayout storySortTvContent;

  public StoreStorySortLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView sortBtn,
      @NonNull LinearLayout storySortContent, @NonNull LinearLayout storySortTvContent) {
    this.rootView = rootView;
    this.sortBtn = sortBtn;
    this.storySortContent = storySortContent;
    this.storySortTvContent = storySortTvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreStorySortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreStorySortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the layout's own top view; attaching, if
    // asked, is done with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.store_story_sort_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreStorySortLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.sort_btn;
      ImageView sortBtn = ViewBindings.findChildViewById(rootView, id);
      if (sortBtn == null) {
        break missingId;
      }

      // Cast rather than looked up, since this container is the root; a root other than a
      // LinearLayout throws ClassCastException.
      LinearLayout storySortContent = (LinearLayout) rootView;

      id = R.id.story_sort_tv_content;
      LinearLayout storySortTvContent = ViewBindings.findChildViewById(rootView, id);
      if (storySortTvContent == null) {
        break missingId;
      }

      return new StoreStorySortLayoutBinding((LinearLayout) rootView, sortBtn, storySortContent,
          storySortTvContent);
    }
    // Reached only through a break, with id naming the first view not found; sort_btn is checked
    // before story_sort_tv_content, so that is the order in which absences are reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
