package contract;

import model.StoryInfo;
import n9.LoadingStateCallback;

public interface ReadFinishView extends LoadingStateCallback {
    void showStoryInfo(StoryInfo info);
}
