package com.torbedor.net;

@SuppressWarnings("all")
public final class R {

	public static final class string {
		private string(){}
		public static final int app_name=2131820746;
	}


}
