/*
 * Adapts zzr log calls onto the zzes writers reached through the delegate's IReader.read(). Each
 * call chooses one writer from the numeric level and two flags, then forwards the message with its
 * arguments.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzr;
import com.google.android.gms.measurement.internal.zzes;
import com.google.android.gms.measurement.internal.zzfv;

import java.util.List;

public final class EventLogDispatcher implements zzr {
    public final zzfv delegate;

    public EventLogDispatcher(zzfv delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void IReader(int level, String message, List args, boolean useFirst, boolean useSecond) {
        // Pick the writer for the level, then pass as many arguments as were given
        zzes writer;
        // Levels 1, 2, 4 and 5 select specific writers; any other value, including 0 and 3, falls
        // to the default writer.
        switch (level) {
            case 1:
                writer = this.delegate.IReader.read().goto__3();
                break;
            case 2:
                // For levels 2 and 5 useFirst wins when both flags are true; with neither set a
                // third writer is chosen.
                if (useFirst) {
                    writer = this.delegate.IReader.read().catch__3();
                } else if (useSecond) {
                    writer = this.delegate.IReader.read().this__3();
                } else {
                    writer = this.delegate.IReader.read().break__3();
                }
                break;
            case 4:
                writer = this.delegate.IReader.read().const__3();
                break;
            case 5:
                if (useFirst) {
                    writer = this.delegate.IReader.read().super__3();
                } else if (useSecond) {
                    writer = this.delegate.IReader.read().final__3();
                } else {
                    writer = this.delegate.IReader.read().ff();
                }
                break;
            default:
                writer = this.delegate.IReader.read().class__3();
        }
        int size = args.size();
        // Only 1 to 3 arguments are forwarded; an empty list or one of four or more entries logs
        // just the message, e.g. four arguments are all dropped.
        switch (size) {
            case 1:
                writer.reading(message, args.get(0));
                break;
            case 2:
                writer.read(message, args.get(0), args.get(1));
                break;
            case 3:
                writer.book(message, args.get(0), args.get(1), args.get(2));
                break;
            default:
                writer.IReader(message);
        }
    }
}
