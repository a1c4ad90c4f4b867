/*
 * Backs a horizontal row of feedback photos in which uploaded photos (feedbackType 1) sit before
 * one shared "add picture" entry (feedbackType 0) kept at the end. addPhoto inserts just before
 * the last entry, and removePhoto re-appends the add entry whenever the list no longer ends with
 * it. removeAddItem lets the caller drop the add entry once its photo limit is reached.
 * onBindViewHolder tags each item view as first, middle or last for FeedbackPhotoItemDecoration.
 * It also sends taps on a picture or its delete icon through one shared click listener to the
 * registered OnPhotoClickListener.
 */
package com.torbedor.iReader.feedback.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.feedback.model.FeedbackPictureBean;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public class FeedbackPhotoAdapter extends RecyclerView.Adapter<FeedbackPhotoAdapter.PhotoViewHolder> {
    public static final int POSITION_FIRST = 0;
    public static final int POSITION_MIDDLE = 1;
    public static final int POSITION_LAST = 2;
    public Context context;
    public int itemWidth;
    public int itemHeight;
    public List<FeedbackPictureBean> photos;
    public OnPhotoClickListener itemListener;
    /**
     * One instance is reused by resetPhotos and removePhoto, so every re-added add entry is this
     * same object.
     */
    public FeedbackPictureBean placeholder;

    public FeedbackPhotoAdapter(Context context) {
        this.context = context;
        itemWidth = context.getResources().getDimensionPixelOffset(R.dimen.feedback_upload_photo_list_item_width);
        itemHeight = context.getResources().getDimensionPixelOffset(R.dimen.feedback_upload_photo_list_item_height);
        photos = new ArrayList<>();
        placeholder = new FeedbackPictureBean();
        // feedbackType 0 marks the trailing "add picture" entry, 1 an uploaded photo
        placeholder.feedbackType = 0;
        photos.add(placeholder);
    }

    public void addPhoto(FeedbackPictureBean item) {
        // Inserting at size - 1 places the photo ahead of the trailing entry; with [photo, add]
        // the index is 1, giving [photo, new, add].
        int index = photos.size() - 1;
        photos.add(index, item);
        notifyItemInserted(index);
    }

    public void setOnItemListener(OnPhotoClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * Removes the last entry only when it is the add entry, so a second call leaves the list
     * unchanged.
     */
    public void removeAddItem() {
        int lastIndex = photos.size() - 1;
        FeedbackPictureBean feedbackPictureBean = photos.get(lastIndex);
        if (feedbackPictureBean.feedbackType == 0) {
            photos.remove(lastIndex);
            notifyItemRemoved(lastIndex);
        }
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = this.context;
        // Falls back to the application context once release() has cleared the stored context.
        View itemView = View.inflate(context == null ? APP.getAppContext() : context,
                R.layout.feedback_add_picture_item_layout, null);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, itemHeight));
        return new PhotoViewHolder(itemView);
    }

    /**
     * Only feedbackType 1 entries are counted, so the add entry never counts toward the upload
     * total.
     */
    public int getUploadedCount() {
        int count = 0;
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).feedbackType == 1) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        ImageView imageView = holder.itemView.findViewById(R.id.feedback_photo_iv);
        ImageView clearView = holder.itemView.findViewById(R.id.feedback_photo_delete_iv);
        FeedbackPictureBean item = photos.get(position);
        if (item.feedbackType == 0) {
            imageView.setBackgroundResource(R.drawable.feedback_import_photo_icon_bg);
            imageView.setImageResource(R.drawable.feedback_photo_add_icon);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            clearView.setVisibility(View.GONE);
        } else {
            // The bitmap is requested square at itemWidth from the local image path; when it is
            // null or recycled, the image view is not updated here.
            Bitmap bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), item.getImagePath(), itemWidth, itemWidth);
            if (bitmap != null && !bitmap.isRecycled()) {
                imageView.setImageBitmap(bitmap);
            }
            // Clears any add-icon background a recycled holder may still carry from an earlier
            // add-entry binding.
            imageView.setBackgroundDrawable(null);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            clearView.setVisibility(View.VISIBLE);
            // The delete icon carries the bean so onDeleteClick can pass that exact instance to
            // removePhoto.
            clearView.setTag(item);
            clearView.setOnClickListener(clickListener);
        }
        // Both branches tag the picture view with its bean, which lets the click handler tell the
        // add entry from a photo.
        imageView.setTag(item);
        // Position 0 is checked first, so a one-item list is tagged POSITION_FIRST rather than
        // POSITION_LAST.
        if (position == 0) {
            holder.itemView.setTag(R.id.store_home_page_position, POSITION_FIRST);
        } else if (position == getItemCount() - 1) {
            holder.itemView.setTag(R.id.store_home_page_position, POSITION_LAST);
        } else {
            holder.itemView.setTag(R.id.store_home_page_position, POSITION_MIDDLE);
        }
        imageView.setOnClickListener(clickListener);
    }

    public void resetPhotos() {
        photos.clear();
        photos.add(placeholder);
        notifyDataSetChanged();
    }

    /**
     * Matching uses ==, so only the very instance tagged on the delete view is removed, and the
     * loop stops at the first hit.
     */
    public void removePhoto(FeedbackPictureBean item) {
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i) == item) {
                photos.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        // Restores the add entry after a delete at the limit: with six photos and no add entry,
        // deleting one gives five photos followed by the add entry.
        if (photos.size() > 0) {
            FeedbackPictureBean last = photos.get(photos.size() - 1);
            if (last.feedbackType != 0) {
                photos.add(placeholder);
                notifyItemInserted(photos.size() - 1);
            }
        }
    }

    /**
     * After release, onCreateViewHolder uses the application context and clickListener does
     * nothing, because itemListener is null.
     */
    public void release() {
        context = null;
        itemListener = null;
        clickListener = null;
    }

    /**
     * Collects remote URLs only from uploaded photos and skips those whose URL is empty.
     */
    public List<String> getImageUrls() {
        List<String> results = new ArrayList<>();
        for (FeedbackPictureBean photo : photos) {
            if (photo.feedbackType == 1) {
                if (!TextUtils.isEmpty(photo.getImageUrl())) {
                    results.add(photo.getImageUrl());
                }
            }
        }
        return results;
    }


    /**
     * One listener serves every item; it tells the delete icon from the picture by view id, and
     * does nothing while no listener is registered.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemListener != null) {
                if (v.getId() == R.id.feedback_photo_delete_iv) {
                    itemListener.onDeleteClick(v);
                } else {
                    itemListener.onClick(v);
                }
            }
        }
    };

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnPhotoClickListener {
        void onDeleteClick(View view);

        void onClick(View view);
    }
}
