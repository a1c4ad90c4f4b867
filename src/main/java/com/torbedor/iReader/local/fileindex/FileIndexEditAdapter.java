package com.torbedor.iReader.local.fileindex;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import localfile.FileSorter;
import localfile.FileItem;
import localfile.LocalFileManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.library.StorageUtils;

/**
 * 批量编辑时用于勾选本地文件条目的列表适配器
 */
public class FileIndexEditAdapter extends BaseAdapter {
    public LayoutInflater inflater = null;
    public ArrayList<FileItem> items;
    public Handler handler;
    public int type;
    public int selectedCount;

    public FileIndexEditAdapter(ArrayList<FileItem> items, Handler handler, int arg) {
        Context act = APP.getCurrActivity();
        this.inflater = (LayoutInflater) (act == null ? APP.getAppContext() : act).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.handler = handler;
        this.type = arg;
        selectedCount = 0;
    }

    public void decrementSelectedCount(int num) {
        selectedCount -= num;
        selectedCount = selectedCount <= 0 ? 0 : selectedCount;
        notifySelectionChanged();
    }

    public void updateItemPath(FileItem pinfo, String des) {
        if (pinfo == null || TextUtils.isEmpty(des)) {
            return;
        }
        pinfo.setFile(new File(des));
        notifyDataSetChanged();
    }

    public void replaceItems(ArrayList<FileItem> its) {
        selectedCount = 0;
        items = its;
    }

    public void replaceItemsAndNotify(ArrayList<FileItem> its) {
        selectedCount = 0;
        items = its;
        notifyDataSetChanged();
    }

    /*
        重新统计选中的条目数量
     */
    public void recountSelected() {
        selectedCount = 0;
        if (items != null && items.size() > 0) {
            int cnt = items.size();
            for (int i = 0; i < cnt; ++i) {
                FileItem item = items.get(i);

                if (item.pending && !item.isHeader()) {
                    selectedCount++;
                }
            }
            notifySelectionChanged();
            notifyDataSetChanged();
        }
    }

    public boolean isAllSelected() {
        return selectedCount == countSelectable();
    }

    public void removeItem(FileItem item) {
        if (item == null) {
            return;
        }
        removeItemWithDivider(item);
        if (item.pending) {
            selectedCount--;
            notifySelectionChanged();
        }
        notifyDataSetChanged();
    }

