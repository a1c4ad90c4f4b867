/*
 * Loads one pre-sale book's info into PreSaleBookDetailFragment and places a pre-order for it.
 * loadDetail must succeed first, because orderPresale reads the book id, name and voucher from the
 * saleInfo that loadDetail stores. Each request uses a new PreSaleService. Results go to the
 * fragment or to the app-wide progress dialog and toast.
 */
package presenter;

import bk.BasePresenter;

import com.torbedor.iReader.active.bean.PreSaleInfoBean;
import com.torbedor.iReader.active.welfare.fragment.PreSaleBookDetailFragment;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.R;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import sg.PreSaleService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreSaleDetailPresenter extends BasePresenter {
    public String id;
    public String bookId;
    /**
     * Set only by a successful loadDetail, and null until then.
     */
    public PreSaleInfoBean saleInfo;
    public PreSaleBookDetailFragment fragment;
    public PreSaleDetailPresenter(PreSaleBookDetailFragment view, String id, String bookId) {
        super(view);
        this.fragment = view;
        this.id = id;
        this.bookId = bookId;
    }

    /**
     * Shows a progress dialog, and every callback path below hides it again.
     */
    public void orderPresale() {
        APP.showProgressDialog(APP.getString(R.string.progressing));
        PreSaleService api = new PreSaleService();
        api.preOrder(String.valueOf(saleInfo.getBook_id()), saleInfo.getBook_name(), saleInfo.getVoucher()).enqueue(
                new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            APP.hideProgressDialog();
                            String resultString = response.body().string();
                            JSONObject result = new JSONObject(resultString);
                            // Only a body whose successful is true disables the button. A false
                            // value, a missing key or unparsable JSON leaves the button enabled
                            // and shows no message.
                            if (result.optJSONObject("body").optBoolean("successful")) {
                                fragment.disableOrderButton();
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            APP.hideProgressDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        APP.hideProgressDialog();
                        APP.showToast(R.string.error);
                    }
                }
        );
    }

    public void loadDetail() {
        fragment.showProgress();
        PreSaleService api = new PreSaleService();
        Call<Result<PreSaleInfoBean>> task = api.getPreSaleInfo(id, bookId);
        task.enqueue(new Callback<Result<PreSaleInfoBean>>() {
            @Override
            public void onResponse(Call<Result<PreSaleInfoBean>> call, Response<Result<PreSaleInfoBean>> response) {
                try {
                    PreSaleInfoBean info = response.body().body;
                    // A code other than 0 becomes an exception, so it shares the showError path
                    // with a null body or a null bean.
                    if (info.getCode() == 0) {
                        saleInfo = info;
                        fragment.showData(info);
                        fragment.showProgress();
                    } else {
                        throw new Exception();
                    }
                } catch (Throwable e) {
                    fragment.showError();
                }
            }

            @Override
            public void onFailure(Call<Result<PreSaleInfoBean>> call, Throwable t) {
                fragment.showError();
            }
        });
    }

}
