/*
 * Stand-in for the jrweidlib app utilities' cipher of the lending service's replies: AES, as
 * Base64 text. The service's own key is not known here; this stand-in and the stand-in server
 * (standin.LendingServer) share the key below.
 */
package com.wdjk.jrweidlib.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    private static final SecretKeySpec KEY =
            new SecretKeySpec("stand-in-aes-key".getBytes(StandardCharsets.UTF_8), "AES");

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, KEY);
        return cipher;
    }

    public static String decrypt(String text) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    public static String encrypt(String text) throws Exception {
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
