/*
 * Backs the chapter-editing screen: row 0 edits the chapter title and every later row edits one
 * message, with a blank row always kept at the end. Saved messages form a singly linked list in
 * StoryManager, where the chapter's firstMessageId points to the first message and each message's
 * nextId points to the next. Focus listeners, the Enter handler and the bind code share
 * currentPosition, the index of the row being edited. Typed text is held in editingText until a
 * commit copies it into content and persistItem writes it and relinks its neighbours.
 * setRecyclerView must be called before any listener fires, since they all look up row positions
 * through it.
 */
package com.torbedor.iReader.ChatStory.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chaozh.iReader.ChatStory.R;
import com.torbedor.iReader.ChatStory.fragment.ChapterWriteMessageFragment;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.UiUtil;

import model.ChapterBean2;
import model.ChapterInfo;

import db.StoryManager;

import java.util.ArrayList;
import java.util.List;

public class ChatWriteMessageAdapter extends RecyclerView.Adapter<BaseRVHolder> {
    /**
     * Index into items of the row being edited; 0 means the title row, and onBindViewHolder gives
     * that row focus and the selected state.
     */
    private int currentPosition = 0;
    /**
     * Starts true so the soft keyboard is requested only once, on the first bind of the current
     * row, and is then cleared.
     */
    private boolean keyboardPending = true;
    /**
     * Slot 0 holds null as the title row's placeholder, so message rows start at index 1.
     */
    private List<ChapterInfo> items = new ArrayList<>();
    private RecyclerView recyclerView;
    private ChapterWriteMessageFragment fragment;
    /**
     * Set only by saveChapter; the firstMessageId update inside persistItem calls updateChapter
     * directly and leaves it as it is.
     */
    private boolean changed = false;
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    /**
     * Enter on a message row commits the focused row's text, inserts a blank row directly below
     * the row where Enter was pressed, and makes that new row current.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The EditText's parent is taken as the row view; a negative position means the row is
            // no longer attached, so the key is left unhandled.
            int position = recyclerView.getChildAdapterPosition((View) v.getParent());
            if (position < 0) {
                return false;
            }

            if (getCurrentItem().editingText != null) {
                getCurrentItem().content = getCurrentItem().editingText.toString();
                getCurrentItem().editingText = null;

            }

            if (position == items.size() - 1) { //最后一个Item， 新增一个Item, 将当前定位在新Item上
                ChapterInfo chapterInfo = createEmptyItem();
                items.add(chapterInfo);
                currentPosition = items.size() -1;

                // The old last row is rebound, because the tail section tag moves to the new row,
                // and the new row is inserted. For example, growing from 3 to 4 items rebinds row 2
                // and inserts row 3.
                notifyItemChanged(items.size() - 2);
                notifyItemInserted(items.size() - 1);

                // The scroll is posted so it runs after the change and insertion have been applied.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.smoothScrollToPosition(getItemCount()-1);
                    }
                });

            } else {//不是最后一个item,则新建一个item， 将光标定位该item上
                ChapterInfo chapterInfo = createEmptyItem();
                items.add(position+1, chapterInfo);
                currentPosition = position+1;
                // The new row is inserted after position; the rows below it move down by one.
                notifyItemInserted(position + 1);
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.smoothScrollToPosition(currentPosition);
                    }
                }, 200);
                // Posted rebind of the new current row, so onBindViewHolder can select and focus
                // it.
                notifyCurrentItemChanged();
            }

            // Persists only the row where Enter was pressed; the new blank row is written later,
            // when it is committed.
            persistItem(position);
            return true;
        }
    };


    /**
     * Handles focus on the title field, which always sits in row 0.
     */
    View.OnFocusChangeListener titleFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {//失去焦点保存，
                String text = ((EditText) v).getText().toString().trim();
                saveChapterTitle(text);
                notifyCurrentItemChanged();
            } else {
                fragment.setDeleteVisible(false);
                // Leaving currentPosition at 0 makes saveCurrentText save the title rather than a
                // message.
                currentPosition = 0;
            }
        }
    };

    /**
     * Moves the cursor to the end of the row's text when it gains focus, and commits the row when
     * it loses focus.
     */
    View.OnFocusChangeListener itemFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            int position = recyclerView.getChildAdapterPosition((View) v.getParent());
            if (position < 0) {
                return;
            }

            if (hasFocus) {//获取焦点，同时修改光标到末尾
                currentPosition = position;
                int length;
                if (!TextUtils.isEmpty(items.get(position).getDisplayText())) {
                    length = items.get(position).getDisplayText().length();
                    ((EditText) v).setSelection(length);
                }
                fragment.setDeleteVisible(true);
            } else {
                commitItem(position);
            }
        }
    };

    /**
     * For example, two saved chapters give items [null, c1, c2, blank], and currentPosition starts
     * at 3, the blank row.
     */
    public ChatWriteMessageAdapter(ChapterWriteMessageFragment fragment, List<ChapterInfo> chapters) {
        this.fragment = fragment;
        items.add(null);//HeadView
        if (chapters != null && chapters.size() > 0) {
            items.addAll(chapters);
        }
        appendEmptyItem();
        currentPosition = items.size() - 1;
    }

    private static char randomChineseChar() {
        return randomChar();
    }

    private static char randomChar() {
        char ch = (char) ((int) (Math.random() * 20902) + 19968);
        return ch;
    }

    /**
     * Adds a blank row at the end; it has no id until persistItem inserts it.
     */
    private void appendEmptyItem() {
        ChapterInfo empty = createEmptyItem();
        items.add(empty);
    }

    private ChapterInfo createEmptyItem() {
        ChapterInfo item = new ChapterInfo();
        item.roleType = 0;
        return item;
    }

    /**
     * On a background thread, inserts 2000 messages with random content of 0 to 99 characters,
     * chaining each one to the last saved row through nextId, and logs the elapsed time.
     */
    private void insertBenchmarkData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                long insertTime;
                ChapterInfo pre = items.get(items.size() - 1);
                // If the trailing row is unsaved, the row before it is used; that can be the null
                // header slot, which the pre != null check below covers.
                if (pre.id <= 0) {//最后一个item未保存，取倒数第二个
                    pre = items.get(items.size() - 2);
                }
                for (int i = 0; i < 2000; i++) {
                    ChapterInfo item = new ChapterInfo();
                    item.storyId = fragment.getStory().id;
                    item.chapterId = fragment.getChapter().id;

                    int length = (int) (Math.random() * 100);
                    StringBuilder sb = new StringBuilder();
                    for (int j = 0; j < length; j++) {
                        sb.append(randomChineseChar());
                    }
                    item.content = sb.toString();
                    item.id = StoryManager.getInstance().insertMessage(item);

                    if (pre != null) {
                        pre.nextId = item.id;
                        StoryManager.getInstance().updateMessage(pre);
                    }
                    pre = item;
                }
                insertTime = System.currentTimeMillis() - start;
                LOG.I("testTime", "insertTime=" + insertTime);
            }
        }).start();
    }

    /**
     * Posted through the application handler, so currentPosition is read when the runnable runs,
     * not when it is posted.
     */
    public void notifyCurrentItemChanged() {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(currentPosition);
            }
        });
    }


    /**
     * Removing row 1 passes the null header slot as preItem, so linkItems moves the chapter's
     * firstMessageId instead of relinking a previous message.
     */
    public void removeCurrentItem() {

        if (currentPosition < 0 || currentPosition >= getItemCount()) {
            return;
        }

        ChapterInfo preItem = null;
        if (currentPosition > 0) {
            preItem = items.get(currentPosition - 1);
        }
        ChapterInfo curItem = items.remove(currentPosition);

        linkItems(preItem, curItem);

        notifyItemRemoved(currentPosition);

        // If only the header is left, a new blank row is added so at least one editable row always
        // exists.
        if (items.size() == 1) {
            appendEmptyItem();
            currentPosition = 1;
        } else if (currentPosition == getItemCount()) {
            // If the removed row was the last one, focus moves up one row. For example, with 4
            // rows and current row 3 removed, the count becomes 3, so current becomes 2.
            currentPosition--;
        }

        // The delay lets the removal animate before the scroll runs, and the rebind after it
        // refocuses the new current row.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(currentPosition);
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyCurrentItemChanged();
                    }
                });
            }
        }, 200);

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void saveCurrentText() {
        if (currentPosition < 0) {
            return;
        }
        if (currentPosition == 0) {
            // getChildAt(0) is the first attached child view; the save is skipped if that view or
            // its title field cannot be found.
            View holder = recyclerView.getChildAt(0);
            if (holder == null) {
                return;
            }
            EditText editText = (EditText) holder.findViewById(R.id.chat_chapter_name_text);
            if (editText == null) {
                return;
            }
            saveChapterTitle(editText.getText().toString().trim());
        } else if (currentPosition < items.size()) {
            // Message rows go through commitItem, which skips the write when nothing has changed.
            commitItem(currentPosition);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Treats the draft as empty when there is only the header, or the header plus one row that has
     * no pending text, content or role name.
     */
    public boolean isDraftEmpty() {
        if (items.size() < 2) {
            return true;
        } else if (items.size() == 2) {
            return TextUtils.isEmpty(items.get(1).editingText) && TextUtils.isEmpty(items.get(1).content) && TextUtils.isEmpty(items.get(1).roleName) ? true : false;
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
        return viewType;
    }


    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_TYPE_HEADER) {
            view = fragment.getHostActivity().getLayoutInflater().inflate(R.layout.chat_write_detail_chapter_item, null);
        } else {
            view = fragment.getHostActivity().getLayoutInflater().inflate(R.layout.chat_story_write_item, null);
        }
        // The view is inflated without a parent, so RecyclerView layout params are set here to
        // give full width and wrap-content height.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        BaseRVHolder holder = BaseRVHolder.create(fragment.getContext(), view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRVHolder holder, int position) {
        // 1: 头部, 2: 尾部, 3: 中间
        int sectionType;
        if (position == 0) {
            sectionType = 1;
        } else if (position == getItemCount() - 1) {
            sectionType = 2;
        } else {
            sectionType = 3;
        }
        // Tags the row 1 for the title, 2 for the last row and 3 for rows in between, for
        // BaseItemDecor to read; this is why the Enter handler rebinds the old last row.
        holder.itemView.setTag(BaseItemDecor.POSITION_TAG, sectionType);

        if (getItemViewType(position) == 0) {
            EditText editText = (EditText) holder.getView(R.id.chat_chapter_name_text);
            if (fragment.getSavedChapter() != null) {
                editText.setText(fragment.getSavedChapter().name);
            } else {
                editText.setText(null);
            }
            editText.setOnFocusChangeListener(titleFocusListener);
        } else {
            ChapterInfo itemBean = items.get(position);
            TextView nameView = (TextView) holder.getView(R.id.chat_write_item_name);
            EditText editText = (EditText) holder.getView(R.id.chat_write_item_content);
            if (TextUtils.isEmpty(itemBean.roleName)) {
                nameView.setVisibility(View.GONE);
            } else {
                nameView.setVisibility(View.VISIBLE);
                nameView.setText(itemBean.roleName);
            }
            editText.setText(itemBean.getDisplayText());
            // Role types 0 and 2 share one background and 1 uses another; any other value keeps
            // the background from the recycled view.
            switch (itemBean.getRoleType()) {
                case 0:
                    editText.setBackgroundDrawable(fragment.getContext().getResources().getDrawable(R.drawable.chat_write_other_item_bg));
                    break;
                case 1:
                    editText.setBackgroundDrawable(fragment.getContext().getResources().getDrawable(R.drawable.chat_write_main_item_bg));
                    break;
                case 2:
                    editText.setBackgroundDrawable(fragment.getContext().getResources().getDrawable(R.drawable.chat_write_other_item_bg));
                    break;
            }

            // Only the current row requests focus, so each rebind of a row can move the cursor
            // into it.
            if (position == currentPosition) {
                editText.setSelected(true);
                editText.requestFocus();
                if (keyboardPending) {
                    IreaderApplication.getInstance().getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The 400 ms delay gives the focus request time to take effect before
                            // the keyboard is shown.
                            UiUtil.requestVirtualKeyboard(fragment.getHostActivity(), editText);
                        }
                    }, 400);
                    keyboardPending = false;
                }

            } else {
                editText.setSelected(false);
            }

            // The watcher looks up the row's position at change time and stores the live text as
            // editingText, which the commit paths later copy into content.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    int position = recyclerView.getChildAdapterPosition((View) editText.getParent());
                    if (position < 0) {
                        return;
                    }
                    items.get(position).editingText = s;
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            editText.setOnEditorActionListener(editorActionListener);
            editText.setOnFocusChangeListener(itemFocusListener);

        }
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public ChapterInfo getCurrentItem() {
        if (currentPosition < 0 || currentPosition >= getItemCount()) {
            return null;
        }
        return items.get(currentPosition);
    }

    /**
     * Compares against the saved chapter, but writes the new name into fragment.getChapter()
     * through saveChapter.
     */
    private void saveChapterTitle(String name) {
        ChapterBean2 oldChapter = fragment.getSavedChapter();
        // Saves when there is no saved chapter and the name is non-empty, or when the name differs
        // from the saved name; an empty name with no saved chapter is not saved.
        if ((oldChapter == null && !TextUtils.isEmpty(name)) || (oldChapter != null && !name.equals(oldChapter.name))) {
            fragment.getChapter().name = name;
            saveChapter(fragment.getChapter());
        }
    }

    /**
     * Unsaved rows (id <= 0) have no stored message, so there is nothing to delete or unlink.
     */
    private void linkItems(ChapterInfo preItem, ChapterInfo curItem) {
        if (curItem.id <= 0) {
            return;
        }
        /**
         * 删除对应的数据
         */
        StoryManager.getInstance().deleteMessage(curItem.id);
        /**
         * 连接之前的结点
         */
        if (preItem != null) {
            // Splices the deleted message out: the previous message now points to what followed
            // it.
            preItem.nextId = curItem.nextId;
            StoryManager.getInstance().updateMessage(preItem);

        } else if (fragment.getChapter().firstMessageId != curItem.nextId) {
            // With no previous message, the deleted one was first, so the chapter's first pointer
            // moves on to its successor.
            fragment.getChapter().firstMessageId = curItem.nextId;
            saveChapter(fragment.getChapter());
        }
    }

    private void saveChapter(ChapterBean2 chapterBean) {
        StoryManager.getInstance().updateChapter(chapterBean);
        this.changed = true;
    }

    /**
     * Copies pending text into content and persists the row, unless nothing has changed.
     */
    private void commitItem(int position) {
        ChapterInfo item = items.get(position);
        // Skips the write only when the row is saved or is the trailing row, and both its role
        // name and text match the saved values; an unsaved middle row is always written.
        if ((item.id > 0 || position >= items.size() - 1) && (isSameText(item.roleName, item.savedRoleName) && isSameText(item.editingText, item.content))) {
            return;
        } else {
            if (item.editingText != null) {
                item.content = item.editingText.toString();
                item.editingText = null;
            }
            persistItem(position);
        }

    }

    /**
     * Writes one row and keeps the linked list consistent. For example, with A (id 5, nextId 0) at
     * row 1 and a new B at row 2, B takes nextId 0, is inserted as, say, id 9, and A.nextId is set
     * to 9.
     */
    private void persistItem(int position) {
        ChapterInfo pre = null;
        if (position > 0) {
            pre = items.get(position - 1);
        }
        ChapterInfo item = items.get(position);
        if (item.id > 0) {
            StoryManager.getInstance().updateMessage(item);
        } else {
            // A new row takes over its predecessor's successor, so it lands between them in the
            // list.
            if (pre != null) {
                item.nextId = pre.nextId;
            }
            // storyId and chapterId come from the fragment when the row has not been assigned to a
            // story and chapter yet.
            if (item.storyId <= 0 || item.chapterId <= 0) {
                item.storyId = fragment.getStory().id;
                item.chapterId = fragment.getChapter().id;
            }
            item.id = StoryManager.getInstance().insertMessage(item);
        }
        // For row 1 the predecessor is the null header slot, so the chapter's firstMessageId is
        // pointed at this message instead.
        if (pre == null) {// 第一个节点
            if (fragment.getChapter().firstMessageId != item.id) {
                fragment.getChapter().firstMessageId = item.id;
                StoryManager.getInstance().updateChapter(fragment.getChapter());
            }

        } else if (item.id != pre.nextId) {// 在中间插入
            // The predecessor is rewritten only when its nextId does not already point to this
            // row, so repeated commits of an existing row do no extra write.
            pre.nextId = item.id;
            StoryManager.getInstance().updateMessage(pre);
        }
    }

    /**
     * Treats null and empty as equal, and compares any CharSequence (for example an Editable
     * against a String) character by character.
     */
    public static boolean isSameText(CharSequence s1, CharSequence s2) {
        if (TextUtils.isEmpty(s1) && TextUtils.isEmpty(s2)) {
            return true;
        }

        if (s2 == null || s1 == null) {
            return false;
        }

        if (s1.length() != s2.length()) {
            return false;
        }

        for (int i = s1.length() - 1; i >= 0; i--) {
            if (s1.charAt(i) != s2.charAt(i)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns the list itself, including the null header at index 0 and the trailing blank row.
     */
    public List<ChapterInfo> getItemList() {
        return items;
    }

    public boolean isChanged() {
        return changed;
    }
}
