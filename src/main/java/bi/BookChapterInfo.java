package bi;

/**
 * Plain holder with public fields. Nothing here sets or checks them.
 */
public class BookChapterInfo{
	public String bookName;
	public int bookId;
	public int size;
	public int status;
	
	public String chapName;
	public int chapIndex;

	public int chapId;
	public int downloadType;
}
