package listener;

import com.torbedor.iReader.ChatStory.fragment.ChatStoryReadFinishFragment;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

/**
 * Shows the cover of the book related to a story on the finish page once it is loaded.
 */
public class RelateImageListener implements ImageListener {
    public ChatStoryReadFinishFragment fragment;

    public RelateImageListener(ChatStoryReadFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        if (fragment.isActivityUnavailable() || response.getBitmap() == null || response.getBitmap().isRecycled()) {
            return;
        }
        ChatStoryReadFinishFragment.getRelateImageView(fragment).setImageBitmap(response.getBitmap());
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
    }
}
