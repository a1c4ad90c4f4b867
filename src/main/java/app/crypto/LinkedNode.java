/*
 * A singly linked node whose value and next link are mutable and start as null; the zzfop
 * constructor argument is ignored.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfop;

import javax.annotation.CheckForNull;

public final class LinkedNode {
    @CheckForNull
    public Object value;
    @CheckForNull
    public LinkedNode next;

    public LinkedNode() {}

    public LinkedNode(zzfop source) {}
}
