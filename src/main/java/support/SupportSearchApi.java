package support;

import com.torbedor.iReader.search.net.RearchSupportList;
import com.torbedor.iReader.search.net.Result;

import api.BaseApi;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * The suggestions shown while a word is typed: books, authors and words that match it, signed like
 * the app's other store requests.
 */
public class SupportSearchApi extends BaseApi<SupportSearchApi.SupportService> {

    public Call<Result<RearchSupportList>> search(String sign, String client, String timestamp, String keyword, int size) {
        return getService().search(sign, client, timestamp, keyword, size);
    }

    @Override
    public Class<SupportService> getServiceClass() {
        return SupportService.class;
    }

    public interface SupportService {
        @GET("/store/search/support")
        Call<Result<RearchSupportList>> search(@Header("X-ZY-Sign") String sign,
                                               @Header("X-ZY-Client") String client,
                                               @Header("X-ZY-Timestamp") String timestamp,
                                               @Query("keyword") String keyword,
                                               @Query("size") int size);
    }
}
