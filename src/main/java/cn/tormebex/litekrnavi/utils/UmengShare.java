/*
 * Lets the user pick where to share a link. showShareDialog builds matching lists of labels and
 * share platforms and shows them in an AlertDialog. A tap either shares the ShareInfo link as a
 * web card through ShareAction or hands over to the caller's contacts callback. Results reach the
 * UmengShareInterface given to the constructor: onResult calls ShareSuccess, onError calls
 * ShareFail, and start and cancel report nothing.
 */
package cn.tormebex.litekrnavi.utils;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.http.entity.beanCommon.ShareInfo;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * 友盟分享：弹出分享平台选择框，把 ShareInfo 的链接、标题、描述分享到所选平台，结果回调给 UmengShareInterface。
 */
public class UmengShare {
    /**
     * Receives share results. It is held for the object's whole life and called from the share
     * callback.
     */
    private final UmengShareInterface shareInterface;

    public interface UmengShareInterface {
        void getShareContentSuccess(String title, String url);

        void ShareSuccess();

        void ShareFail();
    }

    /**
     * 分享框里的"通讯录"一项：由调用方选择联系人。
     */
    public interface UmengShareContacts {
        void sendMessage();
    }

    public UmengShare(Activity activity, UmengShareInterface shareInterface) {
        this.shareInterface = shareInterface;
    }

    /**
     * Shows the dialog with no contacts entry.
     */
    public void showShareDialog(Activity activity, View parent, ShareInfo shareInfo, int type) {
        showShareDialog(activity, parent, shareInfo, type, null);
    }

    /**
     * 有链接时列出微信、朋友圈、QQ、QQ空间；有 contacts 时再加"通讯录"。
     */
    public void showShareDialog(Activity activity, View parent, ShareInfo shareInfo, int type, UmengShareContacts contacts) {
        // names and platforms are filled in step, so index i of one matches index i of the other.
        // The contacts label, when present, is appended after them with no platform, which is how
        // the click handler tells it apart.
        final List<String> names = new ArrayList<>();
        final List<SHARE_MEDIA> platforms = new ArrayList<>();
        // With no link, no platform entries are added; if contacts is also null, the dialog shows
        // only its title and cancel button.
        if (shareInfo.getMessageUrl() != null) {
            names.add("微信");
            platforms.add(SHARE_MEDIA.WEIXIN);
            names.add("朋友圈");
            platforms.add(SHARE_MEDIA.WEIXIN_CIRCLE);
            names.add("QQ");
            platforms.add(SHARE_MEDIA.QQ);
            names.add("QQ空间");
            platforms.add(SHARE_MEDIA.QZONE);
        }
        if (contacts != null) names.add("通讯录");
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names.toArray(new String[0]), (dialog, which) -> {
                    dialog.dismiss();
                    // Example: with a link and contacts, names holds five labels and platforms
                    // four, so which 0 to 3 shares to 微信 through QQ空间 and which 4 calls
                    // sendMessage. With contacts but no link, which 0 is the contacts entry.
                    if (which < platforms.size()) share(activity, platforms.get(which), shareInfo);
                    else contacts.sendMessage();
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void share(Activity activity, SHARE_MEDIA platform, ShareInfo shareInfo) {
        // The link is the web card's target, and the title and description come from the same
        // ShareInfo.
        UMWeb web = new UMWeb(shareInfo.getMessageUrl());
        web.setTitle(shareInfo.getMessageTitle());
        web.setDescription(shareInfo.getMessageDescription());
        // The thumbnail is always the bundled app logo, not an image from ShareInfo.
        web.setThumb(new UMImage(activity, R.drawable.app_logo_100));
        new ShareAction(activity).withMedia(web)
                .setPlatform(platform)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    // onResult counts as success and is the only path to ShareSuccess.
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        shareInterface.ShareSuccess();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        shareInterface.ShareFail();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                    }
                })
                .share();
    }
}
