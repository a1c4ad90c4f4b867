package com.torbedor.iReader.JNI.util;

import java.security.KeyFactory;
import java.security.Signature;

/**
 * Native request signing of the reading core: signs content with the key that the library holds,
 * using the given signature and key factory.
 */
public class JNISecurity {
	static {
		System.loadLibrary("UiControl");
	}

	public static native byte[] hash(Signature signature, KeyFactory keyFactory, byte[] content);
}
