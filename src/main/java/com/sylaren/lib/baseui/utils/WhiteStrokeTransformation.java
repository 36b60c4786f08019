/*
 * Glide 3 transformation that draws the centered square of the source, sized to its shorter side,
 * as a circle. The output is that square whatever outWidth and outHeight ask for, drawn on a pool
 * bitmap when one is free. getId's class name tells Glide's cache these results apart.
 */
package com.sylaren.lib.baseui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops the image to a circle with a white ring around it.
 */
public class WhiteStrokeTransformation extends BitmapTransformation {

    public WhiteStrokeTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        // The pool may hold no bitmap of that size and config and answer null, so a new one is
        // made.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        float radius = size / 2f;
        float strokeWidth = SizeUtils.dp2px(2);

        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the source so its centered square lands on the canvas: a 300x200 source gives
        // size 200 and a shift of (-50, 0).
        matrix.setTranslate(-(toTransform.getWidth() - size) / 2f, -(toTransform.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        canvas.drawCircle(radius, radius, radius, paint);

        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(strokeWidth);
        // A stroke is centered on its path, so the radius is cut by half the width to keep the
        // whole ring inside the bitmap: size 200 with a 6 px stroke gives radius 97, a ring from
        // 94 to 100.
        canvas.drawCircle(radius, radius, radius - strokeWidth / 2, strokePaint);
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName();
    }
}
