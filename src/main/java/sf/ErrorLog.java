package sf;

/**
 * Log of the CHM reader's errors: level, where (part and method) and what, written to the
 * standard error stream.
 */
public final class ErrorLog {

	private static final ErrorLog INSTANCE = new ErrorLog();

	public static ErrorLog getInstance() {
		return INSTANCE;
	}

	public void log(int level, String part, String method, String message) {
		System.err.println("sf " + level + " " + part + "." + method + ": " + message);
	}
}
