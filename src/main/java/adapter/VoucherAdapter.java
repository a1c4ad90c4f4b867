/*
 * Backs a pinned-section list of vouchers, where each item's type selects a voucher row (0) or a
 * date header row (1) that the pinned list keeps at the top. setVoucherList takes a list the
 * caller has built with both kinds of rows already in display order; no grouping happens here.
 * getView inflates each row type once and keeps its labels in a holder stored in the view tag. It
 * then fills those labels from the item's gift type, use status, dates and value. The value
 * label's typeface is loaded from an asset once, in the constructor, and shared by all voucher
 * rows.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.VoucherItemBean;
import com.torbedor.iReader.ui.extension.view.PinnedSectionListView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public class VoucherAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    public Context context;
    public Typeface typeface;
    /**
     * Items are used exactly as given: setVoucherList stores the caller's list itself, not a copy.
     */
    public List<VoucherItemBean> items = new ArrayList<VoucherItemBean>();

    public VoucherAdapter(Context context) {
        this.context = context;
        // Loaded once per adapter instead of once per row, because every voucher holder reuses it.
        typeface = Typeface.createFromAsset(context.getAssets(), "CherryDin.OTF");

    }

    public void setVoucherList(List<VoucherItemBean> data) {
        // The list must not be null, because getCount and getView read from it directly. An empty
        // list shows no rows.
        items = data;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // This returns null for every position. getView reads rows straight from items instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type must be 0 or 1 to stay within getViewTypeCount.
        return items.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VoucherItemBean bean = items.get(position);
        if (convertView == null) {
            switch (bean.getType()) {
                case 0: {
                    convertView = LayoutInflater.from(context).inflate(R.layout.voucher_list_item_layout, parent,
                            false);
                    convertView.setTag(new VoucherHolder(convertView, typeface));
                    break;
                }
                case 1: {
                    convertView = LayoutInflater.from(context).inflate(R.layout.voucher_record_item_date_layout,
                            parent, false);
                    convertView.setTag(new DateHolder(convertView));
                    break;
                }

            }
        }

        // Reached only when a new view was needed for a type other than 0 or 1, which has no
        // layout here.
        if (convertView == null) {
            return null;
        }
        // Each row, whether new or recycled, is set disabled before it is filled.
        convertView.setEnabled(false);
        switch (bean.getType()) {
            case 0: {
                VoucherHolder holder = (VoucherHolder) convertView.getTag();
                // The note shows only on the row at position 0, and GONE is set for every other
                // position so recycled views hide it again. If position 0 is a header, no voucher
                // row shows the note.
                VoucherHolder.getNoteView(holder).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                VoucherHolder.getAvailableDateView(holder).setText(
                        (context.getResources().getString(R.string.voucher_get_time) + (bean.getAvailableDate())));
                VoucherHolder.getUnavailableDateView(holder).setText(
                        (context.getResources().getString(R.string.voucher_expired_time) + (bean.getExpirationTime())));
                // Concatenating with an empty string turns the value into text, so setText is
                // called with a CharSequence.
                VoucherHolder.getValueView(holder).setText("" + bean.getValue());
                int _giftType = bean.getGiftType();
                // The gift type picks the title. 4 and 57 share one title, and 5, 77, 78 and 80
                // use strings that are not named after the gift type. Any type not listed shows
                // the "other" title.
                switch (_giftType) {
                    case 1:
                        VoucherHolder.getTitleView(holder).setText(R.string.voucher_type_1);
                        break;
                    case 8:
                        VoucherHolder.getTitleView(holder).setText(R.string.voucher_type_8);
                        break;
                    case 10:
                        VoucherHolder.getTitleView(holder).setText(R.string.voucher_type_10);
                        break;
                    case 33:
                        VoucherHolder.getTitleView(holder).setText(R.string.voucher_type_33);
                        break;
                    case 38:
                        VoucherHolder.getTitleView(holder).setText(R.string.voucher_type_38);
                        break;
                    case 41:
                        VoucherHolder.getTitleView(holder).setText(R.string.voucher_type_41);
                        break;
                    case 53:
                        VoucherHolder.getTitleView(holder).setText(R.string.voucher_type_53);
                        break;
                    case 4:
                    case 57: {
                        VoucherHolder.getTitleView(holder).setText(R.string.voucher_type_4);
                        break;
                    }
                    case 5: {//newGift
                        VoucherHolder.getTitleView(holder).setText(R.string.new_user_gift_title_1);
                        break;
                    }
                    case 80: {
                        VoucherHolder.getTitleView(holder).setText(APP.getString(R.string.invitation_gift));
                        break;
                    }
                    case 78: { // 广告礼券
                        VoucherHolder.getTitleView(holder).setText(R.string.ad_gift);
                        break;
                    }

                    case 77: {
                        VoucherHolder.getTitleView(holder).setText(R.string.subscribe_bundle);
                        break;
                    }
                    case 79: {
                        VoucherHolder.getTitleView(holder).setText(R.string.voucher_type_79);
                        break;
                    }
                    default:
                        VoucherHolder.getTitleView(holder).setText(R.string.setting_other);
                        break;
                }

                int _status = bean.getUseStatus();
                // The use status sets the action text and the fade. Statuses 1 and 3 stay at full
                // alpha, and status 1 puts the use amount into the text. Statuses 2 and 4 are
                // drawn at half alpha. A status outside 1 to 4 sets neither, so a recycled row
                // keeps its previous text and alpha.
                switch (_status) {
                    case 1:
                        VoucherHolder.getToUseView(holder).setText(
                                APP.getFormattedString(R.string.status_using, bean.getUseAmount()));
                        applyAlpha(holder, 1);
                        break;
                    case 2:
                        VoucherHolder.getToUseView(holder).setText(R.string.voucher_status_2);
                        applyAlpha(holder, 0.5f);
                        break;
                    case 3:
                        VoucherHolder.getToUseView(holder).setText(R.string.voucher_status_3);
                        applyAlpha(holder, 1);
                        break;
                    case 4:
                        VoucherHolder.getToUseView(holder).setText(R.string.voucher_status_4);
                        applyAlpha(holder, 0.5f);
                        break;
                }
                break;
            }
            case 1: {
                DateHolder holder = (DateHolder) convertView.getTag();
                // Header rows show the item's available-date string as the section label.
                DateHolder.getDateView(holder).setText(bean.getAvailableDate());
                break;
            }
        }

        return convertView;
    }

    /**
     * Applies one alpha to every label except the note, so the whole voucher fades or shows at
     * full strength together. Each status branch has to set the alpha, because a recycled view
     * keeps its last one.
     */
    public final void applyAlpha(VoucherHolder holder, float alpha) {
        VoucherHolder.getAvailableDateView(holder).setAlpha(alpha);
        VoucherHolder.getUnavailableDateView(holder).setAlpha(alpha);
        VoucherHolder.getTitleView(holder).setAlpha(alpha);
        VoucherHolder.getValueView(holder).setAlpha(alpha);
        VoucherHolder.getToUseView(holder).setAlpha(alpha);
    }

    /**
     * Static holder for a voucher row's six labels. It is built once per inflated row and kept in
     * the view tag, and getView and applyAlpha reach the labels only through its static getters.
     */
    public static class VoucherHolder {
        public TextView availableDateView;
        public TextView unavailableDateView;
        public TextView titleView;
        public TextView noteView;

        public static TextView getAvailableDateView(VoucherHolder holder) {
            return holder.availableDateView;
        }

        public static TextView getNoteView(VoucherHolder holder) {
            return holder.noteView;
        }

        public static TextView getValueView(VoucherHolder holder) {
            return holder.valueView;
        }

        public static TextView getToUseView(VoucherHolder holder) {
            return holder.toUseView;
        }

        public static TextView getUnavailableDateView(VoucherHolder holder) {
            return holder.unavailableDateView;
        }

        public static TextView getTitleView(VoucherHolder holder) {
            return holder.titleView;
        }

        public TextView valueView;
        public TextView toUseView;

        public VoucherHolder(View convertView, Typeface typeface) {
            availableDateView = (TextView) convertView.findViewById(R.id.tv_voucher_available_date);
            unavailableDateView = (TextView) convertView.findViewById(R.id.tv_task_unavailable_date);
            titleView = (TextView) convertView.findViewById(R.id.tv_voucher_title);
            valueView = (TextView) convertView.findViewById(R.id.vouncher_value);
            toUseView = (TextView) convertView.findViewById(R.id.vouncher_to_use);
            noteView = (TextView) convertView.findViewById(R.id.tv_note_coupons);
            // The shared typeface is applied only when the label does not already report one.
            if (valueView.getTypeface() == null) {
                valueView.setTypeface(typeface);
            }
        }
    }

    /**
     * Holder for a date header row's single label, looked up once per inflated header.
     */
    public static class DateHolder {
        public TextView dateView;

        public DateHolder(View convertView) {
            dateView = (TextView) convertView.findViewById(R.id.tv_voucher_record_date);
        }

        public static TextView getDateView(DateHolder holder) {
            return holder.dateView;
        }
    }
}
