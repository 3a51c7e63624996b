/*
 * Tests ActivityCapture with a synthetic camera frame: frame paints a QR code into an NV21 buffer,
 * and the shadow camera hands the buffer to the activity's preview callback. A blank frame must
 * leave the activity open, and a coded frame must finish it with RESULT_OK and the decoded text in
 * the result extra.
 */
package com.soldanix.zky.zxing.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.soldanix.sdk.utils.SharedPreferenceUtils;
import com.soldanix.zky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The QR scanner: preview frames from the (shadow) camera are decoded with zxing. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCaptureTest {

    /** A 640x480 NV21 preview frame (the shadow camera's preview size), white, with the code in the middle. */
    private static byte[] frame(String text) throws Exception {
        // NV21 is a full-size luma plane followed by a half-size interleaved chroma plane:
        // 640*480*3/2 = 460800 bytes.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        // Luma 255 is white and chroma 128 is the neutral value, so the frame starts as plain
        // white.
        Arrays.fill(frame, 640 * 480, frame.length, (byte) 128);
        if (text != null) {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            for (int y = 0; y < 300; y++) {
                for (int x = 0; x < 300; x++) {
                    if (code.get(x, y)) {
                        // Only the luma plane is written; the 300x300 code is shifted by 170
                        // columns and 90 rows, which centres it, as (640-300)/2 = 170 and
                        // (480-300)/2 = 90.
                        frame[(y + 90) * 640 + x + 170] = 0;
                    }
                }
            }
        }
        return frame;
    }

    @Test
    public void returnsTheCodeDecodedFromAPreviewFrame() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferenceUtils.setPreference(context, "user.uid", "1001", "S");
        ActivityCapture activity = Robolectric.buildActivity(ActivityCapture.class,
                new Intent(context, ActivityCapture.class).putExtra("origin", "AddDevActivity")).setup().get();
        // The test calls surfaceCreated itself with the preview's holder; the camera field is used
        // only after this call.
        activity.surfaceCreated(((SurfaceView) activity.findViewById(R.id.preview_view)).getHolder());

        shadowOf(activity.camera).invokePreviewCallback(frame(null));
        // A frame with no code must not end the activity.
        assertFalse(activity.isFinishing());

        shadowOf(activity.camera).invokePreviewCallback(frame("W10003"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("W10003", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }
}
