/*
 * Wraps the online layout, whose root is itself an OnlineCoverViewContainer, in a binding that
 * does no child lookups. inflate builds the root, attaches it only when asked, and passes it to
 * bind, which casts that root into both fields.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.OnlineCoverViewContainer;
import com.torbedor.read.R;

public final class OnlineBinding implements ViewBinding {
    @NonNull
    public final OnlineCoverViewContainer rootView;

    /**
     * This holds the same object as rootView, since bind assigns the cast root to both fields.
     */
    @NonNull
    public final OnlineCoverViewContainer onlineExternalFrame;

    public OnlineBinding(@NonNull OnlineCoverViewContainer rootView, @NonNull OnlineCoverViewContainer onlineExternalFrame) {
        this.rootView = rootView;
        this.onlineExternalFrame = onlineExternalFrame;
    }

    @Override
    @NonNull
    public OnlineCoverViewContainer getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OnlineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.online, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnlineBinding bind(@NonNull View rootView) {
        // Casting null does not fail in Java, so without this check bind would return a binding
        // whose two fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails here with a ClassCastException.
        OnlineCoverViewContainer onlineExternalFrame = (OnlineCoverViewContainer) rootView;

        return new OnlineBinding((OnlineCoverViewContainer) rootView, onlineExternalFrame);
    }
}
