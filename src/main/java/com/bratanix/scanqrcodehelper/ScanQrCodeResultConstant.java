/*
 * Shared constants that pair a success or failure code with the bundle keys holding a scan's text
 * and code.
 */
package com.bratanix.scanqrcodehelper;

/**
 * 扫码结果使用的结果码和键名
 */
public class ScanQrCodeResultConstant {
    public static final int RESULT_SUCCESS = 1;//代表成功的code
    public static final int RESULT_FAILED = 2;//代表失败的code
    public static final String RESULT_KEY_STRING = "RESULT_KEY_STRING";//在bundle中获取结果
    public static final String RESULT_KEY_TYPE = "RESULT_KEY_TYPE";//在bundle中获取结果码code
}
