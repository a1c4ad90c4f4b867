/*
 * Sends feedback requests (image upload, reply, new feedback, one feedback's detail, paged
 * history) through FeedbackService asynchronously and maps each response to a FeedbackView call.
 * Item and record loads run one at a time: an AtomicBoolean gate ignores overlapping calls. A new
 * forwarding callback for each load lets the cancel methods detach a pending request and reopen
 * the gate. History pages forward through the shared page counter. Detail responses are flattened
 * by buildReplyItems into day headers, text items and photo items for the view.
 */
package feedback;

import android.text.TextUtils;

import com.torbedor.iReader.feedback.model.FeedbackItemBean;
import com.torbedor.iReader.feedback.model.FeedbackRecordsBean;
import com.torbedor.iReader.feedback.model.FeedbackReplyItemBean;
import com.torbedor.iReader.feedback.model.FeedbackReplyTypeBean;
import com.torbedor.iReader.feedback.model.FeedbackUploadResultBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;
import com.torbedor.iReader.tools.LOG;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import contract.FeedbackView;

/**
 * Drives FeedbackView from FeedbackService results. Every view call checks for null because release()
 * may clear the view before a response arrives.
 */
public class FeedbackPresenter {
    /**
     * Set in the constructor and nulled by release(). Callbacks read it when the response arrives,
     * not when the request was made.
     */
    public FeedbackView view;
    /**
     * Created by the constructor and cleared by release().
     */
    public FeedbackService api;

    /**
     * True while a loadRecords request is pending. loadRecords sets it by compareAndSet, and its
     * callback or cancelRecordsLoad clears it.
     */
    public AtomicBoolean recordsLoading = new AtomicBoolean(false);
    /**
     * True while a loadItem request is pending. loadItem sets it by compareAndSet, and its
     * callback or cancelItemLoad clears it.
     */
    public AtomicBoolean itemLoading = new AtomicBoolean(false);

    /**
     * The 1-based page for the next listFeedback call. It starts at 1, so after two successful
     * loads the third call asks for page 3. cancelRecordsLoad resets it to 1.
     */
    public int page = 1;
    public final int pageSize = 10;
    /**
     * Replaced on each loadItem, so cancelItemLoad only detaches the most recent item request.
     */
    public ItemCallback itemCallback;
    public RecordsCallback recordsCallback;

    public FeedbackPresenter(FeedbackView feedbackMainView) {
        this.view = feedbackMainView;
        api = new FeedbackService();
    }

    /**
     * 上传图片
     *
     * @param path
     */
    public void uploadImage(final String path) {
        // On an ok result the view gets the local path and the server's image_url. A null body, a
        // non-ok result or a transport failure calls view.submitReply with the path and a null
        // URL.
        api.uploadImage(path).enqueue(new Callback<Result<FeedbackUploadResultBean>>() {
            @Override
            public void onResponse(Call<Result<FeedbackUploadResultBean>> call, Response<Result<FeedbackUploadResultBean>> response) {
                Result<FeedbackUploadResultBean> result = response.body();
                if (result != null && result.isOk()) {
                    if (view != null) view.showDialog(path, result.body.image_url);
                } else {
                    if (view != null) view.submitReply(path, null);
                }
            }

            @Override
            public void onFailure(Call<Result<FeedbackUploadResultBean>> call, Throwable t) {
                if (view != null) view.submitReply(path, null);
            }
        });
    }

    /**
     * 回复
     *
     * @param fbId
     * @param content
     * @param photoUrlList
     */
    public void submitReply(int fbId, String content, List<String> photoUrlList) {
        // An ok result calls view.clearRecords. A null body, a non-ok result or a transport
        // failure calls view.showLoading.
        api.replyFeedback(fbId, content, photoUrlList).enqueue(new Callback<Result<ResultStatus>>() {
            @Override
            public void onResponse(Call<Result<ResultStatus>> call, Response<Result<ResultStatus>> response) {
                Result<ResultStatus> result = response.body();
                if (result != null && result.isOk()) {
                    if (view != null) view.clearRecords();
                } else {
                    if (view != null) view.showLoading();
                }
            }

            @Override
            public void onFailure(Call<Result<ResultStatus>> call, Throwable t) {
                if (view != null) view.showLoading();
            }
        });
    }

