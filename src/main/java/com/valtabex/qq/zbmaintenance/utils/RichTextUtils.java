package com.valtabex.qq.zbmaintenance.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.valtabex.qq.zbmaintenance.service.view.RequestPermissionType;

/**
 * Rich text from the server shown in a WebView, and phone calls behind the call permission.
 */
public class RichTextUtils {

    /** Wraps an HTML body so it fits the screen width, pictures included. */
    public static String getHtmlData(String bodyHTML) {
        // The viewport makes the page as wide as the device; images shrink to the width and long
        // words wrap instead of scrolling sideways.
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width: 100%; width: auto; height: auto;} body{margin: 8px; word-wrap: break-word;}</style>"
                + "</head>";
        // The body is inserted unchanged, so it must already be HTML.
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    /** Calls the number when the call permission is granted, otherwise asks for it first. */
    public static void requestPermission(String phone, Activity activity) {
        if (activity.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                    RequestPermissionType.REQUEST_CODE_ASK_CALL_PHONE);
            // Nothing is dialled now; the answer comes to the activity under
            // REQUEST_CODE_ASK_CALL_PHONE, which must start the call itself.
            return;
        }
        // ACTION_CALL dials at once without a confirm screen, which is why the permission is
        // needed.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
