package contract;

import bean.WelfareReward;

/**
 * The detail page of one welfare campaign as WelfareGiftPresenter reports to it: progress, the
 * loaded reward with its activity status (1 per-day gifts, else one claim), or a failed load
 * (onTap, which offers a retry).
 */
public interface WelfareGiftView {
    void showProgress();

    void hideProgress();

    void onBookSelected(int activityStatus, WelfareReward reward);

    void onTap();
}
