/*
 * Wraps ZXing to decode QR codes from bitmaps or image files, to render a string as a QR bitmap
 * with an optional centred logo, and to switch the camera torch. File decoding first downsamples
 * the image, then passes the bitmap to the same bitmap decoder. That decoder reports through a
 * ScanQrCodeAnalyzeCallback synchronously on the calling thread. Encoding scales the logo with
 * getScaleLogo before painting it over the module matrix. The scan screen is opened for a result,
 * and the torch method acts on whatever camera CameraManager currently holds.
 */
package com.bratanix.scanqrcodehelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.bratanix.scanqrcodehelper.camera.CameraManager;
import com.bratanix.scanqrcodehelper.camera.MyBitmapLuminanceSource;
import com.bratanix.scanqrcodehelper.ui.ScanQrCodeActivity;

import java.util.Hashtable;
import java.util.Vector;

public class ScanQrCodeHelper {

    /**
     * 通过BItmap解析二维码,结果回调
     */
    public static void analyzeQrCodeBitmap(Bitmap bitmap, ScanQrCodeAnalyzeCallback callback) {
        MultiFormatReader reader = new MultiFormatReader();
        // The hints limit decoding to QR codes only and read the payload as UTF-8. They also ask
        // ZXing to try harder, which trades speed for a better chance of finding a code.
        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>(4);
        Vector<BarcodeFormat> decodeFormats = new Vector<BarcodeFormat>();
        decodeFormats.add(BarcodeFormat.QR_CODE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, true);
        reader.setHints(hints);
        Result result = null;
        try {
            // decodeWithState uses the hints stored by setHints above. Any exception, including
            // ZXing's not-found exception when no code is present, leaves result null and is
            // routed to onAnalyzeFailed.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new MyBitmapLuminanceSource(bitmap))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null callback is allowed, and the outcome is then simply dropped.
        if (result != null) {
            if (callback != null) {
                callback.onAnalyzeSuccess(bitmap, result.getText());
            }
        } else {
            if (callback != null) {
                callback.onAnalyzeFailed();
            }
        }
    }

    /**
     * 打开扫描二维码的界面
     */
    public static void openScanActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ScanQrCodeActivity.class);
        // The activity is started for a result, so the caller's onActivityResult receives it under
        // requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openScanActivity(Fragment fragment, int requestCode) {
        FragmentActivity context = fragment.getActivity();
        Intent intent = new Intent(context, ScanQrCodeActivity.class);
        // Starting through the fragment rather than its activity routes the result to the
        // fragment's own onActivityResult. The fragment must be attached so that getActivity can
        // supply the Intent's context.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 通过路径来解析二维码图片,结果回调
     */
    public static void analyzeQrCodeFile(String path, ScanQrCodeAnalyzeCallback callback) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // 先只读取图片尺寸，用于计算采样率
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        // The sample size is the height divided by 400, truncated. A 1000-pixel-tall image gives
        // 2.5, which becomes 2, so it decodes at half size. Any image under 400 pixels tall gives
        // 0, which is raised to 1 on the next line for full size.
        int sampleSize = (int) (options.outHeight / (float) 400);
        if (sampleSize <= 0) sampleSize = 1;
        options.inSampleSize = sampleSize;
        Bitmap qrBitmap = BitmapFactory.decodeFile(path, options);
        analyzeQrCodeBitmap(qrBitmap, callback);
    }

    /**
     * 根据根据输入的字符串，生成二维码图片
     *
     * @param input
     * @param qrWidth 二维码图片的宽度，一般做成正方形
     * @return 生成的图片
     */
    public static Bitmap createQrCodeImage(String input, int qrWidth, int qrHeight, Bitmap logo) {//字符串和两个图片尺寸
        // Null or empty input returns null before any work is done, and a WriterException from
        // encoding also ends in null.
        if (TextUtils.isEmpty(input)) return null;
        try {
            // For example, a 500×500 code with a 200×100 logo gets a 100×50 scaled logo. It is
            // then placed at (200, 225), which centres it.
            Bitmap logoBitmap = getScaleLogo(logo, qrWidth, qrHeight);
            //image中间的logo
            int logo_pos_w = qrWidth / 2;
            int logo_pos_h = qrHeight / 2;
            // With no logo both sizes stay 0, so the region test below never matches and every
            // pixel comes from the matrix.
            int logo_width = 0;
            int logo_height = 0;
            if (logoBitmap != null) {//logo存在时
                logo_width = logoBitmap.getWidth();
                logo_height = logoBitmap.getHeight();
                logo_pos_w = (qrWidth - logo_width) / 2;
                logo_pos_h = (qrHeight - logo_height) / 2;
            }
            int logoX, logoY;
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();//字符集编码
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // A logo covers at most a fifth of each side, which is 1/25 of the area, well inside
            // what level H can recover.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);//H纠错为30%，二维码图片的图多的话这个纠错稍高吧
            hints.put(EncodeHintType.MARGIN, 0);//二维码背景区域的宽度
            //字符串生成二维码矩阵
            BitMatrix bitMatrix = new QRCodeWriter().encode(input, BarcodeFormat.QR_CODE, qrWidth, qrHeight, hints);
            // Pixels are stored row by row at index y * qrWidth + x, which matches the stride
            // passed to setPixels.
            int[] pixels = new int[qrWidth * qrHeight];
            for (int y = 0; y < qrHeight; y++) {
                for (int x = 0; x < qrWidth; x++) {
                    if (x >= logo_pos_w && x < logo_pos_w + logo_width && y >= logo_pos_h && y < logo_pos_h + logo_height) {
                        logoX = x - logo_pos_w;//当前位置在logo图中相对logo左上角的x坐标
                        logoY = y - logo_pos_h;//当前位置在logo图中相对logo左上角的y坐标
                        // Only a value of exactly 0 is replaced. Partly transparent logo pixels
                        // are copied as they are.
                        int col = logoBitmap.getPixel(logoX, logoY);//获取logo图中相应坐标的像素点
                        col = col == 0 ? (bitMatrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF) : col;//logo图中值为0(完全透明)的点染成二维码计算出的颜色
                        pixels[y * qrWidth + x] = col;//染二维码图像
                    } else {//在logo区域外则图像不做变化
                        pixels[y * qrWidth + x] = bitMatrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                    }
                }
            }
            // ARGB_8888 keeps the alpha of the logo pixels copied in above.
            Bitmap image = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
            image.setPixels(pixels, 0, qrWidth, 0, 0, qrWidth, qrHeight);
            return image;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 把BItmap bitmap处理成一个合适的大小，给上面的方法添加二维码中间的logo使用
     */
    public static Bitmap getScaleLogo(Bitmap bitmap, int qrWidth, int qrHeight) {
        if (bitmap == null) return null;
        Matrix matrix = new Matrix();
        //计算一个合适的比例
        float scaleWidth = qrWidth * 1.0F / 5.0F;
        float scaleHeight = qrHeight * 1.0F / 5.0F;
        // Taking the smaller ratio keeps the logo's aspect ratio and fits it inside a box one
        // fifth of each side. For example, a 500×500 code and a 200×100 logo give min(100/200,
        // 100/100) = 0.5, a 100×50 logo. Smaller logos are enlarged in the same way.
        float scaleFactor = Math.min(scaleWidth / bitmap.getWidth(), scaleHeight / bitmap.getHeight());
        matrix.postScale(scaleFactor, scaleFactor);
        // The final argument turns on filtering for smoother scaling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 设置相机的闪光灯是否打开
     */
    public static void setCameraLightEnable(boolean isOpen) {
        // Both branches do nothing while CameraManager holds no camera. "torch" and "off" are the
        // string values of the Camera.Parameters flash mode constants.
        if (isOpen) {
            Camera camera = CameraManager.get().getCamera();
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode("torch");
                camera.setParameters(parameters);
            }
        } else {
            Camera camera = CameraManager.get().getCamera();
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode("off");
                camera.setParameters(parameters);
            }
        }
    }
}
