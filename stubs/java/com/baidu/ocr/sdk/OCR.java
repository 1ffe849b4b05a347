/* Stand-in for Baidu's OCR SDK entry (com.baidu.ocr.sdk.OCR): there is no recognition service
 * here, so every call reports an OCRError to its listener on the main looper. */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;

public final class OCR {
    private static OCR instance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) instance = new OCR();
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        fail(listener);
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        fail(listener);
    }

    private static void fail(OnResultListener<?> listener) {
        OCRError error = new OCRError("no OCR service available");
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(error));
    }
}
