/*
 * Shows vouchers in a load-more list, with items starting out holding only the footer sentinel.
 * Each voucher row shows its discount, title, expiry and a selection mark. A row is clickable and
 * fully opaque only when its status is 0, while status 1 and 2 rows are dimmed and not clickable.
 * Taps on usable vouchers go to the load-more listener's onItemClick, and the row carries its
 * CouponBean as its tag.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.CouponBean;
import com.torbedor.read.R;
import com.torbedor.read.kt.fragment.CouponFragment;

import java.text.DecimalFormat;

/**
 * Voucher list whose items always start out holding the load-more sentinel bean (the footer).
 */
public class CouponAdapter extends AbstractRVLoadMoreAdapter<CouponBean> {

    /**
     * The pattern "###" prints no decimal digits, so discounts show as whole numbers.
     */
    public DecimalFormat decimalFormat;

    public CouponAdapter(CouponFragment couponFragment) {
        super(couponFragment.getActivity());
        decimalFormat = new DecimalFormat("###");
        items.add(footer);
    }

    private void onVoucherClick(View v) {
        if (loadMoreListener != null) {
            loadMoreListener.onItemClick(v);
        }
    }

    /**
     * The boolean resource picks one of two display styles, each followed by the fee suffix
     * string. When it is true, a discount of 0.8 prints as 8 (discount times ten). Otherwise it
     * prints as 20, the portion taken off, (1 - 0.8) times 100.
     */
    public final String formatDiscount(float discount) {
        String fee = APP.getString(R.string.fee_discount);
        if (APP.getResources().getBoolean(R.bool.is_china_discount)) {
            return decimalFormat.format(discount * 10) + fee;
        } else {
            return decimalFormat.format((1-discount) * 100) + fee;
        }
    }

    @Override
    public BaseRVHolder createContentViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.coupon_list_item_layout, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return BaseRVHolder.createViewHolder(parent.getContext(), view);
    }

    @Override
    public CouponBean createFooterItem() {
        CouponBean sentinelDataBean = new CouponBean();
        sentinelDataBean.setLoadStatus(0);
        return sentinelDataBean;
    }

    @Override
    public void bindContentViewHolder(BaseRVHolder holder, int position) {
        if (items != null && !items.isEmpty()) {
            CouponBean itemBean = items.get(position);
            // The row index is written back into the bean, so whatever reads the tag on a click
            // also knows the position.
            itemBean.position = position;

            View noteView = holder.itemView.findViewById(R.id.tv_note_coupons);
            TextView expiredTimeView = holder.itemView.findViewById(R.id.tv_task_unavailable_date);
            TextView discountView = holder.itemView.findViewById(R.id.vouncher_value);
            TextView voucherTitle = holder.itemView.findViewById(R.id.tv_voucher_title);
            TextView voucherToUse = holder.itemView.findViewById(R.id.vouncher_to_use);
            ImageView selectedView = holder.itemView.findViewById(R.id.iv_selected);

            // The note is shown above the first row only.
            noteView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            expiredTimeView.setText(APP.getString(R.string.voucher_expired_time) + itemBean.expireTime);
            discountView.setText(formatDiscount(itemBean.discount));
            voucherTitle.setText(itemBean.voucherName);
            selectedView.setVisibility(itemBean.isSelected ? View.VISIBLE : View.GONE);
            holder.itemView.setTag(itemBean);
            // Only status 0 leaves the row enabled. The switch below then sets the label, alpha
            // and click listener to match the status.
            holder.itemView.setEnabled(itemBean.status == 0);
            switch (itemBean.status) {
                case 0:
                    voucherToUse.setText(R.string.voucher_status_3);
                    holder.itemView.setOnClickListener(v -> onVoucherClick(v));
                    expiredTimeView.setAlpha(1f);
                    discountView.setAlpha(1f);
                    voucherTitle.setAlpha(1f);
                    voucherToUse.setAlpha(1f);
                    break;
                case 2:
                    voucherToUse.setText(R.string.voucher_status_4);
                    // Clearing the listener matters because holders are recycled, and a row that
                    // last showed a usable voucher would otherwise keep its click handler.
                    holder.itemView.setOnClickListener(null);
                    expiredTimeView.setAlpha(.5f);
                    discountView.setAlpha(.5f);
                    voucherTitle.setAlpha(.5f);
                    voucherToUse.setAlpha(.5f);
                    break;
                case 1:
                    voucherToUse.setText(R.string.voucher_status_2);
                    holder.itemView.setOnClickListener(null);
                    expiredTimeView.setAlpha(.5f);
                    discountView.setAlpha(.5f);
                    voucherTitle.setAlpha(.5f);
                    voucherToUse.setAlpha(.5f);
                    break;
                // Any other status leaves the label, alpha and click listener as the holder last
                // had them.
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemType(int position) {
        // Every content row uses view type 0.
        return 0;
    }
}
