/*
 * Shows a picture fetched from a URL, with optional rounded corners and an icon drawn on top at
 * one of nine grid spots. setImageUrl first checks a process-wide URL-to-bitmap cache. On a miss
 * it downloads on a shared pool of three threads, caches the bitmap if the download succeeds, and
 * posts the result back to the main thread. There the result is shown only if the view still holds
 * the same URL. Rounding happens in show() each time a bitmap is displayed, and the overlay is
 * painted in onDraw over whatever the ImageView draws.
 */
package com.soldanix.sdk.widget.smartimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.LruCache;
import android.widget.ImageView;

import com.soldanix.sdk.R;
import com.soldanix.sdk.utils.ImageUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 可从网址加载图片的 ImageView（后台线程下载，内存缓存），可圆角，可在九宫格位置上叠加一个图标
 */
public class SmartImageView extends ImageView {

    /**
     * LruCache's default sizeOf counts every entry as 1, so this keeps at most 50 bitmaps across
     * all instances. They are keyed by URL and stored before rounding.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<>(50);
    /**
     * Shared by every instance, so at most three downloads run at once and the rest wait in the
     * queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String url;
    private boolean corner;
    private Bitmap overlay;
    /** 叠加图标的位置：1-9 为九宫格，从左上到右下，5 为正中 */
    private int location = 5;

    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 加载网址的图片，失败时显示 picture_load_fail */
    public void setImageUrl(final String url) {
        // Set before the cache check so that a download finishing later can compare its own URL
        // against this field.
        this.url = url;
        Bitmap cached = url == null ? null : CACHE.get(url);
        if (cached != null) {
            show(cached);
            return;
        }
        // Clears the previous picture so a reused view shows nothing, rather than the old image,
        // while the new one loads.
        setImageDrawable(null);
        if (url == null || url.isEmpty()) {
            setImageResource(R.drawable.picture_load_fail);
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                if (bitmap != null) {
                    // Only successful decodes are cached, so a URL that failed is downloaded again
                    // on the next call.
                    CACHE.put(url, bitmap);
                }
                // View methods must run on the UI thread, so the result is handed to the main
                // looper even when it is null.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // 行被复用后可能已换成别的网址
                        if (!url.equals(SmartImageView.this.url)) {
                            return;
                        }
                        if (bitmap != null) {
                            show(bitmap);
                        } else {
                            setImageResource(R.drawable.picture_load_fail);
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns null on any exception, including either 10-second timeout.
     * BitmapFactory.decodeStream also returns null when the bytes are not an image.
     */
    private static Bitmap download(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                // Runs whether decoding succeeded or threw, releasing the connection in both
                // cases.
                conn.disconnect();
            }
        }
    }

    private void show(Bitmap bitmap) {
        // Rounds a fresh copy from the unrounded bitmap on every call, with radius 10. Calling
        // setImageCorner after an image is shown only affects the next show.
        setImageBitmap(corner ? ImageUtil.getRoundedCornerBitmap(bitmap, 10f) : bitmap);
    }

    /** 网址加载的图片是否画成圆角 */
    public void setImageCorner(boolean corner) {
        this.corner = corner;
    }

    /** 叠加的图标（drawable 资源，须为位图） */
    public void setBitmapID(int drawableRes) {
        // Decoded once here and reused by every onDraw until replaced.
        overlay = BitmapFactory.decodeResource(getResources(), drawableRes);
        invalidate();
    }

    public void setLocation(int location) {
        this.location = location;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (overlay == null) {
            return;
        }
        // Values outside 1..9 fall back to 5. cell % 3 gives the column and cell / 3 the row, each
        // multiplied by half the free space. For example, location 6 gives cell 5, column 2 and
        // row 1, so x = width - iconWidth and y = (height - iconHeight) / 2.
        int cell = (location < 1 || location > 9 ? 5 : location) - 1;
        float x = (cell % 3) * (getWidth() - overlay.getWidth()) / 2f;
        float y = (cell / 3) * (getHeight() - overlay.getHeight()) / 2f;
        canvas.drawBitmap(overlay, x, y, null);
    }
}
