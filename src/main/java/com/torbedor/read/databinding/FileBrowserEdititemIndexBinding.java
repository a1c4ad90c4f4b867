/*
 * Gives typed access to the views of the file_browser_edititem_index layout: a RelativeLayout root
 * holding a FrameLayout, an AppCompatCheckBox, an ImageView and four TextViews. An instance comes
 * either from inflate, which builds the layout and hands its root to bind, or from bind on a view
 * inflated elsewhere. bind looks up the seven children by id in a fixed order and throws on the
 * first one it cannot find, so a returned binding never holds a null view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class FileBrowserEdititemIndexBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flselectBox;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView itemSize;

  @NonNull
  public final TextView itemType;

  @NonNull
  public final AppCompatCheckBox selectBox;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvinclude;

  /**
   * Stores the references exactly as given and does no lookup or check of its own; only bind
   * guarantees that each argument was found in the layout.
   */
  public FileBrowserEdititemIndexBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flselectBox, @NonNull ImageView icon, @NonNull TextView itemSize,
      @NonNull TextView itemType, @NonNull AppCompatCheckBox selectBox, @NonNull TextView text,
      @NonNull TextView tvinclude) {
    this.rootView = rootView;
    this.flselectBox = flselectBox;
    this.icon = icon;
    this.itemSize = itemSize;
    this.itemType = itemType;
    this.selectBox = selectBox;
    this.text = text;
    this.tvinclude = tvinclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBrowserEdititemIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-based layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserEdititemIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can shape the root's layout params for it.
    // Attaching happens in the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.file_browser_edititem_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserEdititemIndexBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
    // For example, with flselectBox present but icon absent, the exception names icon and no later
    // id is checked.
    missingId: {
      id = R.id.flselectBox;
      FrameLayout flselectBox = ViewBindings.findChildViewById(rootView, id);
      if (flselectBox == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_size;
      TextView itemSize = ViewBindings.findChildViewById(rootView, id);
      if (itemSize == null) {
        break missingId;
      }

      id = R.id.item_type;
      TextView itemType = ViewBindings.findChildViewById(rootView, id);
      if (itemType == null) {
        break missingId;
      }

      id = R.id.selectBox;
      AppCompatCheckBox selectBox = ViewBindings.findChildViewById(rootView, id);
      if (selectBox == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tvinclude;
      TextView tvinclude = ViewBindings.findChildViewById(rootView, id);
      if (tvinclude == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is handed a view that is not a
      // RelativeLayout.
      return new FileBrowserEdititemIndexBinding((RelativeLayout) rootView, flselectBox, icon,
          itemSize, itemType, selectBox, text, tvinclude);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
