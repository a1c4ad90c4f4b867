/*
 * Loads the welfare banner list for a PageListView. One request with pageKey returns a header
 * object and a campaign list. The header becomes the first item with type 0, each campaign follows
 * with type 1, and the whole list is shown at once. A non-zero code or any parse problem ends in
 * showError(false).
 */
package presenter;

import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;
import java.util.List;

import ck.ListPresenter;
import model.WelfareBanner;

import network.WelfareApi;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import page.PageListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelfareBannerPresenter extends ListPresenter {

    public PageListView listView;

    public WelfareBannerPresenter(BookStoreFragmentBase view) {
        super(view);
        // A fragment that does not implement PageListView throws here.
        listView = (PageListView) view;
    }

    @Override
    public void load(final boolean isRefresh) {
        WelfareApi api = new WelfareApi();
        // Every load, refresh or not, sends the same single request with pageKey.
        Call<ResponseBody> task = api.getBanner(pageKey);
        task.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String resultString = response.body().string();
                    LOG.I("welfare", resultString);
                    JSONObject result = new JSONObject(resultString);
                    int errorCode = result.getInt("code");
                    JSONObject body = result.optJSONObject("body");
                    if (errorCode == 0) {
                        List<WelfareBanner> list = new ArrayList<WelfareBanner>();
                        // info and campaign_list are read without null checks, so a body missing
                        // either one throws to the catch and shows the error.
                        JSONObject infoObject = body.optJSONObject("info");
                        WelfareBanner info = new WelfareBanner();
                        info.name = infoObject.optString("title");
                        info.desc = infoObject.optString("desc");
                        info.picUrl = infoObject.optString("pic");
                        info.type = 0;
                        list.add(info);
                        JSONArray array = body.optJSONArray("campaign_list");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            WelfareBanner item = WelfareBanner.fromJson(object);
                            item.type = 1;
                            list.add(item);
                        }
                        listView.showList(list);
                    } else {
                        // A non-zero code is thrown so it takes the same showError path as a parse
                        // failure.
                        throw new Exception();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listView.showError(false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                listView.showError(false);
            }
        });

    }
}
