/*
 * Binds the alert_bright_tip layout, a LinearLayout root holding one required TextView. inflate
 * produces the tree, and bind finds bright_tip_text under it or throws a NullPointerException with
 * its resource name. A binding returned by bind therefore always holds both views.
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

public final class AlertBrightTipBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView brightTipText;

    public AlertBrightTipBinding(@NonNull LinearLayout rootView,
            @NonNull TextView brightTipText) {
        this.rootView = rootView;
        this.brightTipText = brightTipText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlertBrightTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlertBrightTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached, so a non-null parent still supplies layout params. attachToParent
        // true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.alert_bright_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlertBrightTipBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.bright_tip_text;
            TextView brightTipText = ViewBindings.findChildViewById(rootView, id);
            if (brightTipText == null) {
                break missingId;
            }

            return new AlertBrightTipBinding((LinearLayout) rootView, brightTipText);
        }
        // Only reached when the lookup above failed. id then holds R.id.bright_tip_text, and the
        // message gives its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
