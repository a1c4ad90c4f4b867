/*
 * Maps numeric type codes to byte sizes, using a lookup table filled once at class initialization.
 */
package heap;

import java.util.HashMap;
import java.util.Map;

// Value type codes with their byte sizes; size 0 falls back to the caller's size.
public enum BasicType {
    OBJECT(2, 0),
    BOOLEAN(4, 1),
    CHAR(5, 2),
    FLOAT(6, 4),
    DOUBLE(7, 8),
    BYTE(8, 1),
    SHORT(9, 2),
    INT(10, 4),
    LONG(11, 8),;

    public int code;
    public int size;

    public static Map<Integer, BasicType> BY_CODE = new HashMap<>();

    static {
        for (BasicType v : values()) {
            BY_CODE.put(v.code, v);
        }
    }

    BasicType(int code, int size) {
        this.code = code;
        this.size = size;
    }

    /**
     * Returns null for codes absent from the table.
     */
    public static BasicType fromCode(int code) {
        return BY_CODE.get(code);
    }

    /**
     * OBJECT has size 0, so OBJECT.getSize(4) returns 4, while INT.getSize(8) returns 4.
     */
    public int getSize(int size) {
        return this.size != 0 ? this.size : size;
    }
}
