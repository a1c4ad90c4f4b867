package request;

/**
 * Reports sent with ApiRequest; its Listener hears whether the post went through (onSuccess) or
 * failed (onFailure: 0 no network, 1 the post failed).
 */
public class Reporter {
    public interface Listener extends Callback {
        void onSuccess();

        void onFailure(int code);
    }
}
