package com.valtabex.qq.zbmaintenance.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtabex.qq.zbmaintenance.constants.AllActivitiesHolder;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

/**
 * Base of the screens that set up their own status bar (in getLayoutId): sets the layout, scales
 * it to the screen, binds the views and keeps the activity in AllActivitiesHolder until it is
 * destroyed.
 */
public abstract class BaseActivity extends FragmentActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so the content view holds it when it is scaled and bound below.
        setContentView(getLayoutId());
        ScreenAdapterTools.getInstance().loadView(findViewById(android.R.id.content));
        unbinder = ButterKnife.bind(this);
        AllActivitiesHolder.addAct(this);
        // init runs last, once the views are scaled and the bound fields are filled.
        init(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void onDestroy() {
        // Removed before teardown, so finishAllAct no longer reaches an activity already being
        // destroyed.
        AllActivitiesHolder.removeAct(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
