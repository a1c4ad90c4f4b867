/*
 * Base callback for traced method begin and end, with inProgress true between onBegin and onEnd.
 */
package trace;

import androidx.annotation.CallSuper;

public abstract class TraceListener {

    //方法是否还在回调中
    public boolean inProgress = false;

    //开始执行方法
    @CallSuper
    public void onBegin(String method) {
        // @CallSuper makes overriders keep this flag updated.
        inProgress = true;
    }

    //结束执行方法
    @CallSuper
    public void onEnd(long inputTime, long timeCost, long threadTime, long cpuTimeCos, boolean isFromPreviousReader) {
        inProgress = false;
    }

    //漏掉的信息
    public void onMissed(String from, long missedCost, long cpuTimeCos) {
    }

}
