/*
 * Adapts a list of feedback messages into a chat-style RecyclerView. Each bean's numeric type
 * picks one of five layouts: user text, reply text, user image, reply image, or timestamp. Image
 * rows load a thumbnail from cache or network, and tapping one opens ActivityZoomImage with the
 * view's screen position and size so the image can zoom out of place. Every bound row is also
 * tagged as first, middle or last, and FeedbackInfoItemDecoration reads that tag to space the
 * rows. The list starts with only the footer item, and setAllItems replaces the whole contents.
 */
package com.torbedor.iReader.feedback.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.feedback.ActivityZoomImage;
import com.torbedor.iReader.feedback.model.FeedbackReplyTypeBean;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

import BitmapCache.BitmapUtil;

public class FeedbackInfoAdapter extends BaseRVLoadMoreAdapter<FeedbackReplyTypeBean> {
    //用户文字
    public static final int TYPE_USER_TEXT = 0;
    //回复文字
    public static final int TYPE_REPLY_TEXT = 1;
    //用户图片
    public static final int TYPE_USER_IMAGE = 2;

    /**
     * These values double as RecyclerView view types: getItemType returns them and
     * createItemViewHolder switches on them, so they must stay distinct.
     */
    public final int userTextType = 0;//用户文字
    public final int replyTextType = 1;//回复文字
    public final int userImageType = 2;//用户图片
    public final int replyImageType = 3;//回复图片
    public final int timeType = 4;//时间

    /**
     * The thumbnail size in pixels is read once from dimension resources and used for both the
     * cache lookup and the network decode.
     */
    public int imageWidth;
    public int imageHeight;

    public FeedbackInfoAdapter(Activity activity) {
        super(activity);
        imageWidth = APP.getResources().getDimensionPixelOffset(R.dimen.feedback_info_image_width);
        imageHeight = APP.getResources().getDimensionPixelOffset(R.dimen.feedback_info_image_height);
        // Until data arrives, the list holds only the footer item.
        this.items.add(footer);
    }

    @Override
    public void bindItemViewHolder(BaseRVHolder holder, int position) {
        // The view type is recomputed from the bean, so it matches the type used when this holder
        // was created.
        FeedbackReplyTypeBean bean = items.get(position);
        switch (getItemType(position)) {
            case userTextType://用户文字
                ((TextView) holder.itemView.findViewById(R.id.feedback_user_item_content)).setText(bean.getHtmlSpanContent());
                SlideAccountView accountView = (SlideAccountView) holder.itemView.findViewById(R.id.feedback_user_avatar);
                accountView.invalidateHeadPic();
                break;
            case replyTextType://回复文字
                ((TextView) holder.itemView.findViewById(R.id.feedback_reply_item_content)).setText(bean.getHtmlSpanContent());
                break;
            case userImageType://用户图片
                ImageView userPhotoIv = (ImageView) holder.itemView.findViewById(R.id.feedback_user_photo_iv);
                SlideAccountView accountImage = (SlideAccountView) holder.itemView.findViewById(R.id.feedback_user_avatar);
                accountImage.invalidateHeadPic();
                // load user photo
                loadImage(bean, userPhotoIv);
                // The URL goes in the plain tag for the click listener, separate from the keyed
                // tag that loadImage uses to match responses.
                userPhotoIv.setTag(bean.photoUrl);
                userPhotoIv.setOnClickListener(onImageClickListener);
                break;
            case replyImageType://回复图片
                ImageView replyPhotoIv = (ImageView) holder.itemView.findViewById(R.id.feedback_ireader_photo_iv);
                loadImage(bean, replyPhotoIv);
                replyPhotoIv.setTag(bean.photoUrl);
                replyPhotoIv.setOnClickListener(onImageClickListener);
                break;
            case timeType:
                TextView timeTv = (TextView) holder.itemView.findViewById(R.id.feedback_reply_time_tv);
                timeTv.setText(bean.createTime);
                break;
        }

        //设置VIew居上或居下
        if (position == 0) {
            holder.itemView.setTag(R.id.store_home_page_position, 0);
        } else if (position == getItemCount() - 1) {
            holder.itemView.setTag(R.id.store_home_page_position, 2);
        } else {
            holder.itemView.setTag(R.id.store_home_page_position, 1);
        }
    }

