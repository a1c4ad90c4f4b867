package syncdata;

/**
 * One local bookmark or note as the sync compares it with the server: its database key and its
 * time.
 */
public class SyncMarkItem {
    public long keyId;
    public long markTime;

    public SyncMarkItem(long keyId, long markTime) {
        this.keyId = keyId;
        this.markTime = markTime;
    }
}
