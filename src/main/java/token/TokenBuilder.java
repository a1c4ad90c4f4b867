package token;

import com.torbedor.iReader.account.Account;
import com.torbedor.read.kt.account.model.AccountToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the token of a register answer back into the login response that
 * Account.parseLoginResponse reads (its DesKey and Data fields).
 */
public class TokenBuilder {

    public JSONObject build(AccountToken token) throws JSONException {
        JSONObject json = new JSONObject();
        json.put(Account.LoginResponseKey.desKeyName, token.getDesKey());
        json.put(Account.LoginResponseKey.dataKey, token.getData());
        return json;
    }
}
