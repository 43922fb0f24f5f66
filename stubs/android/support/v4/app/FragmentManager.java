// Stand-in for the support library's FragmentManager: hands support fragments to a platform
// android.app.FragmentManager through their host fragments.
package android.support.v4.app;

public class FragmentManager {
    private final android.app.FragmentManager mManager;

    FragmentManager(android.app.FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(mManager.beginTransaction());
    }

    public Fragment findFragmentByTag(String tag) {
        android.app.Fragment found = mManager.findFragmentByTag(tag);
        // A host recreated from saved state gives null, unlike the support library.
        return found instanceof Fragment.HostFragment ? ((Fragment.HostFragment) found).fragment : null;
    }
}
