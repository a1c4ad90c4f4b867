/*
 * Inflates or wraps loading_anim_layout and exposes its LinearLayout root plus an image, a text
 * and a MaterialProgressBar found beneath it. inflate always finishes in bind, which either
 * returns the filled holder or throws, naming the id it failed to find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

/**
 * loading_anim_layout.xml
 */
public final class LoadingAnimLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Same object as rootView: bind assigns the root itself here, since
     * ViewBindings.findChildViewById searches only below the root and never matches the root view.
     */
    @NonNull
    public final LinearLayout layoutLoadingAnim;

    @NonNull
    public final ImageView loadingAnimImage;

    @NonNull
    public final TextView loadingAnimTxt;

    @NonNull
    public final MaterialProgressBar loadingProgress;

    public LoadingAnimLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutLoadingAnim, @NonNull ImageView loadingAnimImage,
            @NonNull TextView loadingAnimTxt, @NonNull MaterialProgressBar loadingProgress) {
        this.rootView = rootView;
        this.layoutLoadingAnim = layoutLoadingAnim;
        this.loadingAnimImage = loadingAnimImage;
        this.loadingAnimTxt = loadingAnimTxt;
        this.loadingProgress = loadingProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingAnimLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent with attachToParent false returns a detached view; attachToParent true with a
     * null parent fails at addView.
     */
    @NonNull
    public static LoadingAnimLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.loading_anim_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingAnimLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException even when children are also missing.
            LinearLayout layoutLoadingAnim = (LinearLayout) rootView;

            // Lookups go in a fixed order: if both the image and the text are absent, the
            // exception names loading_anim_image, the first id checked.
            id = R.id.loading_anim_image;
            ImageView loadingAnimImage = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimImage == null) {
                break missingId;
            }

            id = R.id.loading_anim_txt;
            TextView loadingAnimTxt = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimTxt == null) {
                break missingId;
            }

            id = R.id.loading_progress;
            MaterialProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            return new LoadingAnimLayoutBinding((LinearLayout) rootView, layoutLoadingAnim,
                    loadingAnimImage, loadingAnimTxt, loadingProgress);
        }
        // getResourceName turns the int id into its resource name, in package:id/entry form, so
        // the NullPointerException message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
