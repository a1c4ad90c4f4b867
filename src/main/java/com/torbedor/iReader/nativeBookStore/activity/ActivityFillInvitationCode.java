/*
 * Lets a user enter an invitation code and claim the reward tied to it. onCreate inflates the
 * layout, reads the Invitees object from the intent and calls initInputListeners. Its first step,
 * updateInviteView, shows either the code input block or the completed-reward block, based on
 * isCompleteInvitation. The submit button's selected state tracks whether the trimmed input is
 * non-empty, and onClick uses it to choose between prompting the user and calling
 * submitInviteCode. A successful response flags the result complete, stores it in invitees and,
 * after a short delay, shows a reward popup whose buttons re-render the page or go to recharge
 * through navigateToCharge.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.os.Bundle;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.material.internal.TextWatcherAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.ActivityFillInvitationCodeBinding;
import com.torbedor.read.kt.model.EventCompleteTaskLimit;
import com.torbedor.read.kt.model.InvitationResultEntry;
import com.torbedor.read.kt.model.Invitees;
import com.torbedor.read.kt.statistic.model.ClickInviteCodeContentEvent;
import com.torbedor.read.kt.statistic.model.ClickInviteSuccessWindowEvent;
import com.torbedor.read.kt.statistic.model.EnterInviteCodeEvent;
import com.torbedor.read.kt.statistic.model.ShowInviteCodeBlockEvent;
import com.torbedor.read.kt.statistic.model.ShowInviteSuccessWindowEvent;

import events.EventHelper;

import invitation.CashRewardPopup;
import invitation.InvitationResultDialog;

import app.api.ActivityRepository;

import java.io.Serializable;

import hk.RechargeLauncher;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import pm.StringUtil;

import bq.EventTracker;

import em.KeyboardUtil;

/**
 * 填写邀请码
 */
public class ActivityFillInvitationCode extends FragmentActivityBase implements View.OnClickListener {
	public ActivityFillInvitationCodeBinding binding;
	/**
	 * Set in onPause so that onResume re-sends the entry events only when the user returns to the
	 * screen, not on the first resume after onCreate.
	 */
	public boolean paused = false;
	/**
	 * Stays null when the extra is missing or of another type; the submit branch of onClick and
	 * updateInviteView then do nothing.
	 */
	public Invitees invitees;
	public static final String argInvitees = "arg_invitees";

	public final void readInviteesFromIntent() {
		if (getIntent() == null) return;

		// The entry event is tracked only once the extra is confirmed to be an Invitees instance.
		if (getIntent().hasExtra(argInvitees)) {
			Serializable serializable = getIntent().getSerializableExtra(argInvitees);
			if (serializable instanceof Invitees) {
				invitees = (Invitees) serializable;
				EventTracker.trackEvent(new EnterInviteCodeEvent(invitees.isCashType()));
			}
		}
	}

