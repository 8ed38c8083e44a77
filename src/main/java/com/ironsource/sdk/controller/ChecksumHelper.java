/*
 * Checks a token against a hex digest of sessionId, nonce and the stored salt, and also supplies
 * random UUID strings. verify builds the message, and hash tries HashUtils first, falling back to
 * an MD5 digest rendered by toHex. Failures are reported and logged rather than thrown.
 */
package com.ironsource.sdk.controller;

import com.ironsource.ErrorReporter;
import com.ironsource.HashUtils;
import com.ironsource.mediationsdk.logger.IronLog;

import java.security.MessageDigest;
import java.util.UUID;

final class ChecksumHelper {

    private static final String ALGORITHM = "MD5";

    private String salt;

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    public ChecksumHelper(String salt) {
        this.salt = salt;
    }

    // (sessionId + nonce + salt)
    public boolean verify(String sessionId, String nonce, String token) {
        try {
            String signature = hash(sessionId + nonce + salt);
            // The comparison ignores case, so an upper-case hex token still matches; a null token
            // throws here, and verify then returns false.
            boolean equalsIgnoreCase = token.equalsIgnoreCase(signature);
            return equalsIgnoreCase;
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
            IronLog.INTERNAL.error(e.toString());
            return false;
        }
    }

    public String getSalt() {
        return salt;
    }

    private String hash(String message) {
        String result;
        try {
            result = HashUtils.hash(message);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
            IronLog.INTERNAL.error(e.toString());
            // Reached only when HashUtils.hash throws.
            result = md5(message);
        }
        return result;
    }

    private String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance(ALGORITHM);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            // Create Hex String
            String hash = toHex(messageDigest);
            return hash;
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
            IronLog.INTERNAL.error(e.toString());
        }
        return "";
    }

    private String toHex(byte[] bytes) throws Exception {
        StringBuilder hexString = new StringBuilder();
        for (byte aByte : bytes) {
            // Masking with 0xFF maps a negative byte into 0..255, so -1 becomes 255 and gives
            // "ff". A value below 16 gives one digit, such as 10 giving "a", which the loop pads
            // to "0a". A 16-byte digest therefore yields 32 characters.
            String h = Integer.toHexString(0xFF & aByte);

            while (h.length() < 2)
                h = "0".concat(h);

            hexString.append(h);
        }
        return hexString.toString();
    }

}
