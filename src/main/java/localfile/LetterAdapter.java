package localfile;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

import filebrowser.FileListAdapter;
import model.FileItem;

/**
 * The letters of the quick index ('#' and A to Z); picking one jumps to the first file whose name,
 * read as pinyin, starts with it.
 */
public class LetterAdapter extends BaseAdapter {
    public static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public Context context;
    public FileListAdapter fileAdapter;

    public LetterAdapter(Context context) {
        this.context = context;
    }

    public void setFileAdapter(FileListAdapter fileAdapter) {
        this.fileAdapter = fileAdapter;
    }

    @Override
    public int getCount() {
        return LETTERS.length;
    }

    @Override
    public Object getItem(int position) {
        return LETTERS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(Util.dipToPixel(context, 40));
        view.setText(LETTERS[position]);
        return view;
    }

    /** Position in the file list of the first file under letter, or -1. */
    public int getPositionForLetter(String letter) {
        if (fileAdapter == null || fileAdapter.getItems() == null) {
            return -1;
        }
        ArrayList<FileItem> items = fileAdapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (letterOf(items.get(i).pinyin).equalsIgnoreCase(letter)) {
                return i;
            }
        }
        return -1;
    }

    public static String letterOf(String pinyin) {
        if (pinyin == null || pinyin.isEmpty()) {
            return "#";
        }
        char c = Character.toUpperCase(pinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
