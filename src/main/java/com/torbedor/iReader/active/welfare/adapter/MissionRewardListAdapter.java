/*
 * Drives the mission reward list as a load-more RecyclerView adapter over MissionRewardItemBean
 * rows. getItemType maps each bean's numeric type to one of four view types: a user-level header,
 * section titles, task rows and a footer image. The base class then has createContentViewHolder
 * build each view and bindContentViewHolder fill it. Each task row carries its
 * MissionRewardTaskBean as the view tag, and a tap on it is passed to whatever taskClickListener
 * is set at the moment of the click.
 */
package com.torbedor.iReader.active.welfare.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.active.bean.MissionRewardItemBean;
import com.torbedor.iReader.active.bean.MissionRewardLevelBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.adapter.AbstractRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.DotLabelTextView;
import com.torbedor.read.R;

import pm.StringUtil;

import java.util.List;

public class MissionRewardListAdapter extends AbstractRVLoadMoreAdapter<MissionRewardItemBean> {

    /**
     * These are view types returned by getItemType, not values of MissionRewardItemBean.type; for
     * example, bean type 9 yields TYPE_TASK, which is 2.
     */
    public static final int TYPE_FOOTER = 3;
    public static final int TYPE_TASK = 2;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_LEVEL = 0;
    public View.OnClickListener taskClickListener;

