/*
 * Shows a list of top-level comments, each with its time, author and text, an inline list of
 * loaded replies, and a load-more footer while the server reports more replies than are loaded. A
 * click on a reply or an avatar hands that comment and its row position to the activity as the
 * reply target. A long press on the user's own comment opens a menu whose delete entry calls the
 * server and then removes the comment locally. pageByPosition holds the last reply page fetched
 * for each row, so it must stay aligned with items when rows are removed, and network callbacks
 * post list changes to the main handler before notifying the adapter.
 */
package comment;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityCommentDetail;
import com.torbedor.iReader.online.ui.booklist.detail.BookListParser;
import com.torbedor.iReader.online.ui.booklist.detail.BookListRequest;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.BookListBaseAdapter;
import common.CommentUtil;
import vm.HttpChannel;

public class CommentDetailAdapter extends BookListBaseAdapter<DetailComment> {

	/**
	 * Maps a row position to the last reply page loaded for it; bindChildren seeds 1 the first
	 * time a row needs a footer, and each fetch that returns replies stores the page it asked for.
	 */
	public HashMap<Integer, Integer> pageByPosition = new HashMap<Integer, Integer>();
	public static final int padding = Util.dipToPixel2(APP.getAppContext(), 8);
	/**
	 * The load-more footer is four paddings tall, so its height follows the 8 dip padding.
	 */
	public static final int moreHeight = padding * 4;
	public static final int topMargin = Util.dipToPixel2(APP.getAppContext(), 6);
	public ActivityCommentDetail activity;
	/**
	 * Its parentInfo is searched for the author of a reply-to-reply, so it must be set before rows
	 * holding such replies are bound.
	 */
	public DetailComment selectedComment;

	public CommentDetailAdapter(ActivityCommentDetail activity, ArrayList detailBookBeanList, String commentId, String bookListId) {
		super(activity, detailBookBeanList, bookListId);
		this.activity = activity;
	}

	@Override
	public void addItems(ArrayList detailBookList) {
		if (detailBookList == null || detailBookList.isEmpty())
			return;
		if (items == null) {
			items = new ArrayList<DetailComment>();
		}
		for (int i = 0; i < detailBookList.size(); i++) {
			DetailComment detailBookBean = (DetailComment) detailBookList.get((i));
			if (detailBookBean != null && !items.contains(detailBookBean)) {
				items.add(detailBookBean);
			}
		}
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public Object getItem(int position) {
		return super.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		// A new row inflates the layout and caches its four subviews in the tag; a recycled row
		// reuses that holder and skips the lookups.
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.booklist_comment_detail_item, null);
			ViewHolder.setTimeView(viewHolder, (TextView) convertView.findViewById(R.id.comment_time_tv));
			ViewHolder.setAvatarView(viewHolder, (ImageView) convertView.findViewById(R.id.comment_iv));
			ViewHolder.setContentView(viewHolder, (TextView) convertView.findViewById(R.id.comment_content_tv));
			ViewHolder.setChildContainer(viewHolder, (LinearLayout) convertView.findViewById(R.id.child_coment_container_ll));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final DetailComment commnet = items.get(position);
		// A null entry returns the view without binding any data to it.
		if (commnet == null)
			return convertView;

		ViewHolder.getTimeView(viewHolder).setText(CommentUtil.formatTime(commnet.time));
		ViewHolder.getContentView(viewHolder).setText(commnet.userNick + " : " + commnet.getContent());

		bindChildren(viewHolder, commnet, position);

		bindActions(viewHolder, commnet, position);

		return convertView;
	}

	public void setSelectedComment(DetailComment bean) {
		this.selectedComment = bean;

	}

	public final void bindChildren(ViewHolder holder, final DetailComment comment, int position) {
		// Recycled rows still hold the reply views of the comment they showed before, so the
		// container is cleared on every bind.
		ViewHolder.getChildContainer(holder).removeAllViews();

		// The loaded replies are compared with the server total: with 3 loaded and replyCount 5,
		// three reply views and one footer are added.
		int replyCount = comment.replies.size();
		if (replyCount > 0) {
			for (DetailComment replyBook : comment.replies) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.topMargin = padding;
				ViewHolder.getChildContainer(holder).addView(createReplyView(comment, replyBook, position), params);
			}
		}

		if (comment.replyCount > replyCount) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.topMargin = padding;
			params.height = moreHeight;
			// The row position is passed as createLoadMoreView's page argument, which the footer
			// uses as its key into pageByPosition.
			ViewHolder.getChildContainer(holder).addView(createLoadMoreView(comment, position, holder), params);

