/*
 * Loads pages of pre-sale books into PreSaleListFragment for the ListPresenter paging flow.
 * requestPage fetches a page as raw JSON and builds each entry with PreSaleBook.fromJson. It then
 * hands the page to listCallback, and the shared loading flag keeps one request in flight at a
 * time.
 */
package presenter;

import com.torbedor.iReader.active.welfare.fragment.PreSaleListFragment;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;

import java.util.ArrayList;
import java.util.List;

import ck.ListPresenter;
import bean.PreSaleBook;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.PreSaleService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreSaleListPresenter extends ListPresenter {
    public PreSaleListPresenter(BookStoreFragmentBase view) {
        super(view);
        // The cast means any fragment other than PreSaleListFragment throws here.
        listCallback = (PreSaleListFragment) view;
    }

    @Override
    public void requestPage(final int pageIndex, final boolean isRefresh, boolean isReset) {
        // loading drops overlapping requests. Every path below must reset it, or all later loads
        // are ignored.
        if (!isViewAttached() || loading.get()) {
            return;
        }
        loading.set(true);
        listCallback.onLoadStart(isRefresh);
        PreSaleService api = new PreSaleService();
        // Page size is fixed at 20, and pageIndex is passed through unchanged.
        api.getPreSaleList(pageIndex, 20).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String resultString = response.body().string();
                    JSONObject result = new JSONObject(resultString);
                    int errorCode = result.getInt("code");
                    // data is read before code is checked, so a response with no body.data goes to
                    // the catch even when code is non-zero. Both paths end in onLoadFailed.
                    JSONArray list = result.getJSONObject("body").getJSONArray("data");
                    if (errorCode == 0) {
                        List<PreSaleBook> presales = new ArrayList<PreSaleBook>();
                        for (int i = 0 ; i < list.length(); i++) {
                            PreSaleBook book = PreSaleBook.fromJson(list.getJSONObject(i));
                            presales.add(book);
                        }
                        // onLoadComplete is called before showPage, and an empty data array still
                        // counts as a successful page.
                        listCallback.onLoadComplete();
                        listCallback.showPage(pageIndex, isRefresh, presales);
                    } else {
                        listCallback.onLoadFailed(isRefresh);
                    }
                    loading.set(false);
                } catch (Exception e) {
                    // The inner catch handles a throw from the first onLoadFailed call and calls
                    // it once more with isRefresh false.
                    try {
                        loading.set(false);
                        listCallback.onLoadFailed(isRefresh);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        listCallback.onLoadFailed(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                loading.set(false);
                listCallback.onLoadFailed(isRefresh);
            }
        });
    }
}
