/*
 * Backs a list that shows history strings first and search suggestions after them, in one index
 * range. Positions below histories.length map to histories, and later positions map to suggestions
 * shifted by that length. setHistories and setSuggestions replace the data, record the keyword
 * that getView passes to Util.searchKeyWords2Html, and refresh the list. setSuggestions drops any
 * suggestion whose word equals a current history, so histories should be set first. clear empties
 * both arrays.
 */
package sk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class BooklistSuggestAdapter extends BaseAdapter {
    
    public search.SearchSuggestion[] suggestions = new search.SearchSuggestion[0];
    public String keyword = "";

    public String[] histories = new String[0];
    
    public Context context;
    
    public BooklistSuggestAdapter(Context c) {
        context = c;
    }

    public void clear() {
        suggestions = new search.SearchSuggestion[0];
        histories = new String[0];
        notifyDataSetChanged();
    }

    /**
     * Treats pattern as a regular expression and colours every match with a red foreground span;
     * for input "abcab" and pattern "ab" the spans cover 0–2 and 3–5. An invalid pattern such as
     * "(" returns the text unstyled rather than throwing.
     */
    public final SpannableString highlight(String input, String pattern) {
        SpannableString spannableString = new SpannableString(input);
        try {
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(spannableString);
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                spannableString.setSpan(new ForegroundColorSpan(Color.rgb(232,85,77)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (PatternSyntaxException e) {
            //failed at pattern, ignore
        }
        return spannableString;
    }

    @Override
    public int getCount() {
        return histories.length + suggestions.length;
    }

    @Override
    public Object getItem(int position) {
        // With two histories, position 1 returns histories[1] and position 3 returns
        // suggestions[1].
        if(histories != null && histories.length > 0 &&  position < histories.length) {
            return histories[position];
        }
        return suggestions[position - (histories == null ? 0 : histories.length)];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list supplies one and inflates a new row only otherwise.
        if(convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.book_list__search_suggest_item_view, parent, false);
        }
        
        TextView title = (TextView) convertView.findViewById(R.id.searching_view__content_item_view__title);
        
        // The book icon is the default; history rows switch to the history icon, and suggestions
        // of type 1 switch to the author icon.
        Drawable icon = context.getResources().getDrawable(R.drawable.book_list__search_suggest_item_view__book_icon);

        String text = "";
        {
            if(position < histories.length) {
                text = histories[position];
                icon = context.getResources().getDrawable(R.drawable.searching_view__content_item_view__history_icon);
            } else {
                int index = position - histories.length;
                text = suggestions[index].word;
                if(suggestions[index].type==1)
                    icon = context.getResources().getDrawable(R.drawable.book_list__search_suggest_item_view__author_icon);
            }
        }
        title.setText(Util.searchKeyWords2Html(text, keyword));
        title.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        // The plain row text is kept as the view's tag, so a caller holding only the row view can
        // read the word back.
        convertView.setTag(text);
        
        return convertView;
    }

    public void setSuggestions(String keyword, search.SearchSuggestion[] sugs) {
        this.keyword = keyword;
        // Each suggestion is scanned against all histories; with histories "a","b" and suggestion
        // words "b","c", only "c" is kept, and kept entries stay in their original order.
        if(histories != null && sugs != null) {
            search.SearchSuggestion[] tmp = new search.SearchSuggestion[sugs.length];
            search.SearchSuggestion temp;
            int count = 0;
            for(int i = 0; i < sugs.length; i++) {
                temp = sugs[i];
                int index = 0;
                for(; index < histories.length; index++) {
                    if(temp.word.equals(histories[index])) {
                        break;
                    }
                }

                if(index == histories.length) {
                    tmp[count++] = temp;
                }
            }

            // Trims the scratch array to the kept entries, so no null slots reach getCount or
            // getView.
            sugs = Arrays.copyOf(tmp, count);
        }

        suggestions = sugs;
        notifyDataSetChanged();
    }

    public void setHistories(String keyword, String[] histories)  {
        this.keyword = keyword;
        // Null becomes an empty array, so getCount, getItem and getView can read its length;
        // existing suggestions are not refiltered against the new histories.
        this.histories = histories == null?new String[0]: histories;
        notifyDataSetChanged();
    }

}
