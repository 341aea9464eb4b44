/*
 * Builds paths under a "JhServer" folder at the root of external storage, and makes sure a named
 * subfolder exists before returning its path.
 */
package com.taldeno.businessesin.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {
    /**
     * 获取dir路径
     */
    public static final String getDirPath() {
        String dirPath = Environment.getExternalStorageDirectory().getPath()
                +"/JhServer";
        return dirPath;
    }

    public static String getCachePath(String name){
           // The name is appended with no separator added, so a name of "/img" gives
           // ".../JhServer/img"; mkdirs also creates any missing parent folders.
           String cachePath = getDirPath() + name;
           File file = new File(cachePath);
           if (!file.exists()){
               file.mkdirs();
           }
           return cachePath;
    }
}
