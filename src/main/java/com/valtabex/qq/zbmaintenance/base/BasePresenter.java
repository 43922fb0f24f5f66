/*
 * Declares the presenter lifecycle hooks, plus attachView, which gives a presenter its BaseView.
 */
package com.valtabex.qq.zbmaintenance.base;

public interface BasePresenter{
    void onCreate();
    void onStart();
    void onStop();
    void pause();
    void attachView(BaseView view);
}
