/*
 * Holds a Base64 text constant labelled as an RSA public key, and reportFile, whose empty body
 * ignores its arguments.
 */
package em;

/**
 * RSA Public Key Model
 */
public class RsaPublicKey {

    // RSA public key
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQClyNzefj/P3c7V6+uXO4dnj5bQ5wKgnAMKR7a4wwuxaISrzN9S1CLeEBYbPYgmth0JdfbqgidyJZ/lTAVITEC4RJZb77qW7Sc0mhgoHTBCSTnUzuM34wGOpkSxljqbLfDMKwuFOjwjjauT3N97VgNLNutmXDYd6LGiJCwi5LLBjQIDAQAB";

    public static void reportFile(int fileType, long size) {
    }
}
