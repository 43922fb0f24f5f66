/*
 * Single-method callback contract that receives an integer index.
 */
package com.valtabex.qq.zbmaintenance.worker.widget;

public interface ChangeFragment {
    void change(int index);
}
