/*
 * Collects RSA helpers that take keys as Base64 text and rebuild them through KeyFactory: PKCS#8
 * specs for private keys and X.509 specs for public keys. generateKeys stores a 1024-bit pair in a
 * map under the two name constants, and publicKeyString and privateKeyString turn those entries
 * into the Base64 text the other methods accept. The String helpers split data into 128-byte RSA
 * blocks so longer input fits, and they print failures and return null. The remaining methods
 * declare throws Exception and let failures propagate.
 */
package em;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * RSA 加解密、签名与密钥生成工具
 */
public abstract class RsaUtil {

    public static final String ALGORITHM = "RSA";
    public static final String PRIVATE_KEY_NAME = "RSAPrivateKey";
    public static final String PUBLIC_KEY_NAME = "RSAPublicKey";
    public static final String SIGNATURE_ALGORITHM = "";

    /**
     * keyFactory.getAlgorithm() is plain "RSA", so the provider's default mode and padding apply;
     * mode 2 is DECRYPT_MODE.
     */
    public static byte[] decryptWithPrivateKey(byte[] en, String key) throws Exception{
        byte[] keyBytes = Base64Codec.decode(key);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
        Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
        cipher.init(2, privateKey);
        return cipher.doFinal(en);
    }

    public static byte[] encryptWithPrivateKey(byte[] en, String key) throws Exception{
        byte[] keyBytes = Base64Codec.decode(key);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
        Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
        // Mode 1 is ENCRYPT_MODE, applied here with the private key.
        cipher.init(1, privateKey);
        return cipher.doFinal(en);
    }

    /**
     * Returns the signature as Base64 text; verify decodes text of that form before checking.
     */
    public static String sign(byte[] data, String privatekey) throws Exception{
        byte[] keyBytes = Base64Codec.decode(privatekey);
        PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateK = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
        Signature signature = Signature.getInstance("");
        signature.initSign(privateK);
        signature.update(data);
        return Base64Codec.encode(signature.sign());
    }

    /**
     * Reads the entry that generateKeys stores under PUBLIC_KEY_NAME and Base64-encodes its X.509
     * form. A map without that entry makes getEncoded throw NullPointerException.
     */
    public static String publicKeyString(Map<String, Object> keyMap) throws Exception
    {
        Key publicKey = (Key)keyMap.get(PUBLIC_KEY_NAME);
        return Base64Codec.encode(publicKey.getEncoded());
    }

