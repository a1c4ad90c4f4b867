package ph;

import java.io.Serializable;

/**
 * Requests for the head file of a comic chapter (see qh.HeadManager).
 */
public class CartoonHeader {

    /**
     * One head request: the book, the chapter (paint) and page, where the chapter's epub goes,
     * the request's fee type (CartoonBookHelper.isFeeType) and the head file's path.
     */
    public static class Info implements Serializable {
        private static final long serialVersionUID = 1L;

        public String cartoonId;
        public int paintId;
        public int pageId;
        public String epubPath;
        public int feeType;
        public String headPath;

        public Info(String cartoonId, int paintId, int pageId, String epubPath, int feeType, String headPath) {
            this.cartoonId = cartoonId;
            this.paintId = paintId;
            this.pageId = pageId;
            this.epubPath = epubPath;
            this.feeType = feeType;
            this.headPath = headPath;
        }
    }
}
