/*
 * Pages through a user's coupons of one type with a Retrofit call from CouponApi and pushes each
 * page, or a busy reset, to a CouponView. pageNo holds the last page the server reported, so each
 * loadPage asks for the next one. loading drops calls while one is pending. Responses are ignored
 * once the view counts as detached.
 */
package presenter;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.torbedor.iReader.nativeBookStore.model.CouponPageBean;
import com.torbedor.iReader.nativeBookStore.model.PageInfoBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ak.CouponApi;
import contract.CouponView;

public class CouponPresenter {
    public static final int TYPE_NONE = -1;
    public static final int TYPE_AVAILABLE = 0;
    public static final int TYPE_USED = 1;
    public static final int TYPE_EXPIRED = 3;

    public CouponView view;
    public CouponApi api;
    public Call<Result<CouponPageBean>> call;
    public int pageNo = 0;
    public boolean loading;

    public CouponPresenter(CouponView view) {
        this.view = view;
        api = new CouponApi();
    }

    /**
     * A fragment view counts as detached once it has no activity or its activity is finishing; any
     * other view only once it is null.
     */
    public final boolean isDetached() {
        if (view instanceof Fragment) {
            Activity activity = ((Fragment) view).getActivity();
            return activity == null || activity.isFinishing();
        } else {
            return view == null;
        }
    }

    public final void resetBusy() {
        if (isDetached()) return;
        // pageNo <= 1 tells the view whether nothing past the first page has loaded.
        view.setBusy(pageNo <= 1);
    }

    public final void handleResponse(Response<Result<CouponPageBean>> response) {
        if (isDetached()) return;
        if (response == null) {
            resetBusy();
            return;
        }
        Result<CouponPageBean> body = response.body();
        if (body == null) {
            resetBusy();
            return;
        }

        CouponPageBean pageBean = body.body;
        if (pageBean == null) {
            resetBusy();
            return;
        }
        PageInfoBean pageInfo = pageBean.page;
        // pageNo < 1 marks the first load. For example, current_page 1 of page_count 3 means more
        // pages follow, pageNo becomes 1, and the next request asks for page 2.
        view.showCoupons(pageNo < 1, pageInfo.current_page < pageInfo.page_count, pageBean.data);
        pageNo = pageInfo.current_page;
    }

    /** loadPage under the name the coupon list calls. */
    public void requestCoupons(int couponType) {
        loadPage(couponType);
    }

    public void loadPage(int couponType) {
        if (loading) {
            return;
        }
        loading = true;
        // Asks for 10 coupons per page.
        call = api.getCoupons(pageNo + 1, 10, couponType);
        call.enqueue(new Callback<Result<CouponPageBean>>() {
            @Override
            public void onResponse(@NotNull Call<Result<CouponPageBean>> call, @NotNull Response<Result<CouponPageBean>> response) {
                handleResponse(response);
                // Cleared after handleResponse, so a load started from within the view callback is
                // dropped.
                loading = false;
            }

            @Override
            public void onFailure(@NotNull Call<Result<CouponPageBean>> call, @NotNull Throwable t) {
                loading = false;
                // A canceled call clears the flag but leaves the view untouched.
                if (call.isCanceled()) {
                    return;
                }
                resetBusy();
            }
        });
    }

    public void detach() {
        view = null;
    }
}
