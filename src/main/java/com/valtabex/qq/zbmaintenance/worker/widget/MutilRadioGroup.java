/*
 * Hooks every RadioButton that arrives through addView, searching nested layouts, and routes their
 * check events through one shared listener. That listener unchecks every other button by walking
 * the whole tree, records the new id, then notifies the group listener. A flag stops the unchecks
 * it causes from being handled as new choices.
 */
package com.valtabex.qq.zbmaintenance.worker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A LinearLayout that keeps the RadioButtons inside it, at any depth, mutually exclusive like a
 * RadioGroup: checking one (by a tap or setChecked) unchecks the others and reports the checked
 * id to the listener.
 */
public class MutilRadioGroup extends LinearLayout {
    private OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * View.NO_ID until a checked button is seen. It is not reset when the checked button is
     * unchecked from outside.
     */
    private int mCheckedId = View.NO_ID;
    /**
     * True while this class itself changes check states, so the callbacks those changes trigger
     * return at once.
     */
    private boolean mProtectFromCheckedChange = false;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecks reach here with isChecked false and are ignored, so only a new check
            // counts.
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            mProtectFromCheckedChange = true;
            uncheckOthers(MutilRadioGroup.this, buttonView);
            mProtectFromCheckedChange = false;
            // The id is recorded after the others are unchecked, so the group listener sees a
            // single checked button.
            mCheckedId = buttonView.getId();
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(MutilRadioGroup.this, mCheckedId);
            }
        }
    };

    public MutilRadioGroup(Context context) {
        super(context);
    }

    public MutilRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Only the buttons in the child's subtree at this moment are hooked; buttons added later
        // inside a nested layout are not.
        watchButtons(child);
    }

    /** Takes every RadioButton under the view into the group; a checked one becomes the group's choice. */
    private void watchButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.isChecked()) {
                mProtectFromCheckedChange = true;
                // The first checked button found leaves the others alone, and each later checked
                // one unchecks the rest, so the last checked button in layout order wins. With two
                // buttons inflated checked, the second unchecks the first and its id is kept.
                if (mCheckedId != View.NO_ID) {
                    uncheckOthers(this, button);
                }
                mProtectFromCheckedChange = false;
                mCheckedId = button.getId();
            }
            // Replaces any listener the button already had.
            button.setOnCheckedChangeListener(mChildListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watchButtons(group.getChildAt(i));
            }
        }
    }

    private void uncheckOthers(View view, CompoundButton checked) {
        if (view instanceof RadioButton) {
            if (view != checked) {
                ((RadioButton) view).setChecked(false);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                uncheckOthers(group.getChildAt(i), checked);
            }
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MutilRadioGroup group, int checkedId);
    }
}
