/*
 * Moves app data from an older external directory to the storage root on Android R and later, and
 * rewrites stored book paths to match. migrate reads preferences to decide whether a move is
 * needed and tries a rename. If the rename fails, it hands a recursive copy, followed by a delete
 * of the old directory, to APP.execute. updateBookPaths then runs at once on the caller's thread.
 * It replaces the old directory path with the new one in both the local book table and the cloud
 * book list, and queues a file copy for each local book. The "has_migrated_data" flag is set only
 * after both steps return without an exception.
 */
package app.deeplink

import android.os.SystemClock
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import org.json.JSONObject
import clouddb.CloudBookDatabase

class DataMigrator {

    fun migrate() {
        var shouldCheck = false
        val oldVersion = SPHelper.getInstance().getString("iReader_version", "")
        // A blank stored version is taken as a fresh install. The flag is set without moving
        // anything, so later calls skip the move as well.
        if (oldVersion.isNullOrBlank()) {
            SPHelper.getInstance().setBoolean("has_migrated_data", true)
            shouldCheck = false
        } else {
            shouldCheck = true
        }
        if (shouldCheck && Util.isAndroidVersionAtLeastR()) {
            val migrated = SPHelper.getInstance().getBoolean("has_migrated_data", false)
            if (!migrated) {
                try {
                    val newDirPath = PATH.getStorageRootDir()
                    val newDir = File(newDirPath)
                    val oldDirPath = PATH.getExternalStoryLiteDir()
                    val oldDir = File(oldDirPath)
                    if (!newDir.exists()) {
                        newDir.mkdirs()
                    }
                    // Any Throwable from renameTo counts as a failed rename, so the copy fallback
                    // runs instead of the outer catch.
                    var renamed = run inline@{
                        try {
                            return@inline oldDir.renameTo(newDir)
                        } catch (t: Throwable) {
                            return@inline false
                        }
                    }
                    if (!renamed) {
                        // Rename failed: copy the old directory in the background, then delete it
                        var startTime = SystemClock.elapsedRealtime()
                        // The delete task is submitted from inside the copy task. It is queued
                        // only after the copy attempt has returned, and only if that attempt
                        // succeeded.
                        APP.execute(Runnable {
                            // An error thrown during the copy becomes false, so the old directory
                            // is not deleted.
                            val copied = runCatching { copy(File(oldDirPath), File(newDirPath)) }.getOrDefault(false)
                            LOG.debug("复制耗时：" + (SystemClock.elapsedRealtime() - startTime))
                            // startTime is reset so that the second log measures only the delete.
                            startTime = SystemClock.elapsedRealtime()
                            if (copied) APP.execute(Runnable {
                                runCatching { FILE.deleteDirectory(File(oldDirPath)) }
                                LOG.debug("删除耗时：" + (SystemClock.elapsedRealtime() - startTime))
                            })
                        })
                    }
                    // This does not wait for the background copy. When the copy fallback was
                    // taken, database paths may point into the new directory before the files are
                    // there.
                    updateBookPaths(oldDirPath, newDirPath)
                    SPHelper.getInstance().setBoolean("has_migrated_data", true)
                } catch (e: Exception) {
                    BEvent.firebaseEvent("migrate", "failed: " + e.message)
                    val json = JSONObject()
                    json.put("msg", e.message)
                    json.put("localMsg", e.localizedMessage)
                    BEvent.iEvent("migrate", "exception", json)
                }
            }
        }
    }

