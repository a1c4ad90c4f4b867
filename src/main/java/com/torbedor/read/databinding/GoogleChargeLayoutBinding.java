/*
 * Binds the google_charge_layout screen into one object with a final field for each view, so
 * callers reach them without their own findViewById calls. The screen is a ConstraintLayout root
 * holding 21 children looked up by id. Both inflate overloads inflate the layout and hand the root
 * to bind. bind fetches each child by id in a fixed order, stops at the first one that is absent
 * and throws a NullPointerException naming it. The fl_reminder_root child is wrapped in its own
 * SectionChargeReminderBinding instead of being kept as a bare view.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.nativeBookStore.ui.view.ActiveCountDownView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;
import com.torbedor.read.kt.view.NoDataView;

public final class GoogleChargeLayoutBinding implements ViewBinding {
    /**
     * The inflated layout's top view: the same object passed to bind and returned by getRoot. The
     * cast in bind makes it a ConstraintLayout or throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout chargeActiveTime;

    @NonNull
    public final TextView chargeActiveTimeTv;

    @NonNull
    public final LinearLayout chargeActiveTimeTvContent;

    @NonNull
    public final ActiveCountDownView chargeCountdownView;

    @NonNull
    public final ConstraintLayout chargeList;

    /**
     * Holds a nested binding for the included section, not a View. Its own fields expose that
     * section's children, and its root is the view found under fl_reminder_root.
     */
    @NonNull
    public final SectionChargeReminderBinding flReminderRoot;

    @NonNull
    public final Flow flowGroup;

    @NonNull
    public final ImageView iconSlideUp;

    @NonNull
    public final TextView idRecharegeAmount;

    @NonNull
    public final ImageWithDelete ivBanner;

    @NonNull
    public final ImageView ivTime;

    @NonNull
    public final AppCompatTextView newbieTip;

    @NonNull
    public final NoDataView noDataView;

    @NonNull
    public final ZYTitleBar publicTop;

    @NonNull
    public final SwipeRefreshLayout refresh;

    @NonNull
    public final AppCompatImageView topUpCardCheck;

    @NonNull
    public final AppCompatTextView topUpCardTip;

    @NonNull
    public final MaterialButton topUpInCharge;

    @NonNull
    public final TextView tvRechargeTips;

    @NonNull
    public final LinearLayoutCompat useTopupCard;

    @NonNull
    public final View vDivider;

    /**
     * Stores the references as given, without checking them. Only bind guarantees that none is
     * null, so a caller building an instance directly must ensure that itself.
     */
    public GoogleChargeLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout chargeActiveTime, @NonNull TextView chargeActiveTimeTv,
            @NonNull LinearLayout chargeActiveTimeTvContent,
            @NonNull ActiveCountDownView chargeCountdownView,
            @NonNull ConstraintLayout chargeList, @NonNull SectionChargeReminderBinding flReminderRoot,
            @NonNull Flow flowGroup, @NonNull ImageView iconSlideUp, @NonNull TextView idRecharegeAmount,
            @NonNull ImageWithDelete ivBanner, @NonNull ImageView ivTime,
            @NonNull AppCompatTextView newbieTip, @NonNull NoDataView noDataView,
            @NonNull ZYTitleBar publicTop, @NonNull SwipeRefreshLayout refresh,
            @NonNull AppCompatImageView topUpCardCheck, @NonNull AppCompatTextView topUpCardTip,
            @NonNull MaterialButton topUpInCharge, @NonNull TextView tvRechargeTips,
            @NonNull LinearLayoutCompat useTopupCard, @NonNull View vDivider) {
        this.rootView = rootView;
        this.chargeActiveTime = chargeActiveTime;
        this.chargeActiveTimeTv = chargeActiveTimeTv;
        this.chargeActiveTimeTvContent = chargeActiveTimeTvContent;
        this.chargeCountdownView = chargeCountdownView;
        this.chargeList = chargeList;
        this.flReminderRoot = flReminderRoot;
        this.flowGroup = flowGroup;
        this.iconSlideUp = iconSlideUp;
        this.idRecharegeAmount = idRecharegeAmount;
        this.ivBanner = ivBanner;
        this.ivTime = ivTime;
        this.newbieTip = newbieTip;
        this.noDataView = noDataView;
        this.publicTop = publicTop;
        this.refresh = refresh;
        this.topUpCardCheck = topUpCardCheck;
        this.topUpCardTip = topUpCardTip;
        this.topUpInCharge = topUpInCharge;
        this.tvRechargeTips = tvRechargeTips;
        this.useTopupCard = useTopupCard;
        this.vDivider = vDivider;
    }

    /**
     * Returns the same top-level layout on every call.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so no container supplies layout params for the
     * root.
     */
    @NonNull
    public static GoogleChargeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, or parent.addView throws
     * a NullPointerException.
     */
    @NonNull
    public static GoogleChargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the parent can still supply layout params while the returned
        // view stays the layout root. Passing true would return the parent instead, and bind would
        // search the wrong view.
        View root = inflater.inflate(R.layout.google_charge_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails fast: if any id is absent, the layout does not match this class, so it throws instead
     * of returning a half-filled binding.
     */
    @NonNull
    public static GoogleChargeLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The labeled block lets each failed lookup jump straight to the throw below, with id
        // still set to the view that was not found. The return at the end of the block is reached
        // only if all 21 lookups succeed.
        missingId: {
            id = R.id.charge_active_time;
            // findChildViewById looks among the descendants of rootView and returns null when no
            // view below it has this id. The check that follows turns that null into a break.
            LinearLayout chargeActiveTime = ViewBindings.findChildViewById(rootView, id);
            if (chargeActiveTime == null) {
                break missingId;
            }

            id = R.id.charge_active_time_tv;
            TextView chargeActiveTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (chargeActiveTimeTv == null) {
                break missingId;
            }

            id = R.id.charge_active_time_tv_content;
            LinearLayout chargeActiveTimeTvContent = ViewBindings.findChildViewById(rootView, id);
            if (chargeActiveTimeTvContent == null) {
                break missingId;
            }

            id = R.id.charge_countdown_view;
            ActiveCountDownView chargeCountdownView = ViewBindings.findChildViewById(rootView, id);
            if (chargeCountdownView == null) {
                break missingId;
            }

            id = R.id.charge_list;
            ConstraintLayout chargeList = ViewBindings.findChildViewById(rootView, id);
            if (chargeList == null) {
                break missingId;
            }

            // Example trace: the first five lookups succeed but fl_reminder_root is absent. id now
            // holds R.id.fl_reminder_root, the break skips the remaining 15 lookups, and the
            // thrown message names fl_reminder_root.
            id = R.id.fl_reminder_root;
            View flReminderRoot = ViewBindings.findChildViewById(rootView, id);
            if (flReminderRoot == null) {
                break missingId;
            }
            // The nested bind runs before the later lookups, so a failure inside the included
            // section surfaces before flow_group and the rest are checked.
            SectionChargeReminderBinding binding_flReminderRoot = SectionChargeReminderBinding.bind(flReminderRoot);

            id = R.id.flow_group;
            Flow flowGroup = ViewBindings.findChildViewById(rootView, id);
            if (flowGroup == null) {
                break missingId;
            }

            id = R.id.icon_slide_up;
            ImageView iconSlideUp = ViewBindings.findChildViewById(rootView, id);
            if (iconSlideUp == null) {
                break missingId;
            }

            id = R.id.id_recharege_amount;
            TextView idRecharegeAmount = ViewBindings.findChildViewById(rootView, id);
            if (idRecharegeAmount == null) {
                break missingId;
            }

            id = R.id.ivBanner;
            ImageWithDelete ivBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivBanner == null) {
                break missingId;
            }

            id = R.id.iv_time;
            ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
            if (ivTime == null) {
                break missingId;
            }

            id = R.id.newbie_tip;
            AppCompatTextView newbieTip = ViewBindings.findChildViewById(rootView, id);
            if (newbieTip == null) {
                break missingId;
            }

            id = R.id.no_data_view;
            NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
            if (noDataView == null) {
                break missingId;
            }

            id = R.id.public_top;
            ZYTitleBar publicTop = ViewBindings.findChildViewById(rootView, id);
            if (publicTop == null) {
                break missingId;
            }

            id = R.id.refresh;
            SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.top_up_card_check;
            AppCompatImageView topUpCardCheck = ViewBindings.findChildViewById(rootView, id);
            if (topUpCardCheck == null) {
                break missingId;
            }

            id = R.id.top_up_card_tip;
            AppCompatTextView topUpCardTip = ViewBindings.findChildViewById(rootView, id);
            if (topUpCardTip == null) {
                break missingId;
            }

            id = R.id.top_up_in_charge;
            MaterialButton topUpInCharge = ViewBindings.findChildViewById(rootView, id);
            if (topUpInCharge == null) {
                break missingId;
            }

            id = R.id.tv_recharge_tips;
            TextView tvRechargeTips = ViewBindings.findChildViewById(rootView, id);
            if (tvRechargeTips == null) {
                break missingId;
            }

            id = R.id.use_topup_card;
            LinearLayoutCompat useTopupCard = ViewBindings.findChildViewById(rootView, id);
            if (useTopupCard == null) {
                break missingId;
            }

            // Last lookup: control reaches the return only when v_divider is also present. If it
            // is missing, id is left as R.id.v_divider.
            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a ConstraintLayout. Any other root type
            // throws ClassCastException here, not a NullPointerException.
            return new GoogleChargeLayoutBinding((ConstraintLayout) rootView, chargeActiveTime,
                    chargeActiveTimeTv, chargeActiveTimeTvContent, chargeCountdownView,
                    chargeList, binding_flReminderRoot, flowGroup, iconSlideUp, idRecharegeAmount,
                    ivBanner, ivTime, newbieTip, noDataView, publicTop, refresh, topUpCardCheck,
                    topUpCardTip, topUpInCharge, tvRechargeTips, useTopupCard, vDivider);
        }
        // Reached only through a break, so id holds the first missing view's id. getResourceName
        // gives its full name, such as "com.torbedor.read:id/refresh", for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id is reported, so once that view is restored, another missing
        // view further down the order may be reported next.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
