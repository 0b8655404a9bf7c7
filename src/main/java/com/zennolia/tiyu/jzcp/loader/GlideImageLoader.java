package com.zennolia.tiyu.jzcp.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader: shows each banner image (a drawable id, url or file) with Glide.
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path is passed on as an Object, so Glide picks its loader by the runtime type. The
        // request follows the lifecycle of context.
        Glide.with(context).load(path).into(imageView);
    }
}
