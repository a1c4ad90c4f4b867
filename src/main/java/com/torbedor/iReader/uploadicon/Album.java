package com.torbedor.iReader.uploadicon;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.torbedor.iReader.app.DeviceInfor;

/**
 * 画廊项
 */
public class Album implements Parcelable {
    /**
     * Picked gallery item passed between screens as a Parcelable. Only id, albumName, title,
     * filePath, spanCount, style, checked, uri and thumbUri cross the parcel. Rotation, sizes,
     * bucketId and mimeType arrive at their defaults, which is why the edit screen reads sizes and
     * rotation from EXIF again.
     */
    public static final String KEY_ALBUM = "Album"; // key
    public static final int STYLE_GRID = 0; // 网格风格
    public static final int STYLE_LIST = 1; // 列表风格
    public static final int STYLE_SQUARE = 2;
    public int selectionIndex = 0;

    public int bucketId;            // 画廊ID
    public int spanCount = 1;
    public int style = STYLE_GRID;  // 画廊风格
    public int rotation = 0;        // 旋转角度 0、90、180或270
    public int imageWidth;          // 图片宽度
    public int imageHeight;         // 图片高度
    public int displayWidth;        // 图片显示宽度
    public int displayHeight;       // 图片显示高度
    public boolean checked;         // 是否被选中
    public String id;               // ID
    public String albumName;        // 画廊名字
    public String title;            // 标题
    public String mimeType;         // 文件格式
    public String filePath;         // 文件路径
    public Uri uri;                 // 图片的Uri
    public Uri thumbUri;            // 图片的缩略图Uri

    public Album() {
    }

    public Uri getThumbUri() {
        return thumbUri;
    }

    /**
     * Rebuilds uri from filePath on every call, overwriting any parceled value.
     */
    public Uri getUri() {
        uri = Uri.parse(filePath);
        return uri;
    }

    public boolean isListStyle() {
        return style == Album.STYLE_LIST;
    }

    /**
     * A grid item is 3/4 of displayHeight: 400 gives 300.
     */
    public int getItemHeight() {
        return style == Album.STYLE_GRID ? displayHeight * 3 / 4 : displayHeight;
    }

    /**
     * A grid item is a third of the screen width, other styles 6/26 of it: 1080 gives 360 or 249.
     */
    public int getItemWidth() {
        return style == Album.STYLE_GRID ? DeviceInfor.DisplayWidth() / 3 :
                DeviceInfor.DisplayWidth() * 6 / 26;
    }

    @Override
    public int hashCode() {
        return bucketId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Album))
            return false;
        Album album = (Album) o;
        return bucketId == album.bucketId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Album(String id, int bucketId, String bucketName,
                 String bucketUrl, int type) {
        this.id = id;
        this.bucketId = bucketId;
        this.albumName = bucketName;
        this.filePath = bucketUrl;
        this.style = type;
    }

    public Album(String id, String path, String albumName, String title,
                 int showPhotoStyle) {
        this.id = id;
        this.filePath = path;
        this.albumName = albumName;
        this.title = title;
        this.style = showPhotoStyle;
    }

    public Album(String id, String path, String albumName, String title,
                 int showPhotoStyle, int width, int height, String mineType) {
        this.id = id;
        this.filePath = path;
        this.albumName = albumName;
        this.title = title;
        this.style = showPhotoStyle;
        this.imageWidth = width;
        this.imageHeight = height;
        this.mimeType = mineType;
    }

    /**
     * The edit screen passes a file extension here as mimeType.
     */
    public Album(String filePath, String mimeType, String title) {
        this.filePath = filePath;
        this.mimeType = mimeType;
        this.title = title;
    }

    /**
     * Used to write object data to be sent over a connection.
     *
     * @param dest  The <code>Parcel</code> object that this object instance will
     *              be written to.
     * @param flags The handling of certain types of objects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields must be read in exactly this order in createFromParcel. checked is written as a
        // boxed Boolean, which is why it is read back with a cast.
        dest.writeString(id);
        dest.writeString(albumName);
        dest.writeString(title);
        dest.writeString(filePath);
        dest.writeInt(spanCount);
        dest.writeInt(style);
        dest.writeValue(checked);
        dest.writeValue(uri);
        dest.writeValue(thumbUri);
    }

    /**
     * Interface that must be implemented and provided as a public CREATOR field
     * that generates instances of your Parcelable class from a Parcel.
     */
    public static final Parcelable.Creator<Album> CREATOR = new Parcelable.Creator<Album>() {

        /**
         * Required method that generates a instance of this Parcelable class
         * from a Parcel.
         *
         * @return The new instance of this Parcelable class.
         * @see Parcelable.Creator#createFromParcel(Parcel source)
         * @param source <code>Parcel</code> object that was passed in to the <code>writeToParcel</code>
         *               method of the instance that was written.
         */
        @Override
        public Album createFromParcel(Parcel source) {
            Album album = new Album();
            album.id = source.readString();
            album.albumName = source.readString();
            album.title = source.readString();
            album.filePath = source.readString();
            album.spanCount = source.readInt();
            album.style = source.readInt();
            album.checked = (Boolean) source.readValue(null);
            album.uri = (Uri) source.readValue(null);
            album.thumbUri = (Uri) source.readValue(null);
            return album;
        }

        /**
         * Required method that generates an array of the Parcelable class.
         *
         * @return An array of this Parcelable class.
         * @see Parcelable.Creator#newArray(int)
         */
        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }

    };

    public void setThumbUri(Uri uri) {
        thumbUri = uri;
    }
}
