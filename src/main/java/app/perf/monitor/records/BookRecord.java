/*
 * Holds a string key with a value of any type and lets Android carry the pair through a Parcel.
 * writeToParcel writes the key and then the value, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two must change together.
 */
package app.perf.monitor.records;

import android.os.Parcel;
import android.os.Parcelable;

public class BookRecord implements Parcelable{

    public String key;
    public Object value;

    public BookRecord(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public static final Creator<BookRecord> CREATOR = new Creator<BookRecord>() {
        @Override
        public BookRecord createFromParcel(Parcel in) {
            return new BookRecord(in);
        }

        @Override
        public BookRecord[] newArray(int size) {
            return new BookRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);

        // Parcel.writeValue accepts only the types Parcel knows how to write.
        dest.writeValue(value);
    }

    public BookRecord(Parcel in) {
        key = in.readString();
        // Using this class's loader lets readValue rebuild parcelable or serializable values
        // defined in the app.
        value = in.readValue(BookRecord.class.getClassLoader());
    }
}
