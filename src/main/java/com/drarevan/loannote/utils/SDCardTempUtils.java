/*
 * Fixes the temp picture folder path when the class loads, which needs App's context to be ready;
 * the folder itself is not created here.
 */
package com.drarevan.loannote.utils;

import android.os.Environment;

import com.drarevan.loannote.app.App;

import java.io.File;

/**
 * 拍照、识别等图片的临时目录（应用的外部图片目录下）
 */
public class SDCardTempUtils {

    public static final File picFolder =
            new File(App.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp");

    public static final String picDir = picFolder.getPath() + File.separator;
}
