/*
 * Binds fragment_book_detail: a FrameLayout root holding an AppBarLayout, a MaterialButton, a
 * BookDetailCoordinator, a ZYTitleBar, an AppCompatTextView and two ViewPager2 views. Either
 * inflate overload creates the tree and passes the root to bind. bind runs seven ID lookups in a
 * fixed order and stops at the first miss with a NullPointerException. Only after all seven
 * succeed is the root cast and the binding constructed, so a binding never holds a null field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.bookdetail.view.BookDetailCoordinator;

/** fragment_book_detail 的 ViewBinding。 */
public final class FragmentBookDetailBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    @NonNull public final AppBarLayout appBarTop;
    @NonNull public final MaterialButton btnRead;
    @NonNull public final BookDetailCoordinator coordinate;
    @NonNull public final ZYTitleBar title;
    @NonNull public final AppCompatTextView tvAddLibrary;
    /**
     * Both pagers share the type ViewPager2: vpFragments comes from vp_fragments and vpHeader from
     * vp_header. Swapping their constructor arguments would still compile but would wire the two
     * pagers the wrong way round.
     */
    @NonNull public final ViewPager2 vpFragments;
    @NonNull public final ViewPager2 vpHeader;
    /**
     * Parameters follow field order, and bind passes arguments in that same order. Adding a view
     * therefore needs a field, a parameter here, an assignment, and both a lookup and an argument
     * in bind.
     */
    public FragmentBookDetailBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarTop,
            @NonNull MaterialButton btnRead, @NonNull BookDetailCoordinator coordinate,
            @NonNull ZYTitleBar title, @NonNull AppCompatTextView tvAddLibrary,
            @NonNull ViewPager2 vpFragments, @NonNull ViewPager2 vpHeader) {
        this.rootView = rootView;
        this.appBarTop = appBarTop;
        this.btnRead = btnRead;
        this.coordinate = coordinate;
        this.title = title;
        this.tvAddLibrary = tvAddLibrary;
        this.vpFragments = vpFragments;
        this.vpHeader = vpHeader;
    }
    @Override @NonNull public FrameLayout getRoot() { return rootView; }
    @NonNull public static FragmentBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull public static FragmentBookDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false still lets the root's XML layout params be built.
        // The actual add is left to the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_book_detail, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
    @NonNull public static FragmentBookDetailBinding bind(@NonNull View rootView) {
        // Lookups follow field order. If btn_read is absent, for example, the bind throws after
        // app_bar_top is found and before coordinate or any later view is searched.
        int id = R.id.app_bar_top;
        AppBarLayout appBarTop = ViewBindings.findChildViewById(rootView, id);
        if (appBarTop == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.btn_read;
        MaterialButton btnRead = ViewBindings.findChildViewById(rootView, id);
        if (btnRead == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.coordinate;
        BookDetailCoordinator coordinate = ViewBindings.findChildViewById(rootView, id);
        if (coordinate == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.title;
        ZYTitleBar title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.tv_add_library;
        AppCompatTextView tvAddLibrary = ViewBindings.findChildViewById(rootView, id);
        if (tvAddLibrary == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.vp_fragments;
        ViewPager2 vpFragments = ViewBindings.findChildViewById(rootView, id);
        if (vpFragments == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.vp_header;
        ViewPager2 vpHeader = ViewBindings.findChildViewById(rootView, id);
        if (vpHeader == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        // The FrameLayout cast happens last, so a layout whose root is another type passes all
        // seven lookups and then fails here with ClassCastException.
        return new FragmentBookDetailBinding((FrameLayout) rootView, appBarTop, btnRead, coordinate,
                title, tvAddLibrary, vpFragments, vpHeader);
    }
}
