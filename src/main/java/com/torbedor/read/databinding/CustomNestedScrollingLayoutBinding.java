package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.CustomNestedScrollView;
import com.torbedor.read.R;

/**
 * Binding for the custom_nested_scrolling_layout layout; the root is a CustomNestedScrollView
 * wrapping a single LinearLayout.
 */
public final class CustomNestedScrollingLayoutBinding implements ViewBinding {
  @NonNull
  public final CustomNestedScrollView rootView;

  @NonNull
  public final LinearLayout nestedScrollingLayout;

  public CustomNestedScrollingLayoutBinding(@NonNull CustomNestedScrollView rootView,
      @NonNull LinearLayout nestedScrollingLayout) {
    this.rootView = rootView;
    this.nestedScrollingLayout = nestedScrollingLayout;
  }

  @Override
  @NonNull
  public CustomNestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and no attach, so the root gets
   * no container layout params.
   */
  @NonNull
  public static CustomNestedScrollingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the custom_nested_scrolling_layout layout with the given LayoutInflater.
   * The layout is inflated against <code>parent</code> without attaching; if
   * <code>attachToParent</code> is <code>true</code> the root view is then added to
   * <code>parent</code>.
   *
   * @param inflater The LayoutInflater used to inflate the layout
   * @param parent The parent view for the layout params, or null
   * @param attachToParent If true, the root view is added to the given <code>parent</code>
   *
   * @return a filled binding to this layout
   */
  @NonNull
  public static CustomNestedScrollingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_nested_scrolling_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CustomNestedScrollView, or the cast below throws ClassCastException after
   * the child lookup succeeds.
   */
  @NonNull
  public static CustomNestedScrollingLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The lookup uses the nestedscrolling_layout id; the name reported on failure is the string
      // set below, not the field name.
      LinearLayout nestedScrollingLayout = rootView.findViewById(R.id.nestedscrolling_layout);
      if (nestedScrollingLayout == null) {
        missingId = "nestedscrollingLayout";
        break missingId;
      }

      return new CustomNestedScrollingLayoutBinding((CustomNestedScrollView) rootView,
          nestedScrollingLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
