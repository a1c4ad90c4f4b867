/*
 * Stand-in for the native binary-diff patcher that builds a new apk from an old one and a diff.
 * The native library isn't available, so no patch is applied: patch writes nothing and returns -1,
 * and the callers, finding no patched file, fall back to downloading the whole apk.
 */
package com.torbedor.iReader.tools;

public class PatchUtil {

    /** Would write newPath from oldPath and the diff at patchPath; returns 0 on success. */
    public static int patch(String oldPath, String newPath, String patchPath) {
        return -1;
    }
}
