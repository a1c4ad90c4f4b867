/*
 * Full-screen editor for either a book list's name and description or a book's description alone,
 * chosen by currentType. init inflates the layout and binds text watchers that show the remaining
 * character count, plus one click handler for submit and cancel. That handler trims the fields,
 * hands a result to BookListClickListener and logs a bklist_editSubmit event. Opening and closing
 * run SlideAnimation, which only updates animProgress and invalidates. onDraw then slides the
 * content up from the bottom and dims the background behind it.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.read.R;

import java.util.HashMap;

public class WindowBookListEdit extends WindowBase
{
    public final static int ANIM_DURATION = 300;                   // 动画时长
    /**
     * These limits are used here only to compute the remaining-count labels. Once a field is
     * longer than its limit, the watchers stop updating the label.
     */
    public final static int MAX_DESC_LENGTH = 240;
    public final static int MAX_NAME_LENGTH = 15;
    public final static int TYPE_BOOK_LIST = 1;
    public final static int TYPE_BOOK_DESC = 2;
    private EditText nameEdit;
    private EditText introduceEdit;
    private TextView completeButton;
    private TextView cancelButton;
    private TextView nameCountText;
    private TextView introCountText;
    private TextView titleText;
    private TextView titlePromptView;
    private TextView contentPromptView;

    private LinearLayout contentTopLayout;

    private BookListClickListener clickListener;
    /**
     * Slide progress from 0 (hidden) to 1 (fully shown). SlideAnimation writes it and onDraw reads
     * it.
     */
    private float animProgress;
    private int currentType = TYPE_BOOK_LIST;                                // 当前类型 是编辑书单 or 书籍简介

    private OnClickListener submitClickListener = new OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            if (v == completeButton)
            {
                // The keyboard is hidden before the listener is called, for both buttons.
                UiUtil.hideVirtualKeyboard(getContext(), completeButton);
                if (null != clickListener)
                {
                    HashMap<String, String> map = new HashMap<String, String>();
                    // Book-list mode submits the name and description with pos 1. Any other type
                    // submits only the description with pos 2. Both strings are trimmed, so a
                    // field of spaces becomes empty.
                    if (currentType == TYPE_BOOK_LIST)
                    {
                        map.put("pos", "1");
                        BookListEditResult bookListEditResult = new BookListEditResult();
                        bookListEditResult.description = introduceEdit.getText().toString().trim();
                        bookListEditResult.name = nameEdit.getText().toString().trim();
                        clickListener.onSubmit(bookListEditResult);
                    } else
                    {
                        map.put("pos", "2");
                        ListEditResult listEditResult = new ListEditResult();
                        listEditResult.description = introduceEdit.getText().toString().trim();
                        clickListener.onSubmit(listEditResult);
                    }
                    // Logged only when a listener is set.
                    BEvent.event("bklist_editSubmit", map);
                }


            } else if (v == cancelButton)
            {
                UiUtil.hideVirtualKeyboard(getContext(), cancelButton);
                if (null != clickListener)
                {
                    clickListener.onCancel();
                }
            }
        }
    };
    private TextWatcher nameWatcher = new TextWatcher()
    {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void afterTextChanged(Editable s)
        {
            // The remaining count is MAX_NAME_LENGTH minus the length, so 3 characters leave 12.
            // Past 15 characters the label keeps its last value. Any edit within the limit also
            // hides the title prompt.
            if (nameEdit.getText().toString().length() <= MAX_NAME_LENGTH)
            {
                nameCountText.setText(IMenu.file2ShelfHTML(APP.getString(R.string.booklist_detail_last_name_number), MAX_NAME_LENGTH
                        - nameEdit.getText().toString().length()));
                if (null != titlePromptView && titlePromptView.getVisibility() == View.VISIBLE)
                {
                    titlePromptView.setVisibility(View.GONE);
                }
            }
        }

    };

    private TextWatcher introWatcher = new TextWatcher()
    {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void afterTextChanged(Editable s)
        {
            // Same scheme as the name watcher but with the 240 limit, so 40 characters leave 200.
            // Any edit within the limit hides the content prompt.
            if (introduceEdit.getText().toString().length() <= MAX_DESC_LENGTH)
            {
                introCountText.setText(IMenu.file2ShelfHTML(APP.getString(R.string.booklist_detail_last_name_number), MAX_DESC_LENGTH
                        - introduceEdit.getText().toString().length()));
                if (null != contentPromptView && contentPromptView.getVisibility() == View.VISIBLE)
                {
                    contentPromptView.setVisibility(View.GONE);
                }
            }
        }

    };

    private SlideAnimation slideAnimation = new SlideAnimation();

    public WindowBookListEdit(Context context)
    {
        super(context);
        init(context);
    }

    public WindowBookListEdit(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public WindowBookListEdit(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public void init(Context context)
    {
        // The base init runs first so that mInflater is ready before this layout is inflated.
        super.init(context);
        enableAnimation();
        LinearLayout viewGroup = (LinearLayout) mInflater.inflate(R.layout.booklist_detail_edit_window, null);
        addRoot(viewGroup, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentTopLayout = (LinearLayout) viewGroup.findViewById(R.id.content_top_ll);
        nameEdit = (EditText) viewGroup.findViewById(R.id.booklist_name_etv);
        nameCountText = (TextView) viewGroup.findViewById(R.id.booklist_overplus_name_number);
        titleText = (TextView) viewGroup.findViewById(R.id.title_tv);
        introduceEdit = (EditText) viewGroup.findViewById(R.id.booklist_intruduce_etv);
        introCountText = (TextView) viewGroup.findViewById(R.id.booklist_overplus_description_number);
        completeButton = (TextView) viewGroup.findViewById(R.id.booklist_name_complete);
        cancelButton = (TextView) viewGroup.findViewById(R.id.booklist_name_cancel);
        // 标题 内容
        titlePromptView = (TextView) viewGroup.findViewById(R.id.booklist_filter_prompt_title);
        contentPromptView = (TextView) viewGroup.findViewById(R.id.booklist_filter_prompt_content);

        bindListeners();
    }

    public TextView getTitlefilterPromptTv()
    {
        return titlePromptView;
    }

    public TextView getContentfilterPromptTv()
    {
        return contentPromptView;
    }

    private void bindListeners()
    {
        // The name watcher is added only if currentType is TYPE_BOOK_LIST when this runs.
        // setCurrentType neither adds nor removes it later.
        if (currentType == TYPE_BOOK_LIST)
            nameEdit.addTextChangedListener(nameWatcher);

        introduceEdit.addTextChangedListener(introWatcher);
        completeButton.setOnClickListener(submitClickListener);
        cancelButton.setOnClickListener(submitClickListener);
    }



    public void setBookListName(String name)
    {
        nameEdit.setText(name);
    }

    public void setIntruduce(String content)
    {
        introduceEdit.setText(content);
    }

    public int getCurrentType()
    {
        return currentType;
    }

    /**
     * Book-list mode shows the top name section. The other mode only changes the window title and
     * the description hint, and it does not hide that section.
     */
    public void setCurrentType(int currentType)
    {
        this.currentType = currentType;
        if (currentType == TYPE_BOOK_LIST)
        {
            contentTopLayout.setVisibility(View.VISIBLE);
        } else
        {
            titleText.setText(APP.getString(R.string.booklist_detail_book_des));
            introduceEdit.setHint(APP.getString(R.string.booklist_detail_input_book_des));
        }
    }

    @Override
    public void build(int animType)
    {
        super.build(animType);
    }


    @Override
    public void onEnterAnimation()
    {
        // The one SlideAnimation instance is reused for both directions. isOpening decides whether
        // animProgress rises from 0 to 1 or falls from 1 to 0.
        slideAnimation.setDuration(ANIM_DURATION);
        slideAnimation.isOpening = true;
        onOpenAnimation(this, slideAnimation);
    }

    @Override
    public void onCloseAnimation()
    {
        // Only closing attaches mAnimationListener, so the listener is notified when the slide-out
        // ends.
        slideAnimation.setAnimationListener(mAnimationListener);
        slideAnimation.setDuration(ANIM_DURATION);
        slideAnimation.isOpening = false;
        onCloseAnimation(this, slideAnimation);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Shifts drawing down by the share of the height not yet revealed. For example, a height
        // of 2000 with progress 0.25 gives a 1500 px offset. It then fills with black at alpha
        // progress×70, which reaches 70 of 255 when fully open. This runs only because
        // WindowBase.build enabled drawing.
        canvas.translate(0, getHeight() * (1.0f - animProgress));
        canvas.drawARGB((int) (animProgress * 70), 0, 0, 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean contains(float x, float y)
    {
        // Claims every point, so the whole screen belongs to this window, unlike the bar-only rule
        // in WindowBase.
        return true;
    }


    public class SlideAnimation extends Animation
    {
        boolean isOpening = true;

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t)
        {
            // Opening uses the interpolated time t directly as the progress, while closing uses 1
            // - t, so t 0.3 gives 0.7. postInvalidate then redraws the view through onDraw.
            if (isOpening)
            {
                animProgress = interpolatedTime;
            } else
            {
                animProgress = (1.0f - interpolatedTime);
            }
            postInvalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight)
        {
            super.initialize(width, height, parentWidth, parentHeight);
            // Duration and fill-after are set again here, so the final progress is kept after the
            // animation finishes.
            setDuration(ANIM_DURATION);
            setFillAfter(true);
        }
    }

    public void setIBookListClickListener(BookListClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    public interface BookListClickListener
    {
        /**
         * Receives a BookListEditResult in book-list mode, which callers can cast to read the
         * name, and a plain ListEditResult in any other mode.
         */
        public void onSubmit(ListEditResult bookEditResult);

        public void onCancel();
    }

    public class ListEditResult
    {
        public String description;
    }

    public class BookListEditResult extends ListEditResult
    {
        public String name;
    }

}
