/*
 * encrypt is a one-way MD5 digest, not reversible encryption. The same input always gives the same
 * 32-character hex string.
 */
package lib.tools.core.util;

import com.blankj.utilcode.util.EncryptUtils;

/**
 * The password as the server expects it: its MD5, in upper-case hex, as the older login and
 * register screens send it too.
 */
public final class CryptoUtils {

    private CryptoUtils() {
    }

    public static String encrypt(String password) {
        return EncryptUtils.encryptMD5ToString(password);
    }
}
