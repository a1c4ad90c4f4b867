/*
 * Shows one book's cloud notes in a list grouped under per-day headers, and lets the user delete,
 * edit or share a single note, or export or share all of them as text. onCreate takes either a
 * CloudRecord or a book uuid from the intent, sets up the adapter behind a loading dialog, and 800
 * ms later asks CloudSyncManager to fetch; loadCallback inserts date headers and then posts
 * showNotes to fill the adapter. Row actions arrive through menuListener. A confirmed delete
 * uploads the removal, then runs a slide animation whose end listener drops the note from the
 * adapter and from noteBookInfo.noteNum. finish always hands result code 5 back with the updated
 * record or the uuid.
 */
package com.torbedor.iReader.cloud3.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.MessageReqNote;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.ShareStatus;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickMyNoteBookContent;
import com.torbedor.read.kt.statistic.model.EnterMyNoteBookPage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import model.CloudRecord;
import model.TaskListener;
import note.NoteCallBack;
import th.CloudSyncManager;
import th.CloudUtil;
import pm.StringUtil;
import bq.EventTracker;

public class ActivityBookNoteList extends ActivityBase {
    public NoteListView noteList;
    public HighLightAdapter noteAdapter;
    /**
     * Comes from the "NoteBook" intent extra, or is built once by initNoteBookInfo from the first
     * fetched record; finish returns it to the caller.
     */
    public CloudRecord noteBookInfo = null;
    /**
     * Taken from noteBookInfo.bookId or the "BookUuid" extra; it keys the fetch and is returned by
     * finish only when noteBookInfo is still null.
     */
    public String bookUuid = "";
    /**
     * Null until showNotes runs, so an export click before loading ends falls into
     * showExportMenu's "no notes" toast.
     */
    public CloudRecord currentChapter;
    /**
     * Adapter index of the note opened for editing, read back in onActivityResult to update that
     * row.
     */
    public int selectedPosition;
    public ZYTitleBar titleBar;

    /**
     * Length in milliseconds of both the slide-out and the shift-up animations.
     */
    public static final int ANIMATION_DURATION = 300;

    private void onExportClick(View v) {
        showExportMenu(currentChapter);
    }

    /**
     * Searches only the views on screen, so targetIndex is a child index, not an adapter position;
     * if no NoteHolder matches, it stays 0 and the first visible child is animated.
     */
    private void animateRemoveHighlight(final BookHighLight highLight) {
        int childCount = noteList.getChildCount();
        int targetIndex = 0;
        for (int i = 0; i < childCount; i++) {
            View child = noteList.getChildAt(i);
            Object tag = child.getTag();
            if (tag instanceof HighLightAdapter.NoteHolder) {
                HighLightAdapter.NoteHolder item = (HighLightAdapter.NoteHolder) tag;
                if (item.item.equals(highLight) && item.item.positionS.equals(highLight.positionS)
                        && item.item.positionE.equals(highLight.positionE)) {
                    targetIndex = i;
                    break;
                }
            }
        }

        View viewToAnim = noteList.getChildAt(targetIndex);
        View nextView = noteList.getChildAt(targetIndex + 1);
        // True when nothing follows the row, or only a date label with nothing after it; e.g. a
        // row at child 3 with a label at 4 and no child 5 counts as last.
        boolean nextIsLast = nextView == null || (nextView.getTag() instanceof HighLightAdapter.LabelHolder
                && noteList.getChildAt(targetIndex + 2) == null);

        // 当前 view 动画
        animateItemRemoval(viewToAnim, nextIsLast, highLight);

        // The note is dropped from the adapter in just one listener: animateItemRemoval adds one
        // only when nextIsLast is true, and otherwise animateRemoveAndShift's listener does it.
        if (nextIsLast) {
            // 没有下一个 view，无需上移
            return;
        }

        // The following row (and its label, if any) moves up by the removed row's measured height
        // to close the gap.
        if (nextView.getTag() instanceof HighLightAdapter.LabelHolder) {
            // 下一个View有标题组，修改位置，将标题移除屏幕，下一个offset的item上移
            animateRemoveAndShift(noteList.getChildAt(targetIndex + 2), nextView, viewToAnim.getMeasuredHeight(),
                    highLight);
        } else {
            // 下一个View没有标题组，直接动画上移
            animateRemoveAndShift(nextView, null, viewToAnim.getMeasuredHeight(), highLight);
        }

    }

