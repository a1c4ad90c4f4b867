package api;

import com.torbedor.read.search.model.HotWordBody;
import com.torbedor.read.search.model.Result;
import com.torbedor.read.search.model.SearchRecommendBookBody;
import com.torbedor.read.search.model.SearchWordAggregation;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The search home page's requests: the hot words with the campaign word, the older hot word list,
 * and the recommended books.
 */
public class SearchApi extends BaseApi<SearchApi.SearchService> {

    public Call<Result<SearchWordAggregation>> getSearchWords() {
        return getService().getSearchWords();
    }

    public Call<Result<HotWordBody>> getHotWords() {
        return getService().getHotWords();
    }

    public Call<Result<SearchRecommendBookBody>> getRecommendBooks() {
        return getService().getRecommendBooks();
    }

    @Override
    public Class<SearchService> getServiceClass() {
        return SearchService.class;
    }

    public interface SearchService {
        @GET("/activity/search/word/aggregation")
        Call<Result<SearchWordAggregation>> getSearchWords();

        @GET("/store/search/hot_words")
        Call<Result<HotWordBody>> getHotWords();

        @GET("/store/search/recommend")
        Call<Result<SearchRecommendBookBody>> getRecommendBooks();
    }
}
