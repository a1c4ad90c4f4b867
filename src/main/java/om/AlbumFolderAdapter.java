/*
 * Turns a list of Album folder entries, as built by ImageAlbumHelper.loadAlbums, into grid cells.
 * Each cell shows a cover image, the name of the folder's parent directory and an image count. The
 * constructor sets the shared AlbumClickListener.viewMode to 0, and the static size helpers here
 * read it. AlbumGridAdapter reuses those helpers after setting mode 1, so the adapter built last
 * decides the cell size for both. Each bound cell gets its Album as the layout tag plus a fresh
 * AlbumClickListener, which is how a tap finds its data.
 */
package om;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.uploadicon.Album;
import com.torbedor.read.R;

import java.io.File;
import java.util.ArrayList;

public class AlbumFolderAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public ArrayList<Album> albums;
    public Context context;
    public Bitmap defaultBitmap;
    public static String rootDirName;
    public boolean isAvatar;
    public boolean isUpload;

    public AlbumFolderAdapter(Context context, ArrayList<Album> albums, boolean isUpload) {
        this.context = context;
        this.albums = albums;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        defaultBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.upload_icon_default);
        AlbumClickListener.viewMode = 0;
        rootDirName = SDCARD.getSdcardDir();
        // Keeps only the last path segment of the storage root, e.g. /storage/emulated/0 becomes
        // 0, so bindName can compare it with a folder name.
        rootDirName = rootDirName.substring(rootDirName.lastIndexOf('/') + 1);
        this.isUpload = isUpload;
    }


    /**
     * Mode 0 gives cells a quarter of the screen width plus 5 px in height, e.g. 1080 px gives
     * 275; mode 1 gives width*6/26, e.g. 6480/26 = 249 with integer division.
     */
    public static int getItemHeight() {
        return (AlbumClickListener.viewMode == 0) ? DeviceInfor.DisplayWidth() / 4 + 5
                : (DeviceInfor.DisplayWidth() * 6) / 26;
    }

    /**
     * Mode 0 cells are a third of the screen width, e.g. 360 on a 1080 px screen; mode 1 matches
     * the height, so its cells are square.
     */
    public static int getItemWidth() {
        return (AlbumClickListener.viewMode == 0) ? DeviceInfor.DisplayWidth() / 3
                : (DeviceInfor.DisplayWidth() * 6) / 26;
    }

    public static RelativeLayout.LayoutParams createItemLayoutParams() {
        // Sizes are read at call time, but the params are only applied when a view is first
        // inflated, so recycled views keep the size they were built with.
        RelativeLayout.LayoutParams rvp = new RelativeLayout.LayoutParams(getItemWidth(), getItemHeight());
        rvp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        return rvp;
    }

    public void setAvatarMode(boolean b) {
        isAvatar = b;
    }

    @Override
    public int getCount() {
        return albums != null ? albums.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A view is inflated only when no recycled view is passed in. A recycled view returns its
        // holder from its tag, so bindItem must reset every per-item value.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.upload_icon_item, parent, false);
            viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.upload_icon_item_rl);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.upload_icon_item_image);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.upload_icon_item_text);
            viewHolder.countText = (TextView) convertView.findViewById(R.id.upload_icon_item_text2);
            viewHolder.imageView.setLayoutParams(createItemLayoutParams());
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        bindItem(viewHolder, albums.get(position), position);
        return convertView;

    }

    public final void bindItem(ViewHolder holder, Album album, int position) {
        // Writes the list position into the shared Album, which AlbumClickListener later copies
        // into ImageAlbumHelper.selectedIndex on a tap.
        album.selectionIndex = position;
        holder.itemLayout.setTag(album);
        // A new listener on each bind picks up the current isUpload and isAvatar, so a
        // setAvatarMode change shows up on cells as they are rebound.
        AlbumClickListener listener = new AlbumClickListener(isUpload);
        listener.setAvatar(isAvatar);
        holder.itemLayout.setOnClickListener(listener);
        bindName(holder, album);
        loadCover(holder, album);
    }

    public final void bindName(ViewHolder holder, Album album) {
        // The name comes from the image file's parent directory, e.g. .../DCIM/Camera/a.jpg gives
        // Camera. A parent whose name equals rootDirName gets the localized root label, and a path
        // with no parent shows the raw path.
        if (album.filePath != null && rootDirName != null) {
            File parentDir = new File(album.filePath).getParentFile();
            String dirName = parentDir != null ? parentDir.getName() : album.filePath;
            if (dirName.equals(rootDirName)) {
                dirName = APP.getString(R.string.upload_icon_album_rootdirectory);
            } else {
                dirName = parentDir != null ? parentDir.getName() : album.filePath;
            }
            holder.nameText.setText(dirName);
        } else {//当dirName为空或rootDirName为空时将title置空处理
            holder.nameText.setText("");
        }
        // The count text is spanCount followed by a localized unit string, so 12 shows as 12 and
        // the unit.
        holder.countText.setText(album.spanCount + APP.getString(R.string.upload_icon_album_sheet));
    }

    public final void loadCover(final ViewHolder holder, Album album) {
        String filePath = album.filePath;
        // The cover is requested at 160 x 120 through the shared VolleyLoader, and its image
        // listener fills this holder's ImageView when loading completes.
        VolleyLoader.getInstance().get("", filePath, VolleyLoader.getImageListener(holder.imageView, 0, 0), 160, 120);
    }

    public static class ViewHolder {

        public RelativeLayout itemLayout;
        public ImageView imageView;
        public TextView nameText;
        public TextView countText;
    }

}