    /**
     * A negative aAction returns without uploading or cancelling. aInput is unboxed to boolean, so
     * it must be a non-null Boolean. Declining cancels any request in progress on
     * CloudSyncManager.
     */
    private void onDeleteConfirmed(final ArrayList data, final BookHighLight highLight, int which, Object aInput, Object aItem, int aAction) {
        if (aAction < 0) {
            return;
        }
        boolean isDelete = (boolean) aInput;
        if (isDelete) {
            // Sends a type-2 upload holding the one position key. onResult is handled as a network
            // failure and the note stays; onSuccess shows a toast and starts the removal
            // animation.
            CloudSyncManager.getInstance().uploadBooks(2, noteBookInfo.bookId, data, new TaskListener() {
                @Override
                public void onResult(int id) {
                    APP.showToast(R.string.tip_net_error);
                    APP.hideProgressDialog();
                }

                @Override
                public void onSuccess(ArrayList object) {
                    APP.showToast(R.string.delete_bookNote_SUCC);
                    postRemoveHighlight(highLight);
                    APP.hideProgressDialog();
                }
            });
        } else {
            CloudSyncManager.getInstance().release();
        }
    }

    /**
     * Menu item 5 writes the export file and 6 shares the same text; both log "uc0103" with 1 or
     * 2, and other ids only close the menu.
     */
    private void onExportMenuItemClick(ZYContextMenu menu, CloudRecord rsp, View view) {
        menu.dismiss();
        Aliquot aliquot = (Aliquot) view.getTag();
        switch (aliquot.mAliquotId) {
            case 5:
                BEvent.event("uc0103", 1);
                exportToFile(rsp);
                break;
            case 6:
                BEvent.event("uc0103", 2);
                shareNotes(rsp);
                break;
            default:
                break;
        }
    }

    /**
     * Runs once per removed note from the animation listeners; the clamp keeps a count of 0 at 0
     * instead of going to -1.
     */
    public final void decrementNoteCount() {
        noteBookInfo.noteNum--;
        if (noteBookInfo.noteNum < 0) {
            noteBookInfo.noteNum = 0;
        }
    }

    public final void showDeleteConfirm(final BookHighLight highLight) {
        // The key joins the record's bookId with the note's start and end positions; the
        // one-element list is what onDeleteConfirmed uploads.
        String tip = CloudUtil.buildPositionKey(currentChapter.bookId,
                highLight.positionS, highLight.positionE);
        final ArrayList data = new ArrayList();
        data.add(tip);
        APP.showConfirmDialog(APP.getString(R.string.public_remove),
                APP.getString(R.string.cloud_my_notebook_delete),
                (which, aInput, aItem, aAction) -> onDeleteConfirmed(data, highLight, which, aInput, aItem, aAction),
                null
        );
    }

