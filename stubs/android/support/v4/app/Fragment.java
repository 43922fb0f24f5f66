// Stand-in for the support library's Fragment: a fragment of a FragmentActivity, run by a platform
// android.app.Fragment that hosts it in the activity's platform FragmentManager.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    private HostFragment mHost;
    private Bundle mArguments;
    private FragmentManager mChildFragmentManager;

    /** The platform fragment that the platform FragmentManager adds, shows and hides for this one. */
    HostFragment host() {
        if (mHost == null) {
            mHost = new HostFragment();
            mHost.fragment = this;
        }
        return mHost;
    }

    public final FragmentActivity getActivity() {
        return mHost == null ? null : (FragmentActivity) mHost.getActivity();
    }

    public Context getContext() {
        return mHost == null ? null : mHost.getContext();
    }

    public final Resources getResources() {
        return host().getResources();
    }

    public View getView() {
        return mHost == null ? null : mHost.getView();
    }

    public final boolean isAdded() {
        return mHost != null && mHost.isAdded();
    }

    public final boolean isHidden() {
        return mHost != null && mHost.isHidden();
    }

    /**
     * Stores the bundle with no state check, unlike the support library, which can throw
     * IllegalStateException once the fragment is added; the bundle also never reaches the host
     * platform fragment.
     */
    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    /**
     * Always null in this stub, even for a fragment added through another's
     * getChildFragmentManager, unlike the support library, which returns the parent fragment
     * there.
     */
    public final Fragment getParentFragment() {
        return null;
    }

    public final FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager(host().getChildFragmentManager());
        }
        return mChildFragmentManager;
    }

    public void startActivity(Intent intent) {
        host().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        host().startActivityForResult(intent, requestCode);
    }

    public void onAttach(Context context) {
        if (context instanceof Activity) {
            onAttach((Activity) context);
        }
    }

    @Deprecated
    public void onAttach(Activity activity) {
    }

    /**
     * Empty here, so a subclass override that skips super goes unnoticed; in the support library
     * the lifecycle methods set a flag that is checked afterwards, throwing
     * SuperNotCalledException when an override skips super.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onLowMemory() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * The platform fragment that carries a support Fragment through the platform lifecycle. Public
     * and static so the platform FragmentManager accepts it; one recreated from saved state has no
     * support fragment and shows nothing.
     */
    public static class HostFragment extends android.app.Fragment {
        Fragment fragment;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            if (fragment != null) fragment.onAttach(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (fragment != null) fragment.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return fragment == null ? null : fragment.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (fragment != null) fragment.onViewCreated(view, savedInstanceState);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            if (fragment != null) fragment.onActivityCreated(savedInstanceState);
        }

        @Override
        public void onStart() {
            super.onStart();
            if (fragment != null) fragment.onStart();
        }

        @Override
        public void onResume() {
            super.onResume();
            if (fragment != null) fragment.onResume();
        }

        @Override
        public void onPause() {
            super.onPause();
            if (fragment != null) fragment.onPause();
        }

        @Override
        public void onStop() {
            super.onStop();
            if (fragment != null) fragment.onStop();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            if (fragment != null) fragment.onDestroyView();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (fragment != null) fragment.onDestroy();
        }

        @Override
        public void onDetach() {
            super.onDetach();
            if (fragment != null) fragment.onDetach();
        }

        @Override
        public void onLowMemory() {
            super.onLowMemory();
            if (fragment != null) fragment.onLowMemory();
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            if (fragment != null) fragment.onHiddenChanged(hidden);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (fragment != null) fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
