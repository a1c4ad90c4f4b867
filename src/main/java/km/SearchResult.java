package km;

import com.torbedor.iReader.read.Search.SearchItem;

import java.util.List;

/**
 * Plain holder for one keyword's search items, an expanded flag and a position.
 */
public class SearchResult {
	public String keyword;
	public boolean expanded;
	public List<SearchItem> items;
	public int position;
}
