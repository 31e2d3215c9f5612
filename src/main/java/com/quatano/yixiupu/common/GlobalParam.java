package com.quatano.yixiupu.common;

import com.quatano.yixiupu.bean.LoginInfo;
import com.quatano.yixiupu.httpmanager.HttpMethod;

/**
 * 全局参数
 */
public class GlobalParam {

    /**
     * 所有网络请求的入口
     */
    public static HttpMethod gHttpMethod = new HttpMethod();

    /**
     * 登录信息，登录后设置，保存在 SPUtil 的 "loginInfo" 下
     */
    public static LoginInfo gLoginInfo;
}
