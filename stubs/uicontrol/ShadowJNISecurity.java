/*
 * Stand-in for the native request signing of the reading core (libUiControl.so), which no registry
 * serves: JNISecurity.hash signs the content with an RSA key of this stand-in (the library's own
 * key is not available), made once per run with the key factory's algorithm.
 * Registered in robolectric.properties (shadows=...).
 */
package uicontrol;

import com.torbedor.iReader.JNI.util.JNISecurity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

@Implements(value = JNISecurity.class, isInAndroidSdk = false)
public class ShadowJNISecurity {

	private static KeyPair keyPair;

	@Implementation
	protected static synchronized byte[] hash(Signature signature, KeyFactory keyFactory, byte[] content) throws Exception {
		if (keyPair == null) {
			KeyPairGenerator generator = KeyPairGenerator.getInstance(keyFactory.getAlgorithm());
			generator.initialize(1024);
			keyPair = generator.generateKeyPair();
		}
		signature.initSign(keyPair.getPrivate());
		signature.update(content);
		return signature.sign();
	}
}
