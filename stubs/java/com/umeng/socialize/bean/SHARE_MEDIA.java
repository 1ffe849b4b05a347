/* Stand-in for Umeng's share targets (com.umeng.socialize.bean.SHARE_MEDIA). */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
