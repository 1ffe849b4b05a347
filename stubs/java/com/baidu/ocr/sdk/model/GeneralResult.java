/* Stand-in for Baidu's OCR SDK result (com.baidu.ocr.sdk.model.GeneralResult): never produced,
 * the stand-in OCR only reports errors. */
package com.baidu.ocr.sdk.model;

import java.util.ArrayList;
import java.util.List;

public class GeneralResult {
    private final List<WordSimple> wordList = new ArrayList<>();

    public List<? extends WordSimple> getWordList() {
        return wordList;
    }
}
