/*
 * Reports the outcome of decoding a QR image: the decoded text with its source bitmap, or a
 * failure.
 */
package com.bratanix.scanqrcodehelper;

import android.graphics.Bitmap;

/**
 * 这是解析二维码图片的解析返回接口,分别对应着成功或者失败
 */
public interface ScanQrCodeAnalyzeCallback {
    void onAnalyzeSuccess(Bitmap bitmap, String result);
    void onAnalyzeFailed();
}
