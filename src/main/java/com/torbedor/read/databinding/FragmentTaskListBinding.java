/*
 * Binds the fragment_task_list layout: a LinearLayout root with a title bar, a RecyclerView and a
 * ViewStub. inflate creates the tree and passes it to bind, which resolves the three children in
 * order and throws on the first missing one. Every ID that bind looks up comes from
 * com.torbedor.read.storytube.R, while the layout itself comes from the imported R.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class FragmentTaskListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The stub itself, not the layout it inflates: once ViewStub.inflate runs, the stub leaves the
     * hierarchy and this field still refers to the detached stub.
     */
    @NonNull
    public final ViewStub loadingErrorViewStub;

    @NonNull
    public final RecyclerView rvContainer;

    @NonNull
    public final ZYTitleBar zyTitleBar;

    public FragmentTaskListBinding(@NonNull LinearLayout rootView,
            @NonNull ViewStub loadingErrorViewStub, @NonNull RecyclerView rvContainer,
            @NonNull ZYTitleBar zyTitleBar) {
        this.rootView = rootView;
        this.loadingErrorViewStub = loadingErrorViewStub;
        this.rvContainer = rvContainer;
        this.zyTitleBar = zyTitleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTaskListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTaskListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the LinearLayout root for bind to check; addView attaches it only
        // on request and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_task_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTaskListBinding bind(@NonNull View rootView) {
        String missingId;
        // Setting missingId before each lookup lets a break report the first absent view, e.g.
        // "rvContainer" when rv_container is missing, without checking zy_title_bar.
        missingId: {
            missingId = "loadingErrorViewStub";
            ViewStub loadingErrorViewStub =
                    (ViewStub) rootView.findViewById(com.torbedor.read.storytube.R.id.loading_error_view_stub);
            if (loadingErrorViewStub == null) {
                break missingId;
            }

            missingId = "rvContainer";
            RecyclerView rvContainer =
                    (RecyclerView) rootView.findViewById(com.torbedor.read.storytube.R.id.rv_container);
            if (rvContainer == null) {
                break missingId;
            }

            missingId = "zyTitleBar";
            ZYTitleBar zyTitleBar = (ZYTitleBar) rootView.findViewById(com.torbedor.read.storytube.R.id.zy_title_bar);
            if (zyTitleBar == null) {
                break missingId;
            }

            return new FragmentTaskListBinding((LinearLayout) rootView, loadingErrorViewStub,
                    rvContainer, zyTitleBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
