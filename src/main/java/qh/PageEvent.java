/*
 * Serializable payload for a finished head download: fee type, request header and parsed head,
 * which HeadManager leaves null for failures and cancellations.
 */
package qh;

import java.io.Serializable;

/**
 * 漫画事件(下载结束)
 */
public class PageEvent implements Serializable {
    private static final long serialVersionUID = 5627825459028917809L;
    public ph.CartoonHeader.Info header;
    public ph.ChapterPageInfo head;
    public int feeType;

    public PageEvent(int payType, ph.CartoonHeader.Info header, ph.ChapterPageInfo head) {
        this.feeType = payType;
        this.head = head;
        this.header = header;
    }
}
