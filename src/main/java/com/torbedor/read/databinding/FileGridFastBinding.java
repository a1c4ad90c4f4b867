/*
 * Gives typed access to the file_grid_fast layout, whose LinearLayout root holds a GridView with
 * id gridview_label. inflate creates the tree and passes its root to bind, which finds the grid
 * and builds the binding, or throws a NullPointerException naming the missing id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class FileGridFastBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final GridView gridviewLabel;

    public FileGridFastBinding(@NonNull LinearLayout rootView, @NonNull GridView gridviewLabel) {
        this.rootView = rootView;
        this.gridviewLabel = gridviewLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileGridFastBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: when the grid lookup returns null, control jumps past the return to the
        // code that turns the id into a resource name for the error message.
        missingId: {
            id = R.id.gridview_label;
            GridView gridviewLabel = ViewBindings.findChildViewById(rootView, id);
            if (gridviewLabel == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException if bind is handed a root of
            // another type.
            return new FileGridFastBinding((LinearLayout) rootView, gridviewLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FileGridFastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileGridFastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.file_grid_fast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
