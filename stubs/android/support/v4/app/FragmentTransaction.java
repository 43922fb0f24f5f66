// Stand-in for the support library's FragmentTransaction: a platform transaction on the support
// fragments' host fragments.
package android.support.v4.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction mTransaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        mTransaction = transaction;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        mTransaction.add(containerViewId, fragment.host());
        return this;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        mTransaction.add(fragment.host(), tag);
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        mTransaction.remove(fragment.host());
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        mTransaction.show(fragment.host());
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        mTransaction.hide(fragment.host());
        return this;
    }

    public int commit() {
        return mTransaction.commit();
    }

    public int commitAllowingStateLoss() {
        return mTransaction.commitAllowingStateLoss();
    }
}