    /**
     * The subject is also the chooser title. The chooser opens from APP.getCurrActivity(), and any
     * exception is only printed.
     */
    public final void shareText(String subject, String text) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            Intent anotherIntent = Intent.createChooser(shareIntent, subject);
            if (anotherIntent == null) {
                return;
            }
            startActivitySafe(APP.getCurrActivity(), anotherIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks highLights from last to first, so notes come out in reverse list order. Entries with a
     * blank positionS, such as the inserted date headers, are skipped. Each note adds a date line
     * from style, a summary line, a remark line (empty text when blank) and a blank line, all with
     * CRLF endings; two notes give eight lines. Any exception returns the text built so far.
     */
    public final String buildExportText(CloudRecord rsp) {
        StringBuilder sb = new StringBuilder();
        try {
            if (rsp == null) {
                return sb.toString();
            }
            ArrayList<BookHighLight> noteList = rsp.highLights;
            if (noteList == null || noteList.isEmpty()) {
                return sb.toString();
            }
            for (int i = rsp.highLights.size() - 1; i >= 0; i--) {
                BookHighLight temp = rsp.highLights.get(i);
                if (!StringUtil.isBlank(temp.positionS)) {
                    sb.append((String) DateFormat.format("yyyy-MM-dd", temp.style));
                    sb.append("\r\n");
                    sb.append(String.format(APP.getString(R.string.cloud_note_summary), temp.summary));
                    sb.append("\r\n");
                    sb.append(String.format(APP.getString(R.string.cloud_note_remark),
                            StringUtil.isBlank(temp.remark) ? "" : temp.remark));
                    sb.append("\r\n").append("\r\n");
                }
            }
        } catch (Exception e) {//预防不可预料的空指针
        }
        return sb.toString();
    }

    /**
     * Writes the text as UTF-8 to the note-book directory under "<bookName>-<suffix>.txt",
     * creating the directory first if it is missing.
     */
    public final void exportToFile(CloudRecord rsp) {
        if (rsp == null) {
            return;
        }

        FileOutputStream out = null;
        try {
            ArrayList<BookHighLight> noteList = rsp.highLights;
            if (noteList == null || noteList.isEmpty()) {
                return;
            }
            String bookCatalogName = PATH.getNoteBook();
            if (!FILE.isDirExist(bookCatalogName)) {
                FILE.createDir(bookCatalogName);
            }

            String bookName = rsp.bookName + "-" + APP.getString(R.string.read_bz);
            String path = bookCatalogName + bookName + ".txt";
            File file = new File(path);
            // createNewFile keeps an existing file, and FileOutputStream then truncates it, so a
            // second export replaces the first.
            file.createNewFile();
            out = new FileOutputStream(file);

            String content = buildExportText(rsp);
            out.write(content.getBytes("UTF-8"));

            // The path shown to the user is built from fixed text plus the file's base name, not
            // from the full path written above.
            String path_tip = "StoryLite" + "/NoteBook" + "/" + bookName;
            String info = String.format(APP.getString(R.string.cloud_my_notebook_Export_SUC), path_tip);
            APP.showDialog_OK(APP.getString(R.string.cloud_my_notebook_edit_daochu), info, null, null);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * Dereferences rsp without a check; showExportMenu only calls it after ruling out null or an
     * empty list.
     */
    public final void shareNotes(CloudRecord rsp) {
        String bookName = rsp.bookName + "-" + APP.getString(R.string.read_bz);
        String content = buildExportText(rsp);
        shareText(bookName, content);
    }

    public final void showExportMenu(final CloudRecord rsp) {
        // Also covers a click before the first fetch finishes, since currentChapter is still null
        // then.
        if (rsp == null || rsp.highLights == null || rsp.highLights.size() == 0) {
            APP.showToast(R.string.cloud_tip_note_none);
            return;
        }

        ZYContextMenu menu = new ZYContextMenu(this);
        // The item's Aliquot tag picks the action in onExportMenuItemClick.
        menu.build(IMenu.initAliquotDAOCHUByCloud(), Gravity.START | Gravity.CENTER_VERTICAL, view -> onExportMenuItemClick(menu, rsp, view));
    }

    /**
     * Cancelling the loading dialog releases CloudSyncManager through cancelLoading. The adapter
     * starts with no data until showNotes supplies the fetched record.
     */
    public final void initNoteList() {
        APP.showLoadingDialog(getString(R.string.cloud_load_my_notebook), (dialog) -> {
            cancelLoading(dialog);
        }, null);
        noteAdapter = new HighLightAdapter(getApplicationContext(), null);
        noteList.setAdapter(noteAdapter);
        noteAdapter.setListener(menuListener);
    }

    /**
     * Posted with an 800 ms delay in onCreate; it starts the fetch whose results go to
     * loadCallback.
     */
    public Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            loadNotes();
        }
    };

    /**
     * Action 1 deletes, 2 edits and 3 shares; each logs a BEvent with the book's id and name. The
     * tracked event name stays empty for any other action. noteBookInfo is non-null by the time
     * rows exist to click.
     */
    public NoteCallBack menuListener = new NoteCallBack() {
        @Override
        public void onAction(final BookHighLight hl, int aAction) {
            HashMap<String, String> maps = new HashMap<>();
            maps.put("bid", noteBookInfo.bookId);
            maps.put("name", noteBookInfo.bookName);
            String event = "";
            switch (aAction) {
                case 1:
                    BEvent.event("uc010101", maps);
                    showDeleteConfirm(hl);
                    event = "delete";
                    break;
                case 2:
                    BEvent.event("uc010102", maps);
                    // Stored before leaving so onActivityResult can replace the same row; 5 is the
                    // request code.
                    selectedPosition = noteAdapter.indexOfItem(hl);
                    Intent intent = new Intent(ActivityBookNoteList.this, ActivityEditNote.class);
                    Bundle bd = new Bundle();
                    bd.putSerializable("HighLight", hl);
                    intent.putExtras(bd);
                    startActivityForResultSafe(ActivityBookNoteList.this, intent, 5);
                    Util.overridePendingTransition(ActivityBookNoteList.this, R.anim.push_left_in, R.anim.push_left_out);
                    event = "edit";
                    break;
                case 3:
                    BEvent.event("uc010103", maps);

                    // 分享笔记
                    String fileName = PATH.getCoverDir() + noteBookInfo.bookName + ".jpg";
                    try {
                        // JSON errors in both analytics blocks are ignored so sharing still goes
                        // ahead.
                        JSONObject obj = new JSONObject();
                        obj.put("pos", ShareUtil.getPosCloudnote());
                        BEvent.event("share", obj.toString());
                    } catch (Exception e) {
                    }
                    MessageReqNote noteReq = new MessageReqNote(ActivityBookNoteList.this.getString(R.string.share_note_remark), hl.summary, hl.remark, ShareUtil.getPosCloudnote(), ShareUtil.getTypeNote(), "");
                    noteReq.mIconPath = fileName;
                    noteReq.isHideEdit = false;
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("id", String.valueOf(noteBookInfo.bookId));
                        // The flag is true only when the note has a non-empty remark.
                        obj.put("remark", StringUtil.isEmpty(hl.remark) ? false : true);
                        noteReq.add(obj.toString());
                    } catch (Exception e) {
                    }
                    Share.getInstance().onShare(ActivityBookNoteList.this, ShareEnum.NONE, noteReq, new ShareStatus());
                    event = "share";
                    break;
                default:
                    break;
            }
            EventTracker.trackEvent(new ClickMyNoteBookContent(event, noteBookInfo.bookId, 0));


        }
    };

