/*
 * Configuration object built from the nested builder, whose public fields carry defaults and whose
 * static accessors the constructor reads. The instance keeps only the long value and the z.novel_2
 * reference.
 */
package i;

public class IReader {
    public long IReader_4;
    public z.novel_2 reading;

    public IReader(IReader_2 b) {
        IReader_2.IReader(b);
        this.IReader_4 = IReader_2.reading(b);
        IReader_2.read(b);
        IReader_2.book(b);
        this.reading = IReader_2.story(b);
    }



    public static final class IReader_2 {

        public boolean IReader = false;

        /**
         * Default 60000, kept when the caller leaves this field unset.
         */
        public long reading = 60000;

        public boolean read = false;

        public boolean book = true;

        /**
         * Null unless set; copied by reference into reading.
         */
        public z.novel_2 story;

        public static boolean IReader(IReader_2 b){
            return b.IReader;
        }

        public static long reading(IReader_2 b){
            return b.reading;
        }

        public static boolean read(IReader_2 b){
            return b.read;
        }

        public static boolean book(IReader_2 b){
            return b.book;
        }

        public static z.novel_2 story(IReader_2 b){
            return b.story;
        }

    }
}
