// Stand-in for the support library's FragmentActivity: an Activity whose support FragmentManager
// works over the platform one.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private FragmentManager mFragments;

    public FragmentManager getSupportFragmentManager() {
        if (mFragments == null) {
            // Unlike the support library, support fragments live in the platform manager, as host
            // fragments.
            mFragments = new FragmentManager(getFragmentManager());
        }
        return mFragments;
    }
}
