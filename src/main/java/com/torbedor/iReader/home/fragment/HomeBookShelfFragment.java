package com.torbedor.iReader.home.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import bookshelf.BookSession;

import butterknife.Unbinder;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Share.ShareStatusBook;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.bookshelf.ui.BookShelfAdapter;
import com.torbedor.iReader.bookshelf.ui.FolderPagerAdapter;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.local.filelocal.ActivityLocalBook;
import com.torbedor.iReader.nativeBookStore.activity.ActivitySign;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.window.WindowUtil;
import com.torbedor.iReader.wifi.WindowWifiSend;
import com.torbedor.read.R;
import com.torbedor.read.databinding.BookshelfFolderLayoutBinding;
import com.torbedor.read.databinding.BookshelfFolderOnlyBinding;
import com.torbedor.read.databinding.HomeShelfLayoutBinding;
import com.torbedor.read.kt.custom.AnimSignIconView;

import com.torbedor.iReader.read.Book.BookItem;
import app.bookshelf.FolderGridAdapter;
import app.bookshelf.ShelfCursor;
import app.bookshelf.ShelfItemState;
import app.bookshelf.ShelfDialogHelper;
import app.bookshelf.ShelfEditMenu;
import app.bookshelf.ShelfItemListener;
import gh.BookHolder;
import kh.TextListener;
import presenter.BookShelfPresenter;
import shelf.DisplayMode;
import sort.ShelfSorter;
import ui.BookshelfView;

/**
 * The home screen's first tab: the books and folders on the shelf, read from the shelf table, with
 * the sign, search and option buttons above them. BookShelfPresenter handles the shelf messages
 * and calls back through BookshelfView.
 */
public class HomeBookShelfFragment extends BookStoreFragmentBase implements BookshelfView {

    /** Bottom of the shelf's top bar in pixels; BookShelfFrameLayout draws the books below it. */
    public static int z1;

    /**
     * Rows of the shelf table for single books (type 1) and folders (type 2), with the book's
     * columns that ShelfCursor reads; a folder's book columns are null. In shelf order.
     */
    public static final String QUERY_SHELF = "select x.id AS _id, x.name, x.path, x.coverpath, x.bookid,"
            + " x.coverusedef, x.type, x.newchapcount, x.author, x.readsummary, x.readpercent, x.readposition,"
            + " x.class, y.shelfItemId, y.shelfItemType, y.shelfItemOrder, y.shelfItemOrderInFolder, y.shelfItemClass"
            + " from shelfitem y left join booklist x on x.id == y.shelfItemId"
            + " where (y.shelfItemType == 1 and x.shelfhide <> 1) or y.shelfItemType == 2 order by y.shelfItemOrder";

    public Group mGrpSelect;
    public Group mGrpMenu;
    public AnimSignIconView mSignIconView;

    public HomeShelfLayoutBinding binding;
    /** The delete, move and share bar at the bottom while the shelf is in edit mode. */
    public ShelfEditMenu editMenu;
    public Unbinder unbinder;
    public BookShelfPresenter presenter;
    public BookShelfAdapter adapter;
    public ShelfSorter shelfSorter;
    public View emptyView;

    public EditMode editMode = EditMode.Normal;
    public DisplayMode displayMode;
    public BookItem book;
    public boolean loading;
    public boolean dialogShowing;
    public DialogInterface.OnDismissListener dialogDismissListener;
    /** The folder list that Move in the edit bar opens, and an opened folder's books. */
    public Dialog moveDialog;
    public Dialog folderDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = HomeShelfLayoutBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        unbinder = new HomeBookShelfFragment_ViewBinding(this, rootView);
        z1 = Util.dipToPixel(APP.getAppContext(), 48);

