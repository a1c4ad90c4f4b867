package app.account2;

public interface ValueCallback2 {

	void onValue(String value);
}
