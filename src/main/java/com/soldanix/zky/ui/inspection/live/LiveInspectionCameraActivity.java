/*
 * Takes a photo with the platform Camera API and saves it, with a 200×200 JPEG thumbnail, into the
 * local inspection record named by recordId. The camera is opened in onResume and released in
 * onPause, and the preview starts both then and when the surface appears, so it works whichever
 * comes first. A capture freezes the shot in an overlay and expands the capture layout, and retry
 * clears the shot and restarts the preview. OK and edit both write the photo to the database
 * first, and a successful return from the editor finishes this screen with RESULT_OK.
 */
package com.soldanix.zky.ui.inspection.live;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.soldanix.sdk.db.InterruptedInspectionRecordDao;
import com.soldanix.sdk.db.bean.InterruptedInspectionRecord;
import com.soldanix.sdk.utils.ImageUtil;
import com.soldanix.zky.R;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.inspection.InspectionConstant;
import com.soldanix.zky.widget.camera.CaptureLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 现场巡店拍照: 拍下的照片存到本地检查记录 (extra 的 recordId); 可重拍, 或先编辑描述
 */
public class LiveInspectionCameraActivity extends BaseActivity implements SurfaceHolder.Callback, CaptureLayout.ClickListener {

    /**
     * Non-null only between onResume and onPause; the touch, capture and retry handlers use it
     * without a check.
     */
    private Camera camera;
    private SurfaceHolder holder;
    private ImageView preview;
    private View focusView;
    private CaptureLayout captureLayout;
    /**
     * JPEG bytes of the last capture, or null while previewing. Tap-to-focus is ignored while a
     * shot is held.
     */
    private byte[] photo;
    private long recordId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.camera_layout);
        getTitleView().setTitleText(R.string.take_photo);
        recordId = getIntent().getBundleExtra("extra").getLong("recordId");
        preview = (ImageView) findViewById(R.id.camera_picture_preview);
        focusView = findViewById(R.id.camera_focus);
        captureLayout = (CaptureLayout) findViewById(R.id.camera_capture_layout);
        captureLayout.setClickListener(this);
        SurfaceView surface = (SurfaceView) findViewById(R.id.camera_surface);
        holder = surface.getHolder();
        holder.addCallback(this);
        // 点哪里对哪里聚焦
        surface.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && photo == null) {
                    // Centres the focus marker on the touch point by shifting it by half its size.
                    // For example, a 100px-wide marker touched at x 300 is placed at x 250.
                    focusView.setX(event.getX() - focusView.getWidth() / 2f);
                    focusView.setY(event.getY() - focusView.getHeight() / 2f);
                    focusView.setVisibility(View.VISIBLE);
                    camera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera c) {
                            // The marker hides when focusing ends, whether or not focusing
                            // succeeded.
                            focusView.setVisibility(View.GONE);
                        }
                    });
                }
                // Returning true for every event, including ACTION_DOWN, keeps the gesture with
                // this listener so that ACTION_UP arrives.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Camera.open() with no argument opens the first back-facing camera.
        camera = Camera.open();
        startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        camera.release();
        camera = null;
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // 画面还没准备好, surfaceCreated 时再来
        }
        // If the display could not be attached yet, the preview still starts here, and
        // surfaceCreated repeats the whole call once the surface exists.
        camera.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The surface can appear before onResume opens the camera or after onPause releases it,
        // and the null check skips those cases.
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void onCloseClick() {
        finish();
    }

    @Override
    public void onCaptureClick() {
        // Only the JPEG callback is supplied, so data holds the compressed image bytes.
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera c) {
                photo = data;
                preview.setImageBitmap(ImageUtil.getPicFromBytes(data, null));
                preview.setVisibility(View.VISIBLE);
                captureLayout.setExpanded(true);
            }
        });
    }

    @Override
    public void onRetryClick() {
        photo = null;
        preview.setVisibility(View.GONE);
        captureLayout.setExpanded(false);
        // The preview stops after takePicture, so a retry has to restart it.
        camera.startPreview();
    }

    @Override
    public void onEditClick() {
        // Saving comes first because the edit screen reads the record from the database by this id
        // and must see the new photo.
        save();
        UiHelper.showInspectionEditScreenShot(this, recordId, InspectionConstant.SOURCE_LIVE, true);
    }

    @Override
    public void onOkClick() {
        save();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 照片和缩略图存进检查记录
     */
    private void save() {
        InterruptedInspectionRecordDao recordDao = LiveInspectionListActivity.recordDao(this);
        InterruptedInspectionRecord record = recordDao.load(recordId);
        // Stores the raw JPEG bytes. Base64 encoding happens only when the list screen submits the
        // record.
        record.setImageBase64(photo);
        ByteArrayOutputStream thumbnail = new ByteArrayOutputStream();
        Bitmap bitmap = ImageUtil.getPicFromBytes(photo, null);
        // When decoding gives no bitmap, the stream stays empty and an empty thumbnail array is
        // stored.
        if (bitmap != null) {
            // extractThumbnail centre-crops and then scales. For example, a 4000×3000 shot keeps
            // its middle 3000×3000 square, scaled to 200×200 and compressed at quality 80.
            ThumbnailUtils.extractThumbnail(bitmap, 200, 200).compress(Bitmap.CompressFormat.JPEG, 80, thumbnail);
        }
        record.setThumbnailImage(thumbnail.toByteArray());
        recordDao.update(record);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the editor's OK result up, so the caller sees one finished result for both the
        // photo and the description.
        if (requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_INSPECTION_EDIT_PHOTO && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
