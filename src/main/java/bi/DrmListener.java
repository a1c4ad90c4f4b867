package bi;

/**
 * Result of a DRM token request (DRMHelper): the token, or an error code and message.
 */
public interface DrmListener {
    void onSuccess(String token);

    void onError(int code, String msg);
}
