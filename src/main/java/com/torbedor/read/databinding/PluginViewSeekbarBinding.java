/*
 * Binds the plugin seek bar layout, which holds a seek bar and two text views. The layout is
 * inflated straight into a caller-supplied parent, and bind then looks the three children up under
 * that parent, so the parent becomes the binding's root. A lookup that finds nothing throws a
 * NullPointerException carrying the resource name of the missing id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

import java.util.Objects;

public final class PluginViewSeekbarBinding implements ViewBinding {
  @NonNull public final View rootView;

  @NonNull public final SeekBar seekBar;

  @NonNull public final TextView leftText;

  @NonNull public final TextView rightText;

  /**
   * The parameter names follow the resource ids, while the fields use shorter names; the views are
   * stored exactly as passed.
   */
  public PluginViewSeekbarBinding(@NonNull View rootView, @NonNull SeekBar IDPluginCtrlSkbProgress,
      @NonNull TextView IDPluginLeft, @NonNull TextView IDPluginRight) {
    this.rootView = rootView;
    this.seekBar = IDPluginCtrlSkbProgress;
    this.leftText = IDPluginLeft;
    this.rightText = IDPluginRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginViewSeekbarBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    // Lookups run in a fixed order and stop at the first failure, so only the first missing id is
    // reported.
    id = R.id.ID__plugin_ctrl_skbProgress;
    SeekBar IDPluginCtrlSkbProgress = ViewBindings.findChildViewById(rootView, id);
    if (IDPluginCtrlSkbProgress == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.ID__plugin_left;
    TextView IDPluginLeft = ViewBindings.findChildViewById(rootView, id);
    if (IDPluginLeft == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.ID__plugin_right;
    TextView IDPluginRight = ViewBindings.findChildViewById(rootView, id);
    if (IDPluginRight == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new PluginViewSeekbarBinding(rootView, IDPluginCtrlSkbProgress, IDPluginLeft,
        IDPluginRight);
  }

  @NonNull
  public static PluginViewSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // inflate adds the layout's views to parent rather than returning a separate root, so a parent
    // is required and is checked before inflating.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.plugin_view_seekbar, parent);
    return PluginViewSeekbarBinding.bind(parent);
  }
}
