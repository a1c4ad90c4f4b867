/*
 * Edits the messages and roles of one chat-story chapter and then either moves on to the next page
 * or publishes the chapter. The story and chapter may arrive as arguments. If either is missing,
 * getStory or getChapter inserts it through StoryManager the first time it is needed, for example
 * when submitRoleInput saves a new role. bindViews wires the layout, fills the message list from
 * stored messages and fills the role strip. The main role (type 1) sits in its own label and other
 * roles (type 2) sit in a horizontal adapter. One input box serves adding, selecting and renaming
 * roles, driven by inputMode. Publishing goes through ChapterPublisher, whose callbacks close the
 * fragment or report failure, and closing may refresh the chapter detail page underneath.
 */
package com.torbedor.iReader.ChatStory.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chaozh.iReader.ChatStory.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.torbedor.iReader.ChatStory.adapter.ChatRoleItemDecor;
import com.torbedor.iReader.ChatStory.adapter.ChatRoleListAdapter;
import com.torbedor.iReader.ChatStory.adapter.ChatWriteMessageAdapter;
import com.torbedor.iReader.ChatStory.ui.ChatAddRoleLayout;
import com.torbedor.iReader.ChatStory.ui.ChatAddRoleRootLayout;
import com.torbedor.iReader.ChatStory.ui.ChatRoleRecyclerView;
import com.torbedor.iReader.ChatStory.ui.SmoothLinearLayoutManager;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;

import model.ChapterBean2;
import model.ChapterDraft;
import model.ChapterInfo;
import model.StoryBean;

import java.util.List;

import navigation.ChatStoryNavigator;
import db.StoryManager;
import presenter.ChapterPublisher;
import contract.StoryWriteCallback;

/**
 * The StoryWriteCallback methods are what ChapterPublisher and ChatWriteMessageAdapter get when
 * they are built with this: publish results and a map from role id to role.
 */
public class ChapterWriteMessageFragment extends ChatStoryFragmentBase implements StoryWriteCallback, View.OnClickListener {
    private EditText addRoleEdit;
    private ChatAddRoleLayout addRoleLayout;
    private TextView addRoleAction;
    private TextView mainRoleText;
    private ChatRoleRecyclerView roleRecycler;
    private RecyclerView contentList;
    private ImageView hideAddRoleIcon;
    private ImageView roleDeleteIcon;
    private ImageView roleArrowLeft;
    private ImageView roleArrowRight;

    private ChatWriteMessageAdapter contentAdapter;
    private ChatRoleListAdapter roleAdapter;
    /**
     * Type 1 role kept outside roleAdapter. It is null until loadRoles finds it in storage or the
     * user creates it through the input box.
     */
    private ChapterDraft mainRole;
    /**
     * Set when the input box opens while no main role exists, so the next confirmed name creates
     * the main role instead of a secondary one. It is cleared once that role is created.
     */
    private boolean addingMainRole = false;

    // 角色输入框状态：空闲、新增、选中、编辑
    public static final int MODE_IDLE = 0, MODE_ADD = 1, MODE_SELECTED = 2, MODE_EDIT = 3;
    /**
     * Decides what submitRoleInput does with the typed text. It starts idle, in which case a
     * submit only clears and hides the input.
     */
    private int inputMode = MODE_IDLE;
    /**
     * selectedRole is the strip entry highlighted by a tap. editingRole is the role whose name a
     * long press loaded into the input box. The two are tracked separately.
     */
    private ChapterDraft selectedRole, editingRole = null;
    private SmoothLinearLayoutManager roleLayoutManager;

    private ChapterBean2 chapter;

    private StoryBean story;
    private ChapterPublisher publisher;
    /**
     * When true the action button opens the next page. When false it is relabelled and publishes
     * the chapter instead.
     */
    private boolean isNextStep = true;
    public static final String KEY_STORY_BEAN = "story_bean";
    public static final String KEY_CHAPTER_BEAN = "chapter_bean";
    public static final String KEY_IS_NEXT_STEP = "is_next_step";
    public static final String KEY_IS_REQUEST_FOCUS = "is_request_focus";    // 是否请求编辑焦点
    public static final String KEY_IS_FROM_FINISH = "is_from_finish";
    /**
     * Set by initDrafts when it inserts a row, so closeFragment knows whether other pages need
     * refreshing.
     */
    private boolean chapterCreated = false, storyCreated = false;

