/*
 * Callbacks run by the allow and deny buttons of a rationale dialog.
 */
package xf;

/**
 * 权限说明对话框中允许/拒绝按钮的回调
 */
public interface PermissionCallback {

    void requestPermission();

    void cancel();
}
