/*
 * Generic list-adapter base that holds the row items, the list id and a LayoutInflater for its
 * subclasses. The constructor keeps the caller's list reference, addItems grows that same list,
 * and the count and item lookups read it. Both adapters that extend it here supply their own
 * getView.
 */
package uk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class BookListBaseAdapter<T> extends BaseAdapter {
    public Context context;
    public ArrayList<T> items;
    public LayoutInflater inflater;
    public String listId;

    public BookListBaseAdapter(Context context, ArrayList<T> detailBookBeanList, String bookListId) {
        this.context = context;
        this.items = detailBookBeanList;
        this.listId = bookListId;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends at the end, and null or empty input is ignored. It does not call
     * notifyDataSetChanged, so callers must do that to refresh the list.
     */
    public void addItems(ArrayList<T> detailItems) {
        if (detailItems != null && !detailItems.isEmpty()) {
            if (items == null) {
                items = new ArrayList<T>();
            }
            items.addAll(items.size(), detailItems);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

}
