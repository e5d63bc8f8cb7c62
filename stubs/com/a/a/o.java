// Stand-in for an obfuscated video cache library (com.a.a) that no registry serves: its MD5 helper.
package com.a.a;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class o {

    /**
     * The MD5 of the string as 32 lower-case hex digits.
     */
    public static String c(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
