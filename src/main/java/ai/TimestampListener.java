package ai;

/**
 * Told the outcome of a DRM timestamp request: the server's timestamp, or an error.
 */
public interface TimestampListener {

    void onSuccess(String timeStamp);

    void onError();
}
