/*
 * Gives typed references to the views of the item_read_mission_top layout, so callers avoid
 * repeated lookups. Both inflate overloads build the layout and pass its root to bind, which finds
 * seven TextViews under a ConstraintLayout root and hands them to the constructor. bind can also
 * be called on a view that was inflated elsewhere. bind either returns a binding with every field
 * set or throws, so it never yields a binding with a null view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * A view binding representing the layout file item_read_mission_top.xml
 */
@SuppressWarnings("all")
public final class ItemReadMissionTopBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the passed view to ConstraintLayout, so a layout whose top
     * element has another type raises ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tvBooks;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvEnd;

    @NonNull
    public final TextView tvHour;

    @NonNull
    public final TextView tvLabelDay;

    @NonNull
    public final TextView tvLabelHours;

    @NonNull
    public final TextView tvRead;

    /**
     * Stores the views exactly as given and checks nothing, so code that builds a binding without
     * bind must supply non-null views from the same layout itself.
     */
    public ItemReadMissionTopBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView tvBooks,
            @NonNull TextView tvDay,
            @NonNull TextView tvEnd,
            @NonNull TextView tvHour,
            @NonNull TextView tvLabelDay,
            @NonNull TextView tvLabelHours,
            @NonNull TextView tvRead) {
        this.rootLayout = rootLayout;

        this.tvBooks = tvBooks;
        this.tvDay = tvDay;
        this.tvEnd = tvEnd;
        this.tvHour = tvHour;
        this.tvLabelDay = tvLabelDay;
        this.tvLabelHours = tvLabelHours;
        this.tvRead = tvRead;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemReadMissionTopBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container. Use the three-argument form when the target parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReadMissionTopBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent while always passing false lets the parent generate
        // matching layout params without attaching. Attachment is left to addView below and
        // happens only when requested, so a caller passing true must supply a non-null parent.
        View root = inflater.inflate(R.layout.item_read_mission_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReadMissionTopBinding bind(@NonNull View rootView) {
        // Each lookup records the view's name first, so the exception names the first missing view.
        int id;
        String missingId;
        missingId: {
            id = R.id.tv_books;
            missingId = "tvBooks";
            TextView tvBooks = rootView.findViewById(id);
            if (tvBooks == null) {
                break missingId;
            }

            id = R.id.tv_day;
            missingId = "tvDay";
            TextView tvDay = rootView.findViewById(id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_end;
            missingId = "tvEnd";
            TextView tvEnd = rootView.findViewById(id);
            if (tvEnd == null) {
                break missingId;
            }

            id = R.id.tv_hour;
            missingId = "tvHour";
            TextView tvHour = rootView.findViewById(id);
            if (tvHour == null) {
                break missingId;
            }

            id = R.id.tv_label_day;
            missingId = "tvLabelDay";
            TextView tvLabelDay = rootView.findViewById(id);
            if (tvLabelDay == null) {
                break missingId;
            }

            id = R.id.tv_label_hours;
            missingId = "tvLabelHours";
            TextView tvLabelHours = rootView.findViewById(id);
            if (tvLabelHours == null) {
                break missingId;
            }

            id = R.id.tv_read;
            missingId = "tvRead";
            TextView tvRead = rootView.findViewById(id);
            if (tvRead == null) {
                break missingId;
            }

            return new ItemReadMissionTopBinding((ConstraintLayout) rootView, tvBooks, tvDay,
                    tvEnd, tvHour, tvLabelDay, tvLabelHours, tvRead);
        }
        // Reached only through a break, with missingId holding the name of the lookup that came
        // back null. For example, if tv_books and tv_day are found but tv_end is not, the message
        // ends with "tvEnd" and no later lookups run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
