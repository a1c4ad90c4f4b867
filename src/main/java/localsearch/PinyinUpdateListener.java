package localsearch;

/**
 * Told when the pinyin of the shelf's book names has been brought up to date.
 */
public interface PinyinUpdateListener {
    void onUpdateFinished();
}
