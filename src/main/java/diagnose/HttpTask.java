/*
 * Times one asynchronous HTTP GET of the target. start() registers a listener on a new
 * HttpChannel, stamps sendTime and starts the request. The listener stamps receiveTime, reports
 * either the body or a failure with the time between the two stamps, and then tells the finished
 * listener.
 */
package diagnose;

import android.text.TextUtils;

import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;
import com.torbedor.net.OnHttpEventListener;

import diagnosedata.HttpResult;
import vm.HttpChannel;

/**
 * Http请求任务
 */
public class HttpTask extends BaseTask<HttpResult> {

    /**
     * Kept so that cancel() can stop a request that is still in flight.
     */
    public HttpChannel request;

    //发送时间戳
    public long sendTime;

    //收到响应时间戳
    public long receiveTime;

    public HttpTask(TaskListener<HttpResult> taskListener, String target) {
        super(taskListener, target);
    }

    @Override
    public void start() {
        if (TextUtils.isEmpty(target)) {
            // An empty target fails at once, and the finished listener is not called on this path.
            taskListener.onError(new DiagnoseException("地址不能为空"));
            return;
        }
        request = new HttpChannel();
        request.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel client, int what, Object msg) {
                // Only the two event codes handled below produce a report; any other code is
                // ignored.
                switch (what) {
                    case 0: {
                        receiveTime = System.currentTimeMillis();
                        //失败
                        if (taskListener != null) {
                            // The failure report also carries its elapsed time, measured from the
                            // same send stamp.
                            taskListener.onError(new DiagnoseException("请求失败", receiveTime - sendTime));
                        }
                        if (finishedListener != null) {
                            finishedListener.onFinished();
                        }
                    }
                    break;
                    case 5: {
                        //收到响应
                        receiveTime = System.currentTimeMillis();
                        // A null body returns before either listener is called.
                        if (msg == null) {
                            return;
                        }
                        // The message is cast to String, so for this event it must be the response
                        // text.
                        String content = (String) msg;
                        HttpResult result = new HttpResult();
                        result.setContent(content);
                        // Elapsed runs from just before getAsync() to this callback.
                        result.setElapsed(receiveTime - sendTime);
                        if (taskListener != null) {
                            taskListener.onSuccess(result);
                        }
                        if (finishedListener != null) {
                            finishedListener.onFinished();
                        }
                    }
                    break;
                }
            }
        });
        sendTime = System.currentTimeMillis();
        request.getAsync(target);
    }

    @Override
    public void cancel() {
        // Nothing is reported if start() never created a request.
        if (request != null) {
            request.cancel();
            if (finishedListener != null) {
                finishedListener.onCancelled();
            }
        }
    }
}