			// Seeded only once, so a rebind does not reset a page that load-more has already
			// advanced.
			if (pageByPosition.get(position) == null) {
				pageByPosition.put(position, 1);
			}
		}
	}

	/**
	 * A reply whose targetId is the parent's id reads "nick : text"; any other reply answers
	 * another reply, and the replied author's nick is looked up in selectedComment.parentInfo,
	 * left empty when no match is found.
	 */
	public final TextView createReplyView(final DetailComment parent, final DetailComment replyBook, final int position) {
		TextView tv = new TextView(APP.getAppContext());

		if (parent.id.equals(replyBook.targetId)) {
			tv.setText(replyBook.userNick + " : " + replyBook.getContent());
		} else {
			// reply to another reply: look up the name of the replied comment
			String replyName = "";
			for (DetailComment doubleReply : selectedComment.parentInfo) {
				if (replyBook.targetId.equals(doubleReply.id)) {
					replyName = doubleReply.userNick;
					break;
				}
			}
			tv.setText(replyBook.userNick + " " + APP.getString(R.string.booklist_detail_comment_reply) + " "
					+ replyName + " : " + replyBook.getContent());
		}

		tv.setTextSize(13);
		tv.setPadding(padding, padding, padding, padding);
		tv.setBackgroundColor(Color.parseColor("#f5f5f5"));
		tv.setTextColor(APP.getResources().getColor(R.color.book_list_tag_and_user_name));
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.setReplyTarget(replyBook, position);
			}
		});
		tv.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// Only the comment's own author gets the menu, and the long press is consumed
				// either way, so it does not go on to fire the click listener.
				if (CommentUtil.isSameUser(replyBook.userName, Account.getInstance()
						.getUserName())) {
					// isChild with the parent lets a delete update that parent's replies instead
					// of the top-level items.
					showContextMenu(replyBook, position, true, parent);
				}

				return true;
			}
		});
		return tv;
	}

	public final LinearLayout createLoadMoreView(final DetailComment commnet, final int page, final ViewHolder holder) {

		LinearLayout view = (LinearLayout) LayoutInflater.from(APP.getAppContext()).inflate(
				R.layout.booklist_channel_footerview, null);

		ImageView progress = (ImageView) (view.findViewById(R.id.load_more_progress));
		progress.setVisibility(android.view.View.GONE);

		view.setTag(page);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With 1 already seeded by bindChildren, the first click asks for page 2.
				final int nextPage = pageByPosition.get(page) + 1;

				BookListRequest bookListCommentDetailNet = new BookListRequest();
				bookListCommentDetailNet.loadSubReplies(commnet.id, nextPage, new OnHttpEventListener() {
					@Override
					public void onHttpEvent(HttpChannel httpChannel, int event, Object data) {
						// Only event 5 with a payload is handled, and a response whose msg is not
						// OK is dropped without a message.
						if (event == 5 && data != null) {
							final String resultJson = (String) data;
							try {
								final JSONObject jsonObject = new JSONObject(resultJson);
								JSONArray objectsJsonArray = new JSONArray();

								String msg = jsonObject.getString("msg");
								if (!"OK".equalsIgnoreCase(msg)) {
									return;
								}

								JSONObject jso = jsonObject.optJSONObject("body");
								objectsJsonArray = jso.optJSONArray("reply_list");
								if (objectsJsonArray != null) {
									// An empty page means nothing more is loaded, so replyCount
									// drops to the loaded size and the next bind shows no footer,
									// since bindChildren shows it only while replyCount is larger.
									if (objectsJsonArray.length() == 0) {
										int replySize = commnet.replies.size();
										commnet.replyCount = replySize > 0 ? replySize : 0;
										IreaderApplication.getInstance().getHandler().post(new Runnable() {
											@Override
											public void run() {
												notifyDataSetChanged();
											}
										});
									} else {
										final ArrayList replyList = BookListParser.parseReplies(objectsJsonArray);
										// The merge runs on the main handler, where the adapter
										// reads its data; duplicates are skipped by id, and the
										// page is stored only here, so a failed fetch asks for the
										// same page again on the next click.
										IreaderApplication.getInstance().getHandler().post(new Runnable() {
											@Override
											public void run() {
												if (replyList != null) {
													pageByPosition.put(page, nextPage);
													for (int replayIndex = 0; replayIndex < replyList.size(); replayIndex++) {
														DetailComment replyItem = (DetailComment) replyList.get((replayIndex));
														if (replyItem != null && !commnet.replies.contains(replyItem)) {
															commnet.replies.add(replyItem);
														}
													}

													notifyDataSetChanged();
												}
											}
										});
									}
								}
							} catch (Exception e) {
								// Any exception while parsing or reading the body ends in a
								// network-error toast.
								e.printStackTrace();
								APP.showToast(R.string.tip_net_error);
							}
						}
					}

				});
			}
		});
		view.setBackgroundResource(R.drawable.booklist_comment_more_selector);

		TextView loadMore = (TextView) view.findViewById(R.id.load_more_text);
		loadMore.setText(APP.getString(R.string.booklist_detail_load_more));
		loadMore.setTextSize(13);
		loadMore.setTextColor(APP.getResources().getColor(R.color.book_list_red));
		loadMore.setGravity(Gravity.CENTER);
		return view;
	}

	/**
	 * Listeners are set again on every bind so that they capture the current comment and position
	 * of a recycled row.
	 */
	public final void bindActions(ViewHolder holder, final DetailComment commnet, final int position) {
		ViewHolder.getAvatarView(holder).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.setReplyTarget(commnet, position);
			}
		});

		ViewHolder.getContentView(holder).setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (CommentUtil.isSameUser(commnet.userName, Account.getInstance()
						.getUserName())) {
					// A top-level comment passes isChild false and no parent.
					showContextMenu(commnet, position, false, null);
				}
				return true;
			}
		});
	}

	/**
	 * The menu is dismissed before any entry is acted on, and only the entry whose Aliquot id is 1
	 * leads to deletion.
	 */
	public void showContextMenu(final DetailComment commnet, final int position, final boolean isChild, final DetailComment topLevel) {

		final ZYContextMenu menu = new ZYContextMenu(activity);
		menu.build(IMenu.initAliquotMenuBookListComment(), 19, new ListenerSlideText() {

			@Override
			public void onSlideClick(View view) {
				Aliquot aliquot = (Aliquot) view.getTag();
				menu.dismiss();
				if (aliquot.mAliquotId == 1) {
					deleteComment(commnet, position, isChild, topLevel);
				}
			}
		});
		menu.show();
	}

	/**
	 * On code 0 the local change runs on the main handler: a top-level comment leaves items and
	 * its page entries are shifted, while a child leaves its parent's replies and lowers
	 * replyCount. Event 0, a missing payload, unreadable JSON or a nonzero code only show a toast,
	 * and a nonzero code shows the server's msg.
	 */
	public void deleteComment(final DetailComment replyBook, final int position, final boolean isChild, final DetailComment parent) {
		final BookListRequest detailNet = new BookListRequest();
		detailNet.deleteComment(this.listId, replyBook.id, new OnHttpEventListener() {
			@Override
			public void onHttpEvent(HttpChannel httpChannel, int event, Object data) {
				switch (event) {
					case 0:
						APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
						break;
					case 5:
						if (data != null) {
							final String resultJson = (String) data;
							try {
								JSONObject jsonObject = new JSONObject(resultJson);
								int code = jsonObject.getInt("code");
								if (code == 0) {
									APP.showToast(APP.getString(R.string.booklist_detail_delete_sucess));

									APP.getCurrHandler().post(new Runnable() {
										@Override
										public void run() {
											if (!isChild) {
												// The row is found again by the comment, since the
												// list may have shifted since the menu was opened.
												int index = items.indexOf(replyBook);
												if (index < 0) {
													return;
												}
												// Drops the deleted row's page, and every key above
												// index moves down by one so pages stay with their
												// comments: with index 2, keys 1, 3 and 4 become 1,
												// 2 and 3.
												pageByPosition.remove(index);
												// move the loaded page of every later comment one position up
												HashMap<Integer, Integer> shiftedPages = new HashMap<Integer, Integer>();
												for (Map.Entry<Integer, Integer> positionEntry : pageByPosition.entrySet()) {
													int localPosition = positionEntry.getKey();
													int page = positionEntry.getValue();
													if (localPosition > index && localPosition > 0) {
														localPosition--;
													}
													shiftedPages.put(localPosition, page);
												}
												pageByPosition = shiftedPages;

												activity.decrementCommentCount();
												items.remove(index);
												notifyDataSetChanged();
											} else {
												// Lowering replyCount along with the removal keeps
												// the footer test in bindChildren consistent for the
												// parent row.
												parent.replyCount--;
												parent.replies.remove(replyBook);
												notifyDataSetChanged();
											}
										}
									});

								} else {
									APP.showToast(jsonObject.getString("msg"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
								APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
							}
						} else {
							APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
						}
						break;
				}
			}
		});

	}

	/**
	 * Caches a row's subviews; its static getters and setters take the holder as an argument and
	 * only read or write its fields.
	 */
	public static class ViewHolder {

		public ImageView avatarView;
		public TextView timeView;

		public TextView contentView;
		public LinearLayout childContainer;

		public static TextView getTimeView(ViewHolder builder) {
			return builder.timeView;
		}

		public static void setTimeView(ViewHolder builder, TextView timeView) {
			builder.timeView = timeView;
		}

		public static void setContentView(ViewHolder builder, TextView contentView) {
			builder.contentView = contentView;
		}

		public static void setAvatarView(ViewHolder builder, ImageView avatarView) {
			builder.avatarView = avatarView;
		}

		public static ImageView getAvatarView(ViewHolder builder) {
			return builder.avatarView;
		}

		public static TextView getContentView(ViewHolder builder) {
			return builder.contentView;
		}

		public static LinearLayout getChildContainer(ViewHolder builder) {
			return builder.childContainer;
		}

		public static void setChildContainer(ViewHolder builder, LinearLayout childContainer) {
			builder.childContainer = childContainer;
		}
	}

	/**
	 * Puts the new reply first in the comment at position and raises replyCount with it, so loaded
	 * size and total grow together; callers must notify the adapter, since this does not.
	 */
	public void addComment(int position, DetailComment comment) {
		DetailComment parentComment = items.get((position));
		parentComment.replyCount++;
		parentComment.replies.add(0, comment);
	}
}
