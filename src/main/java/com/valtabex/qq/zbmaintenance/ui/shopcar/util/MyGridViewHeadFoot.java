/*
 * Wraps any ListAdapter so the grid shows full-width header rows, then the items, then full-width
 * footer rows, all as positions of one adapter. addHeaderView, addFooterView and setAdapter all go
 * through resetAdapter, which installs a fresh HeadFootAdapter over the caller's adapter. Headers
 * added before setAdapter are kept and take effect once it is called. HeadFootAdapter maps each
 * grid position to a header, an inner item, a footer or a blank, and reads the shared header and
 * footer lists on every call. A blank copies the height of its row's first view, so it relies on
 * the grid asking for a row's views in position order.
 */
package com.valtabex.qq.zbmaintenance.ui.shopcar.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with header and footer rows. Each header or footer fills a whole row, so it takes
 * getNumColumns() positions (the first holds the view, the rest are blank); the last row of items
 * is padded with blanks before the footers. The layout gives a fixed numColumns.
 */
public class MyGridViewHeadFoot extends GridView {
    /**
     * Each entry is a view already wrapped by wrap; its index is its row among the header rows.
     */
    private final List<FrameLayout> mHeaders = new ArrayList<>();
    private final List<FrameLayout> mFooters = new ArrayList<>();
    private ListAdapter mAdapter;

    public MyGridViewHeadFoot(Context context) {
        super(context);
    }

    public MyGridViewHeadFoot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridViewHeadFoot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHeaderView(View view) {
        mHeaders.add(wrap(view));
        resetAdapter();
    }

    public void addFooterView(View view) {
        mFooters.add(wrap(view));
        resetAdapter();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        resetAdapter();
    }

    /**
     * Does nothing until an adapter is set. After that, a new wrapper replaces the old one, so the
     * grid re-reads counts and positions that include the added header or footer.
     */
    private void resetAdapter() {
        if (mAdapter != null) {
            super.setAdapter(new HeadFootAdapter(mAdapter));
        }
    }

    /**
     * Holds a header or footer view and measures it as wide as the grid.
     */
    private FrameLayout wrap(View view) {
        FrameLayout row = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Takes the grid's width minus its padding from the grid's last measure. The row
                // then spans all columns instead of the single column width the grid passes in
                // widthMeasureSpec.
                int width = MyGridViewHeadFoot.this.getMeasuredWidth()
                        - MyGridViewHeadFoot.this.getPaddingLeft() - MyGridViewHeadFoot.this.getPaddingRight();
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        };
        row.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    /**
     * Before the grid has measured, getNumColumns can report a value below 1; the floor of 1 keeps
     * every division and modulo below valid.
     */
    private int columns() {
        return Math.max(1, getNumColumns());
    }

    private class HeadFootAdapter implements ListAdapter {
        private final ListAdapter mInner;
        private View mRowStart;

        HeadFootAdapter(ListAdapter inner) {
            mInner = inner;
        }

        /**
         * Each header takes one full row, so 2 headers in 3 columns take positions 0 to 5.
         */
        private int headerCount() {
            return mHeaders.size() * columns();
        }

        /** Items plus the blanks that fill their last row. */
        private int itemCount() {
            int count = mInner.getCount();
            // Rounds the item count up to whole rows. With 3 columns and 7 items, (7 + 2) / 3 * 3
            // = 9, so the positions after items 0 to 6 are two blanks; 0 items give 0.
            return (count + columns() - 1) / columns() * columns();
        }

        @Override
        public int getCount() {
            // With 3 columns, 1 header, 7 items and 1 footer this gives 3 + 9 + 3 = 15 positions:
            // 0 is the header, 1–2 blanks, 3–9 items 0–6, 10–11 blanks, 12 the footer, 13–14
            // blanks.
            return headerCount() + itemCount() + mFooters.size() * columns();
        }

        /**
         * True only for real inner items; header, footer and padding blanks all fall outside this
         * range.
         */
        private boolean isItem(int position) {
            int index = position - headerCount();
            return index >= 0 && index < mInner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return isItem(position) ? mInner.getItem(position - headerCount()) : null;
        }

        @Override
        public long getItemId(int position) {
            return isItem(position) ? mInner.getItemId(position - headerCount()) : -1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // The first footer position comes after the padded item rows, so a footer always
            // starts a row.
            int footerStart = headerCount() + itemCount();
            if (isItem(position)) {
                view = mInner.getView(position - headerCount(), convertView, parent);
            } else if (position < headerCount() && position % columns() == 0) {
                // Only the first position of a header row gets the header, and position /
                // columns() is its index in mHeaders.
                view = mHeaders.get(position / columns());
            } else if (position >= footerStart && position % columns() == 0) {
                view = mFooters.get((position - footerStart) / columns());
            } else {
                // A blank is as high as the first view of its row, which the grid makes and
                // measures just before it; the grid takes a row's height from its last view.
                final View rowStart = mRowStart;
                view = new View(getContext()) {
                    @Override
                    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                                rowStart == null ? 0 : rowStart.getMeasuredHeight());
                    }
                };
            }
            // Every view at a row's first position, whatever its kind, becomes the height source
            // for the blanks that follow it in that row.
            if (position % columns() == 0) {
                mRowStart = view;
            }
            return view;
        }

        @Override
        public int getItemViewType(int position) {
            // The ignore type keeps headers, footers and blanks out of the grid's recycler, so
            // none of them is ever handed to the inner adapter as a convertView.
            return isItem(position) ? mInner.getItemViewType(position - headerCount())
                    : AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }

        @Override
        public int getViewTypeCount() {
            return mInner.getViewTypeCount();
        }

        @Override
        public boolean hasStableIds() {
            return mInner.hasStableIds();
        }

        @Override
        public boolean isEmpty() {
            // Headers and footers count too, so the grid is not empty while it has any of them,
            // even with no inner items.
            return getCount() == 0;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Headers, footers and blanks are never clickable, as isEnabled below returns false
            // for them.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return isItem(position) && mInner.isEnabled(position - headerCount());
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Change notices from the inner adapter reach the grid directly. Counts are computed
            // on each call, so they follow the inner data without rebuilding the wrapper.
            mInner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mInner.unregisterDataSetObserver(observer);
        }
    }
}
