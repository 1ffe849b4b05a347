/* Stand-in for Baidu's OCR SDK token (com.baidu.ocr.sdk.model.AccessToken): never granted here. */
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
