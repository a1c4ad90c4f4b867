package cloudbook;

/**
 * What the cloud shelf needs to download one of its books: the address and the DRM and resource
 * details handed on to the downloader.
 */
public class BookInfo {
    public String url;
    public boolean drmAuth;
    public int bookVersion;
    public String resourceName;
    public int resourceId;
    public int resourceType;
    public int resourceVersion;
}
