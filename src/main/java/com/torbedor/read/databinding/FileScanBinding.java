/*
 * Holds typed references for the file_scan layout: its LinearLayout root and the ListView with id
 * file_checked_list. inflate builds the view tree, adds it to a parent if asked, then calls bind,
 * which finds the list or throws a NullPointerException naming the id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class FileScanBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ListView fileCheckedList;

    public FileScanBinding(@NonNull LinearLayout rootView, @NonNull ListView fileCheckedList) {
        this.rootView = rootView;
        this.fileCheckedList = fileCheckedList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileScanBinding bind(@NonNull View rootView) {
        int id;
        // On a null lookup the break skips the return and falls through to the error path, where
        // id still holds R.id.file_checked_list.
        missingId: {
            id = R.id.file_checked_list;
            ListView fileCheckedList = ViewBindings.findChildViewById(rootView, id);
            if (fileCheckedList == null) {
                break missingId;
            }

            return new FileScanBinding((LinearLayout) rootView, fileCheckedList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FileScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.file_scan, parent, false);
        // The view is added here, after inflating with attachToRoot false, so the returned root is
        // the inflated layout and not the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
