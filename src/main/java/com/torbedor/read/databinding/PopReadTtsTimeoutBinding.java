/*
 * Holds ready references to the five TextViews of the pop_read_tts_timeout layout, numbered one to
 * five, under a LinearLayout root. The inflate overloads inflate the layout and pass its root to
 * bind, which finds the five views by id in numeric order and builds the binding, or throws naming
 * the first id it cannot find. The numbers only tell the views apart; no timeout value is attached
 * to them here.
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

public final class PopReadTtsTimeoutBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    @NonNull public final TextView ttsTimeoutValue1;

    @NonNull public final TextView ttsTimeoutValue2;

    @NonNull public final TextView ttsTimeoutValue3;

    @NonNull public final TextView ttsTimeoutValue4;

    @NonNull public final TextView ttsTimeoutValue5;

    /**
     * The five TextViews share one type, so the constructor cannot catch arguments passed out of
     * order; bind supplies them as value1 through value5 in that order.
     */
    public PopReadTtsTimeoutBinding(@NonNull LinearLayout rootView,
        @NonNull TextView ttsTimeoutValue1, @NonNull TextView ttsTimeoutValue2,
        @NonNull TextView ttsTimeoutValue3, @NonNull TextView ttsTimeoutValue4,
        @NonNull TextView ttsTimeoutValue5) {
        this.rootView = rootView;
        this.ttsTimeoutValue1 = ttsTimeoutValue1;
        this.ttsTimeoutValue2 = ttsTimeoutValue2;
        this.ttsTimeoutValue3 = ttsTimeoutValue3;
        this.ttsTimeoutValue4 = ttsTimeoutValue4;
        this.ttsTimeoutValue5 = ttsTimeoutValue5;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopReadTtsTimeoutBinding bind(@NonNull View rootView) {
        int id;
        // For example, if tts_timeout_value3 is absent, value1 and value2 are found, the break
        // leaves with id holding tts_timeout_value3, and value4 and value5 are never searched.
        missingId: {
            id = R.id.tts_timeout_value1;
            TextView ttsTimeoutValue1 = ViewBindings.findChildViewById(rootView, id);
            if (ttsTimeoutValue1 == null) {
                break missingId;
            }

            id = R.id.tts_timeout_value2;
            TextView ttsTimeoutValue2 = ViewBindings.findChildViewById(rootView, id);
            if (ttsTimeoutValue2 == null) {
                break missingId;
            }

            id = R.id.tts_timeout_value3;
            TextView ttsTimeoutValue3 = ViewBindings.findChildViewById(rootView, id);
            if (ttsTimeoutValue3 == null) {
                break missingId;
            }

            id = R.id.tts_timeout_value4;
            TextView ttsTimeoutValue4 = ViewBindings.findChildViewById(rootView, id);
            if (ttsTimeoutValue4 == null) {
                break missingId;
            }

            id = R.id.tts_timeout_value5;
            TextView ttsTimeoutValue5 = ViewBindings.findChildViewById(rootView, id);
            if (ttsTimeoutValue5 == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top view is not a
            // LinearLayout, even after all five lookups succeed.
            return new PopReadTtsTimeoutBinding((LinearLayout) rootView, ttsTimeoutValue1,
                ttsTimeoutValue2, ttsTimeoutValue3, ttsTimeoutValue4, ttsTimeoutValue5);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PopReadTtsTimeoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopReadTtsTimeoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attachToRoot stays false so inflate returns
        // the layout root that bind expects, and attaching happens afterward only on request.
        View root = inflater.inflate(R.layout.pop_read_tts_timeout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