    /**
     * Also called from the removal animations once the adapter is empty. The record carries the
     * updated noteNum; without a record only the uuid goes back.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        if (noteBookInfo != null) {
            Bundle bd = new Bundle();
            bd.putSerializable("NoteBook", noteBookInfo);
            data.putExtras(bd);
        } else {
            data.putExtra("BookUuid", bookUuid);
        }
        setResult(5, data);
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * bookId comes from bookUuid rather than from rsp, and markNum is 0 when marks is null.
     */
    public final void initNoteBookInfo(CloudRecord rsp) {
        noteBookInfo = new CloudRecord();
        noteBookInfo.bookId = bookUuid;
        noteBookInfo.bookName = rsp.bookName;
        noteBookInfo.type = rsp.type;
        noteBookInfo.updateTime = rsp.updateTime;
        noteBookInfo.markNum = rsp.marks == null ? 0 : rsp.marks.size();
        // insertDateHeaders has already run on this list in onSuccess, so it holds one header per
        // day. Only the notes are counted; as in HighLightAdapter, a header has a blank positionS.
        // Example: 2 highlights on one day and 1 on another give a size of 5 and a noteNum of 3.
        noteBookInfo.noteNum = 0;
        for (int i = 0; rsp.highLights != null && i < rsp.highLights.size(); i++) {
            if (!StringUtil.isBlank(rsp.highLights.get(i).positionS)) {
                noteBookInfo.noteNum++;
            }
        }
        noteBookInfo.readPercent = rsp.readPercent;
        noteBookInfo.readPosition = rsp.readPosition;
    }

