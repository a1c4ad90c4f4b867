/*
 * Holds ready references to the views of the pop_read_style layout: its LinearLayout root, two
 * LinearLayout sections and two TextViews. Both inflate overloads inflate that layout and pass the
 * root to bind, which looks up each child by id and builds the instance; bind can also be called
 * alone on a view inflated elsewhere. A missing child, or a root that is not a LinearLayout, makes
 * bind throw, so a returned binding never holds null fields.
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

public final class PopReadStyleBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    @NonNull public final LinearLayout readStyle;

    @NonNull public final TextView readStyleMore;

    @NonNull public final LinearLayout readTheme;

    @NonNull public final TextView readThemeMore;

    public PopReadStyleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout readStyle,
        @NonNull TextView readStyleMore, @NonNull LinearLayout readTheme,
        @NonNull TextView readThemeMore) {
        this.rootView = rootView;
        this.readStyle = readStyle;
        this.readStyleMore = readStyleMore;
        this.readTheme = readTheme;
        this.readThemeMore = readThemeMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopReadStyleBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a failed lookup breaks out with id still naming the
        // first missing view and skips the rest. For example, if read_Theme is absent,
        // read_Theme_more is never searched and the exception names read_Theme.
        missingId: {
            id = R.id.read_Style;
            LinearLayout readStyle = ViewBindings.findChildViewById(rootView, id);
            if (readStyle == null) {
                break missingId;
            }

            id = R.id.read_style_more;
            TextView readStyleMore = ViewBindings.findChildViewById(rootView, id);
            if (readStyleMore == null) {
                break missingId;
            }

            id = R.id.read_Theme;
            LinearLayout readTheme = ViewBindings.findChildViewById(rootView, id);
            if (readTheme == null) {
                break missingId;
            }

            id = R.id.read_Theme_more;
            TextView readThemeMore = ViewBindings.findChildViewById(rootView, id);
            if (readThemeMore == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top view is some other type,
            // even when every child was found.
            return new PopReadStyleBinding((LinearLayout) rootView, readStyle, readStyleMore, readTheme,
                readThemeMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PopReadStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopReadStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so its layout params apply without adding
        // the view; adding happens below only on request, and a null parent with attachToParent
        // true fails at addView.
        View root = inflater.inflate(R.layout.pop_read_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
