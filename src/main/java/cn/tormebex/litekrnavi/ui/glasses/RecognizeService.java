/*
 * Wraps the Baidu OCR SDK. initBaiduOCR asks the SDK for its access token, which recognition
 * requests rely on. recGeneralBasic then sends an image file for general text recognition and
 * reports to a ServiceListener either one comma-joined string or an error message. Both calls
 * return at once, and the results arrive later through listeners.
 */
package cn.tormebex.litekrnavi.ui.glasses;

import android.content.Context;
import android.util.Log;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.File;
import java.util.List;

/**
 * 调用百度AI平台接口识别图像文字信息的主要类
 */
public class RecognizeService {

    /**
     * 异步方式识别通用文字
     *
     * @param context
     * @param filePath
     * @param listener
     */
    public static void recGeneralBasic(Context context, String filePath, final ServiceListener listener) {
        GeneralBasicParams param = new GeneralBasicParams();
        // Asks the service to detect text orientation, so rotated photos can still be read.
        param.setDetectDirection(true);
        // 设置图片参数
        param.setImageFile(new File(filePath));
        OCR.getInstance(context).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {

            @Override
            public void onResult(GeneralResult result) {
                StringBuilder stringBuilder = new StringBuilder();
                List<? extends WordSimple> wordSimpleList = result.getWordList();
                // Joins the recognized words with commas and no trailing comma: A, B and C give
                // "A,B,C"; an empty list gives an empty string.
                for (int i = 0; i < wordSimpleList.size(); i++) {
                    String words = wordSimpleList.get(i).getWords();
                    if (i != wordSimpleList.size() - 1) {
                        stringBuilder.append(words + ",");
                    } else {
                        stringBuilder.append(words);
                    }
                }
                listener.onResult(stringBuilder.toString());
            }

            @Override
            // 调用失败，返回OCRError对象
            public void onError(OCRError error) {
                // Only the error message text is forwarded to the listener; the rest of OCRError
                // is dropped.
                listener.onError(error.getMessage());
            }
        });


    }


    /***
     * 初始化百度ocr
     * @param context
     */
    public static void initBaiduOCR(final Context context) {
        // Both the success and the failure are only logged; the caller gets no callback and cannot
        // tell whether the token was obtained.
        OCR.getInstance(context).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                // 调用成功，返回AccessToken对象
                Log.e("initBaiduOCR ", "success ");
            }

            @Override
            public void onError(OCRError error) {
                // 调用失败，返回OCRError对象
                Log.e("initBaiduOCR ", error + " ");
            }
        }, context);
    }

    /**
     * Receives the outcome of recGeneralBasic as plain strings: the joined words on success or the
     * SDK's error message on failure.
     */
    public interface ServiceListener {
        public void onResult(String result);

        public void onError(String error);
    }

}
