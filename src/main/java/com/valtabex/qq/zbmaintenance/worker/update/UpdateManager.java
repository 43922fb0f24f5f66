/*
 * Collects the prompt's text and download address through chained setters on one shared instance,
 * then shows them with update. Callers set the context, version name, notes and address first. Any
 * value not set keeps what the previous caller left, or null on first use. init must come before
 * update, because both the dialog and the link use the stored context.
 */
package com.valtabex.qq.zbmaintenance.worker.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valtabex.qq.zbmaintenance.ui.widget.CommonDialog;

/**
 * Tells the user of a newer version: a prompt with the version name and what it brings, whose
 * update button opens the download address.
 */
public class UpdateManager {
    private static UpdateManager instance;
    private Context context;
    private String updateContent;
    private String downloadUrl;
    private String lastestVerName;

    /**
     * Created on the first call and reused after that, so stored values carry over between
     * prompts.
     */
    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    public UpdateManager init(Context context) {
        this.context = context;
        return this;
    }

    public UpdateManager updateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public UpdateManager downloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public UpdateManager lastestVerName(String lastestVerName) {
        this.lastestVerName = lastestVerName;
        return this;
    }

    public void update() {
        // Touches outside do not dismiss the dialog, and the second button is given no listener.
        new CommonDialog.Builder(context)
                .setCanceledOnTouchOutside(false)
                .setTitle("发现新版本 " + lastestVerName)
                .setMessage(updateContent)
                .setPositiveButton("立即更新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the address to whichever app handles ACTION_VIEW for it. If no app
                        // does, startActivity throws ActivityNotFoundException.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
