// Stands in for libzxing's EncodingUtils: draws QR codes and CODE 128 barcodes as Bitmaps with
// ZXing core. Answers null for empty contents or contents the code cannot hold.
package com.xys.libzxing.zxing.encoding;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class EncodingUtils {

    /** A widthPix x heightPix QR code; a logo, if given, is drawn over its centre at a fifth of its width. */
    public static Bitmap createQRCode(String content, int widthPix, int heightPix, Bitmap logoBm) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        // The highest error correction keeps the code readable under the logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, logoBm != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
        } catch (WriterException e) {
            return null;
        }
        Bitmap bitmap = toBitmap(matrix, widthPix, heightPix);
        if (logoBm != null && logoBm.getWidth() > 0 && logoBm.getHeight() > 0) {
            int logoW = widthPix / 5;
            int logoH = logoW * logoBm.getHeight() / logoBm.getWidth();
            int left = (widthPix - logoW) / 2;
            int top = (heightPix - logoH) / 2;
            new Canvas(bitmap).drawBitmap(logoBm, null, new Rect(left, top, left + logoW, top + logoH), null);
        }
        return bitmap;
    }

    /** A CODE 128 barcode of width x height pixels; with displayCode the contents are written below it. */
    public static Bitmap createBarcode(String contents, int desiredWidth, int desiredHeight, boolean displayCode) {
        if (TextUtils.isEmpty(contents)) {
            return null;
        }
        BitMatrix matrix;
        try {
            matrix = new Code128Writer().encode(contents, BarcodeFormat.CODE_128, desiredWidth, desiredHeight);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        Bitmap barcode = toBitmap(matrix, desiredWidth, desiredHeight);
        if (!displayCode) {
            return barcode;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(Math.max(12, desiredHeight / 3f));
        paint.setTextAlign(Paint.Align.CENTER);
        int textHeight = Math.round(paint.getTextSize() * 1.4f);
        Bitmap result = Bitmap.createBitmap(desiredWidth, desiredHeight + textHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(barcode, 0, 0, null);
        canvas.drawText(contents, desiredWidth / 2f, desiredHeight + paint.getTextSize(), paint);
        return result;
    }

    private static Bitmap toBitmap(BitMatrix matrix, int width, int height) {
        // The writers may answer a larger matrix than asked for; it is drawn from its top left.
        int w = Math.min(width, matrix.getWidth());
        int h = Math.min(height, matrix.getHeight());
        int[] pixels = new int[width * height];
        java.util.Arrays.fill(pixels, Color.WHITE);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = Color.BLACK;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
