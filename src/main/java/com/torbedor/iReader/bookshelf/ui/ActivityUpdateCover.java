/*
 * Shows a grid of cover choices for one book and writes the chosen cover back to the book
 * database. The book path arrives as the "BookPath" intent extra. Once the window is attached,
 * loadCovers reads the book, builds the CoverOption list and gives it to CoverAdapter, whose
 * bindCover draws each cell and frames the one that matches the shared coverPath field. A tap goes
 * through onCoverClicked: the custom entry opens the local image picker and onActivityResult
 * rereads the book afterwards, while any other entry stores a cover path, updates the database and
 * redraws the grid.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.local.ui.ActivityLocalImage;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.SelectedView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import BitmapCache.BitmapUtil;
import pm.StringUtil;

/**
 * 选择封面列表
 *
 */
public class ActivityUpdateCover extends ActivityBase {

    public ZYTitleBar titleBar;
    public LayoutInflater inflater;
    public CoverAdapter adapter;
    public GridView gridView;
    /**
     * 当前书籍路径
     */
    public String bookPath;
    /**
     * 显示书籍名称
     */
    public String path;
    /**
     * 当前书籍封面路径，没有时其值为空字符串
     */
    public String coverPath;

    /**
     * Only reads the extra and finds the views; the grid is filled later in onAttachedToWindow. If
     * there is no intent or no extra, bookPath stays null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (null != intent) {
            bookPath = intent.getStringExtra("BookPath");
        }
        inflater = LayoutInflater.from(getApplicationContext());
        setContentView(R.layout.book_cover_update);
        gridView = (GridView) findViewById(R.id.skin_grid_id);
        titleBar = (ZYTitleBar) findViewById(R.id.titleBar);
    }

    @Override
    public void onAttachedToWindow() {
        // Cover loading runs here, after onCreate has set bookPath and gridView, and it runs again
        // on each attach, replacing the adapter.
        super.onAttachedToWindow();
        loadCovers();
        titleBar.setTitleRes(R.string.book_cover_update);
        gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> av, View view, int pos, long id) {
                // The clicked cell's view carries its CoverHolder as its tag, set in getView, and
                // onCoverClicked reads it back from there.
                onCoverClicked(view);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
        // The slide-out transition is set right after finishing so that it applies to this close.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * One selectable cover; its type picks how bindCover draws it and how onCoverClicked stores
     * it.
     */
    public class CoverOption {
        public static final int TYPE_DEFAULT = 0;
        public static final int TYPE_ASSET = 1;
        public static final int TYPE_CUSTOM = 2;


        public int type;
        /**
         * 封面路径
         */
        public String coverPath;
        /**
         * 显示用的名称
         */
        public String showName;
        /**
         * 图片上的文字颜色
         */
        public int fontColor;
        /**
         * 封面的关键字，用于判断是否选中
         */
        public String key;

        public CoverOption(int type, String coverPath, String showName, int fontColor) {
            this.type = type;
            this.coverPath = coverPath;
            this.showName = showName;
            this.fontColor = fontColor;
            // The key is the decimal hash of the display name. Asset covers are saved under a file
            // name that contains this key, so matchesCover can recognise them by substring. A null
            // name would give an empty key, which every path contains.
            key = String.valueOf(((showName == null) ? "" : showName.hashCode()));

        }

        /**
         * 判断传入的参数是否和当前菜单相同
         */
        public final boolean matchesCover(String path) {
            // Matches when the path holds the key or equals coverPath exactly. For example, right
            // after an asset is tapped, coverPath is "/assets/cover1.jpg", which matches that
            // option by equality; after a reload, the saved file name matches by key. The path
            // must not be null; callers pass the activity's coverPath, which is set to an empty
            // string instead of null.
            return path.contains(this.key) || path.equals(coverPath);
        }

    }


    public class CoverAdapter extends BaseAdapter {

        public CoverOption[] covers;

        public CoverAdapter(CoverOption[] covers) {
            this.covers = covers;
        }

