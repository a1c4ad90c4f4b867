/*
 * Gives typed access to two text views and a Gallery inside read_group_gallery. Unlike the
 * detached bindings, inflate requires a parent: the layout's views are added straight into it, and
 * the parent itself becomes the binding's root. Bind then finds box_subject, box_subject_value and
 * group_gallery_id in that order beneath the root. It throws a NullPointerException naming the
 * first id not found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class ReadGroupGalleryBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView boxSubject;

  @NonNull
  public final TextView boxSubjectValue;

  @NonNull
  public final Gallery groupGalleryId;

  public ReadGroupGalleryBinding(@NonNull View rootView, @NonNull TextView boxSubject,
      @NonNull TextView boxSubjectValue, @NonNull Gallery groupGalleryId) {
    this.rootView = rootView;
    this.boxSubject = boxSubject;
    this.boxSubjectValue = boxSubjectValue;
    this.groupGalleryId = groupGalleryId;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadGroupGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is the attach target and also the root that bind searches and returns, so a null
    // parent is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the content to parent. Binding
    // parent, not the return value, therefore finds the new views among its descendants.
    inflater.inflate(R.layout.read_group_gallery, parent);
    return bind(parent);
  }

  @NonNull
  public static ReadGroupGalleryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.box_subject;
      TextView boxSubject = ViewBindings.findChildViewById(rootView, id);
      if (boxSubject == null) {
        break missingId;
      }

      id = R.id.box_subject_value;
      TextView boxSubjectValue = ViewBindings.findChildViewById(rootView, id);
      if (boxSubjectValue == null) {
        break missingId;
      }

      id = R.id.group_gallery_id;
      Gallery groupGalleryId = ViewBindings.findChildViewById(rootView, id);
      if (groupGalleryId == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so any View whose subtree holds the three ids
      // can be bound.
      return new ReadGroupGalleryBinding(rootView, boxSubject, boxSubjectValue, groupGalleryId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
