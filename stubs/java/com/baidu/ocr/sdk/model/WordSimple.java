/* Stand-in for Baidu's OCR SDK recognised line (com.baidu.ocr.sdk.model.WordSimple). */
package com.baidu.ocr.sdk.model;

public class WordSimple {
    private String words;

    public String getWords() {
        return words;
    }
}
