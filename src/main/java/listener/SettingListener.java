package listener;

/**
 * Marks a settings screen (AbsActivitySetting) that loads its settings and is told when they
 * arrive.
 */
public interface SettingListener {
}
