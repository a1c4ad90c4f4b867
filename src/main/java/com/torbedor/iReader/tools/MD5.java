/*
 * Computes MD5 digests of strings, byte arrays and files, and converts between bytes and hex text.
 * Hex output comes in two cases: toHex gives uppercase and getString gives lowercase, and
 * md5(String) lowercases the toHex result. String inputs are encoded with the platform default
 * charset before hashing, and each method fetches its own MessageDigest rather than sharing one.
 */
package com.torbedor.iReader.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    public static final char HEX_DIGITS[] = {'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Each byte yields two characters, high nibble first. Example: byte 0xAB (-85 signed) gives
     * (0xAB & 0xf0) >>> 4 = 10, 'A', then 0xAB & 0x0f = 11, 'B'. Masking before the shift keeps
     * negative bytes from sign-extending into an out-of-range index.
     */
    public static String toHex(byte[] buffer) {
        StringBuilder sb = new StringBuilder(buffer.length * 2);
        for (int i = 0; i < buffer.length; i++) {
            sb.append(HEX_DIGITS[(buffer[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[buffer[i] & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * Parses the hex string two characters at a time, so its length must be even; an odd length
     * throws on the last substring. Example: "0aff" gives 0x0a = 10, then ff = 255, whose
     * byteValue is -1.
     */
    public static byte[] getByte(String str) {
        StringBuffer hexValue = new StringBuffer(str);
        
        byte[] bs = new byte[hexValue.length() / 2];
        
        for (int i = 0; i < hexValue.length();) {
        	
        	BigInteger  bi = new BigInteger(hexValue.substring(i, i+2), 16);
        	
        	bs[i/2] = bi.byteValue();
        	
        	i=i+2;
		}
        return bs;
    }

    /**
     * Returns an empty string for null input or a missing algorithm, otherwise the 32-character
     * lowercase hex digest.
     */
    public static String getMD5(String val) {
        if (val == null)
            return "";
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
        md5.update(val.getBytes());
        byte[] m = md5.digest();
        return getString(m);
    }

    /**
     * Raw 16-byte digest; null input or a missing algorithm yields null rather than an empty
     * array.
     */
    public static byte[] getMD5Bytes(String val) {
        if (val == null)
            return null;
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        md5.update(val.getBytes());
        byte[] m = md5.digest();
        return m;
    }

    public static String getString(byte[] b) {   //  byte转换为String
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            // %02x keeps the leading zero, so byte 0x05 becomes "05"; a negative byte such as -1
            // prints as "ff" because Formatter adds 2^8 to negative byte arguments for hex.
            sb.append(String.format("%02x", b[i]));
        }
        return sb.toString();
    }

    /**
     * Streams the file in 1024-byte chunks so it is never loaded whole; a missing file, read error
     * or missing algorithm is printed and gives null, and the finally block closes the stream on
     * every path.
     */
    public static byte[] md5(File file) {
        MessageDigest digest;
        FileInputStream in = null;
        byte[] buffer = new byte[1024];
        int len;
        MessageDigest d;
        try {
            d = MessageDigest.getInstance("md5");
            in = new FileInputStream(file);
            // read returns -1 only at end of stream; a zero-length read just updates with nothing.
            while ((len = in.read(buffer)) > -1) {
                d.update(buffer, 0, len);
            }
            digest = d;
            return digest.digest();
        } catch (NoSuchAlgorithmException localException) {
            localException.printStackTrace();
        } catch (FileNotFoundException localFileNotFoundException) {
            localFileNotFoundException.printStackTrace();
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (IOException localIOException3) {
                localIOException3.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Null input yields null here, unlike the String overload, which yields an empty string.
     */
    public static String getMD5(byte[] val) {
        if (val == null)
            return null;
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
        md5.update(val);
        byte[] m = md5.digest();
        return getString(m);
    }

    public static String md5(String src) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(src.getBytes());

            byte[] bytes = messageDigest.digest();
            stringBuilder.append(toHex(bytes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception, including one from a null src, leaves the builder empty, so the result is
        // then an empty string.
        return stringBuilder.toString().toLowerCase();
    }
}
