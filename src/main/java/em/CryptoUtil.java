/*
 * Encrypts and decrypts bytes, Base64 text and files with AES under two schemes: the provider's
 * default AES mode with Base64-decoded keys (encryptWithKey, encryptFile, decryptFile), and
 * AES/CBC/PKCS5Padding with keys and IVs used as raw UTF-8 bytes (encryptCbc, encryptFileCbc,
 * decryptText). Data must be read back with the scheme, key and IV that wrote it. Byte and text
 * methods throw to the caller, while file methods print exceptions raised while copying and return
 * false.
 */
package em;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    /**
     * Serves as both the key algorithm and the Cipher transformation; naming only the algorithm
     * leaves mode and padding to the provider's defaults and takes no IV.
     */
    public static final String AES_ALGORITHM = "AES";

    public static final String CIPHER_ALGORITHM = "AES";

    public static final String DEFAULT_KEY = "REPLACE_WITH_KEY";

    /**
     * Delegates to decryptText, so key and iv are used as raw UTF-8 bytes and encryptedText must
     * be Base64 of CBC ciphertext.
     */
    public static String decrypt(String encryptedText, String key,
            String iv) throws Exception {

        return decryptText(encryptedText, key, iv);
    }

    /**
     * Decodes the Base64 key and encrypts in one doFinal call; a 24-character Base64 key, such as
     * generateKeyFromSeed returns, decodes to 16 bytes, an AES-128 key.
     */
    public static byte[] encryptWithKey(byte[] data, String keyBase64) throws Exception {
        byte[] keyBytes = Base64Codec.decode(keyBase64);
        Key key = toAesKey(keyBytes);
        SecretKeySpec secretKey = new SecretKeySpec(key.getEncoded(), AES_ALGORITHM);
        Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return cipher.doFinal(data);
    }

    public static final int BUFFER_SIZE = 1024;
    public static final int KEY_SIZE = 128;

    /**
     * A SHA1PRNG instance seeded with the seed's bytes in the platform default charset supplies
     * the randomness for the key. Any failure, including a null seed or SHA1PRNG being
     * unavailable, is printed and returns null.
     */
    public static String generateKeyFromSeed(String seed) {
        try {
            KeyGenerator kgen = KeyGenerator.getInstance(AES_ALGORITHM);
            SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
            sr.setSeed(seed.getBytes());
            kgen.init(KEY_SIZE, sr);
            SecretKey skey = kgen.generateKey();
            return Base64Codec.encode(skey.getEncoded());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the input through a CipherInputStream so ciphertext is produced as the file is read,
     * and writes it to output after creating parent folders and the file. Returns false when input
     * is not an existing regular file or any step throws; a null path throws before the try block.
     */
    public static boolean encryptFile(String password, String input,
            String output) {
        File file = new File(input);
        File out = new File(output);
        InputStream in = null;
        OutputStream fos = null;
        CipherInputStream cos = null;
        try {
            if (file.exists() && file.isFile()) {
                // For a bare name such as out.bin, getParentFile is null, so this line throws and
                // the method returns false.
                if (!out.getParentFile().exists()) {
                    out.getParentFile().mkdirs();
                }
                out.createNewFile();
                in = new FileInputStream(file);
                fos = new FileOutputStream(out);
                byte[] keyBytes = toAesKey(Base64Codec.decode(password))
                        .getEncoded();
                SecretKeySpec secretKey = new SecretKeySpec(keyBytes,
                        AES_ALGORITHM);
                Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
                cipher.init(Cipher.ENCRYPT_MODE, secretKey);
                cos = new CipherInputStream(in, cipher);
                byte[] buffer = new byte[BUFFER_SIZE];
                int r;
                // read returns -1 only after the cipher's final block has come out, so the padded
                // tail is written too.
                while ((r = cos.read(buffer)) != -1) {
                    fos.write(buffer, 0, r);
                    fos.flush();
                }
                fos.close();
                cos.close();
                in.close();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Same copy as encryptFile but with AES/CBC/PKCS5Padding; keyBase64 and ivBase64 are not
     * Base64-decoded, so the key string must encode to 16, 24 or 32 bytes and the IV string to
     * exactly 16. The IV is not stored in the output file.
     */
    public static boolean encryptFileCbc(String keyBase64, String ivBase64,
            String input, String output) {
        File file = new File(input);
        File out = new File(output);
        InputStream in = null;
        OutputStream fos = null;
        try {
            if (file.exists() && file.isFile()) {
                if (!out.getParentFile().exists()) {
                    out.getParentFile().mkdirs();
                }
                out.createNewFile();
                in = new FileInputStream(file);
                fos = new FileOutputStream(out);

                byte[] keyBytes = keyBase64.getBytes("UTF-8");
                SecretKeySpec secretKey = new SecretKeySpec(keyBytes, AES_ALGORITHM);

                byte[] ivBytes = ivBase64.getBytes("UTF-8");
                IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);

                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
                CipherInputStream cos = new CipherInputStream(in, cipher);
                byte[] buffer = new byte[BUFFER_SIZE];
                int r;
                while ((r = cos.read(buffer)) != -1) {
                    fos.write(buffer, 0, r);
                    fos.flush();
                }
                fos.close();
                cos.close();
                in.close();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean decryptFile(String password, String input,
            String output) {
        File file = new File(input);
        File out = new File(output);
        InputStream in = null;
        OutputStream fos = null;
        CipherOutputStream cos = null;
        try {
            if (file.exists() && file.isFile()) {
                if (!out.getParentFile().exists()) {
                    out.getParentFile().mkdirs();
                }
                out.createNewFile();
                in = new FileInputStream(file);
                fos = new FileOutputStream(out);
                byte[] keyBytes = toAesKey(Base64Codec.decode(password))
                        .getEncoded();
                SecretKeySpec secretKey = new SecretKeySpec(keyBytes,
                        AES_ALGORITHM);
                Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
                cipher.init(Cipher.DECRYPT_MODE, secretKey);
                cos = new CipherOutputStream(fos, cipher);
                byte[] buffer = new byte[BUFFER_SIZE];
                int r;
                while ((r = in.read(buffer)) != -1) {
                    cos.write(buffer, 0, r);
                    cos.flush();
                }
                // Closing the CipherOutputStream runs the cipher's final step, writes the last
                // block and closes fos, so it has to precede fos.close(); the second close of fos
                // has no effect.
                cos.close();
                fos.close();
                in.close();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {

                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {

                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Exceptions reach the caller; damaged data or a wrong key usually fails in doFinal with
     * BadPaddingException.
     */
    public static String decryptText(String encryptedBase64, String keyBase64,
            String ivBase64) throws Exception {

        byte[] encryptedDataBytes = Base64Codec.decode(encryptedBase64);

        // 16 ASCII characters give a 16-byte AES-128 key; a 16-character string with one two-byte
        // UTF-8 character gives 17 bytes, which init rejects.
        byte[] keyBytes = keyBase64.getBytes("UTF-8");
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, AES_ALGORITHM);

        // 2. Create IV key specification
        byte[] ivBytes = ivBase64.getBytes("UTF-8");
        IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);

        // 3. Create a cipher instance and initialize for decryption
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);

        // 4. Decrypt the data
        byte[] decryptedBytes = cipher.doFinal(encryptedDataBytes);

        // 5. Return the decrypted string
        return new String(decryptedBytes, "UTF-8");
    }

    /**
     * Wraps the bytes as an AES key without a length check; SecretKeySpec throws
     * IllegalArgumentException for null or empty input, and a wrong length fails only at cipher
     * init.
     */
    public static Key toAesKey(byte[] password) throws Exception {
        SecretKeySpec secretKey = new SecretKeySpec(password,
                AES_ALGORITHM);

        return secretKey;
    }

    /**
     * Inverse of decryptText given the same key and IV strings and the Base64 of the result. PKCS5
     * padding adds 1 to 16 bytes, so 20 input bytes give 32 output bytes and 16 also give 32.
     */
    public static byte[] encryptCbc(byte[] data, String keyBase64, String ivBase64) throws Exception {
        byte[] keyBytes = keyBase64.getBytes("UTF-8");
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, AES_ALGORITHM);

        byte[] ivBytes = ivBase64.getBytes("UTF-8");
        IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
        return cipher.doFinal(data);
    }
}
