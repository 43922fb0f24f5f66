package com.valtabex.qq.zbmaintenance.utils;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a picture behind a Uri (a file the crop wrote, a picked image).
 */
public class ImageUtils {

    /**
     * The picture's encoded bytes, read afresh each time, so Glide shows the current file even
     * when the Uri stays the same; null when it cannot be read.
     */
    public static byte[] getBitmapFromUri(Uri uri, Context context) {
        // The stream is closed on every path; no provider, a missing file, a refused grant or a
        // read error all give null, never an exception.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Reads in 8 KB chunks until read returns -1, so a file of any size comes back whole.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
