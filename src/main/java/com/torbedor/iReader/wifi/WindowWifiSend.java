/*
 * A bottom-panel window for sending books over Wi-Fi; build inflates the panel, binds its views
 * and makes the cancel button close the window. updateStatus(1) looks up the device's Wi-Fi
 * address; if there is one, it shows an http URL on port 10123 and calls
 * WifiTransferManager.show(). With no address, or with updateStatus(0), the window closes and a
 * dialog offers to open Wi-Fi settings. build must run before updateStatus or showUploadSuccess,
 * because the views they use are bound only there.
 */
package com.torbedor.iReader.wifi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.window.WindowBase;
import com.torbedor.read.R;

import java.net.InetAddress;
import java.net.SocketException;

import pm.StringUtil;
import transfer.WifiTransferManager;

public class WindowWifiSend
  extends WindowBase
{
  /**
   * These are the status codes updateStatus acts on; other values change nothing.
   */
  public static final int STATUS_CLOSE = 0;
  public static final int STATUS_SHOW_IP = 1;
  public Button cancelButton;
  public LinearLayout connectLayout;
  public Context context;
  public LayoutInflater inflater;
  public TextView httpIpView;
  public SingleLineTextViewEx successView;
  
  public WindowWifiSend(Context paramContext)
  {
    super(paramContext);
    
    context = paramContext;
    initInflater();
  }
  
  public WindowWifiSend(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    
    context = paramContext;
    initInflater();
  }
  
  public WindowWifiSend(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    
    context = paramContext;
    initInflater();
  }
  
  private String getHttpIp()
  {
    String str = "";
    try
    {
      // No address gives an empty string rather than a URL without a host, and updateStatus tests
      // for that emptiness.
      if (StringUtil.isNullWord(getLocalIPAddress()) == true) {
        return "";
      }
      str = "http://" + getLocalIPAddress() + ":" + 10123;
    }
    catch (SocketException localSocketException)
    {
      localSocketException.printStackTrace();
    }
    return str;
  }
  
  private String getLocalIPAddress()
    throws SocketException
  {
    WifiManager localWifiManager = (WifiManager)getContext().getApplicationContext().getSystemService("wifi");
    // 3 is WifiManager.WIFI_STATE_ENABLED. In any other Wi-Fi state, or with no WifiManager, the
    // result is an empty string.
    if ((localWifiManager == null) || (localWifiManager.getWifiState() != 3)) {
      return "";
    }
    int i = localWifiManager.getConnectionInfo().getIpAddress();
    // An address of 0 is treated as having no address.
    if (i == 0) {
      return "";
    }
    // Util.intToInet turns the WifiInfo int into an InetAddress, and a null result also gives an
    // empty string.
    Object localObject = Util.intToInet(i);
    if (localObject != null) {
      localObject = ((InetAddress)localObject).getHostAddress();
    } else {
      localObject = "";
    }
    return (String)localObject;
  }
  
  public static void showNoWifiDialog()
  {
    // The listener gets the user's choice in its first object argument, and only Boolean true
    // opens the system Wi-Fi settings.
    APP.showDialog(APP.getString(R.string.tts_dlg_restmind_title), APP.getString(R.string.book_shelf__wifi_transfer_window__wifi_getNot), R.array.wifisend_noconnect_tip, new ListenerDialogEvent()
    {
      public void onEvent(int paramAnonymousInt1, Object paramAnonymousObject1, Object paramAnonymousObject2, int paramAnonymousInt2)
      {
        if (((paramAnonymousObject1 instanceof Boolean)) && (((Boolean)paramAnonymousObject1).booleanValue()) == true) {
          startActivityLogged(new Intent("android.settings.WIFI_SETTINGS"));
        }
      }
      
      public static void startActivityLogged(Intent paramIntent)
      {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
        // The call is logged first, and a null intent is then skipped.
        if (paramIntent == null) {
          return;
        }
        APP.startActivity(paramIntent);
      }
    }, null);
  }
  
  public final void initInflater()
  {
    inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
  }
  
  public void showUploadSuccess(String paramString)
  {
    // The prefix and suffix go in before setContent, which builds the text from them at once and
    // marks it for fitting on the next measure.
    successView.setPrevText(getContext().getResources().getString(R.string.book_shelf__wifi_transfer_window__upload_success_prev));
    successView.setPostText(getContext().getResources().getString(R.string.book_shelf__wifi_transfer_window__upload_success_post));
    paramString = StringUtil.formatBookName(paramString);
    successView.setContent(paramString);
  }
  
  public void build(int paramInt)
  {
    // Alpha 153 of 255 dims the screen behind the panel with about 60 percent black.
    setBackgroundColor(Color.argb(153, 0, 0, 0));
    setButtomBackground(R.drawable.wifi_bg);
    super.build(paramInt);
    enableAnimation();
    
    LinearLayout localLinearLayout = (LinearLayout)inflater.inflate(R.layout.wifi_sendbook, null);
    addButtom(localLinearLayout);
    
    connectLayout = ((LinearLayout)localLinearLayout.findViewById(R.id.linWifiConnect));
    cancelButton = ((Button)localLinearLayout.findViewById(R.id.btnCancelOne));
    httpIpView = ((TextView)localLinearLayout.findViewById(R.id.httpip));
    successView = ((SingleLineTextViewEx)localLinearLayout.findViewById(R.id.book_shelf__wifi_transfer_window__upload_success));
    // Text set directly here bypasses setContent, so it is never trimmed.
    successView.setText(getContext().getResources().getString(R.string.book_shelf__wifi_transfer_window_text));
    cancelButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        WindowWifiSend.this.close();
      }
    });
  }
  
  public void updateStatus(int paramInt)
  {
    String str = getHttpIp();
    // Any status other than 0 or 1 does nothing beyond the address lookup above.
    if (paramInt != 0) {
      if (paramInt == 1) {
        // without an address the window falls back to the "no wifi" dialog
        if (StringUtil.isNullWord(str))
        {
          // With no address, status 1 turns into status 0: the window closes and showNoWifiDialog() runs.
          updateStatus(0);
        }
        else
        {
          // 0 is View.VISIBLE, and the address is looked up again for the text shown.
          connectLayout.setVisibility(0);
          httpIpView.setVisibility(0);
          httpIpView.setText(getHttpIp());
          WifiTransferManager.getInstance().show();
        }
      }
    } else {
      close();
      showNoWifiDialog();
    }
  }
}
