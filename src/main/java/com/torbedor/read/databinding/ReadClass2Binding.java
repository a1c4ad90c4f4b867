/*
 * Wraps R.layout.read_class2, whose root is a ScrollView, and exposes one linear child,
 * class_body, as a place for other views. The inflate overloads build and optionally attach the
 * tree before calling bind. bind fails with NullPointerException when class_body is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class ReadClass2Binding implements ViewBinding {
@NonNull
public final ScrollView rootView;

@NonNull
public final LinearLayout classBody;

public ReadClass2Binding(@NonNull ScrollView rootView, @NonNull LinearLayout classBody) {
    this.rootView = rootView;
    this.classBody = classBody;
}

@Override
@NonNull
public ScrollView getRoot() {
    return rootView;
}

@NonNull
public static ReadClass2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ReadClass2Binding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.read_class2, parent, false);
    if (attachToParent) {
        // Runs only when the caller asks; inflation above never attaches, so the root is added
        // exactly once.
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ReadClass2Binding bind(@NonNull View rootView) {
    // With only one required child, a direct null check takes the place of the labeled block used
    // for several lookups.
    LinearLayout classBody = ViewBindings.findChildViewById(rootView, R.id.class_body);
    if (classBody == null) {
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(R.id.class_body)));
    }

    // The cast requires the inflated root to be a ScrollView; any other root type throws
    // ClassCastException.
    return new ReadClass2Binding((ScrollView) rootView, classBody);
}
}
