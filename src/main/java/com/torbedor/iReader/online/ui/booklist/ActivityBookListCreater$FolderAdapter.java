/*
 * Supplies rows to the creator's folder list: one per folder name, each with a create button wired
 * to a ClickListener for that position. Row text comes from the creator's folderNames. Records in
 * the creator's createdLists switch a row into its error state, showing a message under it and
 * relabelling the button for update. getCount also creates the empty record list on first use so
 * later code can add to it.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.ArrayList;

public class ActivityBookListCreater$FolderAdapter extends BaseAdapter {
    public final ActivityBookListCreater creater;

    public ActivityBookListCreater$FolderAdapter(final ActivityBookListCreater creater) {
        this.creater = creater;
    }

    @Override
    public int getCount() {
        // updateCreatedItem and ErrorListener use the record list directly, so it must exist
        // before the first row is clicked.
        if (ActivityBookListCreater.getCreatedLists(creater) == null) {
            ActivityBookListCreater.setCreatedLists(creater, new ArrayList<ActivityBookListCreater.CreatedBookList>());
        }
        return ActivityBookListCreater.getFolderNames(creater).length;
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end return null, which the creator's item-click handler treats as
        // empty and ignores.
        if (position >= ActivityBookListCreater.getFolderNames(creater).length)
            return null;
        return ActivityBookListCreater.getFolderNames(creater)[position];
    }

    @Override
    public long getItemId(int position) {
        // Every id is 0; rows are identified by position only.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A reused view keeps the state of an earlier row. Each call therefore resets the prompt,
        // label, colour, tag and listener before applying any record.
        if (view == null) {
            view = LayoutInflater.from(creater).inflate(R.layout.book_list__create_book_list__auto_create_item_view, parent, false);
        }
        TextView titleTextView = (TextView) view.findViewById(R.id.book_list__create_book_list__auto_create_item_title_text);
        titleTextView.setText(ActivityBookListCreater.getFolderNames(creater)[position]);
        final TextView prompt = (TextView) view.findViewById(R.id.booklist_filter_prompt_create_booklist_folder);
        prompt.setVisibility(View.GONE);
        TextView createButton = (TextView) view.findViewById(R.id.book_list__create_book_list__auto_create_item_create_button);
        //默认文案
        createButton.setText(APP.getString(R.string.book_list__general__create_to_book_list));
        createButton.setTextColor(APP.getResources().getColor(R.color.book_list__general__e8554d));
        createButton.setTag(ActivityBookListCreater.getFolderNames(creater)[position]);
        createButton.setOnClickListener(new ActivityBookListCreater$FolderAdapter$ClickListener(this, position));

        if (ActivityBookListCreater.getCreatedLists(creater) != null) {
            for (ActivityBookListCreater.CreatedBookList createdBookList : ActivityBookListCreater.getCreatedLists(creater)) {
                // Only the first record for this position is applied. A matching folderPosition
                // shows the message, and a matching updatePosition swaps the button to the green
                // update label.
                if (createdBookList.position == position) {
                    if (createdBookList.folderPosition == position) {
                        prompt.setVisibility(View.VISIBLE);
                        prompt.setText(createdBookList.folderText);
                    }
                    if (createdBookList.updatePosition == position) {
                        createButton.setText(APP.getString(R.string.booklist_create_booklist_update_title));
                        createButton.setTextColor(Color.parseColor("#8BB900"));
                    }
                    break;
                }
            }

        }
        return view;
    }

}
