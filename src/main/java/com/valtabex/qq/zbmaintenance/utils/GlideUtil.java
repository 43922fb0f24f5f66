package com.valtabex.qq.zbmaintenance.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture from its url into the attached ImageView; a null or failing url shows a plain
 * grey placeholder instead.
 */
public class GlideUtil {
    private static final int PLACEHOLDER_COLOR = 0xFFE0E0E0;
    /**
     * attach must come before a load; the view stays the target until the next attach.
     */
    private ImageView imageView;

    public GlideUtil attach(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    /** Keeps the view's own scale type; no cross-fade, so round image views draw it too. */
    public void injectImageWithNull(String url) {
        // Glide's request follows the lifecycle of the view's context.
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                .error(new ColorDrawable(PLACEHOLDER_COLOR))
                .dontAnimate()
                .into(imageView);
    }

    /** Fills the view's rectangle, cropping the picture to it. */
    public void loadRectangleWithNull(String url, Context context) {
        // The context passed in sets the request's lifecycle; the target is still the attached
        // view.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                .error(new ColorDrawable(PLACEHOLDER_COLOR))
                .dontAnimate()
                .into(imageView);
    }
}
