/*
 * Computes a digest of a string's UTF-8 bytes and returns it as lowercase hex, two characters per
 * byte, or an empty string if anything throws.
 */
package com.facebook.common.http.jam;

import com.facebook.common.StringFog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Md5 {

    private static final String stringKey=StringFog.decrypt(new byte[]{}, new byte[]{});

    public static String md5Hex(String text) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(StringFog.decrypt(new byte[]{59,-31,73}, new byte[]{}));
            messageDigest.reset();
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            messageDigest.update(data);
            StringBuilder hexString = new StringBuilder();
            byte[] hash = messageDigest.digest();

            // Each nibble is masked with 15 after the shift, so a negative byte still gives one
            // digit each: byte -85 (0xAB) gives a and then b.
            for (byte b : hash) {
                hexString.append(Integer.toHexString(b >> 4 & 15));
                hexString.append(Integer.toHexString(b & 15));
            }

            return hexString.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
