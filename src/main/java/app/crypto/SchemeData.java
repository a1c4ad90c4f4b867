/*
 * Pairs a UUID with a data byte array, storing the array reference as given; getUuid reads the
 * UUID.
 */
package app.crypto;

import java.util.UUID;

public final class SchemeData {
    public final UUID uuid;
    public final byte[] data;
    public SchemeData(UUID uuid, int index, byte[] datas) {
        this.uuid = uuid;
        this.data = datas;
    }

    public static UUID getUuid(SchemeData schemeData) {
        return schemeData.uuid;
    }
}
