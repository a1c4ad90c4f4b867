/*
 * Uploads a file through MultipartUploader and turns its task events into BackupCallback calls:
 * event 0 becomes onFailure(BACKUP), event 5 onSuccess(BACKUP), and any other event is ignored.
 * The listener field is read when an event arrives, so a callback set after setup still receives
 * it.
 */
package zh;

public class BackupTask extends MultipartUploader {

    public BackupCallback listener;

    //文件上传结果的监听
    public void setListener(BackupCallback listener) {
        this.listener = listener;
    }

    @Override
    public void setup(String filePathName, String toUrl, String formFieldName, boolean isDeleteOnFinished) {
        super.setup(filePathName, toUrl, formFieldName, isDeleteOnFinished);
        setListener(new TaskEventListener() {
            @Override
            public void onEvent(int eventType, Object obj) {
                switch (eventType) {
                    //任务发生错误时
                    case 0:
                        if (listener != null) {
                            listener.onFailure(OperationType.BACKUP);
                        }
                        break;
                    //任务完成
                    case 5:
                        if (listener != null) {
                            listener.onSuccess(OperationType.BACKUP);
                        }
                        break;
                }
            }
        });
    }
}
