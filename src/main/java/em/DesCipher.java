/*
 * Wraps JCE DES ciphers keyed from the platform-default bytes of a key string, building a fresh
 * Cipher on every call. Any failure is printed and turned into a null return instead of an
 * exception. The plain DES methods use the provider's default mode and padding. The CBC pair uses
 * PKCS5 padding with the key's UTF-8 bytes also serving as the IV, and decryptString additionally
 * Base64-decodes its input and returns UTF-8 text.
 */
package em;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES 加解密工具
 */
public class DesCipher {

    public static byte[] decrypt(byte[] data, String key) {
        try {
            // DESKeySpec reads the first 8 key bytes and throws for fewer; the catch turns that
            // into null.
            DESKeySpec spec = new DESKeySpec(key.getBytes());
            Cipher cipher = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE; mode 1 in the methods below is ENCRYPT_MODE.
            cipher.init(2, SecretKeyFactory.getInstance("DES").generateSecret(spec));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] encrypt(byte[] data, String key) {
        try {
            SecureRandom random = new SecureRandom();
            DESKeySpec spec = new DESKeySpec(key.getBytes());
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(1, SecretKeyFactory.getInstance("DES").generateSecret(spec), random);
            return cipher.doFinal(data);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] encryptString(String text, String key) {
        try {
            SecureRandom random = new SecureRandom();
            DESKeySpec spec = new DESKeySpec(key.getBytes());
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(1, SecretKeyFactory.getInstance("DES").generateSecret(spec), random);
            return cipher.doFinal(text.getBytes("UTF-8"));
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decryptString(String text, String key) {
        try {
            DESKeySpec spec = new DESKeySpec(key.getBytes());
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // DES CBC init rejects an IV that is not 8 bytes long, so only keys whose UTF-8 form
            // is exactly 8 bytes get past this call; any other key returns null.
            cipher.init(2, SecretKeyFactory.getInstance("DES").generateSecret(spec), new IvParameterSpec(key.getBytes("UTF-8")));
            // Malformed Base64 makes decode return null, doFinal rejects a null buffer, and the
            // method returns null.
            return new String(cipher.doFinal(Base64Codec.decode(text)), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] encryptCbc(byte[] data, String key) {
        try {
            DESKeySpec spec = new DESKeySpec(key.getBytes());
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(1, SecretKeyFactory.getInstance("DES").generateSecret(spec), new IvParameterSpec(key.getBytes("UTF-8")));
            return cipher.doFinal(data);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
