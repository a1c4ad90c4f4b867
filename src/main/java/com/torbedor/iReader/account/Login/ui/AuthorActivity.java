/*
 * Runs a consent screen through which another installed app, named by package, app id and
 * signature extras, obtains a token for the signed-in user, and reports the outcome to
 * AccountService. On start it does one of three things: shows the consent screen, launches
 * LoginActivity first, or finishes at once with an error code. Once the screen is shown a token
 * request starts, and completion waits on two bits in authFlags. The start bit is set by the
 * submit button or by the 3-second timeout; the done bit is set when the request answers.
 * finishWithResult stores the outcome under AccountService.lock, wakes one waiting thread and
 * closes the activity.
 */
package com.torbedor.iReader.account.Login.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.AccountService;
import com.torbedor.iReader.account.AuthToken;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.account.AuthCodeRequester;
import app.account.LoginResultListener;
import app.account.TokenRequester;

public class AuthorActivity extends Activity
{
    public static final String EMPTY_VALUE = "";
    /**
     * Message id of the delayed timeout; it is removed on cancel so that a late message cannot add
     * the start bit.
     */
    public static final int MSG_AUTH_TIMEOUT = 0x30000;
    public static final int FLAG_NONE = 0x00000000;
    public static final int FLAG_AUTH_START = 0x00000001;
    public static final int FLAG_AUTH_DONE = 0x00000002;
    /**
     * Union of the start and done bits; mergeFlag finishes only when authFlags holds both, e.g. 1
     * | 2 = 3.
     */
    public static final int FLAG_AUTH_COMPLETE = 0x00000003;
    public static final int TIMEOUT_MS = 3000;
    /**
     * Error code from the token request that makes the callback send the user back to the login
     * screen instead of finishing.
     */
    public static final int LOGIN_REQUIRED_CODE = 6;
    public static final String TINGREADER_PACKAGE = "com.torbedor.tingreader";
    public static final String EXTRA_APP_ID = "appId";
    public static final String EXTRA_PACKAGE_SIGN = "packageSign";
    public static final String EXTRA_PACKAGE_NAME = "packageName";
    public static final String EXTRA_SHOW_LOGIN = "showLogin";
    public static final String EXTRA_AUTH_FLAG = "authFlag";
    /**
     * The bit the timeout merges, and also the default authFlag extra, so an intent without that
     * extra takes the token request path.
     */
    public static final int FLAG_AUTH_DEFAULT = FLAG_AUTH_START;
    /**
     * authFlag comes from the starting intent and picks the request path; authFlags collects the
     * start and done bits while the screen runs.
     */
    private int authFlag;
    private int authFlags;
    private ImageView appIconView;
    private ImageView avatarView;
    private ImageView ireaderLogoView;
    private TextView appNameView;
    private TextView nickNameView;
    private Button submitButton;
    /**
     * Set once the consent screen is shown; failure callbacks that arrive before that skip the
     * re-login check.
     */
    private boolean authorized;
    private AuthToken authToken;
    private LoginViewHeader headerView;
    private String appId, packageSign, packageName;
    /**
     * Created with the looper of the thread that constructs the activity; after TIMEOUT_MS it
     * supplies the start bit as if the user had confirmed.
     */
    private Handler timeoutHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == MSG_AUTH_TIMEOUT)
            {
                mergeFlag(FLAG_AUTH_DEFAULT);
            }
        }
    };

    private View.OnClickListener submitClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            mergeFlag(FLAG_AUTH_START);
        }
    };

    private HeaderListener headerListener = new HeaderListener()
    {
        @Override
        public void onHeaderClick(Side position)
        {
            if (position == Side.left)
            {
                timeoutHandler.removeMessages(MSG_AUTH_TIMEOUT);
                // The left header button cancels: drop the pending timeout, mark the token -10 and
                // report failure.
                authToken.setErrorCode(-10);
                finishWithResult(false);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        authFlag = FLAG_NONE;
        appId = null;
        packageSign = null;
        packageName = null;
        authToken = new AuthToken();
        boolean showLogin = true;

        Intent startInfo = getIntent();
        if (startInfo != null)
        {
            appId = startInfo.getStringExtra(EXTRA_APP_ID);
            packageSign = startInfo.getStringExtra(EXTRA_PACKAGE_SIGN);
            packageName = startInfo.getStringExtra(EXTRA_PACKAGE_NAME);
            showLogin = startInfo.getBooleanExtra(EXTRA_SHOW_LOGIN, true);
            // Missing extras keep the defaults: showing login is allowed and the flag is 1.
            authFlag = startInfo.getIntExtra(EXTRA_AUTH_FLAG, FLAG_AUTH_DEFAULT);
        }

        setContentView(R.layout.account_author);
        this.headerView = (LoginViewHeader) findViewById(R.id.account_main_header);
        this.appIconView = (ImageView) findViewById(R.id.icon_app);
        this.avatarView = (ImageView) findViewById(R.id.icon_avatar);
        this.ireaderLogoView = (ImageView) findViewById(R.id.icon_ireader);
        this.appNameView = (TextView) findViewById(R.id.tex_author_app_name);
        this.nickNameView = (TextView) findViewById(R.id.tex_account_nick);
        this.submitButton = (Button) findViewById(R.id.btn_author_submit);

        // Package name, app id and signature must all be non-empty; otherwise the result is error
        // -104 and no views are filled.
        if (!TextUtils.isEmpty(this.packageName) && !TextUtils.isEmpty(this.appId)
                && !TextUtils.isEmpty(this.packageSign))
        {
            headerView.setListener(headerListener);
            // The timeout is armed before the login branch, so it can also fire while
            // LoginActivity is open; it only adds the start bit, and nothing finishes until the
            // done bit arrives.
            timeoutHandler.sendEmptyMessageDelayed(MSG_AUTH_TIMEOUT, TIMEOUT_MS);
            if (Account.getInstance().hasAccount() && Account.getInstance().hasToken())
            {
                showAuthorInfo();
            }
            else if (showLogin)
            {
                launchLogin();// 拉起登录页
            }
            else
            {
                this.authToken.setErrorCode(-11);// 未登录
                finishWithResult(false);
            }
        }
        else
        {
            this.authToken.setErrorCode(-104);// 参数异常
            finishWithResult(false);
        }
    }

    /**
     * Synchronized because the done bit may come from the authCode worker thread while the start
     * bit comes from the main thread. wasComplete stops a second finish: once both bits are set,
     * merging any bit again leaves the test false.
     */
    private synchronized void mergeFlag(int flag)
    {
        boolean wasComplete = (authFlags & FLAG_AUTH_COMPLETE) == FLAG_AUTH_COMPLETE;
        authFlags |= flag;
        // finish once both the confirmation and the auth result have arrived
        if (!wasComplete && (authFlags & FLAG_AUTH_COMPLETE) == FLAG_AUTH_COMPLETE)
        {
            finishWithResult(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // 28672 is the request code that launchLogin uses.
        if (requestCode == 28672)
        {
            if (resultCode == RESULT_OK)
            {
                showAuthorInfo();
            }
            else
            {
                // Login was left without success, so the result is error -12 and failure.
                this.authToken.setErrorCode(-12);// user import back
                finishWithResult(false);
            }
        }
    }

    private void finishWithResult(boolean result)
    {
        // Result and token are written while holding the lock, which notify requires; a token is
        // stored under appId only on success.
        synchronized (AccountService.lock)
        {
            AccountService.authorizeResult = result;
            AccountService.lock.notify();
            if (result && this.authToken != null)
            {
                AccountService.tokens.put(appId, this.authToken);
            }
        }
        this.finish();
    }

    private void showAuthorInfo()
    {
        // The caller's package must be installed; its label and icon are shown, and if it cannot
        // be found the result is error -104.
        PackageInfo packageInfo = Util.getPackageInfoByPackageName(this, this.packageName);
        if (packageInfo != null && packageInfo.applicationInfo != null)
        {
            String avatarPath = Account.getInstance().getUserAvatar();

            // The avatar is read from the cache at 48 by 48; a null bitmap leaves the avatar view
            // unchanged.
            Bitmap bitmap = VolleyLoader.getInstance().get(PATH.getCacheFilePath(avatarPath), 48, 48);
            Drawable appIcon = null;
            try
            {
                // If loading the icon or the label throws, the exception is swallowed, appIcon
                // stays null and the icon view is left as it was.
                appIcon = packageInfo.applicationInfo.loadIcon(getPackageManager());
                this.appNameView.setText(packageInfo.applicationInfo.loadLabel(getPackageManager()));

            }
            catch (Exception e)
            {

            }
            this.ireaderLogoView.setImageResource(R.drawable.icon);
            this.nickNameView.setText(Account.getInstance().getNickName());

            if (bitmap != null)
            {
                this.avatarView.setImageBitmap(bitmap);
            }
            if (appIcon != null)
            {
                this.appIconView.setImageDrawable(appIcon);
            }
            this.submitButton.setOnClickListener(submitClickListener);
            // authorized is set before the request starts so that its failure callback can take
            // the re-login path.
            this.authorized = true;
            requestAuthCode(appId, packageName, packageSign, authFlag);
        }
        else
        {
            this.authToken.setErrorCode(-104);// 参数异常
            finishWithResult(false);
        }
    }

    private void requestAuthCode(final String appId, final String packageName, final String packageSign, int authFlag)
    {
        // With the start bit set in authFlag, an async token request answers through authCallback.
        // Any other value reaches the thread branch, since x & 0 is always 0 and so equals
        // FLAG_NONE.
        if ((authFlag & FLAG_AUTH_START) == FLAG_AUTH_START)
        {
            TokenRequester requester = new TokenRequester();
            requester.requestToken(appId, packageName, packageSign, authCallback);
        }
        else if ((authFlag & FLAG_NONE) == FLAG_NONE)
        {
            // The blocking auth code request runs off the main thread; its result fills the shared
            // authToken before the done bit is merged.
            Thread authThread = new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    AuthCodeRequester requester = new AuthCodeRequester();
                    String authCode = requester.requestAuthCode(appId, packageName, packageSign);
                    authToken.setToken(authCode);
                    authToken.setUid(Account.getInstance().getUserName());
                    mergeFlag(FLAG_AUTH_DONE);
                }
            }, "authCode");
            authThread.start();
        }
    }


    private void launchLogin()
    {
        Intent i = new Intent(this, LoginActivity.class);
        // The same request code is handled in onActivityResult.
        i.putExtra("LauncherBy", LauncherByType.OpenAuthor);
        safedkStartActivityForResult(this, i, 28672);
    }

    @Override
    public void onBackPressed()
    {
        if (timeoutHandler != null)
        {
            timeoutHandler.removeMessages(MSG_AUTH_TIMEOUT);
        }
        // Back cancels in the same way as the left header button.
        if (this.authToken != null)
        {
            this.authToken.setErrorCode(-10);
        }
        finishWithResult(false);

        // An IllegalStateException from super.onBackPressed is printed and ignored, since finish
        // has already been requested.
        try
        {
            super.onBackPressed();
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Logs the call, ignores a null intent, then starts the activity for a result.
     */
    public static void safedkStartActivityForResult(Activity activity, Intent intent, int requestCode)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null)
        {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    private LoginResultListener authCallback = new LoginResultListener()
    {
        @Override
        public void onLoginResult(boolean result, int retcode, AuthToken token, String detail)
        {
            // On success authToken is replaced by the returned token, so that token is the one
            // finishWithResult stores.
            if (result)
            {
                authToken = token;
                mergeFlag(FLAG_AUTH_DONE);
            }
            else if (!result && authorized && -1 != Device.getNetType())
            {
                if (token != null && authToken != null)
                {
                    authToken.setErrorCode(token.getErrorCode());
                }
                if (token != null && token.getErrorCode() == LOGIN_REQUIRED_CODE)
                {
                    launchLogin();
                }
                else
                {
                    mergeFlag(FLAG_AUTH_DONE);
                }
            }
            else
            {
                // A failure before the screen is shown or with no network also merges the done
                // bit, and the error code stays on the token that finishWithResult receives.
                if (token != null && authToken != null)
                {
                    authToken.setErrorCode(token.getErrorCode());
                }
                mergeFlag(FLAG_AUTH_DONE);
            }
        }

        @Override
        public void onStart()
        {

        }

    };
}
