package pm;

import java.util.Locale;

/**
 * Screens the raw SQL that DBAdapter.execRawQuery runs: only a non-empty SELECT query passes.
 */
public class SqlValidator {

    public static boolean isValid(String sql) {
        if (sql == null) {
            return false;
        }
        String text = sql.trim().toLowerCase(Locale.US);
        return text.startsWith("select ");
    }
}
