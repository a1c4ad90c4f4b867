/*
 * Drives a RecyclerView for one book-store channel page. getItemViewType maps each item's mStyle
 * string to a view-type code. The new-user block and the horizontal book row are built and bound
 * here, and every other type goes to a StoreAdapterExtension built with this adapter. Public bind
 * helpers fill the other row kinds from a holder and an entity. items is the list handed to
 * setItems, with extraItems kept at its head. Comment actions go through a weakly held
 * StoreChannelView and its comment presenter, and downloads are posted to the handler as messages.
 * Registered banners auto-play only while this adapter's channel is the shown one.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import ak.RechargeApi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bq.EventTracker;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.fragment.StoreChannelView;
import com.torbedor.iReader.nativeBookStore.model.BaseEntity;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.nativeBookStore.model.BookDownloadBean;
import com.torbedor.iReader.nativeBookStore.model.BookExt;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBookBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.MenuItemsBean;
import com.torbedor.iReader.nativeBookStore.model.NewUserBean;
import com.torbedor.iReader.nativeBookStore.model.NewUserSection;
import com.torbedor.iReader.nativeBookStore.model.SingleBookEntity;
import com.torbedor.iReader.nativeBookStore.model.StoreADBean;
import com.torbedor.iReader.nativeBookStore.model.StoreBookMulItemBean;
import com.torbedor.iReader.nativeBookStore.model.StoreCommentTypeBean;
import com.torbedor.iReader.nativeBookStore.model.StoreCustomBean;
import com.torbedor.iReader.nativeBookStore.model.StoreImageBean;
import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean;
import com.torbedor.iReader.nativeBookStore.model.StoreSectionCustomPDBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.CommonItemView;
import com.torbedor.iReader.nativeBookStore.ui.view.SingleCommentItemView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.adapter.StoreAdapterExtension;
import com.torbedor.read.kt.bookstore.decoration.StoreItemDecoration;
import com.torbedor.read.kt.bookstore.model.BookStoreItemRank;
import com.torbedor.read.kt.bookstore.model.BookStoreListModel;
import com.torbedor.read.kt.helper.LeftSnapHelper;
import com.torbedor.read.kt.statistic.model.BlockEventParam;
import com.torbedor.read.kt.statistic.model.BookStoreEventModelsKt;
import com.torbedor.read.kt.statistic.model.ClickFreqContent;
import com.torbedor.read.kt.statistic.model.ClickVipFreqContent;
import com.torbedor.read.kt.statistic.model.ContentParam;
import com.torbedor.read.kt.statistic.model.FromPageParam;
import com.torbedor.read.kt.statistic.model.PageEventParam;
import com.torbedor.read.kt.statistic.model.VipEventModelsKt;

import language.LanguageUtil;

import hk.BookPathBuilder;
import hk.ImageLoader;
import hk.PopupFlags;
import hk.BookStoreNavigator;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import monitor.PageLoadMonitor;

import router.UrlRouter;

import okhttp3.ResponseBody;

import ph.CartoonBookHelper;

import BitmapCache.BitmapUtil;
import pm.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.log.BuildFlags;

import util.Throttle;

public class StoreHomePageRVAdapter extends DownloadAbleAdapter {
	/**
	 * View-type codes that getItemViewType returns. Two literal codes live outside this list: 52
	 * for the new-user block and 51, which onBindViewHolder treats as the ranking style. Styles
	 * that are not mapped here take whatever code the extension returns.
	 */
	public static final int TYPE_INVALID = -1;

	public static final int TYPE_NEW_USER_SECTION = 0;
	/**
	 * 横向（单行）
	 */
	public static final int TYPE_HORIZON = 1;// 单行
	/**
	 * 纵向 （单列）
	 */
	public static final int TYPE_SINGLE = 2;// 单列

	public static final int TYPE_TOP_IMAGE = 3;
	public static final int TYPE_HORIZON_DISCOUNT = 4;
	public static final int TYPE_CUSTOM_IMAGE = 5;// 图片
	public static final int TYPE_CUSTOM_TXT = 6;
	public static final int TYPE_TITLE_BAR_IMAGE = 7;
	public static final int TYPE_TEXT = 8;
	public static final int TYPE_AD_SMALL_IMAGE = 9;//小banner
	public static final int TYPE_COMMENT = 11;
	public static final int TYPE_COMMENT_REPLY = 13; // 书评列表回复样式
	public static final int TYPE_COMMENT_MORE_REPLY = 14; // 书评列表加载更多回复样式
	public static final int TYPE_COMMENT_BOTTOM = 15; // 书评底部
	public static final int TYPE_NEW_STYLE67 = 16;

	public static final int TYPE_NEW_STYLE66 = 17;

	public static final int TYPE_SPS_H1 = 18;

	public static final int TYPE_SPS_H2 = 19;

	public static final int TYPE_SPS_CONTENT = 20;

	public static final int TYPE_RESERVED_21 = 21;


	/**
	 * getItemViewType returns this code for the "comment_item" style, so top-level comment rows
	 * carry it.
	 */
	public static final int TYPE_CUSTOM_SIX_STYLE = 12;

	public static final int TYPE_CUSTOM_SIX = 26;// 自定义六宫格样式

	public static final int TYPE_ROW_VERTICAL = 27;

	public static final int TYPE_CUSTOM_BC = 28;

	public static final int TYPE_BIG_AD = 29; //圆弧大图样式

	public static final int TYPE_CUSTOM_PD = 30;

	public static final int TYPE_CUSTOM_SIX_MAXCP = 31;

	public static final int TYPE_BOOK_COMMENT = 32; // 书评样式

	public static final int TYPE_BOOK_WEEKLY = 33;

    public static final int TYPE_KR_DESC = 34;

	public static final int TYPE_CUSTOM_MANY = 35; // 自定义多图

	public static final int TYPE_CUSTOM_SINGLE = 24;

	public static final int TYPE_STYLE_15 = 22;

	public static final int TYPE_MENU = 23;

	public static final int TYPE_CUSTOM_FOUR = 25; // 书城四宫格
	/**
	 * Used to inflate rows, read dimensions and strings, and measure the screen width for banners.
	 */
	public FragmentActivity activity;
	/**
	 * Receives MSG_BOOK_STORE_DOWNLOAD_BOOK messages from the download helpers. It is also handed
	 * to the superclass and to each horizontal row adapter.
	 */
	public Handler handler;
	/**
	 * The bound list, null until setItems runs. Bind helpers index it by adapter position, and the
	 * comment collapse code removes rows from it in place.
	 */
	public List<BaseStoreItemBean> items;
	/**
	 * Held weakly so the adapter does not keep the channel view alive. A cleared reference makes
	 * the comment handlers do nothing.
	 */
	public WeakReference<StoreChannelView> channelViewRef;
	/**
	 * When true, onBindViewHolder tags the row at position 0 so the layout can drop its head
	 * offset.
	 */
	public boolean hideHeadOffset;
	public StoreAdapterExtension extension;
	/**
	 * Created on the first addBannerLayout call. As a set it holds each banner once, however often
	 * that banner is rebound.
	 */
	public Set<BannerLayout> bannerLayouts;
	/**
	 * Name of the channel last passed to onChannelShown or updateBannerAutoPlay, which
	 * refreshBanners replays.
	 */
	public String currentChannelId;
	public FromPageParam fromPageParam;
	public PageEventParam pageEventParam;
	public String secondPageName = "";
	public String channelId = "";
	/**
	 * Pixel sizes computed once from the app context when the adapter is built. Reply and comment
	 * rows use them for indent and bottom padding.
	 */
	public int dp54 = Util.dipToPixel(APP.getAppContext(), 54);
	public int replyIndent = Util.dipToPixel(APP.getAppContext(), 16);
	public int replyBottomPadding = Util.dipToPixel(APP.getAppContext(), 15);
	public int commentBottomPadding = Util.dipToPixel(APP.getAppContext(), 9);
	public int lastReplyBottomPadding = Util.dipToPixel(APP.getAppContext(), 5);
	public int iconSize = Util.dipToPixel(APP.getAppContext(), 42);
	/**
	 * Passed to the extension as the store name at construction and to horizontal rows as their
	 * first page name.
	 */
	public String storeTitle = "书城";
	public boolean vipTab = false;
	/**
	 * Day names that buildUpdatePlanText picks by weekday index. Entry 0 serves the seventh flag
	 * and entries 1 to 6 serve the first six.
	 */
	public final String[] signDays = APP.getResources().getStringArray(R.array.sign_days);
	/**
	 * animateItemIn fades a row only when its position is past this mark, so each position
	 * animates at most once.
	 */
	public int lastAnimatedPosition = -1;
	public boolean animationFinished = false;
	public boolean animateWithDelay = false;
	public boolean isBookShelf;

	/**
	 * Rows pinned to the top of items, such as banners or new-user task rows. setItems prepends
	 * them and addExtraItem re-inserts them, so they survive a data reload.
	 */
	public List<BaseStoreItemBean> extraItems = new ArrayList<>();

	/**
	 * The extension gets this adapter, the activity, the channel as its name and storeTitle's
	 * value at this moment.
	 */
	public StoreHomePageRVAdapter(FragmentActivity activity, Handler handler, String channel, boolean isBookShelf) {
		super(handler);
		this.activity = activity;
		this.handler = handler;
		this.channelId = channel;
		extension = new StoreAdapterExtension(channel, this);
		extension.setActivity(activity);
		extension.setChannelName(channel);
		extension.setStoreName(storeTitle);
		this.isBookShelf = isBookShelf;
	}

	/**
	 * No-op banner listener for an empty banner, so a recycled BannerLayout no longer routes taps
	 * to the items it showed before.
	 */
	public static void ignoreInt(int ignore) {
	}

	/**
	 * pos indexes the banner's own item list. The pre-page info carries the rank ID of the
	 * enclosing store entry, not of the tapped image.
	 */
	private void reportBannerClick(StoreADBean item, BaseStoreItemBean parent, int pos) {
		StoreImageBean storeImageBean = (StoreImageBean) item.getItems().get(pos);
		if (storeImageBean != null) {
			storeImageBean.setPrePageInfo("pp:channel_pt:banner_pi:" + parent.mRankID);
			BookStoreNavigator.openByValueType(channelId, storeImageBean);
		}
	}

	/**
	 * Hands the comment id and adapter position to the presenter, which asks for confirmation.
	 * Nothing happens once the channel view has been collected.
	 */
	private void onCommentDeleteClick(final CommentBean comment, final int position, final View view) {
		final StoreChannelView channelView = channelViewRef.get();
		if (channelView != null) {
			channelView.getCommentPresenter().confirmDeleteComment(comment.mId, position);
		}
	}

	/**
	 * Shows the reply window only after PopupFlags.checkLogin passes. The comment id goes in as
	 * both the parent and the replied-to id, with no reply bean, because this is a direct reply to
	 * the comment.
	 */
	private void onCommentReplyClick(final CommentBean comment, final int position, final View view) {
		final StoreChannelView channelView = channelViewRef.get();
		if (channelView != null && PopupFlags.checkLogin(APP.getCurrActivity())) {
			channelView.getCommentPresenter().showReplyWindow(String.format(APP.getString(R.string.comment_reply_window_title), comment.mUserNick),
					comment.mId, comment.mId, null, position);
		}
	}

	/**
	 * Updates the row optimistically before the server call. The count is bumped, mIsCanAgree is
	 * cleared and the view is made unclickable so a second tap cannot count twice, and then the
	 * presenter is told.
	 */
	private void onAgreeClick(final BaseRVHolder holder, final CommentBean comment, final View view) {
		final AgreeView agree = (AgreeView) holder.findView(R.id.comment_agreeview);
		final TextView zan = (TextView) holder.findView(R.id.comment_zan);
		comment.mAgree++;
		comment.mIsCanAgree = false;

		agree.setClickable(false);

		zan.setText(String.valueOf(comment.mAgree));
		zan.setTextColor(APP.getResources().getColor(R.color.md_text_color));
		agree.startAgree();
		final StoreChannelView channelView = channelViewRef.get();
		if (channelView != null) {
			channelView.getCommentPresenter().likeComment(comment.mId);
		}
	}

	/**
	 * Marks the bean as loading and redraws the list, so bindMoreReplyItem shows the spinner in
	 * place of the links. The presenter gets position - 1, the row just above the more-reply row.
	 */
	private void onLoadMoreReplyClick(final int position, final View view) {
		final CommentMoreReplyBean moreReplyBean = (CommentMoreReplyBean) view.getTag();
		moreReplyBean.isLoadingMore = true;
		notifyDataSetChanged();

		final StoreChannelView channelView = channelViewRef.get();
		if (channelView != null) {
			channelView.getCommentPresenter().loadMoreReplies(moreReplyBean.parentId, moreReplyBean.page, moreReplyBean.pageSize, position - 1);
		}
	}

	/**
	 * Removes every reply past the first page of a comment and resets the more-reply bean. The
	 * scan walks back from startIndex to the nearest "comment_item" row, and nothing changes when
	 * none is found.
	 */
	private void onCollapseReplyClick(final int position, final View view) {
		final CommentMoreReplyBean moreReplyBean = (CommentMoreReplyBean) view.getTag();

		int startIndex = position - 1;

		// Skips over the later pages before scanning. For example, with page 4, pageSize 10 and
		// position 50, the scan starts at 50 - 2*10 = 30 instead of 49.
		if (moreReplyBean.page > 2 && moreReplyBean.pageSize > 0) {
			// 当前加载的页数大于2页， 可以直接跳转startIndex到在items列表中此页数的回复的前一条评论
			startIndex = position - (moreReplyBean.page - 2) * moreReplyBean.pageSize;
		}

		for (; startIndex >= 0; startIndex--) {
			if ("comment_item".equals(items.get(startIndex).mStyle)) {
				break;
			}
		}

		// 从评论的索引++ 开始， 一直删除到点击 查看更多（上一页）的位置，左闭右开
		if (startIndex >= 0) {
			// Continuing that example with the comment found at 19: start is 19 + 1 + 10 = 30, and
			// the loop removes index 30 twenty times (50 - 30). The first ten replies stay, and
			// the more-reply row moves to 30.
			int start = startIndex + 1 + moreReplyBean.pageSize;
			for (int i = start; i < position; i++) {
				items.remove(start);
			}
			moreReplyBean.resetMoreReply();
			notifyDataSetChanged();
		}
	}

	/**
	 * Deletes a reply through the same presenter confirmation as comments, keyed by the reply's
	 * own id.
	 */
	private void onReplyDeleteClick(final CommentReplyBean reply, final int position, final View view) {
		final StoreChannelView channelView = channelViewRef.get();
		if (channelView != null) {
			channelView.getCommentPresenter().confirmDeleteComment(reply.id, position);
		}
	}

	/**
	 * Tapping one's own reply does nothing. Otherwise the code scans back to the owning
	 * "comment_item" row and passes that index, the parent comment id and this reply's id to the
	 * reply window.
	 */
	private void onReplyItemClick(final CommentReplyBean reply, final int i, final View view) {
		if (Account.getInstance().getUserName().equals(reply.userName)) {
			return;
		}

		int startIndex = i - 1;

		for (; startIndex >= 0; startIndex--) {
			if ("comment_item".equals(items.get(startIndex).mStyle)) {
				break;
			}
		}

		// 找到回复所属评论的索引， 才能去拿到评论的id
		if (startIndex >= 0) {
			final StoreChannelView channelView = channelViewRef.get();
			if (channelView != null && PopupFlags.checkLogin(APP.getCurrActivity())) {
				channelView.getCommentPresenter().showReplyWindow(String.format(APP.getString(R.string.comment_reply_window_title), reply.nickName),
						reply.parentCommentId, reply.id, reply, startIndex);
			}
		}
	}

	private void onLabelClick(final BaseEntity baseEntity, final View view) {
		BookStoreNavigator.openByValueType(channelId, baseEntity);
	}

	private void onCustomItemClick(StoreSectionCustomPDBean.ItemEntity itemEntity, View v) {
		BookStoreNavigator.openByValueType(channelId, itemEntity);
	}

	/**
	 * Message.obtain takes a pooled message. The handler receives a BookDownloadBean built from
	 * the entity's id, book type, full name and fee unit, along with the shelf flag. Each of the
	 * three senders builds the same bean.
	 */
	private void sendBookDownloadFromItem(SingleBookEntity entity) {
		Message msg = Message.obtain();
		msg.what = MSG.MSG_BOOK_STORE_DOWNLOAD_BOOK;
		msg.obj = new BookDownloadBean(String.valueOf(entity.getValue()), true,
				0, entity.getExt().getBookType(), entity.getExt().getFullName(), entity.getExt().getFeeUnit(), isBookShelf);
		handler.sendMessage(msg);
	}

	private void sendBookDownloadFromComment(SingleBookEntity entity) {
		Message msg = Message.obtain();
		msg.what = MSG.MSG_BOOK_STORE_DOWNLOAD_BOOK;
		// 书评
		msg.obj = new BookDownloadBean(String.valueOf(entity.getValue()), true,
				0, entity.getExt().getBookType(), entity.getExt().getFullName(), entity.getExt().getFeeUnit(), isBookShelf);
		handler.sendMessage(msg);
	}

	private void sendBookDownloadFromList(SingleBookEntity entity) {
		Message msg = Message.obtain();
		msg.what = MSG.MSG_BOOK_STORE_DOWNLOAD_BOOK;

		msg.obj = new BookDownloadBean(String.valueOf(entity.getValue()), true,
				0, entity.getExt().getBookType(), entity.getExt().getFullName(), entity.getExt().getFeeUnit(), isBookShelf);
		handler.sendMessage(msg);
	}

	/**
	 * Builds a native trial-read link with the book name URL-encoded as UTF-8, opens it through
	 * UrlRouter, and logs the click with a 1-based rank index.
	 */
	private void onTrialReadClick(SingleBookEntity entity, View view) {
		String uri = null;
		try {
			uri = "native://trialread?id=" + entity.getValue()
					+ "&bookName=" + URLEncoder.encode(entity.getText(), "utf-8") +
					"&bookType=" + entity.getExt().getBookType();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		UrlRouter.openUrl(uri, "storeLink");
		extension.logItemClick(entity.mRankType, entity.getRankStyle(),
				entity.mPopularCountShow, entity.mIndexInRank + 1, entity.getValue(), entity.getText());
	}

	/**
	 * A book already liked ignores further taps. Otherwise the count is raised and the view
	 * restyled at once, before the server request.
	 */
	private void onLikeClick(BookExt.UserLikeInfo like, TextView likeView, SingleBookEntity entity, View view) {
		if (like.isLike) {
			return;
		}
		like.isLike = true;
		likeView.setText(String.valueOf(++like.count));
		likeView.setTextColor(APP.resolveColor(R.color.app_theme_color));
		likeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_zan_done, 0);
		// A non-numeric book id leaves bookId at 0 for the like request.
		int bookId = 0;
		try {
			bookId = Integer.parseInt(entity.getValue());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The like request's result is ignored, so the view stays in the liked state whether the
		// call succeeds or fails.
		new RechargeApi()
				.addBookLike(entity.getValueType(), bookId)
				.enqueue(new Callback<ResponseBody>() {
					@Override
					public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
					}

					@Override
					public void onFailure(Call<ResponseBody> call, Throwable t) {
					}
				});
	}

	/**
	 * Clears any previous weak reference before replacing it.
	 */
	public void setChannelView(StoreChannelView channelView) {
		if (channelViewRef != null) {
			channelViewRef.clear();
		}
		channelViewRef = new WeakReference<>(channelView);
	}

	/**
	 * Fills a book-comment row: user avatar and comment, book cover, name and author, and a score
	 * shown both as stars and as a number. The row is forced to full width and wrapped height.
	 */
	public final void bindCommentBookItem(BaseRVHolder baseRVHolder, CommentBookBean.CommentBookItemBean entity) {
		ViewGroup.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		baseRVHolder.itemView.setLayoutParams(lp);

		final CircleImageView ivAvatar = (CircleImageView) baseRVHolder.findView(R.id.comment_book_avatar);

		TextView tvUserName = (TextView) baseRVHolder.findView(R.id.comment_book_username);
		TextView tvUserComment = (TextView) baseRVHolder.findView(R.id.comment_book_comment);
		final ImageView ivCover = (ImageView) baseRVHolder.findView(R.id.comment_book_cover);
		TextView tvBookName = (TextView) baseRVHolder.findView(R.id.comment_book_bookname);
		TextView tvBookAuthor = (TextView) baseRVHolder.findView(R.id.comment_book_author);
		RatingBar ratingBar = (RatingBar) baseRVHolder.findView(R.id.comment_book_star);
		TextView tvBookNum = (TextView) baseRVHolder.findView(R.id.comment_book_num);

		// Image pattern used throughout this adapter: the view is tagged with the source URL, a
		// cached bitmap is shown at once, and otherwise the image is loaded asynchronously. The
		// listener applies the bitmap only if the tag still equals the request URL, so a recycled
		// view never shows an image from its previous item.
		String avatarPath = FileDownloadConfig.getDownloadFullIconPathHashCode(entity.getUserPortrait());
		Bitmap avatarBitmap = VolleyLoader.getInstance().getCachedBitmap(avatarPath);
		ivAvatar.setTag(R.id.store_comment_book_protrait, entity.getUserPortrait());
		ivAvatar.setImageResource(R.drawable.profile_default_avatar);

		if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
			ivAvatar.setImageBitmap(avatarBitmap);
		} else {
			VolleyLoader.getInstance().get(entity.getUserPortrait(), avatarPath, new ImageListener() {

				@Override
				public void onResponse(ImageContainer response, boolean isImmediate) {
					if (!BitmapUtil.isNullOrRecycled(response.bitmap)) {
						if (ivAvatar.getTag(R.id.store_comment_book_protrait) != null &&
								ivAvatar.getTag(R.id.store_comment_book_protrait).equals(response.getRequestUrl())) {
							ivAvatar.setImageBitmap(response.getBitmap());
						}
					}
				}

				@Override
				public void onErrorResponse(ErrorVolley error) {
				}
			});
		}
		tvUserName.setText(entity.getUserName());
		tvUserComment.setText(entity.getUserComment());

		String coverIconPath = FileDownloadConfig.getDownloadFullIconPathHashCode(entity.getCover());
		Bitmap coverBitmap = VolleyLoader.getInstance().getCachedBitmap(coverIconPath);
		ivCover.setTag(R.id.store_comment_book_cover, entity.getCover());
		ivCover.setImageResource(R.drawable.store_item_book_default_cover);
		if (coverBitmap != null && !coverBitmap.isRecycled()) {
			ivCover.setImageBitmap(coverBitmap);
		} else {
			VolleyLoader.getInstance().get(entity.getCover(), coverIconPath, new ImageListener() {

				@Override
				public void onResponse(ImageContainer response, boolean isImmediate) {
					if (!BitmapUtil.isNullOrRecycled(response.bitmap)) {
						if (ivCover.getTag(R.id.store_comment_book_cover) != null
								&& ivCover.getTag(R.id.store_comment_book_cover).equals(response.getRequestUrl())) {
							ivCover.setImageBitmap(response.getBitmap());
						}
					}
				}

				@Override
				public void onErrorResponse(ErrorVolley error) {
				}
			});
		}
		tvBookName.setText(entity.getBookName());
		tvBookAuthor.setText(entity.getAuthor());

		// The stars show half the score. For example, a score of 8 shows 4 stars while the number
		// reads 8.
		ratingBar.setRating(entity.getScore() / 2f);
		tvBookNum.setText(String.valueOf(entity.getScore()));
	}

	/**
	 * Binds a full-width custom image. A tap records the entity value as pre-page info and opens
	 * the entity by its value type.
	 */
	public final void bindImageItem(BaseRVHolder rvHolder, final int pos, final StoreImageBean entity) {
		final ImageView itemIV = (ImageView) rvHolder.itemView;
		// Layout params are set only when the view has none, so a recycled view keeps the params
		// it already carries.
		if (itemIV.getLayoutParams() == null) {
			RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					(int) activity.getResources().getDimension(R.dimen.store_image_height));
			itemIV.setLayoutParams(params);
		}
		itemIV.setOnClickListener(new PositionClickListener(channelId, pos) {
			@Override
			public void onItemClick(View view) {
				if (entity != null) {
					entity.setPrePageInfo("pp:channel_pt:manybooks_pi:" + entity.getValue());
				}
				BookStoreNavigator.openByValueType(channelId, entity);
			}
		});
		String coverIconPath = FileDownloadConfig.getDownloadFullIconPathHashCode(entity.getImageUrl());
		Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(coverIconPath);
		itemIV.setTag(R.id.store_volley_image_tag, entity.getImageUrl());
		if (bitmap != null && !bitmap.isRecycled()) {
			itemIV.setImageBitmap(bitmap);
		} else {
			itemIV.setImageResource(R.drawable.img_store_default_custom);
			VolleyLoader.getInstance().get(entity.getImageUrl(), coverIconPath, new ImageListener() {

				@Override
				public void onResponse(ImageContainer response, boolean isImmediate) {
					if (!BitmapUtil.isNullOrRecycled(response.bitmap)) {
						if (itemIV.getTag(R.id.store_volley_image_tag) != null &&
								itemIV.getTag(R.id.store_volley_image_tag).equals(response.getRequestUrl())) {
							itemIV.setImageBitmap(response.getBitmap());
						}
					}
				}

				@Override
				public void onErrorResponse(ErrorVolley error) {

				}
			});
		}
	}

	/**
	 * Sets per-row tags, traces block exposure, then binds by type. Exposure goes to the VIP
	 * tracker only when the app is in VIP mode and this is the VIP tab, and to the regular tracker
	 * otherwise.
	 */
	@Override
	public void onBindViewHolder(final BaseRVHolder rvHolder, final int position) {
		if (isItemsEmpty()) {
			return;
		}
		// Tags the last row so the layout can treat it specially, except when the language starts
		// with "ko-". The tag is cleared on other rows because holders are reused.
		if (position == items.size() - 1 && !LanguageUtil.getLanguage().startsWith("ko-")) {
			rvHolder.itemView.setTag(R.id.store_tag_last_view, 0);
		} else {
			rvHolder.itemView.setTag(R.id.store_tag_last_view, null);
		}
		// The hide-head-offset tag goes only on position 0 when hideHeadOffset is set, and is
		// cleared elsewhere.
		if (hideHeadOffset && position == 0) {
			rvHolder.itemView.setTag(R.id.store_item_hide_head_offset, Boolean.TRUE);
		} else if (!(rvHolder.itemView instanceof BannerLayout)) {
			// A banner keeps the tag that its creation sets.
			rvHolder.itemView.setTag(R.id.store_item_hide_head_offset, null);
		}
		BaseStoreItemBean item = items.get(position);
		String eventOnPageType = BookStoreEventModelsKt.StyleTypeToEventType(item.mRankStyle);
		// 51 为榜单样式
		if (getItemViewType(position) != 51) {
			if (APP.isVipMode() && vipTab)
				VipEventModelsKt.traceExposeGetVipBlock(rvHolder.itemView, pageEventParam,
						new BlockEventParam(item.mRankID, position, eventOnPageType, eventOnPageType + "-" + item.mRankName), fromPageParam, null, null, null);
			else
				BookStoreEventModelsKt.traceExposeGetFreqBlock(rvHolder.itemView, pageEventParam,
						new BlockEventParam(item.mRankID, position, eventOnPageType, eventOnPageType + "-" + item.mRankName), fromPageParam, null, null, null);

		} else {
			BookStoreListModel listModel = (BookStoreListModel) item;
			// Ranking rows report the ranking rule id of their first entry, or "none" when the
			// list is empty, along with the "ranking" marker.
			String rid = listModel.getDatas().size() > 0 ? ((BookStoreItemRank) listModel.getDatas().get(0)).getRankingRuleId() + "" : "none";
			if (APP.isVipMode() && vipTab)
				VipEventModelsKt.traceExposeGetVipBlock(rvHolder.itemView, pageEventParam,
						new BlockEventParam(item.mRankID, position, eventOnPageType, eventOnPageType + "-" + item.mRankName), fromPageParam, item.mRankName, rid, "ranking");
			else
				BookStoreEventModelsKt.traceExposeGetFreqBlock(rvHolder.itemView, pageEventParam,
						new BlockEventParam(item.mRankID, position, eventOnPageType, eventOnPageType + "-" + item.mRankName), fromPageParam, item.mRankName, rid, "ranking");
		}
		final int type = getItemViewType(position);
		switch (type) {
			// 新用户版块
			case 52:
				bindNewUserItem(rvHolder, item, position);
				break;
			case TYPE_HORIZON: {
				StoreBookMulItemBean entity = (StoreBookMulItemBean) item;
				RecyclerView rv = (RecyclerView) rvHolder.findView(R.id.rv_store_item_single_row);
				StoreHorBookItemAdapter adapter = (StoreHorBookItemAdapter) rv.getAdapter();
				adapter.setVipTab(vipTab);
				adapter.setFirstPageName(storeTitle);
				adapter.setSecondPageName(secondPageName);
				// A recycled row may have been scrolled sideways, so it is reset to its first book
				// before new data is set.
				rv.getLayoutManager().scrollToPosition(0);
				adapter.setData(entity, channelId, position, isBookShelf);
				adapter.setFromPageParam(fromPageParam);
				adapter.setBlockEventParam(new BlockEventParam(item.mRankID, position, eventOnPageType, eventOnPageType + "-" + item.mRankName));
				adapter.setPageEventParam(pageEventParam);
				View view = rvHolder.findView(R.id.store_item_title_bar_common);
				((TextView) view.findViewById(R.id.tv_store_item_bar)).setText(StringUtil.formatText(entity.mRankName));
				// The title bar's "more" tap is throttled by Throttle.isFastClick. It logs a
				// "more" button click to the VIP or regular tracker, then dispatches the row's bar
				// bean as a title_bar entry.
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (Throttle.isFastClick()) {
							return;
						}
						if (APP.isVipMode() && vipTab) {
							EventTracker.trackEvent(ClickVipFreqContent.Companion.getClickFreqContent(pageEventParam,
									new BlockEventParam(item.mRankID, position, eventOnPageType, eventOnPageType + "-" + item.mRankName),
									fromPageParam, new ContentParam("more", position, "more", "button")));
						} else {
							EventTracker.trackEvent(ClickFreqContent.Companion.getClickFreqContent(pageEventParam,
									new BlockEventParam(item.mRankID, position, eventOnPageType, eventOnPageType + "-" + item.mRankName),
									fromPageParam, new ContentParam("more", position, "more", "button")));
						}
						BookStoreNavigator.dispatchStoreItem(channelId, "title_bar", entity.mBarBean);
					}
				});
				break;
			}
			default: {
				extension.onBindViewHolder(rvHolder, position);
			}
		}
	}

	/**
	 * Binds a cartoon card with its like state. The extension's click-event log is called on every
	 * bind, not when the card is tapped.
	 */
	public final void bindCartoonItem(final BaseRVHolder holder, SingleBookEntity entity) {
		ImageLoader.displayImage((ImageView) holder.findView(R.id.iv_cover), entity.getCartoonImageUrl());
		holder.setText(R.id.tv_book_name, entity.getText());
		holder.setText(R.id.tv_update_to, String.format(APP.getString(R.string.update_to), entity.getChapterCount() + ""));
		bindLikeInfo(holder, entity);
		holder.findView(R.id.v_click).setOnClickListener(v -> onTrialReadClick(entity, v));
		extension.logClickEvent(entity.mRankType, entity.getRankStyle(),
				entity.mPopularCountShow, entity.mIndexInRank + 1, entity.getValue(), entity.getText());
	}

	/**
	 * Fills the new-user block only when it has more than two sections. The rank id falls back to
	 * an empty string when the bean has none.
	 */
	public final void bindNewUserItem(BaseRVHolder holder, BaseStoreItemBean item, int position) {
		NewUserBean user = (NewUserBean) item;
		RecyclerView rv = (RecyclerView) holder.findView(R.id.rl_new_user_block);
		NewUserBlockAdapter blockAdapter = (NewUserBlockAdapter) rv.getAdapter();
		List<NewUserSection> sections = user.getNewUserSection();
		if (sections.size() > 2) {
			if (!TextUtils.isEmpty(user.getName())) {
				holder.setText(R.id.id_new_user_title, user.getName());
			}
			blockAdapter.setData(sections, position);
			String rid = !TextUtils.isEmpty(user.getId()) ? user.getId() : "";
			blockAdapter.setPageInfo(user.getName(), rid);
		}

	}


	/**
	 * Binds a book row into a CommonItemView. The tags record the entity, position type 4 and the
	 * entity's position for the download code. A tap logs the "home_1_<channel>" traffic event and
	 * then opens the book.
	 */
	public final void bindBookItem(BaseRVHolder baseRVHolder, final int position, final SingleBookEntity entity) {
		CommonItemView itemView = (CommonItemView) baseRVHolder.itemView;
		itemView.setTag(R.id.store_download_object_type, entity);
		itemView.setTag(R.id.store_home_page_position_type, 4);
		itemView.setTag(R.id.store_home_page_position, entity.getPosition());
		itemView.bindBook(entity);
		itemView.setOnClickListener(new PositionClickListener(channelId, position) {
			@Override
			public void onItemClick(View view) {
				entity.setPrePageInfo("pp:channel_pt:onebook_pi:" + entity.mRankID);
				BookStoreNavigator.openByValueType(channelId, entity);
				// 流量统计
				String pageType = "home_1_" + channelId;
				BEvent.gaEvent("NativeStoreActivity", pageType, pageType + "_booklist_" + entity.mRankID, null);
			}
		});

		// The icon path replaces the default view tag. bindDownloadState, from the superclass,
		// receives it together with a callback that posts the download message.
		final String iconPath = BookPathBuilder.buildPath(entity.getExt().getBookType(), entity.getExt().getFullName());
		itemView.setTag(iconPath);

		bindDownloadState(itemView, entity, entity.getExt().getBookType(), entity.isDownload(), iconPath, () -> sendBookDownloadFromItem(entity));

		// In this build mode the content description is the book text plus "_" and a type suffix:
		// "ebk3" for type 0, "epub" for 1, "cartoon" for 2. Other types get no suffix.
		if (BuildFlags.isFromEdit2) {
			String text = entity.getText() + "_";
			if (entity.getExt() != null) {
				int type = entity.getExt().getBookType();
				switch(type) {
					case 0:
						text += "ebk3";
						break;
					case 1:
						text += "epub";
						break;
					case 2:
						text += "cartoon";
						break;
				}

			}
			Util.setContentDesc(itemView, text);
		}
	}

	/**
	 * Items of any other class are ignored. The view-count line is hidden when the count text is
	 * empty, and the description and count are left as they were when the entity has no ext.
	 */
	public final void bindCustomPdItem(final BaseRVHolder baseRVHolder, BaseStoreItemBean item) {
		if (!(item instanceof StoreSectionCustomPDBean.ItemEntity)) {
			return;
		}
		final StoreSectionCustomPDBean.ItemEntity entity = (StoreSectionCustomPDBean.ItemEntity) item;
		ImageLoader.displayImage((ImageView) baseRVHolder.findView(R.id.iv_cover), entity.getImage());
		baseRVHolder.setText(R.id.tv_title, entity.getText());
		if (entity.getExt() != null) {
			baseRVHolder.setText(R.id.tv_desc, entity.getExt().getDescription());
			if (TextUtils.isEmpty(entity.getExt().getViewNum())) {
				baseRVHolder.findView(R.id.tv_browser_num).setVisibility(View.GONE);
			} else {
				baseRVHolder.findView(R.id.tv_browser_num).setVisibility(View.VISIBLE);
				baseRVHolder.setText(R.id.tv_browser_num, activity.getString(R.string.view_num_browser, entity.getExt().getViewNum()));
			}
		}
		baseRVHolder.itemView.setOnClickListener(v -> onCustomItemClick(entity, v));
	}

	/**
	 * Binds a book row that carries a reader comment: cover, update plan, category, score, and the
	 * commenter's name, text, vote and avatar. The tags record position type 5 for the download
	 * code.
	 */
	public final void bindBookCommentItem(BaseRVHolder rvHolder, int pos, final SingleBookEntity entity) {
		final SingleCommentItemView itemView = (SingleCommentItemView) rvHolder.itemView;
		itemView.setCartoon(CartoonBookHelper.isCartoonBook(entity));
		itemView.setTag(entity.getExt() == null ? null : BookPathBuilder.buildPath(entity.getValue(), entity.getExt().getFullName()));
		itemView.setTag(R.id.store_download_object_type, entity);
		itemView.setTag(R.id.store_home_page_position_type, 5);
		itemView.setTag(R.id.store_home_page_position, entity.getPosition());
		itemView.setBookID(entity.getValue());
		itemView.setBookNameText(entity.getText());
		itemView.setUpdateCountText(String.format(APP.getString(R.string.update_to), entity.getChapterCount() + ""));
		itemView.setScore(entity.getScore());

		BookExt ext = entity.getExt();
		if (ext != null) {
			// The category is followed by a spaced bar so the update plan reads after it on the
			// same line.
			itemView.setCategoryName(ext.getCategoryName() + "  |  ");
			itemView.setUpdatePlanText(buildUpdatePlanText(ext.getWeeklyUpdate()));
			itemView.setCornerType(entity.getExt().getCornerType());

			CommentBean commentBean = ext.getComment();
			if (commentBean != null) {
				itemView.setUserNameText(commentBean.mUserNick);
				itemView.setCommentText(commentBean.mContent);
				itemView.setRatingNum(commentBean.mVote);

				if (!StringUtil.isNullWord(commentBean.mUserAvatar)) {
					String iconPath = FileDownloadConfig.getDownloadFullIconPathHashCode(commentBean.mUserAvatar);
					Bitmap mBitmap = VolleyLoader.getInstance().getCachedBitmap(iconPath);
					itemView.setTag(R.id.store_volley_image_avatar_tag, commentBean.mUserAvatar);
					if (!BitmapUtil.isNullOrRecycled(mBitmap)) {
						itemView.setAvatarBitmap(mBitmap);
					} else {
						itemView.showDefaultAvatar();
						VolleyLoader.getInstance().get(commentBean.mUserAvatar, iconPath, new ImageListener() {
							@Override
							public void onResponse(ImageContainer response, boolean isImmediate) {
								Object tag = itemView.getTag(R.id.store_volley_image_avatar_tag);
								if (!BitmapUtil.isNullOrRecycled(response.bitmap) && tag != null && tag.equals(response.getRequestUrl())) {
									itemView.setAvatarBitmap(response.getBitmap());
								}
							}

							@Override
							public void onErrorResponse(ErrorVolley error) {

							}
						});
					}
				}
			}

			// This path, built from the book type and full name, replaces the default tag set
			// earlier from the book value, but only when ext exists.
			final String iconPath = BookPathBuilder.buildPath(ext.getBookType() + "", ext.getFullName());
			itemView.setTag(iconPath);

			bindDownloadState(itemView, entity, ext.getBookType(), entity.isDownload(), iconPath, () -> sendBookDownloadFromComment(entity));

		}
		// The cover loads whether or not ext exists. A cached bitmap is shown without animation,
		// while an async load uses setCover.
		final String iconPath = FileDownloadConfig.getDownloadFullIconPathHashCode(entity.getImage());
		Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(iconPath);
		itemView.setTag(R.id.store_volley_image_tag, entity.getImage());
		if (bitmap != null && !bitmap.isRecycled()) {
			itemView.setCoverNoAnimation(bitmap);
		} else {
			itemView.showDefaultCover();
			VolleyLoader.getInstance().get(entity.getImage(), iconPath, new ImageListener() {
				@Override
				public void onResponse(ImageContainer response, boolean isImmediate) {
					if (!BitmapUtil.isNullOrRecycled(response.bitmap)) {
						if (itemView.getTag(R.id.store_volley_image_tag) != null &&
								itemView.getTag(R.id.store_volley_image_tag).equals(response.getRequestUrl())) {
							itemView.setCover(response.getBitmap());
						}
					}
				}

				@Override
				public void onErrorResponse(ErrorVolley error) {

				}
			});
		}

		itemView.setOnClickListener(new PositionClickListener(channelId, pos) {
			@Override
			public void onItemClick(View view) {
				// 流量统计
				String pageType = "home_1_" + channelId;
				BEvent.gaEvent("NativeStoreActivity", pageType, pageType + "_booklist_" + entity.mRankID, null);
				entity.setPrePageInfo("pp:channel_pt:onebook_pi:" + entity.mRankID);
				BookStoreNavigator.openByValueType(channelId, entity);
			}
		});

		if (BuildFlags.isFromEdit2) {
			String text = entity.getText() + "_";
			if (entity.getExt() != null) {
				int type = entity.getExt().getBookType();
				switch(type) {
					case 0:
						text += "ebk3";
						break;
					case 1:
						text += "epub";
						break;
					case 2:
						text += "cartoon";
						break;
				}

			}
			Util.setContentDesc(itemView, text);
		}
	}

	/**
	 * A null list counts as zero rows.
	 */
	@Override
	public int getItemCount() {
		return items != null ? items.size() : 0;
	}

	/**
	 * Unknown styles fall through to the extension, and an out-of-range or empty list yields
	 * TYPE_INVALID. Several styles share one code; for example, "13" and
	 * "SECTION_STYLE_SINGLE_ROW_VERTICAL" both bind as horizontal rows.
	 */
	@Override
	public int getItemViewType(int position) {

		if (items == null || isItemsEmpty() || position >= items.size()) {
			return TYPE_INVALID;
		}

		int type = TYPE_INVALID;
		String type_style = items.get(position).mStyle;
		switch (type_style) {
			case "AD_STYLE_BIG_IMG":
				type = TYPE_BIG_AD; break;
			case "newUserSection":
				// 新用户版块
				type = 52; break;
			case "AD_STYLE_TOP_IMAGE":
				type = TYPE_TOP_IMAGE; break;
			case "SECTION_STYLE_SIGLE_BOOK_WEEKLY":
				type = TYPE_BOOK_WEEKLY; break;
			case "STYPE_TITLE_BAR_IMAGE":
				type = TYPE_TITLE_BAR_IMAGE; break;
			case "SECTION_STYLE_TEXT":
				type = TYPE_TEXT; break;
			case "SECTION_STYLE_HORIZON":
				type = TYPE_HORIZON; break;
			case "13":
				type = TYPE_HORIZON; break;
			case "SECTION_STYLE_SINGLE_ROW_VERTICAL":
				type = TYPE_HORIZON; break;
			case "SECTION_STYLE_HORIZON_DISCOUNT":
				type = TYPE_HORIZON_DISCOUNT; break;
			case "SECTION_STYLE_SINGLE":
				type = TYPE_SINGLE; break;
			case "SECTION_STYLE_CUSTOM_FOUR":
				type = TYPE_CUSTOM_FOUR; break;
			case "SECTION_STYLE_CUSTOM_MANY":
				type = TYPE_CUSTOM_MANY; break;
			case "SECTION_STYLE_CUSTOM_SIX":
				type = TYPE_CUSTOM_SIX; break;
			case "SECTION_STYLE_CUSTOM_SINGLE":
				type = TYPE_CUSTOM_SINGLE; break;
			case "comment_item":
				type = TYPE_CUSTOM_SIX_STYLE; break;
			case "SECTION_STYLE_SIGLE_BOOK_COMMENT":
				type = TYPE_BOOK_COMMENT; break;
			case "AD_STYLE_SMALL_IMAGE":
				type = TYPE_AD_SMALL_IMAGE; break;
			case "comment_item_reply":
				type = TYPE_COMMENT_REPLY; break;
			case "comment_item_more_reply":
				type = TYPE_COMMENT_MORE_REPLY; break;
			case "comment_bottom":
				type = TYPE_COMMENT_BOTTOM; break;
			case "15":
				type = TYPE_STYLE_15; break;
			case "NEW_STYLE66":
				type = TYPE_NEW_STYLE66; break;
			case "sps_h1":
				type = TYPE_SPS_H1; break;
			case "sps_h2":
				type = TYPE_SPS_H2; break;
			case "NEW_STYLE67":
				type = TYPE_NEW_STYLE67; break;
			case "sps_image":
				type = TYPE_RESERVED_21; break;
			case "sps_content":
				type = TYPE_SPS_CONTENT; break;
			case "comment":
				type = TYPE_COMMENT; break;
			case "STYLE_BAR":
				type = TYPE_NEW_USER_SECTION; break;
			case "menu":
				type = TYPE_MENU; break;
			case "SECTION_STYLE_CUSTOM_IMAGE":
				type = TYPE_CUSTOM_IMAGE; break;
			case "SECTION_STYLE_CUSTOM_TXT":
				type = TYPE_CUSTOM_TXT; break;
			case "SECTION_STYLE_CUSTOM_BC":
				type = TYPE_CUSTOM_BC; break;
			case "SECTION_STYLE_CUSTOM_PD":
				type = TYPE_CUSTOM_PD; break;
            case "STYLE_KR_DESC":
                type = TYPE_KR_DESC; break;
			case "SECTION_STYLE_CUSTOM_SIX_MAXCP":
				type = TYPE_CUSTOM_SIX_MAXCP;  break;
			default:
                type = extension.getItemViewType(position);
                break;
		}
		return type;
	}

	/**
	 * With clear set, the old extras are first taken out of items and forgotten. Removing all
	 * extras and then inserting them at index 0 keeps them at the head without duplicates, for
	 * example turning [B1, X, Y] plus B2 into [B1, B2, X, Y].
	 */
	public void addExtraItem(BaseStoreItemBean banner, boolean clear) {
		if (clear) {
			if (items != null) {
				items.removeAll(extraItems);
			}
			extraItems.clear();
		}
		extraItems.add(banner);
		if (items != null && extraItems != null) {
			items.removeAll(extraItems);
			items.addAll(0, extraItems);
		}
	}

	/**
	 * Turns a comma-separated list of flags into a day list. The flag at index i (0 to 5) picks
	 * signDays[i + 1], the flag at index 6 picks signDays[0], and later indexes add no day.
	 */
	public final String buildUpdatePlanText(String weeklyUpdate) {
		StringBuilder sb = new StringBuilder();
		boolean isAdd = false;

		if (!StringUtil.isNullWord(weeklyUpdate)) {
			String[] arr = weeklyUpdate.split(",");
			for (int i = 0; i < arr.length; i++) {
				if ("1".equals(arr[i])) {
					if (i == 6) {
						sb.append("、").append(signDays[0]);
					} else if (i < 6) {
						sb.append("、").append(signDays[i + 1]);
					}
					isAdd = true;
				}
			}
		}
		// Each day is appended after a "、" separator, so substring(1) drops the leading one. For
		// example, flags "1,0,0,0,0,1,1" yield signDays[1]、signDays[6]、signDays[0] inside the
		// update_plan_pre format. No flags give an empty string.
		return isAdd ? String.format(APP.getString(R.string.update_plan_pre), sb.toString().substring(1)) : "";
	}

	/**
	 * Builds the two row types handled here and delegates every other type to the extension.
	 */
	@Override
	public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// With no data, a bare View is wrapped so the framework still gets a holder.
		if (isItemsEmpty()) {
			return BaseRVHolder.create(activity, new View(activity));
		}
		switch (viewType) {

			// 新用户版块
			case 52: {
				// The new-user block opts out of the start and end offsets via view tags, and
				// scrolls horizontally with left snapping.
				ViewGroup view = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.store_homepage_new_user_layout, parent, false);
				view.setTag(R.id.book_store_view_tag_not_need_start_offset, Boolean.TRUE);
				view.setTag(R.id.book_store_view_tag_not_need_end_offset, Boolean.TRUE);
				BaseRVHolder holder = BaseRVHolder.create(activity, view);
				NewUserBlockAdapter adapter = new NewUserBlockAdapter(activity);

				RecyclerView rv = (RecyclerView) view.findViewById(R.id.rl_new_user_block);
				StoreItemDecoration itemDecoration = new StoreItemDecoration(10, 0, 0, 0, 15, 15);
				rv.addItemDecoration(itemDecoration);
				LeftSnapHelper snapHelper = new LeftSnapHelper();
				snapHelper.attachToRecyclerView(rv);
				LinearLayoutManager layoutManager = new LinearLayoutManager(APP.getCurrentContext(), LinearLayoutManager.HORIZONTAL, false);
				rv.setLayoutManager(layoutManager);
				rv.setAdapter(adapter);
				return holder;
			}
			// Each horizontal row owns its own StoreHorBookItemAdapter, sharing the handler and
			// extension. onBindViewHolder reuses it by reading it back from the inner
			// RecyclerView.
			case TYPE_HORIZON: {
				ViewGroup mainView = (ViewGroup) (activity.getLayoutInflater()
						.inflate(R.layout.store_item_book_horizon, parent, false));
				RecyclerView rv = (RecyclerView) mainView.findViewById(R.id.rv_store_item_single_row);
				ExceptionLinearLayoutManager l = new ExceptionLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
				rv.setLayoutManager(l);
				LeftSnapHelper snapHelper = new LeftSnapHelper();
				snapHelper.attachToRecyclerView(rv);
				rv.addItemDecoration(new StoreItemDecoration(5, 0, 5, 20, 10, 10));
				StoreHorBookItemAdapter adapter = new StoreHorBookItemAdapter(activity, handler, false,
						extension);
				rv.setAdapter(adapter);
				if (BuildFlags.isFromEdit2) {
					Util.setContentDesc(rv, "bangdan_list");
				}
				return BaseRVHolder.create(activity, mainView);
			}
			default: {
				return extension.onCreateViewHolder(parent, viewType);
			}
		}
	}

	/**
	 * 判断 items 是否为空
	 */
	public boolean isItemsEmpty() {
		return items == null || items.isEmpty();
	}

	/**
	 * 回收 view 的弱引用
	 */
	public void releaseChannelView() {
		// After release the reference is null.
		if (channelViewRef != null) {
			channelViewRef.clear();
			channelViewRef = null;
		}
	}

	/**
	 * Binds a reply under a comment. When the next row is another reply or a more-reply row, the
	 * divider is inset and the bottom padding dropped; otherwise the divider spans the row and
	 * replyBottomPadding closes the group.
	 */
	public final void bindReplyItem(BaseRVHolder holder, int position, final StoreCommentTypeBean item) {
		final CommentReplyBean bean = item.mCommentReplyBean;

		final BottomLineLinearLayout layout = (BottomLineLinearLayout) holder.itemView;
		if (items.size() > position + 1 && (items.get(position + 1).mStyle == "comment_item_reply"
				|| items.get(position + 1).mStyle == "comment_item_more_reply")) {
			layout.setLinePaddingRight(replyIndent);
			if (layout.getPaddingBottom() != 0) {
				layout.setPadding(0, 0, 0, 0);
			}
		} else {
			layout.setLinePaddingRight(0);
			if (layout.getPaddingBottom() != replyBottomPadding) {
				layout.setPadding(0, 0, 0, replyBottomPadding);
			}
		}

		String content;
		// A parentId that differs from parentCommentId marks a reply to another reply, so the
		// "reply to someone" format names both users. Deleted replies show the deleted text
		// instead of their content.
		if (bean.parentId != null
				&& !bean.parentId.equals(bean.parentCommentId)) {
			content = String.format(APP.getString(R.string.comment_reply_other_name),
					bean.nickName, bean.repliedNickName, bean.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : bean.content);
		} else {
			content = String.format(APP.getString(R.string.comment_reply_name),
					bean.nickName, bean.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : bean.content);
		}

		((TextView) holder.findView(R.id.reply_content_text)).setText(Html.fromHtml(content));

		// The delete icon shows only on the signed-in user's own reply that is not yet deleted.
		final ImageView del = (ImageView) holder.findView(R.id.comment_reply_delete);
		if (!bean.isDeleted() && bean.userName != null && bean.userName.equals(Account.getInstance().getUserName())) {
			del.setVisibility(View.VISIBLE);
			del.setOnClickListener(v -> onReplyDeleteClick(bean, position, v));
		} else {
			del.setVisibility(View.GONE);
		}

		// Tapping anywhere on the reply opens a reply to that reply.
		holder.findView(R.id.reply_comment_view_layout).setOnClickListener(v -> onReplyItemClick(bean, position, v));
	}

	/**
	 * Banners register themselves here so auto-play can be switched for all of them at once.
	 */
	public void addBannerLayout(BannerLayout bannerLayout) {
		if (bannerLayouts == null) {
			bannerLayouts = new HashSet<>();
		}

		bannerLayouts.add(bannerLayout);
	}

	/**
	 * Replays the last shown channel, so a newly bound banner starts or stops to match it.
	 */
	public void refreshBanners() {
		updateBannerAutoPlay(currentChannelId);
	}

	/**
	 * Forwards attachment so the extension can work with the same RecyclerView.
	 */
	@Override
	public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		if (extension != null) {
			extension.onAttachedToRecyclerView(recyclerView);
		}
	}

	/**
	 * Binds a book row in one of two styles. TYPE_SINGLE gives style 1, with cover and "onebook"
	 * pre-page info, and any other type gives style 0, text only, with "onebooktext". The style
	 * also goes into the position-type tag used by the download code.
	 */
	public final void bindCommonBookItem(BaseRVHolder rvHolder, final int position, final SingleBookEntity entity) {
		int type = getItemViewType(position);
		int itemStyle = type == TYPE_SINGLE ? 1 : 0;
		CommonItemView itemView = (CommonItemView) rvHolder.itemView;
		itemView.setCartoon(CartoonBookHelper.isCartoonBook(entity));
		itemView.setTag(BookPathBuilder.buildPath(entity.getValue(), entity.getExt().getFullName()));
		itemView.setTag(R.id.store_download_object_type, entity);
		itemView.setTag(R.id.store_home_page_position_type, itemStyle);
		itemView.setTag(R.id.store_home_page_position, entity.getPosition());
		itemView.setBookID(entity.getValue());
		itemView.setAuthorNameText(entity.getExt().getAuthor());
		itemView.setBookNameText(entity.getText());
		itemView.setBookDescriptionText(entity.getExt().getDescription());
		itemView.setIsShowCover(itemStyle != 0); // 是否显示封面
		itemView.setCornerType(entity.getExt().getCornerType());
		itemView.setRatingNum(entity.getScore());
		itemView.setShowHot(entity.mPopularCountShow == 1); // 是否显示热度
		itemView.setHotCount(entity.getExt().getPopularCount());

		// A tap logs the traffic event and a book click with the rank id and book id, then opens
		// the book.
		itemView.setOnClickListener(new PositionClickListener(channelId, position) {
			@Override
			public void onItemClick(View view) {
				String pageType = "home_1_" + channelId;
				BEvent.gaEvent("NativeStoreActivity", pageType, pageType + "_booklist_" + entity.mRankID, null);
				if (itemStyle != 0) {
					entity.setPrePageInfo("pp:channel_pt:onebook_pi:" + entity.mRankID);
				} else {
					entity.setPrePageInfo("pp:channel_pt:onebooktext_pi:" + entity.mRankID);
				}
				EventTracker.trackEvent(ClickFreqContent.Companion.getClickFreqContent(pageEventParam,
						new BlockEventParam(entity.mRankID, position, entity.mRankType, ""),
						fromPageParam, new ContentParam(entity.getText(), position, entity.mBookID, "book")));
				BookStoreNavigator.openByValueType(channelId, entity);
			}
		});
		if (BuildFlags.isFromEdit2) {
			String text = entity.getText() + "_";
			if (entity.getExt() != null) {
				int type2 = entity.getExt().getBookType();
				switch(type2) {
					case 0:
						text += "ebk3";
						break;
					case 1:
						text += "epub";
						break;
					case 2:
						text += "cartoon";
						break;
                    default:
                        break;
				}
			}
			Util.setContentDesc(itemView, text);
		}
		// Only the cover style loads an image. The text style resets the cover animation left over
		// from a recycled row.
		if (itemStyle != 0) {
			final String iconPath = FileDownloadConfig.getDownloadFullIconPathHashCode(entity.getImage());
			Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(iconPath);
			itemView.setTag(R.id.store_volley_image_tag, entity.getImage());
			if (bitmap != null && !bitmap.isRecycled()) {
				itemView.setCoverNoAnimation(bitmap);
			} else {
				itemView.showDefaultCover();
				VolleyLoader.getInstance().get(entity.getImage(), iconPath, new ImageListener() {

					@Override
					public void onResponse(ImageContainer response, boolean isImmediate) {
						if (!BitmapUtil.isNullOrRecycled(response.bitmap)) {
							if (itemView.getTag(R.id.store_volley_image_tag) != null &&
									itemView.getTag(R.id.store_volley_image_tag).equals(response.getRequestUrl())) {
								itemView.setCover(response.getBitmap());
							}
						}
					}

					@Override
					public void onErrorResponse(ErrorVolley error) {

					}
				});
			}
		} else {
			itemView.resetAnimation();
		}

		// The download icon path becomes the final default tag, replacing the book-value path set
		// at the top.
		final String iconPath = BookPathBuilder.buildPath(entity.getExt().getBookType(), entity.getExt().getFullName());
		itemView.setTag(iconPath);

		bindDownloadState(itemView, entity, entity.getExt().getBookType(), entity.isDownload(), iconPath, () -> sendBookDownloadFromList(entity));
	}

	/**
	 * Binds a section title. Bars with "more" get a tappable ripple background and a theme-tinted
	 * arrow, and bars without it drop the listener and background and hide the arrow while keeping
	 * its space.
	 */
	public void bindTitleBar(BaseRVHolder holder, int position, StoreItemBarBean barBean) {
		holder.setText(R.id.tv_store_item_bar, barBean.mRankName);
		if (barBean.isMore()) {
			holder.itemView.setOnClickListener(new PositionClickListener(channelId, position) {
				@Override
				public void onItemClick(View view) {
					// Util.doubleClickFilter drops repeated taps.
					if (Util.doubleClickFilter(0L)) {
						return;
					}
					// 根据下一项的样式决定来源页信息
					int nextType = 0;
					// The pre-page info depends on the style of the row below the bar. On the last
					// row position + 1 is out of range, getItemViewType returns TYPE_INVALID, and
					// the "manybooks" info is used.
					if (position < items.size()) {
						nextType = StoreHomePageRVAdapter.this.getItemViewType(position + 1);
					}
					if (nextType == TYPE_SINGLE) {
						barBean.setPrePageInfo("pp:channel_pt:onebook_pi:" + barBean.mRankID);
					} else if (nextType == TYPE_HORIZON_DISCOUNT) {
						barBean.setPrePageInfo("pp:channel_pt:manybooksdiacount_pi:" + barBean.mRankID);
					} else if (nextType == TYPE_NEW_STYLE67) {
						barBean.setPrePageInfo("pp:channel_pt:imagetext_pi:" + barBean.mRankID);
					} else if (nextType == TYPE_NEW_STYLE66) {
						barBean.setPrePageInfo("pp:channel_pt:imagetextlist_pi:" + barBean.mRankID);
					} else {
						barBean.setPrePageInfo("pp:channel_pt:manybooks_pi:" + barBean.mRankID);
					}
					EventTracker.trackEvent(ClickFreqContent.Companion.getClickFreqContent(pageEventParam,
							new BlockEventParam(barBean.mRankID, barBean.mDataPosition, barBean.mRankType, ""),
							fromPageParam, new ContentParam("more", position, "more", "button")));
					BookStoreNavigator.dispatchStoreItem(channelId, "title_bar", barBean);
					if (extension != null) {
						extension.onMoreClick(barBean.mRankType, barBean.getRankStyle(), barBean.mPopularCountShow);
					}
				}
			});
			holder.itemView.setBackgroundResource(R.drawable.bg_store_common_item);
			holder.findView(R.id.tv_store_item_more).setVisibility(View.VISIBLE);
			holder.findView(R.id.tv_store_item_more_img).setVisibility(View.VISIBLE);
			((ImageView) holder.findView(R.id.tv_store_item_more_img))
					.setImageTintList(ColorStateList.valueOf(APP.resolveColor(R.color.app_theme_color)));
		} else {
			holder.itemView.setOnClickListener(null);
			holder.itemView.setBackground(null);
			holder.findView(R.id.tv_store_item_more).setVisibility(View.INVISIBLE);
			holder.findView(R.id.tv_store_item_more_img).setVisibility(View.INVISIBLE);
		}
	}

	public List<BaseStoreItemBean> getItems() {
		return items;
	}

	/**
	 * Sizes and fills a banner. An empty banner is hidden and its tap listener replaced with the
	 * no-op.
	 */
	public final void bindBannerItem(BaseRVHolder holder, int position, BaseStoreItemBean banner) {

		StoreADBean item = (StoreADBean) banner;
		BannerLayout view = (BannerLayout) holder.itemView;
		//处理Banner高度

		Display display = activity.getWindowManager().getDefaultDisplay();
		Point outSize = new Point();
		display.getSize(outSize);

		int height = (int) activity.getResources().getDimension(R.dimen.store_top_ad_height);
		if (getItemViewType(position) == StoreHomePageRVAdapter.TYPE_BIG_AD) {
			view.setShowArc(true);
			height = (int) activity.getResources().getDimension(R.dimen.store_top_big_ad_height);
		}
		// Scales the design height to the screen width, multiplying before the integer division to
		// keep precision. For example, a height of 150 px with a default width of 360 px on a 1080
		// px screen gives 450 px. Big-ad banners start from their own taller height and draw an
		// arc.
		height = height * outSize.x / (int) activity.getResources().getDimension(R.dimen.store_top_ad_default_width);

		ViewGroup.MarginLayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		lp.setMargins(0, 0, 0, Util.dipToPixel(activity, 3.5f));
		view.setLayoutParams(lp);

		if (item.getItems() != null && !item.getItems().isEmpty()) {
			view.setVisibility(View.VISIBLE);
			view.setDatas(item.getItems());
			view.setOnBannerItemClickListener(pos -> reportBannerClick(item, banner, pos));
		} else {
			view.setVisibility(View.GONE);
			view.setOnBannerItemClickListener(StoreHomePageRVAdapter::ignoreInt);
		}
		// Start or stop this banner's auto-play to match the shown channel.
		refreshBanners();
	}

	/**
	 * Stops every registered banner and clears its auto-play flag.
	 */
	public void pauseBanners() {
		if (bannerLayouts != null && !bannerLayouts.isEmpty()) {
			for (BannerLayout item : bannerLayouts) {
				item.setAutoPlay(false);
				item.stopAutoPlay();
			}
		}
	}

	/**
	 * Records the shown channel, then plays banners only if it is this adapter's channel.
	 */
	public void onChannelShown(String name) {
		currentChannelId = name;
		updateBannerAutoPlay(currentChannelId);
	}

	/**
	 * Binds a top-level comment. When a reply follows, the divider is hidden and the smaller
	 * bottom padding joins the comment to its replies. Each padding change is guarded so an
	 * unchanged value does not trigger a new layout.
	 */
	public final void bindCommentItem(final BaseRVHolder holder, final int position, final StoreCommentTypeBean item) {

		final CommentBean bean = item.mCommentBean;

		final BottomLineLinearLayout layout = (BottomLineLinearLayout) holder.itemView;

		if (items.size() > position + 1 && items.get(position + 1).mStyle == "comment_item_reply") {
			layout.setLineEnable(false);
			if (layout.getPaddingBottom() != lastReplyBottomPadding) {
				layout.setPadding(layout.getPaddingLeft(),
						layout.getPaddingTop(),
						layout.getPaddingRight(),
						lastReplyBottomPadding);
			}
		} else {
			layout.setLineEnable(true);
			if (layout.getPaddingBottom() != commentBottomPadding) {
				layout.setPadding(layout.getPaddingLeft(),
						layout.getPaddingTop(),
						layout.getPaddingRight(),
						commentBottomPadding);
			}
		}

		final AgreeView agree = (AgreeView) holder.findView(R.id.comment_agreeview);
		final TextView zan = (TextView) holder.findView(R.id.comment_zan);
		// The agree listener is set only while agreeing is allowed. reset and setClickable run
		// every time, so a recycled row takes on this comment's state.
		if (bean.mIsCanAgree) {
			holder.findView(R.id.comment_agreeview).setOnClickListener(v -> onAgreeClick(holder, bean, v));
		}
		agree.reset(bean.mIsCanAgree);
		agree.setClickable(bean.mIsCanAgree);

		zan.setTextColor(APP.getResources().getColor(bean.mIsCanAgree ? R.color.book_detail_comment_text_def : R.color.md_text_color));

		((TextView) holder.findView(R.id.comment_user_name)).setText(bean.mUserNick);
		((TextView) holder.findView(R.id.comment_status)).setText(Util.getMD(bean.mCreateTime));
		((TextView) holder.findView(R.id.comment_text)).setText(bean.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : bean.mContent);
		zan.setText(String.valueOf(bean.mAgree));
		holder.findView(R.id.comment_ratingbar).setVisibility(View.GONE);

		final VipAvatarCircleImageView icon = (VipAvatarCircleImageView) holder.findView(R.id.comment_icon);
		icon.setImageResource(R.drawable.comment_item_user_icon);

		((TextView) holder.findView(R.id.comment_reply_text)).setText(String.valueOf(bean.mReplyAll));

		final View del = holder.findView(R.id.comment_delete);
		if (!bean.isDeleted() && bean.mUserName != null && bean.mUserName.equals(Account.getInstance().getUserName())) {
			del.setVisibility(View.VISIBLE);
			del.setOnClickListener(v -> onCommentDeleteClick(bean, position, v));
		} else {
			del.setVisibility(View.GONE);
		}

		((LinearLayout) holder.findView(R.id.comment_reply)).setOnClickListener(v -> onCommentReplyClick(bean, position, v));

		icon.setVip(bean.mIsVip);
		// The default icon is shown first and the avatar loads asynchronously. The view is tagged
		// with the local avatar path, and without an avatar the tag is cleared so a late load for
		// an earlier comment cannot match.
		if (!TextUtils.isEmpty(bean.mUserAvatar)) {
			final String avatarPath = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.mUserAvatar);
			icon.setTag(avatarPath);
			VolleyLoader.getInstance().get(bean.mUserAvatar, avatarPath, new ImageListener() {

				@Override
				public void onResponse(ImageContainer response, boolean isImmediate) {
					final VipAvatarCircleImageView iconImageView = (VipAvatarCircleImageView) holder.findView(R.id.comment_icon);
					if (!BitmapUtil.isNullOrRecycled(response.bitmap)) {
						// The bitmap is applied only when both the response cache key and the
						// icon's tag equal this row's avatar path.
						if (response.cacheKey.equals(avatarPath) && avatarPath.equals(iconImageView.getTag())) {
							iconImageView.setImageBitmap(response.bitmap);
						}
					}
				}

				@Override
				public void onErrorResponse(ErrorVolley error) {
				}
			});
		} else {
			icon.setTag(null);
		}
	}

	/**
	 * Removes one pinned item from both the bound list and the extras.
	 */
	public void removeExtraItem(BaseStoreItemBean banner) {
		if (items != null) {
			items.remove(banner);
		}
		extraItems.remove(banner);
	}

	/**
	 * Binds the "more replies" row in one of three states: loading with a spinner, exhausted, or
	 * clickable. The bean rides on the views' tags for the click handlers.
	 */
	public final void bindMoreReplyItem(BaseRVHolder holder, int position, final StoreCommentTypeBean item) {
		final CommentMoreReplyBean bean = item.mCommentMoreReplyBean;

		final TextView more = (TextView) holder.findView(R.id.more_reply_text);
		final TextView collapse = (TextView) holder.findView(R.id.collapse_text);
		final FrameLayout loadingLayout = (FrameLayout) holder.findView(R.id.comment_loading_layout);
		final MaterialProgressBar loading = (MaterialProgressBar) holder.findView(R.id.comment_loading_bar);

		// 正在加载更多回复则不能点击，此时需要显示旋转的进度条
		if (bean.isLoadingMore) {
			more.setVisibility(View.GONE);
			more.setOnClickListener(null);
			collapse.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			loading.setVisibility(View.VISIBLE);
		} else {
			more.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);
			loading.setVisibility(View.GONE);
			// A negative pageCount means the total is unknown, so loading stays allowed. For
			// example, with pageCount 3 and page 4 the row reads "no more" and is not clickable.
			if (bean.pageCount >= 0 && bean.page > bean.pageCount) {
				more.setText(R.string.comment_no_more_reply);
				more.setOnClickListener(null);
			} else {
				more.setText(R.string.comment_show_more_reply);
				more.setTag(bean);
				more.setOnClickListener(v -> onLoadMoreReplyClick(position, v));
			}

			// On page 2 only the first page has been loaded, so there is nothing to collapse;
			// INVISIBLE keeps the link's space.
			if (bean.page == 2) {
				collapse.setVisibility(View.INVISIBLE);
			} else {
				collapse.setVisibility(View.VISIBLE);
				collapse.setTag(bean);
				collapse.setOnClickListener(v -> onCollapseReplyClick(position, v));
			}
		}
	}

	/**
	 * Keeps the given list itself as items and prepends the extras to it, so the caller's list
	 * changes too. It then hands the list to the extension, redraws and reports the load to
	 * PageLoadMonitor. An exception from either of those last two is only printed.
	 */
	public void setItems(List<BaseStoreItemBean> item) {
		items = item;
		item.addAll(0, extraItems);
		extension.setItems(item);
		try {
			notifyDataSetChanged();
			PageLoadMonitor.getInstance().onDataLoaded();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Banners play only when the given name equals this adapter's channelId; every other name
	 * stops them.
	 */
	public void updateBannerAutoPlay(String name) {
		currentChannelId = name;
		if (bannerLayouts != null && !bannerLayouts.isEmpty()) {
			for (BannerLayout item : bannerLayouts) {
				if (channelId.equals(name)) {
					item.setAutoPlay(true);
					item.startAutoPlay();
				} else {
					item.setAutoPlay(false);
					item.stopAutoPlay();
				}
			}
		}
	}

	/**
	 * Binds a custom image tile. A tap records the parent bean's rank id, or an empty one, as
	 * pre-page info before opening the item.
	 */
	public final void bindCustomImageItem(BaseRVHolder holder, int position, final StoreCustomBean.ItemEntity b) {
		ImageView itemIV = (ImageView) holder.itemView;
		itemIV.setOnClickListener(new PositionClickListener(channelId, position) {

			@Override
			public void onItemClick(View view) {
				if (b != null) {
					b.setPrePageInfo("pp:channel_pt:picture_pi:" + (b.getParentBean() == null ? "" : b.getParentBean().mRankID));
				}
				BookStoreNavigator.openByValueType(channelId, b);
			}
		});
		itemIV.setImageResource(R.drawable.img_store_default_custom);
		final String iconPath = FileDownloadConfig.getDownloadFullIconPathHashCode(b.getImage());
		Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(iconPath);
		itemIV.setTag(R.id.store_volley_image_tag, b.getImage());
		if (bitmap != null && !bitmap.isRecycled()) {
			itemIV.setImageBitmap(bitmap);
		} else {
			itemIV.setImageResource(R.drawable.img_store_default_custom);
			VolleyLoader.getInstance().get(b.getImage(), iconPath, new ImageListener() {

				@Override
				public void onResponse(ImageContainer response, boolean isImmediate) {
					if (!BitmapUtil.isNullOrRecycled(response.bitmap)) {
						if (itemIV.getTag(R.id.store_volley_image_tag) != null &&
								itemIV.getTag(R.id.store_volley_image_tag).equals(response.getRequestUrl())) {
							itemIV.setImageBitmap(response.getBitmap());
						}
					}
				}

				@Override
				public void onErrorResponse(ErrorVolley error) {
				}
			});
		}
	}

	/**
	 * The extension's mode is switched first. vipTab then routes exposure and "more" clicks to the
	 * VIP tracker.
	 */
	public void setVipTab(boolean isVip) {
		if (extension != null)
			extension.updateVipMode(isVip);
		if (isVip) {
			this.vipTab = true;
		} else {
			this.vipTab = false;
		}
	}

	/**
	 * Fades a row in once. Each new position past lastAnimatedPosition animates for 350 ms,
	 * delayed by position * 20 ms when animateWithDelay is set (position 5 waits 100 ms). Once any
	 * fade ends, animationFinished stops all further animation.
	 */
	public final void animateItemIn(final View view, int position) {

		if (animationFinished) {
			return;
		}

		if (position > lastAnimatedPosition) {
			lastAnimatedPosition = position;
			view.setAlpha(0);
			view.animate().alpha(1)
					.setStartDelay(animateWithDelay ? position * 20 : 0)
					.setInterpolator(new DecelerateInterpolator(0.8F))
					.setDuration(350)
					.setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							view.setAlpha(1);
							animationFinished = true;
						}
					}).start();
		}
	}

	/**
	 * Binds a custom text tile whose description is rendered as HTML. Margins are set only when
	 * the view has none, while padding is reset on every bind.
	 */
	public final void bindCustomTextItem(BaseRVHolder holder, int position, final StoreCustomBean.ItemEntity b) {
		TextView itemTV = ((TextView) holder.itemView);
		if (itemTV.getLayoutParams() == null) {
			ViewGroup.MarginLayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.rightMargin = lp.leftMargin = Util.dipToPixel(activity, 16);
			itemTV.setLayoutParams(lp);
		}
		itemTV.setPadding(Util.dipToPixel(activity, 15), Util.dipToPixel(activity, 15), Util.dipToPixel(activity, 15), Util.dipToPixel(activity, 10));
		itemTV.setOnClickListener(new PositionClickListener(channelId, position) {

			@Override
			public void onItemClick(View view) {
				BookStoreNavigator.openByValueType(channelId, b);
			}
		});
		itemTV.setText(Html.fromHtml(b.getExt().getDescription()));
	}

    /**
     * Returns the live extras list, not a copy.
     */
    public List<BaseStoreItemBean> getExtraItems() {
        return extraItems;
    }

    /**
     * Keeps the from-page parameter for the adapter's own event tracing and passes it on to the
     * extension.
     */
    public void setFromPageParam(FromPageParam fromPageParam) {
		this.fromPageParam = fromPageParam;
		extension.setFromPageParam(fromPageParam);
    }


    /**
     * Removes every pinned item from items and empties the extras.
     */
    public void clearExtraItems() {
		if (items != null) {
			items.removeAll(extraItems);
		}
		extraItems.clear();
    }

    /**
     * Only read on the next bind, so a change needs a redraw to show.
     */
    public void setHideHeadOffset(boolean needHideHeadOffset) {
		this.hideHeadOffset = needHideHeadOffset;
    }

	/** items and setItems under the names the channel view uses. */
	public List<BaseStoreItemBean> getData() {
		return items;
	}

	public void setData(List<BaseStoreItemBean> data) {
		setItems(data);
	}

	/** A hidden channel's banners stop playing. */
	public void setHidden(boolean hidden) {
		// Hiding pauses banners; showing again is left to onShow.
		if (hidden) {
			pauseBanners();
		}
	}

	public void setChannelName(String channelName) {
		// A null name reaches the extension as an empty string.
		extension.setChannelName(channelName == null ? "" : channelName);
	}

	/** The new-user task rows are the extra items: they go when there is no task left. */
	public void removeNewUserTask() {
		// Clears every extra item, including any banner pinned through addExtraItem.
		clearExtraItems();
	}

	/**
	 * Same as onChannelShown: records the channel and switches banner auto-play.
	 */
	public void onShow(String currentChannelId) {
		onChannelShown(currentChannelId);
	}

	/**
	 * Pauses all banners of this adapter.
	 */
	public void onHide() {
		pauseBanners();
	}

	/**
	 * Click listener that logs a "home_2_<channel>" event with a 1-based position before running
	 * the row's own action; position 0 logs as "_1". The position and channel are fixed when the
	 * listener is built at bind time.
	 */
	public static abstract class PositionClickListener implements View.OnClickListener {
		public int position = 0;
		public String channelId;

		public PositionClickListener(String id, int mPosition) {
			this.position = mPosition;
			this.channelId = id;
		}

		public abstract void onItemClick(View view);

		@Override
		public void onClick(View v) {
			String pageType = "home_2_" + channelId;
			BEvent.gaEvent("NativeStoreActivity", pageType, pageType + "_" + (position + 1), null);
			onItemClick(v);
		}
	}

	/**
	 * Rebuilds the label strip on every bind. Each label becomes an equal-weight column with a
	 * square icon and its text, and a tap opens the label's target.
	 */
	public final void bindMenuLabels(BaseRVHolder holder, MenuItemsBean item) {

		LinearLayout containner = (LinearLayout) holder.findView(R.id.label_content);
		containner.removeAllViews();


		List<BaseEntity> labels = item.mLabels;
		for (BaseEntity entity : labels) {
			LinearLayout layout = new LinearLayout(activity);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setGravity(Gravity.CENTER);

			ImageView icon = new ImageView(activity);
			icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

			TextView label = new TextView(activity);
			label.setText(entity.getText());
			label.setGravity(Gravity.CENTER);

			layout.addView(icon, iconSize, iconSize);
			layout.addView(label);

			ImageLoader.displayImage(icon, entity.getImage(), R.drawable.label_default_iv);
			containner.addView(layout, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

			layout.setOnClickListener(v -> onLabelClick(entity, v));
			layout.setBackground(activity.getResources().getDrawable(R.drawable.ripple_rect_bg));
		}
	}

	/**
	 * Shows the like count and state; nothing is bound when the book has no like info. A liked
	 * book shows the done icon and its view is disabled, while an unliked one stays enabled and
	 * routes taps to onLikeClick.
	 */
	public final void bindLikeInfo(final BaseRVHolder holder, final SingleBookEntity entity) {

		final BookExt.UserLikeInfo like = entity.getExt().getUserLikeInfo();

		final TextView likeView = (TextView) holder.findView(R.id.tv_zan_num);
		if (like != null) {
			likeView.setText(String.valueOf(like.count));
			if (like.isLike) {
				likeView.setTextColor(APP.resolveColor(R.color.app_theme_color));
				likeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_zan_done, 0);
				likeView.setEnabled(false);
			} else {
				likeView.setTextColor(APP.resolveColor(R.color.font_gray_999));
				likeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_zan, 0);
				likeView.setEnabled(true);
			}

			likeView.setOnClickListener(v -> onLikeClick(like, likeView, entity, v));
		}
	}

    /**
     * Keeps the page parameter for this adapter's own tracing and passes it on to the extension.
     */
    public void setPageEventParam(PageEventParam pageEventParam) {
		this.pageEventParam = pageEventParam;
		extension.setPageEventParam(pageEventParam);
    }

	/**
	 * Stored for horizontal rows' second page name and passed to the extension as its section
	 * name.
	 */
	public void setSecondPageName(String secondPageName) {
		this.secondPageName = secondPageName;
		extension.setSectionName(secondPageName);
	}
}
