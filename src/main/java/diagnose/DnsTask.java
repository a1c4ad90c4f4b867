/*
 * Resolves a host name three times on an AsyncTask background thread and reports the address and
 * the average lookup time. start() builds a SimpleTask whose lookup() does the resolving. Its
 * onResult() records success in resolved, tells the finished listener and then reports to the task
 * listener. cancel() stops that background task.
 */
package diagnose;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;

import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicBoolean;

import diagnosedata.DnsResult;

import okhttp3.HttpUrl;

import vm.HostOverride;

/**
 * DNS解析任务
 */
public class DnsTask extends BaseTask<DnsResult> {

    //是否解析成功过
    public AtomicBoolean resolved;

    public SimpleTask<DnsResult> task;

    public DnsTask(TaskListener<DnsResult> taskListener, String target) {
        super(taskListener, target);
        resolved = new AtomicBoolean();
    }

    /**
     * 是否解析成功过
     */
    public boolean isResolved() {
        return resolved.get();
    }

    /**
     * The host to resolve. With the "ireader.server" setting the app's hosts are served by that
     * server, so its host is looked up in their place.
     */
    public String lookupHost() {
        // A blank or unparsable override leaves the target itself as the host to resolve.
        HttpUrl server = TextUtils.isEmpty(HostOverride.server) ? null : HttpUrl.parse(HostOverride.server);
        return server != null ? server.host() : target;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void start() {
        if (TextUtils.isEmpty(target)) {
            // An empty target fails at once, and the finished listener is not called on this path.
            taskListener.onError(new DiagnoseException("地址不能为空"));
            return;
        }
        task = new SimpleTask<DnsResult>() {
            private long startTime, endTime;
            private long totalElapsed;

            private int count = 0;
            private InetAddress address = null;

            @Override
            public DnsResult lookup() throws Exception {
                startTime = System.currentTimeMillis();
                // Each pass resolves the host again. Only non-null answers add to the total and
                // the count, and the last one supplies the reported address. Passes of 20, 30 and
                // 40 ms give an elapsed time of 90 / 3 = 30 ms.
                for (int i = 0; i < 3; i++) {
                    long start = System.currentTimeMillis();
                    InetAddress address = InetAddress.getByName(lookupHost());
                    endTime = System.currentTimeMillis();
                    if (address != null) {
                        totalElapsed += endTime - start;
                        count++;
                        this.address = address;
                    }
                }
                DnsResult result = new DnsResult();
                result.setHostAddress(address.getHostAddress());
                result.setCanonicalHostName(address.getCanonicalHostName());
                result.setElapsed(totalElapsed / count);
                return result;
            }

            @Override
            public void onResult(DnsResult result, Exception exception) throws Exception {
                // Replaces the summed lookup time with the wall time of the whole run since
                // startTime; only the error report uses this value, because the success result was
                // built earlier.
                totalElapsed = System.currentTimeMillis() - startTime;
                if (finishedListener != null) {
                    finishedListener.onFinished();
                }
                if (exception != null) {
                    resolved.set(false);
                    taskListener.onError(new DiagnoseException("解析DNS失败", exception, totalElapsed));
                } else {
                    resolved.set(true);
                    taskListener.onSuccess(result);
                }
            }
        };
        task.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void cancel() {
        // AsyncTask.cancel(true) interrupts the lookup and keeps onResult from running, so the
        // queue learns of the stop only through onCancelled here; nothing is reported when no task
        // was ever started.
        resolved.set(false);
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
            if (finishedListener != null) {
                finishedListener.onCancelled();
            }
        }
    }
}
