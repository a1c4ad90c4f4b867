/*
 * Binds a row made of two text views, a subject label and its value, inside a LinearLayout
 * inflated from R.layout.plugin_default_box_subject. inflate builds the tree and passes its root
 * to bind. bind resolves both views by id before the constructor stores them, so a binding is
 * never built with only one of them.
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

import com.torbedor.read.R;

public final class PluginDefaultBoxSubjectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView subjectValue;

  /**
   * The parameter names follow the view ids ID__plugin_subject and ID__plugin_subject_value, while
   * the fields are named subject and subjectValue.
   */
  public PluginDefaultBoxSubjectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView IDPluginSubject, @NonNull TextView IDPluginSubjectValue) {
    this.rootView = rootView;
    this.subject = IDPluginSubject;
    this.subjectValue = IDPluginSubjectValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginDefaultBoxSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginDefaultBoxSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand, so bind always sees the row itself; attaching
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.plugin_default_box_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginDefaultBoxSubjectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The subject view is looked up first, so if both ids are absent the error names
    // ID__plugin_subject.
    missingId: {
      id = R.id.ID__plugin_subject;
      TextView IDPluginSubject = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (IDPluginSubject == null) {
        break missingId;
      }

      id = R.id.ID__plugin_subject_value;
      TextView IDPluginSubjectValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (IDPluginSubjectValue == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout's top view is not a
      // LinearLayout.
      return new PluginDefaultBoxSubjectBinding((LinearLayout) rootView, IDPluginSubject,
          IDPluginSubjectValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
