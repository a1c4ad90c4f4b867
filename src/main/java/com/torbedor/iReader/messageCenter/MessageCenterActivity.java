package com.torbedor.iReader.messageCenter;

import android.os.Bundle;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.read.databinding.MsgCenterLayoutBinding;

import redpoint.RedPointManager;

/**
 * The user's message center (msg_center_layout). Opening it clears the message mark of the user
 * centre, as the web message center does (msgCenterOpened).
 */
public class MessageCenterActivity extends ActivityBase {
    public MsgCenterLayoutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MsgCenterLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        RedPointManager.getInstance().dispatchCount(0);
    }
}
