/*
 * Static helpers send POST, GET and PUT requests through one shared async HTTP client, and pass
 * each caller's handler on unchanged. Null params are replaced by empty ones before a request is
 * sent. getSign builds a request signature from the request path and params. It drops file, empty
 * and "null" entries, sorts the rest by key and appends a key. It then URL-encodes the string and
 * returns its lowercase MD5 hex through toURLEncoded, toMd5 and toHexString. Callers of getSign
 * must pass a URL that begins with HttpUrl.SERVER_URL, and params that are not null.
 */
package com.quatano.yixiupu.httpmanager;

import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

/**
 * 网络请求管理类，负责基础工具方法使用，以及中转 handler 方便对不同的返回结果进行处理
 */
public class HttpManager {

    /**
     * One client is shared by every request method, so its settings, such as the timeout set
     * below, apply to all calls.
     */
    private static AsyncHttpClient mClient = new AsyncHttpClient();

    /**
     * In milliseconds: 30 * 1000 gives 30 seconds.
     */
    public static final int SOCKET_TIMEOUT = 30 * 1000;

    static {
        // Runs once when the class loads, before any request can use the client.
        mClient.setTimeout(SOCKET_TIMEOUT);
    }

    public static void post(String url, RequestParams params, ResponseHandlerInterface handler) {
        mClient.post(url, buildRequestParams(params), handler);
    }

    public static void get(String url, RequestParams params, ResponseHandlerInterface handler) {
        SSLSocketFactory.getSocketFactory().setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        mClient.get(url, buildRequestParams(params), handler);
    }

    public static void put (String url, RequestParams params, ResponseHandlerInterface handler) {
        SSLSocketFactory.getSocketFactory().setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        mClient.put(url, buildRequestParams(params), handler);
    }

    /**
     * Never returns null: a null argument becomes a new empty RequestParams, and any other object
     * is returned unchanged.
     */
    private static RequestParams buildRequestParams(RequestParams params) {
        if (params == null) {
            params = new RequestParams();
        }
        return params;
    }

    public static String getSign(String methodUrl, RequestParams params) {

        // Cuts at SERVER_URL.length()-1, so the prefix's last character, the "/", is kept:
        // SERVER_URL + "xiupu/account/login" gives "/xiupu/account/login". A URL shorter than that
        // throws.
        String url = methodUrl.substring(HttpUrl.SERVER_URL.length()-1);
        String baseUrl = url + "&";
        String baseParams = params.toString();


        // Parses the params' string form "key=value&key=value". A value may hold "=" and "&": each
        // item is cut at its first "=" only, and a piece whose name the params do not hold is glued
        // back, with its "&", to the value before it.
        String[] paramsArry = baseParams.split("&", -1);

        List<KeyValueInfo> list = new ArrayList<>();


        for (int i = 0; i < paramsArry.length; i++) {

            String[] aryItem = paramsArry[i].split("=", 2);
            // Example: with params holding a and b, "a=x&y&b=2" splits into "a=x", "y", "b=2".
            // Since "y" is not a key, a's value becomes "x&y".
            while (aryItem.length > 1 && i + 1 < paramsArry.length && !params.has(paramsArry[i + 1].split("=", 2)[0])) {
                aryItem[1] += "&" + paramsArry[++i];
            }

            // Pieces without "=" are skipped. So are keys containing "fileData" and values that
            // are empty or "null" in any letter case.
            if(aryItem.length > 1) {

                String key = aryItem[0];
                String value = aryItem[1];

                if (key.contains("fileData")) {
                    continue;
                }
                if (TextUtils.isEmpty(value) || value.equalsIgnoreCase("null")) {
                    continue;
                }
            } else {
                continue;
            }

            KeyValueInfo info = new KeyValueInfo();
            info.setKey(aryItem[0]);

            if (aryItem.length > 1) {
                info.setValue(aryItem[1]);
            }

            list.add(info);

        }

        // Keys are sorted with case-sensitive String.compareTo, so "Zeta" comes before "alpha".
        // The sort is stable, so duplicate keys keep their order.
        Collections.sort(list, new ComparatorParam());

        // Joins the entries as key=value with "&" between them. Path "/p" with params b=2 and a=1
        // gives "/p&a=1&b=2". With no entries left, the string stays "/p&".
        for (int j = 0; j < list.size(); j++) {

            baseUrl += list.get(j).getKey();
            baseUrl += "=" + list.get(j).getValue();

            if (j < list.size() - 1) {
                baseUrl += "&";
            }
        }

        String baseSignKey = baseUrl + "&" + "YOUR_SIGN_KEY";

        baseSignKey = toURLEncoded(baseSignKey);
        // URLEncoder turns spaces into "+" and a literal "+" into "%2B", so each "+" left is a
        // space and becomes "%20".
        baseSignKey = baseSignKey.replaceAll("\\+", "%20");

        return toMd5(baseSignKey);
    }

    /**
     * Returns "" for null, for empty text and on any encoding failure, so it never returns null.
     */
    public static String toURLEncoded(String text) {
        if (text == null || text.equals("")) {
            return "";
        }

        try {
            String str = new String(text.getBytes());
            str = URLEncoder.encode(str, "UTF-8");

            return str;

        } catch (Exception e) {
            return "";
        }

    }

    /**
     * Returns null for null input or when MD5 is unavailable. Otherwise it returns 32 lowercase
     * hex characters built from the platform-default bytes of str.
     */
    public static String toMd5(String str) {
        if (str == null) {
            return null;
        }

        try {
            // Create MD5 message digest
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(str.getBytes());

            // Create hex string from computed digest
            byte[] resultArray = messageDigest.digest();
            return toHexString(resultArray, "");
        } catch (java.security.NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String toHexString(byte[] bytes, String separator) {
        StringBuilder hexString = new StringBuilder();
        for (byte b : bytes) {

            // Pads each byte to two digits. For 0x0A the high nibble is empty, so it gives "0"+"a"
            // = "0a", while 0x1F gives "1f". Negative bytes are masked with 0xff, so -1 gives
            // "ff".
            String strHex = (b & 0xF0) > 0 ? Integer.toHexString(b & 0xff): "0"+Integer.toHexString(b & 0xff);
            hexString.append(strHex).append(separator);
        }
        return hexString.toString();
    }

    /**
     * Mutable key/value pair. Its value stays null unless set.
     */
    private static class KeyValueInfo {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    private static class ComparatorParam implements Comparator<KeyValueInfo> {
        @Override
        public int compare(KeyValueInfo kv1, KeyValueInfo kv2) {

            // Throws if a key is null. In getSign, keys come from split results, so they are never
            // null.
            return kv1.getKey().compareTo(kv2.getKey());
        }
    }
}
