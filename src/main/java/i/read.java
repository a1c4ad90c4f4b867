/*
 * Holds an int and a long copied from its nested builder, which is created with read.IReader() and
 * finished with reading(). When left unset, the int defaults to 0 and the long to
 * Integer.MAX_VALUE.
 */
package i;

public class read {
    public int IReader_4;
    public long reading;

    public read(IReader builder) {
        this.IReader_4 = IReader.IReader(builder);
        this.reading = IReader.read(builder);
    }

    public static final class IReader {

        public int IReader = 0;

        public long reading = Integer.MAX_VALUE;

        public static int IReader(IReader b) {
            return b.IReader;
        }

        public static long read(IReader b) {
            return b.reading;
        }

        public read reading() {
            return new read(this);
        }

    }


    public static IReader IReader() {
        return new IReader();
    }
}
