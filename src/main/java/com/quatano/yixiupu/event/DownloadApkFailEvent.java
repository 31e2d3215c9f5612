/*
 * Event object with no fields; its type alone carries the signal.
 */
package com.quatano.yixiupu.event;

/**
 * @see 下载Apk失败的事件
 */
public class DownloadApkFailEvent {
    public DownloadApkFailEvent(){

    }
}