    /**
     * getChildAt counts only attached child views, so the last message is found only when every
     * item is laid out. With an empty list the index is -1, and with off-screen items it is past
     * the attached children. In both cases the view is null and nothing gets focus.
     */
    private void focusLastItem() {
        View last = contentList.getChildAt(contentAdapter.getItemCount() - 1);
        if (last == null)
            return;
        ((EditText) last.findViewById(R.id.chat_write_item_content)).requestFocus();
    }

    /**
     * Unlike getSavedChapter, this writes new story and chapter rows to StoryManager when
     * they are still missing.
     */
    public StoryBean getStory() {
        // Only the missing pieces are created. An existing story keeps its id and is returned
        // unchanged.
        if (story == null) {
            initDrafts();
        }
        return story;
    }

    /**
     * Returns null until a chapter arrives as an argument or getChapter creates one.
     */
    public ChapterBean2 getSavedChapter() {
        return chapter;
    }

    /**
     * This is the list handed to ChapterPublisher on publish or update.
     */
    public List<ChapterInfo> getMessageList() {
        return contentAdapter.getItemList();
    }

    /**
     * Order matters here: roleAdapter must exist before bindListeners sets its listener, and the
     * content list needs its layout manager before setupContentList scrolls it. loadRoles runs
     * last because it fills both the main-role label and the adapter.
     */
    public void bindViews() {
        BottomLineLinearLayout lineLayout = (BottomLineLinearLayout) findView(R.id.chat_public_title);
        lineLayout.setLineColor(Color.parseColor("#dddddd"));
        lineLayout.setLineHeight(1);

        TextView nextStep = (TextView) findView(R.id.chat_write_detail_next_step);
        // In publish mode the same button is reused with the publish label.
        if (!isNextStep) {
            nextStep.setText(R.string.chat_story_publish_text);
        }
        contentList = (RecyclerView) findView(R.id.chat_write_content_list);
        roleArrowLeft = (ImageView) findView(R.id.chat_role_list_arrow_left);
        roleArrowRight = (ImageView) findView(R.id.chat_role_list_arrow_right);

        mainRoleText = (TextView) findView(R.id.chat_write_main_role_text);
        addRoleAction = (TextView) findView(R.id.chat_add_role_action);
        addRoleLayout = (ChatAddRoleLayout) findView(R.id.chat_add_role_layout);

        hideAddRoleIcon = (ImageView) findView(R.id.chat_hide_add_role_icon);
        addRoleEdit = (EditText) findView(R.id.chat_add_role_edittext);
        roleDeleteIcon = (ImageView) findView(R.id.chat_role_delete);
        roleRecycler = (ChatRoleRecyclerView) findView(R.id.chat_role_list_recyclerview);
        ChatAddRoleRootLayout chatAddRootLayout = (ChatAddRoleRootLayout) findView(R.id.chat_add_role_root_layout);
        addRoleLayout.setChatAddRootLayout(chatAddRootLayout);
        roleLayoutManager = new SmoothLinearLayoutManager(getContext(),
                                                          LinearLayoutManager.HORIZONTAL,
                                                          false);
        roleLayoutManager.setFastScroll();
        roleRecycler.setLayoutManager(roleLayoutManager);
        roleRecycler.addItemDecoration(new ChatRoleItemDecor());
        roleAdapter = new ChatRoleListAdapter(getContext());

        roleRecycler.setAdapter(roleAdapter);
        contentList.setLayoutManager(new LinearLayoutManager(getContext()));
        addRoleLayout.setChatAddRoleEditText(addRoleEdit);
        // Needs roleAdapter, created just above, because it installs the role listener on it.
        bindListeners();
        setupContentList();
        loadRoles();
    }

