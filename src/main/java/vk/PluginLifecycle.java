/*
 * Lifecycle callbacks a plugin entry receives, plus class registration.
 */
package vk;

public interface PluginLifecycle {

	void onCreate();

	void onStart();

	void onStop();

	void onResume();

	void onDestroy();

	void registerClass(Class<?> c);
}