    /**
     * Attached once to every task row at creation; it looks up taskClickListener on each click, so
     * setTaskClickListener may be called before or after rows exist.
     */
    public View.OnClickListener forwardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (taskClickListener != null) {
                taskClickListener.onClick(v);
            }
        }
    };

    public MissionRewardListAdapter(Activity activity) {
        super(activity);
    }

    public void setTaskClickListener(View.OnClickListener taskClickListener) {
        this.taskClickListener = taskClickListener;
    }

    /**
     * Refills the existing items list instead of replacing it.
     */
    public void setItems(List<MissionRewardItemBean> beanList) {
        items.clear();
        items.addAll(beanList);
        notifyDataSetChanged();
    }

    @Override
    public MissionRewardItemBean createFooterItem() {
        // This is the footer bean the base class appends, marked with load status 2.
        MissionRewardItemBean addBean = new MissionRewardItemBean();
        addBean.setLoadStatus(2);
        return addBean;
    }

    @Override
    public int getItemType(int viewType) {
        // The parameter is an item position despite its name. Bean types 0, 9 and 10 map to level,
        // task and footer, and every other value maps to a title, so types 1 to 8 all become
        // titles.
        int type = items.get(viewType).type;
        switch (type) {
            case 0:
                return TYPE_LEVEL;
            case 9:
                return TYPE_TASK;
            case 10:
                return TYPE_FOOTER;
            default:
                return TYPE_TITLE;
        }
    }

    @Override
    public BaseRVHolder createContentViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        View content = null;
        switch (viewType) {
            case TYPE_TITLE: {
                // Titles are plain TextViews built in code, 50dp tall with 15dp of left padding;
                // binding casts the itemView back to TextView.
                TextView title = new TextView(ctx);
                ViewGroup.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dipToPixel(APP.getAppContext(), 50));
                title.setLayoutParams(lp);
                title.setTextColor(ContextCompat.getColor(ctx, R.color.color_ff333333));
                title.setTextSize(14);
                title.setGravity(Gravity.CENTER_VERTICAL);
                title.setPadding(Util.dipToPixel(APP.getAppContext(), 15), 0, 0, 0);
                content = title;
                break;
            }
            case TYPE_LEVEL: {
                content = View.inflate(ctx, R.layout.mission_level_item_layout, null);
                ViewGroup.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                content.setLayoutParams(lp);
                break;
            }
            case TYPE_TASK:
                content = View.inflate(ctx, R.layout.mission_task_item_layout, null);
                ViewGroup.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // Margin params are needed to give task rows their 10dp side margins.
                ViewGroup.MarginLayoutParams mlp = new RecyclerView.LayoutParams(lp);
                mlp.leftMargin = mlp.rightMargin = Util.dipToPixel(APP.getAppContext(), 10);
                content.setLayoutParams(mlp);
                content.setOnClickListener(forwardClickListener);
                break;

            case TYPE_FOOTER:
                // The footer is a fixed drawable, 24dp tall, inset 10dp at the sides, with 12dp of
                // space above it.
                ImageView view = new ImageView(ctx);
                ViewGroup.LayoutParams flp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dipToPixel(APP.getAppContext(), 24));
                ViewGroup.MarginLayoutParams fmlp = new RecyclerView.LayoutParams(flp);
                fmlp.leftMargin = fmlp.rightMargin = Util.dipToPixel(APP.getAppContext(), 10);
                fmlp.topMargin = Util.dipToPixel(APP.getAppContext(), 12);
                view.setLayoutParams(fmlp);
                view.setImageResource(R.drawable.mission_reward_list_footer);
                content = view;
                break;
        }
        return BaseRVHolder.create(ctx, content);
    }

    @Override
    public void bindContentViewHolder(BaseRVHolder holder, int position) {
        // Sections 1 to 8 get their title text from the inner switch; other title types get an
        // empty title from it.
        MissionRewardItemBean bean = items.get(position);
        switch (getItemType(position)) {
            case TYPE_LEVEL:
                MissionRewardLevelBean levelBean = bean.level;
                TextView levelTv = holder.itemView.findViewById(R.id.user_level);
                levelTv.setText(String.format(APP.getString(R.string.mission_task_user_level), levelBean.level));
                TextView expTv = holder.itemView.findViewById(R.id.user_exp);
                int current_exp = levelBean.exp;
                // The next level's starting exp is the denominator of the progress bar and the
                // second number in the exp text.
                int next_level_exp = levelBean.next_exp.getExpStart();
                expTv.setText(String.format(APP.getString(R.string.mission_task_user_exp), current_exp, next_level_exp));

                ProgressBar progressBar = holder.itemView.findViewById(R.id.user_level_progress);
                progressBar.setMax(100);
                // This is an integer percent, truncated: 150 exp toward a next-level start of 400
                // gives 15000 / 400 = 37.
                progressBar.setProgress(100 * current_exp / next_level_exp);

                TextView nextLevelTv = holder.itemView.findViewById(R.id.user_next_level);
                nextLevelTv.setText(String.format(APP.getString(R.string.mission_task_user_level), levelBean.next_exp.level));
                break;
            case TYPE_TITLE:
                TextView titleTv = (TextView) holder.itemView;
                switch (bean.type) {
                    case 1:
                        titleTv.setText(R.string.mission_task_daily_task);
                        break;
                    case 2:
                        titleTv.setText(R.string.mission_task_week_task);
                        break;
                    case 3:
                        titleTv.setText(R.string.mission_task_month_task);
                        break;
                    case 4:
                        titleTv.setText(R.string.mission_task_activity_task);
                        break;
                    case 5:
                        titleTv.setText(R.string.mission_task_new_user_task);
                        break;
                    case 6:
                        titleTv.setText(R.string.mission_task_growing_task);
                        break;
                    case 7:
                        titleTv.setText(R.string.mission_task_reward_task);
                        break;
                    case 8:
                        titleTv.setText(R.string.mission_task_activity_daily_task);
                        break;
                    default:
                        titleTv.setText("");
                        break;
                }
                break;
            case TYPE_TASK:
                MissionRewardTaskBean task = bean.taskBean;
                // The tapped row view, which forwardClickListener passes on, carries this task as
                // its tag.
                holder.itemView.setTag(task);
                TextView nameTv = holder.itemView.findViewById(R.id.task_name);
                TextView rewardTv = holder.itemView.findViewById(R.id.task_reward);
                DotLabelTextView statusTv = holder.itemView.findViewById(R.id.task_status);
                nameTv.setText(task.display_name);
                rewardTv.setText(StringUtil.format(task.getGiftListText()));
                // can_draw alone picks the label, its color and whether the dot shows; a task that
                // can be drawn is shown as finished and is the only case with the dot.
                boolean canDraw = task.status.can_draw;
                if (canDraw) {
                    statusTv.setText(R.string.mission_task_finished);
                    statusTv.setTextColor(Color.parseColor("#a1a1a1"));
                } else {
                    statusTv.setText(R.string.mission_task_unfinished);
                    statusTv.setTextColor(Color.parseColor("#ff7404"));
                }
                statusTv.setEnableDot(canDraw);

                break;
        }
    }
}
