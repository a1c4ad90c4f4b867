/*
 * Binds the gallery_viewpager layout, whose GalleryRelativeLayout root holds a GalleryViewPager
 * and a bottom bar of title, content, index and count texts, download and share icons, a
 * LinearLayout and a ScrollView. inflate creates the tree and delegates to bind, which resolves
 * the nine children in a fixed order. If any one is absent, bind stops at it and throws instead of
 * returning a partial binding. Callers then read the public fields directly; no state is shared
 * beyond the view objects themselves.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.read.ui.GalleryRelativeLayout;
import com.torbedor.iReader.read.ui.GalleryViewPager;
import com.torbedor.read.R;

public final class GalleryViewpagerBinding implements ViewBinding {
  @NonNull
  public final GalleryRelativeLayout rootView;

  @NonNull
  public final TextView galleryBottomContent;

  @NonNull
  public final TextView galleryBottomCount;

  @NonNull
  public final ImageView galleryBottomDownload;

  @NonNull
  public final TextView galleryBottomIndex;

  @NonNull
  public final LinearLayout galleryBottomLl;

  @NonNull
  public final ScrollView galleryBottomScrollview;

  @NonNull
  public final ImageView galleryBottomShare;

  @NonNull
  public final TextView galleryBottomTitle;

  @NonNull
  public final GalleryViewPager galleryViewpager;

  /**
   * Copies the views into fields of the same names. The constructor does no lookups or null
   * checks; it relies on bind, or on any other caller, to supply existing views.
   */
  public GalleryViewpagerBinding(@NonNull GalleryRelativeLayout rootView,
      @NonNull TextView galleryBottomContent, @NonNull TextView galleryBottomCount,
      @NonNull ImageView galleryBottomDownload, @NonNull TextView galleryBottomIndex,
      @NonNull LinearLayout galleryBottomLl, @NonNull ScrollView galleryBottomScrollview,
      @NonNull ImageView galleryBottomShare, @NonNull TextView galleryBottomTitle,
      @NonNull GalleryViewPager galleryViewpager) {
    this.rootView = rootView;
    this.galleryBottomContent = galleryBottomContent;
    this.galleryBottomCount = galleryBottomCount;
    this.galleryBottomDownload = galleryBottomDownload;
    this.galleryBottomIndex = galleryBottomIndex;
    this.galleryBottomLl = galleryBottomLl;
    this.galleryBottomScrollview = galleryBottomScrollview;
    this.galleryBottomShare = galleryBottomShare;
    this.galleryBottomTitle = galleryBottomTitle;
    this.galleryViewpager = galleryViewpager;
  }

  /**
   * The returned root is the GalleryRelativeLayout cast in bind, so it is the top of the same tree
   * that contains all nine fields.
   */
  @Override
  @NonNull
  public GalleryRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false means root layout attributes from the XML
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so the following lines decide alone whether it
    // joins parent, and bind still gets the gallery root itself.
    View root = inflater.inflate(R.layout.gallery_viewpager, parent, false);
    // addView on a null parent throws a NullPointerException, so true here needs a real ViewGroup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryViewpagerBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // The order of these lookups fixes which id is reported: if both gallery_bottom_index and
    // gallery_viewpager are missing, only gallery_bottom_index appears in the exception, because
    // the block is left at the first null.
    missingId: {
      id = R.id.gallery_bottom_content;
      TextView galleryBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (galleryBottomContent == null) {
        break missingId;
      }

      id = R.id.gallery_bottom_count;
      TextView galleryBottomCount = ViewBindings.findChildViewById(rootView, id);
      if (galleryBottomCount == null) {
        break missingId;
      }

      id = R.id.gallery_bottom_download;
      ImageView galleryBottomDownload = ViewBindings.findChildViewById(rootView, id);
      if (galleryBottomDownload == null) {
        break missingId;
      }

      id = R.id.gallery_bottom_index;
      TextView galleryBottomIndex = ViewBindings.findChildViewById(rootView, id);
      if (galleryBottomIndex == null) {
        break missingId;
      }

      id = R.id.gallery_bottom_ll;
      LinearLayout galleryBottomLl = ViewBindings.findChildViewById(rootView, id);
      if (galleryBottomLl == null) {
        break missingId;
      }

      id = R.id.gallery_bottom_scrollview;
      ScrollView galleryBottomScrollview = ViewBindings.findChildViewById(rootView, id);
      if (galleryBottomScrollview == null) {
        break missingId;
      }

      id = R.id.gallery_bottom_share;
      ImageView galleryBottomShare = ViewBindings.findChildViewById(rootView, id);
      if (galleryBottomShare == null) {
        break missingId;
      }

      id = R.id.gallery_bottom_title;
      TextView galleryBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (galleryBottomTitle == null) {
        break missingId;
      }

      id = R.id.gallery_viewpager;
      GalleryViewPager galleryViewpager = ViewBindings.findChildViewById(rootView, id);
      if (galleryViewpager == null) {
        break missingId;
      }

      // Reached only when all nine children were found. Casting rootView fails with
      // ClassCastException if the layout root is not a GalleryRelativeLayout.
      return new GalleryViewpagerBinding((GalleryRelativeLayout) rootView, galleryBottomContent,
          galleryBottomCount, galleryBottomDownload, galleryBottomIndex, galleryBottomLl,
          galleryBottomScrollview, galleryBottomShare, galleryBottomTitle, galleryViewpager);
    }
    // id still holds the last id tried, which is the missing one, so the message names it by its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
