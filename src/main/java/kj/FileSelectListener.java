/*
 * Callback handed the array of selected file paths.
 */
package kj;

public interface FileSelectListener {

    void onFilesSelected(String[] filepath);
}
