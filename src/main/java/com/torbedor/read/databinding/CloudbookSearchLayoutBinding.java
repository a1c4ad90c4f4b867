/*
 * Binds the cloudbook_search_layout layout to typed fields: a LinearLayout root holding a ListView
 * and a prompt TextView. Inflation and direct binding both end in bind. bind checks
 * cloudBookSearchList first, then tv_prompt, and throws naming the first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class CloudbookSearchLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts to LinearLayout, so the layout's top view must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView cloudBookSearchList;

  @NonNull
  public final TextView tvPrompt;

  public CloudbookSearchLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ListView cloudBookSearchList, @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.cloudBookSearchList = cloudBookSearchList;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudbookSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater has no parent from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudbookSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent is. The manual addView below keeps
    // the return value equal to the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.cloudbook_search_layout, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudbookSearchLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.cloudBookSearchList;
      ListView cloudBookSearchList = ViewBindings.findChildViewById(rootView, id);
      if (cloudBookSearchList == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      return new CloudbookSearchLayoutBinding((LinearLayout) rootView, cloudBookSearchList,
          tvPrompt);
    }
    // Turns the id left from the failed lookup into its full resource name for the message. For
    // example, it names tv_prompt when only the list was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
