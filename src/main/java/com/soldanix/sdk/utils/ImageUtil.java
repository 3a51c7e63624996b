/*
 * Bitmap helpers: clip a bitmap to rounded corners, decode one from bytes, and look up a drawable
 * id by name.
 */
package com.soldanix.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * 图片工具类
 */
public class ImageUtil {

    /** 圆角图片，radius 单位为像素；bitmap 为 null 时返回 null */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float radius) {
        if (bitmap == null) {
            return null;
        }
        // A new ARGB_8888 bitmap of the same size is returned; the source is only drawn from.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        // The rounded rectangle is drawn first as a mask, and SRC_IN then keeps source pixels only
        // where that mask is opaque, so swapping the two draws would lose the clipping.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    /** 从字节解码图片，空数据返回 null */
    public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        // BitmapFactory returns null when the bytes cannot be decoded.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
    }

    /** 按名称取 drawable 的资源 id，没有时为 0 */
    public static int getResourceId(Context context, String name) {
        if (name == null) {
            return 0;
        }
        // getIdentifier returns 0 when no drawable of that name exists in the app's package.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
