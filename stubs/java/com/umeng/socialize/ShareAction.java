/* Stand-in for Umeng's share builder (com.umeng.socialize.ShareAction): Umeng's share service is
 * not available, so share() hands the link's title, description and URL to an Android ACTION_SEND
 * chooser and tells the listener onStart, then onResult once the chooser is started, or onError
 * when no installed app can take the text. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) listener.onStart(platform);
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{web.getTitle(), web.getDescription(), web.toUrl()}) {
            if (part != null && !part.isEmpty()) text.append(text.length() > 0 ? "\n" : "").append(part);
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, web.getTitle())
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        if (send.resolveActivity(activity.getPackageManager()) == null) {
            if (listener != null) listener.onError(platform, new Throwable("没有安装应用"));
            return;
        }
        activity.startActivity(Intent.createChooser(send, web.getTitle()));
        if (listener != null) listener.onResult(platform);
    }
}