	public final void initBackButton() {
		binding.titleBar.setIconOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keyboard is hidden for the input field before the screen closes.
				KeyboardUtil.hideSoftInputForView(binding.etInvitationCode);
				finish();
			}
		});
	}

	@Override
	public void finish() {
		super.finish();
		Util.overridePendingTransitionFinish(this);
	}

	public final void trackInviteBlock() {
		if (invitees != null) {
			// A value of 1 marks a completed invitation; any other value counts as still being
			// edited.
			if (invitees.isCompleteInvitation() == 1) {
				EventTracker.trackEvent(new ShowInviteCodeBlockEvent("invite_code_finish", invitees.isCashType()));
			} else {
				EventTracker.trackEvent(new ShowInviteCodeBlockEvent("invite_code_edit", invitees.isCashType()));
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_invitation_code_submit) {
			// Returns without tracking the click when the filter rejects it or when there are no
			// invitees.
			if (Util.doubleClickFilter(0L) || invitees == null) return;

			// Not selected means the trimmed input is empty (see afterTextChanged), so the user is
			// prompted and the keyboard is opened instead of submitting.
			if (!binding.btnInvitationCodeSubmit.isSelected()) {
				binding.etInvitationCode.requestFocus();
				APP.showToast(getResources().getString(R.string.toast_fill_invitation_code));
				KeyboardUtil.showSoftInput(binding.etInvitationCode);
			} else {
				//清除焦点
				binding.etInvitationCode.clearFocus();
				KeyboardUtil.hideSoftInputForView(binding.etInvitationCode);
				//提交邀请码
				submitInviteCode();
			}
			// Tracked in both branches, whether the code was submitted or the user was only
			// prompted.
			EventTracker.trackEvent(new ClickInviteCodeContentEvent("invite_code_edit", "submit", invitees.isCashType()));
		} else if (v.getId() == R.id.btn_to_charge) {
			if (Util.doubleClickFilter(0L)) return;
			binding.etInvitationCode.clearFocus();
			EventTracker.trackEvent(new ClickInviteCodeContentEvent("invite_code_finish", "recharge", invitees.isCashType()));
			navigateToCharge("invite_code");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		mIsInitBaseStatusBar = true;

		// Applied before super.onCreate and before the content is set, so the keyboard starts
		// hidden.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		super.onCreate(savedInstanceState);
		binding = ActivityFillInvitationCodeBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		SystemBarUtil.initMainStatusBar(this);

		initBackButton();
		// Runs before initInputListeners because updateInviteView needs invitees to render either
		// block.
		readInviteesFromIntent();
		initInputListeners();
	}

	@Override
	public void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Example: on first launch the activity resumes with paused false and tracks nothing here.
		// After the user goes to another screen and comes back, paused is true and both the entry
		// event and the block event are sent again.
		if (paused) {
			if (invitees != null) {
				EventTracker.trackEvent(new EnterInviteCodeEvent(invitees.isCashType()));
			}
			trackInviteBlock();
		}
	}

	public final void navigateToCharge(String fromTag) {
		RechargeLauncher.launch(this, fromTag);
		// Finishes after launching recharge, so going back from recharge does not return to this
		// screen.
		finish();
	}

	public final void initInputListeners() {
		updateInviteView();

		// Focus moves to the container so the input field does not take focus and open the
		// keyboard on start.
		binding.etInvitationCode.clearFocus();
		binding.clFillCodeLayout.setFocusable(true);
		binding.clFillCodeLayout.setFocusableInTouchMode(true);
		binding.clFillCodeLayout.requestFocus();

		binding.etInvitationCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				// Gaining focus clears the hint, sets the text size to 14sp and opens the
				// keyboard.
				if (hasFocus) {
					binding.etInvitationCode.setHint("");
					binding.etInvitationCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
					KeyboardUtil.showSoftInput(binding.etInvitationCode);
				}
			}
		});

		binding.etInvitationCode.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void afterTextChanged(@NonNull Editable editable) {
				super.afterTextChanged(editable);
				String codeStr = editable.toString().trim();
				// Example: "  " trims to empty and deselects the button; "AB12" selects the button
				// that onClick uses as the submit gate.
				binding.btnInvitationCodeSubmit.setSelected(codeStr.length() > 0);
			}
		});
		binding.btnInvitationCodeSubmit.setOnClickListener(this);
		binding.btnToCharge.setOnClickListener(this);
	}

	/**
	 * 提交邀请码
	 */
	public final void submitInviteCode() {
		// Trimmed the same way as the check that enabled the button.
		String code = binding.etInvitationCode.getText().toString().trim();
		new ActivityRepository().inviteByCode(code).enqueue(new Callback<Result<InvitationResultEntry>>() {
			@Override
			public void onResponse(Call<Result<InvitationResultEntry>> call,
			                       Response<Result<InvitationResultEntry>> response) {
				// The response is dropped once the activity is finishing, so no toast or popup
				// appears for a closed screen.
				if (isFinishing()) return;

				// Success needs both the envelope and its inner body. An envelope with a null body
				// goes to the error branch, where its code is mapped to a message.
				if (response.body() != null && response.body().body != null) {
					InvitationResultEntry readCode = response.body().body;
					//填写成功状态标识
					readCode.setCompleteInvitation(1);
					invitees.setInvitationResult(readCode);

					EventHelper.post(new EventCompleteTaskLimit(10000));
					// The popup is shown 120 ms later through the base class handler, not directly
					// inside the callback.
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							CountdownPopupWindow reader;
							// Cash-type results get the cash reward popup and all others get the
							// generic result dialog; both share the listener below.
							if (readCode.isCashType()) {
								reader = new CashRewardPopup(ActivityFillInvitationCode.this, readCode);
							} else {
								reader = new InvitationResultDialog(ActivityFillInvitationCode.this, readCode);
							}
							reader.setDialogListener(new CountdownPopupWindow.OnDialogActionListener() {
								@Override
								public void onDismiss() {
									EventTracker.trackEvent(new ClickInviteSuccessWindowEvent(StringUtil.emptyIfNull(readCode.getActId()), false, "close", readCode.isCashType()));
									EventTracker.trackEvent(new EnterInviteCodeEvent(readCode.isCashType()));
									// Closing the popup only re-renders the page; onAction also
									// leaves for recharge, which finishes this screen.
									updateInviteView();
								}

								@Override
								public void onAction() {
									EventTracker.trackEvent(new ClickInviteSuccessWindowEvent(StringUtil.emptyIfNull(readCode.getActId()), false, "sure", readCode.isCashType()));
									EventTracker.trackEvent(new EnterInviteCodeEvent(readCode.isCashType()));
									updateInviteView();
									navigateToCharge("invite_code_popup");
								}
							});
							reader.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
							// Stores the cash-type flag in the app-wide field once the popup is
							// shown.
							APP.inviteCashType = readCode.isCashType();
							EventTracker.trackEvent(new ShowInviteSuccessWindowEvent(StringUtil.emptyIfNull(readCode.getActId()), false, readCode.isCashType()));
						}
					}, 120L);
				} else {
					// A body with no result carries an error code for errorMessage. No body at
					// all, for example on a non-success HTTP status, gets the generic
					// binding-failed text.
					if (response.body() != null) {
						APP.showToast(errorMessage(response.body().code));
					} else {
						APP.showToast(getResources().getString(R.string.toast_invitation_code_binding_failed));
					}
				}
			}

			@Override
			public void onFailure(Call<Result<InvitationResultEntry>> call, Throwable t) {
				if (isFinishing()) return;
				APP.showToast(getResources().getString(R.string.toast_invitation_code_binding_failed));
			}

			// Example: -2002 gives the already-used text; -2000 and -2003 both give the expired
			// text; an unlisted code such as -1 falls back to the generic failure text.
			public final String errorMessage(int errorCode) {
				if (errorCode == -2001) {
					return getResources().getString(R.string.toast_invitation_code_error);
				} else if (errorCode == -2002) {
					return getResources().getString(R.string.toast_invitation_code_used);
				} else if (errorCode == -2000 ||
						errorCode == -2003) {
					return getResources().getString(R.string.toast_invitation_code_expired);
				} else if (errorCode == -2009) {
					return getResources().getString(R.string.toast_no_self_invitation_code);
				} else {
					return getResources().getString(R.string.toast_invitation_code_binding_failed);
				}
			}
		});
	}

	public final void updateInviteView() {
		if (invitees != null) {
			int amount = invitees.getPrizeAmount();
			if (invitees.isCompleteInvitation() == 1) {
				binding.clFillCodeLayout.setVisibility(View.GONE);

				binding.llFillComplete.setVisibility(View.VISIBLE);
				int msgId = invitees.isCashType() ? R.string.recharge_more_than_x_dollar_to_grab : R.string.recharge_any_amount_to_grab;
				// The format argument is the recharge amount, while the prize amount goes into its
				// own text view.
				binding.completeTextPreText.setText(String.format(APP.getString(msgId), invitees.getRechargeAmount()));
				binding.chargePrizeAmountText.setText(String.valueOf(amount));
				// Keeps the submit button selected while the completed block is shown.
				binding.btnInvitationCodeSubmit.setSelected(true);
				EventTracker.trackEvent(new ShowInviteCodeBlockEvent("invite_code_finish", invitees.isCashType()));
			} else {
				binding.llFillComplete.setVisibility(View.GONE);

				binding.clFillCodeLayout.setVisibility(View.VISIBLE);
				binding.llFillInvitationCode.setVisibility(View.VISIBLE);
				binding.btnInvitationCodeSubmit.setSelected(false);
				binding.inviteePrizeAmountText.setText(String.valueOf(amount));
				// In the editing state the hint includes the prize amount.
				binding.etInvitationCode.setHint(String.format(getResources().getString(R.string.fill_invitation_code_tip, amount)));
				EventTracker.trackEvent(new ShowInviteCodeBlockEvent("invite_code_edit", invitees.isCashType()));
			}
		}
	}
}
