/*
 * Turns the images of one album, as listed by ImageAlbumHelper.loadImagesInAlbum, into grid cells
 * that show only an image. The constructor sets AlbumClickListener.viewMode to 1, so
 * AlbumFolderAdapter.createItemLayoutParams returns square cells of width*6/26 for this grid. Each
 * bound cell carries its Album as the layout tag and gets a new AlbumClickListener with this
 * adapter's isUpload and isAvatar. Taps on the cell are then handled with that Album.
 */
package om;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.uploadicon.Album;
import com.torbedor.read.R;

import java.util.ArrayList;

public class AlbumGridAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public ArrayList<Album> albums;
    public Context context;
    public Bitmap defaultBitmap;
    public GridView gridView;
    public boolean isAvatar;
    public boolean isUpload = true;

    public AlbumGridAdapter(Context context, ArrayList<Album> albums, GridView gridView, boolean isUpload) {
        this.context = context;
        this.albums = albums;
        this.gridView = gridView;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The mode must be set before the first getView, because cell sizes are taken only when
        // views are inflated; e.g. a 1080 px screen gives 249 x 249 cells.
        AlbumClickListener.viewMode = 1;
        defaultBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.upload_icon_default);
        this.isUpload = isUpload;
    }

    public void setAvatar(boolean b) {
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

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.upload_icon_item2, parent, false);
            viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.upload_icon_item_rl);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.upload_icon_item_image);
            viewHolder.imageView.setLayoutParams(AlbumFolderAdapter.createItemLayoutParams());
            // CENTER_CROP fills the square cell without distorting photos whose aspect ratio
            // differs.
            viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        bindItem(viewHolder, albums.get(position));
        return convertView;

    }

    /**
     * selectionIndex is left as the Album already holds it, and AlbumClickListener copies that
     * value into ImageAlbumHelper.selectedIndex on a tap.
     */
    public final void bindItem(ViewHolder holder, Album album) {

        holder.itemLayout.setTag(album);
        AlbumClickListener listener = new AlbumClickListener(isUpload);
        listener.setAvatar(isAvatar);
        holder.itemLayout.setOnClickListener(listener);

        loadCover(holder, album);
    }

    public final void loadCover(final ViewHolder holder, final Album album) {
        String filePath = album.filePath;
        // Tagging the ImageView with the path and clearing its bitmap before the request keeps a
        // recycled cell from showing the previous image while the new one loads.
        holder.imageView.setTag(filePath);
        holder.imageView.setImageBitmap(null);
        VolleyLoader.getInstance().get("", filePath, VolleyLoader.getImageListener(holder.imageView, 0, 0), 160, 120);
    }

    public static class ViewHolder {

        public RelativeLayout itemLayout;
        public TextView countText;
        public TextView nameText;
        public ImageView imageView;
    }

}