    public TaskListener loadCallback = new TaskListener() {
        // noteBookInfo is built from the response only when the launching intent did not supply
        // one. data must hold the CloudRecord at index 0.
        private void showNotes(ArrayList data) {
            currentChapter = (CloudRecord) data.get(0);
            if (noteBookInfo == null) {
                initNoteBookInfo(currentChapter);
            }
            noteAdapter.setNoteData(currentChapter);
            noteAdapter.notifyDataSetChanged();
        }

        // Any error code is handled the same way: a network toast, and the list stays empty.
        @Override
        public void onResult(int errorNo) {
            APP.showToast(R.string.tip_net_error);
            APP.hideProgressDialog();
        }

        @Override
        public void onSuccess(final ArrayList data) {
            // data must hold the fetched CloudRecord at index 0.
            CloudRecord rsp = (CloudRecord) data.get(0);
            // Headers are inserted on the callback's thread. The adapter is only touched later, in
            // showNotes() on mHandler.
            insertDateHeaders(rsp);
            APP.hideProgressDialog();
            mHandler.post(() -> showNotes(data));
        }
    };

    /**
     * The request code is not checked: any result code 5 carrying a non-null "HighLight" extra
     * replaces the row at selectedPosition and scrolls to it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == 5 && intent != null && intent.getExtras() != null) {
            BookHighLight highlight = (BookHighLight) intent.getExtras().getSerializable("HighLight");
            if (highlight == null)
                return;
            noteAdapter.updateRemark(selectedPosition, highlight);
            noteAdapter.notifyDataSetChanged();
            noteList.setSelection(selectedPosition);
            //上传修改
            CloudSyncManager.getInstance().uploadNote(noteBookInfo, highlight,
                    DeviceInfor.model + DeviceInfor.osRelease);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // A full record in "NoteBook" takes precedence; otherwise only the uuid string is read
            // and noteBookInfo stays null until the first load.
            Serializable ser = intent.getSerializableExtra("NoteBook");
            if (ser != null) {
                noteBookInfo = (CloudRecord) ser;
                bookUuid = noteBookInfo.bookId;
            } else {
                bookUuid = intent.getStringExtra("BookUuid");
            }
        }

        setContentView(R.layout.cloud_note_book_list);
        noteList = (NoteListView) findViewById(R.id.cloudNoteBookList);
        titleBar = (ZYTitleBar) findViewById(R.id.cloud_titleBar);
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");
        titleBar.setTitleRes(R.string.cloud_my_notebook_item)
                .addIconInternal(R.id.title_tv_export, R.drawable.notebook_export, view -> onExportClick(view), null);

        // initNoteList runs synchronously just after this, so the adapter and loading dialog exist
        // before the delayed fetch starts.
        mHandler.postDelayed(loadRunnable, 800);
        initNoteList();
    }

    private void loadNotes() {
        CloudSyncManager.getInstance().startFetchByUnique(bookUuid, loadCallback);
    }

    /**
     * The argument is ignored; it only matches the dialog cancel callback's shape.
     */
    public static void cancelLoading(Object whatever) {
        CloudSyncManager.getInstance().release();
    }

