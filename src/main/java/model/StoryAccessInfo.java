package model;

/**
 * What the server says about reading a chapter: whether the app must be updated first, and whether
 * the chapter must be paid for.
 */
public class StoryAccessInfo {
    public boolean needUpdate;
    public boolean needPay;

    public boolean needUpdate() {
        return needUpdate;
    }

    public boolean needPay() {
        return needPay;
    }
}
