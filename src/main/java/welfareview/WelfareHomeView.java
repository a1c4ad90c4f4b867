package welfareview;

import java.util.List;

import welfaredata.WelfareTab;

/**
 * The welfare home screen as WelfarePresenter reports to it while it loads the tabs.
 */
public interface WelfareHomeView {
    void showLoadingProgress();

    void hideLoadingProgress();

    void onTabsLoaded(List<WelfareTab> tabs);

    void onDataError();
}
