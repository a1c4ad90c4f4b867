package model;

/**
 * Hears how a cloud task (th.AbsTask) ends: onSuccess with the parsed result, or onResult with a
 * failure code.
 */
public interface TaskListener {
    void onSuccess(java.util.ArrayList result);

    void onResult(int code);
}
