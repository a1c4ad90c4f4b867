package filelist;

/**
 * Told when the folder label stuck to the top of a local file list is tapped.
 */
public interface LabelClickListener {
    void onLabelClick();
}
