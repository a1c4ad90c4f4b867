/*
 * Lists a book's highlights as date-label rows and note rows, and edits that list on behalf of a
 * NoteCallBack. An entry whose positionS is blank is a label, and any other entry is a note.
 * getView picks the row layout from that test, and bindNote tags each button with its entry so
 * that clickListener can send the entry and an operation code to the listener. removeNote,
 * findLabelBefore, indexOfItem and updateRemark work on the same shared noteData.highLights list
 * that getCount and getItem read.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import note.NoteCallBack;
import model.CloudRecord;
import pm.StringUtil;

public class HighLightAdapter extends BaseAdapter {

    public static final int TYPE_LABEL = 0;//书籍抬头
    public static final int TYPE_NOTE = 1;//书籍标注
    public CloudRecord noteData;

    public NoteCallBack listener;
    public Context context;

    public HighLightAdapter(Context c, CloudRecord cRsp) {
        noteData = cRsp;
        context = c;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return (noteData == null || noteData.highLights == null) ? 0 : noteData.highLights.size();
    }

    @Override
    public Object getItem(int position) {
        if (noteData == null) return null;
        return noteData.highLights == null ? 0 : noteData.highLights.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * An entry that is missing or has a blank positionS is a label row, so label entries must keep
     * positionS empty.
     */
    @Override
    public int getItemViewType(int position) {
        BookHighLight highLight = (BookHighLight) getItem(position);
        if (highLight != null && !StringUtil.isBlank(highLight.positionS)) {
            return TYPE_NOTE;
        }
        return TYPE_LABEL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookHighLight item = (BookHighLight) getItem(position);
        // A null entry gives back the recycled view unchanged, or null if there was none.
        if (item == null) return convertView;

        int type = getItemViewType(position);// 当前的需要渲染的类型
        switch (type) {
            case TYPE_LABEL:
                LabelHolder holder2 = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.cloud_note_book_list_item_label, null);
                    holder2 = new LabelHolder();
                } else {
                    holder2 = (LabelHolder) convertView.getTag();
                }
                convertView.setTag(holder2);
                bindLabel(holder2, convertView, item);
                break;
            case TYPE_NOTE:
                NoteHolder holder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.cloud_note_book_list_item, null);
                    holder = new NoteHolder();
                } else {
                    holder = (NoteHolder) convertView.getTag();
                }
                convertView.setTag(holder);
                bindNote(holder, convertView, item);
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * The view is looked up on every bind, and the date comes from item.style, so label entries
     * carry a time value in that field.
     */
    public final void bindLabel(LabelHolder holder, View convertView, BookHighLight item) {
        // 日期
        holder.dateText = (TextView) convertView.findViewById(R.id.cloudnoteDate);
        holder.dateText.setText(Util.getyyyy_MM_dd(item.style));
    }

    /**
     * Each of the three button layouts is tagged with the entry, which is how clickListener knows
     * which highlight was acted on.
     */
    public final void bindNote(NoteHolder holder, View convertView, BookHighLight item) {
        holder.summaryText = (TextView) convertView.findViewById(R.id.cloudSummary);
        holder.remarkText = (TextView) convertView.findViewById(R.id.cloudRemark);
        holder.item = item;
        // Both strings are format patterns that receive the summary and remark as their argument.
        String note_summary = context.getString(R.string.cloud_note_summary);
        String note_remark = context.getString(R.string.cloud_note_remark);
        holder.summaryText.setText(String.format(note_summary, holder.item.summary));
        holder.remarkText.setText(String.format(note_remark, holder.item.remark));
        LinearLayout removeLayout = (LinearLayout) convertView.findViewById(R.id.remove);
        LinearLayout editLayout = (LinearLayout) convertView.findViewById(R.id.edit);
        LinearLayout share = (LinearLayout) convertView.findViewById(R.id.share);
        removeLayout.setOnClickListener(clickListener);
        editLayout.setOnClickListener(clickListener);
        share.setOnClickListener(clickListener);
        removeLayout.setTag(item);
        editLayout.setTag(item);
        share.setTag(item);

        // Share stays visible unless the app turns it off, so a recycled row shows it again in the
        // next bind.
        if (APP.isShareDisabled()) {
            share.setVisibility(View.GONE);
        }
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            BookHighLight h = (BookHighLight) v.getTag();
            // 0: none, 1: remove, 2: edit, 3: share
            int op = 0;
            if (R.id.remove == v.getId()) {
                op = 1;
            } else if (R.id.edit == v.getId()) {
                op = 2;
            } else if (R.id.share == v.getId()) {
                op = 3;
            }
            // Codes 1 to 3 come from the clicked view's id, and any other id sends 0.
            if (listener != null) listener.onAction(h, op);
        }
    };

    /**
     * Removes a note and then drops its date label if the label no longer heads any note. For
     * example, [L1, N1, L2, N2] without N1 becomes [L1, L2, N2]; L1 is blank and L2 is blank, so
     * L1 goes. For [L1, N1, N2], N2 is not blank, so L1 stays. For [L1, N1], only the label is
     * left and there is no next entry, so it is removed.
     */
    public void removeNote(BookHighLight h) {
        if (noteData == null) return;
        int position = noteData.highLights.indexOf(h);
        if (position >= 0) {
            noteData.highLights.remove(position);
            boolean needRemove = false;
            if (position - 1 >= 0) {
                needRemove = needRemove | StringUtil.isBlank(noteData.highLights.get(position - 1).positionS);
            }
            // getCount already reflects the removal, so position now points at the entry that
            // followed the removed note.
            if (position < getCount()) {
                needRemove = needRemove & StringUtil.isBlank(noteData.highLights.get(position).positionS);
            }
            if (needRemove) {
                noteData.highLights.remove(position - 1);
            }
        }
    }

    /**
     * Walks back from h's own index, so a label passed in returns itself. An h not in the list
     * starts at -1 and yields null.
     */
    public BookHighLight findLabelBefore(BookHighLight h) {
        if (noteData == null || noteData.highLights == null) return null;
        int index = noteData.highLights.indexOf(h);
        while (index >= 0) {
            BookHighLight temp = noteData.highLights.get(index);
            if (StringUtil.isBlank(temp.positionS)) {
                return temp;
            }
            index--;
        }
        return null;
    }

    public int indexOfItem(BookHighLight h) {
        if (noteData == null) return -1;
        return noteData.highLights.indexOf(h);
    }

    /**
     * Copies only the remark into the entry at position, so position must come from indexOfItem on
     * the current list.
     */
    public void updateRemark(int position, BookHighLight h) {
        if (noteData == null) return;
        noteData.highLights.get(position).remark = h.remark;
    }

    public void setNoteData(CloudRecord noteData) {
        this.noteData = noteData;
    }

    public void setListener(NoteCallBack listener) {
        this.listener = listener;
    }

    public class NoteHolder {
        public TextView summaryText;
        public TextView remarkText;
        public BookHighLight item;
    }

    public class LabelHolder {
        public TextView dateText;
    }
}
