/*
 * Static entry points that native code calls to post messages through APP. Each overload packs its
 * arguments into an android.os.Message differently, so the receiver has to know which layout
 * belongs to each what value.
 */
package com.torbedor.iReader.JNI.reflect;

import android.graphics.Point;
import android.os.Message;

import com.torbedor.iReader.JNI.ui.JNIMessageFloats;
import com.torbedor.iReader.JNI.ui.JNIMessageInts;
import com.torbedor.iReader.JNI.ui.JNIMessageStrs;
import com.torbedor.iReader.app.APP;

/**
 * 他们会在jni当中被使用
 */
public class JNIHandler
{
    public static void sendEmptyMessage(int what)
    {
        APP.sendEmptyMessage(what);
    }

    public static void sendMessage(int what, int arg1, int arg2)
    {
        APP.sendMessage(what, arg1, arg2);
    }

    /**
     * Shorthand for the four-float overload, with the second point set to 0,0.
     */
    public static void sendMessage(int what, float x0, float y0)
    {
        sendMessage(what, x0, y0, 0.0F, 0.0F);
    }

    /**
     * The arguments shift position: id becomes msg.what, what goes to arg1, and arg1 goes to arg2.
     * arg2 and startLine travel as the x and y of a JNIMessageInts point in obj.
     */
    public static void sendMessage(int id, int what, int arg1, int arg2, int startLine)
    {
        Message msg = new Message();
        Point jMsg = new JNIMessageInts();
        jMsg.x = arg2;
        jMsg.y = startLine;
        msg.what = id;
        msg.arg1 = what;
        msg.arg2 = arg1;
        msg.obj = jMsg;
        APP.sendMessage(msg);
    }

    public static void sendMessage(int what, float x0, float y0, float x1, float y1)
    {
        Message msg = new Message();
        JNIMessageFloats jMsg = new JNIMessageFloats(x0, y0, x1, y1);
        msg.what = what;
        msg.obj = jMsg;
        APP.sendMessage(msg);
    }

    public static void sendMessage(int id, int what, int startLine, String str1, String str2)
    {
        JNIMessageStrs jMsg = new JNIMessageStrs();
        Message msg = new Message();
        jMsg.str1 = str1;
        jMsg.str2 = str2;
        msg.what = id;
        msg.arg1 = what;
        msg.arg2 = startLine;
        msg.obj = jMsg;
        APP.sendMessage(msg);
    }
}
