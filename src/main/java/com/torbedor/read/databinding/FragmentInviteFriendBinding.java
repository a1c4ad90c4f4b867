/*
 * Collects typed, final references to the views of the fragment_invite_friend layout, so code can
 * reach each widget as a field instead of looking it up by ID. Both inflate overloads inflate that
 * layout and hand the root to bind, which can also be called on a root inflated elsewhere. bind
 * resolves each required child in a fixed sequence and stops at the first ID it cannot find,
 * throwing a NullPointerException that names it. Only when every lookup succeeds does it call the
 * constructor, which stores the views. getRoot returns the outer ConstraintLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.MarqueeView;

/**
 * 描述：邀请好友
 */
public final class FragmentInviteFriendBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound from R.id.btn_invite. Field names here do not always match the XML IDs, so search bind
     * for the ID when you trace a widget from the layout.
     */
    @NonNull
    public final MaterialButton inviteButton;

    /**
     * Nested ConstraintLayout bound from R.id.cl_rect; it is a different view from rootView.
     */
    @NonNull
    public final ConstraintLayout rectLayout;

    @NonNull
    public final AppCompatImageView imageView10;

    @NonNull
    public final AppCompatImageView imageView2;

    @NonNull
    public final AppCompatImageView imageView3;

    @NonNull
    public final AppCompatImageView imageView5;

    @NonNull
    public final AppCompatImageView imageView6;

    @NonNull
    public final AppCompatImageView imageView9;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivRectDecor;

    /**
     * The three red pack images come from R.id.iv_red_pack_1 to iv_red_pack_3. Inside bind they
     * are held in locals named redPack1 to redPack3 before they reach these fields.
     */
    @NonNull
    public final AppCompatImageView redPackImage1;

    @NonNull
    public final AppCompatImageView redPackImage2;

    @NonNull
    public final AppCompatImageView redPackImage3;

    /**
     * A view of the project's own class, found under R.id.marquee; bind only requires that it
     * exists and has this type.
     */
    @NonNull
    public final MarqueeView marquee;

    /**
     * Comes from R.id.nsv_container, through the local nsvContainer in bind.
     */
    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * textView3 to textView8 and the imageView fields keep the layout's numbered IDs. The gaps,
     * with no imageView4, imageView7 or imageView8, match exactly the IDs that bind requires.
     */
    @NonNull
    public final AppCompatTextView textView3;

    @NonNull
    public final AppCompatTextView textView4;

    @NonNull
    public final AppCompatTextView textView5;

    @NonNull
    public final AppCompatTextView textView6;

    @NonNull
    public final AppCompatTextView textView7;

    @NonNull
    public final AppCompatTextView textView8;

    @NonNull
    public final AppCompatTextView copyLinkText;

    @NonNull
    public final AppCompatTextView facebookText;

    @NonNull
    public final AppCompatTextView gotVouchersText;

    @NonNull
    public final AppCompatTextView invitedPeopleText;

    @NonNull
    public final AppCompatTextView labelPeopleText;

    @NonNull
    public final AppCompatTextView labelVouchersText;

    /**
     * Typed as plain TextView, unlike the AppCompatTextView fields around it, so the lookup in
     * bind accepts any TextView subclass under tv_net_error.
     */
    @NonNull
    public final TextView netErrorText;

    @NonNull
    public final AppCompatTextView rewardNum1Text;

    @NonNull
    public final AppCompatTextView rewardNum2Text;

    @NonNull
    public final AppCompatTextView rewardNum3Text;

    @NonNull
    public final AppCompatTextView ruleText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView viewAllText;

    @NonNull
    public final AppCompatTextView whatsappText;

    @NonNull
    public final View lineView;

    @NonNull
    public final View maskView;

    @NonNull
    public final View rectView1;

    @NonNull
    public final View rectView2;

    @NonNull
    public final View rectView3;

    /**
     * Named viewPager but bound from R.id.view_pager2.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Takes 43 views by position, and many neighbouring parameters share a type. If you reorder
     * these parameters or the arguments passed at the end of bind, the code still compiles but
     * stores views in the wrong fields. Keep this list, the field list and that call in the same
     * order.
     */
    public FragmentInviteFriendBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton inviteButton, @NonNull ConstraintLayout rectLayout,
            @NonNull AppCompatImageView imageView10, @NonNull AppCompatImageView imageView2,
            @NonNull AppCompatImageView imageView3, @NonNull AppCompatImageView imageView5,
            @NonNull AppCompatImageView imageView6, @NonNull AppCompatImageView imageView9,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivRectDecor,
            @NonNull AppCompatImageView redPackImage1, @NonNull AppCompatImageView redPackImage2,
            @NonNull AppCompatImageView redPackImage3, @NonNull MarqueeView marquee,
            @NonNull NestedScrollView scrollContainer, @NonNull TabLayout tabLayout,
            @NonNull AppCompatTextView textView3, @NonNull AppCompatTextView textView4,
            @NonNull AppCompatTextView textView5, @NonNull AppCompatTextView textView6,
            @NonNull AppCompatTextView textView7, @NonNull AppCompatTextView textView8,
            @NonNull AppCompatTextView copyLinkText, @NonNull AppCompatTextView facebookText,
            @NonNull AppCompatTextView gotVouchersText, @NonNull AppCompatTextView invitedPeopleText,
            @NonNull AppCompatTextView labelPeopleText, @NonNull AppCompatTextView labelVouchersText,
            @NonNull TextView netErrorText, @NonNull AppCompatTextView rewardNum1Text,
            @NonNull AppCompatTextView rewardNum2Text, @NonNull AppCompatTextView rewardNum3Text,
            @NonNull AppCompatTextView ruleText, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView viewAllText, @NonNull AppCompatTextView whatsappText,
            @NonNull View lineView, @NonNull View maskView, @NonNull View rectView1,
            @NonNull View rectView2, @NonNull View rectView3, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.inviteButton = inviteButton;
        this.rectLayout = rectLayout;
        this.imageView10 = imageView10;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView9 = imageView9;
        this.ivBack = ivBack;
        this.ivRectDecor = ivRectDecor;
        this.redPackImage1 = redPackImage1;
        this.redPackImage2 = redPackImage2;
        this.redPackImage3 = redPackImage3;
        this.marquee = marquee;
        this.scrollContainer = scrollContainer;
        this.tabLayout = tabLayout;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.copyLinkText = copyLinkText;
        this.facebookText = facebookText;
        this.gotVouchersText = gotVouchersText;
        this.invitedPeopleText = invitedPeopleText;
        this.labelPeopleText = labelPeopleText;
        this.labelVouchersText = labelVouchersText;
        this.netErrorText = netErrorText;
        this.rewardNum1Text = rewardNum1Text;
        this.rewardNum2Text = rewardNum2Text;
        this.rewardNum3Text = rewardNum3Text;
        this.ruleText = ruleText;
        this.titleText = titleText;
        this.viewAllText = viewAllText;
        this.whatsappText = whatsappText;
        this.lineView = lineView;
        this.maskView = maskView;
        this.rectView1 = rectView1;
        this.rectView2 = rectView2;
        this.rectView3 = rectView3;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view that bind received, already cast to ConstraintLayout; every other field
        // points to a view found beneath it.
        return rootView;
    }

    @NonNull
    public static FragmentInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment, so the root has no container layout
        // params until someone adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. A non-null parent only supplies layout params, and
        // attaching is left to addView below.
        View root = inflater.inflate(R.layout.fragment_invite_friend, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true. A null parent then throws
            // NullPointerException, because the Nullable annotation does not rule out that
            // combination.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInviteFriendBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this labeled block and skips the constructor. The
        // variable id still holds the ID of the missing view, which the code after the block
        // reports.
        missingId: {
            // Each lookup searches the views below rootView for the ID and returns null if none
            // matches. The assignment to a typed local casts the result, so a view with the right
            // ID but a different class throws ClassCastException here rather than the missing-view
            // message.
            id = R.id.btn_invite;
            MaterialButton inviteButton = ViewBindings.findChildViewById(rootView, id);
            // Null means no view below the root carries btn_invite; the break leaves id at that
            // value.
            if (inviteButton == null) {
                break missingId;
            }

            id = R.id.cl_rect;
            ConstraintLayout rectLayout = ViewBindings.findChildViewById(rootView, id);
            if (rectLayout == null) {
                break missingId;
            }

            // Lookups follow the ID names in sorted order, compared character by character, so
            // imageView10 comes before imageView2. This order only decides which ID is reported
            // when several views are missing.
            id = R.id.imageView10;
            AppCompatImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
            if (imageView10 == null) {
                break missingId;
            }

            id = R.id.imageView2;
            AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imageView3;
            AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.imageView5;
            AppCompatImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.imageView6;
            AppCompatImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
            if (imageView6 == null) {
                break missingId;
            }

            id = R.id.imageView9;
            AppCompatImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
            if (imageView9 == null) {
                break missingId;
            }

            // R.id constants are shared across the app, so this is the same iv_back ID that
            // FragmentInviteFriendAllBinding looks up. The search here is confined to this
            // rootView.
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_rect_decor;
            AppCompatImageView ivRectDecor = ViewBindings.findChildViewById(rootView, id);
            if (ivRectDecor == null) {
                break missingId;
            }

            // The locals redPack1 to redPack3 differ in name from the fields they fill,
            // redPackImage1 to redPackImage3; the constructor call matches them by position.
            id = R.id.iv_red_pack_1;
            AppCompatImageView redPack1 = ViewBindings.findChildViewById(rootView, id);
            if (redPack1 == null) {
                break missingId;
            }

            id = R.id.iv_red_pack_2;
            AppCompatImageView redPack2 = ViewBindings.findChildViewById(rootView, id);
            if (redPack2 == null) {
                break missingId;
            }

            id = R.id.iv_red_pack_3;
            AppCompatImageView redPack3 = ViewBindings.findChildViewById(rootView, id);
            if (redPack3 == null) {
                break missingId;
            }

            id = R.id.marquee;
            MarqueeView marquee = ViewBindings.findChildViewById(rootView, id);
            if (marquee == null) {
                break missingId;
            }

            // Stored in the field scrollContainer; only the local keeps the ID-based name.
            id = R.id.nsv_container;
            NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
            if (nsvContainer == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.textView3;
            AppCompatTextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView4;
            AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.textView5;
            AppCompatTextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView6;
            AppCompatTextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.textView7;
            AppCompatTextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.textView8;
            AppCompatTextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            id = R.id.tv_copy_link;
            AppCompatTextView copyLinkText = ViewBindings.findChildViewById(rootView, id);
            if (copyLinkText == null) {
                break missingId;
            }

            id = R.id.tv_facebook;
            AppCompatTextView facebookText = ViewBindings.findChildViewById(rootView, id);
            if (facebookText == null) {
                break missingId;
            }

            id = R.id.tv_got_vouchers;
            AppCompatTextView gotVouchersText = ViewBindings.findChildViewById(rootView, id);
            if (gotVouchersText == null) {
                break missingId;
            }

            id = R.id.tv_invited_people;
            AppCompatTextView invitedPeopleText = ViewBindings.findChildViewById(rootView, id);
            if (invitedPeopleText == null) {
                break missingId;
            }

            id = R.id.tv_label_people;
            AppCompatTextView labelPeopleText = ViewBindings.findChildViewById(rootView, id);
            if (labelPeopleText == null) {
                break missingId;
            }

            id = R.id.tv_label_vouchers;
            AppCompatTextView labelVouchersText = ViewBindings.findChildViewById(rootView, id);
            if (labelVouchersText == null) {
                break missingId;
            }

            // Looked up as TextView, so any TextView subclass carrying tv_net_error is accepted.
            id = R.id.tv_net_error;
            TextView netErrorText = ViewBindings.findChildViewById(rootView, id);
            if (netErrorText == null) {
                break missingId;
            }

            id = R.id.tv_reward_num_1;
            AppCompatTextView rewardNum1Text = ViewBindings.findChildViewById(rootView, id);
            if (rewardNum1Text == null) {
                break missingId;
            }

            id = R.id.tv_reward_num_2;
            AppCompatTextView rewardNum2Text = ViewBindings.findChildViewById(rootView, id);
            if (rewardNum2Text == null) {
                break missingId;
            }

            id = R.id.tv_reward_num_3;
            AppCompatTextView rewardNum3Text = ViewBindings.findChildViewById(rootView, id);
            if (rewardNum3Text == null) {
                break missingId;
            }

            id = R.id.tv_rule;
            AppCompatTextView ruleText = ViewBindings.findChildViewById(rootView, id);
            if (ruleText == null) {
                break missingId;
            }

            // tv_title is also required by FragmentInviteFriendAllBinding, but each bind checks
            // only its own layout's views.
            id = R.id.tv_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_view_all;
            AppCompatTextView viewAllText = ViewBindings.findChildViewById(rootView, id);
            if (viewAllText == null) {
                break missingId;
            }

            id = R.id.tv_whatsapp;
            AppCompatTextView whatsappText = ViewBindings.findChildViewById(rootView, id);
            if (whatsappText == null) {
                break missingId;
            }

            id = R.id.v_line;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.v_mask;
            View maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            // The three rect views are plain View lookups, so any widget type with these IDs
            // passes.
            id = R.id.v_rect_1;
            View rectView1 = ViewBindings.findChildViewById(rootView, id);
            if (rectView1 == null) {
                break missingId;
            }

            id = R.id.v_rect_2;
            View rectView2 = ViewBindings.findChildViewById(rootView, id);
            if (rectView2 == null) {
                break missingId;
            }

            id = R.id.v_rect_3;
            View rectView3 = ViewBindings.findChildViewById(rootView, id);
            if (rectView3 == null) {
                break missingId;
            }

            // Last lookup; reaching the constructor below means all 42 child views were found.
            id = R.id.view_pager2;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Arguments follow the same order as the lookups and the constructor's parameters. A
            // new view must be inserted at matching positions in all three places.
            return new FragmentInviteFriendBinding((ConstraintLayout) rootView, inviteButton,
                    rectLayout, imageView10, imageView2, imageView3, imageView5, imageView6,
                    imageView9, ivBack, ivRectDecor, redPack1, redPack2, redPack3, marquee,
                    nsvContainer, tabLayout, textView3, textView4, textView5, textView6, textView7,
                    textView8, copyLinkText, facebookText, gotVouchersText, invitedPeopleText,
                    labelPeopleText, labelVouchersText, netErrorText, rewardNum1Text,
                    rewardNum2Text, rewardNum3Text, ruleText, titleText, viewAllText, whatsappText,
                    lineView, maskView, rectView1, rectView2, rectView3, viewPager);
        }
        // Turns the numeric ID into its full resource name. For example, a missing tv_rule gives a
        // message that ends in id/tv_rule, prefixed by the package. The exception is not caught
        // here, so a layout missing any view fails at bind time instead of at first use of that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
