/*
 * Answers switch queries for the config API from two shared sources: the ApmSettings singleton
 * (typeSwitches, metricSwitches, switchConfig) and the SlardarConfigManagerImpl reached through
 * ApmDelegate.g_2.a. Apart from getLogTypeSwitch, which defers wholly to the delegate, each method
 * returns false when its source holds no answer, so an unknown name reads as disabled.
 */
package configimpl;

import com.bytedance.apm.config.SlardarConfigManagerImpl;
import com.bytedance.apm.internal.ApmDelegate;

import configapi.ConfigReader;

import apmsettings.ApmSettings;

/**
 * Reads switches from the APM settings and the APM delegate.
 */
public class ApmConfigReader implements ConfigReader {
    @Override
    public boolean isEnabled(String str, String str2) {
        ApmSettings slardarConfig = ApmSettings.Holder.INSTANCE;
        Boolean bool = slardarConfig.typeSwitches.get(str);
        // A null switchConfig counts as off instead of throwing.
        boolean z = slardarConfig.switchConfig != null && slardarConfig.switchConfig.optInt(str2) == 1;
        // Either source can enable the type, e.g. typeSwitches maps str to false but switchConfig
        // gives str2 the value 1, so the result is true.
        if ((bool == null || !bool.booleanValue()) && !z) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isMetricAllowed(String str) {
        Boolean bool = ApmSettings.Holder.INSTANCE.metricSwitches.get(str);
        // The null check keeps a missing key from unboxing null; absent names are treated as not
        // allowed.
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }

    @Override
    public boolean isMetricTypeEnabled(String str) {
        ApmDelegate delegate = ApmDelegate.g_2.a;
        // The manager is consulted only when e is true and d is non-null; otherwise the metric
        // type counts as disabled.
        if (delegate.e) {
            SlardarConfigManagerImpl configManager = delegate.d;
            if (configManager != null) {
                return configManager.getMetricTypeSwitch(str);
            }
        }
        return false;
    }

    @Override
    public boolean getLogTypeSwitch(String str) {
        // No e or d check is made here, so the result is whatever the delegate itself returns.
        return ApmDelegate.g_2.a.getLogTypeSwitch(str);
    }

    @Override
    public boolean getServiceSwitch(String str) {
        ApmDelegate delegate = ApmDelegate.g_2.a;
        // Same guard as isMetricTypeEnabled: without it the service switch reads false.
        if (delegate.e) {
            SlardarConfigManagerImpl configManager = delegate.d;
            if (configManager != null) {
                return configManager.getServiceSwitch(str);
            }
        }
        return false;
    }

    @Override
    public boolean isTypeAllowed(String str) {
        Boolean bool = ApmSettings.Holder.INSTANCE.typeSwitches.get(str);
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }
}
