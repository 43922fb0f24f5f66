// Stand-in for umeng's com.umeng.socialize.bean.SHARE_MEDIA: the platforms one may sign in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
