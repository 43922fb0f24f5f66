// Stand-in for com.flipboard.bottomsheet.BottomSheetLayout: a layout over its content that shows a sheet view at the bottom above a dimmed backdrop.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {

    private View dim;
    private View sheetView;

    public BottomSheetLayout(Context context) {
        this(context, null);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showWithSheetView(View sheet) {
        if (isSheetShowing()) {
            dismissSheet();
        }
        dim = new View(getContext());
        dim.setBackgroundColor(0x80000000);
        // a tap on the backdrop closes the sheet
        dim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSheet();
            }
        });
        addView(dim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int height = LayoutParams.WRAP_CONTENT;
        ViewGroup.LayoutParams given = sheet.getLayoutParams();
        if (given != null && given.height != LayoutParams.MATCH_PARENT) {
            height = given.height;
        }
        if (sheet.getParent() instanceof ViewGroup) {
            ((ViewGroup) sheet.getParent()).removeView(sheet);
        }
        sheet.setClickable(true);
        addView(sheet, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        sheetView = sheet;
    }

    public void dismissSheet() {
        if (sheetView != null) {
            removeView(sheetView);
            removeView(dim);
            sheetView = null;
            dim = null;
        }
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }
}
