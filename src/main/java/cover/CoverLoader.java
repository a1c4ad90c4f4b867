package cover;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torbedor.read.R;

import android.graphics.drawable.Drawable;

/**
 * Puts a store book's cover or picture from its URL into an image view, and reads a cover that is
 * already saved on disk. A page whose activity is gone loads nothing.
 */
public class CoverLoader {
    public static final CoverLoader instance = new CoverLoader();

    /** Shows the picture at url, with defaultRes while it loads or when it fails. */
    public void display(ImageView view, String url, Activity activity, int defaultRes) {
        if (view == null || isGone(activity)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(defaultRes);
            return;
        }
        Glide.with(activity).load(url).placeholder(defaultRes).error(defaultRes).into(view);
    }

    /** Shows a book cover; with setPlaceholder the store's default cover stands in while it loads. */
    public void displayCover(ImageView view, String url, Activity activity, boolean setPlaceholder) {
        if (view == null || isGone(activity) || TextUtils.isEmpty(url)) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(activity).load(url);
        if (setPlaceholder) {
            request = request.placeholder(R.drawable.store_item_book_default_cover);
        }
        request.into(view);
    }

    public static void load(ImageView view, String url, Activity activity, boolean setPlaceholder) {
        instance.displayCover(view, url, activity, setPlaceholder);
    }

    public static void loadWithDefault(ImageView view, String url, Activity activity, int defaultRes) {
        instance.display(view, url, activity, defaultRes);
    }

    /** The cover saved at path, or null when there is none. */
    public static Bitmap load(String path) {
        return TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
    }

    /**
     * The drawable to show now for a book's cover (the one already shown, else defaultRes), and
     * starts loading the cover at url into view. name and author are unused.
     */
    public Drawable getCoverDrawable(Context context, int defaultRes, String name, String author, String url,
            Drawable current, ImageView view) {
        Drawable shown = current != null ? current : context.getResources().getDrawable(defaultRes);
        if (view != null && !TextUtils.isEmpty(url)) {
            Glide.with(view).load(url).placeholder(shown).error(defaultRes).into(view);
        }
        return shown;
    }

    private static boolean isGone(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
