/*
 * Handles an incoming broadcast by logging it and then asking the shared ChannelManager to send
 * whatever it considers due.
 */
package com.torbedor.iReader.Platform.msg.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torbedor.iReader.tools.LOG;

import channel.ChannelManager;

public class BroadcastReceiverRate extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LOG.I("LOG", "----onReceive-----");

        ChannelManager.getInstance().sendIfDue();
    }

}
