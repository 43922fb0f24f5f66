/*
 * Declares the progress show and hide calls that presenter views implement.
 */
package com.valtabex.qq.zbmaintenance.base;

public interface BaseView{
    void showProgress();
    void hideProgress();
}
