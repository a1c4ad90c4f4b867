/*
 * Decodes a big-endian base-128 integer at buf[i], seven bits per byte until a byte with high bit
 * clear; 0x81 0x01 gives 129, nextOffset i+2.
 */
package sf;

public final class VarInt 
{
	public long v;
	public int nextOffset;

	public VarInt(byte[] buf, int i) 
	{
		v = 0;
		// high bit marks a continuation byte
		while ((buf[i] & 0x80) != 0) {
			v <<= 7;
			v += (long) (buf[i] & 0x7f);
			i++;
		}
		nextOffset = i + 1;
		v <<= 7;
		v += buf[i];
	}
	
	final public int getNextOffset() 
	{
	    return nextOffset; 
	}
	
	final public long getValue() 
	{
	    return v; 
	}
}