    /**
     * The key text is parsed as PKCS#8, so it must hold private-key bytes whatever the parameter
     * is called; any failure returns null.
     */
    public static String encryptString(String str, String publicKey) {
        try {
            byte[] keyBytes = Base64Codec.decode(publicKey);

            byte[] data = str.getBytes("UTF-8");


            PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            Key privateK = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
            Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
            cipher.init(1, privateK);
            int inputLen = data.length;

            // Plaintext is cut into 100-byte pieces, each encrypted on its own. Example: 250 bytes
            // -> (249 / 100) + 1 = 3 blocks. Empty input still gives (-1 / 100) + 1 = 1 block.
            int MAX_ENCRYPT_BLOCK = 100;
            int offSet = 0;

            // 对数据分段加密
            int blockCount = (inputLen - 1) / MAX_ENCRYPT_BLOCK + 1;
            // Allows 128 output bytes per block, the block size of the 1024-bit keys that
            // generateKeys makes.
            byte[] cipherText = new byte[blockCount * 128];
            int cipherOffset = 0;
            for (int i = 0; i < blockCount; i++) {
                if (i < blockCount - 1)
                {
                    cipherOffset += cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK, cipherText,cipherOffset);
                    offSet += MAX_ENCRYPT_BLOCK;
                } else {
                    // The last piece takes whatever remains, 1 to 100 bytes, or 0 for empty input.
                    // Its output length is not added to cipherOffset because nothing is written
                    // after it.
                    cipher.doFinal(data, offSet,inputLen - offSet, cipherText, cipherOffset);
                }
            }
            // Base64 of all blocks concatenated; decryptString reads such text back in 128-byte
            // steps.
            return Base64Codec.encode(cipherText);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Same as publicKeyString but for PRIVATE_KEY_NAME; the PKCS#8 form matches what the
     * private-key methods parse.
     */
    public static String privateKeyString(Map<String, Object> keyMap) throws Exception
    {
        Key privateKey = (Key)keyMap.get(PRIVATE_KEY_NAME);
        return Base64Codec.encode(privateKey.getEncoded());
    }

    /**
     * Decrypts Base64 text block by block with an X.509 public key and PKCS#1 padding, returning
     * UTF-8 text, or null on any failure.
     */
    public static String decryptString(String data, String publicKey) {
        try {
            byte[] en = Base64Codec.decode(data);
            byte[] keyBytes = Base64Codec.decode(publicKey);
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            Key publicK = keyFactory.generatePublic(x509EncodedKeySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(2, publicK);

            // Ciphertext is read in 128-byte blocks, e.g. 384 bytes -> 3 blocks. The output buffer
            // also reserves 128 bytes per block, more than the plaintext any block yields.
            int MAX_DECRYPT_BLOCK = 128;
            // 对数据分段解密
            int blockCount = en.length / MAX_DECRYPT_BLOCK;
            byte[] cipherText = new byte[blockCount * MAX_DECRYPT_BLOCK];

            int offset = 0;
            int cipherOffset = 0;
            for (int i = 0; i < blockCount; i++) {
                if (i < blockCount - 1)
                {
                    cipherOffset += cipher.doFinal(en, offset, MAX_DECRYPT_BLOCK, cipherText, cipherOffset);
                    offset += MAX_DECRYPT_BLOCK;
                }
                else
                {
                    cipherOffset += cipher.doFinal(en, offset, en.length - offset, cipherText, cipherOffset);
                }
            }
            // The unused tail of the buffer stays zero. trim() strips those U+0000 characters,
            // along with any other leading or trailing character at or below U+0020.
            return new String(cipherText, "UTF-8").trim();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] encryptWithPublicKey(byte[] en, String key) throws Exception{

        byte[] keyBytes = Base64Codec.decode(key);
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        Key publicK = keyFactory.generatePublic(x509EncodedKeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(2, publicK);
        return  cipher.doFinal(en);
    }

    public static boolean verify(byte[] data, String publicKey, String sign) throws Exception{
        // Expects the X.509 Base64 text produced by publicKeyString, and sign as Base64 text such
        // as sign returns.
        byte[] keyBytes = Base64Codec.decode(publicKey);
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicK = keyFactory.generatePublic(x509EncodedKeySpec);
        Signature signature = Signature.getInstance("");
        signature.initVerify(publicK);
        signature.update(data);
        return signature.verify(Base64Codec.decode(sign));
    }

    /**
     * Stores the pair under literals equal to PUBLIC_KEY_NAME and PRIVATE_KEY_NAME, so
     * publicKeyString and privateKeyString can find the entries.
     */
    public static Map<String, Object> generateKeys() throws Exception{
        KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA");
        keyPairGen.initialize(1024);
        KeyPair keyPair = keyPairGen.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey)keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey)keyPair.getPrivate();
        Map<String, Object> keyMap = new HashMap<>(2);
        keyMap.put("RSAPublicKey", publicKey);
        keyMap.put("RSAPrivateKey", privateKey);
        return keyMap;
    }

    /**
     * Encrypts in ENCRYPT_MODE with PKCS#1 padding in a single call. With a 1024-bit key that fits
     * at most 128 - 11 = 117 bytes of input.
     */
    public static byte[] encryptWithPublicKeyBytes(byte[] data, String public_key) throws Exception{
        byte[] keyBytes = Base64Codec.decode(public_key);
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        Key publicK = keyFactory.generatePublic(x509EncodedKeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicK);
        return cipher.doFinal(data);
    }
}
