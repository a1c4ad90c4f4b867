/*
 * Holds ready references to the twenty-one child views of the pop_read_tts layout, plus its
 * LinearLayout root: a FrameLayout, an exit ImageView, five RadioButtons, a RadioGroup, a Slider,
 * a LinearLayoutCompat, eight TextViews, a plain View and two RecyclerViews. The inflate overloads
 * inflate that layout and hand the root to bind, which resolves each child by id in a fixed order
 * before calling the constructor. Many fields are named differently from their constructor
 * parameters and ids, such as exitText for tv_tts_exit, so the id behind a field is best traced
 * through bind and the constructor together.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class PopReadTtsBinding implements ViewBinding {

    /**
     * The view given to bind, cast to LinearLayout there; getRoot returns this same object.
     */
    @NonNull public final LinearLayout rootView;

    @NonNull public final FrameLayout flTtsTimingLayout;

    @NonNull public final ImageView ivTtsExit;

    @NonNull public final RadioButton rbTtsTiming15min;

    @NonNull public final RadioButton rbTtsTiming30min;

    @NonNull public final RadioButton rbTtsTiming60min;

    @NonNull public final RadioButton rbTtsTiming90min;

    @NonNull public final RadioButton rbTtsTimingClose;

    @NonNull public final RadioGroup rgVoiceTtsTiming;

    /**
     * Typed as the project's Slider class, so the lookup result is cast on assignment in bind; a
     * view of another class at slider_voice_speed throws ClassCastException rather than taking the
     * missing-view path.
     */
    @NonNull public final Slider sliderVoiceSpeed;

    /**
     * The LinearLayoutCompat at tts_exit, separate from ivTtsExit at iv_tts_exit and exitText at
     * tv_tts_exit; three views carry exit-related ids.
     */
    @NonNull public final LinearLayoutCompat ttsExit;

    /**
     * Filled from the tvTtsExit parameter; this field and the ones down to voiceOnlineList use
     * renamed forms of their parameter names, for example speedLabel from tvTtsLabelSpeed and
     * voiceLocalList from voiceLocalListLayout.
     */
    @NonNull public final TextView exitText;

    @NonNull public final TextView speedLabel;

    @NonNull public final TextView timingLabel;

    @NonNull public final TextView voiceOfflineLabel;

    @NonNull public final TextView voiceOnlineLabel;

    @NonNull public final TextView speedFastText;

    @NonNull public final TextView speedSlowText;

    @NonNull public final TextView timingCountdownText;

    /**
     * Held as a plain View, so bind accepts a view of any type with id
     * view_tts_timing_bg_indicator.
     */
    @NonNull public final View timingBgIndicator;

    @NonNull public final RecyclerView voiceLocalList;

    @NonNull public final RecyclerView voiceOnlineList;

    /**
     * Arguments are positional and must follow bind's order exactly. Many share a type (five
     * RadioButtons, eight TextViews, two RecyclerViews), so a swapped pair still compiles but
     * binds the wrong view to a field. The constructor does not check for null; bind only calls it
     * after every lookup succeeds.
     */
    public PopReadTtsBinding(@NonNull LinearLayout rootView,
        @NonNull FrameLayout flTtsTimingLayout, @NonNull ImageView ivTtsExit,
        @NonNull RadioButton rbTtsTiming15min, @NonNull RadioButton rbTtsTiming30min,
        @NonNull RadioButton rbTtsTiming60min, @NonNull RadioButton rbTtsTiming90min,
        @NonNull RadioButton rbTtsTimingClose, @NonNull RadioGroup rgVoiceTtsTiming,
        @NonNull Slider sliderVoiceSpeed, @NonNull LinearLayoutCompat ttsExit,
        @NonNull TextView tvTtsExit, @NonNull TextView tvTtsLabelSpeed,
        @NonNull TextView tvTtsLabelTiming, @NonNull TextView tvTtsLabelVoiceOffline,
        @NonNull TextView tvTtsLabelVoiceOnline, @NonNull TextView tvTtsSpeedFast,
        @NonNull TextView tvTtsSpeedSlow, @NonNull TextView tvTtsTimingCountdown,
        @NonNull View viewTtsTimingBgIndicator, @NonNull RecyclerView voiceLocalListLayout,
        @NonNull RecyclerView voiceOnlineListLayout) {
        this.rootView = rootView;
        this.flTtsTimingLayout = flTtsTimingLayout;
        this.ivTtsExit = ivTtsExit;
        this.rbTtsTiming15min = rbTtsTiming15min;
        this.rbTtsTiming30min = rbTtsTiming30min;
        this.rbTtsTiming60min = rbTtsTiming60min;
        this.rbTtsTiming90min = rbTtsTiming90min;
        this.rbTtsTimingClose = rbTtsTimingClose;
        this.rgVoiceTtsTiming = rgVoiceTtsTiming;
        this.sliderVoiceSpeed = sliderVoiceSpeed;
        this.ttsExit = ttsExit;
        this.exitText = tvTtsExit;
        this.speedLabel = tvTtsLabelSpeed;
        this.timingLabel = tvTtsLabelTiming;
        this.voiceOfflineLabel = tvTtsLabelVoiceOffline;
        this.voiceOnlineLabel = tvTtsLabelVoiceOnline;
        this.speedFastText = tvTtsSpeedFast;
        this.speedSlowText = tvTtsSpeedSlow;
        this.timingCountdownText = tvTtsTimingCountdown;
        this.timingBgIndicator = viewTtsTimingBgIndicator;
        this.voiceLocalList = voiceLocalListLayout;
        this.voiceOnlineList = voiceOnlineListLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopReadTtsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the same order as the constructor's parameters. id is updated before each
        // one, so the first null breaks to the throw below with id naming that view, and no later
        // ids are searched. For example, if both rb_tts_timing_60min and tv_tts_exit are missing,
        // the exception names only rb_tts_timing_60min, because it is tried first.
        missingId: {
            id = R.id.fl_tts_timing_layout;
            FrameLayout flTtsTimingLayout = ViewBindings.findChildViewById(rootView, id);
            if (flTtsTimingLayout == null) {
                break missingId;
            }

            id = R.id.iv_tts_exit;
            ImageView ivTtsExit = ViewBindings.findChildViewById(rootView, id);
            if (ivTtsExit == null) {
                break missingId;
            }

            id = R.id.rb_tts_timing_15min;
            RadioButton rbTtsTiming15min = ViewBindings.findChildViewById(rootView, id);
            if (rbTtsTiming15min == null) {
                break missingId;
            }

            id = R.id.rb_tts_timing_30min;
            RadioButton rbTtsTiming30min = ViewBindings.findChildViewById(rootView, id);
            if (rbTtsTiming30min == null) {
                break missingId;
            }

            id = R.id.rb_tts_timing_60min;
            RadioButton rbTtsTiming60min = ViewBindings.findChildViewById(rootView, id);
            if (rbTtsTiming60min == null) {
                break missingId;
            }

            id = R.id.rb_tts_timing_90min;
            RadioButton rbTtsTiming90min = ViewBindings.findChildViewById(rootView, id);
            if (rbTtsTiming90min == null) {
                break missingId;
            }

            id = R.id.rb_tts_timing_close;
            RadioButton rbTtsTimingClose = ViewBindings.findChildViewById(rootView, id);
            if (rbTtsTimingClose == null) {
                break missingId;
            }

            id = R.id.rg_voice_tts_timing;
            RadioGroup rgVoiceTtsTiming = ViewBindings.findChildViewById(rootView, id);
            if (rgVoiceTtsTiming == null) {
                break missingId;
            }

            id = R.id.slider_voice_speed;
            Slider sliderVoiceSpeed = ViewBindings.findChildViewById(rootView, id);
            if (sliderVoiceSpeed == null) {
                break missingId;
            }

            id = R.id.tts_exit;
            LinearLayoutCompat ttsExit = ViewBindings.findChildViewById(rootView, id);
            if (ttsExit == null) {
                break missingId;
            }

            id = R.id.tv_tts_exit;
            TextView tvTtsExit = ViewBindings.findChildViewById(rootView, id);
            if (tvTtsExit == null) {
                break missingId;
            }

            id = R.id.tv_tts_label_speed;
            TextView tvTtsLabelSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvTtsLabelSpeed == null) {
                break missingId;
            }

            id = R.id.tv_tts_label_timing;
            TextView tvTtsLabelTiming = ViewBindings.findChildViewById(rootView, id);
            if (tvTtsLabelTiming == null) {
                break missingId;
            }

            id = R.id.tv_tts_label_voice_offline;
            TextView tvTtsLabelVoiceOffline = ViewBindings.findChildViewById(rootView, id);
            if (tvTtsLabelVoiceOffline == null) {
                break missingId;
            }

            id = R.id.tv_tts_label_voice_online;
            TextView tvTtsLabelVoiceOnline = ViewBindings.findChildViewById(rootView, id);
            if (tvTtsLabelVoiceOnline == null) {
                break missingId;
            }

            id = R.id.tv_tts_speed_fast;
            TextView tvTtsSpeedFast = ViewBindings.findChildViewById(rootView, id);
            if (tvTtsSpeedFast == null) {
                break missingId;
            }

            id = R.id.tv_tts_speed_slow;
            TextView tvTtsSpeedSlow = ViewBindings.findChildViewById(rootView, id);
            if (tvTtsSpeedSlow == null) {
                break missingId;
            }

            id = R.id.tv_tts_timing_countdown;
            TextView tvTtsTimingCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvTtsTimingCountdown == null) {
                break missingId;
            }

            id = R.id.view_tts_timing_bg_indicator;
            View viewTtsTimingBgIndicator = ViewBindings.findChildViewById(rootView, id);
            if (viewTtsTimingBgIndicator == null) {
                break missingId;
            }

            id = R.id.voice_local_list_layout;
            RecyclerView voiceLocalListLayout = ViewBindings.findChildViewById(rootView, id);
            if (voiceLocalListLayout == null) {
                break missingId;
            }

            id = R.id.voice_online_list_layout;
            RecyclerView voiceOnlineListLayout = ViewBindings.findChildViewById(rootView, id);
            if (voiceOnlineListLayout == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups returned a view. The root cast still throws
            // ClassCastException if the layout's top view is not a LinearLayout.
            return new PopReadTtsBinding((LinearLayout) rootView, flTtsTimingLayout, ivTtsExit,
                rbTtsTiming15min, rbTtsTiming30min, rbTtsTiming60min, rbTtsTiming90min,
                rbTtsTimingClose, rgVoiceTtsTiming, sliderVoiceSpeed, ttsExit, tvTtsExit,
                tvTtsLabelSpeed, tvTtsLabelTiming, tvTtsLabelVoiceOffline, tvTtsLabelVoiceOnline,
                tvTtsSpeedFast, tvTtsSpeedSlow, tvTtsTimingCountdown, viewTtsTimingBgIndicator,
                voiceLocalListLayout, voiceOnlineListLayout);
        }
        // getResourceName turns the failed id into its full package:type/entry name, which the
        // message carries so the missing view can be located in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PopReadTtsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, root layout attributes that depend on a parent are not applied, and the
        // view is returned unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopReadTtsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so inflate returns the layout's own root rather than
        // the parent, which is what bind must receive. Attaching is done by addView below; a null
        // parent with attachToParent true throws NullPointerException there.
        View root = inflater.inflate(R.layout.pop_read_tts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a view is missing the exception is thrown with the
        // root already attached to the parent.
        return bind(root);
    }
}
