/*
 * A test settings dialog that loads current values from SPHelper into its views. The radio buttons
 * and check boxes write back immediately on change. Channel, area, inner version and coupon count
 * are stored only by the save button, after validation. Saving also updates static fields on
 * Device and Util, reloads AppConfig and resets DeviceInfor, and a toast tells the user to
 * restart. Two extra buttons check a typed link and open the AppLovin mediation debugger.
 */
package qm;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import app.log.ToastUtil;

import com.applovin.sdk.AppLovinSdk;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.DialogTestConfigBinding;

import app.account.ChannelHelper;

import config.AppConfig;

import util.UrlChecker;

/**
 * 测试配置dialog
 */
public class TestConfigDialog extends BaseDialog2 {
    public final Context context;
    public DialogTestConfigBinding binding;

    public TestConfigDialog(Context context) {
        super(context);
        this.context = context;
        Window w = getWindow();
        if (w != null) {
            w.setWindowAnimations(R.style.dialog_style);
        }
        setCancelable(true);
        // Views are built once here, so the values shown reflect the preferences at construction
        // time.
        initViews();
    }

    public final void initViews() {
        binding = DialogTestConfigBinding.inflate(LayoutInflater.from(this.context));
        View viewDialog = binding.getRoot();
        RadioGroup radioGroup = viewDialog.findViewById(R.id.radio_group);
        // The listener is attached before the stored value is checked, so the initial check call
        // also fires it and rewrites the same env value.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_test) {
                SPHelper.getInstance().setString("test_config_env", "debug");
            } else if (checkedId == R.id.rb_online) {
                SPHelper.getInstance().setString("test_config_env", "release");
            }
        });
        // Defaults to release when nothing is stored. Any value other than debug or release leaves
        // both buttons unchecked.
        String env = SPHelper.getInstance().getString("test_config_env", "release");
        switch (env) {
            case "debug":
                radioGroup.check(R.id.rb_test);
                break;
            case "release":
                radioGroup.check(R.id.rb_online);
                break;
            default:
                break;
        }


        EditText channelEt = viewDialog.findViewById(R.id.et_channel);
        // Falls back to the current Device.CUSTOMER_ID when no channel has been stored.
        String oldChannel = SPHelper.getInstance().getString(Device.CHANNEL_KEY, Device.CUSTOMER_ID);
        channelEt.setText(oldChannel);

        EditText areaEt = viewDialog.findViewById(R.id.et_area);
        String oldArea = ChannelHelper.getSalesTag();
        areaEt.setText(oldArea);

        EditText innerVersionEt = viewDialog.findViewById(R.id.et_inner_version);
        String defaultInnerVersion = Device.APP_UPDATE_VERSION;
        String oldInnerVersion = SPHelper.getInstance().getString("test_config_inner_version", defaultInnerVersion);
        innerVersionEt.setText(oldInnerVersion);


        CheckBox cb_ad = viewDialog.findViewById(R.id.cb_ad);
        // Each box is set from storage before its listener is attached, so loading causes no
        // write, and later toggles are stored at once.
        cb_ad.setChecked(SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR", false));
        cb_ad.setOnCheckedChangeListener((buttonView, isChecked) ->
                SPHelper.getInstance().setBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR", isChecked)
        );

        CheckBox cb_ad_reward = viewDialog.findViewById(R.id.cb_ad_reward);
        cb_ad_reward.setChecked(SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_REWARD_FORCE_CALLBACK_ERROR", false));
        cb_ad_reward.setOnCheckedChangeListener((buttonView, isChecked) ->
                SPHelper.getInstance().setBoolean("KEY_TEST_CONFIG_AD_REWARD_FORCE_CALLBACK_ERROR", isChecked)
        );

        CheckBox cb_ad_native = viewDialog.findViewById(R.id.cb_ad_native);
        cb_ad_native.setChecked(SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_NATIVE_FORCE_CALLBACK_ERROR", false));
        cb_ad_native.setOnCheckedChangeListener((buttonView, isChecked) ->
                SPHelper.getInstance().setBoolean("KEY_TEST_CONFIG_AD_NATIVE_FORCE_CALLBACK_ERROR", isChecked)
        );

        CheckBox cb_ad_mrec = viewDialog.findViewById(R.id.cb_ad_mrec);
        cb_ad_mrec.setChecked(SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_MREC_FORCE_CALLBACK_ERROR", false));
        cb_ad_mrec.setOnCheckedChangeListener((buttonView, isChecked) ->
                SPHelper.getInstance().setBoolean("KEY_TEST_CONFIG_AD_MREC_FORCE_CALLBACK_ERROR", isChecked)
        );

        //是否使用默认的dns服务
        CheckBox use_default_dns = viewDialog.findViewById(R.id.cb_ad_interstitial);
        // The box with id cb_ad_interstitial holds the system-DNS flag, which, unlike the other
        // boxes, defaults to true.
        use_default_dns.setChecked(SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_USE_DEFAULT_SYSTEM_DNS", true));
        use_default_dns.setOnCheckedChangeListener((buttonView, isChecked) ->
                SPHelper.getInstance().setBoolean("KEY_TEST_CONFIG_USE_DEFAULT_SYSTEM_DNS", isChecked)
        );

        boolean test_force_exception_inOpenBook = SPHelper.getInstance().getBoolean("test_force_exception_inOpenBook", false);
        // This box stores the test_force_exception_inOpenBook flag.
        binding.queryGooglePayCheckBox.setChecked(test_force_exception_inOpenBook);
        binding.queryGooglePayCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPHelper.getInstance().setBoolean("test_force_exception_inOpenBook", isChecked);
        });

        int oldCouponsCount = SPHelper.getInstance().getInt("test_config_coupons", 0);
        // The stored default of zero leaves the coupon field empty.
        if (oldCouponsCount > 0) {
            binding.couponsEditText.setText(oldCouponsCount + "");
        }

        Button btn_save = viewDialog.findViewById(R.id.bt_save);
        btn_save.setOnClickListener(v -> saveConfig(channelEt, areaEt, innerVersionEt, v));

        View startAdTestButton = viewDialog.findViewById(R.id.btn_start_ad_test);
        startAdTestButton.setOnClickListener(this::showMediationDebugger);
        binding.btnJump.setOnClickListener(this::checkLink);

        setContentView(viewDialog);
    }

    /**
     * Trims the input and asks UrlChecker whether it is valid for the test context. Only an
     * invalid link produces feedback, a toast, and a valid one triggers nothing further here.
     */
    private void checkLink(View v) {
        Editable jumpEditable = binding.jumpEditText.getText();
        if (jumpEditable != null) {
            String key = jumpEditable.toString().trim();
            boolean checkRes = UrlChecker.isValid(key, "test");
            if (!checkRes) {
                APP.showToast("该链接目前不支持，请重新输入！！！");
            }
        }
    }

    private void showMediationDebugger(View v) {
        //测试工具
        AppLovinSdk.getInstance(this.getContext()).showMediationDebugger();
    }

    /**
     * Validation and storage are interleaved. A valid coupon count is stored before the other
     * checks, and the area is stored before the inner version check. An early return can therefore
     * leave those values saved while the channel and version are not. Emptiness is tested on
     * untrimmed text, and values are trimmed when stored.
     */
    private void saveConfig(EditText channelEt, EditText areaEt, EditText innerVersionEt, View v) {
        Editable couponsText = binding.couponsEditText.getText();
        if (couponsText != null && !TextUtils.isEmpty(couponsText.toString().trim())) {
            // Non-numeric or out-of-int-range input is reported and nothing is saved.
            int couponsCount;
            try {
                couponsCount = Integer.parseInt(couponsText.toString().trim());
            } catch (NumberFormatException e) {
                ToastUtil.show("优惠券数量格式不正确");
                return;
            }
            SPHelper.getInstance().setInt("test_config_coupons", couponsCount);
        }

        Editable channelText = channelEt.getText();
        if (channelText == null || TextUtils.isEmpty(channelText.toString())) {
            ToastUtil.show("频道号不能为空");
            return;
        }
        Editable areaText = areaEt.getText();
        if (areaText == null || TextUtils.isEmpty(areaText.toString())) {
            ToastUtil.show("区域/语言不能为空");
            return;
        }
        String area = areaText.toString().trim();
        SPHelper.getInstance().setString("test_config_area", area);
        Editable innerVersionText = innerVersionEt.getText();
        if (innerVersionText == null || TextUtils.isEmpty(innerVersionText.toString())) {
            ToastUtil.show("内部版本号不能为空");
            return;
        }
        String channelId = channelText.toString().trim();
        // The channel goes into both static fields and is then persisted from Device.CUSTOMER_ID,
        // so the stored value equals the trimmed input.
        Device.CUSTOMER_ID = channelId;
        Util.APP_CHANNEL_ID = channelId;
        SPHelper.getInstance().setString(Device.CHANNEL_KEY, Device.CUSTOMER_ID);
        String innerVersion = innerVersionText.toString().trim();
        Device.APP_UPDATE_VERSION = innerVersion;
        SPHelper.getInstance().setString("test_config_inner_version", Device.APP_UPDATE_VERSION);
        // The reload and reset run only after every field has passed validation and been stored.
        AppConfig.reload();

        DeviceInfor.reset(APP.getApplication());
        ToastUtil.show("保存成功，退出app，重新启动即可生效");
        dismiss();
    }

    /**
     * Any click routed here cancels the dialog.
     */
    @Override
    public void onClick(View v) {
        cancel();
    }

    /**
     * As in AdLinePayDialog, nothing is shown unless the context is an Activity that is not
     * finishing.
     */
    public void show() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!(activity.isFinishing())) {
                super.show();
            }
        }
    }
}
