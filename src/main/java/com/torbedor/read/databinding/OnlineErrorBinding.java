/*
 * Binds the online_error layout, a LinearLayout root that holds one required retry TextView.
 * inflate builds the root, attaches it by hand when asked and passes it to bind. bind looks up the
 * retry view and, if it is absent, throws with the view's resource name.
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

public final class OnlineErrorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The lookup result is cast to TextView on assignment, so the view the layout declares under
     * this ID must extend TextView or bind throws a ClassCastException.
     */
    @NonNull
    public final TextView onlineErrorBtnRetry;

    public OnlineErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView onlineErrorBtnRetry) {
        this.rootView = rootView;
        this.onlineErrorBtnRetry = onlineErrorBtnRetry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OnlineErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater give the root layout params from parent
        // without attaching it; attachToParent true then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.online_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnlineErrorBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.online_error_btn_retry;
            TextView onlineErrorBtnRetry = ViewBindings.findChildViewById(rootView, id);
            if (onlineErrorBtnRetry == null) {
                break missingId;
            }

            // This is reached only after the single lookup succeeded; a root that is not a
            // LinearLayout fails on this cast.
            return new OnlineErrorBinding((LinearLayout) rootView, onlineErrorBtnRetry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
