/*
 * Shows one pack's name, subtitle, content and button text from a VipItem, and starts a payment
 * when the button is tapped. The item comes from the Intent extra under VIP_DATA_KEY, or from the
 * saved state when the extra is absent, and it is written back to the state bundle on save.
 * onCreate sets up views and the item, then registers a pay-result listener on the shared
 * PayManager, then binds clicks. That listener is cleared in onDestroy. A successful payment
 * returns RESULT_OK with "shouldRefresh", closes the screen and posts EventPackPaySuccess.
 */
package com.torbedor.read.kt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import pay.PayManager
import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.ActivityLegalProvision
import com.torbedor.iReader.app.ui.ActivityPolicy
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventPackPaySuccess
import com.torbedor.read.kt.model.VipItem
import events.EventHelper

/**
 * 充值包详情界面
 *  已废弃，不使用
 */
@Deprecated(message = "废弃，此界面不再使用")
class ActivityRechargePackDesc : FragmentActivityBase() {
    private lateinit var mIbClose: AppCompatImageButton
    private lateinit var mTvLater: TextView
    private lateinit var mTvName: TextView
    private lateinit var mTvSubName: TextView
    private lateinit var mTvContent: TextView
    private lateinit var mBtnSubscribe: MaterialButton
    private lateinit var mTvBottomTips: TextView

    /**
     * Null when neither the Intent nor the saved state carries an item; bindListeners then leaves
     * the pack views and the subscribe button untouched.
     */
    private var vipItem: VipItem? = null

    companion object {

        const val VIP_DATA_KEY = "P_VIP_DATA"

        // 跳转器
        fun start() {
            // No VIP_DATA_KEY extra is attached here, so a screen opened this way starts with
            // vipItem read as null.
            val intent = Intent(APP.getAppContext(), ActivityRechargePackDesc::class.java)
            // Nothing is launched when there is no current activity.
            APP.getCurrActivity()?.let {
                it.startActivity(intent)
            }
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the right-slide exit animation replaces the default close
        // transition.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out)
    }

    /**
     * The string marks two link phrases between four "|" characters, and the offsets are shifted
     * to fit the text with the markers removed. For "a|bc|d|ef|": first=1, second=4-1=3,
     * third=6-2=4, fourth=9-3=6. The stripped text is "abcdef", where [1,3) is "bc" and [4,6) is
     * "ef".
     */
    private fun setupBottomTips() {
        val text = APP.getString(R.string.tips_terms_privacy)
        val firstRecharge = text.indexOf("|")
        val secondRecharge = text.indexOf("|", firstRecharge + 1) - 1
        val thirdRecharge = text.indexOf("|", secondRecharge + 2) - 2
        val fourthRecharge = text.lastIndexOf("|") - 3
        val spannable = SpannableString(text.replace("\\|".toRegex(), ""))
        val twoWayPacket = ActivityLinkSpan(ActivityLegalProvision::class.java)
        val bookTags = ActivityLinkSpan(ActivityPolicy::class.java)

        // If the string holds fewer markers, setSpan can reject the bad indices; the method then
        // returns before setting any text on mTvBottomTips.
        try {
            spannable.setSpan(
                twoWayPacket,
                firstRecharge,
                secondRecharge,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannable.setSpan(
                bookTags,
                thirdRecharge,
                fourthRecharge,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        mTvBottomTips.text = spannable
        mTvBottomTips.movementMethod = LinkMovementMethod.getInstance()
        // 文字点击后消除背景颜色
        mTvBottomTips.highlightColor = 0
    }

    /**
     * 链接span
     */
    private class ActivityLinkSpan(clazz: Class<out Activity?>) : ClickableSpan() {
        /**
         * The activity class that this span opens when its text is tapped.
         */
        private val targetClass: Class<out Activity?> = clazz

        override fun onClick(widget: View) {
            // Starts from whatever activity is current rather than from the view's context.
            val intent = Intent(APP.getCurrActivity(), targetClass)
            APP.getCurrActivity().startActivity(intent)
            Util.overridePendingTransition(
                APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(APP.getAppContext(), R.color.md_text_color)
            super.updateDrawState(ds)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so these values are already in place while the base
        // class's onCreate runs.
        mIsInitBaseStatusBar = false
        mIsForceHideScreenFilter = true
        super.onCreate(savedInstanceState)
        SystemBarUtil.initMainStatusBar(this)
        setContentView(R.layout.act_recharge_pack_desc)
        initViews()
        // A missing extra, or one of another type than VipItem, gives null here and sends the code
        // on to the saved-state fallback.
        vipItem = intent.getSerializableExtra(VIP_DATA_KEY) as VipItem?
        val isNewIntent = vipItem == null

        // Intent中没有数据时，从保存的状态中恢复
        if (isNewIntent && savedInstanceState != null) {
            vipItem = savedInstanceState.getSerializable(VIP_DATA_KEY) as VipItem?
        }

        // PayManager is a single shared instance, so this listener stays bound to this activity
        // until onDestroy sets it back to null. setResult comes before finish so the result
        // reaches the caller.
        PayManager.getInstance().setPayResultListener { _, _ ->
            // 返回结果，通知上一界面刷新
            val intent = Intent()
            intent.putExtra("shouldRefresh", true)
            setResult(Activity.RESULT_OK, intent)
            finish()
            // 发送支付成功的事件
            EventHelper.post(EventPackPaySuccess())
        }
        bindListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        PayManager.getInstance().setPayResultListener(null)
    }

    /**
     * Runs after onCreate and sets vipItem again from the bundle, with null when the key is
     * missing.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        vipItem = savedInstanceState.getSerializable(VIP_DATA_KEY) as VipItem?
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only a non-null item is saved; the key is absent otherwise.
        vipItem?.let {
            outState.putSerializable(VIP_DATA_KEY, it)
        }
        super.onSaveInstanceState(outState)
    }

    private fun bindListeners() {
        mIbClose.setOnClickListener { finish() }
        mTvLater.setOnClickListener { finish() }
        // The bottom tips are set up whether or not an item is present.
        setupBottomTips()

        vipItem?.let { pack ->
            mTvName.text = pack.name
            mTvSubName.text = pack.sub_name
            mTvContent.text = pack.content
            mBtnSubscribe.text = pack.botton
            mBtnSubscribe.setOnClickListener {
                // Uses the fee id and amount of the pack captured when the listener was bound.
                PayManager.getInstance().startPay(true, pack.fee_id, pack.amount)
            }
        }
    }

    /**
     * Must run before bindListeners and setupBottomTips, which read these lateinit fields.
     */
    private fun initViews() {
        mIbClose = findViewById(R.id.mIbClose)
        mTvLater = findViewById(R.id.mTvLater)
        mTvName = findViewById(R.id.mTvName)
        mTvSubName = findViewById(R.id.mTvSubName)
        mTvContent = findViewById(R.id.mTvContent)
        mBtnSubscribe = findViewById(R.id.mBtnSubscribe)
        mTvBottomTips = findViewById(R.id.mTvBottomTips)
    }

}
