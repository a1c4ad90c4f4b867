/*
 * Wraps login_account_layout, exposing its LinearLayout root plus a MaterialButton, an ImageView
 * and five AppCompatTextViews found beneath it. Construction goes through inflate or bind. bind
 * checks the seven ids one by one and builds the holder only when every lookup returned a view.
 * Any gap ends in a NullPointerException naming the first missing id, so a layout edit that drops
 * or renames one of these ids breaks every caller of bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

/**
 * login_account_layout.xml
 */
public final class LoginAccountLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as MaterialButton, unlike the AppCompatTextView fields beside it. The generic lookup
     * returns whatever view has that id, so this declared type must match the layout or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final MaterialButton loginBtnFacebook;

    @NonNull
    public final AppCompatTextView loginBtnGoogle;

    @NonNull
    public final AppCompatTextView loginBtnMore;

    @NonNull
    public final ImageView loginNewSlogon;

    @NonNull
    public final AppCompatTextView loginSubtitleDes;

    @NonNull
    public final AppCompatTextView loginTitleDes;

    @NonNull
    public final AppCompatTextView logoOr;

    /**
     * Takes all eight views as given without null checks; only bind verifies them.
     */
    public LoginAccountLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton loginBtnFacebook, @NonNull AppCompatTextView loginBtnGoogle,
            @NonNull AppCompatTextView loginBtnMore, @NonNull ImageView loginNewSlogon,
            @NonNull AppCompatTextView loginSubtitleDes, @NonNull AppCompatTextView loginTitleDes,
            @NonNull AppCompatTextView logoOr) {
        this.rootView = rootView;
        this.loginBtnFacebook = loginBtnFacebook;
        this.loginBtnGoogle = loginBtnGoogle;
        this.loginBtnMore = loginBtnMore;
        this.loginNewSlogon = loginNewSlogon;
        this.loginSubtitleDes = loginSubtitleDes;
        this.loginTitleDes = loginTitleDes;
        this.logoOr = logoOr;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach, so the returned view is the layout root. Attaching,
     * if requested, is done afterwards with addView on parent, which must then be non-null.
     */
    @NonNull
    public static LoginAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.login_account_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginAccountLayoutBinding bind(@NonNull View rootView) {
        // Holds the current lookup id so the error path can name it; seven lookups follow, each
        // setting id first.
        int id;
        missingId: {
            id = R.id.login_btn_facebook;
            MaterialButton loginBtnFacebook = ViewBindings.findChildViewById(rootView, id);
            if (loginBtnFacebook == null) {
                break missingId;
            }

            id = R.id.login_btn_google;
            AppCompatTextView loginBtnGoogle = ViewBindings.findChildViewById(rootView, id);
            if (loginBtnGoogle == null) {
                break missingId;
            }

            id = R.id.login_btn_more;
            AppCompatTextView loginBtnMore = ViewBindings.findChildViewById(rootView, id);
            if (loginBtnMore == null) {
                break missingId;
            }

            id = R.id.login_new_slogon;
            ImageView loginNewSlogon = ViewBindings.findChildViewById(rootView, id);
            if (loginNewSlogon == null) {
                break missingId;
            }

            id = R.id.login_subtitle_des;
            AppCompatTextView loginSubtitleDes = ViewBindings.findChildViewById(rootView, id);
            if (loginSubtitleDes == null) {
                break missingId;
            }

            id = R.id.login_title_des;
            AppCompatTextView loginTitleDes = ViewBindings.findChildViewById(rootView, id);
            if (loginTitleDes == null) {
                break missingId;
            }

            // Last of the seven checks: if logo_or alone is missing, every earlier lookup has
            // already succeeded and the message names logo_or.
            id = R.id.logo_or;
            AppCompatTextView logoOr = ViewBindings.findChildViewById(rootView, id);
            if (logoOr == null) {
                break missingId;
            }

            // The root cast runs only after all seven children exist; a root that is not a
            // LinearLayout then throws ClassCastException.
            return new LoginAccountLayoutBinding((LinearLayout) rootView, loginBtnFacebook,
                    loginBtnGoogle, loginBtnMore, loginNewSlogon, loginSubtitleDes, loginTitleDes,
                    logoOr);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
