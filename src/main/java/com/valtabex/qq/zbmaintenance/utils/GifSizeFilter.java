/*
 * Checks pictures picked in Matisse. filter returns null to let a picture through, or a text to
 * show when a GIF breaks the limits. It reads a GIF twice, once for its pixel size and once for
 * its byte count.
 */
package com.valtabex.qq.zbmaintenance.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.zhihu.matisse.filter.Filter;

import java.io.IOException;
import java.io.InputStream;

/**
 * Picture picking rule: a GIF must be at least minWidth x minHeight pixels and at most maxSize
 * bytes; other pictures pass.
 */
public class GifSizeFilter extends Filter {
    private final int mMinWidth;
    private final int mMinHeight;
    private final int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    public String filter(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        // A picture counts as a GIF by its MIME type, or by a .gif ending on its path in any
        // letter case.
        boolean gif = "image/gif".equals(type)
                || (uri.getPath() != null && uri.getPath().toLowerCase().endsWith(".gif"));
        if (!gif) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the header, so outWidth and outHeight are filled in without loading any
        // pixels.
        options.inJustDecodeBounds = true;
        long size = 0;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return "无法读取该图片";
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            int n;
            // openInputStream may return null; then size stays 0 and only the pixel size is
            // checked.
            while (in != null && (n = in.read(buffer)) != -1) {
                size += n;
            }
        } catch (IOException e) {
            return "无法读取该图片";
        }
        if (options.outWidth < mMinWidth || options.outHeight < mMinHeight || size > mMaxSize) {
            // The limit is shown in megabytes by integer division, so a limit below Filter.K *
            // Filter.K bytes shows as 0.
            return "GIF图片需至少" + mMinWidth + "x" + mMinHeight + "像素，且不超过"
                    + mMaxSize / Filter.K / Filter.K + "M";
        }
        return null;
    }
}
