/*
 * Wraps PreSaleApi calls. Each method builds a map of the same names and values it sends, passes
 * it to createRequest for the sign, client and timestamp headers, and calls the interface from
 * getInstance. A parameter added to a request should also go into its map so the two keep
 * matching.
 */
package sg;

import com.torbedor.iReader.active.bean.PreSaleInfoBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.HashMap;
import java.util.Map;

import network.RequestHeaderParam;

import okhttp3.ResponseBody;

import pl.RetrofitService;

import retrofit2.Call;

/**
 * 预售服务
 */

public class PreSaleService extends RetrofitService<PreSaleApi> {
    /**
     * 获取预售信息
     */
    public Call<Result<PreSaleInfoBean>> getPreSaleInfo(String id, String bookID) {
        Map<String,String>params = new HashMap<>();
        // String.valueOf turns a null id into the text "null" in the map, while the raw null
        // passed to the call makes Retrofit omit the query.
        params.put("id",String.valueOf(id));
        params.put("book_id",String.valueOf(bookID));
        RequestHeaderParam signs =  createRequest(false,params);

        return getInstance().getPreSaleInfo(signs.sign,signs.client,signs.timestamp,id,bookID);
    }

    /**
     * 预售预定
     */
    public Call<ResponseBody> preOrder(String id, String bookID,String voucher) {
        Map<String,String>params = new HashMap<>();
        // id fills book_id and bookID fills book_name, both here and in the call below, so map and
        // request agree. voucher goes in without conversion, so a null stays null.
        params.put("book_id",String.valueOf(id));
        params.put("book_name",String.valueOf(bookID));
        params.put("voucher",voucher);
        RequestHeaderParam signs =  createRequest(false,params);
        return getInstance().preOrder(signs.sign,signs.client,signs.timestamp,id,bookID,voucher);
    }

    /**
     * Returns the interface type that this class binds as its RetrofitService type argument.
     */
    @Override
    public Class<PreSaleApi> getServiceClass() {
        return PreSaleApi.class;
    }

    /**
     * 获取预售列表
     */
    public Call<ResponseBody> getPreSaleList(int currentPosition, int size) {
        Map<String,String>params = new HashMap<>();
        // For example, page 2 becomes "2", matching how Retrofit writes the int query value.
        params.put("current_page", String.valueOf(currentPosition));
        params.put("page_size", String.valueOf(size));
        RequestHeaderParam signs =  createRequest(false,params);
        return getInstance().getPreSaleList(signs.sign,signs.client,signs.timestamp,currentPosition,size);
    }
}
