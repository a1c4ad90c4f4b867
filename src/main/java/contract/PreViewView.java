package contract;

import java.util.List;

import model.ChapterInfo;

public interface PreViewView {
    void setMessages(List<ChapterInfo> messages);
}