        presenter = new BookShelfPresenter(APP.getCurrHandler());
        presenter.attachView(this);
        adapter = new BookShelfAdapter(getActivity(), queryShelf(), presenter);
        binding.bookShelfGridShelfID.setViewListener(this);
        binding.bookShelfGridShelfID.setAdapter(adapter);
        binding.bookShelfGridShelfID.setOnBookItemClickListener(this::onBookClick);
        binding.tvShelfEditDone.setOnClickListener(v -> bindBookCover(EditMode.Normal, null, null));
        binding.tvShelfEditSelectAll.setOnClickListener(v -> selectAll());
        binding.bookshelfHeadAddIcon.setOnClickListener(this::onAddBtnClick);
        updateEmptyView();
        refreshSignIcon();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (adapter != null && adapter.getShelfCursor() != null) {
            Util.close(adapter.getShelfCursor().cursor);
        }
    }

    public Cursor queryShelf() {
        return DBAdapter.getInstance().execRawQuery(QUERY_SHELF);
    }

    /** Shows the empty-shelf page while the shelf holds nothing, the books otherwise. */
    public final void updateEmptyView() {
        boolean empty = adapter == null || adapter.getCount() == 0;
        if (empty && emptyView == null) {
            emptyView = binding.bookshelfEmpty.inflate();
        }
        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        binding.bookShelfGridShelfID.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    public void setShelfSorter(ShelfSorter sorter) {
        shelfSorter = sorter;
    }

    /** Reads the shelf again when the tab comes to the front. */
    public void refreshShelf() {
        refresh();
    }

    /** Books added while the home screen was covered (the file browser's import) show on return. */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /** The sign button shakes while the home screen was opened to point at it. */
    public void refreshSignIcon() {
        if (mSignIconView == null) {
            return;
        }
        Activity activity = getActivity();
        if (activity instanceof HomeActivity && ((HomeActivity) activity).isShakeSignIcon) {
            mSignIconView.startAnimation();
        } else {
            mSignIconView.stopAnimation();
        }
    }

    /** Leaves edit mode and reads the whole shelf again, after books were moved in or restored. */
    public void reloadShelf() {
        if (editMode != EditMode.Normal) {
            bindBookCover(EditMode.Normal, null, null);
        }
        refresh();
    }

    public void onSginBtnClick() {
        ActivitySign.start(getActivity(), "bookshelf");
    }

    public void onSearchBtnClick() {
        PluginFactory.openSearchFrom(getActivity(), "bookshelf");
    }

    /** The option button turns on edit mode, where books are selected, moved and deleted. */
    public void onOptionBtnClick(View view) {
        if (canEdit()) {
            bindBookCover(EditMode.Edit_Normal, null, null);
        }
    }

    /** The add button lists the ways to add books: Wi-Fi transfer, or the phone's own files. */
    public void onAddBtnClick(View view) {
        ZYContextMenu menu = new ZYContextMenu(getActivity());
        menu.build(IMenu.initAliquotAddBook(), 19, v -> {
            menu.dismiss();
            if (((Aliquot) v.getTag()).mAliquotId == IMenu.ALIQUOT_ADD_BOOK_WIFI) {
                WindowWifiSend window = new WindowWifiSend(getActivity());
                ((FragmentActivityBase) getActivity()).getWindowControl().show(WindowUtil.ID_WINDOW_WIFI_SEND, window);
                window.updateStatus(WindowWifiSend.STATUS_SHOW_IP);
            } else {
                startActivity(new Intent(getActivity(), ActivityLocalBook.class));
            }
        });
        menu.show();
    }

    /**
     * The grid reports a tap with the click type before the position. A tap on a book opens it in
     * the reader; in edit mode it selects the book or drops it from the selection.
     */
    public void onBookClick(View view, int type, int position) {
        BookHolder holder = view instanceof BookImageView ? ((BookImageView) view).getHolder(0) : null;
        if (type == ShelfItemListener.typeClick && holder != null && ((BookImageView) view).isFolder && editMode == EditMode.Normal) {
            openFolder(((BookImageView) view).getFolderName());
            return;
        }
        if (type != ShelfItemListener.typeClick || holder == null || ((BookImageView) view).isFolder) {
            return;
        }
        if (editMode == EditMode.Normal) {
            uf.BookOpener.openBook(holder.filePath, 0, false, false, false, 0, "bookshelf", "", "");
            return;
        }
        if (BookSession.getInstance().containsReading(holder.id)) {
            BookSession.getInstance().removeReading(holder.id);
        } else {
            BookSession.getInstance().addReading(holder);
        }
        editMenu.updateDeleteState(BookSession.getInstance().getReadingCount() > 0);
        editMenu.updateShareState(BookSession.getInstance().getReadingCount() == 1);
        adapter.notifyDataSetChanged();
    }

    /**
     * Select all in the edit header chooses every book: those on the shelf and those in its
     * folders, as BookShelfAdapter.isAllSelected counts them.
     */
    public void selectAll() {
        DBAdapter db = DBAdapter.getInstance();
        ShelfCursor shelf = adapter.getShelfCursor();
        for (int i = 0; shelf.getCursor().moveToPosition(i); i++) {
            ShelfItemState item = shelf.fromCursor(shelf.getCursor());
            if (item.itemType == 1) {
                BookSession.getInstance().addReading(db.queryBookWithHolder(item.itemId));
            } else if (item.itemType == 2) {
                Cursor books = db.queryShelfItemBooks(item.itemClass, null, null);
                while (books.moveToNext()) {
                    BookSession.getInstance().addReading(db.queryBookWithHolder(books.getLong(books.getColumnIndex("_id"))));
                }
                Util.close(books);
            }
        }
        editMenu.updateDeleteState(BookSession.getInstance().getReadingCount() > 0);
        editMenu.updateShareState(BookSession.getInstance().getReadingCount() == 1);
        adapter.notifyDataSetChanged();
    }

    /**
     * A tap on a folder shows its books, one page a folder (bookshelf_folder_layout). Its frame
     * shows them once its opening animation has run; a tap on the shade around them runs it back
     * and closes the folder. A tap on a book in it opens the book as one on the shelf does.
     */
    public void openFolder(String name) {
        BookshelfFolderLayoutBinding folder = BookshelfFolderLayoutBinding.inflate(getLayoutInflater());
        java.util.ArrayList<String> names = DBAdapter.getInstance().queryShelfItemAllClass();
        FolderPagerAdapter pages = new FolderPagerAdapter(getActivity(), names, this);
        // The folder's grid reports a tap with 1 where the shelf's grid reports typeClick (0).
        pages.bookItemClickListener = (view, from, position) -> onBookClick(view, ShelfItemListener.typeClick, position);
        folder.folderViewPager.setFolderViewHost(this);
        folder.folderViewPager.setAdapter(pages);
        folder.folderViewPager.setCurrentItem(names.indexOf(name));
        folder.tvFolderName.setText(name);
        folder.bookshelfFolder.setmIClickShadowAreaListener(layout -> layout.animateShadow(false, 0, 0, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                folderDialog.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        }));
        folderDialog = new Dialog(getActivity());
        folderDialog.setContentView(folder.getRoot());
        folderDialog.show();
        folder.bookshelfFolder.animateShadow(true, 0, 0, null);
    }

    /** Move in the edit bar lists the folders; a tap on one, or on New category once named, takes the selected books. */
    public void showMoveToFolder() {
        BookshelfFolderOnlyBinding folders = BookshelfFolderOnlyBinding.inflate(getLayoutInflater());
        FolderGridAdapter grid = new FolderGridAdapter(getActivity(), folders.floderOnlyGridView, DBAdapter.getInstance().queryAllShelfFolder());
        folders.floderOnlyGridView.setAdapter(grid);
        // Position 0 is the shelf itself, where the selected books already are.
        folders.floderOnlyGridView.setOnItemClickListener((parent, v, position, id) -> {
            if (position > 0) {
                moveSelected(grid.mFolderCursor.getShelfItem(position - 1).itemClass);
            }
        });
        folders.newCategory.setOnClickListener(v -> ShelfDialogHelper.getInstance().showNewFolderDialog(getActivity(),
                R.array.alert_btn_d, getString(R.string.bksh_folder), (value, name) -> {
                    if (value == TextListener.VALUE_1) {
                        moveSelected(name.trim());
                    }
                }));
        moveDialog = new Dialog(getActivity());
        moveDialog.setContentView(folders.getRoot());
        moveDialog.show();
        folders.getRoot().animateShadow(true, 0, 0, null);
    }

    /** Puts the selected books first in the folder, which is made first on the shelf if new. */
    public void moveSelected(String folder) {
        DBAdapter db = DBAdapter.getInstance();
        if (!db.queryIfExisClassNameFolder(folder)) {
            db.insertShelfItemFolder(folder, db.queryFirstOrder() - 1);
        }
        for (BookHolder holder : BookSession.getInstance().copyReadingMap().values()) {
            db.updateBookClass(holder.id, folder);
            db.updateShelfItemAll(holder.id, folder, db.queryFirstInFolderOrder(folder) - 1, -1, 3);
        }
        moveDialog.dismiss();
        clearSelection();
        bindBookCover(EditMode.Normal, null, null);
    }

    /**
     * Delete in the edit bar asks first; its box says whether the book files go too. Move opens the
     * folder list. Share, with one book chosen, shares it as the reader's More menu does.
     */
    public void onEditMenuClick(View view) {
        if (view.getId() == R.id.ll_shelf_menu_share && BookSession.getInstance().getReadingCount() == 1) {
            new ShareStatusBook().onShareBook(DBAdapter.getInstance().queryBook(BookSession.getInstance().getHolderIds().get(0)),
                    getActivity(), ShareUtil.getPosShelf());
            return;
        }
        if (view.getId() == R.id.ll_shelf_menu_move_to && BookSession.getInstance().getReadingCount() > 0) {
            showMoveToFolder();
            return;
        }
        if (view.getId() != R.id.ll_shelf_menu_delete || BookSession.getInstance().getReadingCount() == 0) {
            return;
        }
        ShelfDialogHelper.getInstance().showDeleteDialogWithCheck(getActivity(), R.array.alert_btn_d,
                getString(R.string.bookshelf_dialog_delete_book_title), getString(R.string.delete_book_files),
                (action, sure, deleteFiles, which) -> {
                    if (action == 1 && Boolean.TRUE.equals(sure)) {
                        presenter.startDelete(Boolean.TRUE.equals(deleteFiles));
                    }
                }, false);
    }

    /**
     * Back closes what is open on the shelf: a window (Wi-Fi transfer), the folder, the move list,
     * then edit mode. With nothing open it is left to HomeActivity, whose second press exits.
     */
    @Override
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (((FragmentActivityBase) getActivity()).getWindowControl().dispathKey(event)) {
            return true;
        }
        if (folderDialog != null && folderDialog.isShowing()) {
            folderDialog.dismiss();
        } else if (moveDialog != null && moveDialog.isShowing()) {
            moveDialog.dismiss();
        } else if (editMode != EditMode.Normal) {
            bindBookCover(EditMode.Normal, null, null);
        } else {
            return false;
        }
        return true;
    }

    // ------------------------------------------------------------------ BookshelfView

    @Override
    public void showToast(String hint) {
        APP.showToast(hint);
    }

    @Override
    public void showTitle(String title, boolean show) {
        if (binding == null) {
            return;
        }
        binding.bookShelfHeadCenterID.setText(title);
        binding.bookShelfHeadCenterID.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDialog(String title, DialogInterface.OnDismissListener onDismissListener) {
        Activity activity = getActivity();
        if (activity instanceof FragmentActivityBase) {
            dialogShowing = true;
            dialogDismissListener = onDismissListener;
            ((FragmentActivityBase) activity).showProgressDialog(title);
        }
    }

    @Override
    public boolean isShowing() {
        return dialogShowing;
    }

    @Override
    public void dismissDialog() {
        if (!dialogShowing) {
            return;
        }
        dialogShowing = false;
        Activity activity = getActivity();
        if (activity instanceof FragmentActivityBase) {
            ((FragmentActivityBase) activity).hideProgressDialog();
        }
        DialogInterface.OnDismissListener listener = dialogDismissListener;
        dialogDismissListener = null;
        if (listener != null) {
            listener.onDismiss(null);
        }
    }

    @Override
    public void refresh() {
        if (adapter == null) {
            return;
        }
        adapter.swapCursor(queryShelf());
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    @Override
    public void handleMessage(Message msg) {
        if (presenter != null) {
            presenter.handleMessage(msg);
        }
    }

    @Override
    public void setBook(BookItem book) {
        this.book = book;
    }

    /**
     * Edit modes show select-all and done in place of the menu buttons. The grid hands over the
     * book a long press picked, or a drag let go of: it joins the selection. Leaving edit mode
     * lets go of the chosen books.
     */
    @Override
    public void bindBookCover(EditMode mode, BookImageView imageView, Callback callback) {
        editMode = mode;
        BookSession.getInstance().setStoryMode(mode);
        if (imageView != null && !imageView.isFolder) {
            BookSession.getInstance().addReading(imageView.getHolder(0));
        }
        if (mode == EditMode.Normal) {
            BookSession.getInstance().clearHolders();
        }
        boolean editing = mode != EditMode.Normal;
        if (mGrpSelect != null) {
            mGrpSelect.setVisibility(editing ? View.VISIBLE : View.GONE);
            mGrpMenu.setVisibility(editing ? View.GONE : View.VISIBLE);
        }
        if (editing && editMenu == null) {
            editMenu = new ShelfEditMenu();
            editMenu.attach(getActivity());
            editMenu.setClickListeners(this::onEditMenuClick);
        }
        if (editMenu != null) {
            editMenu.setRootVisible(editing);
            editMenu.updateDeleteState(BookSession.getInstance().getReadingCount() > 0);
            editMenu.updateShareState(BookSession.getInstance().getReadingCount() == 1);
        }
        refresh();
        if (callback != null) {
            callback.onPrimary();
        }
    }

    /** The grid takes every touch for itself while this is true: only while a book is dragged. */
    @Override
    public boolean isEditMode() {
        return editMode == EditMode.Edit_Drag;
    }

    @Override
    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
    }

    @Override
    public void setLoading(boolean is) {
        loading = is;
    }

    @Override
    public void clearSelection() {
        BookSession.getInstance().clearHolders();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean canEdit() {
        return !loading && adapter != null && adapter.getCount() > 0;
    }
}
