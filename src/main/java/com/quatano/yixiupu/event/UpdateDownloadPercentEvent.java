/*
 * Event carrying one mutable percent value, which stays 0 until a caller sets it.
 */
package com.quatano.yixiupu.event;

/**
 * @see 更新下载百分比事件的通知
 */
public class UpdateDownloadPercentEvent {

    public int percent = 0;

    public UpdateDownloadPercentEvent( ){

    }
}
