/*
 * Switches which CPU-exception detector is active and keeps it informed of foreground changes.
 * init stores five detectors and tries to create a native CpuSampler, taking effect only once.
 * applyDetector installs a detector and starts it with the sample source and a background flag,
 * but only when both started and initialized are true. refresh restarts the process detector, and
 * setForeground forwards real changes to the active detector.
 */
package detect;

import cpu.CpuSampler;
import debug.DebugSwitch;
import jni.NativeBridge;
import lifecycle.ForegroundProvider;
import log.PelreTec;
import reader.task.ApmContext;
import sampler.SampleSource;

/**
 * 消息检测器
 * 1.控制哪种检测器在运行
 * 2.控制检测器读取cpu信息
 */
public class StateMonitor {

    public Detector processDetector;
    public Detector doubleDetector;
    public Detector threadDetector;
    public Detector coolDownDetector;
    public Detector idleDetector;
    public Detector activeDetector;
    public boolean foreground;
    public boolean started = false;
    public boolean initialized = false;
    public ForegroundProvider foregroundChecker;
    public SampleSource key;

    public CpuSampler cpuSampler;

    public StateMonitor(ForegroundProvider foregroundChecker) {
        this.foregroundChecker = foregroundChecker;
    }

    public synchronized void refresh() {
        applyDetector(processDetector);
    }

    public synchronized void setForeground(boolean foreground) {
        // Calls made before start are dropped without recording the value; the value is read
        // again when a detector starts.
        if (activeDetector == null || !started) {
            return;
        }
        // Repeated reports of the same state never reach the detector.
        if (this.foreground == foreground) {
            return;
        }
        this.foreground = foreground;
        activeDetector.onForegroundChanged(foreground);

    }

    public void init(Detector detector,
                     Detector doubleDetector, Detector threadDetector, Detector coolDownDetector, Detector idleDetector) {
        // Later calls are ignored, so detectors cannot be replaced after the first init. Unlike
        // refresh and setForeground, this method is not synchronized.
        if (initialized){
            return;
        }
        this.processDetector = detector;
        this.doubleDetector = doubleDetector;
        this.threadDetector = threadDetector;
        this.coolDownDetector = coolDownDetector;
        this.idleDetector = idleDetector;
        try {
            // A failure here is swallowed and leaves cpuSampler null.
            cpuSampler = NativeBridge.createCpuSampler(ApmContext.enabled);
        } catch (Throwable e) {
            // ignore
        }
        initialized = true;
    }

    public final void applyDetector(Detector detector) {
        if (started && initialized){
            activeDetector = detector;
            // Foreground is read again on each switch. With no checker it counts as background, so
            // start receives true.
            foreground = foregroundChecker != null && foregroundChecker.isForeground();
            activeDetector.start(key, !foreground);
        if (DebugSwitch.isEnabled()) {
            PelreTec.info("APM-CPU", "change cpu exception detect state: " + activeDetector);
            }
        }
    }
}
