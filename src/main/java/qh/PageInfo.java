/*
 * Serializable record of one cartoon page, identified by cartoon, chapter and page IDs.
 */
package qh;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 一页漫画的信息数据
 */
public class PageInfo implements Serializable {
    private static final long serialVersionUID = -5958612985918650794L;
    public Bitmap cover;
    public int feeType;
    public String cartoonId;// 漫画id
    public zh.DownloadInfo info;
    public int paintId;// 章节id
    public int pageId;// 漫画页id
    public String headPath;

    public PageInfo(String cartoonId, int paintId, int pageId) {
        this.cartoonId = cartoonId;
        this.paintId = paintId;
        this.pageId = pageId;
    }


    /**
     * The first constructor leaves info null and this one leaves pageId at 0; neither sets cover,
     * feeType or headPath.
     */
    public PageInfo(String cartoonId, int paintId, zh.DownloadInfo info) {
        this.cartoonId = cartoonId;
        this.paintId = paintId;
        this.info = info;
    }
}
