/*
 * Tests face enrollment end to end. A new user opens the face page from the fourth tab, and a PNG
 * kept inline is handed back as if picked in the gallery. Name and mobile are submitted, and the
 * record the server stored for the user is checked. faceOf scans the server's face list by userId
 * and returns null while none exists, so it serves both as a wait condition and for reading the
 * stored fields.
 */
package com.elrarix.propertyshop;

import android.app.Activity;
import android.view.View;

import com.elrarix.propertyshop.activity.my.FaceActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 人脸录入：选照片、上传、绑定到用户 */
public class FaceTest extends AppTest {

    /**
     * Returns the first record whose userId matches, or null if there is none.
     */
    private static JsonObject faceOf(int userId) {
        for (JsonElement e : server.faces()) {
            if (e.getAsJsonObject().get("userId").getAsInt() == userId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void picksAPhotoUploadsItAndBindsItToTheUser() throws Exception {
        String mobile = mobile();
        int id = logIn(mobile);
        MainActivity main = open(MainActivity.class);
        View my = tab(main, 3);
        // The mobile shows once the profile request for this token has been answered. Opening the
        // face page earlier could run before the user is known.
        waitFor(() -> text(my, R.id.tv_mobile).equals(mobile));
        my.findViewById(R.id.lin_face).performClick();
        FaceActivity face = follow(main, FaceActivity.class);

        // 相册选择器把选中的照片作为结果交回
        click(face, R.id.btn_select);
        ShadowActivity.IntentForResult gallery = shadowOf(face).getNextStartedActivityForResult();
        // The request code must be the picker's, or the result would not reach the code that reads
        // chosen photos.
        assertEquals(PictureConfig.CHOOSE_REQUEST, gallery.requestCode);
        // The image is written into the activity's cache directory so the path handed to
        // LocalMedia names a real file the upload can read.
        byte[] png = Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg==");
        File photo = new File(face.getCacheDir(), "face.png");
        Files.write(photo.toPath(), png);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        media.setMimeType("image/png");
        // Delivers the result to the page as the picker would, with the media list packed by
        // PictureSelector.
        shadowOf(face).receiveResult(gallery.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        type(face, R.id.edt_name, "王五");
        type(face, R.id.edt_mobile, mobile);
        click(face, R.id.btn_submit);
        // Waits for the stored record before the toast, then reads it again for the checks.
        waitFor(() -> faceOf(id) != null);
        waitFor(() -> "录入成功".equals(toast()));
        JsonObject bound = faceOf(id);
        assertEquals("王五", bound.get("bindName").getAsString());
        assertEquals(mobile, bound.get("bindMobile").getAsString());
    }
}
