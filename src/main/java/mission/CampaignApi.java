/*
 * Builds Retrofit calls to the ActivityApi service for the campaign endpoints. Each method puts
 * its parameters in a map and signs it with RequestSigner.sign(false, map). It then passes the
 * resulting timestamp, sign and nonce, together with the same raw parameters, to the service
 * method. The calls are returned unexecuted, and the caller runs them. getCampaigns has no
 * parameters, so it signs a null body.
 */
package mission;

import api.BaseApi;
import api.RequestSigner;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

import sg.ActivityApi;

import signing.SignedParams;

/**
 * Wrapper of campaign apis.
 */
public class CampaignApi extends BaseApi<ActivityApi> {

    public Call<ResponseBody> getCampaigns() {
        SignedParams param = RequestSigner.sign(false, null);
        return getService().getWelfareInit(param.timestamp, param.sign, param.nonce);
    }

    public Call<ResponseBody> getCampaign(String id) {
        Map<String, String> body = new HashMap<>();
        // String.valueOf turns a null id into the text "null" in the signed map, while the service
        // method receives null itself.
        body.put("campaign_id", String.valueOf(id));
        SignedParams param = RequestSigner.sign(false, body);
        return getService().getCampaignInfo(param.timestamp, param.sign, param.nonce, id);
    }

    public Call<ResponseBody> claimGift(String campaignID, String giftID) {
        Map<String, String> body = new HashMap<>();
        body.put("campaign_id", campaignID);
        body.put("gift_id", giftID);
        SignedParams param = RequestSigner.sign(false, body);
        return getService().drawGift(param.timestamp, param.sign, param.nonce, campaignID, giftID);
    }

    public Call<ResponseBody> getTabContent(String tabID) {
        Map<String, String> body = new HashMap<>();
        body.put("tab_id", String.valueOf(tabID));
        SignedParams param = RequestSigner.sign(false, body);
        return getService().getWelfareList(param.timestamp, param.sign, param.nonce, tabID);
    }

    @Override
    public Class<ActivityApi> getServiceClass() {
        return ActivityApi.class;
    }
}