    /**
     * 新建反馈
     *
     * @param content
     * @param photoUrlList
     */
    public void submitFeedback(String content, List<String> photoUrlList) {
        // An ok result calls view.showEmpty. A null body, a non-ok result or a transport failure
        // calls view.onSubmitSuccess.
        api.submitFeedback(content, photoUrlList).enqueue(new Callback<Result<ResultStatus>>() {
            @Override
            public void onResponse(Call<Result<ResultStatus>> call, Response<Result<ResultStatus>> response) {
                Result<ResultStatus> result = response.body();
                if (result != null && result.isOk()) {
                    if (view != null) view.showEmpty();
                } else {
                    if (view != null) view.onSubmitSuccess();
                }
            }

            @Override
            public void onFailure(Call<Result<ResultStatus>> call, Throwable t) {
                if (view != null) view.onSubmitSuccess();
            }
        });
    }

    public void loadItem(int fbId) {
        // If itemLoading is already true the call does nothing, so an fbId requested meanwhile is
        // dropped rather than queued.
        if (itemLoading.compareAndSet(false, true)) {
            // Each load gets a new wrapper. An earlier request detached by cancelItemLoad keeps
            // its null delegate, so it can neither reach the view nor reset itemLoading for this
            // load.
            itemCallback = new ItemCallback();
            itemCallback.setDelegate(new Callback<Result<FeedbackItemBean>>() {
                @Override
                public void onResponse(Call<Result<FeedbackItemBean>> call, Response<Result<FeedbackItemBean>> response) {
                    Result<FeedbackItemBean> result = response.body();
                    if (result != null && result.isOk()) {
                        if (view != null) {
                            List<FeedbackReplyTypeBean> list = buildReplyItems(result.body);
                            view.showReplyTypes(list);
                        }
                    } else {
                        if (view != null) view.hideLoading();
                    }
                    // Cleared on every outcome, even when the view is gone, so the next loadItem
                    // can pass the gate.
                    itemLoading.set(false);
                }

                @Override
                public void onFailure(Call<Result<FeedbackItemBean>> call, Throwable t) {
                    if (view != null) view.hideLoading();
                    itemLoading.set(false);
                }
            });
            api.getFeedbackInfo(fbId).enqueue(itemCallback);
        }
    }

    /**
     * Walks body.reply_list in order. Each reply may get a day header, then one text item, then
     * one photo item per pic_list entry, all stamped with the reply's create_time. Type 0 yields
     * user items and any other type yields app items. E.g. a first reply of type 0 with two photos
     * gives four items: header, user text, user photo, user photo.
     */
    public final List<FeedbackReplyTypeBean> buildReplyItems(FeedbackItemBean body) {
        List<FeedbackReplyTypeBean> items = new ArrayList<>();

        // Local to each call, so calls share no formatter. With this pattern and the UTC zone,
        // parse returns midnight UTC of the date part.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        int size = body.reply_list.size();
        for (int i = 0; i < size; i++) {
            FeedbackReplyItemBean itemBean = body.reply_list.get(i);

            // Null for the first reply. TextUtils.isEmpty also treats a null or empty previous
            // create_time as a reason to add a header.
            String previousTime = i > 0 ? body.reply_list.get(i - 1).create_time : null;

            // A time header starts the list and every new day
            if (TextUtils.isEmpty(previousTime)) {
                items.add(FeedbackReplyTypeBean.createTimeItem(itemBean.create_time));
            } else {
                try {
                    // Only the text before the first space is parsed, so the time of day is
                    // ignored. Two replies on the same date differ by 0 ms and get no header;
                    // replies on consecutive dates differ by 86,400,000 ms and get one. A date
                    // earlier than the previous one gives a negative difference and no header.
                    String[] ps = previousTime.split(" ");
                    String[] ns = itemBean.create_time.split(" ");
                    Date pd = sdf.parse(ps[0]);
                    Date nd = sdf.parse(ns[0]);
                    long s = nd.getTime() - pd.getTime();
                    if (s >= 24 * 3600 * 1000L) {
                        items.add(FeedbackReplyTypeBean.createTimeItem(itemBean.create_time));
                    }
                } catch (Exception e) {
                    // A parse failure only skips this reply's header. Its text and photo items are
                    // still added below.
                    LOG.E("FeedbackPresenter", e.getMessage());
                }
            }

            if (itemBean.type == 0) {
                items.add(FeedbackReplyTypeBean.createUserTextItem(itemBean.content, itemBean.create_time));
                List<String> photos = itemBean.pic_list;
                if (photos != null) {
                    for (String photo : photos) {
                        items.add(FeedbackReplyTypeBean.createUserPhotoItem(photo, itemBean.create_time));
                    }
                }
            }
            else {
                items.add(FeedbackReplyTypeBean.createAppTextItem(itemBean.content, itemBean.create_time));
                List<String> photos = itemBean.pic_list;
                if (photos != null) {
                    for (String photo : photos) {
                        items.add(FeedbackReplyTypeBean.createAppPhotoItem(photo, itemBean.create_time));
                    }
                }
            }
        }

        return items;
    }

