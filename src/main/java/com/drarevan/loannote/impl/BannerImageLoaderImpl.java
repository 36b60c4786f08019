/*
 * Adapts the banner library's image loader to GlideUtils and passes path through untyped, so any
 * source form that GlideUtils.loadImage accepts works here.
 */
package com.drarevan.loannote.impl;

import android.content.Context;
import android.widget.ImageView;

import com.sylaren.lib.baseui.utils.GlideUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图用 Glide 加载图片
 */
public class BannerImageLoaderImpl extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtils.loadImage(context, imageView, path);
    }
}
