package model;

/**
 * One tab of an online cover page (OnlineCoverView): its title, the page it shows and whether that
 * page must be loaded again when the tab is next selected.
 */
public class Chapter {
    public String title;
    public String url;
    public boolean needRefresh = true;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
