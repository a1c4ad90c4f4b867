/*
 * Binds the online_loading_prompt_view layout, a LinearLayout root holding two TextViews, two
 * LinearLayouts and an ImageView, all of them required. inflate creates the root, attaches it only
 * when asked, and passes it to bind. bind looks up the five IDs in a fixed order, keeping the
 * current one in id. It either returns the binding or throws a NullPointerException naming the
 * first ID it could not find, and it casts the root only after every lookup succeeds.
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

import com.torbedor.read.R;

public final class OnlineLoadingPromptViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView defaultLoadingText;

    /**
     * This view is looked up under its own ID, default_loading_text1, separately from
     * defaultLoadingText.
     */
    @NonNull
    public final TextView defaultLoadingText1;

    @NonNull
    public final LinearLayout loadMore;

    @NonNull
    public final ImageView onlineLoadingPromptViewImage;

    @NonNull
    public final LinearLayout reConnection;

    public OnlineLoadingPromptViewBinding(@NonNull LinearLayout rootView, @NonNull TextView defaultLoadingText, @NonNull TextView defaultLoadingText1, @NonNull LinearLayout loadMore, @NonNull ImageView onlineLoadingPromptViewImage, @NonNull LinearLayout reConnection) {
        this.rootView = rootView;
        this.defaultLoadingText = defaultLoadingText;
        this.defaultLoadingText1 = defaultLoadingText1;
        this.loadMore = loadMore;
        this.onlineLoadingPromptViewImage = onlineLoadingPromptViewImage;
        this.reConnection = reConnection;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OnlineLoadingPromptViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineLoadingPromptViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so that the layout root itself is returned;
        // attachToParent true requires a non-null parent because addView is called on it.
        View root = inflater.inflate(R.layout.online_loading_prompt_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnlineLoadingPromptViewBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a missing one can be named in the exception.
        int id;
        // Lookups run in the order default_loading_text, default_loading_text1, loadMore,
        // online_loading_prompt_view__image, reConnection; with the first three present and the
        // image absent, id is R.id.online_loading_prompt_view__image at the break.
        missingId: {
            id = R.id.default_loading_text;
            TextView defaultLoadingText = ViewBindings.findChildViewById(rootView, id);
            if (defaultLoadingText == null) {
                break missingId;
            }

            id = R.id.default_loading_text1;
            TextView defaultLoadingText1 = ViewBindings.findChildViewById(rootView, id);
            if (defaultLoadingText1 == null) {
                break missingId;
            }

            id = R.id.loadMore;
            LinearLayout loadMore = ViewBindings.findChildViewById(rootView, id);
            if (loadMore == null) {
                break missingId;
            }

            id = R.id.online_loading_prompt_view__image;
            ImageView onlineLoadingPromptViewImage = ViewBindings.findChildViewById(rootView, id);
            if (onlineLoadingPromptViewImage == null) {
                break missingId;
            }

            id = R.id.reConnection;
            LinearLayout reConnection = ViewBindings.findChildViewById(rootView, id);
            if (reConnection == null) {
                break missingId;
            }

            // Every argument is non-null at this point, matching the @NonNull fields; a root that
            // is not a LinearLayout fails here with a ClassCastException.
            return new OnlineLoadingPromptViewBinding((LinearLayout) rootView, defaultLoadingText,
                    defaultLoadingText1, loadMore, onlineLoadingPromptViewImage, reConnection);
        }
        // This turns the stored int into a readable name, such as "<package>:id/reConnection", for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
