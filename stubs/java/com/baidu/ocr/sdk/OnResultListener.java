/* Stand-in for Baidu's OCR SDK callback (com.baidu.ocr.sdk.OnResultListener). */
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
