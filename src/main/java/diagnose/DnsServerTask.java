/*
 * Looks up the device's DNS server synchronously on the calling thread and reports the server
 * together with how long the lookup took.
 */
package diagnose;

import android.text.TextUtils;

import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;

import diagnosedata.DnsServerResult;
import dnsinfo.LocalDns;

/**
 * 获取DNS服务器任务
 */
public class DnsServerTask extends BaseTask<DnsServerResult> {

    public DnsServerTask(TaskListener<DnsServerResult> resultTaskListener) {
        // The target is null because this step needs no address.
        super(resultTaskListener, null);
    }

    @Override
    public void start() {
        long start = System.currentTimeMillis();
        String dns = LocalDns.getServer();
        long end = System.currentTimeMillis();
        // The finished listener is told before the result is reported, so a queue may start its
        // next task before this result arrives.
        if (finishedListener != null) {
            finishedListener.onFinished();
        }
        // A null or empty server string counts as a failure.
        if (TextUtils.isEmpty(dns)) {
            if (taskListener != null) {
                taskListener.onError(new DiagnoseException("获取DNS解析服务器失败", end-start));
            }
        } else {
            DnsServerResult result = new DnsServerResult();
            result.setElapsed(end - start);
            result.setDnsServer(dns);
            if (taskListener != null) {
                taskListener.onSuccess(result);
            }
        }
    }

    @Override
    public void cancel() {
        if (finishedListener != null) {
            finishedListener.onCancelled();
        }
    }
}
