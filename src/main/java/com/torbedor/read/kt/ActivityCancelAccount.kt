/*
 * Shows the account cancellation screen: a web page, a checkbox confirming it was read, and a
 * submit button. The button is enabled only while the box is checked and submitted is false.
 * Submitting observes CancelAccountViewModel.applyCancelAccount. A null result shows a network
 * error toast. Otherwise the form group is hidden and a confirmation group shows the cancellation
 * date. Once a cancellation is applied, both back and the title icon open the home screen's mine
 * page.
 */
package com.torbedor.read.kt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.URL
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.read.R
import com.torbedor.read.databinding.ActCancelAccountBinding
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel

/**
 * Describe:注销账号
 */
class ActivityCancelAccount : FragmentActivityBase() {

    companion object {
        /**
         * A null context does nothing, and the default argument lets callers write start() with no
         * argument.
         */
        public fun start(context: Activity? = null) {
            context?.let {
                it.startActivity(Intent(it, ActivityCancelAccount::class.java))
            }
        }
    }

    lateinit var binding: ActCancelAccountBinding
    lateinit var viewModel: CancelAccountViewModel

    /**
     * Set by web event code 0 and cleared by code 3. While it is true, the confirm button stays
     * disabled.
     */
    private var submitted: Boolean = false

    override fun onBackPressed() {
        // After an applied cancellation the mine page is opened, and super.onBackPressed still
        // runs, so this screen is also left.
        if (CancelAccountViewModel.isCancelApplied())
            HomeActivity.openMine()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mIsInitBaseStatusBar = true
        super.onCreate(savedInstanceState)

        binding = ActCancelAccountBinding.inflate(layoutInflater)
        viewModel = CancelAccountViewModel()
        setContentView(binding.root)

        binding.titleId.setTitleRes(R.string.notice)
        binding.titleId.setIconOnClickListener {
            if (CancelAccountViewModel.isCancelApplied())
                HomeActivity.openMine()
            else {
                finish()
            }
        }
        updateConfirmButton()

        binding.webviewId.loadWebUrl(getCancelUrl())

        binding.cancelAccountBtn.setOnClickListener {
            // Each tap starts a new request and adds another observer tied to this activity's
            // lifecycle.
            viewModel.applyCancelAccount().observe(this, {
                if (it == null) {
                    APP.showToast(R.string.net_error_toast)
                } else {
                    binding.canceledAccountViewGp.setVisibility(View.VISIBLE)
                    binding.cancelAccountViewGp.setVisibility(View.GONE)
                    // The cancelDate from the result fills the placeholder in the tip string.
                    binding.cancellationTipId.setText(
                        String.format(
                            APP.getString(R.string.the_cancellation_application_tip),
                            it.cancelDate
                        )
                    )
                }
            })
        }

        binding.hasReadContent.setOnCheckedChangeListener { buttonView, isChecked ->
            updateConfirmButton()
        }

        binding.iKnowId.setOnClickListener {
            HomeActivity.openMine()
        }

        binding.webviewId.setWebListener { view, what, extra ->
            when(what) {
                0 ->{
                    submitted = true
                    updateConfirmButton()
                }
                3 ->{
                    submitted = false
                    updateConfirmButton()
                }
            }
        }
        updateConfirmButton()
    }

    fun updateConfirmButton(){
        // For example, a checked box with submitted false enables the button, and an unchecked box
        // or submitted true disables it.
        binding.cancelAccountBtn.isEnabled = !submitted && binding.hasReadContent.isChecked
    }

    fun getCancelUrl(): String {
        // URL.isDebugEnv() picks the staging page, and otherwise the production page is loaded.
        return if (URL.isDebugEnv()) "https://act.staging.example/cancel" else "https://act.production.example/cancel"
    }
}
