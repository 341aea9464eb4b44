/*
 * Converts between Base64 text and bitmaps or strings using Android's Base64 with DEFAULT flags.
 * decodeImage expects a prefixed string whose data follows the first comma, while decodeImagePay
 * takes bare Base64. The string helpers encode and decode the UTF-8 bytes of the text.
 */
package com.taldeno.businessesin.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Base64工具类
 */
public class Base64Utils {
    /**
     * Base64字符串转换成Bitmap
     */
    public static Bitmap decodeImage(String base64Str) {
        if (TextUtils.isEmpty(base64Str))
            return null;
        // Keeps the part after the first comma, such as the data in "data:image/png;base64,AAAA";
        // input with no comma throws ArrayIndexOutOfBoundsException.
        base64Str = base64Str.split(",")[1];
        byte[] decodedString = Base64.decode(base64Str, Base64.DEFAULT);
        // BitmapFactory returns null when the bytes are not a decodable image.
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        return decodedByte;
    }

    public static Bitmap decodeImagePay(String base64Str) {
        if (TextUtils.isEmpty(base64Str))
            return null;
        byte[] decodedString = Base64.decode(base64Str, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        return decodedByte;
    }

    /**
     * Bitmap转换成Base64字符串
     */
    public String encodeImageToString(Bitmap scaledBitmap) {
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value 40 for this format.
        scaledBitmap.compress(Bitmap.CompressFormat.PNG, 40, byteArrayOS);
        byte[] byteArray = byteArrayOS.toByteArray();
        // DEFAULT adds line breaks every 76 characters, so the result contains newlines.
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * 把字符串转为二进制,然后采用Base64转换
     *
     * @return String
     */
    public static String encodeToString(String text) {
        String encodedString = "";
        try {
            encodedString = Base64.encodeToString(text.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedString;
    }


    /**
     * 把字符串转为二进制,然后采用Base64解码
     *
     * @return String
     */
    public static String decodeToString(String text) {
        String encodedString = "";
        try {
            // new String without a charset uses the platform default, which is UTF-8 on Android.
            encodedString = new String(Base64.decode(text.getBytes("UTF-8"), Base64.DEFAULT));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedString;
    }
}
