/*
 * Connects the bookshelf fragment's header views: two Group fields, the sign icon, and click
 * handlers for the sign, search and option buttons. Each view is found by id under the given root.
 * A missing view, or one of the wrong type, fails with a message naming the field or method.
 * Listeners are debounced, and the three clicked views are kept here so unbind can detach their
 * listeners. unbind clears the fragment's fields and these listeners once, and a second call
 * throws.
 */
package com.torbedor.iReader.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbedor.read.R;
import com.torbedor.read.kt.custom.AnimSignIconView;

public class HomeBookShelfFragment_ViewBinding implements Unbinder {
    public HomeBookShelfFragment target;

    public View viewSign;

    public View viewSearch;

    public View viewOption;

    @UiThread
    public HomeBookShelfFragment_ViewBinding(final HomeBookShelfFragment target, View source) {
        this.target = target;

        View view;
        target.mGrpSelect = Utils.findRequiredViewAsType(source, R.id.grp_select, "field 'mGrpSelect'", Group.class);
        target.mGrpMenu = Utils.findRequiredViewAsType(source, R.id.grp_menu, "field 'mGrpMenu'", Group.class);
        // The sign view is used twice: it is stored in the fragment as an AnimSignIconView, and it
        // also receives the sign click listener.
        view = Utils.findRequiredView(source, R.id.iv_sign, "field 'mSignIconView' and method 'onSginBtnClick'");
        target.mSignIconView = Utils.castView(view, R.id.iv_sign, "field 'mSignIconView'", AnimSignIconView.class);
        viewSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSginBtnClick();
            }
        });
        // The search button is bound only for its click handler; the fragment gets no field for
        // it.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onSearchBtnClick'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchBtnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_option, "method 'onOptionBtnClick'");
        viewOption = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The option handler is the only one here that receives the clicked view as an
                // argument.
                target.onOptionBtnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeBookShelfFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null before any other clearing is what makes a repeated unbind throw.
        this.target = null;

        target.mGrpSelect = null;
        target.mGrpMenu = null;
        target.mSignIconView = null;

        viewSign.setOnClickListener(null);
        viewSign = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewOption.setOnClickListener(null);
        viewOption = null;
    }
}
