/*
 * Shows a full-screen comment entry panel. Tapping the top area asks the listener to dismiss, and
 * the send button passes the typed text and a rating to CommentSendListener.onSend. build reads
 * commentType and commentTitle, so setCommentType and setCommentTitle must be called before it.
 * TYPE_RATING shows the rating bar, TYPE_REPLY shows the given title, and any other type shows a
 * fixed comment title. The enter and close animations show or hide the soft keyboard and slide the
 * bottom area in from or out to the screen bottom while the top area fades.
 */
package com.torbedor.iReader.nativeBookStore.ui.window;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.ui.window.WindowBase;
import com.torbedor.read.R;

/**
 * 书详情评论弹窗
 * 
 */
public class BookDetailCommentOnWindow extends WindowBase {

    public View                           rootView;
    public View                           topContainer;
    public View                           bottomContainer;
    public ImageView                      sendButton;
    public EditText                       commentEdit;
    public RatingBar                      ratingBar;
    public TextView                       replyTitle;
    /**
     * Receives send and dismiss requests; without it, taps on the top area and the send button do
     * nothing.
     */
    public CommentSendListener            sendListener;

    /**
     * build uses this to choose which views are visible, and the send handler reads it again on
     * each tap to decide whether to pass a rating.
     */
    public int                            commentType  = TYPE_RATING;

    public static final int               TYPE_RATING  = 1;      //评论主贴 带评分星级
    public static final int               TYPE_REPLY   = 2;      //回复评论 带标题
    public static final int               TYPE_COMMENT = 3;      //带标题 不带评分星级

    public String                         commentTitle;

    public interface CommentSendListener {
        void onSend(String comment, int rating);
        void dismiss();
    }

    public BookDetailCommentOnWindow(Context context) {
        super(context);
    }

    @Override
    public void build(int reserved) {
        super.build(reserved);
        rootView = View.inflate(getContext(), R.layout.book_detail_comment_on_layout, null);
        commentEdit = (EditText) rootView.findViewById(R.id.comment_edittext);

        topContainer = rootView.findViewById(R.id.comment_on_top_container);
        topContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (sendListener != null) {
                    sendListener.dismiss();
                }
            }
        });
        bottomContainer = rootView.findViewById(R.id.comment_on_bottom_container);
        // Setting a null listener still makes the view clickable on Android, so taps on the input
        // area are consumed here.
        bottomContainer.setOnClickListener(null);
        ratingBar = (RatingBar) rootView.findViewById(R.id.comment_ratting);
        replyTitle = (TextView) rootView.findViewById(R.id.comment_reply_title);
        if (commentType == TYPE_RATING) {
            replyTitle.setVisibility(View.GONE);
            ratingBar.setVisibility(View.VISIBLE);
        } else if (commentType == TYPE_REPLY) {
            replyTitle.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.GONE);
            // An empty title leaves the layout's default text in place.
            if (!TextUtils.isEmpty(commentTitle)) {
                replyTitle.setText(commentTitle);
            }
        } else {
            replyTitle.setVisibility(View.VISIBLE);
            replyTitle.setText(R.string.book_detail_comment);
            ratingBar.setVisibility(View.GONE);
        }
        sendButton = (ImageView) rootView.findViewById(R.id.comment_add);
        sendButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (sendListener == null) {
                    return;
                }
                String commentData = commentEdit.getText().toString();
                // Text that is empty or only whitespace is rejected with a toast; otherwise the
                // untrimmed text is sent.
                if (commentData != null && TextUtils.isEmpty(commentData.trim())) {
                    APP.showToast(R.string.book_comment_send_empty);
                    return;
                }
                if (commentType == TYPE_RATING) {
                    // The float rating is truncated, so 3.5 stars sends 3. Every other type sends
                    // 0.
                    int rating = (int) ratingBar.getRating();
                    sendListener.onSend(commentData,  rating);
                } else {
                    sendListener.onSend(commentData, 0);
                }
            }
        });
        addRoot(rootView, new LinearLayout.LayoutParams(-1, -1));
    }

    public BookDetailCommentOnWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookDetailCommentOnWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onCloseAnimation() {
        // The keyboard is hidden first and the animations start 50 ms later. The slide moves the
        // bottom area down by the display height over 250 ms, and mAnimationListener is attached
        // only to that slide, not to the fade.
        InputMethodManager imm = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                alphaAnimation.setDuration(250);
                topContainer.startAnimation(alphaAnimation);
                TranslateAnimation animation = new TranslateAnimation(0, 0,
                        0, DeviceInfor.DisplayHeight());
                animation.setDuration(250);
                animation.setAnimationListener(mAnimationListener);
                bottomContainer.startAnimation(animation);
            }
        }, 50);
    }

    @Override
    public void onEnterAnimation() {
        // The root stays invisible while the keyboard is requested. It is then made visible in a
        // posted runnable, where the fade and a slide up from one display height below start
        // together.
        rootView.setVisibility(View.INVISIBLE);
        commentEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(commentEdit, 0);
        post(new Runnable() {
            @Override
            public void run() {
                rootView.setVisibility(View.VISIBLE);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                alphaAnimation.setDuration(250);
                topContainer.startAnimation(alphaAnimation);
                TranslateAnimation animation = new TranslateAnimation(0, 0,
                        DeviceInfor.DisplayHeight(), 0);
                animation.setDuration(250);
                bottomContainer.startAnimation(animation);
            }
        });
    }

    public void setSendCommentListener(CommentSendListener listener) {
        this.sendListener = listener;
    }

    public void setCommentType(int type) {
        this.commentType = type;
    }

    public void setCommentTitle(String title) {
        this.commentTitle = title;
    }
}
