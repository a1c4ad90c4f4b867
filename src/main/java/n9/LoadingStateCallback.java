package n9;

/**
 * A page that loads its content: the loading view, the error view with its retry, and the retry.
 */
public interface LoadingStateCallback {
    void showLoading();

    void hideLoading();

    void showError();

    void reload();
}
