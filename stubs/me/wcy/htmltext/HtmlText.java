// Stand-in for me.wcy.htmltext.HtmlText: puts HTML into a TextView (android.text.Html) with pictures from the image loader and clickable pictures and links.
package me.wcy.htmltext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class HtmlText {

    private final String source;
    private HtmlImageLoader imageLoader;
    private OnTagClickListener onTagClickListener;

    private HtmlText(String source) {
        this.source = source == null ? "" : source;
    }

    public static HtmlText from(String source) {
        return new HtmlText(source);
    }

    public HtmlText setImageLoader(HtmlImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public HtmlText setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
        return this;
    }

    /**
     * Unlike the library, this stub sets no movement method on the TextView, so the clickable
     * spans below respond to taps only if the caller sets one.
     */
    public void into(final TextView textView) {
        Html.ImageGetter getter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String url) {
                final ImageHolder holder = new ImageHolder();
                if (imageLoader == null) {
                    return holder;
                }
                holder.set(imageLoader.getDefaultDrawable(), imageLoader.getMaxWidth(), false);
                imageLoader.loadImage(url, new HtmlImageLoader.Callback() {
                    @Override
                    public void onLoadComplete(Bitmap bitmap) {
                        holder.set(new BitmapDrawable(textView.getResources(), bitmap),
                                imageLoader.getMaxWidth(), imageLoader.fitWidth());
                        refresh(textView);
                    }

                    @Override
                    public void onLoadFailed() {
                        holder.set(imageLoader.getErrorDrawable(), imageLoader.getMaxWidth(), false);
                        refresh(textView);
                    }
                });
                return holder;
            }
        };
        Spanned spanned = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, getter, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);

        ImageSpan[] imageSpans = text.getSpans(0, text.length(), ImageSpan.class);
        final List<String> urls = new ArrayList<>();
        for (ImageSpan span : imageSpans) {
            urls.add(span.getSource());
        }
        for (int i = 0; i < imageSpans.length; i++) {
            final int position = i;
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onImageClick(widget.getContext(), urls, position);
                    }
                }
            }, text.getSpanStart(imageSpans[i]), text.getSpanEnd(imageSpans[i]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onLinkClick(widget.getContext(), span.getURL());
                    }
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
    }

    private static void refresh(TextView textView) {
        // a new layout pass picks up the loaded picture's size
        textView.setText(textView.getText());
    }

    /** The drawable Html places for a picture; it shows the placeholder until the picture is loaded. */
    private static class ImageHolder extends Drawable {
        private Drawable inner;

        void set(Drawable drawable, int maxWidth, boolean fitWidth) {
            inner = drawable;
            if (drawable == null) {
                setBounds(0, 0, 0, 0);
                return;
            }
            // a drawable without its own size (a colour or shape) takes the full width, half as high
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(maxWidth, 1);
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(w / 2, 1);
            if (maxWidth > 0 && (w > maxWidth || fitWidth)) {
                h = h * maxWidth / w;
                w = maxWidth;
            }
            drawable.setBounds(0, 0, w, h);
            setBounds(0, 0, w, h);
        }

        @Override
        public void draw(Canvas canvas) {
            if (inner != null) {
                inner.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
