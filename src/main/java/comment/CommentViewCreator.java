/*
 * Builds one comment row in code instead of from XML. A horizontal root holds a 30dp avatar and a
 * vertical column. The column holds three parts: a name and rating line, the comment text, and a
 * bottom bar with status, a hidden delete button, a spacer, an agree group and a reply group. Code
 * that fills the row finds the views through the R.id values assigned here, so any renamed or
 * removed id breaks those lookups.
 */
package comment;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class CommentViewCreator implements ViewCreator {

    @Override
    public View createView(Context ctx) {

        System.currentTimeMillis();

        // Horizontal, so the avatar sits to the left of everything else.
        BottomLineLinearLayout root = new BottomLineLinearLayout(ctx);
        root.setId(R.id.comment_root_layout);
        root.setOrientation(LinearLayout.HORIZONTAL);

        View view = root;

        // Sizes are written in dp and passed through Util.dipToPixel2 before they are used as
        // pixel values.
        int paddinghor = Util.dipToPixel2(ctx, 15);
        int paddingtop = Util.dipToPixel2(ctx, 14);
        int paddingbottom = Util.dipToPixel2(ctx, 5);
        view.setPadding(paddinghor, paddingtop, paddinghor, paddingbottom);

        // The bottom divider starts off. Its 54dp left inset sits close to where the text column
        // begins: 15dp padding + 30dp avatar + 8dp margin = 53dp.
        root.setLineEnable(false);
        root.setLineHeight(1);
        root.setLinePaddingLeft(Util.dipToPixel2(ctx, 54));
        root.setLinePaddingRight(Util.dipToPixel2(ctx, 15));
        root.setLineColor(APP.getResColor(R.color.divider_1a0));

        VipAvatarCircleImageView icon = new VipAvatarCircleImageView(ctx);
        int size = Util.dipToPixel2(ctx, 30);
        LinearLayout.LayoutParams iconlp = new LinearLayout.LayoutParams(size, size);
        // The 3dp top margin nudges the avatar down toward the name line.
        iconlp.topMargin = Util.dipToPixel2(ctx, 3);
        icon.setId(R.id.comment_icon);
        icon.setLayoutParams(iconlp);
        icon.setImageResource(R.drawable.comment_item_user_icon);
        root.addView(icon);

        LinearLayout lv2 = new LinearLayout(ctx);
        // -1 and -2 are LayoutParams.MATCH_PARENT and WRAP_CONTENT. The column fills the width
        // left over after the avatar.
        LinearLayout.LayoutParams lv2lp = new LinearLayout.LayoutParams(-1, -2);
        lv2lp.leftMargin = Util.dipToPixel2(ctx, 8);
        lv2.setLayoutParams(lv2lp);
        lv2.setOrientation(LinearLayout.VERTICAL);
        root.addView(lv2);

        LinearLayout lv3 = new LinearLayout(ctx);
        lv3.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        lv3.setGravity(Gravity.CENTER_VERTICAL);
        lv3.setOrientation(LinearLayout.HORIZONTAL);
        lv2.addView(lv3);

        //Name
        TextView name = new TextView(ctx);
        name.setId(R.id.comment_user_name);
        name.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        name.setTextColor(Color.parseColor("#999999"));
        name.setTextSize(12);
        lv3.addView(name);
        //Rating Layout

        RatingBar rv = (RatingBar) View.inflate(ctx, R.layout.comment_rating_layout, null);
        LinearLayout.LayoutParams rvlp = new LinearLayout.LayoutParams(-2, -2);
        rvlp.leftMargin = Util.dipToPixel2(ctx, 5);
        rv.setLayoutParams(rvlp);
        lv3.addView(rv);

        //Tv Content
        TextView tv_content = new TextView(ctx);
        tv_content.setId(R.id.comment_text);
        LinearLayout.LayoutParams tv_contentlp = new LinearLayout.LayoutParams(-1, -2);
        tv_contentlp.topMargin = Util.dipToPixel2(ctx, 5);
        tv_content.setLayoutParams(tv_contentlp);
        tv_content.setGravity(Gravity.CENTER_VERTICAL);
        // setLineSpacing takes extra pixels plus a multiplier. Passing the current multiplier back
        // leaves it unchanged and adds 5dp between lines.
        float lineSpacingMultiplier = tv_content.getLineSpacingMultiplier();
        tv_content.setLineSpacing(Util.dipToPixel2(ctx, 5), lineSpacingMultiplier);
        tv_content.setTextColor(Color.parseColor("#333333"));
        tv_content.setTextSize(14);
        lv2.addView(tv_content);

        // The bottom bar's children are added in order: status, delete, spacer, agree group, reply
        // group. That order sets their left-to-right position.
        LinearLayout lv4 = new LinearLayout(ctx);
        lv4.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        lv4.setGravity(Gravity.CENTER_VERTICAL);
        lv4.setOrientation(LinearLayout.HORIZONTAL);
        lv2.addView(lv4);

        //Status
        TextView date = new TextView(ctx);
        date.setId(R.id.comment_status);
        date.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        date.setTextColor(Color.parseColor("#cccccc"));
        date.setTextSize(12);

        lv4.addView(date);
        TextView tv_delete = new TextView(ctx);
        tv_delete.setId(R.id.comment_delete);
        LinearLayout.LayoutParams deletelp = new LinearLayout.LayoutParams(-2, -2);
        deletelp.rightMargin = Util.dipToPixel2(ctx, 15);
        tv_delete.setLayoutParams(deletelp);
        int deletePadding = Util.dipToPixel2(ctx, 5);
        tv_delete.setPadding(deletePadding, deletePadding, deletePadding, deletePadding);
        tv_delete.setTextColor(Color.parseColor("#507DAF"));
        tv_delete.setTextSize(12);
        tv_delete.setText(R.string.local_item_delete);
        tv_delete.setBackgroundResource(R.drawable.category_item_bg);
        // GONE takes no space, so the status text sits at the left until code that fills the row
        // shows this view.
        tv_delete.setVisibility(View.GONE);
        lv4.addView(tv_delete);

        // With weight 1 the spacer absorbs all leftover width in lv4, which pushes the agree and
        // reply groups to the right edge.
        View seperate = new View(ctx);
        LinearLayout.LayoutParams seperatelp = new LinearLayout.LayoutParams(-2, -1);
        seperatelp.weight = 1;
        seperate.setLayoutParams(seperatelp);
        lv4.addView(seperate);


        LinearLayout lv5 = new LinearLayout(ctx);
        // A fixed 30dp height matches the AgreeView below, so the count text centres against it.
        lv5.setLayoutParams(new LinearLayout.LayoutParams(-2, Util.dipToPixel2(ctx, 30)));
        lv5.setGravity(Gravity.CENTER_VERTICAL);
        lv5.setOrientation(LinearLayout.HORIZONTAL);
        lv4.addView(lv5);

        AgreeView agreeView = new AgreeView(ctx);
        agreeView.setId(R.id.comment_agreeview);
        LinearLayout.LayoutParams agreelp = new LinearLayout.LayoutParams(Util.dipToPixel2(ctx, 22), Util.dipToPixel2(ctx, 30));
        agreeView.setLayoutParams(agreelp);
        lv5.addView(agreeView);

        TextView tv_agree = new TextView(ctx);
        tv_agree.setId(R.id.comment_zan);
        LinearLayout.LayoutParams agreetvlp = new LinearLayout.LayoutParams(-2, -2);
        tv_agree.setLayoutParams(agreetvlp);
        tv_agree.setTextColor(Color.parseColor("#bbbbbb"));
        tv_agree.setTextSize(12);
        lv5.addView(tv_agree);


        LinearLayout repley = new LinearLayout(ctx);
        // The id is on the whole reply container, not the icon, so a lookup gets the icon and the
        // count together as one view.
        repley.setId(R.id.comment_reply);
        LinearLayout.LayoutParams replylp = new LinearLayout.LayoutParams(-2, -2);
        replylp.leftMargin = Util.dipToPixel2(ctx, 10);
        repley.setLayoutParams(replylp);
        // The 10dp margin and 10dp left padding together put 20dp between the agree count and the
        // reply icon.
        repley.setPadding(Util.dipToPixel2(ctx, 10), 0, 0, 0);
        repley.setGravity(Gravity.CENTER_VERTICAL);
        repley.setOrientation(LinearLayout.HORIZONTAL);
        lv4.addView(repley);

        ImageView iv_reply = new ImageView(ctx);
        LinearLayout.LayoutParams ivreplylp = new LinearLayout.LayoutParams(Util.dipToPixel2(ctx, 22), Util.dipToPixel2(ctx, 30));
        iv_reply.setLayoutParams(ivreplylp);
        iv_reply.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iv_reply.setImageResource(R.drawable.book_comment_reply);
        repley.addView(iv_reply);

        TextView tv_reply = new TextView(ctx);
        tv_reply.setId(R.id.comment_reply_text);
        LinearLayout.LayoutParams replytvlp = new LinearLayout.LayoutParams(-2, -2);
        tv_reply.setLayoutParams(replytvlp);
        tv_reply.setTextColor(Color.parseColor("#bbbbbb"));
        tv_reply.setTextSize(12);
        repley.addView(tv_reply);

        // The root itself is returned; the inner containers have no ids and are reached only
        // through their children.
        return view;
    }
}
