/*
 * Thin helpers over SharedPreferences: strings and booleans are stored directly, and a
 * Serializable object is stored as a Base64 string of its Java serialization. Every write goes
 * through apply, so the in-memory value changes at once while the disk write is queued. getObject
 * reverses putObject and answers null when the key is missing or the bytes can't be read back into
 * an object.
 */
package com.mivilia.library.utils;

import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences 读写
 */
public class ConfigUtil {

    public static void saveString(SharedPreferences sp, String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static String getString(SharedPreferences sp, String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void saveBoolean(SharedPreferences sp, String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(SharedPreferences sp, String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    /** 对象序列化后以 Base64 保存 */
    public static void putObject(SharedPreferences sp, String key, Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // A non-Serializable object throws NotSerializableException, an IOException, so the
            // stack trace is printed and the old value stays.
            out.writeObject(object);
            // close flushes the ObjectOutputStream buffer; reading the bytes before that would
            // store a cut-off stream.
            out.close();
            sp.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Object getObject(SharedPreferences sp, String key) {
        String value = sp.getString(key, null);
        if (value == null)
            return null;
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void deleteObject(SharedPreferences sp, String key) {
        sp.edit().remove(key).apply();
    }
}
