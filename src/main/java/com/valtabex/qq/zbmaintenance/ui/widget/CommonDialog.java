/*
 * Shows a styled prompt with up to two buttons. The Builder collects the texts, listeners and
 * outside-touch flag, and each show() creates and shows a new CommonDialog. The dialog reads the
 * Builder's fields only in onCreate, when it is first shown. It hides any button whose text is
 * null, and keeps the divider between buttons only when both are present.
 */
package com.valtabex.qq.zbmaintenance.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valtabex.qq.zbmaintenance.R;

/**
 * A prompt with a title, a message and up to two buttons, made through its Builder; a button
 * closes the dialog and then runs its listener, if it has one.
 */
public class CommonDialog extends Dialog {
    private final Builder builder;

    private CommonDialog(Builder builder) {
        super(builder.context, R.style.CustomDialog);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        // The Builder's default here is true.
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(builder.title);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(builder.message);
        setButton((TextView) findViewById(R.id.btn_dialog_positive), builder.positiveText, builder.positiveListener);
        setButton((TextView) findViewById(R.id.btn_dialog_negative), builder.negativeText, builder.negativeListener);
        // The line between the buttons only belongs between two of them, so a missing button hides
        // it.
        if (builder.positiveText == null || builder.negativeText == null) {
            findViewById(R.id.v_dialog_button_line).setVisibility(View.GONE);
        }
    }

    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs first, so the dialog closes whether or not a listener was given,
                // and before that listener runs.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog. Builder fields set after onCreate has run do not change a
         * dialog already shown.
         */
        public CommonDialog show() {
            CommonDialog dialog = new CommonDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
