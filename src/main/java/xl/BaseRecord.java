/*
 * Wraps a Date and formats it with TaskUtil.formatDate, returning an empty string while the date
 * is null.
 */
package xl;

import com.torbedor.iReader.task.TaskUtil;

import java.util.Date;

/**
 * 记录基对象
 */
public class BaseRecord {
    public Date date;

    public BaseRecord(Date date) {
        this.date = date;
    }

    public String getDate() {
        if (date == null) {
            return "";
        } else {
            return TaskUtil.formatDate(date);
        }
    }
}
