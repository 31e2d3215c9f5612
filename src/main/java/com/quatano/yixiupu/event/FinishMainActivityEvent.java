package com.quatano.yixiupu.event;

/**
 * @see MainActivity finish事件的通知
 */
public class FinishMainActivityEvent {

    /**
     * Carries no data; the type alone is the signal to finish the main screen.
     */
    public FinishMainActivityEvent(){

    }
}
