/*
 * RecyclerView adapter that shows each NewUserSection as a book card with a cover, an optional
 * icon badge, three text lines, a score and a row of comma-separated tags. setData replaces the
 * list and stores a position, and setPageInfo stores a page name and id. Those three values are
 * read only when a click event is built, so they can be set before or after binding. Clicking any
 * card opens a trial-read link for that card's book id. ViewHolder records how many children the
 * bottom row has in the layout, so each bind can strip the tag views that an earlier bind added to
 * a recycled holder.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bq.EventTracker;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.NewUserSection;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.FreqNewUserClickEventModel;

import hk.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import backup.BackupHelper;

import com.torbedor.iReader.app.DeviceInfor;

import cover.CoverLoader;

import pm.StringUtil;

public class NewUserBlockAdapter extends RecyclerView.Adapter<NewUserBlockAdapter.ViewHolder> {
    private Activity activity;
    List<NewUserSection> sections;
    /**
     * The page name and id from setPageInfo and the position from setData are used only in the
     * click event for the card at index 0.
     */
    private String name;
    private String id;
    private int position;

    public NewUserBlockAdapter(Activity activity) {
        this.activity = activity;
        sections = new ArrayList<>();
    }
    @Override
    public int getItemCount() {
        return sections.size();
    }

    public void setPageInfo(String name,String id){
        this.name = name;
        this.id = id;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int i) {
        // Each text field is cleared when the section has no value for it, so an empty value
        // leaves nothing from an earlier bind.
        final NewUserSection newUserSection = sections.get(i);
        if (!TextUtils.isEmpty(newUserSection.picUrl)) {
            CoverLoader.instance.display(holder.coverView,newUserSection.picUrl, activity, R.drawable.store_item_book_default_cover);
        } else {
            holder.coverView.setImageResource(R.drawable.store_item_book_default_cover);
        }

        if (!TextUtils.isEmpty(newUserSection.iconUrl)) {
            ImageLoader.displayImage(holder.hotView, newUserSection.iconUrl);
            holder.topLayout.setVisibility(View.VISIBLE);
        } else {
            holder.topLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(newUserSection.bookName)) {
            holder.bottomText.setText(StringUtil.emptyIfNull(newUserSection.bookName));
        } else {
            holder.bottomText.setText("");
        }
        if (!TextUtils.isEmpty(newUserSection.recommendation)) {
            holder.midText.setText(newUserSection.recommendation);
        } else {
            holder.midText.setText("");
        }
        if (!TextUtils.isEmpty(newUserSection.bookLabel)) {
            holder.topText.setText(newUserSection.bookLabel);
        } else {
            holder.topText.setText("");
        }
        // The pattern "#.0" always shows one decimal. For example, 4.56 gives "4.6" and 8 gives
        // "8.0", and because "#" drops a leading zero, 0.5 gives ".5".
        DecimalFormat df = new DecimalFormat("#.0");
        holder.scoreView.setText(df.format(newUserSection.score));
        // Removes every child past the ones the layout defined. For example, with 2 layout
        // children and 4 views (two spacer and tag pairs) left by the last bind, this removes 4
        // views starting at index 2.
        holder.bottomLayout.removeViews(holder.fixedChildCount, holder.bottomLayout.getChildCount() - holder.fixedChildCount);
        if (!TextUtils.isEmpty(newUserSection.tag)) {
            // Empty pieces, such as the middle one from "a,,b", are skipped below. Each tag that
            // is kept adds a 4dp spacer and then a 17dp-tall tag view.
            String[] hotTagList = newUserSection.tag.split(",");
            for (int index = 0; index < hotTagList.length; index++) {
                if(!TextUtils.isEmpty(hotTagList[index])) {
                    TextView textView = new TextView(APP.getAppContext());
                    textView.setBackgroundResource(R.drawable.new_user_block_bottom_tag_bg);
                    textView.setText(hotTagList[index]);
                    textView.setTextColor(APP.getResources().getColor(R.color.white));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    int padding = Util.dipToPixel(APP.getAppContext(), 10);
                    textView.setPadding(padding, 0, padding, 0);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    // The row is measured with unbounded specs to get its natural width before the
                    // current tag is added. So the last tag added can push the row past half the
                    // screen: on a 1080px screen, a 500px row still gets the next tag even if that
                    // makes it 700px. Later tags are each measured again and skipped.
                    holder.bottomLayout.measure(widthMeasureSpec, heightMeasureSpec);
                    int width = holder.bottomLayout.getMeasuredWidth();
                    // only add tags while the row takes less than half of the screen width
                    if (width < APP.getCurrActivity().getWindowManager().getDefaultDisplay().getWidth() / 2) {
                        holder.bottomLayout.addView(new View(APP.getAppContext()), new LinearLayout.LayoutParams(Util.dipToPixel(APP.getAppContext(), 4), Util.dipToPixel(APP.getAppContext(), 17)));
                        holder.bottomLayout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Util.dipToPixel(APP.getAppContext(), 17)));
                    }
                }
            }
        }
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackupHelper.enabled.set(false);
                // Turns BackupHelper.enabled off before opening the trial-read link built from
                // this section's bookId.
                BackupHelper.openUrl("native://trialread?id=" + newUserSection.bookId, "Discover");
                // The index i is captured at bind time, so only the card bound at index 0 sends
                // the click event.
                if (i == 0) {
                    EventTracker.trackEvent(new FreqNewUserClickEventModel(name,newUserSection.bookName,newUserSection.bookId,id,position));
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_user_block_item_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * reach the adapter unless setData is called again. Any exception from notifyDataSetChanged is
     * swallowed. The position is stored after the notify call and is read only on click.
     */
    public void setData(List<NewUserSection> list, int position){
        sections.clear();
        sections.addAll(list);
        try {
            notifyDataSetChanged();
        }catch (Exception e){

        }
        this.position = position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout topLayout;
        ImageView coverView;
        ImageView hotView;
        TextView topText;
        TextView midText;
        TextView bottomText;
        TextView scoreView;
        private LinearLayout itemLayout;
        private LinearLayout bottomLayout;
        private int fixedChildCount;

        public ViewHolder(View inflate) {
            super(inflate);
            topLayout = (LinearLayout) inflate.findViewById(R.id.layout_new_user_top);
            coverView = (ImageView) inflate.findViewById(R.id.iv_book_bg);
            hotView = (ImageView) inflate.findViewById(R.id.iv_hot);
            bottomText = (TextView) inflate.findViewById(R.id.tv_bottom_text);
            midText = (TextView) inflate.findViewById(R.id.tv_mid_text);
            topText = (TextView) inflate.findViewById(R.id.tv_top_text);
            scoreView = (TextView) inflate.findViewById(R.id.tv_score);
            itemLayout = (LinearLayout) inflate.findViewById(R.id.layout_item);
            bottomLayout = (LinearLayout) inflate.findViewById(R.id.layout_bottom);
            // Read straight after inflation, before any tag is added, so it counts only the
            // layout's own children. onBindViewHolder keeps exactly this many.
            fixedChildCount = bottomLayout.getChildCount();
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Integer division happens first, so on a 1080px display the card width is 1080/9*8 =
            // 960px.
            itemParams.width = DeviceInfor.DisplayWidth(APP.getAppContext())/9*8;
            itemLayout.setLayoutParams(itemParams);
        }
    }
}
