/*
 * Builds signed requests for downloading books and chapters. Each public method copies its
 * arguments into a string map and hands that map to RequestHeaderFactory.createHeader. It then
 * passes the returned sign, client and timestamp, plus the same arguments, to the matching method
 * of the object returned by getService(). The map and the service arguments must stay in step: a
 * value sent to the service but not put in the map never reaches createHeader. Every method here
 * passes false as createHeader's first argument. Each method returns a Retrofit Call that the
 * caller still has to execute or enqueue.
 */
package ak;

import api.BaseApi;
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean;
import com.torbedor.iReader.nativeBookStore.model.DeepLinkTrialBean;
import com.torbedor.iReader.nativeBookStore.model.DownloadPurchasedBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.HashMap;
import java.util.Map;

import network.RequestHeaderFactory;
import network.RequestHeaderParam;

import retrofit2.Call;

public class BookDownloadApi extends BaseApi<BookDownloadService> {

    /**
     * A null start_chapter_id or voucher_key is left out of the map but is still forwarded to the
     * service. chapter_count always goes into the map as text, so 10 becomes "10".
     */
    public Call<Result<DownloadBookBean>> downloadBook(String book_id, String start_chapter_id, int chapter_count, String voucher_key){
        Map<String,String> map=new HashMap<>();
        map.put("book_id",book_id);
        if (start_chapter_id!=null){
            map.put("start_chapter_id",start_chapter_id);
        }
        if (voucher_key!=null){
            map.put("voucher_key",voucher_key);
        }
        map.put("chapter_count",String.valueOf(chapter_count));
        RequestHeaderParam headers = RequestHeaderFactory.createHeader(false, map);
        return getService().downloadBook(headers.sign,headers.client,headers.timestamp,book_id,start_chapter_id,chapter_count,voucher_key);
    }



    @Override
    public Class<BookDownloadService> getServiceClass() {
        return BookDownloadService.class;
    }

    /**
     * Only book_id goes into the header map, which matches the single value passed to the service.
     */
    public Call<Result<DownloadPurchasedBean>> getPurchasedBook(String book_id){
        Map<String,String> map=new HashMap<>();
        map.put("book_id",book_id);
        RequestHeaderParam headers = RequestHeaderFactory.createHeader(false, map);
        return getService().getPurchasedBook(headers.sign,headers.client,headers.timestamp,book_id);
    }

    /**
     * chapter_id is put into the map even when it is null, unlike start_chapter_id in
     * downloadBook. A null voucher_key is dropped from the map but still forwarded.
     */
    public Call<Result<DownloadBookBean>> downloadChapter(String book_id, String chapter_id, String voucher_key){
        Map<String,String> map=new HashMap<>();
        map.put("book_id",book_id);
        map.put("chapter_id",chapter_id);
        if (voucher_key!=null){
            map.put("voucher_key",voucher_key);
        }
        RequestHeaderParam headers = RequestHeaderFactory.createHeader(false, map);
        return getService().downloadChapter(headers.sign,headers.client,headers.timestamp,book_id,chapter_id,voucher_key);
    }

    public Call<Result<DeepLinkTrialBean>> getDeepLinkTrial(String book_id, String chapter_id){
        Map<String,String> map=new HashMap<>();
        map.put("book_id",book_id);
        map.put("chapter_id",chapter_id);
        RequestHeaderParam headers = RequestHeaderFactory.createHeader(false, map);
        return getService().getDeepLinkTrial(headers.sign,headers.client,headers.timestamp,book_id,chapter_id);
    }

    /**
     * Only book_id and an optional voucher_key are sent; neither the map nor the call carries any
     * chapter value.
     */
    public Call<Result<DownloadBookBean>> downloadBookWithCoupon(String book_id, String voucher_key){
        Map<String,String> map=new HashMap<>();
        map.put("book_id",book_id);
        if (voucher_key!=null){
            map.put("voucher_key",voucher_key);
        }
        RequestHeaderParam headers = RequestHeaderFactory.createHeader(false, map);
        return getService().downloadBookWithCoupon(headers.sign,headers.client,headers.timestamp,book_id,voucher_key);
    }
    /**
     * chapter_ids is a single string passed unchanged to both the map and the service, so any
     * joining of several ids has to happen before this call.
     */
    public Call<Result<DownloadBookBean>> downloadChapters(String book_id, String chapter_ids, String voucher_key){
        Map<String,String> map=new HashMap<>();
        map.put("book_id",book_id);
        map.put("chapter_ids",chapter_ids);
        if (voucher_key!=null){
            map.put("voucher_key",voucher_key);
        }
        RequestHeaderParam headers = RequestHeaderFactory.createHeader(false, map);
        return getService().downloadChapters(headers.sign,headers.client,headers.timestamp,book_id,chapter_ids,voucher_key);
    }
}
