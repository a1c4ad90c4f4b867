/*
 * Eagerly created singleton: instance and getInstance both return the same INSTANCE.
 */
package app.crypto;

public final class SingletonHolder {

	public static final SingletonHolder INSTANCE = new SingletonHolder();

	public static SingletonHolder instance() {
		return INSTANCE;
	}

	public static SingletonHolder getInstance() {
		return INSTANCE;
	}

}
