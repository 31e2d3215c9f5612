/*
 * Plain mutable record for one video: id, title, duration, size, content Uri and file path.
 */
package com.quatano.yixiupu.domain;

import android.net.Uri;

/**
 * @see 视频实体类
 */
public class VideoEntity {

    public int ID;
    public String title;
    public int duration = 0;
    public int size = 0;
    public Uri uri;
    public String filePath;

}
