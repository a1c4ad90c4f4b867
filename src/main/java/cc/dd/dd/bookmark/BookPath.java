/*
 * Pairs a string key with an arbitrary value and makes the pair Parcelable. writeToParcel writes
 * the key before the value, and the Parcel constructor, reached through CREATOR, reads them in the
 * same order, so both sides must stay in step.
 */
package cc.dd.dd.bookmark;

import android.os.Parcel;
import android.os.Parcelable;

public class BookPath implements Parcelable {

    public String key;
    public Object value;

    public BookPath(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public static final Creator<BookPath> CREATOR = new Creator<BookPath>() {
        @Override
        public BookPath createFromParcel(Parcel in) {
            return new BookPath(in);
        }

        @Override
        public BookPath[] newArray(int size) {
            return new BookPath[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);

        dest.writeValue(value);
    }

    public BookPath(Parcel in) {
        key = in.readString();
        // The value is read with this class's loader so app-defined parcelable or serializable
        // types resolve.
        value = in.readValue(BookPath.class.getClassLoader());
    }
}
