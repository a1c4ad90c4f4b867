/*
 * Shows one recharge package from a ChargeBean and starts a payment for it when the subscribe
 * button is tapped. The bean comes from saved state when present, otherwise from the chargeBean
 * intent extra, and is written back under mChargeBean on save. onCreate binds the views and
 * registers a PayManager result listener, and any reported result closes the screen with RESULT_OK
 * and a shouldRefresh extra. The rule text gets two LinkSpan links that open the terms and privacy
 * screens.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import charge.BasePayOrder;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.ActivityLegalProvision;
import com.torbedor.iReader.app.ui.ActivityPolicy;
import com.torbedor.iReader.nativeBookStore.model.ChargeBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.ActRechargePackBinding;

import pay.PayManager;

@Deprecated
public class ActivityRechargePack extends ActivityBase
{
    public ActRechargePackBinding     binding;
    /**
     * Null when neither saved state nor the intent carries it; bindChargeInfo then finishes and
     * onSubscribeBtnClick does nothing.
     */
    @Nullable
    public ChargeBean mChargeBean;

    @Override
    public int getStatusBarColor()
    {
        return APP.getAppColor(R.color.app_theme_color);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Set before super.onCreate, so the value is already in place while the base creation
        // runs.
        mIsForceHideScreenFilter = true;
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the intent, so a recreated activity keeps the bean it
        // was showing.
        if(savedInstanceState != null) {
            mChargeBean = (ChargeBean) savedInstanceState.getSerializable("mChargeBean");
        } else {
            mChargeBean = (ChargeBean) getIntent().getSerializableExtra("chargeBean");
        }
        binding = ActRechargePackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A null bean finishes the activity here, yet the pay listener below is still registered.
        bindChargeInfo();
        PayManager.getInstance().setPayResultListener((result, extra) -> {
            onPaymentResult(result, extra);
        });
    }

    @Override
    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState)
    {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        if(savedInstanceState != null) {
            mChargeBean = (ChargeBean) savedInstanceState.getSerializable("mChargeBean");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        // Same key as read in onCreate and onRestoreInstanceState; a null bean is stored as null.
        outState.putSerializable("mChargeBean", mChargeBean);
        super.onSaveInstanceState(outState);
    }

    private void onPaymentResult(BasePayOrder.PayResult result, String extra) {
        // Neither result nor extra is inspected: every reported outcome returns RESULT_OK with
        // shouldRefresh true.
        Intent intent = new Intent();
        intent.putExtra("shouldRefresh", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is applied after super.finish, also for the early finish from
        // bindChargeInfo.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    public final void bindChargeInfo() {
        if(mChargeBean==null){
            finish();
            return;
        }
        binding.titleBar.setTitleText(mChargeBean.mContent);
        binding.tvName.setText(mChargeBean.mContent);
        // mCoin is both the plural quantity and the format argument, so values such as 1 and 5 can
        // select different plural forms.
        binding.tvIcoins.setText(APP.getResources().getQuantityString(R.plurals.charge_coin_num_plus, mChargeBean.mCoin, mChargeBean.mCoin));
        binding.tvIvouchers.setText(APP.getResources().getQuantityString(R.plurals.charge_voucher_num, mChargeBean.mVoucher, mChargeBean.mVoucher));
        // Price and unit appear twice, at the top and bottom, from the same fields.
        binding.tvPrice.setText(String.valueOf(mChargeBean.mAmount));
        binding.tvPriceUnit.setText(mChargeBean.mCoinUnit);
        binding.tvPriceBottom.setText(String.valueOf(mChargeBean.mAmount));
        binding.tvPriceUnitBottom.setText(mChargeBean.mCoinUnit);
        binding.tvCoinNum.setText(String.valueOf(mChargeBean.mCoin));
        binding.tvIvouchersNum.setText(String.valueOf(mChargeBean.mVoucher));
        binding.tvIcoinsTips.setText(APP.formatString(R.string.get_some_icoins,mChargeBean.mCoin));
        binding.tvIvouchersTips.setText(APP.formatString(R.string.get_some_ivouchers_per_day,mChargeBean.mGiftVoucherPerDay));
        // The argument order here must match the placeholder order in rule_desc_1.
        binding.tvRule1.setText(APP.formatString(R.string.rule_desc_1,mChargeBean.mCoin,mChargeBean.mGiftVoucherPerDay,mChargeBean.mGiftDayNum,mChargeBean.mVoucher));
        binding.mbtnSubscribe.setOnClickListener(this::onSubscribeBtnClick);
        setupRuleLinks();
    }

    /**
     * Turns the two "|"-delimited parts of the rule text into links to the terms and the privacy policy.
     */
    public final void setupRuleLinks() {
        String content  = APP.getString(R.string.rule_desc_3);
        // Indices are found in the text with bars, then shifted left by the number of bars before
        // each point, since all bars are removed. For "a|bc|d|ef|g": start 1, end 4-1=3, start2
        // 6-2=4, end2 9-3=6, so in "abcdefg" the spans cover "bc" and "ef". This holds only when
        // the text has exactly four bars.
        int start = content.indexOf("|");
        int end = content.indexOf("|", start + 1)-1;
        int start2 = content.indexOf("|", end + 2)-2;
        int end2 = content.lastIndexOf("|")-3;
        String result = content.replaceAll("\\|", "");
        SpannableString spannableString = new SpannableString(result);
        ClickableSpan termsSpan = new LinkSpan(ActivityLegalProvision.class);
        ClickableSpan privacySpan = new LinkSpan(ActivityPolicy.class);
        // Bars that give out-of-range indices make setSpan throw; the error is printed and tvRule3
        // keeps its layout text.
        try {
            spannableString.setSpan(termsSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(privacySpan, start2, end2,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        binding.tvRule3.setText(spannableString);
        binding.tvRule3.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops a pressed link from showing a selection color.
        binding.tvRule3.setHighlightColor(Color.TRANSPARENT);
    }



    public void onSubscribeBtnClick(View view) {
        if (mChargeBean == null)
            return;
        String id = mChargeBean.mFeeID;
        // Only this one fee ID is rewritten, with "coins" turned into "coin"; every other ID is
        // sent unchanged.
        if ("ireader_renew_coins_1_fee_usd_lx4d99".equals(id)) {
            id = id.replace("coins", "coin");
        }

        // The price is passed to startPay as the string form of mDoloar.
        String p = String.valueOf(mChargeBean.mDoloar);
        PayManager.getInstance().startPay(true, id, p);

    }
    /**
     * Opens its target activity class on click, starting it from APP.getCurrActivity rather than
     * from the clicked view's context.
     */
    public static class LinkSpan extends ClickableSpan {

        public Class<? extends Activity> targetActivity;
        public LinkSpan(Class<? extends Activity> targetActivity) {
            super();
            this.targetActivity = targetActivity;
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(APP.getCurrActivity(), targetActivity);
            startActivityWithLog(APP.getCurrActivity(), intent);
            Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(APP.getResources().getColor(R.color.md_text_color));
            super.updateDrawState(ds);
        }

        /**
         * The debug line is logged before the null check, so it is written even when no activity
         * is started.
         */
        public static void startActivityWithLog(Activity activity, Intent intent){
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
            if(intent == null)return;
            activity.startActivity(intent);
        }
    }
}
