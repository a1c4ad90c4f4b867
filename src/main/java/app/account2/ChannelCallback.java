/*
 * Callback that receives one value of the nested four-constant Channel enum.
 */
package app.account2;

public interface ChannelCallback {

	public enum Channel {
		qq,
		sina,
		torbedor,
		weixin;
	}

	public void onChannel(Channel channel);
}
