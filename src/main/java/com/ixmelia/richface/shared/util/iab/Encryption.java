/*
 * Reversible string encoding. encrypt XORs each character with a repeating key and then
 * Base64-encodes the bytes, and decrypt Base64-decodes and then XORs with the same key.
 */
package com.ixmelia.richface.shared.util.iab;

import android.support.annotation.NonNull;
import android.util.Base64;

public class Encryption {


    public Encryption() {
    }

    @NonNull
    public static String decrypt(@NonNull String val, @NonNull String random) {
        val = new String(Base64.decode(val, Base64.DEFAULT));
        val = xor(val, random);

        return val;
    }

    @NonNull
    static String encrypt(@NonNull String str, @NonNull String random) {
        str = xor(str, random);
        return new String(Base64.encode(str.getBytes(), Base64.DEFAULT));
    }

    @NonNull
    private static String xor(@NonNull String str, @NonNull String key) {
        char[] charArray = str.toCharArray();
        final int charArraySize = charArray.length;

        char[] keyArray = key.toCharArray();
        final int keySize = keyArray.length;

        char[] result = new char[charArraySize];
        char c;
        for (int i = 0; i < charArraySize; i++) {
            c = charArray[i];
            c ^= keyArray[i % keySize];
            result[i] = c;
        }
        return new String(result);
    }
}
