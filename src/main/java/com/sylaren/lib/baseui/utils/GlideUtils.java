/*
 * Loads any model Glide accepts into an ImageView in one call, adding bitmap transformations such
 * as WhiteStrokeTransformation only when some are passed.
 */
package com.sylaren.lib.baseui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

public class GlideUtils {

    /**
     * model is anything Glide 3 loads (url, resource id, file, uri...).
     */
    @SafeVarargs
    public static void loadImage(Context context, ImageView imageView, Object model,
                                 Transformation<Bitmap>... transformations) {
        DrawableRequestBuilder<Object> request = Glide.with(context).load(model);
        // Glide refuses an empty transformation list
        if (transformations.length > 0) {
            request.bitmapTransform(transformations);
        }
        // into starts the load and ties it to the view.
        request.into(imageView);
    }
}
