package com.quatano.yixiupu.common;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up Universal-Image-Loader, which every screen uses to show pictures by URL.
 */
public class YixiupuApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once at process start, before any screen asks ImageLoader to show a picture.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
