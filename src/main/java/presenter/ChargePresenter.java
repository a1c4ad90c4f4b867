package presenter;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;

import com.torbedor.iReader.nativeBookStore.model.ChargeBean;
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.R;
import com.torbedor.read.kt.topup.model.RechargeWayV2;
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import ak.RechargeApi;
import contract.ChargeView;
import pay.RechargeHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the charge items of one pay way for a ChargeView, keeps the selected item and pays for it
 * through RechargeHelper.
 */
public class ChargePresenter {
    public ChargeView view;
    public String orderFrom;
    public int payWay;
    public String payWayName;
    public ChargeBean selectedCharge;
    public List<ChargeBean> chargeList = new ArrayList<>();
    public RechargeHelper payHelper;
    /** Answers reach the view on the main thread, whichever thread the HTTP client answers on. */
    private final Handler main = new Handler(Looper.getMainLooper());
    /** Set once the view is gone; answers that arrive later are dropped. */
    public final AtomicBoolean cancelFlag = new AtomicBoolean(false);

    public ChargePresenter(ChargeView view, String orderFrom, int payWay) {
        this.view = view;
        this.orderFrom = orderFrom;
        this.payWay = payWay;
    }

    public AtomicBoolean getCancelFlag() {
        return cancelFlag;
    }

    /** Sets up the pay helper for this pay way. */
    public void start() {
        payHelper = new RechargeHelper();
        payHelper.setSource(orderFrom == null ? "" : orderFrom);
        payHelper.setRechargeWay(new RechargeWayWrapV2(
                new RechargeWayV2(0, payWay, payWayName, 0, null, null), 0, -1));
    }

    public void loadChargeList() {
        view.refresh();
        new RechargeApi().getRechargeList(orderFrom, payWay).enqueue(new Callback<Result<RechargeListBean>>() {
            @Override
            public void onResponse(@NonNull Call<Result<RechargeListBean>> call, @NonNull Response<Result<RechargeListBean>> response) {
                main.post(() -> {
                    if (cancelFlag.get()) {
                        return;
                    }
                    Result<RechargeListBean> result = response.body();
                    if (result != null && result.isOk() && result.body != null && result.body.items != null) {
                        view.showChargeList(result.body.items);
                    } else {
                        onLoadFailed();
                    }
                });
            }

            @Override
            public void onFailure(@NonNull Call<Result<RechargeListBean>> call, @NonNull Throwable t) {
                main.post(() -> {
                    if (!cancelFlag.get()) {
                        onLoadFailed();
                    }
                });
            }
        });
    }

    private void onLoadFailed() {
        view.showLoadError();
        view.onLoadFinished();
    }

    /** Reads the offer period of the charge list and hands its countdown to the view. */
    public void loadActiveInfo() {
        new RechargeApi().getRechargeList(orderFrom, payWay).enqueue(new Callback<Result<RechargeListBean>>() {
            @Override
            public void onResponse(@NonNull Call<Result<RechargeListBean>> call, @NonNull Response<Result<RechargeListBean>> response) {
                main.post(() -> {
                    if (cancelFlag.get()) {
                        return;
                    }
                    Result<RechargeListBean> result = response.body();
                    RechargeListBean.ActiveTime time = result != null && result.isOk() && result.body != null
                            ? result.body.act_time : null;
                    if (time == null) {
                        view.updateActiveTime(0, "", "");
                    } else {
                        view.updateActiveTime(time.count_down, time.act_start, time.act_end);
                    }
                });
            }

            @Override
            public void onFailure(@NonNull Call<Result<RechargeListBean>> call, @NonNull Throwable t) {
            }
        });
    }

    /** Keeps the shown items; the one flagged as default becomes the selection. */
    public void setChargeList(List<ChargeBean> list, ViewGroup container) {
        chargeList = list == null ? new ArrayList<>() : list;
        selectedCharge = null;
        for (ChargeBean bean : chargeList) {
            if (bean.mDefaultSelected == 1) {
                selectedCharge = bean;
                break;
            }
        }
        if (selectedCharge == null && !chargeList.isEmpty()) {
            selectedCharge = chargeList.get(0);
        }
        refreshPayState();
    }

    public void select(int index) {
        if (index >= 0 && index < chargeList.size()) {
            selectedCharge = chargeList.get(index);
            refreshPayState();
        }
    }

    /**
     * Adds one row per item after the container's first child, the Flow that lays them out; a tap
     * on a row buys that item.
     */
    public void bindChargeItems(List<ChargeBean> list, ViewGroup container) {
        setChargeList(list, container);
        int[] ids = new int[chargeList.size()];
        for (int i = 0; i < chargeList.size(); i++) {
            final int index = i;
            ChargeBean bean = chargeList.get(i);
            View item = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.google_charge_layout_item, container, false);
            ids[i] = View.generateViewId();
            item.setId(ids[i]);
            ((TextView) item.findViewById(R.id.tv_coin_num)).setText(String.valueOf(bean.getICoins()));
            ((TextView) item.findViewById(R.id.tv_price)).setText(bean.mAmoutShow);
            item.setSelected(bean == selectedCharge);
            item.setOnClickListener(v -> {
                select(index);
                pay(bean.mUseVoucherId);
            });
            container.addView(item);
        }
        if (container.getChildAt(0) instanceof Flow) {
            ((Flow) container.getChildAt(0)).setReferencedIds(ids);
        }
    }

    /** Points the pay helper at the selected item; paying is possible only with one. */
    public void refreshPayState() {
        if (payHelper == null) {
            start();
        }
        payHelper.setCashierItem(selectedCharge);
        payHelper.setPayEnabled(selectedCharge != null);
    }

    public void pay(int voucherId) {
        refreshPayState();
        if (selectedCharge == null) {
            return;
        }
        payHelper.submitPayment(voucherId, orderFrom, null);
    }

    /** Back from a pay page: asks for the result of the order made there. */
    public void onResume() {
        if (payHelper != null) {
            payHelper.queryThirdPayResult();
        }
    }

    public void release() {
        cancelFlag.set(true);
    }
}
