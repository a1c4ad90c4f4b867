package com.torbedor.iReader.account.ui;

import android.content.Intent;
import android.os.Bundle;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.nativeBookStore.activity.ActivityChargeRecoder;
import com.torbedor.iReader.nativeBookStore.activity.ActivityCoupon;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.R;
import com.torbedor.read.databinding.AccountDetailLayoutBinding;
import com.torbedor.read.kt.ActivityTopUpCard;
import com.torbedor.read.kt.model.UserInfo;

import app.api.UserProfileApi;
import hk.RechargeLauncher;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The account page of the user centre: the coin and voucher balances as the server holds them
 * (pulled again on a swipe), with the way to recharge, the recharge record and the vouchers.
 */
public class ActivityAccountDetail extends ActivityBase {
    public AccountDetailLayoutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AccountDetailLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.accountDetailTitle.setTitleRes(R.string.online_person);
        binding.accountDetailRechargeBtn.setOnClickListener(v -> RechargeLauncher.open(this, RechargeLauncher.ACCOUNT));
        binding.accountDetailRechargeRecord.setOnClickListener(v -> ActivityChargeRecoder.start(this));
        binding.accountDetailVoucher.setOnClickListener(v -> ActivityCoupon.start(this));
        binding.accountDetailVoucherClick.setOnClickListener(v -> ActivityCoupon.start(this));
        binding.accountDetailDiscount.setOnClickListener(v -> ActivityCoupon.start(this));
        binding.accountDetailTopupCard.setOnClickListener(v -> ActivityTopUpCard.Companion.start(this, null));
        binding.accountDetailConsumeRecord.setOnClickListener(v -> startActivity(new Intent(this, ActivityAccountAsset.class)));
        binding.accountDetailRootLayout.setOnRefreshListener(this::loadAccount);
        loadAccount();
    }

    public final void loadAccount() {
        new UserProfileApi().userInfo().enqueue(new Callback<Result<UserInfo>>() {
            @Override
            public void onResponse(Call<Result<UserInfo>> call, Response<Result<UserInfo>> response) {
                binding.accountDetailRootLayout.setRefreshing(false);
                if (response.body() == null || response.body().body == null) return;
                UserInfo info = response.body().body;
                binding.accountDetailIconValue.setText(String.valueOf(info.getCoin_amount()));
                binding.voucherValue.setText(String.valueOf(info.getVoucher_amount()));
            }

            @Override
            public void onFailure(Call<Result<UserInfo>> call, Throwable t) {
                binding.accountDetailRootLayout.setRefreshing(false);
            }
        });
    }
}
