/*
 * Two integer request codes, one for short stories and one for chat.
 */
package bk;

public class StoreConstants {

    public static final int SHORT_STORY_REQUEST_CODE = 0x24;
    public static final int CHAT_REQUEST_CODE = 0x4B;

}
