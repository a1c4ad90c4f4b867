/*
 * Key strings for chat-story data, plus image sizes that a static initializer derives once from
 * the display size.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.iReader.app.DeviceInfor;

public class ChatStoryConstant {
    public static final String UV_READ = "uv";
    public static final String COMMENT_NUM = "num_comment";
    public static final String LIKE_NUM = "num_like";
    public static final String STORY_DES = "des";
    public static final String COVER_SMALL = "cover_small";
    public static final String COVER_NORMAL = "cover_normal";
    public static final String AUTHOR_NAME = "author_name";
    public static final String CHAPTER_COUNT = "chapter_count";
    public static final String ID_CHAPTER = "id";
    public static final String IS_UP_LOAD = "isUpload";
    public static final String IS_VOTE = "is_vote";
    public static final String NAME_CHAT_STORY = "book_name";

    private static int SCREEN_WIDTH = DeviceInfor.DisplayWidth();
    public static int IMAGE_WIDTH;
    public static int IMAGE_HEIGHT;
    /**
     * Static fields initialize in source order, so SCREEN_HEIGHT is already set when the static
     * block below runs.
     */
    private static int SCREEN_HEIGHT = DeviceInfor.DisplayHeight();
    public static int NORMAL_IMAGE_WIDTH;
    public static int NORMAL_IMAGE_HEIGHT;

    static {
        IMAGE_WIDTH = SCREEN_WIDTH / 2;
        IMAGE_HEIGHT = IMAGE_WIDTH * 16 / 9;
        float f = SCREEN_WIDTH * 1.0f / SCREEN_HEIGHT;
        // At 1080x1920 the ratio equals 9/16, which is not greater, so width = 1920*9/16 = 1080
        // and height 1920. At 1080x2340 width = 2340*9/16 = 1316 and height 2340. IMAGE_WIDTH is
        // 540 in both cases.
        if (f > 9f / 16f) {
            NORMAL_IMAGE_WIDTH = SCREEN_WIDTH;
        } else {
            NORMAL_IMAGE_WIDTH = SCREEN_HEIGHT * 9 / 16;
        }

        NORMAL_IMAGE_HEIGHT = NORMAL_IMAGE_WIDTH == SCREEN_WIDTH ? NORMAL_IMAGE_WIDTH * 16 / 9
                : SCREEN_HEIGHT;
    }

}
