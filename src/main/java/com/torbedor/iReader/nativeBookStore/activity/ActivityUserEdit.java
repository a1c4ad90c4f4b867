package com.torbedor.iReader.nativeBookStore.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.databinding.UserEditLayoutBinding;
import com.torbedor.read.kt.model.Successful;
import com.torbedor.read.kt.model.UserProfileBody;

import app.account.AccountTask;
import app.api.UserProfileApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The profile editor opened from the user centre's avatar: the account's nickname, sex, birthday
 * and bound email as the server holds them (userProfile), and the nickname saved back with the
 * sex and birthday unchanged (updateProfile).
 */
public class ActivityUserEdit extends ActivityBase {
    public UserEditLayoutBinding binding;
    public String sex = "0";
    public String birth = "";

    public static void launch(Activity activity) {
        if (activity == null) return;
        activity.startActivity(new Intent(activity, ActivityUserEdit.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UserEditLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(v -> finish());
        binding.avatar.invalidateHeadPic();
        binding.nicknameText.setText(Account.getInstance().getNickName());
        binding.nameInput.setText(Account.getInstance().getNickName());
        binding.saveText.setOnClickListener(v -> saveProfile());
        binding.refreshLayout.setOnRefreshListener(this::loadProfile);
        binding.loginOutLayout.setOnClickListener(v -> logOut());
        loadProfile();
    }

    /** Signs out: the account is cleared and the device gets a new visitor account, as on a first start. */
    public final void logOut() {
        Account.getInstance().clearAccount();
        AccountTask.refreshAccountState();
        setResult(RESULT_OK);
        finish();
    }

    public final void loadProfile() {
        new UserProfileApi().userProfile().enqueue(new Callback<Result<UserProfileBody>>() {
            @Override
            public void onResponse(Call<Result<UserProfileBody>> call, Response<Result<UserProfileBody>> response) {
                binding.refreshLayout.setRefreshing(false);
                if (response.body() == null || response.body().body == null) return;
                UserProfileBody profile = response.body().body;
                binding.nicknameText.setText(profile.getNick());
                binding.nameInput.setText(profile.getNick());
                binding.sexText.setText(profile.getSex());
                binding.birthdayText.setText(profile.getBirth());
                binding.emailText.setText(profile.getThird_bind_email());
                if (profile.getSex() != null) sex = profile.getSex();
                if (profile.getBirth() != null) birth = profile.getBirth();
            }

            @Override
            public void onFailure(Call<Result<UserProfileBody>> call, Throwable t) {
                binding.refreshLayout.setRefreshing(false);
            }
        });
    }

    public final void saveProfile() {
        final String nick = binding.nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(nick)) return;
        new UserProfileApi().updateProfile(nick, sex, birth).enqueue(new Callback<Result<Successful>>() {
            @Override
            public void onResponse(Call<Result<Successful>> call, Response<Result<Successful>> response) {
                if (response.body() != null && response.body().isOk()) {
                    binding.nicknameText.setText(nick);
                    setResult(RESULT_OK);
                } else if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                    APP.showToast(response.body().msg);
                }
            }

            @Override
            public void onFailure(Call<Result<Successful>> call, Throwable t) {
                APP.showToast(String.valueOf(t.getMessage()));
            }
        });
    }
}
