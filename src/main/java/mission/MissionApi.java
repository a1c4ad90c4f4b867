/*
 * Builds signed Retrofit calls to sg.MissionApi for the mission list, mission details and reward
 * claims. Each method reads the current user name, and most also read the version, channel, device
 * model, locale, area and register type. Only non-empty values go into a map, which
 * RequestSigner.sign(false, map) turns into a timestamp, sign and nonce. The service method then
 * gets those three plus every raw value, including empty or null ones. The calls are returned
 * unexecuted.
 */
package mission;

import android.text.TextUtils;

import api.BaseApi;
import api.RequestSigner;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.active.bean.MissionDetailBean;
import com.torbedor.iReader.active.bean.MissionGiftRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.model.Result;

import language.LanguageUtil;

import region.AreaHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import signing.SignedParams;

/**
 * Helper for operating mission.
 */
public class MissionApi extends BaseApi<sg.MissionApi> {

    /**
     * Gets mission rewards.
     *
     * @return 任务打包奖励
     */
    public Call<Result<MissionRewardBean>> getMissionReward() {

        // The values are read at call time, so an account or locale change affects the next call
        // built.
        String userName = Account.getInstance().getUserName();
        String versionId = Device.versionId;
        String channelId = Device.CUSTOMER_ID;
        String deviceName = DeviceInfor.phoneModel;
        String locale = LanguageUtil.getLocale();
        String area = AreaHelper.getArea();
        Map<String, String> body = new HashMap<>();
        // An empty or null value is left out of the signed map but is still passed to the service
        // below.
        if (!TextUtils.isEmpty(userName)) {
            body.put("user_name", userName);
        }
        if (!TextUtils.isEmpty(versionId)) {
            body.put("version_id", versionId);
        }
        if (!TextUtils.isEmpty(channelId)) {
            body.put("channel_id", channelId);
        }
        if (!TextUtils.isEmpty(deviceName)) {
            body.put("device", deviceName);
        }
        if (!TextUtils.isEmpty(locale)) {
            body.put("locale", locale);
        }
        if (!TextUtils.isEmpty(area)) {
            body.put("area", area);
        }
        // Only the map takes part in signing, so it must hold the same non-empty values the
        // service call sends.
        SignedParams param = RequestSigner.sign(false, body);
        // The argument order follows the sg.MissionApi method signature; all are Strings, so the
        // compiler does not catch a swap.
        return getService().getTaskList(param.timestamp, param.sign, param.nonce, userName, versionId, channelId, deviceName, locale, area);

    }

    /**
     * 获取任务详情
     *
     * @param taskId 任务的id
     */
    public Call<Result<MissionDetailBean>> getMissionDetail(String taskId) {

        // Only the user name and the task id take part in this request.
        String userName = Account.getInstance().getUserName();
        Map<String, String> body = new HashMap<>();
        if (!TextUtils.isEmpty(userName)) {
            body.put("user_name", userName);
        }
        if (!TextUtils.isEmpty(taskId)) {
            body.put("task_id", taskId);
        }
        // A null or empty taskId is left out of the signature but still sent as the raw argument.
        SignedParams param = RequestSigner.sign(false, body);

        return getService().getGiftList(param.timestamp, param.sign, param.nonce, userName, taskId);
    }

    /**
     * 领取礼包奖励
     *
     * @param giftJson 礼包的json
     */
    @Deprecated
    public Call<Result<List<MissionGiftRewardBean>>> getGiftRewards(String giftJson) {

        // Collects the full set of account and device values, the same as for getTaskReward, but
        // the device model is signed under the key "device".
        String userName = Account.getInstance().getUserName();
        String versionId = Device.versionId;
        String channelId = Device.CUSTOMER_ID;
        String device = DeviceInfor.phoneModel;
        String locale = LanguageUtil.getLocale();
        String area = AreaHelper.getArea();
        // The register type comes from Account.getUserType and is signed as "register_type" when
        // not empty.
        String register_type = Account.getInstance().getUserType();
        Map<String, String> body = new HashMap<>();
        if (!TextUtils.isEmpty(userName)) {
            body.put("user_name", userName);
        }
        if (!TextUtils.isEmpty(versionId)) {
            body.put("version_id", versionId);
        }
        if (!TextUtils.isEmpty(channelId)) {
            body.put("channel_id", channelId);
        }
        if (!TextUtils.isEmpty(device)) {
            body.put("device", device);
        }
        if (!TextUtils.isEmpty(locale)) {
            body.put("locale", locale);
        }
        if (!TextUtils.isEmpty(area)) {
            body.put("area", area);
        }
        if (!TextUtils.isEmpty(register_type)) {
            body.put("register_type", register_type);
        }
        // The gift JSON is signed under the key "json" and passed as the giftJson argument.
        if (!TextUtils.isEmpty(giftJson)) {
            body.put("json", giftJson);
        }
        SignedParams param = RequestSigner.sign(false, body);

        // Argument order is fixed by the sg.MissionApi method, not by the map, which as a HashMap
        // keeps no order.
        return getService().batchRewardGifts(param.timestamp, param.sign, param.nonce, area, channelId, giftJson, locale, device, register_type, userName, versionId);
    }