        @Override
        public int getCount() {
            // A null option array gives an empty grid instead of failing.
            return (covers == null) ? 0 : covers.length;
        }

        @Override
        public Object getItem(int position) {
            return (covers == null) ? null : covers[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CoverHolder holder = null;
            // Row views are recycled: a new view gets a fresh holder, while a reused view already
            // carries its holder as its tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.book_cover_item, null);
                holder = new CoverHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.Cover_name);
                holder.imageView = (SelectedView) convertView.findViewById(R.id.Cover_item_image);
            } else {
                holder = (CoverHolder) convertView.getTag();
            }
            // The tag is set on every bind so the click handler can always get the holder from the
            // view.
            convertView.setTag(holder);
            CoverOption option = (CoverOption) getItem(position);
            holder.option = option;

            // set cover image
            bindCover(holder);
            return convertView;
        }

        /**
         * 加载封面数据
         */
        public final void bindCover(CoverHolder holder) {
            holder.nameView.setText(holder.option.showName);

            // The built-in cover drawable only supplies the target size for the default cell's
            // image.
            Bitmap defaultThumb = VolleyLoader.getInstance().get(getApplicationContext(), R.drawable.cover);
            Bitmap bitmap = null;
            holder.imageView.hideFrame(); holder.imageView.setReading(false);
            switch (holder.option.type) {
                case CoverOption.TYPE_DEFAULT:
                    bitmap = VolleyLoader.getInstance().get(getApplicationContext(), holder.option.coverPath, defaultThumb.getWidth(), defaultThumb.getHeight());
                    String str = "";
                    // The book name is drawn on the default cell only when no valid bitmap was
                    // loaded, that is, when the book has no cover image of its own.
                    if (BitmapUtil.isInvalid(bitmap)) {
                        str = path;
                    }
                    holder.imageView.setName(str, holder.option.fontColor);
                    break;
                case CoverOption.TYPE_ASSET:
                    // Asset covers are loaded at BookImageView's view size and always have the
                    // book name drawn in the option's text colour.
                    bitmap = VolleyLoader.getInstance().get(getApplicationContext(), holder.option.coverPath, BookImageView.viewWidth, BookImageView.viewHeight);
                    holder.imageView.setName(path, holder.option.fontColor);
                    break;
                case CoverOption.TYPE_CUSTOM:
                    // The custom cell shows the load-more image with no name and with the reading
                    // flag set.
                    bitmap = VolleyLoader.getInstance().get(getApplicationContext(), R.drawable.load_more);
                    holder.imageView.setName("", holder.option.fontColor);
                    holder.imageView.setReading(true);
                    break;
            }
            // Only cells whose option matches the current coverPath get the selection frame.
            if (holder.option.matchesCover(coverPath)) {
                holder.imageView.showFrame();
            } else {
                holder.imageView.hideFrame();
            }
            holder.imageView.setSrcBitmap(bitmap);
        }

    }

    public class CoverHolder {
        public CoverOption option;
        public TextView nameView;
        public SelectedView imageView;

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for any request or result code. It rereads the book so that a cover chosen in the
        // image picker (request code 9) shows as selected, and it stores an empty string when
        // StringUtil.isNullWord flags the stored path.
        super.onActivityResult(requestCode, resultCode, data);
        BookItem book = DBAdapter.getInstance().queryBook(bookPath);
        if (book != null) {
            coverPath = StringUtil.isNullWord(book.mCoverPath) ? "" : book.mCoverPath;
            adapter.notifyDataSetChanged();
        }
    }


    public final void loadCovers() {

        BookItem book = DBAdapter.getInstance().queryBook(bookPath);
        // If the book is not in the database, nothing is shown and adapter stays null.
        if (book == null) {
            return;
        }
        // For books of type 12, the default option gets an empty path, and a stored cover equal to
        // the generated default path also becomes empty. The default cell then still matches
        // through the empty-string equality in matchesCover. Other books use the generated path on
        // both sides.
        String localThumb = (book.mType == 12) ? "" : PATH.getBookCoverPath(bookPath);
        String defPath = PATH.getBookCoverPath(bookPath);
        String cover = ((book.mType == 12) && (defPath.equals(book.mCoverPath))) ? "" : book.mCoverPath;

        // The book name is the label drawn on covers and also the tail of saved cover file names.
        path = book.mName;
        coverPath = ((cover != null) ? cover : "");
        // The order is fixed: the default first, then seven bundled assets, each with its own text
        // colour for the book name, then the custom picker last.
        CoverOption[] covers = new CoverOption[]{
                new CoverOption(CoverOption.TYPE_DEFAULT, localThumb, "默认封面", 0x000000),
                new CoverOption(CoverOption.TYPE_ASSET, "/assets/cover1.jpg", "静泊", 0xFF999999),
                new CoverOption(CoverOption.TYPE_ASSET, "/assets/cover2.jpg", "写意", 0xFFFCB474),
                new CoverOption(CoverOption.TYPE_ASSET, "/assets/cover3.jpg", "邂逅", 0xFFFFFFFF),
                new CoverOption(CoverOption.TYPE_ASSET, "/assets/cover4.jpg", "恬适", 0xFFFFFFFF),
                new CoverOption(CoverOption.TYPE_ASSET, "/assets/cover5.jpg", "清新", 0xFF819D15),
                new CoverOption(CoverOption.TYPE_ASSET, "/assets/cover6.jpg", "宠趣", 0xFFA07451),
                new CoverOption(CoverOption.TYPE_ASSET, "/assets/cover7.jpg", "月夜", 0xFFE0C737),
                new CoverOption(CoverOption.TYPE_CUSTOM, "coustom", "自定义", 0xFF000000),
        };

        // update ui
        adapter = new CoverAdapter(covers);
        gridView.setAdapter(adapter);

        // The name is normalized after the options are built, and onCoverClicked appends the
        // result to saved cover file names.
        path = StringUtil.normalizePath(path);
    }

    public final void onCoverClicked(View view) {
        CoverHolder holder = (CoverHolder) view.getTag();

        // The custom option opens the picker with request code 9. Other options need the book in
        // the database, and the tap is ignored otherwise.
        if (holder.option.type == CoverOption.TYPE_CUSTOM) {
            BEvent.event("ps0102");
            Intent intent = new Intent(this, ActivityLocalImage.class);
            intent.putExtra("BookPath", bookPath);
            launchForResult(this, intent, 9);
            Util.overridePendingTransition(this, R.anim.pop_in_bottom, R.anim.slide_out_bottom);
        } else {
            BookItem book = DBAdapter.getInstance().queryBook(bookPath);
            if (book == null) {
                return;
            }
            // Setting coverPath first lets the tapped cell match by exact path when the grid is
            // redrawn below.
            coverPath = holder.option.coverPath;

            if (holder.option.type == CoverOption.TYPE_DEFAULT) {
                book.mCoverPath = PATH.getBookCoverPath(bookPath);
            } else {
                // Asset covers are stored once per option and book, for example as the cover
                // directory plus the first asset's key plus the normalized book name. An existing
                // file is reused as is. Otherwise the bitmap the cell currently draws is saved and
                // also cached in the loader under the same path.
                String descFile = PATH.getCoverDir() + holder.option.key + path;
                if (!FILE.isExist(descFile)) {
                    Bitmap bm = holder.imageView.getDrawBitmap();
                    BitmapUtil.saveBitmap(bm, descFile);
                    VolleyLoader.getInstance().addCache(descFile, bm);
                }
                book.mCoverPath = descFile;
            }

            // The event is reported before the database write. notifyDataSetChanged then rebinds
            // every cell, so the frame moves to the new choice.
            BEvent.event("ps0101", book.mCoverPath);
            DBAdapter.getInstance().updateBook(book);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts the activity for its result on the given activity; a null intent does nothing.
     */
    public static void launchForResult(FragmentActivityBase activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

}
