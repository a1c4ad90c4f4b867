package common;

import android.text.TextUtils;

import java.util.List;

import pm.StringUtil;
import reader.TextSegment;

/**
 * Helpers of the book-list comment pages: the time shown on a comment, whether a comment is the
 * signed-in user's, and a comment's text joined from its segments.
 */
public class CommentUtil {

    /**
     * The server's "yyyy-M-d H:m" time with every part two digits wide; "" for none.
     */
    public static String formatTime(String time) {
        String formatted = StringUtil.formatTimeParts(time);
        return formatted == null ? "" : formatted.trim();
    }

    /**
     * An empty name never matches, so a signed-out user owns no comment.
     */
    public static boolean isSameUser(String commentUser, String currentUser) {
        return !TextUtils.isEmpty(commentUser) && commentUser.equals(currentUser);
    }

    public static String joinText(List<TextSegment> segments) {
        StringBuilder sb = new StringBuilder();
        if (segments != null) {
            for (TextSegment segment : segments) {
                if (segment != null && segment.text != null) {
                    sb.append(segment.text);
                }
            }
        }
        return sb.toString();
    }
}
