// Stand-in for cc.shinichi.library.ImagePreview: a full-screen dialog that shows the given images from the given index; swipe to turn, tap to close.
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance collects the context, image list and start index through chained setters.
 * start opens a full-screen dialog at the index clamped into the list, then clears the context and
 * index, so only the list carries over to the next call. A horizontal swipe beyond the touch slop
 * steps one image, and a shorter touch closes the dialog.
 */
public class ImagePreview {

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private List<String> images = new ArrayList<>();
    private int index;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        images = new ArrayList<>(imageList);
        return this;
    }

    public ImagePreview setImage(String image) {
        images = new ArrayList<>();
        images.add(image);
        return this;
    }

    public void start() {
        if (context == null || images.isEmpty()) {
            return;
        }
        new PreviewDialog(context, images, Math.max(0, Math.min(index, images.size() - 1))).show();
        // the next preview starts from its own settings
        context = null;
        index = 0;
    }

    private static class PreviewDialog extends Dialog {
        private final List<String> images;
        private final ImageView imageView;
        private final TextView counter;
        private final int touchSlop;
        private int position;
        private float downX;

        PreviewDialog(Context context, List<String> images, int position) {
            super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            this.images = images;
            this.position = position;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            FrameLayout root = new FrameLayout(context);
            root.setBackgroundColor(Color.BLACK);
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            root.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            counter = new TextView(context);
            counter.setTextColor(Color.WHITE);
            counter.setTextSize(16);
            root.addView(counter, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            root.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        downX = event.getX();
                    } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        float dx = event.getX() - downX;
                        if (dx < -touchSlop && PreviewDialog.this.position < PreviewDialog.this.images.size() - 1) {
                            show(PreviewDialog.this.position + 1);
                        } else if (dx > touchSlop && PreviewDialog.this.position > 0) {
                            show(PreviewDialog.this.position - 1);
                        } else if (Math.abs(dx) <= touchSlop) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
            setContentView(root);
            show(position);
        }

        private void show(int position) {
            this.position = position;
            counter.setText((position + 1) + "/" + images.size());
            Glide.with(getContext().getApplicationContext()).load(images.get(position)).into(imageView);
        }
    }
}
