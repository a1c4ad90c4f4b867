/*
 * Backs a list of chapter rows, each showing a chapter name, a text colour and an optional
 * downloading icon. getView inflates or reuses a row, tags it with its ChapterItem and passes it
 * to bindView. bindView derives a download state from the item and an optional DownloadInfo, then
 * picks the colour and icon from that state and currentChapterId.
 */
package app.cartoon.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import chapter.ChapterItem;

import config.AppConfig;

import zh.DownloadInfo;

/**
 * 菜单章节列表Adapter
 */
public class ChapterListAdapter extends BaseAdapter {

    public List<ChapterItem> items = new ArrayList<ChapterItem>();
    public Context context;
    /**
     * A row whose chapterId equals this gets the highlight colour, ahead of the downloaded colour.
     */
    public int currentChapterId;

    public ChapterListAdapter(Context context, int currentChapterId) {
        this.context = context;
        this.currentChapterId = currentChapterId;
    }

    public List<ChapterItem> getItems() {
        return this.items;
    }

    /**
     * Stores the passed list itself rather than a copy.
     */
    public void setItems(List<ChapterItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Only stores the id; rows already on screen keep their colour until they are bound again.
     */
    public void setCurrentChapterId(int currentChapterId) {
        this.currentChapterId = currentChapterId;
    }

    public int getCount() {
        return items.size();
    }

    public ChapterItem getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ChapterItem item = getItem(position);
        if (convertView == null) {
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = li.inflate(R.layout.cartoon_chapter_item, null);
        }

        // Lets code that holds only the row view recover its chapter.
        convertView.setTag(R.id.tag_key, item);
        // With no DownloadInfo here, the state comes only from isDownloaded or isLoadable.
        bindView(convertView, item, null);
        return convertView;
    }

    public void bindView(View view, ChapterItem paint, DownloadInfo downLoadItem) {
        // 绑定章节信息，4 为已下载
        int downLoadState = 0;
        // Precedence: a downloaded item gives 4 whatever the info says, otherwise the info's
        // status, otherwise 2 for a loadable item, else 0. For example, an item that is not
        // downloaded, has no info and is loadable gives 2, which shows the downloading icon and
        // the default colour.
        if (paint.isDownloaded()) {
            downLoadState = 4;
        } else if (downLoadItem != null) {
            downLoadState = downLoadItem.status;
        } else {
            if (paint.isLoadable()) {
                downLoadState = 2;
            }
        }

        ViewGroup viewGroup = (ViewGroup) view;
        TextView txtview = ((TextView) viewGroup.findViewById(R.id.cartoon_chapter_id_txt));
        ImageView imageview = ((ImageView) viewGroup.findViewById(R.id.cartoon_chapter_id_image));
        // The current chapter keeps its colour even when it is downloaded.
        if (paint.chapterId == currentChapterId) {
            txtview.setTextColor(context.getResources().getColor(R.color.md_text_color));
        } else if (downLoadState == 4) {
            txtview.setTextColor(context.getResources().getColor(R.color.color_cloud_note_mark));
        } else {
            txtview.setTextColor(context.getResources().getColor(R.color.cartoon_bookmark_page));
        }

        //已下载或无下载状态不显示图标，其余状态显示下载中图标
        if (downLoadState == 4 || downLoadState == 0) {
            imageview.setImageResource(R.color.transparent);
        } else {
            imageview.setImageResource(R.drawable.cartoon_chapter_downloading);
        }

        txtview.setText(paint.name);
        if (AppConfig.DEBUG) {
            txtview.setContentDescription("chapter_item" + (paint.selected ? "/free" : ""));
        }
    }
}
