// Stand-in for the support library's PagerAdapter: supplies the pages a ViewPager shows.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    ViewPager mViewPager;

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    /** Adds the page for the position to the container and returns the key object of that page. */
    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("instantiateItem(ViewGroup, int) is not implemented");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("destroyItem(ViewGroup, int, Object) is not implemented");
    }

    public void notifyDataSetChanged() {
        if (mViewPager != null) {
            // Remakes every page, unlike the library's getItemPosition check.
            mViewPager.populate();
        }
    }
}
