/*
 * Hashes text into hex digests.
 */
package com.zalnetro.knowledgem1.toolkit;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 加密工具
 */
public class EncryptUtil {

    /** SHA-1 of the text's UTF-8 bytes, in lower-case hex. */
    public static String SHA1(String text) {
        try {
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            // %040x pads with zeros to all 40 hex digits. BigInteger drops leading zeros, so a
            // digest whose first byte is 0x0a would otherwise give 39 characters. Signum 1 keeps
            // the value non-negative.
            return String.format("%040x", new BigInteger(1, sha1));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
