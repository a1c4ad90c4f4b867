/*
 * Keeps the comment section of a book-detail list adapter in step with comment callbacks. Each
 * callback that delivers data posts its work to the application handler, and that work first
 * checks isViewGone so the adapter is not touched after the fragment's activity is gone. Adapter
 * items are typed by integers: 6 is the header that gates display, 7 a comment, 8 a reply, 9 an
 * item for mType 2, and 10 the footer. The footer text switches between the all-comments and
 * no-comments strings. Lists that arrive before a header exists are kept in pendingComments.
 */
package reader.ui;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.adapter.BookDetailDescAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.BookDescTypeBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommentPresenter implements comment.CommentView {
   public static final int MAX_COMMENT_GROUPS = 5;
   public BookDetailDescAdapter adapter;
   public CommonFragmentBase fragment;
   /**
    * Set by setComments when no type 6 header exists yet; the presenter does not show these
    * itself, so callers fetch them through getPendingComments.
    */
   public List<CommentTypeBean> pendingComments;

   public CommentPresenter(BookDetailDescAdapter adapter, CommonFragmentBase fragment) {
      this.adapter = adapter;
      this.fragment = fragment;
   }

   /**
    * Adds a newly posted comment. It counts existing type 7 items and stops once more than 5
    * exist, so up to six can build up this way. The new item goes just after the last item of type
    * 5 to 9, and nothing is added when there is none. For the first comment with no header
    * present, it first inserts a header, then either a footer or a new title for the existing
    * footer.
    */
   private void addCommentItem(CommentBean comment) {
      if (!this.isViewGone() && comment != null) {
         int commentCount = 0;

         int position;
         for(position = 0; position < this.adapter.getItemCount(); ++position) {
            if (this.adapter.getItems().get(position).type == 7) {
               ++commentCount;
            }
         }

         if (commentCount > 5) {
            return;
         }

         // insert right after the last comment-related item
         int type;
         // Searches from the end; on a hit, position moves to the slot after it, otherwise the
         // loop leaves position at -1.
         for(position = this.adapter.getItemCount() - 1; position >= 0; --position) {
            type = this.adapter.getItems().get(position).type;
            if (type == 7 || type == 8 || type == 9 || type == 6 || type == 5) {
               ++position;
               break;
            }
         }

         if (position < 0) {
            return;
         }

         BookDescTypeBean item;
         if (commentCount == 0 && this.adapter.findByType(6) == null) {
            item = new BookDescTypeBean();
            item.type = 6;
            this.adapter.getItems().add(position, item);
            this.adapter.notifyItemInserted(position);
            // Example: the header goes in at 4, a new footer at 5, then the comment also at 5,
            // which pushes the footer to 6 so the comment sits between them.
            ++position;
            BookDescTypeBean footerItem = this.adapter.findByType(10);
            if (footerItem != null) {
               footerItem.data = APP.getString(R.string.book_detail_all_comment);
               int footerIndex = this.adapter.indexOf(footerItem);
               this.adapter.notifyItemChanged(footerIndex);
            } else {
               item = new BookDescTypeBean();
               item.type = 10;
               item.data = APP.getString(R.string.book_detail_all_comment);
               this.adapter.getItems().add(position, item);
               this.adapter.notifyItemInserted(position);
            }
         }

         item = new BookDescTypeBean();
         item.type = 7;
         item.data = CommentTypeBean.create(comment);
         this.adapter.getItems().add(position, item);
         this.adapter.notifyItemInserted(position);
         // A BookDetailFragment also receives the comment through appendComment.
         if (this.fragment instanceof BookDetailFragment) {
            ((BookDetailFragment)this.fragment).appendComment(comment);
         }

      }
   }

   /**
    * Inserts the reply directly after each comment item whose id equals reply.parentCommentId;
    * replies without a parent id are ignored. The new type 8 item lands at i + 1, so the next pass
    * sees a non-comment item and does not match it. Cast or lookup errors are caught and printed.
    */
   private void addReplyItem(CommentReplyBean reply) {
      if (!this.isViewGone()) {
         if (reply != null && !TextUtils.isEmpty(reply.parentCommentId)) {
            try {
               for (int i = 0; i < this.adapter.getItemCount(); ++i) {
                  BookDescTypeBean item = this.adapter.getItems().get(i);
                  if (item.type == 7) {
                     CommentBean parent = ((CommentTypeBean)item.data).mCommentBean;
                     if (reply.parentCommentId.equals(parent.mId)) {
                        BookDescTypeBean replyItem = new BookDescTypeBean();
                        replyItem.type = 8;
                        replyItem.data = CommentTypeBean.create(reply);
                        int insertPosition = this.adapter.indexOf(item) + 1;
                        this.adapter.getItems().add(insertPosition, replyItem);
                        this.adapter.notifyItemInserted(insertPosition);
                     }
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }
   }

   /**
    * The update is skipped once the view is gone.
    */
   private void loadComments(List<CommentTypeBean> comments) {
      if (!this.isViewGone()) {
         this.setComments(comments);
      }
   }

   /**
    * Marks the first matching comment or reply as deleted, rather than removing it, and redraws it
    * with notifyItemChanged. mType 0 compares the comment id and mType 1 the reply id. Only the
    * first match is handled.
    */
   private void removeCommentItem(String commentId) {
      if (!this.isViewGone()) {
         if (!TextUtils.isEmpty(commentId)) {
            try {
               for (int i = 0; i < this.adapter.getItemCount(); ++i) {
                  BookDescTypeBean item = this.adapter.getItems().get(i);
                  int type = item.type;
                  if (type == 7 || type == 8) {
                     CommentTypeBean data = (CommentTypeBean)item.data;
                     if (data.mType == 0 && commentId.equals(data.mCommentBean.mId)) {
                        data.mCommentBean.mIsBookDetailDeleted = true;
                        this.adapter.notifyItemChanged(i);
                        return;
                     }

                     if (data.mType == 1 && commentId.equals(data.mCommentReplyBean.id)) {
                        data.mCommentReplyBean.mIsBookDetailDeleted = true;
                        this.adapter.notifyItemChanged(i);
                        return;
                     }
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

      }
   }

   /**
    * Without a header item the list is only stored for later; otherwise it is shown at once.
    */
   public final void setComments(List<CommentTypeBean> comments) {
      if (this.adapter.findByType(6) == null) {
         this.pendingComments = comments;
      } else {
         this.showComments(comments);
      }

   }

   public List<CommentTypeBean> getPendingComments() {
      return this.pendingComments;
   }

   /**
    * Counts as gone when there is no fragment or its activity is gone.
    */
   public final boolean isViewGone() {
      CommonFragmentBase fragment = this.fragment;
      boolean gone;
      if (fragment != null && !fragment.isActivityGone()) {
         gone = false;
      } else {
         gone = true;
      }

      return gone;
   }

   @Override
   public void onCommentsLoaded(int page) {
   }

   /**
    * Hides progress, shows the delete-success toast, then runs removeCommentItem on the handler.
    */
   @Override
   public void onMoreLoaded(final String commentId, int deletePosition) {
      APP.hideProgressDialog();
      APP.showToast(R.string.comment_delete_success);
      IreaderApplication.getInstance().getHandler().post(new Runnable() {
         public void run() {
            CommentPresenter.this.removeCommentItem(commentId);
         }
      });
   }

   @Override
   public void onLoadStarted() {
   }

   /**
    * Only hides progress and shows the delete-failure toast; the list is left unchanged.
    */
   @Override
   public void onReplySent(String commentId, int deletePosition) {
      APP.hideProgressDialog();
      APP.showToast(R.string.comment_delete_failure);
   }

   @Override
   public void showComment(final CommentBean comment) {
      IreaderApplication.getInstance().getHandler().post(new Runnable() {
         public void run() {
            CommentPresenter.this.addCommentItem(comment);
         }
      });
   }

   /**
    * Appends one item per comment, typed by mType: 0 becomes 7, 1 becomes 8 and 2 becomes 9, while
    * other values keep the type the item was built with. It then sets the footer to the
    * all-comments text. A null or empty list instead removes header items and uses the no-comments
    * text. The footer is retitled in place if present, otherwise appended at the end.
    */
   public void showComments(List<CommentTypeBean> comments) {
      String footerText;
      BookDescTypeBean item;
      if (comments != null && comments.size() > 0) {
         ArrayList<BookDescTypeBean> items = new ArrayList<>();
         Iterator<CommentTypeBean> iterator = comments.iterator();

         while(iterator.hasNext()) {
            CommentTypeBean comment = iterator.next();
            item = new BookDescTypeBean();
            BookDescTypeBean typedItem;
            item.data = comment;
            int commentType = comment.mType;
            if (commentType != 0) {
               if (commentType != 1) {
                  typedItem = item;
                  if (commentType == 2) {
                     item.type = 9;
                     typedItem = item;
                  }
               } else {
                  item.type = 8;
                  typedItem = item;
               }
            } else {
               item.type = 7;
               typedItem = item;
            }

            items.add(typedItem);
         }

         this.adapter.addItems(items);
         footerText = APP.getString(R.string.book_detail_all_comment);
      } else {
         this.adapter.removeItemsOfType(6);
         footerText = APP.getString(R.string.book_detail_no_comment);
      }

      item = this.adapter.findByType(10);
      if (item != null) {
         item.data = footerText;
         int footerIndex = this.adapter.indexOf(item);
         this.adapter.notifyItemChanged(footerIndex);
      } else {
         item = new BookDescTypeBean();
         item.type = 10;
         item.data = footerText;
         this.adapter.addItem(item);
      }

   }

   @Override
   public void showCommentCount(int parentPosition) {
   }

   /**
    * Both flags are ignored; the list goes through loadComments on the handler.
    */
   @Override
   public void showCommentsBatch(boolean isCanLoad, boolean isMoreComments, final List<CommentTypeBean> comments) {
      IreaderApplication.getInstance().getHandler().post(new Runnable() {
         public void run() {
            CommentPresenter.this.loadComments(comments);
         }
      });
   }

   @Override
   public void showMoreReplies(int parentPosition, CommentMoreReplyBean pageBean, List<CommentTypeBean> comments) {
   }

   /**
    * Posts addReplyItem to the handler; parentPosition is not used.
    */
   @Override
   public void showReplyItem(final CommentReplyBean reply, int parentPosition) {
      IreaderApplication.getInstance().getHandler().post(new Runnable() {
         public void run() {
            CommentPresenter.this.addReplyItem(reply);
         }
      });
   }
}
