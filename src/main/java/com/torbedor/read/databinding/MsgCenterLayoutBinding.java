package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.RedPointTabLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

/**
 * An ViewBinding created to access views by it's id.
 */
public final class MsgCenterLayoutBinding implements ViewBinding {
    /**
     * bind casts to ZYShadowLinearLayout, so the layout's root must be of that type.
     */
    @NonNull
    public final ZYShadowLinearLayout rootView;
    /**
     * The view pager and the tab layout are bound separately. Nothing here links them.
     */
    @NonNull
    public final ZYViewPager msgContentViewpager;
    @NonNull
    public final RedPointTabLayout msgTypeTabLayout;
    @NonNull
    public final ZYTitleBar publicTitle;

    public MsgCenterLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
            @NonNull ZYViewPager msgContentViewpager,
            @NonNull RedPointTabLayout msgTypeTabLayout, @NonNull ZYTitleBar publicTitle) {
        this.rootView = rootView;
        this.msgContentViewpager = msgContentViewpager;
        this.msgTypeTabLayout = msgTypeTabLayout;
        this.publicTitle = publicTitle;
    }

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Requires the view pager, tab layout and title bar, checked in that order. The exception
     * names only the first one missing.
     */
    @NonNull
    public static MsgCenterLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before its lookup, so the value left after a break is the id of the
        // view that was not found.
        missingId: {
            id = R.id.msg_content_viewpager;
            ZYViewPager msgContentViewpager = ViewBindings.findChildViewById(rootView, id);
            if (msgContentViewpager == null) {
                break missingId;
            }

            id = R.id.msg_type_tab_layout;
            RedPointTabLayout msgTypeTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (msgTypeTabLayout == null) {
                break missingId;
            }

            id = R.id.public_title;
            ZYTitleBar publicTitle = ViewBindings.findChildViewById(rootView, id);
            if (publicTitle == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded.
            return new MsgCenterLayoutBinding((ZYShadowLinearLayout) rootView, msgContentViewpager,
                    msgTypeTabLayout, publicTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates a new instance of MsgCenterLayoutBinding.
     * @param inflater fully configured {@link LayoutInflater}.
     * @param parent the parent view for the new {@link View}.
     * @param attachToParent true to attach the inflated hierarchy to <code>parent</code>, or
     *                       false to leave it detached.
     * @return binding for the inflated {@link View}.
     */
    @NonNull
    public static MsgCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root instead of parent. parent, if present,
        // only supplies LayoutParams.
        View root = inflater.inflate(R.layout.msg_center_layout, parent, false);
        // parent must be non-null when attachToParent is true, or addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Inflates a new instance of MsgCenterLayoutBinding without attaching to a parent view.
     * @param inflater fully configured {@link LayoutInflater}.
     * @return binding for the inflated {@link View}.
     */
    @NonNull
    public static MsgCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, the root carries no LayoutParams from its layout_ attributes
        // until it is attached.
        return inflate(inflater, null, false);
    }
}