    /**
     * Makes a pending item response or failure do nothing and reopens the gate for a new loadItem.
     * itemCallback is created by loadItem, so this expects a prior loadItem call.
     */
    public void cancelItemLoad() {
        itemCallback.setDelegate(null);
        itemLoading.set(false);
    }


    public void loadRecords() {
        // Same one-at-a-time gate as loadItem. The request asks for the current page with pageSize
        // entries.
        if (recordsLoading.compareAndSet(false, true)) {
            recordsCallback = new RecordsCallback();
            recordsCallback.setDelegate(new Callback<Result<FeedbackRecordsBean>>() {
                @Override
                public void onResponse(Call<Result<FeedbackRecordsBean>> call,
                                       Response<Result<FeedbackRecordsBean>> response) {
                    Result<FeedbackRecordsBean> result = response.body();
                    if (result != null && result.isOk()) {
                        if (view != null) {
                            // Advances only when the page reaches a live view. A non-ok result or
                            // a failure leaves page unchanged, so the next loadRecords asks for
                            // the same page.
                            page++;
                            view.showRecords(result.body);
                        }
                    } else {
                        if (view != null) view.onRetry();
                    }
                    recordsLoading.set(false);
                }

                @Override
                public void onFailure(Call<Result<FeedbackRecordsBean>> call, Throwable t) {
                    if (view != null) view.onRetry();
                    recordsLoading.set(false);
                }
            });

            try {
                api.listFeedback(page, pageSize).enqueue(recordsCallback);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Drops any pending page response, resets paging to the first page and reopens the gate. It
     * expects recordsCallback to have been created by loadRecords.
     */
    public void cancelRecordsLoad() {
        recordsCallback.setDelegate(null);
        page = 1;
        recordsLoading.set(false);
    }

    /**
     * Pending callbacks still run after this, but they skip every view call.
     */
    public void release() {
        view = null;
        api = null;
    }

    // Forwards to a delegate that can be cleared to detach a pending request
    public class ItemCallback implements Callback<Result<FeedbackItemBean>> {
        /**
         * Once cleared, both callback methods return without doing anything.
         */
        public Callback<Result<FeedbackItemBean>> delegate;

        public void setDelegate(Callback<Result<FeedbackItemBean>> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onResponse(Call<Result<FeedbackItemBean>> call, Response<Result<FeedbackItemBean>> response) {
            if (delegate != null) delegate.onResponse(call, response);
        }

        @Override
        public void onFailure(Call<Result<FeedbackItemBean>> call, Throwable t) {
            if (delegate != null) delegate.onFailure(call, t);
        }
    }

    /**
     * The same forwarding wrapper as ItemCallback, for listFeedback requests. cancelRecordsLoad
     * clears its delegate to drop a pending page.
     */
    public class RecordsCallback implements Callback<Result<FeedbackRecordsBean>> {
        public Callback<Result<FeedbackRecordsBean>> delegate;

        public void setDelegate(Callback<Result<FeedbackRecordsBean>> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onResponse(Call<Result<FeedbackRecordsBean>> call,
                               Response<Result<FeedbackRecordsBean>> response) {
            if (delegate != null) delegate.onResponse(call, response);
        }

        @Override
        public void onFailure(Call<Result<FeedbackRecordsBean>> call, Throwable t) {
            if (delegate != null) delegate.onFailure(call, t);
        }
    }
}