    @Override
    public BaseRVHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        View view;
        // Falls back to the application context when no activity is attached.
        Context context = getActivity() == null ? APP.getAppContext() : getActivity();
        switch (viewType) {
            case userTextType://用户文字
                view = View.inflate(context, R.layout.feedback_info_left_item_layout, null);
                TextView contentView = (TextView) view.findViewById(R.id.feedback_user_item_content);
                // LinkMovementMethod makes links in the HTML span content clickable.
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case replyTextType://回复文字
                view = View.inflate(context, R.layout.feedback_info_right_item_layout, null);
                TextView feedView = (TextView) view.findViewById(R.id.feedback_reply_item_content);
                feedView.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case userImageType://用户图片
                view = View.inflate(context, R.layout.feedback_info_left_image_layout, null);
                break;
            case replyImageType://回复图片
                view = View.inflate(context, R.layout.feedback_info_right_image_layout, null);
                break;
            case timeType:
                view = View.inflate(context, R.layout.feedback_info_time_layout, null);
                break;
            // Unknown view types get the user text layout, matching getItemType's default.
            default:
                view = View.inflate(context, R.layout.feedback_info_left_item_layout, null);
                break;
        }
        // Inflating with a null parent drops the layout's root params, so full width and
        // wrap-content height are set here.
        view.setLayoutParams(params);
        return BaseRVHolder.create(getActivity(), view);
    }

    @Override
    public void resetFooter() {
        // Drops all messages and leaves only the footer, reset to type 0.
        items.clear();
        footer.type = 0;
        items.add(footer);
        notifyDataSetChanged();
    }

    @Override
    public int getItemType(int position) {
        int type;
        FeedbackReplyTypeBean bean = items.get(position);
        // Bean type codes 1 to 4 map to their view types, and 0 or any unknown code becomes user
        // text; for example, type 3 yields replyImageType.
        switch (bean.type) {
            case 1:
                type = replyTextType;
                break;
            case 2:
                type = userImageType;
                break;
            case 3:
                type = replyImageType;
                break;
            case 4:
                type = timeType;
                break;
            default:
                type = userTextType;
                break;
        }
        return type;
    }

    public void loadMore() {
        detachActivity();
    }

    public void setAllItems(List<FeedbackReplyTypeBean> books) {
        // The footer's load status is set to 2, but the footer is not re-added, so afterward the
        // list holds only the given beans.
        footer.mLoadStatus = 2;
        items.clear();
        items.addAll(books);
        notifyDataSetChanged();
    }

    private void loadImage(FeedbackReplyTypeBean bean, final ImageView imageView) {
        // The path is derived from the URL and serves as both the cache key and the file location;
        // ActivityZoomImage receives the same path on click.
        final String path = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.photoUrl);
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(path, imageWidth, imageHeight);
        if (!BitmapUtil.isNullOrRecycled(bitmap)) {
            // The URL tag is written in both branches, so a recycled view always carries its
            // latest URL.
            imageView.setTag(R.id.store_volley_image_tag, bean.photoUrl);
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setTag(R.id.store_volley_image_tag, bean.photoUrl);
            // A placeholder cover shows while the network load runs, and the empty error callback
            // leaves it in place.
            imageView.setImageResource(R.drawable.store_item_book_default_cover);
            VolleyLoader.getInstance().get(bean.photoUrl, path, new ImageListener() {
                @Override
                public void onErrorResponse(ErrorVolley error) {

                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    String tag = (String) imageView.getTag(R.id.store_volley_image_tag);
                    // A response is applied only if the view's tag still equals the request URL;
                    // if the holder was rebound to another photo in the meantime, the stale bitmap
                    // is dropped.
                    if (!BitmapUtil.isNullOrRecycled(response.bitmap) && tag.equals(response.getRequestUrl())) {
                        imageView.setImageBitmap(response.bitmap);
                    }
                }
            }, imageWidth, imageHeight);
        }
    }

    public View.OnClickListener onImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String url = (String) v.getTag();
            String imagePath = FileDownloadConfig.getDownloadFullIconPathHashCode(url);
            Intent intent = new Intent(getActivity(), ActivityZoomImage.class);
            int[] location = new int[2];
            // The screen coordinates and measured size give the zoom activity the rectangle to
            // animate from.
            v.getLocationOnScreen(location);
            intent.putExtra(ActivityZoomImage.EXTRA_IMAGE_URL, url);
            intent.putExtra(ActivityZoomImage.EXTRA_IMAGE_PATH, imagePath);
            intent.putExtra(ActivityZoomImage.EXTRA_VIEW_IMAGE_X, location[0]);
            intent.putExtra(ActivityZoomImage.EXTRA_VIEW_IMAGE_Y, location[1]);
            intent.putExtra(ActivityZoomImage.EXTRA_VIEW_WIDTH, v.getMeasuredWidth());
            intent.putExtra(ActivityZoomImage.EXTRA_VIEW_HEIGHT, v.getMeasuredHeight());
            safeStartActivity(getActivity(), intent);
            // Zero transition ids keep a window animation from overlapping the zoom-in.
            Util.overridePendingTransition(getActivity(), 0, 0);
        }
    };

    // Logs the call through SafeDK and skips a null intent.
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

    @Override
    public FeedbackReplyTypeBean createFooterItem() {
        // The footer row uses type 0, which getItemType renders with the user text layout.
        FeedbackReplyTypeBean bean4Beginning = new FeedbackReplyTypeBean();
        bean4Beginning.type = 0;
        return bean4Beginning;
    }

}