    /**
     * Slides the row right by its own width. A listener is attached only when islast is true; it
     * removes the note, lowers the count, refreshes, and closes the screen 500 ms later if the
     * adapter is then empty.
     */
    public final void animateItemRemoval(View viewToAnim, boolean islast, BookHighLight highlight) {
        if (viewToAnim != null) {
            TranslateAnimation aniX = new TranslateAnimation(0, viewToAnim.getMeasuredWidth(), 0, 0);
            aniX.setInterpolator(getApplicationContext(), R.anim.interpolator_decelerate);
            aniX.setDuration(ANIMATION_DURATION);
            viewToAnim.startAnimation(aniX);
            if (islast) {
                aniX.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        noteAdapter.removeNote(highlight);
                        decrementNoteCount();
                        noteAdapter.notifyDataSetChanged();
                        if (noteAdapter.getCount() == 0) {
                            APP.getCurrHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 500);
                        }
                    }
                });
            }
        }
    }

    /**
     * Moves the next row, and a date label if one is given, up by offset. When the move ends, the
     * note is removed and the count lowered; the screen closes at once if the adapter is empty,
     * otherwise the list is refreshed.
     */
    public final void animateRemoveAndShift(View viewToAnim, View viewHolderLabel, int offset, BookHighLight highlight) {
        // From animateRemoveHighlight this view is never null, since that path is taken only when
        // a row exists after the label.
        if (viewToAnim == null) {
            // 如果下一个是null，无需执行
            return;
        }
        if (viewHolderLabel != null) {
            TranslateAnimation aniY;
            aniY = new TranslateAnimation(0, 0, 0, -offset);
            aniY.setInterpolator(getApplicationContext(), R.anim.interpolator_decelerate);
            aniY.setDuration(ANIMATION_DURATION);
            viewHolderLabel.startAnimation(aniY);
        }
        TranslateAnimation aniY;
        aniY = new TranslateAnimation(0, 0, 0, -offset);
        aniY.setInterpolator(getApplicationContext(), R.anim.interpolator_decelerate);
        aniY.setDuration(ANIMATION_DURATION);
        viewToAnim.startAnimation(aniY);
        aniY.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                noteAdapter.removeNote(highlight);
                decrementNoteCount();
                if (noteAdapter.getCount() == 0) {
                    finish();
                } else
                    noteAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Inserts a header entry with the same style before each note whose day differs from the entry
     * before it. Example: A and B on day 1 and C on day 2 become H1, A, B, H2, C. After an insert
     * the loop visits the header at i, which sets lastDate, so the shifted note does not get a
     * second header. Only neighbouring entries are compared, so a day that comes back later in the
     * list gets another header.
     */
    public final void insertDateHeaders(CloudRecord rsp) {
        if (rsp == null || rsp.highLights == null) {
            return;
        }
        // lastDate starts at 0, so the first note gets a header unless Util.getyyyyMMdd returns 0
        // for it.
        int lastDate = 0, temp;
        for (int i = 0; i < rsp.highLights.size(); i++) {
            BookHighLight hl = rsp.highLights.get(i);
            temp = Util.getyyyyMMdd(hl.style);
            if (lastDate != temp) {
                BookHighLight date = new BookHighLight();
                date.style = hl.style;
                rsp.highLights.add(i, date);
            }
            lastDate = temp;
        }
    }

    /**
     * The upload callback calls this, and the animation work is posted to mHandler rather than run
     * directly.
     */
    public final void postRemoveHighlight(final BookHighLight bookHighLight) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                animateRemoveHighlight(bookHighLight);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a page-entry event on every resume, including the return from the edit screen.
        EventTracker.trackEvent(new EnterMyNoteBookPage());
    }

    /**
     * Logs a fixed debug line, then does nothing for a null intent; otherwise it starts the
     * activity for a result.
     */
    public static void startActivityForResultSafe(FragmentActivityBase activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same pattern as above for startActivity; shareText uses it with the current activity.
     */
    public static void startActivitySafe(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
