/*
 * Wraps one private SharedPreferences file behind a singleton created on first use. Serializable
 * objects are stored as Base64 text of their Java serialization. putObject and getObject are
 * inverses for the same key, and remove deletes the entry.
 */
package com.quatano.yixiupu.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * SharedPreferences 存取，对象以序列化后的 Base64 字符串保存
 */
public class SPUtil {

    private static final String SP_NAME = "yixiupu";

    private static SPUtil mInstance;

    private SharedPreferences mSp;

    private SPUtil(Context context) {
        // Keeps the application context, so the singleton never holds the Activity that first
        // asked for it.
        mSp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SPUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SPUtil(context);
        }
        return mInstance;
    }

    public void putObject(String key, Serializable value) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(value);
            oos.close();
            // apply writes to disk in the background, but a getObject right after it already sees
            // the new value. If serialization throws, nothing is stored and the old value stays.
            mSp.edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有保存过或读取失败时返回 null
     */
    @SuppressWarnings("unchecked")
    public <T> T getObject(String key) {
        String value = mSp.getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            // The cast is unchecked, so a value of the wrong type is not caught here. It fails
            // with ClassCastException where the caller assigns the result.
            return (T) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void remove(String key) {
        mSp.edit().remove(key).apply();
    }
}
