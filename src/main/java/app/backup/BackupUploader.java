/*
 * Uploads a backup file through the multipart upload base class and turns upload state events into
 * backup results. setup passes its arguments to the base class and then registers an event
 * listener. That listener reports state 0 as onError and state 5 as onSuccess, both tagged
 * OperationType.BACKUP, and makes no call while listener is null.
 */
package app.backup;

import zh.TaskEventListener;
import zh.MultipartUploader;

/**
 *备份
 */

public class BackupUploader extends MultipartUploader {
	public ResultListener listener;

	public void setListener(ResultListener listener) {
		this.listener = listener;
	}
	@Override
	public void setup(final String filePathName, final String toUrl, final String formFieldName,
									  final boolean isDeleteOnFinished) {
		// 上传备份数据
		super.setup(filePathName, toUrl, formFieldName, isDeleteOnFinished);
		setListener(new TaskEventListener() {
			@Override
			public void onEvent(int state, Object obj) {
				switch (state) {
					case 0:
						if (listener != null) {
							listener.onError(OperationType.BACKUP);
						}
						break;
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
