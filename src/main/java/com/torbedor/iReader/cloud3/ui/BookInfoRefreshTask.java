/*
 * Updates the visible row for the listener's book on the main thread, reading its status from the
 * downloader task.
 */
package com.torbedor.iReader.cloud3.ui;

class BookInfoRefreshTask implements Runnable
{

    private final BookInfoListener owner;

    BookInfoRefreshTask(final BookInfoListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.activity.updateDownloadState(owner.book.getFilePath(), false);
    }
}
