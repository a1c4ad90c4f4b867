/*
 * Shows a comment or reply input panel on top of the book detail screen and hands the typed text
 * to a CommentSendListener. Every constructor inflates the layout and looks up its views, build
 * then sets the reply heading from commentType and commentTitle, wires the send button and
 * attaches the layout. setCommentType and setCommentTitle must be called before build, while the
 * listener is read only when a tap happens. Opening brings up the keyboard, fades in the top area
 * and slides the bottom panel up; closing reverses this. When the view is detached, the current
 * text is offered to the listener as a draft.
 */
package com.torbedor.iReader.ChatStory.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReader.ChatStory.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.ui.window.WindowBase;

public class BookDetailCommentOnWindow extends WindowBase {
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_REPLY = 2;
    public static final int TYPE_QUOTE = 3;

    public View rootView;
    public View topContainer;
    public View bottomContainer;
    public View addButton;
    public TextView replyTitle;
    public EditText commentEdit;
    /**
     * Read only inside build, so a title set after build never reaches replyTitle.
     */
    public String commentTitle;
    public View editContent;

    public CommentSendListener sendListener;
    // it will be set to TYPE_COMMENT by default
    public int commentType = TYPE_COMMENT;

    private void initViews() {
        // Inflated with no parent; the layout params are supplied later, when build passes the
        // root to addRoot.
        rootView = View.inflate(getContext(), R.layout.chat_story_book_detail_comment_on_layout, null);
        commentEdit = (EditText) rootView.findViewById(R.id.comment_edittext);
        topContainer = rootView.findViewById(R.id.comment_on_top_container);
        topContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A tap on the area above the input asks the listener to dismiss the window; with
                // no listener set, the tap does nothing.
                if (sendListener != null) {
                    if (!TextUtils.isEmpty(commentEdit.getText())) {
                        sendListener.dismiss();
                    }else {
                        sendListener.dismiss();
                    }

                }
                // Reports the click to the analytics tracker after the click has been handled.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        editContent = rootView.findViewById(R.id.comment_content);
        bottomContainer = rootView.findViewById(R.id.comment_on_bottom_container);
        // On Android, setting even a null click listener marks the view clickable, so taps on the
        // input panel are consumed there and do not fall through to the dismissing top area.
        bottomContainer.setOnClickListener(null);

        replyTitle = (TextView) rootView.findViewById(R.id.comment_reply_title);
        addButton = rootView.findViewById(R.id.comment_add);
    }

    public BookDetailCommentOnWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public BookDetailCommentOnWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BookDetailCommentOnWindow(Context context) {
        super(context);
        initViews();
    }

    @Override
    public void build(int type) {
        super.build(type);
        // Only the comment and reply types change the heading; any other value, such as
        // TYPE_QUOTE, leaves its visibility as the layout declares it.
        if (commentType == TYPE_COMMENT) {
            replyTitle.setVisibility(View.GONE);
        } else if (commentType == TYPE_REPLY) {
            replyTitle.setVisibility(View.VISIBLE);

            // A null or empty title keeps whatever text the heading already has.
            if (!TextUtils.isEmpty(commentTitle)) {
                replyTitle.setText(commentTitle);
            }
        }

        addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Each early return reports the click to the tracker first, so every tap is
                // recorded whichever path it takes.
                if (sendListener == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                String msg = commentEdit.getText().toString();
                // TextUtils.isEmpty only checks for null or zero length, so text made only of
                // spaces passes and is sent.
                if (TextUtils.isEmpty(msg)) {
                    APP.showToast(R.string.book_comment_send_empty);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (commentType == TYPE_COMMENT) {
                    sendListener.onCommentSend(msg, 0);
                } else {
                    sendListener.onCommentSend(msg, 0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The root is attached here rather than in the constructor, so nothing is shown until
        // build runs.
        addRoot(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public View getEditContent() {
        return editContent;
    }

    public void setCommentTitle(String title) {
        commentTitle = title;
    }

    public void setEditContent(String content) {
        if (commentEdit != null) {
            commentEdit.setText(content);
        }
    }

    public void setCommentType(int type) {
        commentType = type;
    }

    public void setSendCommentListener(CommentSendListener listener) {
        sendListener = listener;
    }

    public interface CommentSendListener {
        void onCommentSend(String comment, int sub);
        void onDraftSaved(String content);
        void dismiss();
    }

    @Override
    public void onEnterAnimation() {
        // The root stays hidden until the posted runnable runs, so it becomes visible in the same
        // step that starts its animations.
        rootView.setVisibility(INVISIBLE);
        commentEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) commentEdit.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(commentEdit, 0);
        post(new Runnable() {

            @Override
            public void run() {
                rootView.setVisibility(VISIBLE);
                Animation alphaAnimation = new AlphaAnimation(0f, 1f);
                alphaAnimation.setDuration(250L);
                topContainer.startAnimation(alphaAnimation);
                // The bottom panel starts a full DeviceInfor.DisplayHeight() below its place and
                // moves up over 250 ms, the same length as the top fade.
                Animation translateAnimation = new TranslateAnimation(0f, 0f, DeviceInfor.DisplayHeight(), 0f);
                translateAnimation.setDuration(250L);
                bottomContainer.startAnimation(translateAnimation);
            }
        });

    }

    @Override
    public void onCloseAnimation() {
        InputMethodManager imm = (InputMethodManager) commentEdit.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);

        // The reverse animations start 50 ms after the keyboard is asked to hide.
        postDelayed(new Runnable() {

            @Override
            public void run() {
                Animation alphaAnimation = new AlphaAnimation(1f, 0f);
                alphaAnimation.setDuration(250L);
                topContainer.startAnimation(alphaAnimation);
                Animation translateAnimation = new TranslateAnimation(0f, 0f, 0f, DeviceInfor.DisplayHeight());
                translateAnimation.setDuration(250L);
                // Only the slide-out carries mAnimationListener, so that listener gets the
                // callbacks of the closing motion; the fade has none.
                translateAnimation.setAnimationListener(mAnimationListener);
                bottomContainer.startAnimation(translateAnimation);
            }
        }, 50);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Blank input is passed on as an empty string rather than skipped, so the listener hears
        // about every detach made while it is set.
        if (sendListener != null) {
            if (!TextUtils.isEmpty(commentEdit.getText())) {
                sendListener.onDraftSaved(commentEdit.getText().toString());
            }else {
                sendListener.onDraftSaved("");
            }

        }
    }
}
