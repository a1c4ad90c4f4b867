/*
 * Shared base for the reading list adapters. Each subclass sets listType to one of the TYPE_
 * constants in its constructor, fills context and inflater, and supplies its own item list along
 * with clear and removeItem.
 */
package booklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.torbedor.iReader.JNI.parser.ChapterItem;

import java.util.ArrayList;

public abstract class BookListAdapter extends BaseAdapter{
    
    public static final byte TYPE_CHAPTER = 1;
    public static final byte TYPE_MARK = 2;		// 书签
    public static final byte TYPE_HIGHLIGHT = 3;// 划线

    /**
     * Stays -1 until a subclass constructor or setListType assigns one of the TYPE_ constants.
     */
    public byte listType = -1;

    public Context context;
    public ArrayList<ChapterItem> chapters;
    public LayoutInflater inflater;
    
    public void setListType(byte listType){
        this.listType = listType;
    }
    public byte getListType(){
        return listType;
    }

    public abstract void clear();

    public abstract void removeItem(Object obj);
    
    /**
     * The row id is the position itself, so ids shift when an earlier item is removed.
     */
    public long getItemId(int position) {
        return position;
    }
}