    /**
     * 领取任务
     *
     * @param taskId 任务的id
     */
    public Call<Result<MissionRewardTaskBean>> getTaskReward(String taskId) {

        // Reads the same account and device values as getGiftRewards, plus the task id.
        String userName = Account.getInstance().getUserName();
        String versionId = Device.versionId;
        String channelId = Device.CUSTOMER_ID;
        String device = DeviceInfor.phoneModel;
        String locale = LanguageUtil.getLocale();
        String area = AreaHelper.getArea();
        String register_type = Account.getInstance().getUserType();
        Map<String, String> body = new HashMap<>();
        if (!TextUtils.isEmpty(userName)) {
            body.put("user_name", userName);
        }
        if (!TextUtils.isEmpty(versionId)) {
            body.put("version_id", versionId);
        }
        if (!TextUtils.isEmpty(channelId)) {
            body.put("channel_id", channelId);
        }
        if (!TextUtils.isEmpty(device)) {
            // Here the device model is signed under "phone_type", not "device" as in
            // getMissionReward and getGiftRewards.
            body.put("phone_type", device);
        }
        if (!TextUtils.isEmpty(locale)) {
            body.put("locale", locale);
        }
        if (!TextUtils.isEmpty(area)) {
            body.put("area", area);
        }
        if (!TextUtils.isEmpty(register_type)) {
            body.put("register_type", register_type);
        }
        if (!TextUtils.isEmpty(taskId)) {
            body.put("task_id", taskId);
        }
        SignedParams param = RequestSigner.sign(false, body);

        // Argument order follows sg.MissionApi.getTaskInfo; swapping two String arguments still
        // compiles but sends wrong values.
        return getService().getTaskInfo(param.timestamp, param.sign, param.nonce, taskId, area, channelId, locale, device, register_type, userName, versionId);
    }

    /**
     * 领取礼包奖励
     *
     * @param taskId 任务的id
     * @param giftId 礼包的id
     */
    public Call<Result<MissionGiftRewardBean>> getGiftReward(String taskId, String giftId) {

        // Reads the same values as getTaskReward, plus the gift id.
        String userName = Account.getInstance().getUserName();
        String versionId = Device.versionId;
        String channelId = Device.CUSTOMER_ID;
        String device = DeviceInfor.phoneModel;
        String locale = LanguageUtil.getLocale();
        String area = AreaHelper.getArea();
        String register_type = Account.getInstance().getUserType();
        Map<String, String> body = new HashMap<>();
        if (!TextUtils.isEmpty(userName)) {
            body.put("user_name", userName);
        }
        if (!TextUtils.isEmpty(versionId)) {
            body.put("version_id", versionId);
        }
        if (!TextUtils.isEmpty(channelId)) {
            body.put("channel_id", channelId);
        }
        if (!TextUtils.isEmpty(device)) {
            // The "phone_type" key is used here as well, the same as in getTaskReward.
            body.put("phone_type", device);
        }
        if (!TextUtils.isEmpty(locale)) {
            body.put("locale", locale);
        }
        if (!TextUtils.isEmpty(area)) {
            body.put("area", area);
        }
        if (!TextUtils.isEmpty(register_type)) {
            body.put("register_type", register_type);
        }
        if (!TextUtils.isEmpty(taskId)) {
            body.put("task_id", taskId);
        }
        // When both ids are present, the map holds up to ten keys, and all of them must match what
        // rewardGift sends for the signature to line up.
        if (!TextUtils.isEmpty(giftId)) {
            body.put("gift_id", giftId);
        }

        SignedParams param = RequestSigner.sign(false, body);

        // taskId and giftId come between channelId and locale in this signature, unlike the
        // task-id-first order of getTaskInfo.
        return getService().rewardGift(param.timestamp, param.sign, param.nonce, area, channelId, taskId, giftId, locale, device, register_type, userName, versionId);
    }

    @Override
    public Class<sg.MissionApi> getServiceClass() {
        return sg.MissionApi.class;
    }
}
