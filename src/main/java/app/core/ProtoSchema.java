/*
 * Message schema covering only unknown fields and extensions. Unknown fields go through the
 * UnknownFieldHandler, and extensions through the ExtensionHandler. Whether extensions matter is
 * decided once, at construction, from the default instance. Equality, merging, size and hashing
 * handle unknown fields first and touch extensions only when that flag is set.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzkb;
import com.google.android.gms.internal.measurement.zzke;
import com.google.android.gms.internal.measurement.zzll;
import com.google.android.gms.internal.measurement.zzmo;

import java.io.IOException;

public final class ProtoSchema implements MessageSchema {
    public final zzll defaultInstance;
    public final UnknownFieldHandler reader;
    public final boolean hasExtensions;
    public final ExtensionHandler adapter;

    public static ProtoSchema newSchema(UnknownFieldHandler reader, ExtensionHandler adapter, zzll defaultInstance) {
        return new ProtoSchema(reader, adapter, defaultInstance);
    }

    public ProtoSchema(UnknownFieldHandler reader, ExtensionHandler adapter, zzll defaultInstance) {
        this.reader = reader;
        // Computed once from the default instance. This flag later decides whether equality,
        // merge, size and hash consult extensions.
        this.hasExtensions = adapter.hasExtensions(defaultInstance);
        this.adapter = adapter;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final void clear(Object obj) {
        // Clears unknown fields first, then extensions, on the same object.
        this.reader.clear(obj);
        this.adapter.clear(obj);
    }

    @Override
    public final boolean isInitialized(Object obj) {
        this.adapter.getExtensions(obj);
        throw null;
    }

    @Override
    public final void mergeFrom(Object obj, byte[] data, int offset, int limit, ParseContext context) throws IOException {
        zzke message = (zzke) obj;
        // Before merging, a zzc that is still the zzmo.read() instance is swapped for
        // zzmo.story().
        if (message.zzc == zzmo.read()) {
            message.zzc = zzmo.story();
        }
        zzkb extendable = (zzkb) obj;
        throw null;
    }

    @Override
    public final boolean isEqual(Object obj, Object obj2) {
        // Unknown field sets are compared first. A mismatch returns false without reading any
        // extensions.
        if (!this.reader.getFields(obj).equals(this.reader.getFields(obj2))) {
            return false;
        }
        if (this.hasExtensions) {
            this.adapter.getExtensions(obj);
            this.adapter.getExtensions(obj2);
            throw null;
        }
        return true;
    }

    @Override
    public final void mergeFrom(Object obj, Object obj2) {
        // Unknown fields from obj2 always merge into obj. Extensions merge only when the schema
        // has them.
        SchemaMerger.mergeUnknownFields(this.reader, obj, obj2);
        if (this.hasExtensions) {
            SchemaMerger.mergeExtensions(this.adapter, obj, obj2);
        }
    }

    @Override
    public final void writeTo(Object obj, FieldWriter writer) throws IOException {
        this.adapter.getExtensions(obj);
        throw null;
    }

    @Override
    public final int getSerializedSize(Object obj) {
        // The size starts from the serialized size of the unknown fields alone.
        int size = this.reader.getSerializedSize(this.reader.getFields(obj));
        if (this.hasExtensions) {
            this.adapter.getExtensions(obj);
            throw null;
        }
        return size;
    }

    @Override
    public final int computeHashCode(Object obj) {
        // The hash starts from the unknown field set's own hashCode.
        int hashCode = this.reader.getFields(obj).hashCode();
        if (this.hasExtensions) {
            this.adapter.getExtensions(obj);
            throw null;
        }
        return hashCode;
    }

    @Override
    public final Object newInstance() {
        // New objects come from the default instance's zzbF(), then m().
        return this.defaultInstance.zzbF().m();
    }
}
