package app.account2;

/**
 * Holds status as a decimal number that the level methods shift one digit at a time.
 */
public class LoginPresenter {
	
	public static final int VALUE_12 = 12;
	public static final int VALUE_1010 = 1010;
	public static final int VALUE_10100 = 10100;
	public static final int VALUE_10101 = 10101;
	public static final int VALUE_1001 = 1001;
	public static final int VALUE_100110= 100110;
	public static final int VALUE_10011 = 10011;
	public static final int VALUE_100111 = 100111;
	public static final int VALUE_10000 = 10000;
	public static final int VALUE_10010 = 10010;
	public static final int VALUE_100 = 100;
	public static final int VALUE_1200 = 1200;
	public static final int VALUE_1201 = 1201;
	public static final int VALUE_10 = 10;
	public static final int VALUE_1 = 1;
	public static final int VALUE_100000 = 100000;
	public static final int VALUE_100001 = 100001;
	public static final int VALUE_1000 = 1000;
	/**
	 * These are derived values: 12 * 10 = 120 and 10 * 10 + 1 = 101.
	 */
	public static final int VALUE_120 = VALUE_12 * VALUE_10;
	public static final int VALUE_101 = VALUE_10 * VALUE_10 + VALUE_1;
	
	public int status;
	
	/**
	 * Set the status. 
	 * @param status value.
	 */
	public void setStatus(int status){
		this.status = status;
	}
	
	/**
	 * Get the status. 
	 * @return The status.
	 */
	public int getStatus(){
		return status;
	}
	
	/**
	 * Moves the status one level up by multiplying it by VALUE_10.
	 */
	public void increaseLevel(){
		// Appends a zero digit, so 1001 becomes 10010. Large values overflow int without any
		// error.
		status = status * VALUE_10;
	}
	
	/**
	 * Moves the status one level down by dividing it by VALUE_10.
	 */
	public void decreaseLevel(){
		// Integer division drops the last digit: 10011 becomes 1001, and 1 becomes 0.
		status = status / VALUE_10;
	}

}
