/* Stand-in for the video vendor SDK's FileHelper: writes a bitmap to a file as PNG. */
package com.syrovan.yunding.model;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileHelper {

    public static boolean CreateNewFile(File file, Bitmap bm) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
