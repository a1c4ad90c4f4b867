/*
 * Wraps a DownloadInfo in a task whose transfer behaviour comes from zh.DownloadTask, attaching
 * the info's fileInfo at construction. Each lifecycle hook runs the base handling and then reports
 * the file path to the DownloadManager singleton. Tasks order by priority, then by a creation
 * sequence drawn once from the shared counter in FileDownloadConfig.
 */
package ni;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.FILE;

import download.DownloadManager;

public class DownloadTask extends zh.DownloadTask implements Comparable<DownloadTask>
{
    /** the download info of this task */
    public final DownloadInfo info;

    /** the order in which this task was created, drawn once */
    private transient int sequence = nextSequence();

    public DownloadTask(DownloadInfo property) 
    {
    	info = property;
        attachInfo(property.fileInfo);
    }

    @Override
    public void onProgressUpdated() 
    {
        super.onProgressUpdated();
        DownloadManager.getInstance().notifyPause(info.fileInfo.path);
    }

    @Override
    public void markPaused() 
    {
        super.markPaused();
        DownloadManager.getInstance().resumeNovel(info.fileInfo.path);
    }

    @Override
    public void markError()
    {
        super.markError();
        DownloadManager.getInstance().startNovel(info.fileInfo.path);
    }


    @Override
    public void onSizeKnown()
    {
        DownloadManager.getInstance().refreshNovel(info.fileInfo.path);
    }

    /** Marks the download as seen by the user, so its status is no longer shown. */
    public void markViewed()
    {
        info.showStatus = false;
    }

    public void checkStatus() 
    {
        int status = info.fileInfo.status;
        // Status 1 goes through markPaused; status 4 restarts from scratch only when the target
        // file is gone, and otherwise does nothing; every other status resumes.
        switch (status) 
        {
        case 1:
            markPaused();
            break;
        case 4:
            // 文件已不存在时重置后重新开始
            if (!FILE.isExist(info.fileInfo.path)) 
            {
                info.fileInfo.reset();
                resume();
            }
            break;
        default:
            resume();
            break;
        }
    }

    @Override
    public int compareTo(DownloadTask other) 
    {
        Priority left = getPriority();
        Priority right = other.getPriority();
        // Higher priority sorts first: with left HIGH (ordinal 2) and right NORMAL (ordinal 1) the
        // result is -1. Equal priorities fall back to creation order, lower sequence first.
        return left == right ? Integer.compare(sequence, other.sequence) : right.ordinal() - left.ordinal();
    }

    public static enum Priority 
    {
        LOW, NORMAL, HIGH, IMMEDIATE
    }

    public Priority getPriority() 
    {
        return Priority.NORMAL;
    }

    public int nextSequence() 
    {
        return FileDownloadConfig.counter.incrementAndGet();
    }

    @Override
    public void process() 
    {
        super.process();
    }

    @Override
    public void markFinished()
    {
        super.markFinished();
        DownloadManager.getInstance().resumeNovel(info.fileInfo.path);
    }
    
    @Override
    public void resume() 
    {
        // The stored URL is passed through URL.buildUrl and written back before every resume, so
        // repeated resumes build on the previous result.
        info.fileInfo.downloadUrl = URL.buildUrl(info.fileInfo.downloadUrl);
        super.resume();
        DownloadManager.getInstance().resumeNovel(info.fileInfo.path);
    }
    

    private static final long serialVersionUID = 4452209974714761587L;
}
