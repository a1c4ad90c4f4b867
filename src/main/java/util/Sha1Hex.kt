/*
 * Computes a lowercase hexadecimal SHA-1 digest of a byte array, with two hex characters per
 * digest byte; digest builds the MessageDigest and hexOf feeds and formats it.
 */
package util

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import kotlin.jvm.JvmStatic

object Sha1Hex {

    const val ALGORITHM = "SHA-1"

    @JvmStatic
    fun hash(bytes: ByteArray): String? {
        return digest(ALGORITHM, bytes)
    }

    fun hexOf(hash: MessageDigest, bytes: ByteArray): String {
        hash.update(bytes)
        val digest = hash.digest()
        val hex = StringBuilder()
        for (b in digest) {
            // high nibble first, then low nibble, as lowercase hex digits
            var halfByte = (b.toInt() shr 4) and 0x0F
            var twoHalves = 0
            // Runs exactly twice: twoHalves is 0 and then 1, so the second nibble is written
            // before the test fails. For byte 0xAB, the sign-extending shift gives -6, which is
            // masked to 10 ('a'), and then 11 ('b').
            do {
                hex.append(if (halfByte in 0..9) ('0'.code + halfByte).toChar() else ('a'.code + (halfByte - 10)).toChar())
                halfByte = b.toInt() and 0x0F
            } while (twoHalves++ < 1)
        }
        return hex.toString()
    }

    fun digest(algorithm: String, bytes: ByteArray): String? {
        val hash: MessageDigest = try {
            MessageDigest.getInstance(algorithm)
        } catch (e: NoSuchAlgorithmException) {
            return null
        }
        return hexOf(hash, bytes)
    }
}