    /**
     * 删除条目及其对应的label
     */
    public void removeItemWithDivider(FileItem pinfo) {
        if (items == null) {
            return;
        }
        int index = items.indexOf(pinfo);
        if (index == items.size() - 1) {
            int preIndex = index - 1;//取当前位置的上一个位置
            if (preIndex >= 0) {
                FileItem preItem = items.get(preIndex);
                //如果当前位置的前面是一个标签，那么把标签也删除否则就只删除自己
                if (preItem.isHeader()) {
                    items.remove(index);
                    items.remove(preIndex);
                } else {
                    items.remove(index);
                }
            } else {
                items.remove(index);
            }
        } else {
            int preIndex = index - 1;//取当前位置的上一个位置
            int nextIndex = index + 1;//取当前位置的下一个位置
            if (preIndex >= 0 && nextIndex <= items.size() - 1) {
                FileItem preItem = items.get(preIndex);
                FileItem nextItem = items.get(nextIndex);
                //如果当前位置的前后是label那么把label也删除否则就只删除自己
                if (preItem.isHeader() && nextItem.isHeader()) {
                    items.remove(index);
                    items.remove(preIndex);
                } else {
                    items.remove(index);
                }
            } else {
                items.remove(index);
            }
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    // Actual file is 0, label is 1
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int pos) {
        return items == null ? 1 : items.get(pos).itemType;
    }

    @Override
    public FileItem getItem(int pos) {
        return items == null ? null : items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View viewRet = convertView;
        int type = getItemViewType(pos);
        if (type == 0) {
            EditItemHolder holder = null;
            if (viewRet == null) {
                holder = new EditItemHolder();
                viewRet = inflater.inflate(R.layout.file_browser_edititem_index, null);
                holder.title = viewRet.findViewById(com.facebook.R.id.text);
                holder.icon = viewRet.findViewById(com.facebook.R.id.icon);
                holder.typeText = viewRet.findViewById(R.id.item_type);
                holder.sizeText = viewRet.findViewById(R.id.item_size);
                holder.checkBox = viewRet.findViewById(R.id.selectBox);
                holder.include = viewRet.findViewById(R.id.tvinclude);
            } else {
                holder = (EditItemHolder) viewRet.getTag();
            }
            final FileItem item = getItem(pos);
            holder.item = item;
            viewRet.setTag(holder);
            int iconval = getFileIcon(item);
            holder.icon.setImageResource(iconval);
            holder.title.setText(item.name);
            String timeStr = Util.getFileSizeFormatStr(item.size);
            timeStr = timeStr.equals("") ? "0B" : timeStr;
            holder.typeText.setText(timeStr);
            String sizeStr = StorageUtils.formatDate(item.lastModified);
            holder.sizeText.setText(sizeStr);

            if (item.isAdded()) {
                holder.checkBox.setVisibility(View.INVISIBLE);
                holder.include.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.include.setVisibility(View.INVISIBLE);
            }

            holder.checkBox.setChecked(item.pending);
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.pending = !item.pending;
                    if (item.pending) {
                        selectedCount++;
                    } else {
                        selectedCount--;
                    }
                    notifySelectionChanged();
                }
            });
        } else if (type == 1) {
            LabelHolder holder = null;
            String label = "";
            if (viewRet == null) {
                holder = new LabelHolder();
                viewRet = inflater.inflate(R.layout.file_browser_label_layout_index, null);
                holder.text = ((TextView) viewRet.findViewById(R.id.file_list_label_text));
                viewRet.setTag(holder);
            } else {
                holder = (LabelHolder) viewRet.getTag();
            }
            final FileItem item = getItem(pos);
            holder.item = item;
            viewRet.setTag(holder);
            if (item.letter <= '\u0004' && item.letter >= '\u0001') {
                label = StorageUtils.getRangeLabel(item.letter);
            } else {
                label = String.valueOf(item.letter);
            }
            holder.text.setText(label);
        }
        return viewRet;
    }

    public final int getFileIcon(FileItem item) {
        if (item == null) return 0;
        int iconval = R.drawable.file_type_txt;
        switch (item.type) {
            case 2: // CHM
                iconval = R.drawable.file_type_chm;
                break;
            case 3:
                iconval = 0;
                break;
            case 5: // UMD
                iconval = R.drawable.file_type_umd;
                break;
            case 8: // EBK2
            case 11:
                iconval = R.drawable.file_type_ebk;
                break;
            case 10: // EPUB
                iconval = R.drawable.file_type_epub;
                break;
            case 12: // PDF
                iconval = R.drawable.file_type_pdf;
                break;
            case 13: // doc
                iconval = R.drawable.file_type_doc;
                break;
            case 14: // docx
                iconval = R.drawable.file_type_docx;
                break;

            case 15: // wps
                iconval = R.drawable.file_type_wps;
                break;
            case 16: // xls
                iconval = R.drawable.file_type_xls;
                break;
            case 17: // xlsx
                iconval = R.drawable.file_type_xlsx;
                break;
            case 18: // ET
                iconval = R.drawable.file_type_et;
                break;

            case 19: // ppt
                iconval = R.drawable.file_type_ppt;
                break;
            case 20: // pptx
                iconval = R.drawable.file_type_pptx;
                break;
            case 21: // dps
                iconval = R.drawable.file_type_dps;
                break;
            case 22: // mobi
                iconval = R.drawable.file_type_mobi;
                break;

            default:
                break;
        }
        return iconval;
    }

    public void selectAll() {
        selectedCount = 0;
        if (items == null || items.size() <= 0) {
            return;
        }
        int all = items.size();
        for (int n = 0; n < all; n++) {
            FileItem info = items.get(n);
            if (info.isAdded() || info.isHeader()) {
                info.pending = false;
            } else {
                info.pending = true;
                selectedCount++;
            }
        }
        notifySelectionChanged();
        notifyDataSetChanged();
    }

    public ArrayList<FileItem> getItems() {
        return items;
    }

    /*
        删除集合里的分隔标记
     */
    public void removeDividers() {
        if (items == null) {
            return;
        }
        int n = 0;
        while (items != null && n < items.size()) {
            if (items.get(n).isHeader()) {
                items.remove(n);
            } else {
                ++n;
            }
        }
    }

    public void clearSelection() {
        selectedCount = 0;
        if (items == null || items.size() <= 0) {
            return;
        }
        int all = items.size();
        for (int n = 0; n < all; n++) {
            FileItem info = items.get(n);
            if (info.pending) {
                info.pending = false;
            }
        }
        notifySelectionChanged();
        notifyDataSetChanged();
    }

    /*
        用于排序
     */
    public void sortItems(int typeIndex) {
        switch (typeIndex) {
            case 1:
                if (SPHelper.getInstance().getInt("fileSortTypeIndex", 2) == typeIndex) {
                    return;
                }
                removeDividers();
                ArrayList<FileItem> list = getItems();
                Comparator cpt = FileSorter.getComparator(1, true);
                if (list != null && !list.isEmpty() && cpt != null) {
                    Collections.sort(list, cpt);
                    LocalFileManager.getInstance().addLetterHeaders(list);
                }
                notifyDataSetChanged();
                break;
            case 2:
                if (SPHelper.getInstance().getInt("fileSortTypeIndex", 2) == typeIndex) {
                    return;
                }
                removeDividers();
                list = getItems();
                cpt = FileSorter.getComparator(2, true);
                if (list != null && !list.isEmpty() && cpt != null) {
                    Collections.sort(list, cpt);
                    LocalFileManager.getInstance().addGroupHeaders(list);
                }

                notifyDataSetChanged();
                break;
            case 3:
                if (SPHelper.getInstance().getInt("fileSortTypeIndex", 2) == typeIndex) {
                    return;
                }
                removeDividers();
                list = getItems();
                cpt = FileSorter.getComparator(3, true);
                if (list != null) {
                    Collections.sort(list, cpt);
                }
                notifyDataSetChanged();
                break;
        }
        SPHelper.getInstance().setInt("fileSortTypeIndex", typeIndex);
    }

    /*
        清除选中，不通知
     */
    public void clearSelectionQuiet() {
        selectedCount = 0;
        if (items == null || items.size() <= 0) {
            return;
        }
        int all = items.size();
        for (int n = 0; n < all; n++) {
            FileItem info = items.get(n);
            if (info.pending) {
                info.pending = false;
            }
        }
    }

    /*
        统计可选条目的数量（不含标签和已在书架的条目）
     */
    public int countSelectable() {
        int count = 0;
        if (items == null) {
            return count;
        }
        int size = items.size();
        for (int n = 0; n < size; n++) {
            FileItem info = items.get(n);
            if (!info.isAdded() && !info.isHeader()) {
                ++count;
            }
        }
        return count;
    }

    public void deselectAll() {
        selectedCount = 0;
        if (items == null || items.size() <= 0) {
            return;
        }
        int all = items.size();
        for (int n = 0; n < all; n++) {
            FileItem info = items.get(n);
            if (info.isAdded() || info.isHeader()) {
                info.pending = false;
            } else {
                info.pending = false;
            }
        }
        notifySelectionChanged();
        notifyDataSetChanged();
    }

    public final void notifySelectionChanged() {
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = MSG.MSG_INDEX_SHOW_CHECKED;
        msg.arg1 = selectedCount;
        msg.arg2 = type;
        handler.sendMessage(msg);
    }

    public static class LabelHolder {
        public TextView text;
        public CheckBox checkBox;
        public FileItem item;
    }

    public static class EditItemHolder {
        public ImageView icon;
        public FileItem item;
        public TextView title;
        public TextView label;
        public TextView extra;
        public CheckBox checkBox;
        public TextView typeText;
        public TextView sizeText;
        public TextView include;
    }

}
