/*
 * Holds mutable thresholds for flagging abnormal CPU use: an on switch, main-thread and
 * all-process collection flags, separate back and fore process speed limits, a per-thread rate
 * limit, and per-scene speed maps.
 */
package cpu;

import java.util.Map;

public class CpuExceptionConfig {
    public boolean isOpen = false;
    public boolean isCollectMainThread = false;
    public double maxProcessBackCpuSpeed = 3;
    public double maxProcessForeCpuSpeed = 6;
    public double maxThreadCpuRate = 0.05;
    public boolean isCollectAllProcess = false;
    /**
     * Both scene maps start as null unless assigned, and toString then prints them as "null"
     * through string concatenation.
     */
    public Map<String, Double> backSceneMaxSpeedMap;
    public Map<String, Double> foreSceneMaxSpeedMap;

    @Override
    public String toString() {
        return "CpuExceptionConfig{" +
                "isOpen=" + isOpen +
                ", isCollectMainThread=" + isCollectMainThread +
                ", maxProcessBackCpuSpeed=" + maxProcessBackCpuSpeed +
                ", maxProcessForeCpuSpeed=" + maxProcessForeCpuSpeed +
                ", maxThreadCpuRate=" + maxThreadCpuRate +
                ", isCollectAllProcess=" + isCollectAllProcess +
                ", backSceneMaxSpeedMap=" + backSceneMaxSpeedMap +
                ", foreSceneMaxSpeedMap=" + foreSceneMaxSpeedMap +
                '}';
    }
}
