/*
 * Binds the online_gesture_back_guide layout, a RelativeLayout root that holds one required
 * ImageView and one required TextView. inflate produces the root and attaches it to parent only
 * when attachToParent is true. bind then finds the image first and the text second and builds the
 * binding, whose fields are final. The first missing ID is reported by resource name in a
 * NullPointerException.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class OnlineGestureBackGuideBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView onlineGestureBackGuideImg;

    @NonNull
    public final TextView onlineGestureBackGuideText;

    public OnlineGestureBackGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView onlineGestureBackGuideImg, @NonNull TextView onlineGestureBackGuideText) {
        this.rootView = rootView;
        this.onlineGestureBackGuideImg = onlineGestureBackGuideImg;
        this.onlineGestureBackGuideText = onlineGestureBackGuideText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OnlineGestureBackGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // This is shorthand for inflating with no parent, so the root is returned detached and
        // without layout params taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineGestureBackGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.online_gesture_back_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnlineGestureBackGuideBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a missing one can be named in the exception.
        int id;
        // If the image is found but the text is not, id has already moved on to
        // R.id.online_gesture_back_guide_text, and that name is what the message reports.
        missingId: {
            id = R.id.online_gesture_back_guide_img;
            ImageView onlineGestureBackGuideImg = ViewBindings.findChildViewById(rootView, id);
            if (onlineGestureBackGuideImg == null) {
                break missingId;
            }

            id = R.id.online_gesture_back_guide_text;
            TextView onlineGestureBackGuideText = ViewBindings.findChildViewById(rootView, id);
            if (onlineGestureBackGuideText == null) {
                break missingId;
            }

            // Both children are non-null here; a root that is not a RelativeLayout fails on this
            // cast with a ClassCastException.
            return new OnlineGestureBackGuideBinding((RelativeLayout) rootView, onlineGestureBackGuideImg, onlineGestureBackGuideText);
        }
        // getResourceName returns the package:type/entry form and throws
        // Resources.NotFoundException for an id it cannot resolve.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