    @Override
    public void onPublishSuccess() {
        // The work is posted to the application handler. Since the fragment may have lost its
        // activity by then, the check runs inside the posted task.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityUnavailable()) {
                    return;
                }
                APP.hideProgressDialog();
                APP.showToast(R.string.chat_story_publish_chapter_succ);
                closeFragment();
            }
        });
    }

    @Override
    public void onPublishFailed() {
        if (isActivityUnavailable()) {
            return;
        }
        APP.hideProgressDialog();
        APP.showToast(R.string.chat_story_publish_chapter_fail);
    }

    @Override
    public LongSparseArray<ChapterDraft> getRolesById() {
        LongSparseArray<ChapterDraft> map = new LongSparseArray<>();
        if (mainRole != null) {
            map.put(mainRole.id, mainRole);
        }
        List<ChapterDraft> roles = roleAdapter.getRoles();
        // With no adapter list the map holds at most the main role.
        if (roles == null) {
            return map;
        }
        for (ChapterDraft r : roles) {
            map.put(r.id, r);
        }
        return map;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Views held in fields are matched by identity and title buttons by id. Branches that
        // return early call trackViewOnClick themselves, so each click is tracked once.
        if (hideAddRoleIcon == v) {
            hideAddRoleLayout();
            focusLastItem();
        } else if (mainRoleText == v) {
            // With no main role, the tap opens the input box for creating one. Otherwise it
            // assigns the main role to the current message. Either way clearRoleSelection marks
            // the main label selected and clears any strip highlight.
            ChapterDraft r = mainRole;
            if (r == null) {
                addingMainRole = true;
                showAddRoleMode();
                showAddRoleLayout();
            } else {
                scrollToRole(r);
            }
            clearRoleSelection();
        } else if (addRoleAction == v) {
            submitRoleInput();
        } else if (roleDeleteIcon == v) {
            // Removes the message currently chosen in the adapter.
            contentAdapter.removeCurrentItem();
            BEvent.gaEvent("ChatStory", "create", "personal_create_deletedetail", null);
        } else if (roleArrowLeft == v) {
            // Steps the strip one item left. If the first visible position is 3, it scrolls to 2.
            // At 0 it re-scrolls to 0, and at -1 (nothing visible) neither branch runs.
            int firstPos = roleLayoutManager.findFirstVisibleItemPosition();
            if (firstPos > 0) {
                roleRecycler.smoothScrollToPosition(firstPos-1);
            } else if (firstPos == 0) {
                roleRecycler.smoothScrollToPosition(firstPos);
            }
        } else if (roleArrowRight == v) {
            // Steps the strip one item right. With 5 items and last visible position 2 it scrolls
            // to 3. At 4 it stays at 4.
            int lastPosition = roleLayoutManager.findLastVisibleItemPosition();
            if (lastPosition < roleAdapter.getItemCount() - 1) {
                roleRecycler.smoothScrollToPosition(lastPosition + 1);
            } else if (lastPosition == roleAdapter.getItemCount() - 1) {
                roleRecycler.smoothScrollToPosition(lastPosition);
            }
        } else if (v.getId() == R.id.back_icon) {
            // Text still being typed is written back before the fragment closes, so closeFragment
            // sees the change.
            if (contentAdapter != null) {
                contentAdapter.saveCurrentText();
            }
            closeFragment();
        } else if (v.getId() == R.id.chat_write_detail_next_step) {
            // Saving first makes the text being typed count toward isDraftEmpty.
            contentAdapter.saveCurrentText();
            // Both drafts must exist and hold content, and then the chapter must have a name,
            // before anything moves on.
            if (story == null ||
                chapter == null ||
                contentAdapter.isDraftEmpty()) {
                APP.showToast(R.string.chat_story_first_create_tip);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (TextUtils.isEmpty(chapter.name)) {
                APP.showToast(R.string.chat_story_first_chapter_name_tip);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            hideKeyboard();
            // The next page receives only the story, plus the flag for its own next-step mode.
            if (isNextStep) {
                Bundle bd = new Bundle();
                bd.putSerializable(KEY_STORY_BEAN, story);
                bd.putSerializable(KEY_IS_NEXT_STEP, true);
                ChatStoryNavigator.getInstance().open(4, bd);
            } else {
                // Publishing is refused while an earlier chapter is unpublished. If chapters 12
                // and 15 are unpublished, editing 15 gives preId 12 < 15 and shows the toast.
                // Editing 12 gives preId 12, which is not smaller, so it publishes. -1 means none
                // are unpublished.
                long preId = StoryManager.getInstance().getFirstUnpublishedChapterId(chapter.storyId);
                if (preId != -1 && preId < chapter.id) {
                    APP.showToast(R.string.chat_story_pre_no_publish_tip);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                APP.showProgressDialog(APP.getString(R.string.chat_story_publishing_chapter));
                // A positive status means the chapter was published before, so it is updated
                // instead of published again. The progress dialog is hidden in onPublishSuccess or
                // onPublishFailed.
                if (chapter.status > 0) {
                    publisher.updateChapter(story, chapter, getMessageList());
                } else {
                    publisher.publishChapter(story, chapter, getMessageList());
                }
            }
            // Logged only for clicks that passed every check above.
            BEvent.gaEvent("ChatStory", "create", "personal_create_finish", null);
        } else if (v.getId() == R.id.chat_write_detail_preview) {
            // Preview needs both drafts and non-empty content. The current text is saved before
            // the emptiness check.
            if (story == null ||
                chapter == null) {
                APP.showToast(R.string.chat_story_preview_tip);
            } else {
                contentAdapter.saveCurrentText();
                if (contentAdapter.isDraftEmpty()) {
                    APP.showToast(R.string.chat_story_preview_tip);
                } else {
                    Bundle bd = new Bundle();
                    // The preview page receives ids only, under its own key names, including the
                    // chapter's first message id.
                    bd.putLong("storyTid", story.id);
                    bd.putLong("chapterTid", chapter.id);
                    bd.putLong("firstMsgTid", chapter.firstMessageId);
                    hideKeyboard();
                    ChatStoryNavigator.getInstance().open(9, bd);
                    BEvent.gaEvent("ChatStory", "create", "personal_create_preview", null);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Acts on the trimmed text according to inputMode. In selected mode the button renames the
     * main role but deletes a secondary role, whatever the text. Add mode creates a role and edit
     * mode renames editingRole. Only an empty main-role rename returns early. Every other path
     * clears the box, hides it on a later handler pass and focuses the last message.
     */
    private void submitRoleInput() {
        ChapterDraft r;
        String text = addRoleEdit.getText()
                                 .toString()
                                 .trim();
        if (inputMode == MODE_SELECTED && editingRole != null) {
            r = editingRole;
            if (r == mainRole) {
                if (TextUtils.isEmpty(text)) {
                    APP.showToast(R.string.chat_story_role_not_null);
                    return;
                }
                r.name = text;
                setMainRoleName(text);
                saveRoleDraft(r);
            } else {
                // The row is removed from the adapter, the arrows are recounted for the smaller
                // list, and the stored row is deleted.
                roleAdapter.removeRole(r);
                updateRoleArrows();
                StoryManager.getInstance()
                            .deleteRole(editingRole);
            }
            BEvent.gaEvent("ChatStory", "create", "personal_create_deleterole", null);
        } else if (inputMode == MODE_ADD) {
            if (TextUtils.isEmpty(text)) {
                APP.showToast(R.string.chat_story_role_not_null);
            } else {
                // getStory is called before getChapter, so when both are missing the story row
                // exists first and the new chapter is inserted with its id.
                if (addingMainRole) {
                    addingMainRole = false;
                    mainRole = r = new ChapterDraft();
                    r.type = 1;
                    r.name = text;
                    r.storyId = getStory().id;
                    r.chapterId = getChapter().id;
                    setMainRoleName(text);
                    saveRoleDraft(r);
                } else {
                    r = new ChapterDraft();
                    r.type = 2;
                    r.name = text;
                    r.storyId = getStory().id;
                    r.chapterId = getChapter().id;
                    roleAdapter.addRole(r);
                    updateRoleArrows();
                    // A new secondary role leaves the add-button entry unselected, and the last
                    // adapter position is redrawn to show that.
                    roleAdapter.getAddButtonRole().selected = false;
                    roleAdapter.notifyItemChanged(roleAdapter.getItemCount() - 1);
                    saveRoleDraft(r);
                }
                BEvent.gaEvent("ChatStory", "create", "personal_create_addroleconfirm", null);
            }
        } else if (inputMode == MODE_EDIT) {
            if (TextUtils.isEmpty(text)) {
                APP.showToast(R.string.chat_story_role_not_null);
            } else {
                editingRole.name = text;
                if (editingRole == mainRole) {
                    setMainRoleName(mainRole.name);
                } else {
                    // Only the renamed entry is redrawn when its position is known. Otherwise the
                    // whole strip is refreshed.
                    int pos = roleAdapter.getRolePosition(editingRole);
                    if (pos >= 0) {
                        roleAdapter.notifyItemChanged(pos);
                    } else {
                        roleAdapter.notifyDataSetChanged();
                    }
                }
                // The role already has a stored id, so this updates it and redraws the messages
                // with the new name.
                saveRoleDraft(editingRole);
            }
        }
        addRoleEdit.setText("");
        // Posting defers hiding until after the current click or editor action has been handled.
        handler.post(new Runnable() {
            @Override
            public void run() {
                hideAddRoleLayout();
            }
        });
        focusLastItem();
    }

    /**
     * Arrows appear only when the adapter reports more than three items. At 3 they are gone and at
     * 4 they are visible.
     */
    private void updateRoleArrows() {
        if (roleAdapter != null && roleAdapter.getItemCount() > 3) {
            roleArrowLeft.setVisibility(View.VISIBLE);
            roleArrowRight.setVisibility(View.VISIBLE);
        } else {
            roleArrowLeft.setVisibility(View.GONE);
            roleArrowRight.setVisibility(View.GONE);
        }
    }

    /**
     * The message delete icon is hidden whenever the role input box is shown.
     */
    private void showAddRoleLayout() {
        addRoleLayout.show();
        setDeleteVisible(false);
    }

    private void hideAddRoleLayout() {
        addRoleLayout.hide();
    }

    /**
     * Does the opposite of highlightRole: the main label becomes selected and any highlighted
     * strip role is cleared.
     */
    private void clearRoleSelection() {
        mainRoleText.setSelected(true);
        if (selectedRole != null) {
            selectedRole.selected = false;
            roleAdapter.notifyDataSetChanged();
            selectedRole = null;
        }
    }

    /**
     * Synchronized and idempotent: each piece is inserted only while still null. The story is
     * created first because the chapter needs its id. The chapter's index comes from
     * StoryManager's next index for that story. The flags record what was inserted here.
     */
    private synchronized void initDrafts() {
        if (story == null) {
            story = new StoryBean();
            story.id = StoryManager.getInstance()
                                   .insertStory(story);
            storyCreated = true;
        }
        if (chapter == null) {
            chapter = new ChapterBean2();
            chapter.storyId = story.id;
            chapter.index = StoryManager.getInstance()
                                        .getNextChapterIndex(story.id);
            chapter.id = StoryManager.getInstance()
                                     .insertChapter(chapter);
            chapterCreated = true;
        }
    }

    /**
     * Like getStory, this may write a story row as well, because initDrafts fills in both.
     */
    public ChapterBean2 getChapter() {
        if (chapter == null) {
            initDrafts();
        }
        return chapter;
    }

    /**
     * Stored messages are read only when both drafts came from arguments. Otherwise the adapter
     * starts from null, which is also used when the stored list is empty. The list then scrolls to
     * the last message.
     */
    private void setupContentList() {
        List<ChapterInfo> contentItems = null;
        if (story != null &&
            chapter != null) {
            contentItems = StoryManager.getInstance()
                                       .queryMessages(story.id, chapter.id, chapter.firstMessageId);
        }

        if (contentItems != null && contentItems.size() > 0) {
            contentAdapter = new ChatWriteMessageAdapter(this, contentItems);
        } else {
            contentAdapter = new ChatWriteMessageAdapter(this, null);
        }

        contentAdapter.setRecyclerView(contentList);
        contentList.setAdapter(contentAdapter);
        contentList.scrollToPosition(contentAdapter.getItemCount() - 1);
    }

    /**
     * Only the first stored role is tested for type 1. If it matches, it becomes mainRole and is
     * removed from the list, so a type 1 role at a later index stays in the strip. The arrows are
     * recounted even when nothing was loaded.
     */
    private void loadRoles() {
        if (story != null && chapter != null) {
            List<ChapterDraft> roles = StoryManager.getInstance().queryRoles(story.id, chapter.id);
            if (roles != null && roles.size() > 0 && roles.get(0).type == 1) {
                mainRole = roles.remove(0);
                setMainRoleName(mainRole.name);
            }
            if (roles != null && roles.size() > 0) {
                roleAdapter.addRoles(roles);
            }
        }
        updateRoleArrows();
    }

    private void bindListeners() {
        findView(R.id.back_icon).setOnClickListener(this);
        findView(R.id.chat_write_detail_next_step).setOnClickListener(this);
        findView(R.id.chat_write_detail_preview).setOnClickListener(this);

        hideAddRoleIcon.setOnClickListener(this);
        mainRoleText.setOnClickListener(this);

        addRoleAction.setOnClickListener(this);
        roleDeleteIcon.setOnClickListener(this);
        roleArrowLeft.setOnClickListener(this);
        roleArrowRight.setOnClickListener(this);

        // A long press on a real role loads it into the input box in selected mode. On the add
        // button it returns false, so the press is not consumed.
        roleAdapter.setListener(new ChatRoleListAdapter.OnRoleActionListener() {
            @Override
            public boolean onRoleLongClick(View v, ChapterDraft r) {
                if (!r.addButton) {
                    selectRole(r);
                    showAddRoleLayout();
                } else {
                    return false;
                }
                return true;
            }

            @Override
            public void onRoleClick(View v, ChapterDraft r) {
                if (r.addButton) {
                    addingMainRole = mainRole == null;
                    showAddRoleMode();
                    showAddRoleLayout();
                    BEvent.gaEvent("ChatStory", "create", "personal_create_addrole", null);
                } else {
                    scrollToRole(r);
                    hideAddRoleLayout();
                }
                highlightRole(r);
            }
        });

        // Without a main role the long press is not consumed. With one, its name is loaded for
        // renaming.
        mainRoleText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mainRole == null) {
                    return false;
                }
                selectRole(mainRole);
                showAddRoleLayout();
                return true;
            }
        });
        // Any editor action turns a selected role into edit mode first, so the keyboard renames a
        // secondary role instead of deleting it.
        addRoleEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (inputMode == MODE_SELECTED) {
                    inputMode = MODE_EDIT;
                }
                submitRoleInput();
                return true;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The story and chapter may both be missing. They are then created lazily by
        // getStory and getChapter. isNextStep defaults to true.
        Bundle bundle = getArguments();
        // Without arguments every field keeps its default, including isNextStep = true.
        if (bundle != null) {
            story = (StoryBean) bundle.getSerializable(KEY_STORY_BEAN);
            chapter = (ChapterBean2) bundle.getSerializable(KEY_CHAPTER_BEAN);
            isNextStep = bundle.getBoolean(KEY_IS_NEXT_STEP, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The publisher is created before bindViews, so it exists whenever the publish button can
        // be clicked.
        setGestureEnabled(false);
        publisher = new ChapterPublisher(this);
        View v = inflater.inflate(R.layout.fragment_chat_story_write_detail_layout, null);
        wrapWithGesture(v);
        bindViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The publisher is released and dropped when the fragment is destroyed.
        publisher.release();
        publisher = null;
    }

    @Override
    public void initScreenName() {
        screenName = "ChapterWriteMessageFragment";
    }

    /**
     * Visibility is changed only when it differs from the requested state.
     */
    public void setDeleteVisible(boolean visible) {
        if (visible && roleDeleteIcon.getVisibility() != View.VISIBLE) {
            roleDeleteIcon.setVisibility(View.VISIBLE);
        } else if (!visible && roleDeleteIcon.getVisibility() == View.VISIBLE){
            roleDeleteIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void closeFragment() {
        super.closeFragment();
        // Runs after super.closeFragment, so getTopFragment returns whatever is now current. A
        // chapter detail page is reloaded when messages changed or a new chapter was inserted.
        if (contentAdapter.isChanged() || chapterCreated) {
            final ChatStoryFragmentBase detailFragment = ChatStoryNavigator.getInstance().getTopFragment();
            if (detailFragment instanceof ChatStoryChapterDetailFragment) {
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (detailFragment.isActivityUnavailable()) {
                            return;
                        }
                        ((ChatStoryChapterDetailFragment) detailFragment).setupChapterList();
                    }
                });
            }
        }
        // A newly inserted story is announced through notifyUserFragment when the page closes.
        if (storyCreated) {
            notifyUserFragment();
        }
    }

    /**
     * The button label is reset only when entering add mode. The box is always cleared, and the
     * hint follows addingMainRole, so callers set that flag before calling.
     */
    public void showAddRoleMode() {
        if (inputMode != MODE_ADD) {
            inputMode = MODE_ADD;
            addRoleAction.setText(R.string.chat_story_add_role);
        }
        addRoleEdit.setText("");
        if (addingMainRole) {
            addRoleEdit.setHint(R.string.chat_story_main_role_hint);
        } else {
            addRoleEdit.setHint(R.string.chat_story_other_role_hint);
        }
    }

    /**
     * The button label matches what submitRoleInput does in selected mode: modify for the main
     * role, delete for any other. The cursor is placed after the loaded name.
     */
    public void selectRole(ChapterDraft r) {
        inputMode = MODE_SELECTED;
        if (mainRole == r) {
            addRoleAction.setText(R.string.chat_story_modify_role);
        } else {
            addRoleAction.setText(R.string.chat_story_delete_msg);
        }
        editingRole = r;
        addRoleEdit.setText(r.name);
        if (!TextUtils.isEmpty(r.name)) {
            addRoleEdit.setSelection(r.name.length());
        }
    }

    /**
     * Assigns the role to the current message: type 1 for the main role, 2 otherwise, plus its
     * name. After 150 ms the list scrolls to that message. The delayed task rechecks the fragment,
     * list and position, because any of them may have changed meanwhile.
     */
    private void scrollToRole(final ChapterDraft r) {
        if (contentAdapter.getCurrentItem() == null) {
            return;
        }
        if (r == mainRole) {
            contentAdapter.getCurrentItem().setRoleType(1);
        } else {
            contentAdapter.getCurrentItem().setRoleType(2);
        }
        contentAdapter.getCurrentItem().roleName = r.name;
        contentAdapter.notifyCurrentItemChanged();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isActivityUnavailable() ||
                    contentList == null ||
                    contentAdapter == null ||
                    contentAdapter.getCurrentPosition() < 0 ||
                    contentAdapter.getCurrentPosition() >= contentAdapter.getItemCount()) {
                    return;
                }
                contentList.smoothScrollToPosition(contentAdapter.getCurrentPosition());
            }
        }, 150);
    }

    /**
     * Keeps at most one strip role selected and takes selection away from the main label.
     */
    private void highlightRole(ChapterDraft r) {
        if (selectedRole != null) {
            selectedRole.selected = false;
        }
        mainRoleText.setSelected(false);
        r.selected = true;
        selectedRole = r;
        roleAdapter.notifyDataSetChanged();
    }

    /**
     * An id above zero means the role is already stored, so it is updated and the messages are
     * redrawn with the new name. Otherwise it is inserted and keeps the returned id, so the next
     * save updates it.
     */
    private void saveRoleDraft(ChapterDraft r) {
        if (r.id > 0) {
            StoryManager.getInstance()
                        .updateRole(r);
            contentAdapter.notifyDataSetChanged();
        } else {
            r.id = StoryManager.getInstance()
                               .insertRole(r);
        }
    }

    /**
     * An empty name makes the label INVISIBLE, so it keeps its space. It is shown again only from
     * INVISIBLE, so a GONE label stays gone. The label is always unselected afterwards.
     */
    private void setMainRoleName(String n) {
        if(TextUtils.isEmpty(n)) {
            if(mainRoleText.getVisibility() == View.VISIBLE){
                mainRoleText.setVisibility(View.INVISIBLE);
            }
        } else {
            if(mainRoleText.getVisibility() == View.INVISIBLE){
                mainRoleText.setVisibility(View.VISIBLE);
            }
        }
        mainRoleText.setSelected(false);
        mainRoleText.setText(n);
    }

    @Override
    public boolean onBackKey(int keyCode, KeyEvent event) {
        // The back key saves the current text before the base class handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            contentAdapter.saveCurrentText();
        }

        return super.onBackKey(keyCode, event);
    }
}
