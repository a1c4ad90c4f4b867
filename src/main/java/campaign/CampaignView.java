package campaign;

import entity.CampaignBean;

/**
 * The page of one welfare campaign, as WelfarePresenter reports to it: loading, the loaded
 * campaign with its target type, and a failed load (onTap offers to tap and retry).
 */
public interface CampaignView {
    void showLoading();

    void onTap();

    void onBookSelected(int targetType, CampaignBean campaign);
}
