package presenter;

import android.util.Log;

import base.BasePresenter;

import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import model.WelfareTab;

import network.WelfareApi;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.WelfareView;

/**
 * Builds the welfare tabs from the result of a single request.
 */
public class WelfarePresenter extends BasePresenter {

    public WelfareView view;

    public WelfarePresenter(BookStoreFragmentBase view) {
        super(view);
        this.view = (WelfareView) view;
    }

    public void mynovel() {
        view.showLoading();
        WelfareApi api = new WelfareApi();
        Call<ResponseBody> task = api.getWelfareInfo();
        task.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Checks attachment first, so a response for a closed screen touches no views
                    // or resources.
                    if (!isViewAttached()) {
                        return;
                    }
                    String resultString = response.body().string();
                    JSONObject result = new JSONObject(resultString);
                    JSONObject body = result.optJSONObject("body");
                    boolean isNewBook = body.optBoolean("isnew");
                    int isPresale = body.optInt("is_presale");
                    // Title index order matters: 0 new user, 1 task, 2 daily active, 3 pre-sale.
                    // The tab types assigned below are 1, 3, 2 and 4 for these titles.
                    String[] welfareTitles = new String[] {
                            getActivity().getString(R.string.welfare_new_user),
                            getActivity().getString(R.string.welfare_task),
                            getActivity().getString(R.string.welfare_daily_active),
                            getActivity().getString(R.string.pre_sale_new_book)
                    };
                    List<WelfareTab> list = new ArrayList<WelfareTab>();
                    WelfareTab info = new WelfareTab();
                    info.title = welfareTitles[1];
                    info.type = 3;
                    list.add(info);
                    info = new WelfareTab();
                    info.title = welfareTitles[2];
                    info.type = 2;
                    list.add(info);
                    // The new-user tab is inserted at the front. With both flags set, the final
                    // order is types 1, 3, 2, 4; with neither, it is 3, 2.
                    if (isNewBook) {
                        info = new WelfareTab();
                        info.title = welfareTitles[0];
                        info.type = 1;
                        list.add(0, info);
                    }
                    if (isPresale > 0) {
                        info = new WelfareTab();
                        info.title = welfareTitles[3];
                        info.type = 4;
                        list.add(info);
                    }
                    view.showTabs(list);

                } catch (Exception e) {
                    view.showError();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("TAG", "错误信息：" + t.getMessage());
                view.showError();
            }
        });
    }

}
