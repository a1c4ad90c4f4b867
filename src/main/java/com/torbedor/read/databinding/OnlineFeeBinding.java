/*
 * Binds the online_fee layout: a LinearLayout root with a RelativeLayout, a CustomWebView, an
 * ImageView and a TextView as required descendants. inflate creates the root, attaches it to a
 * parent only when asked, and passes it to bind. bind exposes the root twice, as rootView and as
 * onlineFeeFrame. It looks up the other four IDs in order and throws for the first one that is
 * missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.read.R;

public final class OnlineFeeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * This is the same object as rootView; bind assigns the root to it directly instead of looking
     * it up.
     */
    @NonNull
    public final LinearLayout onlineFeeFrame;

    @NonNull
    public final RelativeLayout onlineFeeTopLayout;

    @NonNull
    public final CustomWebView onlineFeeWebview;

    @NonNull
    public final ImageView onlineFeeX;

    @NonNull
    public final TextView tvOrderTitle;

    public OnlineFeeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout onlineFeeFrame,
                             @NonNull RelativeLayout onlineFeeTopLayout,
                             @NonNull CustomWebView onlineFeeWebview, @NonNull ImageView onlineFeeX,
                             @NonNull TextView tvOrderTitle) {
        this.rootView = rootView;
        this.onlineFeeFrame = onlineFeeFrame;
        this.onlineFeeTopLayout = onlineFeeTopLayout;
        this.onlineFeeWebview = onlineFeeWebview;
        this.onlineFeeX = onlineFeeX;
        this.tvOrderTitle = tvOrderTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OnlineFeeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineFeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Here the parent only supplies layout params; attaching happens on the next line, and
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.online_fee, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnlineFeeBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a missing one can be named in the exception.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout throws a
            // ClassCastException even when every child ID is present.
            LinearLayout onlineFeeFrame = (LinearLayout) rootView;

            // Lookups run in the order online_fee_top_layout, online_fee_webview, online_fee_x,
            // tv_order_title; if the first two exist but online_fee_x does not, id is
            // R.id.online_fee_x when the exception is built.
            id = R.id.online_fee_top_layout;
            RelativeLayout onlineFeeTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (onlineFeeTopLayout == null) {
                break missingId;
            }

            id = R.id.online_fee_webview;
            CustomWebView onlineFeeWebview = ViewBindings.findChildViewById(rootView, id);
            if (onlineFeeWebview == null) {
                break missingId;
            }

            id = R.id.online_fee_x;
            ImageView onlineFeeX = ViewBindings.findChildViewById(rootView, id);
            if (onlineFeeX == null) {
                break missingId;
            }

            id = R.id.tv_order_title;
            TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTitle == null) {
                break missingId;
            }

            // Every lookup has returned non-null by this point, so all six @NonNull fields hold
            // real views.
            return new OnlineFeeBinding((LinearLayout) rootView, onlineFeeFrame, onlineFeeTopLayout,
                    onlineFeeWebview, onlineFeeX, tvOrderTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
