/*
 * Groups shared string constants: mostly KEY_-prefixed names grouped by theme, plus lowercase tags
 * and short literal values. The themes are A/B tests, push switches, the new-user recharge
 * activity, account cancellation, and one-time guides and dialogs. Other code depends only on the
 * text, so renaming a constant keeps behaviour, but changing its text changes what it matches.
 */
package app.bridge;

public class PrefKeys {
    public static final String SUBSCRIBE = "subscribe";
    public static final String START_FLAG_KEY = "start_flag";
    public static final String READER_SLIDE_UP_TOAST_KEY = "KEY_READER_SHOW_TOAST_WHEN_SLIDE_UP_IN";
    /**
     * Digit strings rather than ints, so comparisons must use string equality against stored text.
     */
    public static final String VALUE_ONE = "1";
    public static final String AB_ADD_TO_SHELF_CHAPTER_KEY = "KEY_AB_TEST_BOOK_ADD_TO_SHELF_CHAPTER";
    public static final String READER_TAG = "reader";
    public static final String PAYMENT_RETENTION_DIALOG_KEY = "KEY_HAS_IS_SHOW_PAYMENT_RETENTION_DIALOG";
    public static final String CANCEL_DIALOG_TODAY_KEY = "KEY_CANCEL_ACCOUNT_STATUS_HAS_SHOW_DIALOG_TODAY";
    public static final String EXP_1_VALUE = "exp-1";
    public static final String AB_BOOKSTORE_OPERATION_KEY = "KEY_AB_TEST_BOOKSTORE_OPERATION";
    public static final String FIRST_PAYMENT_CHAPTER_KEY = "KEY_HAS_FIRST_TIME_PAYMENT_CHAPTER";
    /**
     * Same text as AB_FEE_TPL_KEY, so the two constants address one entry: a write through either
     * is visible through the other, and they cannot hold separate values.
     */
    public static final String AB_FEE_TPL_ALT_KEY = "KEY_AB_TEST_FEE_TPL";
    public static final String AB_BOOK_DETAIL_INREAD_KEY = "KEY_AB_TEST_BOOK_DETAIL_INREAD";
    public static final String DEEPLINK_SOURCE_KEY = "KEY_DEEPLINK_SOURCE";
    /**
     * Lowercase names such as this one, PUSH, POPUP and BOOK_STORE are short tags rather than
     * KEY_-style names.
     */
    public static final String AB_TEST = "ab_test";
    public static final String READER_FEE_GUIDE_KEY = "KEY_READER_HAS_SHOWN_FEE_GUIDE_MASK";
    public static final String WELFARE_TAB_GUIDE_KEY = "KEY_HAS_SHOWN_WELFARE_TAB_GUIDE";
    public static final String VALUE_TWO = "2";
    public static final String PUSH_RECOMMEND_KEY = "KEY_PUSH_SWITCH_RECOMMEND";
    public static final String AB_BOOKSTORE_GROUP_KEY = "KEY_AB_TEST_BOOKSTORE_USER_GROUP_ID";
    public static final String PUSH_ACTIVITY_KEY = "KEY_PUSH_SWITCH_ACTIVITY";
    public static final String AB_ADD_TO_SHELF_PAGE_KEY = "KEY_AB_TEST_BOOK_ADD_TO_SHELF_PAGE";
    public static final String POPUP = "popup";
    public static final String BOOK_STORE = "book_store";
    public static final String PUSH = "push";
    public static final String AB_BOOKSTORE_EXP_ID_KEY = "KEY_AB_TEST_BOOKSTORE_EXP_ID";
    public static final String NORM_GROUP_KEY = "normGroup";
    public static final String ACTION_PAYMENT = "action_payment";
    /**
     * The four RECHARGE_ keys share one prefix but are independent strings; changing one text
     * leaves the others alone, and data stored under the old text is no longer found.
     */
    public static final String RECHARGE_STATUS_KEY = "KEY_NEW_USER_RECHARGE_ACTIVITY_STATUS";
    public static final String RECHARGE_URL_KEY = "KEY_NEW_USER_RECHARGE_ACTIVITY_URL";
    public static final String RECHARGE_AMOUNT_KEY = "KEY_NEW_USER_RECHARGE_ACTIVITY_AMOUNT";
    public static final String RECHARGE_NAME_KEY = "KEY_NEW_USER_RECHARGE_ACTIVITY_NAME";
    public static final String AB_FEE_TPL_KEY = "KEY_AB_TEST_FEE_TPL";
    public static final String PUSH_BIG_BUNDLE_KEY = "KEY_PUSH_SWITCH_BIG_BUNDLE";
    public static final String PUSH_AI_RECOMMEND_KEY = "KEY_PUSH_SWITCH_AI_RECOMMEND";
    public static final String PUSH_IVOUCHER_EXPIRED_KEY = "KEY_PUSH_SWITCH_IVOUCHER_EXPIRED";
    public static final String CANCEL_ACCOUNT = "cancel_account";
    public static final String CANCEL_ACCOUNT_STATUS_KEY = "KEY_CANCEL_ACCOUNT_STATUS";
    public static final String ACTIVITY_INFO = "activity_info";
}
