package com.valtabex.qq.zbmaintenance.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yatoooon.screenadaptation.ScreenAdapterTools;

/**
 * Base of the tab and page fragments: inflates initLayout(), scales it to the screen, binds the
 * views and hands the view to initView.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mContext;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // The container is passed only for layout params; the fragment manager attaches the view
        // itself.
        View view = inflater.inflate(initLayout(), container, false);
        ScreenAdapterTools.getInstance().loadView(view);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    public abstract int initLayout();

    public abstract void initView(View view);

    @Override
    public void onDestroyView() {
        // Unbinding here rather than in onDestroy drops the view references while the fragment may
        // stay alive and get a new view later.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
