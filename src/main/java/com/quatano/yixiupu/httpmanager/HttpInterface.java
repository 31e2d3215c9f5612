/*
 * Holds two callback contracts for HTTP requests. GeneralCallback separates success, network error
 * and server-reported error, and the two error methods each take a status code and message.
 * UpdateCallback adds an update step and reports server errors by message only.
 */
package com.quatano.yixiupu.httpmanager;

/**
 * @see http请求返回的接口
 */
public class HttpInterface {

    public interface GeneralCallback{
        //1.返回成功
        public abstract void onSuccess(Object... responses) ;

        //2.网络错误
        public abstract void onError(int statusCode, String errorMsg) ;

        //3.返回错误
        public abstract void onWrong(int statusCode, String errorMsg) ;

    }


    /**
     * Unlike GeneralCallback, onWrong here gets no status code, and onUpdate comes before
     * onSuccess in its listing.
     */
    public interface UpdateCallback{
        //1.更新
        public abstract void onUpdate(Object... responses);

        //2.网络错误
        public abstract void onError(int statusCode, String errorMsg);

        //3.返回错误
        public abstract void onWrong(String errorMsg);

        //4.返回成功
        public abstract void onSuccess(Object... responses);

    }

}
