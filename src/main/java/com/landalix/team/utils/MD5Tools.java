/*
 * Computes MD5 digests as 32-character lowercase hex strings, either for a string (optionally
 * uppercased) or for a whole stream or file fed through a DigestInputStream. All three paths share
 * byteArrayToHexString, which converts each byte through byteToHexString and the hexDigits table.
 */
package com.landalix.team.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Tools {

    /**
     * 16进制的字符
     */
    private static final String[] hexDigits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
    private static final String encoding = "utf-8";

    public static void main(String[] args) {
        String pwd = "password_placeholder";
        // Hashes twice: first the uppercase hex digest of the text, then the lowercase digest of
        // that hex string.
        MD5Encode(MD5Encode(pwd, true), false);
    }

    public static String MD5Encode(String origin, boolean isUpperCase) {
        String resultString = null;
        try {
            resultString = origin;
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The text is hashed as UTF-8 bytes, so non-ASCII characters affect the digest through
            // their UTF-8 encoding.
            md.update(resultString.getBytes(encoding));
            resultString = byteArrayToHexString(md.digest());
        } catch (Exception ex) {
        }
        // Uppercasing changes only the letters a to f in the hex output.
        return isUpperCase ? resultString.toUpperCase() : resultString;
    }

    private static String byteArrayToHexString(byte[] b) {
        StringBuilder resultSb = new StringBuilder();
        for (byte aB : b) {
            resultSb.append(byteToHexString(aB));
        }
        return resultSb.toString();
    }

    private static String byteToHexString(byte b) {
        // Java bytes are signed, so adding 256 maps -128..-1 onto 128..255. For example, -85
        // becomes 171, which gives d1 = 10 and d2 = 11, producing "ab".
        int n = b;
        if (n < 0) {
            n += 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

    /**
     * 获取指定文件的md5值(32位，包含字母)
     */
    public static String fileMD5(InputStream is) throws IOException {
        DigestInputStream dis = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            dis = new DigestInputStream(is, md5);
            byte[] buffer = new byte[1024 * 256];
            // The loop only pushes every byte through the digest, and the buffer contents are
            // discarded. It ends when read reports end of stream.
            while (dis.read(buffer) > 0)
                ;
            md5 = dis.getMessageDigest();
            String resultString = byteArrayToHexString(md5.digest());
            return resultString;
        } catch (NoSuchAlgorithmException e) {
        } finally {
            // The finally block also closes the caller's stream. A read IOException still
            // propagates after the close, and null is returned only when MD5 is unavailable.
            try {
                dis.close();
            } catch (Exception e) {
            }
            try {
                is.close();
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * 获取指定文件的md5值(32位，包含字母)
     *
     * @return 失败时返回null，成功时返回32位md5值
     * @throws IOException 文件访问失败时
     */
    public static String fileMD5(File file) throws IOException {
        FileInputStream fis = null;
        DigestInputStream dis = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // A missing file throws FileNotFoundException from here before dis exists; the
            // resulting close failures are swallowed by the empty catches.
            fis = new FileInputStream(file);
            dis = new DigestInputStream(fis, md5);
            byte[] buffer = new byte[1024 * 256];
            while (dis.read(buffer) > 0)
                ;
            md5 = dis.getMessageDigest();
            String resultString = byteArrayToHexString(md5.digest());
            return resultString;
        } catch (NoSuchAlgorithmException e) {
        } finally {
            try {
                dis.close();
            } catch (Exception e) {
            }
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return null;
    }

}
