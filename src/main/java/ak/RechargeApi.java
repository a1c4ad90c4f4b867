/*
 * Builds recharge-related requests: a language lookup for books, an order's charge result,
 * recharge lists and the recharge page, adding a like, and submitting a Codapay order. Most
 * methods sign their parameters through RequestHeaderFactory.createHeader and pass sign, client,
 * timestamp and the same values to RechargeService. getRechargePage and submitCodapay also read
 * values that are not parameters: AnalyticsHelper's order source and channel, a deeplink source
 * stored in MMKV, and, for Codapay, the AppsFlyer ID and the GAID. submitCodapay builds no header
 * map and sends everything as form fields.
 */
package ak;

import api.BaseApi;
import com.appsflyer.AppsFlyerLib;
import com.tencent.mmkv.MMKV;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.model.BooksLanguageBean;
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean;
import com.torbedor.iReader.nativeBookStore.model.RechargeWayListBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.RequestHeaderFactory;
import network.RequestHeaderParam;

import okhttp3.ResponseBody;

import retrofit2.Call;

import app.deeplink.AnalyticsHelper;

public class RechargeApi extends BaseApi<RechargeService>{
    /**
     * book_ids is a single string, sent unchanged both in the map and to the service.
     */
    public Call<Result<List<BooksLanguageBean>>> getBooksLanguage(String book_ids){
        Map<String,String> map=new HashMap<>();
        map.put("book_ids",book_ids);
        RequestHeaderParam headers = RequestHeaderFactory.createHeader(false, map);
        return getService().getBooksLanguage(headers.sign,headers.client,headers.timestamp,book_ids);
    }
    /**
     * Returns the raw ResponseBody rather than a Result, so the caller has to parse the charge
     * result itself.
     */
    public Call<ResponseBody> getChargeResult(String order_id){
        Map<String,String> map=new HashMap<>();
        map.put("order_id",order_id);
        RequestHeaderParam headers = RequestHeaderFactory.createHeader(false, map);
        return getService().getChargeResult(headers.sign,headers.client,headers.timestamp,order_id);
    }

    /**
     * recharge_type goes into the map as text, so 2 becomes "2", while the service receives the
     * int.
     */
    public Call<Result<RechargeListBean>> getRechargeList(String source,int recharge_type){
        Map<String,String> map=new HashMap<>();
        map.put("source",source);
        map.put("recharge_type",String.valueOf(recharge_type));
        RequestHeaderParam headers = RequestHeaderFactory.createHeader(false, map);
        return getService().getRechargeList(headers.sign,headers.client,headers.timestamp,source,recharge_type);
    }
    /***
     * 充值方式页面
     */
    public Call<Result<RechargeWayListBean>> getRechargePage(){
        // source comes from AnalyticsHelper.getOrderFrom rather than from a parameter, so callers
        // cannot choose it.
        String source = AnalyticsHelper.getOrderFrom();
        String deeplinkSource = "";
        // A NullPointerException from the MMKV lookup is swallowed, which leaves deeplinkSource at
        // its initial value. After that, both source and deeplink_source are put in the map
        // unconditionally.
        try {
            deeplinkSource = MMKV.mmkvWithID("start_flag").decodeString("KEY_DEEPLINK_SOURCE");
        }catch (NullPointerException ignore){

        }
        Map<String,String> map=new HashMap<>();
        map.put("source",source);
        map.put("deeplink_source",deeplinkSource);
        RequestHeaderParam headers = RequestHeaderFactory.createHeader(false, map);
        return getService().getRechargePage(headers.sign,headers.client,headers.timestamp,source,deeplinkSource);
    }

    @Override
    public Class<RechargeService> getServiceClass() {
        return RechargeService.class;
    }

    /***
     * 收藏
     */
    public Call<ResponseBody> addBookLike(String type,int type_id){
        Map<String,String> map=new HashMap<>();
        map.put("type",type);
        map.put("type_id",String.valueOf(type_id));
        RequestHeaderParam headers = RequestHeaderFactory.createHeader(false, map);
        return getService().addBookLike(headers.sign,headers.client,headers.timestamp,type,type_id);
    }

    /*** codapay充值下单
     */
    public Call<ResponseBody> submitCodapay(String feeId, int rechargeType, int voucherId,
                                        String rechargePage, String uniquePayPrice, int builtInVoucherId,
                                         String gearId, String payMaxToken
                                        ){
        // Makes no createHeader call, so this order is sent without sign, client or timestamp
        // headers.
        String orderSource = AnalyticsHelper.getOrderFrom();
        String sub_source = AnalyticsHelper.getChannel();
        // A voucher id above zero sets the matching use flag to 1: voucherId 7 sends use_voucher
        // 1, while 0 or a negative id sends 0. The id itself is sent in either case.
        boolean isUseVoucher = voucherId > 0;
        boolean isUseBuiltInVoucher = builtInVoucherId > 0;
        // Arguments are matched to RechargeService.submitCodapay by position. uniquePayPrice goes
        // out as the token field, gearId as client_item_id and payMaxToken as paymentTokenID.
        return getService().submitCodapay(feeId, rechargeType, voucherId, orderSource, rechargePage, sub_source,
                uniquePayPrice,isUseVoucher ? 1 : 0,builtInVoucherId,isUseBuiltInVoucher ? 1 : 0,
                "",AppsFlyerLib.getInstance().getAppsFlyerUID(APP.getAppContext()),gearId,payMaxToken,DeviceInfor.getGaid());
    }
}
