/*
 * Binds login_common_bottom_layout, a LinearLayout root with one TextView, to a holder. inflate
 * creates and optionally attaches the layout, then bind finds the TextView by id or throws an
 * exception naming that id.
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

/**
 * login_common_bottom_layout.xml
 */
public final class LoginCommonBottomLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView bottomTextPrivacy;

    public LoginCommonBottomLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView bottomTextPrivacy) {
        this.rootView = rootView;
        this.bottomTextPrivacy = bottomTextPrivacy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginCommonBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater even when attaching, so the method returns the layout's own
     * root instead of parent; attachToParent true requires a non-null parent.
     */
    @NonNull
    public static LoginCommonBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.login_common_bottom_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginCommonBottomLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Only one child is required, so the only id the error path can report is
            // bottom_text_privacy.
            id = R.id.bottom_text_privacy;
            TextView bottomTextPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (bottomTextPrivacy == null) {
                break missingId;
            }

            // ClassCastException results if the root is not a LinearLayout.
            return new LoginCommonBottomLayoutBinding((LinearLayout) rootView, bottomTextPrivacy);
        }
        // getResourceName gives the package:id/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
