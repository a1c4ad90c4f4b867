package cloudbook;

/**
 * Told when the status (download / open) of a cloud book's row is tapped.
 */
public interface ICloudBookStatus {
    void onStatusClick(CloudBook book);
}
