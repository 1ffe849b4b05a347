/* Stand-in for Umeng's share image (com.umeng.socialize.media.UMImage): a drawable resource. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int resourceId;

    public UMImage(Context context, int resourceId) {
        this.resourceId = resourceId;
    }
}
