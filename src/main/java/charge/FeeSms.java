package charge;

import java.io.Serializable;

import app.bridge.SmsSender;

/**
 * A fee paid by text message: the number and the text that ActivityOnlineBase sends on message 606.
 */
public class FeeSms implements Serializable {
    private static final long serialVersionUID = 1L;

    public String number;
    public String content;

    public FeeSms(String number, String content) {
        this.number = number;
        this.content = content;
    }

    public void send() {
        SmsSender.sendSms(number, content);
    }
}
