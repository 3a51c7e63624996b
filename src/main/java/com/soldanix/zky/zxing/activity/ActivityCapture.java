/*
 * Scans a QR code with the legacy Camera API. Once the preview surface exists, the camera opens
 * and streams frames to onPreviewFrame, which feeds each frame's luminance to one reused
 * QRCodeReader. The first frame that decodes closes the camera and finishes with RESULT_OK and the
 * text under "result"; frames without a code are dropped. The camera field is shared by the
 * surface and frame callbacks, and closeCamera nulls it, so release happens once whether the
 * activity ends on success, on a preview error or when the surface goes away.
 */
package com.soldanix.zky.zxing.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.soldanix.zky.R;
import com.soldanix.zky.ui.BaseActivity;

import java.io.IOException;

/**
 * 二维码扫描：预览界面建好后打开相机，逐帧（NV21，先取亮度）用 zxing 解码，
 * 解出后以 "result" 返回给调用方
 */
public class ActivityCapture extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /** 预览中的相机，没有预览时为 null */
    Camera camera;
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.sc_qrcode_camera);
        getTitleView().setTitleText(R.string.scan_qr_code);
        ((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Camera.open() without an id opens the first back-facing camera.
        camera = Camera.open();
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // Releases the camera before finishing so an activity that is going away does not keep
            // holding it.
            closeCamera();
            finish();
            return;
        }
        // Rotates only the on-screen preview to portrait; the frame bytes given to onPreviewFrame
        // keep the sensor's orientation.
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        closeCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        Camera.Size size = cam.getParameters().getPreviewSize();
        // Uses the whole frame, cropped from (0,0) at full size and not mirrored. Only the leading
        // width*height luminance bytes are read, e.g. 1280*720 = 921600 of an NV21 buffer's
        // 1382400.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // Closes before setting the result so no further frame arrives after the scan is done.
            closeCamera();
            setResult(RESULT_OK, new Intent().putExtra("result", text));
            finish();
        } catch (ReaderException e) {
            // 这一帧没有可识别的二维码，等下一帧
        } finally {
            // Reset runs after a hit and after every miss, so each decode starts with no state
            // left from the last frame.
            reader.reset();
        }
    }

    private void closeCamera() {
        // The null check makes repeat calls harmless: surfaceDestroyed after a successful scan
        // finds camera already null.
        if (camera != null) {
            // Clears the frame callback before stopping, so no frame is delivered to a camera that
            // is about to be released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
