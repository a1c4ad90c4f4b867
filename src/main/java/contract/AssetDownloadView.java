package contract;

/** A page that asks for a bought book's download: told when the answer came or the request failed. */
public interface AssetDownloadView {
    void onRequestFailed();

    void onLoadingHidden();
}
