/*
 * Empty subclass that inherits all behavior from Umeng's WXCallbackActivity.
 */
package com.valtabex.qq.zbmaintenance.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
