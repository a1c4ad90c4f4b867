/*
 * Builds the rows of a book detail page in a RecyclerView. Each row is a BookDescTypeBean whose
 * int type selects one of the TYPE_ constants and whose data carries that row's payload.
 * onCreateViewHolder builds each row's view, mostly in code, and wires its clicks to the fragment
 * and to the BookDetailPresenter and CommentPresenter given to the constructor. onBindViewHolder
 * casts the data by type and fills the view, mostly only while the view is still empty, so a
 * rebind keeps what is already shown. Comment and reply rows look at the next row to choose their
 * separators, and a more-replies row walks back to its parent comment. The items list is the
 * shared state: addItems and insertSorted place rows by ascending type and removeItemsOfType drops
 * them, each sending the matching notify call.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import presenter.BookDetailPresenter;
import presenter.CommentPresenter;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.nativeBookStore.fragment.MoreListFragment;
import com.torbedor.iReader.nativeBookStore.model.BookDescTypeBean;
import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.nativeBookStore.model.BookKrVolumesBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.nativeBookStore.ui.ItemDecoration.ItemSpaceDecor;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.DescriptionTextView;
import com.torbedor.iReader.nativeBookStore.ui.view.GuessLikeView;
import com.torbedor.iReader.nativeBookStore.ui.view.RelativeBookItem;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreHorRecycleView;
import com.torbedor.iReader.nativeBookStore.ui.view.ZYHorizontalScrollView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import BitmapCache.BitmapUtil;

import cover.CoverLoader;

import login.LoginHelper;

import comment.CommentViewCreator;

public class BookDetailDescAdapter extends RecyclerView.Adapter<BookDetailDescAdapter.ViewHolder> {

    /**
     * These values are the view types returned by getItemViewType and also the sort keys that
     * addItems and insertSorted compare, so a row of a lower type is kept ahead of a higher one;
     * for example a TYPE_COMMENT row (7) sits before the TYPE_ALL_COMMENTS_BUTTON row (10).
     */
    public static final int TYPE_BOOK_COVER = 0;                    //封面
    public static final int TYPE_PREVIEW_PICS = 1;                  //漫画预览
    public static final int TYPE_DESCRIPTION = 2;                   //描述
    public static final int TYPE_TAGS = 3;                          //标签
    public static final int TYPE_CATALOG = 4;                       //目录
    public static final int TYPE_DIVIDER = 5;                       //分割线
    public static final int TYPE_HOT_COMMENT_HEADER = 6;            //热点书评标题
    public static final int TYPE_COMMENT = 7;                       //评论
    public static final int TYPE_COMMENT_REPLY = 8;                 //书评回复
    public static final int TYPE_MORE_REPLIES = 9;                  //更多回复
    public static final int TYPE_ALL_COMMENTS_BUTTON = 10;          //全部评论按钮
    public static final int TYPE_SECOND_DIVIDER = 11;               //第二次分割线
    public static final int TYPE_GUESS_LIKE = 12;               //猜你喜欢
    public static final int TYPE_KR_VOLUMES = 13;     //韩漫章节列表
    public static final int TYPE_BOOK_INFO_TITLE = 14;     //书籍信息标题
    public static final int TYPE_TEXT_ROW_FIRST = 15;    //书籍信息
    public static final int TYPE_TEXT_ROW_SECOND = 16;    //书籍信息
    public static final int TYPE_TEXT_ROW_THIRD = 17;    //书籍信息
    public static final int TYPE_TEXT_ROW_FOURTH = 18;    //书籍信息
    public static final int TYPE_TEXT_ROW_FOOTER = 19;       //书籍信息末行

    /**
     * Right inset, in pixels, of a reply row's bottom line when the next row is another reply in
     * the same thread. It is computed once per adapter from 16 dp through the application context.
     */
    public int itemPaddingRight = Util.dipToPixel(APP.getAppContext(), 16);
    /**
     * Bottom padding for a reply row that ends its thread, meaning the next row is absent or is a
     * top-level comment. bindCommentReply compares against it so setPadding runs only when the
     * value actually changes.
     */
    public int itemPaddingBottom = Util.dipToPixel(APP.getAppContext(), 15);

    /**
     * Supplies the Activity for the login checks in comment clicks and the Context that
     * addKrVolumes and the more-replies layout inflation use.
     */
    public BookDetailFragment fragment;
    /**
     * Handles comment actions: the comment window, reply window, likes and delete confirmation.
     * Some click handlers test it for null and others call it directly.
     */
    public CommentPresenter commentsPresenter;
    /**
     * Handles the catalog, all-comments and comment-detail clicks wired in onCreateViewHolder.
     */
    public BookDetailPresenter bookDetailPresenter;
    /**
     * Rows in display order: the adapter position equals the list index, and each row's type field
     * is the view type for that position.
     */
    public List<BookDescTypeBean> items = new ArrayList<>();

    public BookDetailDescAdapter(BookDetailFragment fragment, CommentPresenter commentsPresenter, BookDetailPresenter bookDetailPresenter) {
        this.fragment = fragment;
        this.commentsPresenter = commentsPresenter;
        this.bookDetailPresenter = bookDetailPresenter;
    }

    /**
     * Builds only layout, styling and listeners for a view type. Row data is attached later in
     * onBindViewHolder, so whatever a click needs from the data is read back from view tags or
     * from the adapter's fields at click time. Dimensions come from dipToPixel with the parent's
     * context; -1 and -2 in the layout params are MATCH_PARENT and WRAP_CONTENT.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview;

        Context context = parent.getContext();
        System.currentTimeMillis();
        switch (viewType) {
            case TYPE_BOOK_COVER:
                itemview = new FrameLayout(context);
                // The cover row only reserves vertical space as an empty FrameLayout;
                // onBindViewHolder leaves TYPE_BOOK_COVER untouched.
                int height = Util.dipToPixel(context, 337);
                if (Build.VERSION.SDK_INT >= 19) {
                    // API 19 及以上加上 IMenu.MENU_HEAD_HEI
                    height += IMenu.MENU_HEAD_HEI;
                }
                itemview.setLayoutParams(new RecyclerView.LayoutParams(-1, height));
                break;
            case TYPE_PREVIEW_PICS:
                itemview = new StoreHorRecycleView(context);
                // The 142 dp height goes both into the layout params and into setHeight, with 10
                // dp of it taken as top padding. The inner adapter is not attached here but on
                // first bind.
                int preViewheight = Util.dipToPixel(context, 142);
                itemview.setLayoutParams(new RecyclerView.LayoutParams(-1, preViewheight));
                ((StoreHorRecycleView) itemview).setHeight(preViewheight);
                itemview.setPadding(0, Util.dipToPixel(context, 10), 0, 0);
                ((StoreHorRecycleView) itemview).setLayoutManager(new ExceptionLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                ((StoreHorRecycleView) itemview).addItemDecoration(new ItemSpaceDecor());
                break;
            case TYPE_DESCRIPTION:
                // Each tap calls toggle on the description view. Because onBindViewHolder sets the
                // text only while the view is empty, the toggled state survives a rebind of the
                // same view.
                itemview = new DescriptionTextView(context);
                itemview.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                int paddingTop = Util.dipToPixel(context, 16);
                itemview.setPadding(paddingTop, paddingTop, paddingTop, Util.dipToPixel(context, 10));
                itemview.setBackgroundResource(R.drawable.online_btn_bg_selector);

                itemview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((DescriptionTextView) v).toggle();
                    }
                });
                break;
            case TYPE_TAGS:
                // The tag row is a horizontal scroll view with exactly one child, a horizontal
                // LinearLayout. onBindViewHolder reaches that layout as child 0 and fills it with
                // tag chips.
                itemview = new ZYHorizontalScrollView(context);
                itemview.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                ((ZYHorizontalScrollView) itemview).setHorizontalScrollBarEnabled(false);
                ((ZYHorizontalScrollView) itemview).setVerticalScrollBarEnabled(false);
                int tagsPadding = Util.dipToPixel(context, 16);
                itemview.setPadding(tagsPadding, 0, tagsPadding, 0);

                LinearLayout tagsLayout = new LinearLayout(context);
                tagsLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
                tagsLayout.setOrientation(LinearLayout.HORIZONTAL);
                int tagVerticalPadding = Util.dipToPixel(context, 5);
                tagsLayout.setPadding(0, tagVerticalPadding, 0, tagVerticalPadding);
                ((ZYHorizontalScrollView) itemview).addView(tagsLayout);

                break;
            case TYPE_CATALOG:
                // The catalog text is not set here: onBindViewHolder sets it from the row's String
                // data while the view is empty. The click is ignored when no BookDetailPresenter
                // was supplied.
                itemview = new TextView(context);
                itemview.setLayoutParams(new RecyclerView.LayoutParams(-1, Util.dipToPixel(context, 50)));
                ((TextView) itemview).setGravity(Gravity.CENTER);
                ((TextView) itemview).setTextColor(Color.parseColor("#222222"));
                ((TextView) itemview).setTextSize(13f);
                itemview.setBackgroundResource(R.drawable.online_btn_bg_selector);

                itemview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bookDetailPresenter != null) {
                            bookDetailPresenter.showCatalog();
                        }
                    }
                });
                break;
            case TYPE_DIVIDER:
                // A 1 pixel (not dp) full-width line in a light gray.
                itemview = new View(context);
                itemview.setLayoutParams(new RecyclerView.LayoutParams(-1, 1));
                itemview.setBackgroundColor(Color.parseColor("#eeeeee"));
                break;
            // All five text-row types build the same gray 14 sp TextView with 16 dp left and 7 dp
            // top padding. Only their type value differs, and that value fixes their order among
            // the other rows.
            case TYPE_TEXT_ROW_FIRST:
                itemview = new TextView(context);
                itemview.setLayoutParams(new RecyclerView.LayoutParams(-2, -2));
                ((TextView) itemview).setPadding(Util.dipToPixel(context, 16), Util.dipToPixel(context, 7), 0, 0);
                ((TextView) itemview).setGravity(Gravity.CENTER);
                ((TextView) itemview).setTextColor(Color.parseColor("#999999"));
                ((TextView) itemview).setTextSize(14f);
                break;
            case TYPE_TEXT_ROW_SECOND:
                itemview = new TextView(context);
                itemview.setLayoutParams(new RecyclerView.LayoutParams(-2, -2));
                ((TextView) itemview).setPadding(Util.dipToPixel(context, 16), Util.dipToPixel(context, 7), 0, 0);
                ((TextView) itemview).setGravity(Gravity.CENTER);
                ((TextView) itemview).setTextColor(Color.parseColor("#999999"));
                ((TextView) itemview).setTextSize(14f);
                break;
            case TYPE_TEXT_ROW_THIRD:
                itemview = new TextView(context);
                itemview.setLayoutParams(new RecyclerView.LayoutParams(-2, -2));
                ((TextView) itemview).setPadding(Util.dipToPixel(context, 16), Util.dipToPixel(context, 7), 0, 0);
                ((TextView) itemview).setGravity(Gravity.CENTER);
                ((TextView) itemview).setTextColor(Color.parseColor("#999999"));
                ((TextView) itemview).setTextSize(14f);
                break;
            case TYPE_TEXT_ROW_FOURTH:
                itemview = new TextView(context);
                itemview.setLayoutParams(new RecyclerView.LayoutParams(-2, -2));
                ((TextView) itemview).setPadding(Util.dipToPixel(context, 16), Util.dipToPixel(context, 7), 0, 0);
                ((TextView) itemview).setGravity(Gravity.CENTER);
                ((TextView) itemview).setTextColor(Color.parseColor("#999999"));
                ((TextView) itemview).setTextSize(14f);
                break;
            case TYPE_TEXT_ROW_FOOTER:
                itemview = new TextView(context);
                itemview.setLayoutParams(new RecyclerView.LayoutParams(-2, -2));
                ((TextView) itemview).setPadding(Util.dipToPixel(context, 16), Util.dipToPixel(context, 7), 0, Util.dipToPixel(context, 60));
                ((TextView) itemview).setGravity(Gravity.CENTER);
                ((TextView) itemview).setTextColor(Color.parseColor("#999999"));
                ((TextView) itemview).setTextSize(14f);
                break;
            case TYPE_HOT_COMMENT_HEADER:
                // A horizontal header whose title has weight 1, so the title takes the leftover
                // width and pushes the comment button to the right edge, 10 dp in from the end.
                itemview = new LinearLayout(context);
                itemview.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                int commentHeaderPadding = Util.dipToPixel(context, 16);
                itemview.setPadding(commentHeaderPadding, commentHeaderPadding, 0,
                        Util.dipToPixel(context, 10));
                ((LinearLayout) itemview).setOrientation(LinearLayout.HORIZONTAL);
                ((LinearLayout) itemview).setGravity(Gravity.CENTER_VERTICAL);

                TextView createTitle = new TextView(context);
                LinearLayout.LayoutParams createParams = new LinearLayout.LayoutParams(-2, -2);
                createParams.weight = 1f;
                createTitle.setLayoutParams(createParams);
                createTitle.setTextSize(15f);
                createTitle.setTextColor(Color.parseColor("#222222"));
                createTitle.setText(R.string.book_detail_hot_comment);
                ((LinearLayout) itemview).addView(createTitle);

                TextView myCommentBtn = new TextView(context);
                LinearLayout.LayoutParams myCommentParams = new LinearLayout.LayoutParams(-2, -2);
                myCommentParams.rightMargin = Util.dipToPixel(context, 10);
                myCommentBtn.setLayoutParams(myCommentParams);
                int myCommentPadding = Util.dipToPixel(context, 3);
                int padding6 = Util.dipToPixel(context, 6);
                myCommentBtn.setPadding(padding6, myCommentPadding, padding6, myCommentPadding);
                myCommentBtn.setTextColor(Color.parseColor("#999999"));
                myCommentBtn.setTextSize(12f);
                myCommentBtn.setText(R.string.book_detail_comment);
                myCommentBtn.setBackgroundResource(R.drawable.online_btn_bg_selector);
                ((LinearLayout) itemview).addView(myCommentBtn);

                // Opens the comment window only when a CommentPresenter exists and
                // LoginHelper.checkLogin returns true for the fragment's activity.
                myCommentBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commentsPresenter != null) {
                            if (LoginHelper.checkLogin(fragment.getActivity())) {
                                commentsPresenter.showCommentWindow();
                            }
                        }
                    }
                });
                break;
            case TYPE_COMMENT:
                // The comment view from CommentViewCreator is cast to BottomLineLinearLayout.
                // bindComment later finds every child it needs by id inside it.
                itemview = (BottomLineLinearLayout) new CommentViewCreator().createView(context);
                itemview.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                break;
            case TYPE_COMMENT_REPLY:
                // onBindViewHolder casts this inflated root to BottomLineLinearLayout, and
                // bindCommentReply looks up the ids it uses inside it.
                itemview = View.inflate(context, R.layout.book_detail_comment_reply_item, null);
                itemview.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                break;
            case TYPE_MORE_REPLIES:
                itemview = View.inflate(fragment.getContext(), R.layout.comment_more_reply_item, null);
                itemview.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                TextView moreReplyText = (TextView) itemview.findViewById(R.id.more_reply_text);
                // The click reads its CommentBean from the button's own tag, which
                // onBindViewHolder sets to the parent comment found by walking back through the
                // list.
                moreReplyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentBean bean = (CommentBean) v.getTag();
                        bookDetailPresenter.openCommentDetail(bean);
                    }
                });
                break;
            case TYPE_ALL_COMMENTS_BUTTON:
                // The text set here is replaced on bind by the row's String data. That data also
                // decides the text color.
                itemview = new TextView(context);
                itemview.setLayoutParams(new RecyclerView.LayoutParams(-1, Util.dipToPixel(context, 50)));
                ((TextView) itemview).setGravity(Gravity.CENTER);
                ((TextView) itemview).setTextSize(13f);
                ((TextView) itemview).setTextColor(Color.parseColor("#222222"));
                ((TextView) itemview).setText(R.string.book_detail_all_comment);
                itemview.setBackgroundResource(R.drawable.online_btn_bg_selector);

                // Forwards the tap to onAllCommentsClicked when a BookDetailPresenter was
                // supplied.
                itemview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bookDetailPresenter != null) {
                            bookDetailPresenter.onAllCommentsClicked();
                        }
                    }
                });
                break;
            case TYPE_SECOND_DIVIDER:
                itemview = new View(context);
                itemview.setLayoutParams(new RecyclerView.LayoutParams(-1, 1));
                itemview.setBackgroundColor(Color.parseColor("#eeeeee"));
                break;
            case TYPE_GUESS_LIKE:
                // Children are added in a fixed order: title at index 0, GuessLikeView at index 1
                // and the change button at index 2. onBindViewHolder reaches the last two by those
                // indices.
                BottomLineLinearLayout guessLayout = new BottomLineLinearLayout(context);
                itemview = guessLayout;
                itemview.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                guessLayout.setOrientation(LinearLayout.VERTICAL);
                guessLayout.setLineEnable(true);
                guessLayout.setLineColor(Color.parseColor("#eeeeee"));
                guessLayout.setLineHeight(1);
                TextView guessTitle = new TextView(context);
                LinearLayout.LayoutParams guessTitleParams = new LinearLayout.LayoutParams(-1, -2);
                int guessTitlePadding = Util.dipToPixel(context, 16);
                guessTitleParams.bottomMargin = guessTitlePadding;
                guessTitleParams.topMargin = guessTitlePadding;
                guessTitleParams.leftMargin = guessTitlePadding;
                guessTitle.setLayoutParams(guessTitleParams);
                guessTitle.setTextSize(15f);
                guessTitle.setTextColor(Color.parseColor("#222222"));
                guessTitle.setText(R.string.book_detail_related);
                guessLayout.addView(guessTitle);
                final GuessLikeView book = new GuessLikeView(context);
                LinearLayout.LayoutParams guessParams = new LinearLayout.LayoutParams(-1, -2);
                int bookParamsPadding = Util.dipToPixel(context, 8);
                guessParams.bottomMargin = bookParamsPadding;
                guessParams.rightMargin = bookParamsPadding;
                guessParams.leftMargin = bookParamsPadding;
                book.setLayoutParams(guessParams);
                guessLayout.addView(book);

                TextView changeText = new TextView(context);
                changeText.setLayoutParams(new LinearLayout.LayoutParams(-1, Util.dipToPixel(context, 50)));
                changeText.setBackgroundResource(R.drawable.online_btn_bg_selector);
                changeText.setGravity(Gravity.CENTER);
                changeText.setTextColor(Color.parseColor("#222222"));
                changeText.setTextSize(13f);
                changeText.setText(R.string.book_detail_guess_like_next);
                guessLayout.addView(changeText);
                // Flips the GuessLikeView to its next set of books and logs a GA event for the
                // change.
                changeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        book.startFlipAnimation();
                        BEvent.gaEvent("NativeStoreActivity", "bookdetail_maylike",
                                "bookdetail_maylike_change", null);
                    }
                });
                break;
            case TYPE_KR_VOLUMES:
                // Children are fixed by index: title at 0 and the horizontal scroll view at 1. The
                // scroll view's only child is the LinearLayout that addKrVolumes fills;
                // onBindViewHolder walks this path by index.
                itemview = new BottomLineLinearLayout(context);
                itemview.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                ((BottomLineLinearLayout) itemview).setLineEnable(true);
                ((BottomLineLinearLayout) itemview).setLineColor(Color.parseColor("#eeeeee"));
                ((BottomLineLinearLayout) itemview).setLineHeight(1);
                ((BottomLineLinearLayout) itemview).setOrientation(LinearLayout.VERTICAL);

                TextView title = new TextView(context);
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-1, -2);
                int padding = Util.dipToPixel(context, 16);
                titleParams.bottomMargin = padding;
                titleParams.topMargin = padding;
                titleParams.leftMargin = padding;
                title.setLayoutParams(titleParams);
                title.setTextColor(Color.parseColor("#222222"));
                title.setTextSize(15f);
                title.setText(R.string.kr_book_volumes_list_title);
                ((BottomLineLinearLayout) itemview).addView(title);

                HorizontalScrollView krHorizontalScrollView = new ZYHorizontalScrollView(context);
                krHorizontalScrollView.setHorizontalScrollBarEnabled(false);
                krHorizontalScrollView.setVerticalScrollBarEnabled(false);
                LinearLayout.LayoutParams krItemParams = new LinearLayout.LayoutParams(-1, Util.dipToPixel(context, 155));
                krItemParams.bottomMargin =  Util.dipToPixel(context, 8);
                krHorizontalScrollView.setLayoutParams(krItemParams);
                ((BottomLineLinearLayout) itemview).addView(krHorizontalScrollView);

                LinearLayout krBookVolumesListLayout = new LinearLayout(context);
                // The inner list wraps its content width, so it can grow wider than the screen and
                // scroll inside the 155 dp high scroll view.
                krBookVolumesListLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                krBookVolumesListLayout.setOrientation(LinearLayout.HORIZONTAL);
                krHorizontalScrollView.addView(krBookVolumesListLayout);
                break;
            case TYPE_BOOK_INFO_TITLE:
                // Static title row; its text comes from a string resource here, and
                // onBindViewHolder has no case for this type.
                itemview = new TextView(context);
                itemview.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                int infoTitlePadding = Util.dipToPixel(context, 16);
                itemview.setPadding(infoTitlePadding,infoTitlePadding,0,Util.dipToPixel(context, 8));
                ((TextView) itemview).setGravity(Gravity.CENTER_VERTICAL);
                ((TextView) itemview).setTextColor(Color.parseColor("#222222"));
                ((TextView) itemview).setTextSize(15f);
                ((TextView) itemview).setText(R.string.book_detail_bookinfo);
                break;
            default:
                itemview = null;
                break;
        }

        return new ViewHolder(itemview);
    }

    /**
     * Reads the row's data and type, then fills the view. Most branches first check whether the
     * view already holds content (an adapter, text, children or a tag equal to the bean) and leave
     * a filled view as it is. Several branches return early on null data, leaving the view
     * unchanged.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Object data = items.get(position).data;
        System.currentTimeMillis();
        int viewType = getItemViewType(position);

        switch (viewType) {
            case TYPE_BOOK_COVER:
                break;
            case TYPE_PREVIEW_PICS:
                StoreHorRecycleView recycleView = (StoreHorRecycleView) holder.itemView;
                // The preview adapter is attached once per view. Its data is the row's
                // BookDetailBean, whose mPreviews list feeds BookDetailCartoonPicAdapter.
                if (recycleView.getAdapter() == null) {
                    BookDetailBean bean = (BookDetailBean) items.get(position).data;
                    recycleView.setAdapter(new BookDetailCartoonPicAdapter(fragment, bean.mPreviews));
                }
                break;
            case TYPE_DESCRIPTION:
                DescriptionTextView descView = (DescriptionTextView) holder.itemView;
                // isTextEmpty decides whether the view still needs its text, so expanding or
                // collapsing is not reset by a rebind.
                if (descView.isTextEmpty()) {
                    String desc = (String) items.get(position).data;
                    descView.setText(desc);
                }
                break;
            case TYPE_TAGS:
                ViewGroup parent = (ViewGroup) holder.itemView;
                View layout = parent.getChildAt(0);
                LinearLayout parentLayout = (LinearLayout) layout;
                // The data is a String array of labels. With null data the existing chips stay.
                String[] lables = (String[]) items.get(position).data;

                // Chips are rebuilt only when the chip count differs from the label count. For
                // example, 4 labels on a layout holding 3 chips clear it and add 4, while 3 labels
                // on 3 chips leave the layout untouched.
                if (lables != null && parentLayout.getChildCount() != lables.length) {
                    parentLayout.removeAllViews();
                    int textPadding = Util.dipToPixel(APP.getAppContext(), 10);
                    int textVerticalPadding = Util.dipToPixel(APP.getAppContext(), 5);
                    int sideMargin = Util.dipToPixel(APP.getAppContext(), 8);
                    // Chip views, sizes and color all come from the application context rather
                    // than the holder's context.
                    int color = APP.getAppContext().getResources().getColor(R.color.book_detail_text_999999);
                    for (final String book : lables) {
                        TextView textView = new TextView(APP.getAppContext());
                        textView.setTextSize(12);
                        textView.setTextColor(color);
                        textView.setPadding(textPadding, textVerticalPadding, textPadding, textVerticalPadding);
                        textView.setBackgroundResource(R.drawable.book_detail_tag_bg);

                        LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        tagParams.rightMargin = sideMargin;

                        textView.setText(book);
                        // A tap passes the label, trimmed, under MoreListFragment.KEY_KEYWORD to
                        // startFragment with 7. An empty label is sent as an empty string.
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString(MoreListFragment.KEY_KEYWORD, android.text.TextUtils.isEmpty(book) ? "" : book.trim());
                                BookStoreFragmentManager.getInstance().startFragment(7, bundle);
                            }
                        });
                        parentLayout.addView(textView, tagParams);
                    }
                }
                break;
            // The catalog row shares this branch with the text rows: its String data is shown only
            // when the TextView is still empty, and null data returns before anything is set.
            case TYPE_TEXT_ROW_FIRST:
            case TYPE_CATALOG:
            case TYPE_TEXT_ROW_SECOND:
            case TYPE_TEXT_ROW_THIRD:
            case TYPE_TEXT_ROW_FOURTH:
            case TYPE_TEXT_ROW_FOOTER:
                String s1 = (String) items.get(position).data;
                TextView textView = (TextView) holder.itemView;
                if (data == null)
                    return;
                if (TextUtils.isEmpty(textView.getText().toString())) {
                    textView.setText(s1);
                }
                break;
            case TYPE_HOT_COMMENT_HEADER:
                break;
            case TYPE_COMMENT:
                BottomLineLinearLayout commentLayout = (BottomLineLinearLayout) holder.itemView;
                if (data == null)
                    return;
                // The next row counts only when its data is a CommentTypeBean, so a following
                // divider or button yields a null nextB.
                CommentTypeBean b =  (CommentTypeBean) data;
                CommentTypeBean nextB = null;
                // A position at the end of the list also leaves nextB null, which bindComment
                // treats as a thread with nothing after it.
                if ((position + 1 < items.size()) && items.get(position + 1).data instanceof CommentTypeBean)
                    nextB = ((CommentTypeBean) items.get(position + 1).data);
                bindComment(commentLayout, b, nextB);
                break;
            case TYPE_COMMENT_REPLY:
                BottomLineLinearLayout replyCommentLayout = (BottomLineLinearLayout) holder.itemView;
                if (data == null)
                    return;
                CommentTypeBean typeBean = (CommentTypeBean) data;
                CommentTypeBean nextBean = null;
                // The same next-row test as for comments; a null or top-level nextBean marks this
                // reply as the last of its thread.
                if ((position + 1 < items.size()) && items.get(position + 1).data instanceof CommentTypeBean)
                    nextBean = (CommentTypeBean) items.get(position + 1).data;
                bindCommentReply(replyCommentLayout, typeBean, nextBean);
                break;
            case TYPE_MORE_REPLIES:
                if (data == null)
                    return;
                // Walks back through consecutive CommentTypeBean rows until one has mType 0, the
                // top-level comment. For rows comment(5), reply(6), reply(7), more(8), the loop
                // checks 7, then 6, then 5 and takes 5's mCommentBean. It stops at the first
                // non-comment row, which leaves cb null.
                CommentBean cb = null;
                for (int i = position - 1; i >= 0; i--) {
                    Object cc = items.get(i).data;
                    if (!(cc instanceof CommentTypeBean))
                        break;
                    CommentTypeBean ccc = (CommentTypeBean) cc;
                    if (ccc.mType == 0) {
                        cb = ccc.mCommentBean;
                        break;
                    }
                }
                TextView moreReplyText = (TextView) holder.itemView.findViewById(R.id.more_reply_text);
                // The tag is how the click listener built in onCreateViewHolder learns which
                // comment to open.
                moreReplyText.setTag(cb);
                break;
            case TYPE_ALL_COMMENTS_BUTTON:
                TextView allCommentView = (TextView) holder.itemView;
                if (data == null)
                    return;
                String text = (String) data;

                // Text and color change only when the new string differs from the shown one. The
                // no-comment string gets the gray color, and any other text gets the
                // read_setting_toplayout color.
                if (!text.equals(allCommentView.getText().toString())) {
                    allCommentView.setText(text);
                    if (text.equals(APP.getString(R.string.book_detail_no_comment))) {
                        allCommentView.setTextColor(APP.getResources().getColor(R.color.book_detail_text_999999));
                    } else {
                        allCommentView.setTextColor(APP.getResources().getColor(R.color.read_setting_toplayout));
                    }
                }
                break;
            case TYPE_GUESS_LIKE:
                if (data == null)
                    return;
                // The data is an unchecked cast to a list of BookDetailBean. The GuessLikeView
                // takes it only while it has no data yet.
                ArrayList<BookDetailBean> guessLikeBooks = (ArrayList<BookDetailBean>) data;

                ViewGroup layout1 = (ViewGroup) holder.itemView;
                View changeText = layout1.getChildAt(2);
                GuessLikeView bookView = (GuessLikeView) layout1.getChildAt(1);
                if (bookView.getData() == null || bookView.getData().size() == 0) {
                    // The change button shows only for more than three books: with 3 books it is
                    // GONE, with 5 it is VISIBLE.
                    if (guessLikeBooks.size() <= 3) {
                        changeText.setVisibility(View.GONE);
                    } else {
                        changeText.setVisibility(View.VISIBLE);
                    }
                    bookView.setData(guessLikeBooks);
                }
                break;
            case TYPE_KR_VOLUMES:
                if (data == null)
                    return;
                BookKrVolumesBean bookKrVolumesBean = (BookKrVolumesBean) data;
                ViewGroup titleLayout = (ViewGroup) holder.itemView;
                ViewGroup scrollLayout = (ViewGroup) titleLayout.getChildAt(1);
                LinearLayout books = (LinearLayout) scrollLayout.getChildAt(0);
                // Volume items are added only while the list layout has no children, so a rebind
                // of a filled view adds nothing.
                if (books.getChildCount() == 0) {
                    this.addKrVolumes(books, bookKrVolumesBean.bookVolumesList);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 组装韩漫列表
     */
    public final void addKrVolumes(LinearLayout krBookVolumesListLayout, List<BookDetailBean> bookVolumesList) {
        // Lays the volumes out so that three items and four equal gaps fill the display width; any
        // further items continue off-screen in the scroll view.
        int bookSpacing;
        Context context = fragment.getContext();
        // Without a context, for example once the fragment is detached, nothing is added and the
        // row stays empty, so a later bind will try again.
        if (context == null) {
            return;
        }
        Resources res = APP.getResources();
        int relativeBookItemWidth = res.getDimensionPixelOffset(R.dimen.relative_book_item_width);
        int deviceW = DeviceInfor.DisplayWidth();
        // For a 1080 px display and 300 px items the remainder is 180 and the spacing is 180 / 4 =
        // 45 px. Integer division drops any leftover pixels.
        int remainder = deviceW - relativeBookItemWidth * 3;

        bookSpacing = remainder / 4;
        for (int i = 0; i < bookVolumesList.size(); i++) {

            final BookDetailBean bean = bookVolumesList.get(i);
            final RelativeBookItem book = new RelativeBookItem(context);

            final FrameLayout layout = new FrameLayout(context);
            // Each book sits in a FrameLayout that draws the pressed selector as a foreground.
            // setAddStatesFromChildren lets the frame take the pressed state from the book inside
            // it.
            layout.setForeground(context.getResources().getDrawable(R.drawable.bg_store_common_item));
            layout.setAddStatesFromChildren(true);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    book.getItemWidth(), book.getItemHeight());
            // Every item gets the spacing as its right margin, and only the first item also gets
            // it on the left, so the gaps before, between and after the items match.
            params.rightMargin = bookSpacing;
            if (i == 0) {
                params.leftMargin = bookSpacing;
            }
            layout.setLayoutParams(params);

            // The click reads the bean back from the tag, derives the cover's local path from
            // mCover, opens that book's detail with the clicked view, and logs a GA event.
            layout.setTag(bean);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BookDetailBean bean = (BookDetailBean) v.getTag();
                    String coverPath = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.mCover);
                    BookStoreFragmentManager.getInstance().openBookDetail(bean.mId,coverPath,bean.mName,bean.mAuthor,bean.mIsKrForbid,v);
                    BEvent.gaEvent("KORdetails", "KORdetails_clickbooks", null, null);
                }
            });

            layout.addView(book,new FrameLayout.LayoutParams(book.getItemWidth(),book.getItemHeight()));

            book.setBookName(bean.mName);
            book.setAuthor(bean.mAuthor);
            // The path is the local cache key derived from the cover URL. A cached bitmap that is
            // not recycled is shown at once without animation; otherwise the cover is reset and
            // fetched.
            final String path = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.mCover);
            Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(path);
            book.setTag(R.id.store_volley_image_tag, bean.mCover);
            if (bitmap != null && !bitmap.isRecycled()) {
                book.setCoverNoAnimation(bitmap);
            } else {
                book.resetCover();
                book.setTag(R.id.store_volley_image_tag, bean.mCover);
                book.setKrForbid(bean.mIsKrForbid);
                VolleyLoader.getInstance().get(bean.mCover, path, new ImageListener() {
                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        if (!BitmapUtil.isInvalid(response.bitmap)) {
                            // A response is applied only while the book's tag still equals the
                            // requested URL. A forbidden book gets CoverLoader.load(path) in place
                            // of the downloaded bitmap.
                            if (book.getTag(R.id.store_volley_image_tag) != null && book.getTag(R.id.store_volley_image_tag).equals(response.getRequestUrl())) {
                                if (book.isForbidden()) {
                                    book.setCover(CoverLoader.load(path));
                                } else {
                                    book.setCover(response.getBitmap());
                                }
                            }
                        }
                    }
                    @Override
                    public void onErrorResponse(ErrorVolley error) {

                    }
                });
            }

            krBookVolumesListLayout.addView(layout);
        }
    }

    /**
     * Removes every row of the given type and sends one notifyItemRemoved per row at its index at
     * that moment. The i-- re-checks the same index, because the next row has shifted into it. For
     * types [7, 7, 10], removing 7 drops index 0 twice and leaves [10].
     */
    public void removeItemsOfType(int type) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).type == type) {
                items.remove(i);
                notifyItemRemoved(i);
                i--;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The row's type is returned directly, so a new type needs a case in both onCreateViewHolder
     * and onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    /**
     * Fills a comment view from the row's CommentBean. A comment marked mIsBookDetailDeleted gets
     * its deleted text and hidden delete button before the identity check, so the change shows
     * even on a view already bound to this bean. A view whose tag is the same bean object (==) is
     * left alone after that; otherwise listeners, texts and the avatar are set again.
     */
    public final void bindComment(BottomLineLinearLayout commentLayout,
                              CommentTypeBean b,
                              CommentTypeBean nextB) {
        final CommentBean b2 = b.mCommentBean;
        if (b2.mIsBookDetailDeleted) {
            TextView commentText = (TextView) commentLayout.findViewById(R.id.comment_text);
            commentText.setText(R.string.comment_is_deleted_text);
            TextView commentDelete = (TextView) commentLayout.findViewById(R.id.comment_delete);
            commentDelete.setVisibility(View.GONE);
        }
        if (commentLayout.getTag() == b)
            return;

        commentLayout.setTag(b);
        // The bottom line is switched on only when the next row starts another top-level comment,
        // and switched off otherwise.
        commentLayout.setLineEnable(nextB != null && nextB.mType == 0);

        final VipAvatarCircleImageView commentIcon = (VipAvatarCircleImageView) commentLayout
                .findViewById(R.id.comment_icon);
        TextView commentUserName = (TextView) commentLayout.findViewById(R.id.comment_user_name);
        TextView commentTime = (TextView) commentLayout.findViewById(R.id.comment_status);
        TextView commentText = (TextView) commentLayout.findViewById(R.id.comment_text);
        final TextView commentZan = (TextView) commentLayout.findViewById(R.id.comment_zan);
        RatingBar commentRatingBar = (RatingBar) commentLayout.findViewById(R.id.comment_ratingbar);
        TextView commentDelete = (TextView) commentLayout.findViewById(R.id.comment_delete);

        final AgreeView agreeView = (AgreeView) commentLayout.findViewById(R.id.comment_agreeview);
        // A like disables further taps on the view, shows mAgree + 1 in the highlight color, plays
        // the animation and sends likeComment when a presenter exists. b2.mAgree itself is not
        // changed here.
        agreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeView.setClickable(false);
                commentZan.setText(String.valueOf(b2.mAgree + 1));
                commentZan.setTextColor(APP.getResources().getColor(R.color.md_text_color));
                agreeView.startAgree();
                if (commentsPresenter != null)
                    commentsPresenter.likeComment(b2.mId);
            }
        });

        final TextView commentReply = (TextView) commentLayout.findViewById(R.id.comment_reply_text);
        commentReply.setText(String.valueOf(b2.mReplyAll));

        LinearLayout myCommentReplyLayout = (LinearLayout) commentLayout
                .findViewById(R.id.comment_reply);

        // After a successful login check, this opens the reply window titled with the commenter's
        // nickname, passing the comment id as both ids plus null and -1.
        myCommentReplyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginHelper.checkLogin(fragment.getActivity()))
                    commentsPresenter.showReplyWindow(
                            String.format(APP.getString(R.string.comment_reply_window_title), b2.mUserNick),
                            b2.mId, b2.mId, null, -1);
            }
        });
        // The delete button shows only for a comment not deleted by either flag whose mUserName
        // equals the current account's user name.
        if (!b2.mIsBookDetailDeleted && !b2.isDeleted()
                && b2.mUserName != null
                && b2.mUserName.equals(Account.getInstance().getUserName())) {
            commentDelete.setVisibility(View.VISIBLE);
            commentDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentsPresenter.confirmDeleteComment(b2.mId, -1);
                }
            });
        } else {
            commentDelete.setVisibility(View.GONE);
        }

        // The nickname is preferred, and the user name is used when the nickname is empty.
        commentUserName.setText(TextUtils.isEmpty(b2.mUserNick) ? b2.mUserName : b2.mUserNick);
        commentTime.setText(Util.getMD(b2.mCreateTime));
        // Either deleted flag replaces the content with the deleted-comment text.
        commentText.setText((b2.mIsBookDetailDeleted || b2.isDeleted()) ?
                APP.getString(R.string.comment_is_deleted_text) : b2.mContent);
        commentZan.setText(String.valueOf(b2.mAgree));
        commentRatingBar.setRating((float) (b2.mVote));
        commentIcon.setVip(b2.mIsVip);

        // The avatar URL is stored as the tag and a placeholder is shown before the request. The
        // response callback compares against this tag, so a late response for a reused view is
        // dropped.
        commentIcon.setTag(R.id.store_volley_image_tag, b2.mUserAvatar);
        commentIcon.setImageResource(R.drawable.comment_item_user_icon);
        if (!TextUtils.isEmpty(b2.mUserAvatar)) {
            final String downloadFullIconPathHashCode = FileDownloadConfig.getDownloadFullIconPathHashCode(b2.mUserAvatar);
            VolleyLoader.getInstance().get(b2.mUserAvatar, downloadFullIconPathHashCode, new ImageListener() {
                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    // The avatar is drawn only when the bitmap is valid and the icon is still
                    // bound to the avatar requested here.
                    if (!BitmapUtil.isInvalid(response.bitmap) && b2.mUserAvatar.equals(commentIcon.getTag(R.id.store_volley_image_tag))) {
                        commentIcon.setImageBitmap(response.bitmap);
                        commentIcon.invalidate();
                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley error) {

                }
            });
        }
    }

    /**
     * Fills a reply view in the same way as bindComment: the deleted text is applied before the
     * identity check, and a view whose tag is this exact bean is then left as it is. A reply whose
     * parentId is set and differs from parentCommentId answers another reply, so its line names
     * both the replier and the replied user; otherwise only the replier is named.
     */
    public final void bindCommentReply(View commentReplyLayout,
                              CommentTypeBean typeBean,
                              CommentTypeBean nextBean) {
        final CommentReplyBean comment = typeBean.mCommentReplyBean;
        if (comment.mIsBookDetailDeleted) {
            TextView contentText = (TextView) commentReplyLayout.findViewById(R.id.reply_content_text);
            String unLike = (comment.parentId != null && !comment.parentId.equals(comment.parentCommentId)) ?
                    String.format(APP.getString(R.string.comment_reply_other_name), htmlText(comment.nickName), htmlText(comment.repliedNickName), APP.getString(R.string.comment_is_deleted_text))
                    : String.format(APP.getString(R.string.comment_reply_name), htmlText(comment.nickName), APP.getString(R.string.comment_is_deleted_text));
            contentText.setText(Html.fromHtml(unLike));
            ImageView delete = (ImageView) commentReplyLayout.findViewById(R.id.comment_reply_delete);
            delete.setVisibility(View.GONE);
        }
        if (commentReplyLayout.getTag() == typeBean)
            return;

        commentReplyLayout.setTag(typeBean);
        BottomLineLinearLayout replyCommentLayout = (BottomLineLinearLayout) commentReplyLayout
                .findViewById(R.id.reply_comment_root_layout);
        TextView contentText = (TextView) commentReplyLayout.findViewById(R.id.reply_content_text);
        ImageView delete = (ImageView) commentReplyLayout.findViewById(R.id.comment_reply_delete);

        // In a thread of three replies the first two get a line inset by itemPaddingRight and no
        // bottom padding, while the last gets a full-width line and itemPaddingBottom below it.
        if (nextBean == null || nextBean.mType == 0) {
            replyCommentLayout.setLinePaddingRight(0);
            if (replyCommentLayout.getPaddingBottom() != itemPaddingBottom) {
                replyCommentLayout.setPadding(0, 0, 0, itemPaddingBottom);
            }
        } else {
            replyCommentLayout.setLinePaddingRight(itemPaddingRight);
            if (replyCommentLayout.getPaddingBottom() != 0) {
                replyCommentLayout.setPadding(0, 0, 0, 0);
            }
        }

        // As for comments, the delete button appears only on the current user's own reply that is
        // not deleted by either flag.
        if (!comment.mIsBookDetailDeleted && !comment.isDeleted()
                && comment.userName != null
                && comment.userName.equals(Account.getInstance().getUserName())) {
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentsPresenter.confirmDeleteComment(comment.id, -1);
                }
            });
        } else {
            delete.setVisibility(View.GONE);
        }

        // Names and content are escaped by htmlText before going into the format string, so only
        // the format string's own markup, if any, is interpreted by Html.fromHtml.
        String str;
        if (comment.parentId != null && !comment.parentId.equals(comment.parentCommentId)) {
            String contentTextComment = (comment.mIsBookDetailDeleted || comment.isDeleted()) ?
                    APP.getString(R.string.comment_is_deleted_text) : htmlText(comment.content);
            String reply = String.format(APP.getString(R.string.comment_reply_other_name),
                    htmlText(comment.nickName), htmlText(comment.repliedNickName), contentTextComment);
            str = reply;
        } else {
            String liked = (comment.mIsBookDetailDeleted || comment.isDeleted()) ?
                    APP.getString(R.string.comment_is_deleted_text) : htmlText(comment.content);
            String reply = String.format(APP.getString(R.string.comment_reply_name),
                    htmlText(comment.nickName), liked);
            str = reply;
        }
        contentText.setText(Html.fromHtml(str));
    }

    /**
     * Escapes HTML special characters; null passes through as null, which String.format then
     * prints as the text "null".
     */
    private static String htmlText(String s) {
        return s == null ? null : TextUtils.htmlEncode(s);
    }

    /**
     * A plain holder. Binding reaches its subviews through casts, ids and fixed child indices set
     * up in onCreateViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Returns the live list itself, so changes made through it send no notify call to the
     * RecyclerView.
     */
    public List<BookDescTypeBean> getItems() {
        return items;
    }

    /**
     * Appends without ordering by type and without a notify call, so the caller must keep the
     * order and refresh the view.
     */
    public void addItem(BookDescTypeBean b) {
        items.add(b);
    }

    /**
     * Matches by identity (==) rather than equals and returns -1 when the bean is not in the list.
     */
    public int indexOf(BookDescTypeBean b) {
        for (int i = 0; i < items.size(); i++) {
            BookDescTypeBean book = items.get(i);
            if (b == book) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Keeps the type order for a single row by scanning from the end for the last row with a
     * smaller type. For types [0, 2, 7, 10] and a new row of type 5, the scan passes 10 and 7,
     * stops at 2 (index 1) and inserts at index 2, giving [0, 2, 5, 7, 10].
     */
    public void insertSorted(BookDescTypeBean b) {

        // The scan runs from the end down to index 0. Nothing is inserted when the list is empty,
        // when a row of the same type already exists, or when no row has a smaller type.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).type == b.type) {
                break;
            } else if (items.get(i).type < b.type) {
                items.add(i + 1, b);
                notifyItemInserted(i + 1);
                break;
            }
        }
    }

    /**
     * Inserts a whole batch as one block, placed only by the type of its first row: it goes before
     * the first existing row with a larger type. For items typed [0, 2, 10] and a batch typed [7,
     * 8, 8, 9], index 2 holds 10 > 7, so the batch goes in at 2. The types of the batch's other
     * rows are not checked.
     */
    public void addItems(List<BookDescTypeBean> all) {
        if (all == null || all.size() == 0)
            return;

        BookDescTypeBean firstType = all.get(0);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).type > firstType.type) {
                items.addAll(i, all);
                notifyItemRangeInserted(i, all.size());
                return;
            }
        }

        // This append is reached only when no existing row has a larger type, including when
        // items is empty or the last row has the same type as the batch.
        int count = items.size();
        if (count == 0 || items.get(count - 1).type <= firstType.type) {
            items.addAll(all);
            notifyItemRangeInserted(count, all.size());
        }
    }

    /**
     * Returns the first row of the given type, or null when no row has it.
     */
    public BookDescTypeBean findByType(int type) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).type == type)
                return items.get(i);
        }

        return null;
    }
}
