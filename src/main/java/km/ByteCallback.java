package km;

/**
 * Callback that receives a byte result, optionally with a related object.
 */
public interface ByteCallback {
	public void onByte(byte result);
	
	public void onObjectByte(Object right,byte result);

}
