package rb;

import org.json.JSONObject;

/**
 * The prize of one catch: type 1 a voucher of value, type 2 a blessing whose text is value; and
 * the draws left.
 */
public class CatchPrize {
    public int type;
    public String value;
    public int drawTimes;

    /** Reads the body of a draw answer; null when there is none or it can't be read. */
    public static CatchPrize parse(String message) {
        try {
            JSONObject body = new JSONObject(message).optJSONObject("body");
            if (body == null) {
                return null;
            }
            CatchPrize prize = new CatchPrize();
            prize.type = body.optInt("type");
            prize.value = body.optString("value");
            prize.drawTimes = body.optInt("drawTimes");
            return prize;
        } catch (Exception e) {
            return null;
        }
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public int getDrawTimes() {
        return drawTimes;
    }
}
