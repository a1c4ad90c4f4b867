/*
 * Turns a string into a hex string by passing its UTF-8 bytes, an RSA KeyFactory and a SHA1WithRSA
 * Signature to JNISecurity.hash and hex-encoding the result. Any exception, including an
 * unavailable algorithm, is printed and gives null.
 */
package com.torbedor.iReader.JNI.runtime;

import com.torbedor.iReader.JNI.util.JNISecurity;

import com.torbedor.iReader.tools.MD5;

import java.security.KeyFactory;
import java.security.Signature;

public class Security {
	public static final String ALGORITHM = "RSA";
	public static final String SIGN_ALGORITHMS = "SHA1WithRSA";
	public static String hash(String content)  {
		
         try {
		 KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM );
		 Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
         byte[] md5Bytes = JNISecurity.hash(signature,keyFactory,content.getBytes("utf-8"));
		 
        	return MD5.toHex(md5Bytes);
         } catch (Exception e) {
        	e.printStackTrace();
        }
		return null;
	}
}
