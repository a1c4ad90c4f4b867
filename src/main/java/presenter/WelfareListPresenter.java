package presenter;

import bean.WelfareItem;

import ck.ListPresenter;

import com.torbedor.iReader.active.welfare.fragment.WelfareCommonFragment;

import java.util.ArrayList;
import java.util.List;

import mission.CampaignApi;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the welfare activities of one tab (its label) into a WelfareCommonFragment. The list has
 * a single page.
 */
public class WelfareListPresenter extends ListPresenter {
    public WelfareCommonFragment fragment;

    public WelfareListPresenter(WelfareCommonFragment view) {
        super(view);
        fragment = view;
    }

    @Override
    public void requestPage(int page, boolean update, boolean isReset) {
        if (!isViewAttached() || !loading.compareAndSet(false, true)) {
            return;
        }
        fragment.onLoadStart(update);
        new CampaignApi().getTabContent(label).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                loading.set(false);
                if (!isViewAttached()) {
                    return;
                }
                try {
                    JSONArray list = new JSONObject(response.body().string()).getJSONObject("body").getJSONArray("list");
                    List<WelfareItem> items = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        items.add(WelfareItem.fromJson(list.getJSONObject(i)));
                    }
                    if (items.isEmpty()) {
                        fragment.onEmpty();
                    }
                    fragment.onDataLoaded(items);
                } catch (Exception e) {
                    e.printStackTrace();
                    fragment.onLoadFailed(update);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                loading.set(false);
                if (isViewAttached()) {
                    fragment.onLoadFailed(update);
                }
            }
        });
    }
}
