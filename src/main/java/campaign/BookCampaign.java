/*
 * Builds a campaign book entry from one JSON object, copying the book, voucher, status and author
 * fields by key. Missing keys fall back to org.json's opt defaults: 0 for numbers and an empty
 * string for text. The shown time range is built from the start and end dates.
 */
package campaign;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import org.json.JSONObject;

public class BookCampaign extends LoadMoreBean {


    public    String   bookName; // 书籍名称
    public    String pic_url;       // 书籍封面
    public    int         bookId;
    public    String voucher;
    public    String description;
    public    int         activityId;
    public    String timeRange; // 活动时间
    public    int        status;
    public    String      bookDescription; // 书籍详情
    public    String bookAuthor; // 书籍作者


    public static BookCampaign fromJson(JSONObject jsonObject) {
        BookCampaign campaign = new BookCampaign();
        campaign.bookId    = jsonObject.optInt("book_id");
        campaign.voucher    = jsonObject.optString("voucher");
        campaign.description    = jsonObject.optString("desc");
        campaign.activityId     = jsonObject.optInt("id");
        campaign.status         = jsonObject.optInt("status");
        campaign.bookDescription = jsonObject.optString("bookdescription");
        campaign.timeRange       = APP.getString(R.string.text_active_time) + jsonObject.optString("start_time");
        campaign.bookAuthor = jsonObject.optString("book_author");
        campaign.pic_url         = jsonObject.optString("pic");
        campaign.bookName = jsonObject.optString("book_name");
        // Joins the formatted start and end dates with an em dash. This value replaces the one
        // assigned a few lines above, so it is the time range the object ends up with.
        campaign.timeRange       = Util.getFormatMonthDay(jsonObject.optString("start_time")) +"—"+ Util.getFormatMonthDay(jsonObject.optString("end_time"));

        return campaign;
    }


}
