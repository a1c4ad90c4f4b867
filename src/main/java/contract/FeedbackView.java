package contract;

import com.torbedor.iReader.feedback.model.FeedbackRecordsBean;
import com.torbedor.iReader.feedback.model.FeedbackReplyTypeBean;

import java.util.List;

/**
 * What FeedbackPresenter reports to the feedback screens. The names are the screens' own: see
 * FeedbackDetailFragment for what each one means there.
 */
public interface FeedbackView {
    void showDialog(String savePath, String imageUrl);

    void submitReply(String savePath, String imageUrl);

    void showRecords(FeedbackRecordsBean recordsBean);

    void showEmpty();

    void onSubmitSuccess();

    void onRetry();

    void showLoading();

    void hideLoading();

    void clearRecords();

    void showReplyTypes(List<FeedbackReplyTypeBean> replyTypeBeans);
}
