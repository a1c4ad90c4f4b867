/*
 * Mutable holder for the title, message, deep link, image URL and button label of one invite or
 * share dialog.
 */
package invite;

public class InviteBean {

    public String title;
    public String message;
    public String deepLink;
    public String imageUrl;
    /**
     * Label for the dialog's action button. The fields are public, so writing them directly and
     * calling the setters have the same effect.
     */
    public String callActionText;

    public String getTitle() {
        return this.title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setCallActionText(String calltext) {
        this.callActionText = calltext;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getDeepLink() {
        return this.deepLink;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return this.message;
    }

    public String getCallActionText() {
        return this.callActionText;
    }
}
