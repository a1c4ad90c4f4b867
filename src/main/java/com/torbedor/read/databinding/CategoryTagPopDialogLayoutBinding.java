/*
 * Wraps the category_tag_pop_dialog_layout views: a LinearLayout root holding a TextView, two
 * FlowLayout containers and a ScrollViewWithMaxHeight. Callers either inflate the layout or pass
 * an existing tree to bind, which resolves the four children in a fixed order. The resulting
 * binding only holds references, so view state lives in the views themselves.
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

import com.torbedor.iReader.ui.extension.view.FlowLayout;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.ScrollViewWithMaxHeight;

public final class CategoryTagPopDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView doneId;

  @NonNull
  public final FlowLayout tagDialgStatusFlowId;

  @NonNull
  public final FlowLayout tagDialgTagsFlowId;

  @NonNull
  public final ScrollViewWithMaxHeight tagScrollViewId;

  public CategoryTagPopDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView doneId, @NonNull FlowLayout tagDialgStatusFlowId,
      @NonNull FlowLayout tagDialgTagsFlowId, @NonNull ScrollViewWithMaxHeight tagScrollViewId) {
    this.rootView = rootView;
    this.doneId = doneId;
    this.tagDialgStatusFlowId = tagDialgStatusFlowId;
    this.tagDialgTagsFlowId = tagDialgTagsFlowId;
    this.tagScrollViewId = tagScrollViewId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryTagPopDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryTagPopDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so a null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.category_tag_pop_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryTagPopDialogLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // Lookups run in field order. For example, if done_id and tag_dialg_status_flow_id are found
      // but tag_dialg_tags_flow_id is not, the block breaks with id set to that third ID, and the
      // scroll view is never searched.
      id = R.id.done_id;
      TextView doneId = ViewBindings.findChildViewById(rootView, id);
      if (doneId == null) {
        break missingId;
      }

      id = R.id.tag_dialg_status_flow_id;
      FlowLayout tagDialgStatusFlowId = ViewBindings.findChildViewById(rootView, id);
      if (tagDialgStatusFlowId == null) {
        break missingId;
      }

      id = R.id.tag_dialg_tags_flow_id;
      FlowLayout tagDialgTagsFlowId = ViewBindings.findChildViewById(rootView, id);
      if (tagDialgTagsFlowId == null) {
        break missingId;
      }

      id = R.id.tag_scroll_view_id;
      ScrollViewWithMaxHeight tagScrollViewId = ViewBindings.findChildViewById(rootView, id);
      if (tagScrollViewId == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException.
      return new CategoryTagPopDialogLayoutBinding((LinearLayout) rootView, doneId,
          tagDialgStatusFlowId, tagDialgTagsFlowId, tagScrollViewId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
    }
