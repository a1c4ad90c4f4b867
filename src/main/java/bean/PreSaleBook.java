package bean;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;

import org.json.JSONObject;

/**
 * One book of the pre-sale list and the pre-sale activity it belongs to.
 */
public class PreSaleBook extends LoadMoreBean {
    public int activityId;
    public int bookId;
    public String bookName;
    public String bookAuthor;
    public String bookDescription;
    public String picUrl;
    public String timeRange;

    /** Missing keys give 0 or an empty string; the time range reads "start———end". */
    public static PreSaleBook fromJson(JSONObject json) {
        PreSaleBook book = new PreSaleBook();
        book.activityId = json.optInt("id");
        book.bookId = json.optInt("book_id");
        book.bookName = json.optString("book_name");
        book.bookAuthor = json.optString("book_author");
        book.bookDescription = json.optString("bookdescription");
        book.picUrl = json.optString("pic");
        book.timeRange = json.optString("start_time") + "———" + json.optString("end_time");
        return book;
    }
}
