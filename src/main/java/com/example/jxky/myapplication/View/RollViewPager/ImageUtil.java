package com.example.jxky.myapplication.View.RollViewPager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers: a round crop, a resized copy of a resource image and PNG bytes of a bitmap.
 */
public class ImageUtil {

    /** The largest centred circle of the bitmap, transparent outside it. */
    public Bitmap toRoundBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Offsets of the centred square. For example, 200x100 gives size 100, left 50, top 0.
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Moves the shader so the square's corner lands at the output's origin.
        matrix.setTranslate(-left, -top);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }

    /** The resource image scaled to width by height. */
    public static Bitmap CompressImg(Context context, int resId, int width, int height) {
        Bitmap source = BitmapFactory.decodeResource(context.getResources(), resId);
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        // createScaledBitmap can return source itself when the size already matches; recycling it
        // then would ruin the result.
        if (scaled != source) {
            source.recycle();
        }
        return scaled;
    }

    /** PNG bytes of the bitmap; the bitmap is recycled afterwards when needRecycle is true. */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            // Recycled only after compress; the caller must not use the bitmap afterwards.
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
