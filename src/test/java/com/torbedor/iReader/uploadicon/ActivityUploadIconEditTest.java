package com.torbedor.iReader.uploadicon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.View.box.AliquotLinearLayout_EX;
import com.torbedor.iReader.account.Account;
import com.torbedor.read.R;

import om.ImageAlbumHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.InputStream;

import stubserver.StubServer;

/** A new avatar: the photo just taken is cropped to the frame, uploaded, and becomes the account's avatar. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityUploadIconEditTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    private static String texts(View v) {
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** The photo just taken, opened in the editor as the web page's "take a photo" hands it on, and its crop confirmed. */
    private static ActivityUploadIconEdit cropConfirmed() throws Exception {
        Bitmap photo = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(30, 140, 200));
        try (FileOutputStream out = new FileOutputStream(ImageAlbumHelper.cameraImagePath)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // as the web page's "take a photo" hands the camera's picture on
        Intent intent = new Intent().putExtra("Album", ImageAlbumHelper.getCameraImageUri()).putExtra("isAvatar", true);
        ActivityUploadIconEdit edit = Robolectric.buildActivity(ActivityUploadIconEdit.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(edit.imageView.getDrawable());

        AliquotLinearLayout_EX enter = edit.findViewById(R.id.upload_icon_aliquot_enter);
        View confirm = enter.getChildAt(0);
        assertEquals(1, ((menu.ModuleItem) confirm.getTag()).id);
        new java.io.File(ActivityUploadIconEdit.mIconPath).delete(); // no crop of an earlier test's left
        confirm.performClick();
        for (int tries = 0; edit.uploader == null && tries < 3; tries++) { // taken as a double tap of the test before: tap again
            Thread.sleep(600);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
            confirm.performClick();
        }
        Bitmap cropped = BitmapFactory.decodeFile(ActivityUploadIconEdit.mIconPath);
        assertEquals(ActivityUploadIconEdit.ICON_WIDTH, cropped.getWidth());
        assertEquals(ActivityUploadIconEdit.ICON_HEIGHT, cropped.getHeight());
        return edit;
    }

    @Test
    public void takenPhotoIsCroppedUploadedAndBecomesTheAvatar() throws Exception {
        ActivityUploadIconEdit edit = cropConfirmed();
        for (long end = System.nanoTime() + 60_000_000_000L; !edit.isFinishing() && System.nanoTime() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        String url = shadowOf(edit).getResultIntent().getStringExtra("avatarUrl");
        assertEquals(url, Account.getInstance().getUserAvatar());
        assertEquals(edit.getString(R.string.upload_icon_msg_succ), texts(ShadowToast.getLatestToast().getView()).trim());
        // the server serves the uploaded picture at the new address
        try (InputStream in = new java.net.URL(url).openStream()) {
            Bitmap served = BitmapFactory.decodeStream(in);
            assertEquals(ActivityUploadIconEdit.ICON_WIDTH, served.getWidth());
        }
    }

    @Test
    public void cropMovedAwayBeforeItsUploadReportsTheFailure() throws Exception {
        ActivityUploadIconEdit edit = cropConfirmed();
        new java.io.File(ActivityUploadIconEdit.mIconPath).delete(); // moved away before the upload reads it
        for (long end = System.nanoTime() + 60_000_000_000L; ShadowToast.getLatestToast() == null && System.nanoTime() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no word of the failure", ShadowToast.getLatestToast());
        assertEquals(edit.getString(R.string.upload_icon_msg_error), texts(ShadowToast.getLatestToast().getView()).trim());
        assertTrue(!edit.isFinishing());
    }
}
