/*
 * Declares a single operation that maps one byte array to another.
 */
package core;

public interface ByteTransformer {
    public byte[] transform(byte[] input);
}
