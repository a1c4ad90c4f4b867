/*
 * Holds the views of a video control bar: play and full-screen buttons, played and total time
 * labels, a SeekBar and the LinearLayout around the seek controls, all under a LinearLayout root.
 * The inflate overloads inflate R.layout.book_video_controler_layout and call bind. bind looks up
 * the six children in turn and builds the binding only when every one is present. The first
 * missing id aborts with a NullPointerException naming it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BookVideoControlerLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Text view for the total duration; this class only exposes it, and callers fill in the text.
     */
    @NonNull
    public final TextView bookVideoControlerDurationTime;

    @NonNull
    public final ImageView bookVideoControlerFull;

    @NonNull
    public final ImageView bookVideoControlerPlay;

    /**
     * Text view for the elapsed position, the counterpart of the duration label.
     */
    @NonNull
    public final TextView bookVideoControlerPlayedTime;

    /**
     * The seek bar is exposed only; its range and listeners are left to callers.
     */
    @NonNull
    public final SeekBar bookVideoControlerSeekbar;

    /**
     * A LinearLayout child that groups the seek controls, separate from the root LinearLayout.
     */
    @NonNull
    public final LinearLayout bookVideoSeekLayout;

    public BookVideoControlerLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView bookVideoControlerDurationTime, @NonNull ImageView bookVideoControlerFull,
            @NonNull ImageView bookVideoControlerPlay, @NonNull TextView bookVideoControlerPlayedTime,
            @NonNull SeekBar bookVideoControlerSeekbar, @NonNull LinearLayout bookVideoSeekLayout) {
        this.rootView = rootView;
        this.bookVideoControlerDurationTime = bookVideoControlerDurationTime;
        this.bookVideoControlerFull = bookVideoControlerFull;
        this.bookVideoControlerPlay = bookVideoControlerPlay;
        this.bookVideoControlerPlayedTime = bookVideoControlerPlayedTime;
        this.bookVideoControlerSeekbar = bookVideoControlerSeekbar;
        this.bookVideoSeekLayout = bookVideoSeekLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookVideoControlerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookVideoControlerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation; the view is added to it in
        // the next step only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.book_video_controler_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookVideoControlerLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Lookups run duration time, full, play, played time, seekbar, seek layout; if the
        // played-time label and the seekbar are both absent, the break leaves id at
        // book_video_controler_played_time and the seekbar is never searched.
        missingId: {
            id = R.id.book_video_controler_duration_time;
            TextView bookVideoControlerDurationTime = ViewBindings.findChildViewById(rootView, id);
            if (bookVideoControlerDurationTime == null) {
                break missingId;
            }

            id = R.id.book_video_controler_full;
            ImageView bookVideoControlerFull = ViewBindings.findChildViewById(rootView, id);
            if (bookVideoControlerFull == null) {
                break missingId;
            }

            id = R.id.book_video_controler_play;
            ImageView bookVideoControlerPlay = ViewBindings.findChildViewById(rootView, id);
            if (bookVideoControlerPlay == null) {
                break missingId;
            }

            id = R.id.book_video_controler_played_time;
            TextView bookVideoControlerPlayedTime = ViewBindings.findChildViewById(rootView, id);
            if (bookVideoControlerPlayedTime == null) {
                break missingId;
            }

            id = R.id.book_video_controler_seekbar;
            SeekBar bookVideoControlerSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (bookVideoControlerSeekbar == null) {
                break missingId;
            }

            id = R.id.book_video_seek_layout;
            LinearLayout bookVideoSeekLayout = ViewBindings.findChildViewById(rootView, id);
            if (bookVideoSeekLayout == null) {
                break missingId;
            }

            // The root here must be a LinearLayout, unlike the ConstraintLayout roots of the
            // book-store bindings, or the cast throws ClassCastException.
            return new BookVideoControlerLayoutBinding((LinearLayout) rootView, bookVideoControlerDurationTime,
                    bookVideoControlerFull, bookVideoControlerPlay, bookVideoControlerPlayedTime,
                    bookVideoControlerSeekbar, bookVideoSeekLayout);
        }
        // The resource name, such as package:id/book_video_controler_seekbar, makes the failure
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
