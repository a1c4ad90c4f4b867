/*
 * Builds the one signed recharge-judge request by passing source to createHeader and then to
 * RechargeJudgeService.judgeRecharge.
 */
package ak;

import api.BaseApi;
import java.util.HashMap;
import java.util.Map;

import network.RequestHeaderFactory;
import network.RequestHeaderParam;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class RechargeJudgeApi extends BaseApi<RechargeJudgeService>{
    public Call<ResponseBody> judgeRecharge(String source){
        Map<String,String> map=new HashMap<>();
        // A null source is kept out of the map, so createHeader receives an empty map, but the
        // null is still forwarded to the service.
        if(source != null){
            map.put("source",source);
        }
        RequestHeaderParam headers = RequestHeaderFactory.createHeader(false, map);
        return getService().judgeRecharge(headers.sign,headers.client,headers.timestamp,source);
    }

    @Override
    public Class<RechargeJudgeService> getServiceClass() {
        return RechargeJudgeService.class;
    }
}
