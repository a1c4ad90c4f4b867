/*
 * Holds typed references to the views of the fragment_more_books_tag layout, whose root is a
 * LinearLayout: a ChipGroup, a RecyclerView, a NoDataView and a ZYTitleBar. Both inflate overloads
 * end in bind, and bind can also be given a root that was inflated elsewhere. bind resolves the
 * four children by id and builds the binding only when all are found; otherwise it throws, so a
 * binding it returns has no null field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class FragmentMoreBooksTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final RecyclerView moreListRecyclerview;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final ZYTitleBar publicTop;

  public FragmentMoreBooksTagBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup chipGroup, @NonNull RecyclerView moreListRecyclerview,
      @NonNull NoDataView noDataView, @NonNull ZYTitleBar publicTop) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.moreListRecyclerview = moreListRecyclerview;
    this.noDataView = noDataView;
    this.publicTop = publicTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBooksTagBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBooksTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToRoot argument is always false here, so parent only supplies layout params and
    // the attaching is done below; with attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_more_books_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBooksTagBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.more_list_recyclerview;
      RecyclerView moreListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (moreListRecyclerview == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.public_top;
      ZYTitleBar publicTop = ViewBindings.findChildViewById(rootView, id);
      if (publicTop == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root fails here with
      // ClassCastException, after all four lookups have succeeded.
      return new FragmentMoreBooksTagBinding((LinearLayout) rootView, chipGroup,
          moreListRecyclerview, noDataView, publicTop);
    }
    // Lookups stop at the first absent view, so only that id is named, in package:type/entry form;
    // for example, the message ends with id/no_data_view when the chip group and list exist but
    // the NoDataView does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