    /**
     * Rewrites file and cover paths in the local book table and in the cloud book list. A book
     * with id 0 is treated as a local file and queued for copy into the local books directory
     * under its own file name. For example, "/old/x/a.txt" becomes getLocalBooksDir() + "/a.txt".
     * The copy reads from the recorded path if that file still exists, and otherwise from that
     * path with srcPath replaced by destPath, which is where the move put it. Every other book
     * only has the directory path replaced.
     */
    fun updateBookPaths(srcPath: String, destPath: String) {
        // The adapter is initialized before it is queried.
        DBAdapter.getInstance().init()
        val allBooks = DBAdapter.queryALLBook()
        if (allBooks != null && allBooks.isNotEmpty()) {
            for (book in allBooks) {
                if (book == null) continue
                // Every occurrence of srcPath is replaced. With src "/old" and dest "/new",
                // "/old/c.jpg" becomes "/new/c.jpg", and a null cover stays null.
                book.mCoverPath = book.mCoverPath?.replace(srcPath, destPath)
                val bookId = book.mBookID
                if (bookId == 0) {
                    val bookPath = book.mFile
                    if (!bookPath.isNullOrBlank()) {
                        // Local books are moved into the local books directory
                        val newBookPath = PATH.getLocalBooksDir() + File.separator +
                                bookPath?.substringAfterLast("/")
                        scheduleCopy(if (File(bookPath).exists()) bookPath else bookPath?.replace(srcPath, destPath), newBookPath)
                        book.mFile = (newBookPath)
                    } else {
                        book.mFile = (book.mFile?.replace(srcPath, destPath))
                    }
                } else {
                    book.mFile = (book.mFile?.replace(srcPath, destPath))
                }
                // Each book is written back individually, whichever branch it took.
                DBAdapter.getInstance().updateBook(book)
            }
        }
        // Cloud books follow the same rules, without a cover path. They are saved together in one
        // call after the loop, and only when the list is non-empty.
        val books = CloudBookDatabase.getInstance().queryListByPinyin()
        if (books != null && books.isNotEmpty()) {
            for (book in books) {
                if (book == null) continue
                val bookId = book.bookId
                if (bookId == 0) {
                    val filePath = book.filePath
                    if (!filePath.isNullOrBlank()) {
                        val newBookPath = PATH.getLocalBooksDir() + File.separator +
                                filePath.substringAfterLast("/")
                        scheduleCopy(if (File(filePath).exists()) filePath else filePath?.replace(srcPath, destPath), newBookPath)
                        book.filePath = newBookPath
                    } else {
                        val filePath = book.filePath
                        book.filePath = filePath?.replace(srcPath, destPath)
                    }
                } else {
                    val filePath = book.filePath
                    book.filePath = filePath?.replace(srcPath, destPath)
                }
            }
            CloudBookDatabase.getInstance().saveBooks(books)
        }
    }

    /**
     * Does nothing for a null or blank source, or one that is already the target. Otherwise, on a
     * background thread, it creates the parent dirs and an empty target file before copying.
     */
    fun scheduleCopy(srcPath: String?, destPath: String) {
        val file = File(destPath)
        if (srcPath.isNullOrBlank() || srcPath == destPath) return
        // Nothing reports the outcome of this task back to the caller.
        APP.execute(Runnable {
            val parent = file.getParent()
            if (parent != null) {
                val parentFile = File(parent)
                if (!parentFile.exists()) {
                    parentFile.mkdirs()
                }
            }
            FILE.createEmptyFile(destPath)
            FILE.copy(srcPath, destPath)
        })
    }

    /**
     * Copies a file, or a directory tree recursively, and returns false at the first entry that
     * fails. Entries already copied stay in place. An existing target directory is reused. A null
     * result from listFiles, for example on an unreadable directory, counts as failure. For
     * example, directory /a holding x and y yields dest/x and dest/y.
     */
    fun copy(src: File, dest: File): Boolean {
        if (src.isDirectory) {
            val destDir = File(dest.path + "/")
            var isSuccess = false
            if (!destDir.exists()) {
                isSuccess = destDir.mkdirs()
                if (!isSuccess) {
                    return false
                }
            }
            val srcFiles: Array<File>? = src.listFiles()
            return if (srcFiles == null) {
                false
            } else {
                val len = srcFiles.size
                for (i in 0 until len) {
                    if (!copy(srcFiles[i], File(dest.path + "/" + srcFiles[i].name))) {
                        return false
                    }
                }
                true
            }
        } else {
            return copyFile(src, dest)
        }
    }

    /**
     * Streams the file through one 4096-byte buffer. flip exposes the bytes just read for writing,
     * and clear resets the buffer for the next read. Only IOException is caught; any other
     * exception propagates, and migrate's copy task turns it into false through runCatching.
     */
    fun copyFile(src: File, dest: File): Boolean {
        val size = 4096
        val buffer = ByteBuffer.allocate(size)

        try {
            FileInputStream(src.path).use { inStream ->
                FileOutputStream(dest.getPath()).use { outStream ->
                    val inChannel = inStream.channel
                    val outChannel = outStream.channel
                    while (inChannel.read(buffer) != -1) {
                        buffer.flip()
                        outChannel.write(buffer)
                        buffer.clear()
                    }
                }
            }
            return true
        } catch (ex: IOException) {
            ex.printStackTrace()
            return false
        }
    }

}
