package bookmodel;

import java.util.ArrayList;

import uk.DetailBookBean;

/**
 * One page of the books added to a book list: the counts of hot and new ones, and the books, hot
 * ones first.
 */
public class BookListTab {
    public int hotCount;
    public int newCount;
    public ArrayList<DetailBookBean> list = new ArrayList<DetailBookBean>();
}
