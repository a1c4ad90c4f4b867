/*
 * Holds the views of login_common_top_layout: a LinearLayout root and a ZYTitleBar beneath it.
 * inflate produces the root and passes it to bind, which finds the title bar by id and builds the
 * holder, or throws naming the id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * login_common_top_layout.xml
 */
public final class LoginCommonTopLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Looked up as a descendant of the root, not as the root itself; if the root view carried this
     * id instead, bind would not find it.
     */
    @NonNull
    public final ZYTitleBar accountMainHeader;

    public LoginCommonTopLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ZYTitleBar accountMainHeader) {
        this.rootView = rootView;
        this.accountMainHeader = accountMainHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginCommonTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginCommonTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root; attaching, when asked, uses
        // addView and needs parent to be non-null.
        View root = inflater.inflate(R.layout.login_common_top_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginCommonTopLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.account_main_header;
            ZYTitleBar accountMainHeader = ViewBindings.findChildViewById(rootView, id);
            if (accountMainHeader == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException for any other root type.
            return new LoginCommonTopLayoutBinding((LinearLayout) rootView, accountMainHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
