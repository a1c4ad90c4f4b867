/*
 * Checked exception for font handling that can carry a numeric error code and an extra int value
 * alongside the usual message and cause. The ERR_* constants are negative codes for unsupported
 * version, format, I/O, checksum and TTC tag errors. mErrCode and mValue stay 0 unless one of the
 * two int-taking constructors sets them.
 */
package com.torbedor.iReader.read.Font;

public class FontException extends Exception {

	public static short ERR_VERSION_NOT_SUPPORT = -1;
	public static short ERR_CHECKSUM_EXCEPTION  = -4;
	public static short ERR_FORMAT_EXCEPTION    = -2;
	public static short ERR_IO_EXCEPTION        = -3;
	public static short ERR_TTC_TAG_EXCEPTION   = -5;
    private static final long serialVersionUID = 7097616663304872640L;
    public int              mErrCode;
    public int 			 mValue;
    
    public FontException() {
    }

    public final int getErrCode() {
        return this.mErrCode;
    }

    public final int getValue(){
    	return this.mValue;
    }
    
    public FontException(String msg) {
        super(msg);
    }

    public FontException(Throwable t) {
        super(t);
    }

    public FontException(String msg, Throwable t) {
        super(msg, t);
    }

    /**
     * For any Exception argument Java picks this overload over the Throwable one, so only
     * e.toString() is kept, as the message, and e is not attached as the cause.
     */
    public FontException(Exception e) {
        this(e.toString());
    }
    
    public FontException(int errCode, int value){
    	super();
    	this.mErrCode = errCode;
    	this.mValue = value;
    }
    
    public FontException(String msg, int errCode, int value){
    	super(msg);
    	this.mErrCode = errCode;
    	this.mValue = value;
    }
}
