/*
 * Backs a pinned-section list of charge records. setData regroups the raw records by their
 * category string, so that each category becomes one header row followed by that category's
 * records. getView then draws each row by its type: type 0 is a record row and type 1 is a header
 * row, which the pinned list keeps stuck at the top. Each row type is inflated once and then
 * reused through a view holder stored in the view's tag.
 */
package adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.nativeBookStore.model.ChargeItemBean;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.iReader.ui.extension.view.PinnedSectionListView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class ChargeRecordAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    public Context context;
    /**
     * Flattened list of headers and records as built by groupByCategory. It starts empty, so the
     * count is zero before setData is called.
     */
    public List<ChargeItemBean> items = new ArrayList<>();

    public ChargeRecordAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ChargeItemBean> data) {
        // This replaces the data rather than appending to it: the whole input is regrouped and the
        // list is redrawn.
        items = groupByCategory(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ChargeItemBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The type must stay below getViewTypeCount (2). Any other type also gets no inflated view
        // in getView.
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
        ChargeItemBean bean = items.get(position);
        if (convertView == null) {
            switch (bean.getType()) {
                case 0: {
                    convertView = LayoutInflater.from(context).inflate(R.layout.charge_record_item_layout, parent,
                            false);
                    convertView.setTag(new ChargeHolder(convertView));
                    break;
                }
                case 1: {
                    convertView = LayoutInflater.from(context).inflate(R.layout.charge_record_item_date_layout,
                            parent, false);
                    convertView.setTag(new CategoryHolder(convertView));
                    break;
                }

            }
        }
        // Reached only when a new view was needed for a row type other than 0 or 1. An empty View
        // is returned so the list still receives a non-null view.
        if (convertView == null) {
            return new View(context);
        }

        switch (bean.getType()) {
            case 0: {
                ChargeHolder holder = (ChargeHolder) convertView.getTag();
                ChargeHolder.getDateView(holder).setText(bean.getDate());
                // The type name picks the label. 36 and 75 each have their own string. 8, or 7
                // with gift type 9, shows the bundle label. Anything else shows the "other" label.
                if (bean.getTypeName() == 36) {
                    ChargeHolder.getNameView(holder).setText(context.getResources().getString(R.string.charge_recoder));

                } else if (bean.getTypeName() == 75) {
                    ChargeHolder.getNameView(holder)
                            .setText(context.getResources().getString(R.string.charge_way_huawei));

                } else if (bean.getTypeName() == 8 || (bean.getTypeName() == 7 && bean.getGiftType() == 9)) {
                    ChargeHolder.getNameView(holder)
                            .setText(context.getResources().getString(R.string.subscribe_bundle));

                } else {
                    ChargeHolder.getNameView(holder)
                            .setText(context.getResources().getString(R.string.setting_title_group_other));

                }
                ChargeHolder.getValueView(holder).setText(bean.getFontText());
                break;
            }
            case 1: {
                CategoryHolder holder = (CategoryHolder) convertView.getTag();
                CategoryHolder.getDateView(holder).setText(bean.getCategory());
                break;
            }
        }

        return convertView;
    }

    /* 根据日期分类 */
    public final List<ChargeItemBean> groupByCategory(List<ChargeItemBean> data) {
        LinkedHashMap<String, List<ChargeItemBean>> map = new LinkedHashMap<>();
        for (ChargeItemBean itemBean : data) {
            List<ChargeItemBean> list = map.get(itemBean.getCategory());
            if (list != null) {
                list.add(itemBean);
            } else {
                list = new ArrayList<>();
                list.add(itemBean);
                map.put(itemBean.getCategory(), list);
            }
        }
        // The capacity only pre-sizes the array for the records plus some headers. The list still
        // grows if there are more than ten categories.
        List<ChargeItemBean> result = new ArrayList<ChargeItemBean>(data.size() + 10);
        Set<String> keySet = map.keySet();
        for (String key : keySet) {
            ChargeItemBean head = new ChargeItemBean();
            head.setType(1);
            head.setCategory(key);
            List<ChargeItemBean> itemBeans = map.get(key);
            if (itemBeans != null) {
                // The header is inserted at index 0 of the group's own list, so that list is
                // changed in place before it is copied into the result.
                itemBeans.add(0, head);
                result.addAll(itemBeans);
            }
        }
        return result;
    }

    /**
     * Caches the header row's date label, so recycled header rows skip the lookup.
     */
    public class CategoryHolder {
        public TextView dateView;

        public CategoryHolder(View convertView) {
            dateView = (TextView) convertView.findViewById(R.id.tv_label_recoder_date);
        }

        public static TextView getDateView(CategoryHolder holder) {
            return holder.dateView;
        }
    }

    /**
     * Caches a record row's three labels. The value label's gravity and text sizes are set once
     * here, when the row is first inflated, and recycled rows keep them.
     */
    public class ChargeHolder {
        public TextView dateView;
        public TextView nameView;
        public CustomFontTextView valueView;

        public ChargeHolder(View convertView) {
            nameView = (TextView) convertView.findViewById(R.id.tv_charge_name);
            dateView = (TextView) convertView.findViewById(R.id.tv_charge_date);
            valueView = (CustomFontTextView) convertView.findViewById(R.id.tv_charge_value);
            valueView.setTextGravity(Gravity.END);
            valueView.setTextSizes(23, 21);
        }


        public static TextView getDateView(ChargeHolder holder) {
            return holder.dateView;
        }

        public static CustomFontTextView getValueView(ChargeHolder holder) {
            return holder.valueView;
        }

        public static TextView getNameView(ChargeHolder holder) {
            return holder.nameView;
        }
    }
}
