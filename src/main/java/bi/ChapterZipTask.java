/*
 * Download task for a zip of chapter files. When the download finishes, each entry is written to
 * the chapter path given by its name, then BookDownloadQueue removes the task and starts the next
 * one. initTask deletes any old file at the target, and markError also hands control to the queue
 * so one failure doesn't stall later tasks.
 */
package bi;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import zh.DownloadTask;

/**
 * 章节 zip 下载任务。
 *
 * <p>下载完成后，将 zip 中以{@code bookId_chapterNum.cap}命名的章节文件解压至章节目录，
 * 并通过{@link BookDownloadQueue}移除本任务、调度下一任务。
 */
public final class ChapterZipTask extends DownloadTask {
	private static final long serialVersionUID = 7422889289257970740L;


	@Override
	public void markError() {
		// Both removal and start-next use path.path, the local file of this task, as the queue
		// key.
		super.markError();
		// 从下载队列移除并调度下一任务
		BookDownloadQueue.getInstance().removeTask(path.path);
		BookDownloadQueue.getInstance().startNextTask();
	}

	/**
	 * Size of the copy buffer, reused for every entry.
	 */
	public final static int BUFFER_SIZE = 8192;

	/**
	 * 解压章节 zip。
	 *
	 * @return 无异常且至少解压一个条目时为true
	 */
	public boolean unzipFile(String zipFile, String outputPath) {
        byte[] buffer = new byte[BUFFER_SIZE];
        boolean result = true;
        // Set after the first entry is handled, so a zip with no entries reports failure.
        boolean flag = false;
        boolean completed;
        InputStream fReader = null;
        ZipInputStream zis = null;
        try {

            File fZip = new File(zipFile);
            fReader = new FileInputStream(fZip);
            zis = new ZipInputStream(fReader);
            ZipEntry zipEntry;
            // Loops until getNextEntry returns null (completed) or an IOException while writing
            // ends it.
            while (true) {
                zipEntry = zis.getNextEntry();
                if (zipEntry == null) {
                    completed = true;
                    break;
                }

                File file = null;
                String name = zipEntry.getName();
                if (!outputPath.endsWith("/"))
                    outputPath += File.separator;

                // Example: "1234_5.cap" gives bookId 1234, chapterOrder 5 and chapterId 4, because
                // names are 1-based and chapter paths are 0-based. A name without "_" or a
                // non-number throws, and the outer catch then marks the run as incomplete.
                String[] array = name.split("_");

                int bookId = Integer.parseInt(array[0]);
                int chapterOrder = Integer.parseInt(array[1].substring(0,array[1].indexOf(".cap")));
                int chapterId = chapterOrder - 1;
                // 构造章节目标路径
                String path =  PATH.getChapterFilePath(bookId, chapterId);
                try {
                    file = new File(path);
                    if (!zipEntry.isDirectory()) { // extract file
                        if (!file.exists()) {
                            // Creates parent directories first so a missing chapter directory
                            // doesn't make the file creation fail.
                            file.getParentFile().mkdirs();
                            file.createNewFile();
                        }
                        // 获取文件的输出流
                        FileOutputStream out = new FileOutputStream(file);
                        // 读取字节到缓冲区并写出
                        int length;
                        try {
                            // read returns -1 at the end of the current entry, so only this
                            // entry's bytes are copied.
                            while ((length = zis.read(buffer,0,BUFFER_SIZE)) != -1) {
                                out.write(buffer,0,length);
                            }
                        } finally {
                            // The output stream is closed even if a read or write fails, before
                            // the IOException reaches the catch below.
                            out.close();
                        }
                    } else { // mkdirs dir
                        if (!file.exists()) {
                            if (!file.mkdirs()) {
                                LOG.E("LOG", "unzipFile mkDirs Fail");
                            }
                        }
                    }

                    flag = true;
                } catch (IOException e) {

                    e.printStackTrace();
                    // A partly written chapter file is deleted and the remaining entries are
                    // skipped.
                    if (file != null && file.exists()) {
                        file.delete();
                    }

                    completed = false;
                    break;
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
            // This also catches failures to open the zip and errors while parsing names, so the
            // method returns false instead of throwing.
            completed = false;
        } finally {
            try {
                if (zis != null) {
                    zis.close();
                }
                if (fReader != null) {
                    fReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Succeeds only if the loop ended normally and at least one entry was handled.
        if(!completed || !flag){
            result = false;
        }

        return result;
	}

	@Override
	public void initTask(String url, String filePathName, int fileSize, boolean isTmpName) {
		// After the base init, any file left at the target from an earlier attempt is deleted.
		super.initTask(url, filePathName, fileSize, isTmpName);
		// 删除目标路径上的旧文件
		FILE.delete(filePathName);
	}

	@Override
	public void markFinished() {
		super.markFinished();
		// 解压到章节目录
		unzipFile(path.path, PATH.getSdChapDir());
		// The result of unzipFile is not checked, and the queue is advanced either way.
		BookDownloadQueue.getInstance().removeTask(path.path);
		BookDownloadQueue.getInstance().startNextTask();
	}
}
