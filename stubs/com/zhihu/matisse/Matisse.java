// Stand-in for matisse's com.zhihu.matisse.Matisse: opens the system's picture chooser for a request code and reads the picked pictures from its result.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.zhihu.matisse.filter.Filter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    /** What the last forResult asked for; the result of that request is read against it. */
    static Context appContext;
    static int maxSelectable = 1;
    static final List<Filter> filters = new ArrayList<>();

    private static Intent lastData;
    private static List<Uri> lastUris;

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        appContext = activity.getApplicationContext();
        return new Matisse(activity);
    }

    /**
     * mediaTypeExclusive is ignored here. In the library it stops pictures and videos from being
     * mixed in one pick.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(activity, mimeTypes);
    }

    /** The picked pictures that pass the filters, at most maxSelectable of them. */
    public static List<Uri> obtainResult(Intent data) {
        if (data == lastData && lastUris != null) {
            return new ArrayList<>(lastUris);
        }
        List<Uri> picked = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        picked.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                picked.add(data.getData());
            }
        }
        // Filters and the count limit run here, after the chooser returns, with a toast for each
        // refusal. The library applies them while the user picks in its own screen.
        List<Uri> accepted = new ArrayList<>();
        for (Uri uri : picked) {
            if (accepted.size() >= maxSelectable) {
                toast("最多只能选择" + maxSelectable + "张");
                break;
            }
            String refused = null;
            for (Filter filter : filters) {
                refused = filter.filter(appContext, uri);
                if (refused != null) {
                    break;
                }
            }
            if (refused == null) {
                accepted.add(uri);
            } else {
                toast(refused);
            }
        }
        lastData = data;
        lastUris = accepted;
        return new ArrayList<>(accepted);
    }

    /** File paths of the pictures obtainResult gives, in the same order (content is copied to the cache when it has no file). */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            paths.add(pathOf(uri));
        }
        return paths;
    }

    private static String pathOf(Uri uri) {
        if (appContext == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        ContentResolver resolver = appContext.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (Exception ignored) {
            // no data column: copy the content below
        }
        // Content with no readable file is copied into the cache under a .jpg name whatever its
        // type; the library returns the media store's path.
        File dir = new File(appContext.getCacheDir(), "matisse");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            while (in != null && (n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getPath();
        } catch (Exception e) {
            return uri.getPath();
        }
    }

    private static void toast(String text) {
        if (appContext != null) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
        }
    }
}
