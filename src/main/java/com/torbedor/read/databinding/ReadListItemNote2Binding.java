/*
 * Binds the read_list_item_note2 layout, giving callers typed access to a colour ImageView, a
 * divider View, an inner LinearLayout and four TextViews under a root LinearLayout. The inflate
 * overloads create the tree and pass its root to bind. bind resolves the seven children by id one
 * after another and builds the binding only when every lookup succeeds. The first missing child
 * ends bind with a NullPointerException that names its resource.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class ReadListItemNote2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgColor;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View itemDiv;

  @NonNull
  public final LinearLayout layoutReadNote;

  @NonNull
  public final TextView texChapname;

  @NonNull
  public final TextView texNote;

  @NonNull
  public final TextView texNoteSrc;

  @NonNull
  public final TextView texTime;

  public ReadListItemNote2Binding(@NonNull LinearLayout rootView, @NonNull ImageView imgColor,
      @NonNull View itemDiv, @NonNull LinearLayout layoutReadNote, @NonNull TextView texChapname,
      @NonNull TextView texNote, @NonNull TextView texNoteSrc, @NonNull TextView texTime) {
    this.rootView = rootView;
    this.imgColor = imgColor;
    this.itemDiv = itemDiv;
    this.layoutReadNote = layoutReadNote;
    this.texChapname = texChapname;
    this.texNote = texNote;
    this.texNoteSrc = texNoteSrc;
    this.texTime = texTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadListItemNote2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadListItemNote2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only contributes layout params, and
    // attaching happens through addView when requested.
    View root = inflater.inflate(R.layout.read_list_item_note2, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadListItemNote2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Children are checked in the fixed order img_color, item_div, layout_read_note,
      // tex_chapname, tex_note, tex_note_src, tex_time. That order decides which id an error
      // reports.
      id = R.id.img_color;
      ImageView imgColor = ViewBindings.findChildViewById(rootView, id);
      if (imgColor == null) {
        break missingId;
      }

      id = R.id.item_div;
      View itemDiv = ViewBindings.findChildViewById(rootView, id);
      if (itemDiv == null) {
        break missingId;
      }

      id = R.id.layout_read_note;
      LinearLayout layoutReadNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadNote == null) {
        break missingId;
      }

      id = R.id.tex_chapname;
      TextView texChapname = ViewBindings.findChildViewById(rootView, id);
      if (texChapname == null) {
        break missingId;
      }

      id = R.id.tex_note;
      TextView texNote = ViewBindings.findChildViewById(rootView, id);
      if (texNote == null) {
        break missingId;
      }

      id = R.id.tex_note_src;
      TextView texNoteSrc = ViewBindings.findChildViewById(rootView, id);
      if (texNoteSrc == null) {
        break missingId;
      }

      id = R.id.tex_time;
      TextView texTime = ViewBindings.findChildViewById(rootView, id);
      if (texTime == null) {
        break missingId;
      }

      // This line runs only when all seven lookups returned non-null. The root must be a
      // LinearLayout, or the cast throws ClassCastException.
      return new ReadListItemNote2Binding((LinearLayout) rootView, imgColor, itemDiv,
          layoutReadNote, texChapname, texNote, texNoteSrc, texTime);
    }
    // id holds the id whose lookup failed. For example, if tex_note and tex_time are both absent,
    // the message names tex_note because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
