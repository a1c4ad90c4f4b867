/*
 * Supplies one random UUID string per process, generated on the first get and reused afterwards.
 */
package this_;

import java.util.UUID;

public class UuidProvider {
    public static Lazy<String> uuid = new Lazy<String>() {

        @Override
        public String create(Object... objArr) {
            return UUID.randomUUID().toString();
        }
    };
}
