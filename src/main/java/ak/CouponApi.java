/*
 * Builds signed coupon requests in the same way as the other ak API classes. Parameters go into a
 * string map, createHeader turns it into sign, client and timestamp, and those values plus the raw
 * arguments go to CouponService.
 */
package ak;

import api.BaseApi;
import com.torbedor.iReader.nativeBookStore.model.CouponPageBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;

import java.util.HashMap;
import java.util.Map;

import network.RequestHeaderFactory;
import network.RequestHeaderParam;

import retrofit2.Call;

public class CouponApi extends BaseApi<CouponService>{

    /**
     * This is the only call in this file that passes true as createHeader's first argument. All
     * three gift values are put in the map even when they are null.
     */
    public Call<Result<ResultStatus>> receiveGift(String gift_type, String gift_amount, String gift_key){
        Map<String,String> map=new HashMap<>();
        map.put("gift_type",gift_type);
        map.put("gift_amount",gift_amount);
        map.put("gift_key",gift_key);
        RequestHeaderParam headers = RequestHeaderFactory.createHeader(true, map);
        return getService().receiveGift(headers.sign,headers.client,headers.timestamp,gift_type,gift_amount,gift_key);
    }
    /**
     * The int arguments go into the map as decimal strings, so currentPage 2 and pageSize 20
     * become "2" and "20", while the service receives the ints themselves.
     */
    public Call<Result<CouponPageBean>> getCoupons(int currentPage,int pageSize,int useStatus){
        Map<String,String> map=new HashMap<>();
        map.put("current_page",String.valueOf(currentPage));
        map.put("page_size",String.valueOf(pageSize));
        map.put("use_status",String.valueOf(useStatus));
        RequestHeaderParam headers = RequestHeaderFactory.createHeader(false, map);
        return getService().getCoupons(headers.sign,headers.client,headers.timestamp,currentPage,pageSize,useStatus);
    }


    @Override
    public Class<CouponService> getServiceClass() {
        return CouponService.class;
    }
}
